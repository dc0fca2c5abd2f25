/*
 * Shows the member's invite QR image and code, and shares a download link on the WEIXIN platforms.
 * onCreate reads the stored member, loads the image and hands the share text, link and icon to a
 * ShareWindow. Each share click first checks authorization for its platform.
 */
package com.valrerel.digitalcity.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.entity.Member;
import com.valrerel.digitalcity.utils.SharePerferenceUtils;
import com.valrerel.digitalcity.window.ShareWindow;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.OauthHelper;

public class ShareActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TextView titleView;
    @Bind(R.id.qrcode)
    ImageView qrcode;
    @Bind(R.id.invite_code)
    TextView inviteCode;

    private ShareWindow shareWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        titleView.setText("分享给朋友");

        Member member = SharePerferenceUtils.getIns().getOAuth();

        // The window is built before the early return, so the share buttons always have one. With
        // no member or QR image, though, no share content is set on it.
        shareWindow = new ShareWindow(mContext);

        if (member == null || TextUtils.isEmpty(member.getRecCodeImage())) {
            return;
        }

        // 320 dp converted to pixels gives a square target, and Picasso resizes the downloaded
        // image to fit it.
        int width = PixUtils.dip2px(mContext,320);
        Picasso.with(mContext).load(member.getRecCodeImage()).resize(width,width).into(qrcode);

        inviteCode.setText(member.getRecCode());

        // The member's invite code is appended to the link as the code parameter.
        String url = "http://static.example/app/download.html?code=".concat(member.getRecCode());

        shareWindow.setShareContent("我在用呼有手机客户端","呼有在手，一呼就有：呼你所想，呼你所爱：呼你所求。呼你所有",url,new UMImage(mContext, R.mipmap.icon));
    }

    @OnClick(R.id.share_wechat)
    void shareToWechat(){
        // An authorized platform shares at once; otherwise the tap only starts oauth and shares
        // nothing.
        if (OauthHelper.isAuthenticated(mContext, SHARE_MEDIA.WEIXIN)){
            shareWindow.startShare(SHARE_MEDIA.WEIXIN);
        }else {
            shareWindow.oauth(SHARE_MEDIA.WEIXIN);
        }
    }

    @OnClick(R.id.share_wechat_circle)
    void shareToCircle(){
        if (OauthHelper.isAuthenticated(mContext, SHARE_MEDIA.WEIXIN_CIRCLE)){
            shareWindow.startShare(SHARE_MEDIA.WEIXIN_CIRCLE);
        }else {
            shareWindow.oauth(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
    }

}
