/*
 * Shows the signed-in member's avatar, nickname, sex and mobile, and lets the user change the
 * avatar, nickname or sex. onCreate reads the Member passed in the intent and fills the views.
 * Each edit puts changed fields into userMaps, and update sends that map, with the login user id,
 * to the server. A new avatar goes through several steps: the user picks an image, it is cropped
 * into the temp file behind smallUri and uploaded, and the returned path is added as 'logo' before
 * update runs. Replies arrive in onResponce keyed by endpoint path; a successful member update
 * replaces userBO, saves it, redraws the views and posts the new Member on EventBus.
 */
package com.valrerel.digitalcity.ui.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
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
import com.valrerel.digitalcity.utils.FileUtils;
import com.valrerel.digitalcity.utils.SharePerferenceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainInfoActivity extends BaseActivity implements ActionSheet.ActionSheetListener, ApiServiceImpl.HttpResponseInterface {
    /**
     * These request codes keep the results of the image picker, the crop screen and the nickname
     * editor apart in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 10;
    private static final int REQUEST_IMAGE_CROP = 11;
    private static final int REQUEST_USERNICK = 12;
    @Bind(R.id.avator)
    CircleImageView userAvator;
    @Bind(R.id.nick_name)
    TextView nickName;
    @Bind(R.id.sex)
    TextView userSex;
    @Bind(R.id.mobile)
    TextView userMobile;

    /**
     * Holds the paths returned by the picker; they are passed back as 'default_list' the next time
     * the picker is launched.
     */
    private ArrayList<String> mSelectPath;
    private Member userBO;
    /**
     * Holds the fields to change, which update sends. Entries are never removed, so each later
     * update resends earlier changes too; for example, after choosing sex 2 and then a nickname,
     * the second request carries sex, nickName and id.
     */
    private final HashMap<String, String> userMaps = new HashMap<>();
    /**
     * Points to the temp file that the crop screen writes to and that is then uploaded as the new
     * avatar.
     */
    private Uri smallUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_info);
        ButterKnife.bind(this);
        // The caller must pass a Member under 'userInfo', because setData reads it without a null
        // check.
        userBO = (Member) getIntent().getSerializableExtra("userInfo");
        smallUri = Uri.fromFile(new File(FileUtils.getTempFile(mContext)));
        setData();
    }

    /**
     * Fills the views from userBO; it runs again after each successful update, so the views show
     * the server's copy.
     */
    private void setData() {
        if (!TextUtils.isEmpty(userBO.getNickName()))
            nickName.setText(userBO.getNickName());
        // Any sex value other than 1, including 0 or 2, shows the second label.
        if (userBO.getSex() == 1)
            userSex.setText("男");
        else
            userSex.setText("女");
        if (!TextUtils.isEmpty(userBO.getMobile()))
            userMobile.setText(userBO.getMobile());
        // The logo is loaded at a 60dp square, converted to pixels by PixUtils, and
        // center-cropped; the placeholder shows until the logo loads.
        int mItemSize = PixUtils.dip2px(mContext, 60);
        Picasso.with(mContext)
                .load(userBO.getLogo())
                .resize(mItemSize, mItemSize)
                .placeholder(R.drawable.person_default)
                .centerCrop()
                .into(userAvator);
    }

    /**
     * Opens the image picker with the camera allowed and a limit of one image; the result comes
     * back as REQUEST_IMAGE.
     */
    public void updateAvator(View v) {
        intent = new Intent(mContext, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", 1);
        // 0 = single selection mode
        intent.putExtra("select_count_mode", 0);

        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list",
                    mSelectPath);
        }
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * Starts the editor with the current nickname; the new text comes back under 'data' as
     * REQUEST_USERNICK.
     */
    public void updateNick(View v) {
        intent = new Intent(mContext, EditInfoActivity.class);
        intent.putExtra("text", userBO.getNickName());
        startActivityForResult(intent, REQUEST_USERNICK);
    }

    /**
     * Shows a sheet with two options, and onOtherButtonClick handles the choice.
     */
    public void updateSex(View v) {
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle("取消")
                .setOtherButtonTitles("男", "女")
                .setCancelableOnTouchOutside(true)
                .setListener(this).show();
    }

    public void updateMobile(View v) {
    }

    public void updatePwd(View v) {
        intent = new Intent(mContext, UpdatePwdActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Index 0 maps to sex 1 and any other index to sex 2. The label changes at once, before
        // the server confirms.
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
        // Results other than RESULT_OK are ignored, so an aborted pick or crop leaves the avatar
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_IMAGE:
                    // Only the first path is used, which matches the one-image limit, and it is
                    // cropped to a 150x150 square.
                    mSelectPath = data
                            .getStringArrayListExtra("select_result");
                    Uri uri = Uri.fromFile(new File(mSelectPath.get(0)));
                    cropImageUri(uri, 150, 150, REQUEST_IMAGE_CROP);
                    // Returning here keeps update from running before the crop and upload have
                    // produced a logo path.
                    return;
                case REQUEST_IMAGE_CROP:
                    // The cropped file is uploaded and shown right away. The 'logo' field is set
                    // only when the upload reply reaches onResponce, which then calls update.
                    int mItemSize = userAvator.getMeasuredWidth();
                    List<String> files = new ArrayList<>();
                    files.add(smallUri.getPath());
                    ApiClient.getApiService().upload(files, this, new TypeToken<ResultDO<List<BaseImageBO>>>() {
                    }.getType());
                    // The same smallUri path is reused for every crop, so Picasso's cached image
                    // for that URI is dropped first; otherwise the previous avatar would be shown.
                    Picasso.with(mContext).invalidate(smallUri);
                    Picasso.with(mContext)
                            .load(smallUri)
                            .placeholder(R.drawable.person_default)
                            .resize(mItemSize, mItemSize)
                            .centerCrop()
                            .into(userAvator);
                    return;
                case REQUEST_USERNICK:
                    // An empty nickname returns without a request. Otherwise the case falls
                    // through to default and on to update.
                    String nick = data.getStringExtra("data");
                    if (!TextUtils.isEmpty(nick))
                        userMaps.put("nickName", nick);
                    else return;
                default:
                    break;
            }
            update();
        }
    }

    private void update() {
        // The id is put on every call, so each request names the member to change.
        userMaps.put("id", String.valueOf(BaseApplication.getInstance().getLoginUserId()));
        ApiClient.getApiService().updateInfo(userMaps, this, new TypeToken<ResultDO<Member>>() {
        }.getType());
    }

    /**
     * Launches an activity that handles the crop action with a 1:1 aspect and an outputX by
     * outputY size, writing a JPEG to smallUri; the result comes back under requestCode.
     */
    private void cropImageUri(Uri uri, int outputX, int outputY,
                              int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("output", smallUri);
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Closes this screen when a Logout event is delivered.
     */
    public void onEventMainThread(Logout logout) {
        finish();
    }

    @Override
    public void onResponce(String key, Object result) {
        // key is the endpoint path of the request that finished.
        switch (key) {
            case "core/mobi/imageUpload/ossSaveImages":
                ResultDO<List<BaseImageBO>> listResultDO = (ResultDO<List<BaseImageBO>>) result;
                // Only the first uploaded image's path becomes the new logo, and non-zero codes
                // are ignored.
                if (listResultDO.getCode() == 0) {
                    userMaps.put("logo", listResultDO.getResult().get(0).getPath());
                    update();
                }
                break;
            case "mobi/member/updateMember":
                ResultDO<Member> updateResult = (ResultDO<Member>) result;
                // On success the saved login data is replaced and the views are redrawn. The new
                // Member is then posted so other subscribers can refresh.
                if (updateResult.getCode() == 0) {
                    userBO = updateResult.getResult();
                    SharePerferenceUtils.getIns().saveOAuth(userBO);
                    setData();
                    EventBus.getDefault().post(updateResult.getResult());
                }
                break;
        }
    }

    @Override
    public void onFailure() {
    }
}
