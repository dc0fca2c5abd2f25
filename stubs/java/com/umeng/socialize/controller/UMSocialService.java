// Stand-in for the Umeng social SDK's service (com.umeng.socialize.controller.UMSocialService) and
// the WeChat behind it, which can't be had. Sign-in authorizes at once and answers with a stand-in
// WeChat identity that a run or a test sets with setStandInUser (or ends as setStandInOutcome says);
// a share is reported posted (200).
// Answers come on the main thread, as the SDK gives them.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.utils.OauthHelper;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {

    private static String unionid = "oStandInUnionid0000000000001";
    private static String nickname = "微信用户";
    private static int sex = 1;
    private static String headimgurl = "http://wx.qlogo.cn/mmopen/standin/132";
    private static String outcome;

    private final SocializeConfig config = new SocializeConfig();
    private final Map<Class<?>, BaseShareContent> shareMedia = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The WeChat user that sign-in answers with from now on (sex: 1 male, 2 female).
     */
    public static void setStandInUser(String unionid, String nickname, int sex, String headimgurl) {
        UMSocialService.unionid = unionid;
        UMSocialService.nickname = nickname;
        UMSocialService.sex = sex;
        UMSocialService.headimgurl = headimgurl;
    }

    /**
     * How the next sign-in ends instead: "cancel" (the user backs out of WeChat) or "error" (the
     * user's info answers an error status).
     */
    public static void setStandInOutcome(String outcome) {
        UMSocialService.outcome = outcome;
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareMedia(BaseShareContent content) {
        shareMedia.put(content.getClass(), content);
    }

    public void doOauthVerify(Context context, final SHARE_MEDIA platform,
                              final SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if ("cancel".equals(outcome)) {
                    outcome = null;
                    listener.onCancel(platform);
                    return;
                }
                OauthHelper.authorized.add(platform);
                Bundle value = new Bundle();
                value.putString("uid", unionid);
                value.putString("unionid", unionid);
                value.putString("access_token", "standin-" + unionid);
                listener.onComplete(value, platform);
            }
        });
    }

    public void getPlatformInfo(Context context, SHARE_MEDIA platform,
                                final SocializeListeners.UMDataListener listener) {
        listener.onStart();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if ("error".equals(outcome)) {
                    outcome = null;
                    listener.onComplete(500, null);
                    return;
                }
                Map<String, Object> info = new HashMap<>();
                info.put("unionid", unionid);
                info.put("openid", unionid);
                info.put("nickname", nickname);
                info.put("sex", sex);
                info.put("headimgurl", headimgurl);
                listener.onComplete(200, info);
            }
        });
    }

    public void postShare(Context context, final SHARE_MEDIA platform,
                          final SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, 200, new SocializeEntity());
            }
        });
    }
}
