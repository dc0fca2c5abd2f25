/*
 * Shows the order summary for a cart handed over in the Intent and submits it as an order.
 * onCreate reads the cart groups, shop and call ids and the category, fills the price and shop
 * labels, and builds pros, a list of Cart line items kept in step with cartData. Per-dish taste
 * and request edits go out through startActivityForResult, with the tapped dish's product id held
 * in productId, and onActivityResult writes each answer into both lists. submitOrder requires an
 * arrival time, serialises pros with Gson and calls makeOrder. onResponce opens payment on
 * success, and a PaySuccess event finishes the activity.
 */
package com.valrerel.digitalcity.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import de.greenrobot.event.EventBus;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.common.widgets.NoScrollListview;
import com.valrerel.common.widgets.pickerview.TimePickerView;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.adapter.OrderDishAdapter;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.entity.Cart;
import com.valrerel.digitalcity.entity.CartData;
import com.valrerel.digitalcity.entity.Food;
import com.valrerel.digitalcity.entity.OrderResult;
import com.valrerel.digitalcity.event.PaySuccess;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;
import com.valrerel.digitalcity.ui.account.EditInfoActivity;
import com.valrerel.digitalcity.ui.shop.PayOrderActivity;
import com.valrerel.digitalcity.ui.shop.SelectTasteActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 提交订单
 */
public class SubmitOrderActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {


    /**
     * Dish groups from the Intent. Each group's list holds one Food per unit ordered, and the
     * first Food's product id identifies the group.
     */
    private List<CartData> cartData;
    private OrderDishAdapter orderDishAdapter;
    private Gson gson = new Gson();
    /**
     * Group id to that group's food list, filled in onCreate.
     */
    private SparseArray<List<Food>> cart = new SparseArray<>();
    private String shopId;
    /**
     * Read from the Intent and passed unchanged to makeOrder.
     */
    private String callId;
    private String categoryId;

    @Bind(R.id.top_tips)
    TextView topTips;
    @Bind(R.id.extras)
    TextView extras;
    @Bind(R.id.person_taste)
    TextView personTastes;
    @Bind(R.id.totle_money)
    TextView totleMoney;
    @Bind(R.id.choose_time)
    TextView chooseTime;
    @Bind(R.id.shop_name)
    TextView shopName;
    @Bind(R.id.list_view)
    NoScrollListview listview;
    @Bind(R.id.pay_money)
    TextView totalPayMoney;

    private TimePickerView pvTime;

    /**
     * Whole-order taste chosen through personTaste. submitOrder replaces an empty value with a
     * default text before sending.
     */
    private String tastes;
    /**
     * Sent as the order remark; an empty value becomes a default text at submit.
     */
    private String memo;
    /**
     * Set only by the time picker, in yyyy-MM-dd HH:mm:ss form. submitOrder refuses to send while
     * it is empty.
     */
    private String arriveTime;
    private SimpleDateFormat sdf;
    private List<Cart> pros;
    /**
     * Overwritten on every per-dish tap, so if a second dish is tapped before the first result
     * returns, the result goes to the second dish.
     */
    private int productId;//用来存储要留言或点亲口味的菜的id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_order);
        ButterKnife.bind(this);
        // Registered so onEvent(PaySuccess) can close this screen once payment is reported.
        EventBus.getDefault().register(this);
        cartData = (List<CartData>) getIntent().getSerializableExtra("bundle");
        shopId = getIntent().getStringExtra("shopId");
        String shopNameStr = getIntent().getStringExtra("shopName");
        callId = getIntent().getStringExtra("callId");//呼叫id
        categoryId = getIntent().getStringExtra("categoryId");

        // Category "1" shows the top tip; any other category relabels the extras field instead.
        if (categoryId.equals("1")) {
            topTips.setVisibility(View.VISIBLE);
        } else {
            extras.setText("备注");
        }
        //显示总价
        totleMoney.setText(String.format(getString(R.string.totle_money), getIntent().getStringExtra("money")));
        totalPayMoney.setText(String.format(getString(R.string.totle_money), getIntent().getStringExtra("money")));

        shopName.setText(shopNameStr);
//把所有下单数据转换成服务器json字符串格式
        pros = new ArrayList<>();
        // Builds one Cart per group: productId comes from the first Food and num from the list
        // size, while taste and personal ask stay empty until set. Example: a group holding three
        // Food items of product 12 becomes productId 12, num 3.
        for (CartData item : cartData) {
            List<Food> lists = item.getList();
            cart.put(item.getId(), lists);
            // This local Cart shadows the cart field only from here to the end of the loop body,
            // so the put above still goes into the SparseArray.
            Cart cart = new Cart();
            cart.setProductId(lists.get(0).getProductId());
            cart.setNum(lists.size());
            cart.setTaste("");
            cart.setPersonalAsk("");
            pros.add(cart);
        }
        orderDishAdapter = new OrderDishAdapter(mContext, cartData);
        orderDishAdapter.setCategoryId(categoryId);
        listview.setAdapter(orderDishAdapter);


