/*
 * Shows one food order and lets the user act on it. onCreate reads the order id and status from
 * the launching intent, sets labels and button visibility for that status, then asks the API for
 * the order detail. Every API reply, whether detail, apply-to-cook or cancel, comes back through
 * onResponce, which tells them apart by endpoint path and then fills or updates the views. The
 * click handlers share orderId and orderStatus from the intent and orderDetail from the detail
 * reply. The same two bottom buttons trigger different actions depending on that status.
 */
package com.valrerel.digitalcity.ui.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.common.widgets.NoScrollListview;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.adapter.ProductListAdapter;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.entity.Order;
import com.valrerel.digitalcity.entity.OrderDetail;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;
import com.valrerel.digitalcity.ui.call.RefundActivity;
import com.valrerel.digitalcity.ui.shop.MakeCommentActivity;
import com.valrerel.digitalcity.ui.shop.PayOrderActivity;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {
    @Bind(R.id.status)
    TextView status;
    @Bind(R.id.eat_category)
    TextView eatCategory;
    @Bind(R.id.order_content)
    TextView orderContent;
    @Bind(R.id.if_room)
    CheckBox ifRoom;
    @Bind(R.id.is_offer_room_lebel)
    TextView isOfferRoomLebel;
    @Bind(R.id.arrive_time)
    TextView arriveTime;
    @Bind(R.id.person_taste)
    TextView personTaste;
    @Bind(R.id.shop_name)
    TextView shopName;
    @Bind(R.id.shop_address)
    TextView shopAddress;
    @Bind(R.id.shop_call)
    ImageView shopCall;
    @Bind(R.id.list_view)
    NoScrollListview listView;
    @Bind(R.id.totle_money)
    TextView totleMoney;
    @Bind(R.id.qrcode)
    ImageView qrcodeImage;
    @Bind(R.id.validate_code)
    TextView validateCode;
    @Bind(R.id.status1)
    TextView txtStatus1;
    @Bind(R.id.status2)
    TextView txtStatus2;
    @Bind(R.id.status3)
    TextView txtStatus3;
    @Bind(R.id.status_layout)
    LinearLayout statusLayout;
    @Bind(R.id.comment_order)
    Button commentOrder;
    @Bind(R.id.cancle_order)
    TextView cancleOrder;
    @Bind(R.id.pay_order)
    TextView payOrder;
    @Bind(R.id.dish_layout)
    LinearLayout dishLayout;

    /**
     * Both come from the launching intent and are never reassigned, so the screen keeps acting on
     * the status it was opened with even after a cancel or cooking request succeeds.
     */
    private String orderId;
    private int orderStatus;
    /**
     * Filled only by the detail response; before it arrives, or when it fails, the click handlers
     * that need it do nothing, and the others use orderId.
     */
    private OrderDetail orderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Binding must come before the status branches below, which write to the bound views.
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("orderId");
        // A missing extra reads as 0 and is handled as an unpaid order. Values outside 0 to 6
        // match no branch and leave the layout as inflated.
        orderStatus = getIntent().getIntExtra("status", 0);
        if (orderStatus == 0) { //待付款
            statusLayout.setVisibility(View.GONE);
            commentOrder.setVisibility(View.GONE);  //隐藏评论按钮
        } else if (orderStatus == 1) {    //已付款
            status.setText("已付款");
            commentOrder.setVisibility(View.GONE);
            cancleOrder.setText("申请退款");
            payOrder.setText("申请做菜");
        } else if (orderStatus == 2) {
            cancleOrder.setVisibility(View.GONE);
            payOrder.setVisibility(View.GONE);
        } else if (orderStatus == 3) {
            commentOrder.setVisibility(View.VISIBLE);
            cancleOrder.setVisibility(View.GONE);
            payOrder.setVisibility(View.GONE);
        } else if (orderStatus == 4) {    //已评论
            status.setText("已评论");
            dishLayout.setVisibility(View.GONE);    //隐藏餐品
            commentOrder.setVisibility(View.GONE);   //去评论
            cancleOrder.setVisibility(View.GONE);   //取消订单
            payOrder.setVisibility(View.GONE); //立即付款
        } else if (orderStatus == 5) {    //已取消
            status.setText("已取消");
            dishLayout.setVisibility(View.GONE);    //隐藏餐品
            commentOrder.setVisibility(View.GONE);    //去评论
            cancleOrder.setVisibility(View.GONE);   //取消订单
            payOrder.setVisibility(View.GONE); //立即付款
        } else if (orderStatus == 6) {    //退款中
            status.setText("退款中");
            dishLayout.setVisibility(View.GONE);    //隐藏餐品
            commentOrder.setVisibility(View.GONE);    //去评论
            cancleOrder.setVisibility(View.GONE);   //取消订单
            payOrder.setVisibility(View.GONE); //立即付款
        }
        // The detail arrives later in onResponce under the detail endpoint key. Until then
        // orderDetail stays null and the views keep their layout text.
        ApiClient.getApiService().orderDetail(orderId, this, new TypeToken<ResultDO<OrderDetail>>() {
        }.getType());
    }

    //申请做菜
    @OnClick(R.id.apply_make_dish)
    void applyMakeDish() {
        // Only a paid order may request cooking, so for any other status the tap does nothing. The
        // reply is handled in onResponce under the apply-to-cook key.
        if (orderStatus == 1) {
            new AlertDialog.Builder(mContext)
                    .setTitle("提示")
                    .setMessage("请选择具体到店时间?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ApiClient.getApiService().applyMakeDish(orderId, OrderDetailActivity.this, new TypeToken<ResultDO>() {
                            }.getType());
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).show();
        }

    }

    //拨打电话
    @OnClick(R.id.shop_call)
    void shopCall() {
        if (orderDetail == null) return;
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage("确定拨打电话?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL opens the dialer with the number filled in and leaves
                        // placing the call to the user. The phone number is read from orderDetail
                        // only when the dialog is confirmed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + orderDetail.getShopPhone());
                        intent.setData(data);
                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show();
    }

    //去评论
    @OnClick(R.id.comment_order)
    void commentOrder() {
        // Opens the comment screen with the order id under the extra key orderId. No status check
        // is made here, so the button visibility set in onCreate decides when this can be reached.
        intent = new Intent(mContext, MakeCommentActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    //取消订单
    @OnClick(R.id.cancle_order)
    void cancleOrder() {
        // A paid order is not cancelled from here. The same button opens the refund screen instead
        // and skips the confirmation below.
        if (orderStatus == 1) {
            intent = new Intent(mContext, RefundActivity.class);
            intent.putExtra("orderId", orderId);
            startActivity(intent);
            return;
        }
        String message = "确认取消订单?";
        // Every other status goes through a confirmation dialog, and the cancel reply is handled
        // in onResponce under the cancel endpoint key.
        showCancleOrderAlert(message, orderId, 1);
    }

    //立即付款
    @OnClick(R.id.pay_order)
    void payOrder() {
        // Status 0 starts payment with values taken from the detail reply, so it does nothing
        // until that reply has arrived. Status 1 requests cooking at once, without the dialog that
        // applyMakeDish shows. Any other status does nothing.
        switch (orderStatus) {
            case 0:     //去支付
                if (orderDetail == null) break;
                intent = new Intent(mContext, PayOrderActivity.class);
                intent.putExtra("orderNo", orderDetail.getOrderNo());
                intent.putExtra("desc", orderDetail.getShopName());
                intent.putExtra("money", String.valueOf(orderDetail.getTotalFee()));
                startActivity(intent);
                break;
            case 1:     //申请做菜
                ApiClient.getApiService().applyMakeDish(orderId, this, new TypeToken<ResultDO>() {
                }.getType());
                break;
        }
    }

    //点击二维码,显示二维码
    @OnClick(R.id.qrcode_image)
    void openQrcode() {
        // The tap only toggles visibility when a ticket image exists. The image itself is loaded
        // once in onResponce, so hiding and showing it again needs no reload.
        if (orderDetail != null && !TextUtils.isEmpty(orderDetail.getTicketImage())) {
            if (qrcodeImage.getVisibility() == View.GONE) {
                qrcodeImage.setVisibility(View.VISIBLE);
            } else {
                qrcodeImage.setVisibility(View.GONE);
            }
        }
    }

    //是否取消订单
    private void showCancleOrderAlert(String message, final String orderId, final int status) {
        // orderId here is the parameter, which the only caller fills from the field. The reply
        // returns to this activity through onResponce.
        new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApiClient.getApiService().cancleOrder(orderId, OrderDetailActivity.this, new TypeToken<ResultDO<Order>>() {
                        }.getType());
                    }
                }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).show();
    }

    @Override
    public void onResponce(String key, Object result) {
        // Each case casts result to the ResultDO type given by the TypeToken of the matching
        // request. A code of 0 counts as success; any other code leaves the screen as it was.
        switch (key) {
            //订单详情
            case "mobi/order/getFoodOrderDetailForUser":
                ResultDO<OrderDetail> resultDO = (ResultDO<OrderDetail>) result;
                if (resultDO.getCode() == 0) {
                    orderDetail = resultDO.getResult();
                    eatCategory.setText(orderDetail.getMealType());    //餐次
                    orderContent.setText(String.format(getString(R.string.order_content), orderDetail.getPersonNum(), orderDetail.getTableNum()));
                    // The room box is unchecked only when the value is exactly the string "0". Any
                    // other string checks it.
                    if (orderDetail.getIsRoom().equals("0"))    //包间
                        ifRoom.setChecked(false);
                    else
                        ifRoom.setChecked(true);
                    arriveTime.setText(orderDetail.getArriveTime());   //到店时间
                    // An empty taste leaves the view with whatever text the layout gives it.
                    if (!TextUtils.isEmpty(orderDetail.getPersonalTaste())) //口味要求
                        personTaste.setText(orderDetail.getPersonalTaste());
                    shopName.setText(orderDetail.getShopName());
                    shopAddress.setText(orderDetail.getShopAddress());
                    totleMoney.setText(String.format(getString(R.string.totle_money), String.valueOf(orderDetail.getTotalFee())));

                    if (!TextUtils.isEmpty(orderDetail.getTicketImage())) {   //二维码
                        // 40 * 4 + 5 gives 165, which is converted by PixUtils.dip2px and used for
                        // both width and height, so the ticket image is loaded as a square.
                        int width = PixUtils.dip2px(mContext, 40 * 4 + 5);
                        Picasso.with(mContext).load(orderDetail.getTicketImage()).resize(width, width).into(qrcodeImage);
                    }
                    if (!TextUtils.isEmpty(orderDetail.getTicketNo()))     //取餐码
                        validateCode.setText(orderDetail.getTicketNo());

                    //备菜进度
                    switch (orderDetail.getCookStatus()) {
                        case 1:
                            txtStatus1.setSelected(true);
                            break;
                        case 2:
                            txtStatus1.setSelected(true);
                            txtStatus2.setSelected(true);
                            break;
                        case 3:
                            txtStatus1.setSelected(true);
                            txtStatus2.setSelected(true);
                            txtStatus3.setSelected(true);
                            break;
                    }

                    // The dish list adapter is rebuilt from the reply's items each time a detail
                    // reply arrives.
                    ProductListAdapter orderDishAdapter = new ProductListAdapter(mContext, orderDetail.getItems());
                    listView.setAdapter(orderDishAdapter);
                }
                break;

            //申请做菜
            case "mobi/orderFood/applyToCook":
                ResultDO applyResult = (ResultDO) result;
                // A successful cooking request marks only the first progress label. The buttons
                // and status text stay unchanged.
                if (applyResult.getCode() == 0) {
                    txtStatus1.setSelected(true);
                }
                break;

            //取消订单
            case "mobi/order/cancelOrder":
                ResultDO<Order> resultData = (ResultDO<Order>) result;
                // On success only the cancel button is hidden. The pay button and status text stay
                // as onCreate set them.
                if (resultData.getCode() == 0) {
                    ToastUtils.showToast(mContext, "取消订单成功");
                    cancleOrder.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Failures are ignored and no message is shown. orderDetail keeps its previous value, so if
     * the detail request failed, the handlers that need it stay inactive.
     */
    @Override
    public void onFailure() {

    }
}
