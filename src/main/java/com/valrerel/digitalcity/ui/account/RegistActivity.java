/*
 * Registers an account by mobile number, using a verification code sent for that number. getCode
 * checks the number and requests a code; a success reply starts the 60-second countdown on the
 * code button. regist checks the number and that a code was entered, shows a loading dialog and
 * sends the number, code and both password fields. onResponce routes both replies by endpoint key.
 */
package com.valrerel.digitalcity.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.StringUtils;
import com.valrerel.common.utils.TimeCount;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.entity.Member;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;

public class RegistActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {
    @Bind(R.id.user_account)
    EditText userAccount;
    @Bind(R.id.validate_code)
    EditText validateCode;
    @Bind(R.id.user_pwd)
    EditText userPwd;
    @Bind(R.id.get_code)
    TextView getCodeBtn;
    @Bind(R.id.pwd_confirm)
    EditText pwdConfirm;
    /**
     * Counts down the resend delay on getCodeBtn, and starts only after the server confirms that a
     * code was sent.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist);
        mContext = this;
        ButterKnife.bind(this);
        // The countdown runs 60000 ms in total with 1000 ms ticks, which gives 60 ticks.
        time = new TimeCount(60000, 1000, getCodeBtn);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        time.cancel();
    }

    @OnClick(R.id.get_code)
    void getCode() {
        String mobile = userAccount.getText().toString().trim();
        // The number is validated after trimming, and the same trimmed text is sent.
        if (!StringUtils.isMobileNO(mobile)) {
            ToastUtils.showToast(mContext, "手机号码不合法");
            return;
        }
        ApiClient.getApiService().getValidateCode(userAccount.getText().toString().trim(), this, new TypeToken<ResultDO>() {
        }.getType());
    }

    @OnClick(R.id.regist_btn)
    void regist() {
        String mobile = userAccount.getText().toString().trim();
        if (!StringUtils.isMobileNO(mobile)) {
            ToastUtils.showToast(mContext, "手机号码不合法");
            return;
        }

        // The code is checked for emptiness without trimming, so spaces pass this check, though
        // they are trimmed before sending.
        if (TextUtils.isEmpty(validateCode.getText().toString())) {
            ToastUtils.showToast(mContext, "请输入验证码");
            return;
        }
        // Both password fields are sent as typed, with no trimming and no match check here.
        String pwd = userPwd.getText().toString();
        String pwdConfirmText = pwdConfirm.getText().toString();
        showLoadingDialog(0);
        ApiClient.getApiService().regist(userAccount.getText().toString().trim(), validateCode.getText().toString().trim(), pwd, pwdConfirmText, this, new TypeToken<ResultDO<Member>>() {
        }.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        // This runs for every reply, so the loading dialog from regist is closed whatever the
        // outcome.
        dissMissDialog();
        switch (key) {
            case "mobi/member/sendCode":
                ResultDO resultDO = (ResultDO) result;
                // A failed sendCode shows nothing and does not start the countdown.
                if (resultDO.getCode() == 0) {
                    time.start();
                    ToastUtils.showToast(mContext, "验证码已发送,请查收");
                }
                break;
            case "mobi/member/regist":
                ResultDO<Member> registResult = (ResultDO<Member>) result;
                // On success only a toast is shown and the screen stays open; a failure shows the
                // server's message.
                if (registResult.getCode() == 0) {
                    ToastUtils.showToast(mContext, "注册成功");
                } else ToastUtils.showToast(mContext, registResult.getMessage());
                break;
        }
    }

    @Override
    public void onFailure() {
        dissMissDialog();
    }
}