        // The adapter reports taps on per-dish buttons and passes the row's CartData as the view
        // tag. person_ness and taste open an editor with different request codes, and productId
        // records which dish the result belongs to.
        orderDishAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CartData cart = (CartData) v.getTag();
                switch (v.getId()) {
                    case R.id.person_ness:
                        productId = cart.getList().get(0).getProductId();
                        intent = new Intent(mContext, EditInfoActivity.class);
                        intent.putExtra("text", "提点儿个性化需求吧");
                        startActivityForResult(intent, 819);
                        break;
                    case R.id.taste:
                        productId = cart.getList().get(0).getProductId();
                        intent = new Intent(mContext, SelectTasteActivity.class);
                        startActivityForResult(intent, 546);
                        break;
                }

            }
        });

    }

    /**
     * 选择到店时间
     */
    @OnClick(R.id.choose_time)
    void chooseTime() {
        // The picker and its formatter are created on the first tap and reused afterwards, so
        // later picks go through the same listener and sdf.
        if (pvTime == null) {
            pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
            pvTime.setTime(new Date());
            pvTime.setCancelable(true);
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date) {
                    // Stores the formatted time and shows it on the same view that opened the
                    // picker.
                    arriveTime = sdf.format(date);
                    chooseTime.setText(arriveTime);
                }
            });
            pvTime.show();
        } else {
            pvTime.show();
        }
    }

    /**
     * 个人口味
     */
    @OnClick(R.id.person_taste)
    void personTaste() {
        // Request code 273 routes the answer to the whole-order taste branch of onActivityResult.
        intent = new Intent(mContext, SelectTasteActivity.class);
        startActivityForResult(intent, 273);
    }

    /**
     * 提交订单
     */
    @OnClick(R.id.submit_order)
    void submitOrder() {
        // Without an arrival time, only a toast is shown and nothing is sent.
        if (TextUtils.isEmpty(arriveTime)) {
            ToastUtils.showToast(mContext, "选择到店时间");
        } else {
            // pros already carries the per-dish taste and personal ask written by
            // onActivityResult, so this JSON is the full line-item list.
            String temPros = gson.toJson(pros);
            // The defaults are written back into the fields, so a later submit sends the same
            // text.
            if (TextUtils.isEmpty(tastes)) {
                tastes = "无要求";
            }
            if (TextUtils.isEmpty(memo)) {
                memo = "无备注";
            }
            // The loading dialog is closed again in onResponce or onFailure.
            showLoadingDialog(R.string.make_order_ing);
            // The TypeToken tells the client to parse the reply as ResultDO<OrderResult>, which
            // onResponce casts back to; this activity receives the callback.
            ApiClient.getApiService().makeOrder(shopId, arriveTime, tastes, memo, temPros, callId, this, new TypeToken<ResultDO<OrderResult>>() {
            }.getType());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as returning with back, leave everything unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 273:
                    tastes = data.getStringExtra("taste");
                    personTastes.setText(tastes);
                    break;
                // Every CartData and Cart whose product id equals productId gets the text, so
                // separate groups of the same product all change together.
                case 819://专点个性化
                    String tempTaste = data.getStringExtra("data");
                    for (CartData item : cartData) {
                        if (item.getList().get(0).getProductId() == productId) {
                            item.setMemo(tempTaste);
                        }
                    }
                    for (Cart item : pros) {
                        if (item.getProductId() == productId) {
                            item.setPersonalAsk(tempTaste);
                        }
                    }
                    // Redraws the rows so the adapter shows the memo or taste now stored in
                    // cartData.
                    orderDishAdapter.notifyDataSetChanged();
                    break;
                // Uses the same product-id matching as the request branch, but fills the taste
                // fields instead.
                case 546://专点口味
                    String tastesStr = data.getStringExtra("taste");
                    for (CartData item : cartData) {
                        if (item.getList().get(0).getProductId() == productId) {
                            item.setTaste(tastesStr);
                        }
                    }
                    for (Cart item : pros) {
                        if (item.getProductId() == productId) {
                            item.setTaste(tastesStr);
                        }
                    }
                    orderDishAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void onResponce(String key, Object result) {

        // The key is not checked; the result is cast to the type requested in submitOrder.
        ResultDO<OrderResult> resultDO = (ResultDO<OrderResult>) result;
        dissMissDialog();
        // Code 0 means success: the order number, total fee and description go to the payment
        // screen. This activity stays open until PaySuccess arrives.
        if (resultDO.getCode() == 0) {
            intent = new Intent(mContext, PayOrderActivity.class);
            intent.putExtra("orderNo", resultDO.getResult().getOrderNo());
            intent.putExtra("money", resultDO.getResult().getTotalFee());
            intent.putExtra("desc", resultDO.getResult().getDescription());
            startActivity(intent);

        } else {
            ToastUtils.showToast(mContext, "订单创建失败");
        }
    }

    @Override
    public void onFailure() {
        // Only the dialog is closed; all inputs stay as they are, so the user can submit again.
        dissMissDialog();
    }

    /**
     * EventBus calls this for posted PaySuccess events; finishing here takes the submit screen off
     * the back stack after payment.
     */
    public void onEvent(PaySuccess paySuccess) {
        finish();
    }
}
