// Stand-in for the Umeng social SDK's WeChat handler (com.umeng.socialize.weixin.controller.UMWXHandler):
// registering it has no effect, as the stand-in service always serves WeChat.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void addToSocialSDK() {
    }

    public void setToCircle(boolean toCircle) {
    }

    public void setRefreshTokenAvailable(boolean refreshTokenAvailable) {
    }
}
