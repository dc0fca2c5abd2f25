/*
 * Shows the signed-in member's profile and lets the user change the avatar, nickname and sex, each
 * change ending in one member update request. An avatar goes through image selection, cropping
 * into a temporary file and upload, followed by an update carrying the returned path. The nickname
 * comes back from an edit screen and the sex from an action sheet. Changed fields collect in
 * userMaps, onResponce handles both server replies by key, and a successful update replaces the
 * stored member, redraws the screen and posts the member on EventBus.
 */
package com.valrerel.digitalcity.ui.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import de.greenrobot.event.EventBus;
import com.valrerel.common.imageselector.MultiImageSelectorActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.common.widgets.ActionSheet;
import de.hdodenhof.circleimageview.CircleImageView;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.base.BaseApplication;
import com.valrerel.digitalcity.entity.BaseImageBO;
import com.valrerel.digitalcity.entity.Member;
import com.valrerel.digitalcity.event.Logout;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;
import com.valrerel.digitalcity.ui.account.EditInfoActivity;
import com.valrerel.digitalcity.ui.account.UpdatePwdActivity;
import com.valrerel.digitalcity.utils.FileUtils;
import com.valrerel.digitalcity.utils.SharePerferenceUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description :个人信息
 */
public class PersonInfoActivity extends BaseActivity implements ActionSheet.ActionSheetListener, ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.avator)
    CircleImageView userAvator;
    @Bind(R.id.nick_name)
    TextView nickName;
    @Bind(R.id.sex)
    TextView userSex;
    @Bind(R.id.mobile)
    TextView userMobile;

    /**
     * Paths returned by the image selector, passed back as default_list so the last picked image
     * shows as chosen next time.
     */
    private ArrayList<String> mSelectPath;
    private static final int REQUEST_IMAGE = 10;
    private static final int REQUEST_IMAGE_CROP = 11;
    private static final int REQUEST_USERNICK = 12;


    /**
     * Member loaded from SharePerferenceUtils at start and replaced by each successful update
     * reply.
     */
    private Member userBO;
    /**
     * Fixed temporary file that the cropper writes to and the upload reads from; every avatar
     * change reuses this same Uri.
     */
    private Uri smallUri;

    /**
     * Never cleared, so each update sends every field changed so far on this screen plus the id;
     * for example, after picking a sex and then a nickname, the second request carries both.
     */
    private final HashMap<String, String> userMaps = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        ButterKnife.bind(this);
        userBO = SharePerferenceUtils.getIns().getOAuth();
        smallUri = Uri.fromFile(new File(FileUtils.getTempFile(mContext)));
        setData();
    }

    /**
     * 设置数据
     */
    private void setData() {
        // With no stored member, the labels keep their layout text.
        if (userBO != null) {
            if (!TextUtils.isEmpty(userBO.getNickName())) {
                nickName.setText(userBO.getNickName());
            }
            // Only 1 shows 男; 2 and any other value, including 0, show 女.
            if (userBO.getSex() == 1) {
                userSex.setText("男");
            } else {
                userSex.setText("女");
            }
            if (!TextUtils.isEmpty(userBO.getMobile())) {
                userMobile.setText(userBO.getMobile());
            }

            // The avatar is sized to 60dp square, converted to pixels for this screen, with a
            // placeholder shown until Picasso loads the logo.
            int mItemSize = PixUtils.dip2px(mContext, 60);
            Picasso.with(mContext).load(userBO.getLogo()).resize(mItemSize, mItemSize
            ).placeholder(R.drawable.person_default).centerCrop().into(userAvator);

        }
    }

    /**
     * 修改头像
     */
    public void updateAvator(View v) {

        intent = new Intent(mContext, MultiImageSelectorActivity.class);
        // The selector offers the camera and is limited to one image.
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 1);
        intent.putExtra("select_count_mode", 0);
        if ((mSelectPath != null) && (mSelectPath.size() > 0)) {
            intent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * 修改昵称
     */
    public void updateNick(View v) {
        intent = new Intent(mContext, EditInfoActivity.class);
        // The current nickname is passed as text for the edit screen to start from; the result
        // comes back under REQUEST_USERNICK.
        intent.putExtra("text", userBO.getNickName());
        startActivityForResult(intent, REQUEST_USERNICK);
    }

    /**
     * 修改性别
     */
    public void updateSex(View v) {
        // Button order matters, because onOtherButtonClick maps index 0 to the first title, 男.
        ActionSheet.createBuilder(this, getSupportFragmentManager()).
                setCancelButtonTitle("取消").setOtherButtonTitles(
                "男", "女").setCancelableOnTouchOutside(true).setListener(this).
                show();
    }

    /**
     * 修改手机号
     */
    public void updateMobile(View v) {

    }

    /**
     * 修改密码
     */
    public void updatePwd(View v) {
        intent = new Intent(mContext, UpdatePwdActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }

    /**
     * actionSheet 点击监听
     */
    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Index 0 sends sex 1 and any other index sends 2, matching setData, which shows 1 as 男.
        if (index == 0) {
            userSex.setText("男");
            userMaps.put("sex", String.valueOf(1));
        } else {
            userSex.setText("女");
            userMaps.put("sex", String.valueOf(2));
        }
        update();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for all three requests.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE:
                    mSelectPath = data.getStringArrayListExtra("select_result");
                    // Only the first selected path is used, which with a one-image limit is the
                    // whole selection.
                    Uri uri = Uri.fromFile(new File(mSelectPath.get(0)));
                    // Crops the picked image to 150 by 150 pixels into smallUri, returning under
                    // REQUEST_IMAGE_CROP.
                    cropImageUri(uri, 150, 150, REQUEST_IMAGE_CROP);
                    break;
                case REQUEST_IMAGE_CROP:

                    // The measured width of the avatar view sizes the local preview so it matches
                    // the view on screen.
                    int mItemSize = userAvator.getMeasuredWidth();
                    final List<String> files = new ArrayList<>();
                    files.add(smallUri.getPath());

                    // The TypeToken keeps the generic type so the reply can be parsed as a
                    // ResultDO of a BaseImageBO list; onResponce casts it back.
                    Type type = new TypeToken<ResultDO<List<BaseImageBO>>>() {
                    }.getType();
                    // The upload only returns the stored path; the logo change is sent later by
                    // onResponce once the upload reply arrives.
                    ApiClient.getApiService().upload(files, this, type);
                    // Since smallUri never changes, Picasso's cached image for it is dropped
                    // first; otherwise the previous crop could be shown.
                    Picasso.with(mContext).invalidate(smallUri);
                    Picasso.with(mContext).load(smallUri).placeholder(R.drawable.person_default
                    ).resize(mItemSize, mItemSize).centerCrop().into(userAvator);

                    break;
                case REQUEST_USERNICK:
                    String nick = data.getStringExtra("data");
                    // An empty nickname leaves both the map and the server unchanged.
                    if (TextUtils.isEmpty(nick)) {
                        return;
                    }
                    userMaps.put("nickName", nick);
                    update();
                    break;
            }

        }

    }

    /**
     * Adds the logged-in user's id to the accumulated fields and sends them; the reply arrives in
     * onResponce under mobi/member/updateMember.
     */
    private void update() {
        userMaps.put("id", String.valueOf(BaseApplication.getInstance().getLoginUserId()));
        Type type = new TypeToken<ResultDO<Member>>() {
        }.getType();
        ApiClient.getApiService().updateInfo(userMaps, this, type);
    }

    /**
     * 图片裁剪
     */
    private void cropImageUri(Uri uri, int outputX, int outputY, int requestCode) {
        // Asks a crop activity for a square crop of the given size, written as JPEG into smallUri
        // through EXTRA_OUTPUT; onActivityResult then reads that file, not the returned data.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, smallUri);
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, requestCode);
    }

    /**
     * When EventBus delivers a Logout event to this object on the main thread, the screen closes.
     */
    public void onEventMainThread(Logout logout) {
        finish();
    }


    @SuppressWarnings("unchecked")
    @Override
    public void onResponce(String key, Object result) {
        // Replies are routed by the request path used as the key, and each handler acts only on
        // code 0.
        switch (key) {
            case "core/mobi/imageUpload/ossSaveImages":

                BaseImageBO imageBO;
                ResultDO<List<BaseImageBO>> resultDO = (ResultDO<List<BaseImageBO>>) result;
                if (resultDO.getCode() == 0) {
                    // Only the first returned image is used; its path becomes the logo field of
                    // the next update.
                    imageBO = resultDO.getResult().get(0);
                    userMaps.put("logo", imageBO.getPath());
                    update();
                }
                break;
            case "mobi/member/updateMember":
                ResultDO<Member> updateResult = (ResultDO<Member>) result;
                if (updateResult.getCode() == 0) {
                    // The returned Member is kept and stored, setData redraws from it, and it is
                    // posted on the EventBus for other listeners.
                    userBO = updateResult.getResult();
                    SharePerferenceUtils.getIns().saveOAuth(userBO);
                    setData();
                    EventBus.getDefault().post(updateResult.getResult());
                }
                break;
        }
    }

    /**
     * Failures are ignored, so the screen keeps showing the preview or the sex just chosen even
     * when the server did not accept it.
     */
    @Override
    public void onFailure() {

    }
}
