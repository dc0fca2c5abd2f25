/*
 * Changes the signed-in member's password. updatePwd checks that the old and new passwords are
 * filled in and that the new one matches its confirmation. It then sends the member id with the
 * MD5 of the old and new passwords. onResponce closes the screen on code 0 and reports a wrong old
 * password on code 1.
 */
package com.valrerel.digitalcity.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.EncryptUtils;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.base.BaseApplication;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;

public class UpdatePwdActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.original_pwd)
    EditText oldEditText;
    @Bind(R.id.new_pwd)
    EditText newPwd;
    @Bind(R.id.new_pwd_confirm)
    EditText confirmPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pwd);
        mContext = this;
        ButterKnife.bind(this);
    }

    /**
     * Takes a View so it can serve as a click handler. The checks run in order and stop at the
     * first failure.
     */
    public void updatePwd(View v) {
        String originalPwd = oldEditText.getText().toString();
        if (TextUtils.isEmpty(originalPwd)) {
            ToastUtils.showToast(mContext, "请输入原密码");
            return;
        }
        String pwd = newPwd.getText().toString();
        String pwdConfirm = confirmPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast(mContext, "请输入新密码");
            return;
        }
        // The comparison is exact and untrimmed, so a trailing space in one field makes them
        // differ.
        if (!pwd.equals(pwdConfirm)) {
            ToastUtils.showToast(mContext, "两次输入密码不一样");
            return;
        }
        String memberId = String.valueOf(BaseApplication.getInstance().getLoginUserId());
        // Both plain texts are hashed with EncryptUtils.MD5 before the request is built.
        ApiClient.getApiService().updatePwd(memberId, EncryptUtils.MD5(originalPwd), EncryptUtils.MD5(pwd), this, new TypeToken<ResultDO>() {
        }.getType());
    }

    @Override
    public void onResponce(String key, Object result) {
        // The key is not checked, because this screen sends only one kind of request. Codes other
        // than 0 and 1 show nothing.
        ResultDO resultDO = (ResultDO) result;
        if (resultDO.getCode() == 0) {
            ToastUtils.showToast(mContext, "密码成功");
            finish();
        } else if (resultDO.getCode() == 1) {
            ToastUtils.showToast(mContext, "原密码错误");
        }
    }

    @Override
    public void onFailure() {
    }
}
