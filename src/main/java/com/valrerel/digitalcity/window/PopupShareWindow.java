/*
 * Wraps a bottom share menu popup together with the social SDK's WeChat share flow. The caller
 * sets the content with setShareContent, registers the platforms with addPlatform, and opens the
 * menu with chooseSharePlateFrom. The menu's two share buttons report to the caller's listener,
 * which can then call oauth for the chosen platform. oauth shows a loading dialog, and an
 * authorization that completes with a uid leads to startShare; the share result closes the dialog
 * and the menu and shows a toast. Each dismissal of the menu posts a HideMenu event.
 */
package com.valrerel.digitalcity.window;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import de.greenrobot.event.EventBus;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.entity.HideMenu;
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

public class PopupShareWindow {

	private static final String TAG = ShareWindow.class.getSimpleName();

	private Context mContext;
	private UMSocialService mController;

	protected ProgressDialog progressDialog;
	protected boolean progressShow;

	private SelectPicPopupWindow popupWindow;

	/**
	 * addPlatform is not called here, so platforms are registered only when the caller invokes it.
	 */
	public PopupShareWindow(Context context,View.OnClickListener onClickListener){
		mContext = context;
		mController = UMServiceFactory.getUMSocialService("com.umeng.login");
		popupWindow = new SelectPicPopupWindow(mContext,onClickListener);
		// The HideMenu event goes out on every dismissal: after a share result, from disMiss, or
		// after a tap above the menu.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				//通知隐藏菜单布局
				EventBus.getDefault().post(new HideMenu());
			}
		});
	}

	public void addPlatform() {

		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(mContext, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
		wxHandler.addToSocialSDK();
		//添加微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(mContext, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		
        // Sets this controller's configured platforms to WeChat and WeChat Moments.
        mController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);

	}

	/**
	 * Creates the dialog once and reuses it after that. progressShow becomes true on each call and
	 * becomes false only when the user cancels the dialog.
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
	 * Does nothing if no dialog has been created.
	 */
	protected void dissMissDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * The dialog appears in onStart, and the error, cancel and uid-less branches close it with a
	 * toast. A uid hands off to startShare, which keeps the dialog up until the share result
	 * arrives.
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
    					// An empty or missing uid counts as failed authorization even though
    					// onComplete was called.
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
				// 200 is treated as success, and any other code shows a failure toast with the
				// code; -101 also gets a not-authorized note. Both paths close the dialog and the
				// menu.
				if (eCode == 200) {
					dissMissDialog();
					popupWindow.dismiss();
					Toast.makeText(mContext, "分享成功.", Toast.LENGTH_SHORT).show();
				} else {
					dissMissDialog();
					String eMsg = "";
					if (eCode == -101){
						eMsg = "没有授权";
					}
					popupWindow.dismiss();
					Toast.makeText(mContext, "分享失败[" + eCode + "] " + eMsg,Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Registers separate content objects for WeChat chat and for Moments on the same controller,
	 * both with the same title, text, link and image.
	 */
	public void setShareContent(String title, String content, String url, UMImage image){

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

	/**
	 * The view only supplies the window to attach to; the menu itself sits at the bottom, centred
	 * horizontally.
	 */
	public void chooseSharePlateFrom(View view) {
		if (!popupWindow.isShowing()) {
			popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	public void disMiss(){
		if (popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
	}

	class SelectPicPopupWindow extends PopupWindow {
		private View mMenuView;
		public SelectPicPopupWindow(final Context context, View.OnClickListener onClickListener) {
			super(context);
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mMenuView = inflater.inflate(R.layout.activity_share_window, null);
			mMenuView.findViewById(R.id.share_wechat).setOnClickListener(onClickListener);
			mMenuView.findViewById(R.id.share_wxcircle).setOnClickListener(onClickListener);
			setContentView(mMenuView);
			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			setFocusable(true);
			ColorDrawable dw = new ColorDrawable(0xb0000000);
			setBackgroundDrawable(dw);
			mMenuView.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					// Touches above the top of the share_window panel count as outside, and an
					// ACTION_UP there dismisses the menu.
					int height = mMenuView.findViewById(R.id.share_window).getTop();
					int y=(int) event.getY();
					if(event.getAction()==MotionEvent.ACTION_UP){
						if(y<height){
							dismiss();
						}
					}				
					// Returning true consumes every touch that reaches the root view, including
					// touches inside the panel that no child handled.
					return true;
				}
			});
		}
	}
}
