/*
 * Shows the details of one call order. onCreate reads the call id from the intent and asks the API
 * for that order. The API layer then calls onResponce with the parsed result, which copies its
 * fields into the bound text views. The views must be bound before the request goes out, because
 * the callback writes to them.
 */
package com.valrerel.digitalcity.ui.call;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.entity.OrderDetail;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;

public class CallOrderDetailActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.call_time_value)
    TextView callTimeValue;
    @Bind(R.id.call_location_value)
    TextView callLocationValue;
    @Bind(R.id.call_distance_value)
    TextView callDistanceValue;
    @Bind(R.id.call_dish_value)
    TextView callDishValue;
    @Bind(R.id.call_kinds_value)
    TextView callKindsValue;
    @Bind(R.id.call_person_value)
    TextView callPersonValue;
    @Bind(R.id.call_money_value)
    TextView callMoneyValue;
    @Bind(R.id.call_room_value)
    TextView callRoomValue;
    @Bind(R.id.call_arrive_value)
    TextView callArriveValue;
    @Bind(R.id.call_ness_value)
    TextView callNessValue;
    @Bind(R.id.call_extra_value)
    TextView callExtraValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_order_detail);
        ButterKnife.bind(this);
        // The caller puts the id in as a string under "callId"; if it is absent this is null, and
        // null is what gets sent.
        String callId = getIntent().getStringExtra("callId");
        // The TypeToken tells the API layer to parse the reply as a ResultDO wrapping an
        // OrderDetail, the same type that onResponce casts back to.
        ApiClient.getApiService().callOrderDetail(callId, CallOrderDetailActivity.this, new TypeToken<ResultDO<OrderDetail>>() {
        }.getType());
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onResponce(String key, Object result) {
        ResultDO<OrderDetail> resultDO = (ResultDO<OrderDetail>) result;
        // Only code 0 fills the views; any other code leaves them as the layout set them.
        if (resultDO.getCode() == 0) {
            OrderDetail orderDetail = resultDO.getResult();
            callTimeValue.setText(orderDetail.getCreateTime());
            callLocationValue.setText(orderDetail.getShopAddress());
            callKindsValue.setText(orderDetail.getMealType());
            callArriveValue.setText(orderDetail.getArriveTime());
            callMoneyValue.setText(orderDetail.getPrice());
            callNessValue.setText(orderDetail.getEssential());
            callDistanceValue.setText(orderDetail.getDistance());
            callDishValue.setText(orderDetail.getCatCallName());
            // getIsRoom is compared with the string "0": "0" shows that no private room is needed,
            // and any other value shows that one is.
            if (orderDetail.getIsRoom().equals("0")) {
                callRoomValue.setText("不需要包厢");
            } else {
                callRoomValue.setText("需要包厢");
            }
            // The person row comes from a format string resource with two arguments, the person
            // count first and the table count second, so the resource's placeholders must match
            // that order.
            callPersonValue.setText(String.format(mContext.getString(R.string.call_order_content_value),orderDetail.getPersonNum(),orderDetail.getTableNum()));
        }
    }

}
