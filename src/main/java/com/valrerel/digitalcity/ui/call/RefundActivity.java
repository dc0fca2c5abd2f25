/*
 * Lets the user ask for a refund on one order. The order id arrives through the intent. A tap on
 * the refund button sends a refund request with a fixed reason text, and onResponce shows a toast
 * when the reply's code is 0.
 */
package com.valrerel.digitalcity.ui.call;

import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;

/**
 * 申请退款
 */
public class RefundActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.contact_shop)
    Button contactShop;
    @Bind(R.id.contact_us)
    Button contactUs;
    @Bind(R.id.refund)
    Button refund;

    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("orderId");
    }


    @OnClick(R.id.refund)
    void refund() {
        // The reason is a fixed string saying the refund was agreed with the seller; nothing on
        // screen lets the user change it.
        ApiClient.getApiService().refundApply(orderId, "与卖家协商退款", this, new TypeToken<ResultDO>() {
        }.getType());
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onResponce(String key, Object result) {
        ResultDO resultDO = (ResultDO) result;
        // Only code 0 produces the toast telling the user that the seller will get in touch.
        if (resultDO.getCode() == 0) {
            ToastUtils.showToast(mContext, "卖家收到您的退款申请,耐心等待,商家会主动联系您");
        }
    }
}
