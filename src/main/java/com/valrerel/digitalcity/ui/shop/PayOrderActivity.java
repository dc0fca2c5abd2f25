/*
 * Shows an order's description and amount; tapping pay raises a loading dialog and sends one
 * prepay request. The reply comes back through onResponce or onFailure, both of which close the
 * dialog; a success posts PaySuccess and finishes, anything else keeps the screen open with the
 * server's message.
 */
package com.valrerel.digitalcity.ui.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.event.PaySuccess;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;

import de.greenrobot.event.EventBus;

/**
 * Pays "orderNo" ("money", "desc" shown) through mobi/pay/prepay. Code 0 means the order is paid:
 * PaySuccess is posted and the screen closes; otherwise the server's message is shown.
 */
public class PayOrderActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

    /**
     * orderNo and money go to prepay exactly as they were received; money is also shown after the
     * ¥ sign.
     */
    private String orderNo;
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);
        orderNo = getIntent().getStringExtra("orderNo");
        money = getIntent().getStringExtra("money");
        ((TextView) findViewById(R.id.desc)).setText(getIntent().getStringExtra("desc"));
        ((TextView) findViewById(R.id.money)).setText("¥" + money);
        findViewById(R.id.pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed only in the two callbacks, so each request must end in
                // onResponce or onFailure.
                showLoadingDialog(0);
                // No digital currency; trade from 1 (支付宝).
                ApiClient.getApiService().prepay(orderNo, money, "0", "1", PayOrderActivity.this,
                        new TypeToken<ResultDO>() {
                        }.getType());
            }
        });
    }

    @Override
    public void onResponce(String method, Object object) {
        dissMissDialog();
        // The cast holds because the prepay call asked for a ResultDO through its TypeToken.
        ResultDO resultDO = (ResultDO) object;
        if (resultDO.getCode() == 0) {
            ToastUtils.showToast(mContext, "支付成功");
            EventBus.getDefault().post(new PaySuccess());
            finish();
        } else {
            ToastUtils.showToast(mContext, resultDO.getMessage());
        }
    }

    /**
     * On a failed request only the dialog closes; no message is shown and the pay button stays
     * usable.
     */
    @Override
    public void onFailure() {
        dissMissDialog();
    }
}
