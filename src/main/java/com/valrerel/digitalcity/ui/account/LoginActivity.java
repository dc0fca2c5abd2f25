/*
 * Sign-in entry screen. onCreate first initializes the push SDK, then checks a saved login flag.
 * If the flag is set, it skips the form and opens MainActivity after two seconds; otherwise it
 * inflates the form, binds views and registers the WeChat handlers. Password login hashes the
 * password with MD5 before sending it. WeChat login runs OAuth, then fetches the profile and posts
 * it to the server. Both server calls return to onResponce, which on code 0 saves the member and
 * credentials, sets the login flag and opens MainActivity.
 */
package com.valrerel.digitalcity.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.igexin.sdk.PushManager;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.EncryptUtils;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.entity.Member;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;
import com.valrerel.digitalcity.ui.MainActivity;
import com.valrerel.digitalcity.utils.SharePerferenceUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.user_account)
    EditText userAccount;
    @Bind(R.id.user_pwd)
    EditText userPwd;

    /**
     * Captured in login just before the request, so onResponce can store the credentials that were
     * sent.
     */
    private String username, userPasswd;

    /**
     * A single social service instance, used for both the OAuth step and the profile fetch.
     */
    private UMSocialService mController = UMServiceFactory
            .getUMSocialService("com.umeng.login");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushManager.getInstance().initialize(this.getApplicationContext());
        // This flag is written as true by onResponce after a successful login and defaults to
        // false.
        boolean isLogin = SharePerferenceUtils.getIns().getBoolean("IS_APP_HAS_LOGIN", false);
        // In this branch no layout is set and ButterKnife never binds, so the view fields stay
        // null; the activity only waits to hand over to MainActivity.
        if (isLogin){
            // The Handler uses the looper of the thread running onCreate, so run executes on the
            // main thread after 2000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                    LoginActivity.this.finish();
                }
            }, 2000);
        }else{
            setContentView(R.layout.activity_login);
            ButterKnife.bind(this);
            addWXPlatform();
        }
    }

    @OnClick(R.id.regist)
    void regist(){
        intent = new Intent(mContext, RegistActivity.class);
        startActivity(intent);
    }


    /**
     * 添加微信平台
     */
    private void addWXPlatform() {
        // 注意：在微信授权的时候，必须传递appSecret
        String appId = "YOUR_WECHAT_APP_ID";
        String appSecret = "YOUR_WECHAT_APP_SECRET";
        // 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(mContext, appId, appSecret);
        wxHandler.addToSocialSDK();
        wxHandler.setRefreshTokenAvailable(false);

        // 支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(mContext, appId, appSecret);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
    }

    @OnClick(R.id.weichat_login)
    void wechatLogin(){
        // Callbacks arrive as onStart followed by one of onError, onComplete or onCancel. Each
        // failure path closes the dialog opened in onStart, while the success path leaves it open
        // until onResponce or onFailure.
        mController.doOauthVerify(mContext, SHARE_MEDIA.WEIXIN,
                new SocializeListeners.UMAuthListener() {

                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        showLoadingDialog(0);
                    }

                    @Override
                    public void onError(SocializeException e,
                                        SHARE_MEDIA platform) {
                        dissMissDialog();
                        Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete(Bundle value, SHARE_MEDIA platform) {
                        // 获取uid
                        String uid = value.getString("uid");
                        // Only a non-empty uid continues, and the loading dialog stays up through
                        // getUserInfo.
                        if (!TextUtils.isEmpty(uid)) {
                            // uid不为空，获取用户信息
                            getUserInfo();
                        } else {
                            dissMissDialog();
                            Toast.makeText(mContext, "授权失败...",
                                    Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        dissMissDialog();
                        Toast.makeText(mContext, "授权取消", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void getUserInfo() {
        mController.getPlatformInfo(mContext, SHARE_MEDIA.WEIXIN,
                new SocializeListeners.UMDataListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onComplete(int status, Map<String, Object> info) {
                        Log.i("LOGIN",String.valueOf(info));

                        // Status 200 with a non-null map is the only success path; otherwise the
                        // dialog is dismissed here, since no server call follows.
                        if (info != null && status == 200) {

                            Log.i("LOGIN","微信授权成功");
                            // unionid is sent as the external id. sex goes through String.valueOf,
                            // so a numeric value becomes text and a missing one becomes "null".
                            String userId = (String) info.get("unionid");
                            HashMap<String,String> map = new HashMap<String, String>();
                            map.put("externalNo",userId);
                            map.put("from","1");
                            map.put("externalName",(String)info.get("nickname"));
                            map.put("sex",String.valueOf(info.get("sex")));
                            map.put("logo",(String)info.get("headimgurl"));
                            Log.i("LOGIN","登录服务器");
                            // The reply is parsed as a ResultDO of Member and comes back through
                            // onResponce, the same handler used for password login.
                            ApiClient.getApiService().wechatLogin(userId, 1, (String)info.get("nickname"), String.valueOf(info.get("sex")), (String)info.get("headimgurl"), LoginActivity.this, new TypeToken<ResultDO<Member>>() {
                            }.getType());

                        } else {
                            dissMissDialog();
                            Toast.makeText(mContext, "授权失败...",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    @OnClick(R.id.login)
    void login() {
        // The account is trimmed but the password is not, so leading and trailing spaces in the
        // password are kept.
        String userName = userAccount.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showToast(mContext,"请输入用户名");
        } else {
            String password = userPwd.getText().toString();
            if (TextUtils.isEmpty(password)) {
                ToastUtils.showToast(mContext,"请输入密码");
            }else{
                showLoadingDialog(0);
                username = userName;
                // Only the MD5 digest is sent and kept in userPasswd; the plain password is not
                // stored in a field.
                userPasswd = EncryptUtils.MD5(password);
                ApiClient.getApiService().login(username, userPasswd, this, new TypeToken<ResultDO<Member>>() {}.getType());
            }
        }
    }

    @Override
    public void onResponce(String key, Object result) {
        // Dismissed first, because both the password and WeChat paths leave the loading dialog
        // open until a server reply.
        dissMissDialog();
        ResultDO<Member> resultDO = (ResultDO<Member>) result;
        // On code 0 the result must be non-null, since getId is called on it below.
        if (resultDO.getCode() == 0) {
            SharePerferenceUtils.getIns().saveOAuth(resultDO.getResult());
            intent = new Intent(mContext, MainActivity.class);
            startActivity(intent);
            SharePerferenceUtils.getIns().putString("USERNAME", username);
            SharePerferenceUtils.getIns().putString("PASSWORD", userPasswd);
            SharePerferenceUtils.getIns().putLong("USERID", resultDO.getResult().getId());
            // Setting this flag makes the next onCreate skip the form and jump straight to
            // MainActivity.
            SharePerferenceUtils.getIns().putBoolean("IS_APP_HAS_LOGIN", true);
            finish();
        } else {
            // A non-zero code shows the server's message and leaves the form open for another try.
            ToastUtils.showToast(mContext, resultDO.getMessage());
        }
    }

    @Override
    public void onFailure() {
        // Only closes the dialog; no message is shown, and the fields keep their input.
        dissMissDialog();
    }
}
