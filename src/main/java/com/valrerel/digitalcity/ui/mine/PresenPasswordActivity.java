/*
 * Sets a withdrawal password the first time or changes an existing one, and onCreate picks the
 * mode once from the stored member's flag. In either mode the button click checks the two fields
 * and sends one request, with this activity as the callback. onResponce then shows a toast and, on
 * code 0, writes the member read in onCreate back to preferences.
 */
package com.valrerel.digitalcity.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.entity.Member;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;
import com.valrerel.digitalcity.utils.SharePerferenceUtils;

/**
 * 设置提现密码
 */
public class PresenPasswordActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {
    /**
     * Comes from the launching intent's "id" extra. The setup request sends it as text and the
     * change request parses it as a long.
     */
    String id;
    @Bind(R.id.login)
    Button login;
    Member member;
    @Bind(R.id.oldpassword)
    EditText oldPwd;
    @Bind(R.id.newpassword)
    EditText newPwd;
    @Bind(R.id.title_view)
    TextView titleView;
    @Bind(R.id.text1)
    TextView text1;
    @Bind(R.id.text2)
    TextView text2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presen_password);
        ButterKnife.bind(this);

        id = getIntent().getStringExtra("id");
        member = SharePerferenceUtils.getIns().getOAuth();
        // A flag of 0 takes the setup path, which relabels the two fields as entry and
        // confirmation of one new password. Any other value keeps the layout's labels and uses the
        // old/new change path.
        if (member.getIsSetWithdrawPassword() == 0) {
            titleView.setText("设置密码");
            text1.setText("请输入密码");
            text2.setText("请确认密码");
            oldPwd.setHint("请输入密码");
            newPwd.setHint("请确认密码");
            login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(oldPwd.getText().toString())) {
                        ToastUtils.showToast(mContext, "请输入密码");
                    } else if (TextUtils.isEmpty(newPwd.getText().toString())) {
                        ToastUtils.showToast(mContext, "请确认密码");
                    } else if (!oldPwd.getText().toString().equals(newPwd.getText().toString())) {
                        ToastUtils.showToast(mContext, "密码不一致");
                    } else {
                        // Only reached when both fields are non-empty and hold the same text; the
                        // first field's text is sent as the password.
                        ApiClient.getApiService().setPassword(id, "1",oldPwd.getText().toString(), PresenPasswordActivity.this, new TypeToken<ResultDO>() {
                        }.getType());
                        // This changes only the in-memory member. It reaches preferences when
                        // onResponce gets code 0 and saves this same object.
                        member.setIsSetWithdrawPassword(1);
                    }
                }
            });
        } else {
            titleView.setText("修改提现密码");
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(oldPwd.getText().toString())) {
                    ToastUtils.showToast(mContext, "请输入原密码");
                } else if (TextUtils.isEmpty(newPwd.getText().toString())) {
                    ToastUtils.showToast(mContext, "请输入新密码");
                } else {
                    String pwd =oldPwd.getText().toString();
                    // The change path sends the first field as the old password and the second as
                    // the new one, with no equality check. parseLong throws NumberFormatException
                    // if id is null or not numeric.
                    ApiClient.getApiService().password(Long.parseLong(id), "1",pwd,newPwd.getText().toString(), PresenPasswordActivity.this, new TypeToken<ResultDO>() {
                    }.getType());
                }
            }
        });
        }
    }

    @Override
    public void onResponce(String method, Object result) {
        ResultDO resultDO = (ResultDO) result;
        // Code 0 saves the member, including a flag set by the setup click. Any other code only
        // shows the failure toast.
        if (resultDO.getCode() ==0) {
            ToastUtils.showToast(mContext, "修改成功");
            SharePerferenceUtils.getIns().saveOAuth(member);

        } else {
            ToastUtils.showToast(mContext, "修改失败");
        }
    }

    @Override
    public void onFailure() {

    }
}
