/*
 * A form for binding a bank card. When the card number field loses focus, the number without
 * dashes goes in a GET request to a card-info lookup service; a successful answer stores cardtype
 * and fills in the bank name. finishBind checks that all three fields are filled, shows a loading
 * dialog and calls bindCard with cardtype and the form values. The result arrives in onResponce
 * under the key "mobi/ba/add". onErrorResponse and onFailure both dismiss the dialog.
 */
package com.valrerel.digitalcity.ui.wallet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.CardResult;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.common.volley.AuthFailureError;
import com.valrerel.common.volley.Request;
import com.valrerel.common.volley.Response;
import com.valrerel.common.volley.VolleyError;
import com.valrerel.common.volley.toolbox.StringRequest;
import com.valrerel.common.widgets.creditcard.CreditCardEditText;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 用途：绑定银行卡
 */
public class BindBankActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface, Response.ErrorListener {
    @Bind(R.id.card_bank)
    EditText bankName;
    @Bind(R.id.card_user)
    EditText cardUser;
    @Bind(R.id.card_number)
    CreditCardEditText cardNumber;

    /**
     * Only a lookup with status 1 sets this. It stays null until that happens, and a later failed
     * lookup keeps the earlier value.
     */
    private String cardtype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bank);
        ButterKnife.bind(this);

        cardNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The lookup runs only when the field loses focus, not on every edit.
                if (!hasFocus) {

                    final Map<String, String> params = new HashMap<>();
                    // The number field shows dash separators, which are removed here, so
                    // "1234-5678" becomes "12345678" before encoding.
                    String cardid = cardNumber.getText().toString().replaceAll("-", "");
                    params.put("cardnum", cardid);
                    String url = null;
                    // The two-argument encode declares UnsupportedEncodingException, so the catch
                    // falls back to the single-argument overload, which uses the platform default
                    // encoding.
                    try {
                        url = "http://apis.baidu.com/datatiny/cardinfo/cardinfo?cardnum=" + URLEncoder.encode(cardid, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        url = "http://apis.baidu.com/datatiny/cardinfo/cardinfo?cardnumt=" + URLEncoder.encode(cardid);
                    }
                    // A success is parsed into CardResult with Gson. Volley errors go to this
                    // activity's onErrorResponse.
                    StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String key, String response) {
                            Gson gson = new Gson();
                            CardResult cardResult = gson.fromJson(response, CardResult.class);
                            // Only status 1 fills the bank name; any other status shows a toast
                            // and leaves the fields unchanged.
                            if (cardResult.getStatus() == 1) {
                                cardtype = cardResult.getData().getCardtype();
                                bankName.setText(cardResult.getData().getBankname());
                            } else {
                                ToastUtils.showToast(mContext, "银行卡号错误");
                            }
                        }
                    }, BindBankActivity.this) {
                        @Override
                        public Map<String, String> getHeaders() throws AuthFailureError {
                            Map<String, String> headers = new HashMap<String, String>();
                            headers.put("apikey", "YOUR_API_KEY");
                            headers.put("Accept-Charset", "utf-8");
                            headers.put("Content-Type", "application/x-www-form-urlencoded");
                            return headers;
                        }
                    };
                    // The request goes on the request queue taken from ApiClient's service, so it
                    // runs asynchronously and the listener above is called later.
                    ApiClient.getApiService().getRequestQueue().add(request);
                }
            }
        });
    }

    @OnClick(R.id.finish_bind)
    void finishBind() {
        // The checks run in order and the first empty field stops the method, so only one prompt
        // shows at a time.
        if (TextUtils.isEmpty(bankName.getText().toString())) {
            ToastUtils.showToast(mContext, "输入开户银行");
            return;
        }
        if (TextUtils.isEmpty(cardUser.getText().toString())) {
            ToastUtils.showToast(mContext, "输入持卡人姓名");
            return;
        }
        if (TextUtils.isEmpty(cardNumber.getText().toString())) {
            ToastUtils.showToast(mContext, "输入银行卡号");
            return;
        }
        // The dialog is dismissed again in onResponce for "mobi/ba/add", in onErrorResponse and in
        // onFailure.
        showLoadingDialog(0);
        // The card number is sent without dashes, the same as in the lookup.
        ApiClient.getApiService().bindCard(1,
                cardtype,
                bankName.getText().toString(),
                cardNumber.getText().toString().replace("-", ""),
                cardUser.getText().toString(),
                this,
                new TypeToken<ResultDO>() {
                }.getType());
    }


    @Override
    public void onErrorResponse(String key, VolleyError error) {
        dissMissDialog();
    }

    @Override
    public void onResponce(String key, Object result) {
        // Only the "mobi/ba/add" key is handled; any other key leaves the dialog and the screen as
        // they are.
        switch (key) {
            case "mobi/ba/add":
                dissMissDialog();
                ResultDO resultDO = (ResultDO) result;
                if (resultDO.getCode() == 0) {
                    ToastUtils.showToast(mContext, "绑定成功");
                    finish();
                } else if (resultDO.getCode() == -200) {
                    ToastUtils.showToast(mContext, "已经绑定过银行卡");
                } else {
                    ToastUtils.showToast(mContext, resultDO.getMessage());
                }
                break;
        }
    }

    @Override
    public void onFailure() {
        dissMissDialog();
    }
}
