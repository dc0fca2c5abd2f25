/*
 * Collects a feedback text and posts it with the logged-in member's id. The input layout shows an
 * error once the text passes 100 characters. reply sends the text, and onResponce closes the
 * screen on code 0 or shows the server's message otherwise.
 */
package com.valrerel.digitalcity.ui.mine;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.base.BaseApplication;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;

public class ReplyActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

    private static final String TAG = "ReplyActivity";
    private TextInputLayout inputLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);
        mContext = this;
        ButterKnife.bind(this);
        inputLayout = findViewById(R.id.textInput);
        inputLayout.setHint("请输入您的意见");
        // The watcher is attached to the EditText held inside the TextInputLayout, so the error
        // appears on the layout around it.
        EditText editText = inputLayout.getEditText();

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit: 101 characters turns the error on, and 100 or fewer turns it
                // off again.
                if (s.length() > 100){
                    inputLayout.setErrorEnabled(true);
                    inputLayout.setError("内容太长");
                }else{
                    inputLayout.setErrorEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void reply(View v){
        String content = inputLayout.getEditText().getText().toString();
        // Only emptiness is checked here, so text over the 100-character warning is still sent.
        if (TextUtils.isEmpty(content)){
            ToastUtils.showToast(mContext,"请输入您的意见");
        }else{
            String memberId = String.valueOf(BaseApplication.getInstance().getLoginUserId());
            ApiClient.getApiService().feedBack(memberId,content,this,new TypeToken<ResultDO>(){}.getType());
        }
    }

    @Override
    public void onResponce(String method, Object result) {
        ResultDO resultDO = (ResultDO) result;
        // On code 0 the screen finishes after the toast. On any other code it stays open with the
        // text intact, so the user can edit and send again.
        if (resultDO.getCode()==0){
            ToastUtils.showToast(mContext,"已发送");
            finish();
        }else{
            ToastUtils.showToast(mContext,resultDO.getMessage());
        }
    }

    @Override
    public void onFailure() {

    }
}
