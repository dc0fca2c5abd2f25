/*
 * Drives the social SDK's WeChat share flow without a menu of its own. The constructor registers
 * WeChat and Moments, setShareContent stores what to send, and oauth authorizes a platform and
 * posts the share once authorization succeeds. A loading dialog covers the flow from the start of
 * authorization until a result arrives, and each outcome is reported with a toast.
 */
package com.valrerel.digitalcity.window;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.valrerel.digitalcity.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareWindow {

	private static final String TAG = ShareWindow.class.getSimpleName();

	private Context mContext;
	private UMSocialService mController;

	protected ProgressDialog progressDialog;
	protected boolean progressShow;

	/**
	 * Unlike PopupShareWindow, this class registers the platforms right away, so the object is
	 * ready for setShareContent and oauth.
	 */
	public ShareWindow(Context context){
		mContext = context;
		mController = UMServiceFactory.getUMSocialService("com.umeng.login");
		addPlatform();
	}

	public void addPlatform() {

		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(mContext, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
		wxHandler.addToSocialSDK();
		//添加微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(mContext, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		
        mController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);

	}

	/**
	 * Builds the dialog on first use only; later calls reuse it and show it only if it is hidden.
	 */
	private void showLoadingDialog() {

		progressShow = true;

		if (progressDialog == null) {
			progressDialog = new ProgressDialog(mContext);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog
					.setOnCancelListener(new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							progressShow = false;
						}
					});
			progressDialog.setMessage(mContext.getString(R.string.is_loading));
		}
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}

	}

	/**
	 * Does nothing if the dialog was never built.
	 */
	protected void dissMissDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * The dialog appears in onStart, and the error, cancel and uid-less branches close it with a
	 * toast. A uid hands off to startShare, which closes the dialog once the share result comes
	 * back.
	 */
	public void oauth(final SHARE_MEDIA platform) {


    	mController.doOauthVerify(mContext, platform,
    			new SocializeListeners.UMAuthListener(){

					@Override
    				public void onStart(SHARE_MEDIA platform) {
						showLoadingDialog();
    				}
    				@Override
    				public void onError(SocializeException e,
    						SHARE_MEDIA platform) {
						dissMissDialog();
						Toast.makeText(mContext, "授权失败", Toast.LENGTH_SHORT).show();
    				}
    				@Override
    				public void onComplete(Bundle value, SHARE_MEDIA platform) {

    					String uid = value.getString("uid");
    					// Success is judged by a non-empty uid, not by the fact that onComplete
    					// was called.
    					if (!TextUtils.isEmpty(uid)) {
							startShare(platform);
    					} else {
							dissMissDialog();
							Toast.makeText(mContext, "授权失败...", Toast.LENGTH_LONG).show();
    					}
    				}
    				@Override
    				public void onCancel(SHARE_MEDIA platform) {
						dissMissDialog();
						Toast.makeText(mContext, "授权取消", Toast.LENGTH_SHORT).show();
    				}

    			});	
	}

	public void startShare(SHARE_MEDIA platform) {
		mController.postShare(mContext, platform, new SocializeListeners.SnsPostListener() {
			
			@Override
			public void onStart() {
			}
			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode,SocializeEntity entity) {
				// 200 counts as success; any other code shows a failure toast with the code, plus
				// a not-authorized note for -101. Both paths close the dialog.
				if (eCode == 200) {
					dissMissDialog();
					Toast.makeText(mContext, "分享成功.", Toast.LENGTH_SHORT).show();
				} else {
					dissMissDialog();
					String eMsg = "";
					if (eCode == -101){
						eMsg = "没有授权";
					}
					Toast.makeText(mContext, "分享失败[" + eCode + "] " + eMsg,Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Sets content for WeChat chat and for Moments with identical title, text, link and image, and
	 * each setShareMedia call registers one media object on the controller.
	 */
	public void setShareContent(String title,String content,String url,UMImage image){

		///////////////////////////////// 微信分享
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(content);
		weixinContent.setTitle(title);
		//分享跳转地址
		weixinContent.setTargetUrl(url);
        //添加图片
		weixinContent.setShareImage(image);
		mController.setShareMedia(weixinContent);
		
		//支持微信朋友圈
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(content);
        circleMedia.setTitle(title);
        circleMedia.setShareImage(image);
        circleMedia.setTargetUrl(url);
        mController.setShareMedia(circleMedia);
		///////////////////////////////// 微信分享
	}
}
