/*
 * Collects a review for one order, named by the orderId intent extra, made of three star ratings,
 * a level code, an anonymity flag, free text and up to six photos. Photos picked in
 * MultiImageSelectorActivity arrive in onActivityResult and are compressed on a worker thread that
 * rewrites mSelectPath in place. The handler then rebuilds dataSet for the grid. On submit, any
 * photos are uploaded first; the upload reply in onResponce fills netStr and only then calls
 * submitContent to post the review, and a successful review reply closes the screen.
 */
package com.valrerel.digitalcity.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.imageselector.MultiImageSelectorActivity;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.ImageUtils;
import com.valrerel.common.utils.StringUtils;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.common.widgets.explosionfield.ExplosionField;
import com.valrerel.common.widgets.gridview.NoScrollGridView;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.adapter.MakeCommentImageAdapter;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.entity.BaseImageBO;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;

import java.util.ArrayList;
import java.util.List;

public class MakeCommentActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

    /**
     * Grid items: the selected image paths in order, followed by a drawable id for the add-picture
     * tile, so a photo's index here matches its index in mSelectPath.
     */
    private List<Object> dataSet = new ArrayList<>();
    private MakeCommentImageAdapter commentImageAdapter;

    @Bind(R.id.dish_star)
    RatingBar dishStar;
    @Bind(R.id.service)
    RatingBar serviceStar;
    @Bind(R.id.enviroment)
    RatingBar enviromentStar;
    @Bind(R.id.images)
    NoScrollGridView noScrollGridView;
    @Bind(R.id.comment1)
    TextView comment1;
    @Bind(R.id.comment2)
    TextView comment2;
    @Bind(R.id.comment3)
    TextView comment3;
    @Bind(R.id.is_hide_name)
    CheckBox checkBox;
    @Bind(R.id.edit_text)
    EditText commentEditext;
    @Bind(R.id.score1)
    TextView score1;
    @Bind(R.id.score2)
    TextView score2;
    @Bind(R.id.score3)
    TextView score3;


    /**
     * Server paths from the upload reply; while null, submitContent sends an empty url string.
     */
    private List<String> netStr;
    private final int REQUEST_CODE_LICENCE = 1;
    /**
     * Local paths from the image picker, replaced in place by compressed copies in handleImages
     * and passed back to the picker as default_list.
     */
    private ArrayList<String> mSelectPath;
    private ExplosionField mExplosionField;

    private String orderId;

    /**
     * 1 while the anonymity box is checked, 0 otherwise; sent as the string "1" or "0".
     */
    private int isHide;//是否匿名点评

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_comments);
        ButterKnife.bind(this);

        //默认好评
        setCommentStar(5);

        mExplosionField = ExplosionField.attach2Window(this);
        // The grid starts with only the add-picture tile, so the first tap at position 0 opens the
        // picker.
        dataSet.add(R.drawable.ic_take_pic);
        commentImageAdapter = new MakeCommentImageAdapter(mContext, dataSet);
        noScrollGridView.setAdapter(commentImageAdapter);

        orderId = getIntent().getStringExtra("orderId");

        dishStar.setIsIndicator(false);
        serviceStar.setIsIndicator(false);
        enviromentStar.setIsIndicator(false);


        // One listener serves all three bars and tells them apart by view id.
        OnRatingBarChangeListener onRatingBarChangeListener = new OnRatingBarChangeListener();
        dishStar.setOnRatingBarChangeListener(onRatingBarChangeListener);
        serviceStar.setOnRatingBarChangeListener(onRatingBarChangeListener);
        enviromentStar.setOnRatingBarChangeListener(onRatingBarChangeListener);

        commentImageAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();

                if (v.getId() == R.id.delete_image) {
                    //删除图片
                    dataSet.remove(position);
                    // Removing the same index from both lists keeps them aligned; the guard skips
                    // mSelectPath when it is null or shorter than the position.
                    if (mSelectPath != null && position < mSelectPath.size()) {
                        mSelectPath.remove(position);
                    }
                    commentImageAdapter.notifyDataSetChanged();
                    // The view to animate is kept under a second tag key and shatters after the
                    // list has already changed.
                    View view = (View) v.getTag(R.id.action0);
                    mExplosionField.explode(view);
                } else {
                    // Only the last grid item, the add-picture tile, opens the picker; taps on
                    // photos do nothing here.
                    if (position == dataSet.size() - 1) {

                        //上传图片
                        intent = new Intent(mContext, MultiImageSelectorActivity.class);
                        // 开启拍照功能
                        intent.putExtra("show_camera", true);

                        // 允许选择多少照片
                        intent.putExtra("max_select_count", 6);
                        // 选择模式
                        intent.putExtra("select_count_mode", 1);
                        if (mSelectPath != null && mSelectPath.size() > 0)
                            intent.putExtra("default_list", mSelectPath);

                        startActivityForResult(intent, REQUEST_CODE_LICENCE);
                    }
                }

            }
        });

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isHide = 1;
                } else {
                    isHide = 0;
                }
            }
        });
    }


    /**
     * The tapped view's tag becomes commentLevel and only that view stays selected. The bars are
     * reset by level: "3" gives 5 stars, "2" gives 4, "1" gives 3. Any other tag still changes
     * commentLevel but leaves the ratings as they were.
     */
    public void exstras(View v) {
        commentLevel = (String) v.getTag();
        comment1.setSelected(false);
        comment2.setSelected(false);
        comment3.setSelected(false);
        v.setSelected(true);
        switch (commentLevel) {
            case "3":
                setCommentStar(5);
                break;
            case "2":
                setCommentStar(4);
                break;
            case "1":
                setCommentStar(3);
                break;
        }

    }

    /**
     * Sets all three bars to the same whole-star value and writes that number into each score
     * label, e.g. 4 shows "4".
     */
    private void setCommentStar(int star) {
        dishStar.setRating(star);
        score1.setText(String.valueOf(star));

        serviceStar.setRating(star);
        score2.setText(String.valueOf(star));

        enviromentStar.setRating(star);
        score3.setText(String.valueOf(star));

    }


    @OnClick(R.id.submit_button)
    void submitComment() {

        // With photos, upload first and let onResponce continue to submitContent; otherwise post
        // at once with an empty url string.
        if (mSelectPath != null && mSelectPath.size() > 0) {
            ApiClient.getApiService().upload(mSelectPath, this, new TypeToken<ResultDO<List<BaseImageBO>>>() {
            }.getType());
        } else {
            submitContent();
        }

    }

    /**
     * Level code sent with the review; "3" matches the five-star default set in onCreate.
     */
    private String commentLevel = "3";

    private void submitContent() {
        String commentContent = commentEditext.getText().toString();

        String urls;
        if (netStr == null) {
            urls = "";
        } else {
            urls = StringUtils.listToString(netStr);
        }
        // Ratings are sent as float strings, so 4.5f becomes "4.5" and 5f becomes "5.0".
        ApiClient.getApiService().doComment(orderId, commentLevel, String.valueOf(isHide), String.valueOf(dishStar.getRating()), String.valueOf(serviceStar.getRating()), String.valueOf(enviromentStar.getRating()), commentContent, urls, this, new TypeToken<ResultDO>() {
        }.getType());
    }


    @Override
    public void onFailure() {

    }

    @Override
    public void onResponce(String tag, Object response) {
        switch (tag) {
            // On code 0, the returned paths are collected in order into netStr before the review
            // is posted; any other code stops here and nothing is posted.
            case "core/mobi/imageUpload/ossSaveImages":

                ResultDO<List<BaseImageBO>> imageResultDO = (ResultDO) response;

                if (imageResultDO.getCode() == 0) {
                    //拼接图片地址
                    netStr = new ArrayList<String>();
                    for (BaseImageBO baseImageBO : imageResultDO.getResult()) {
                        netStr.add(baseImageBO.getPath());
                    }
                    submitContent();
                }
                break;
            // Only code 0 shows the success toast and closes the activity.
            case "mobi/comment/comment":
                ResultDO resultDO = (ResultDO) response;
                if (resultDO.getCode() == 0) {
                    ToastUtils.showToast(mContext, "评价成功");
                    finish();
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker is ignored and the current selection stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_LICENCE:
                    // The loading dialog stays up until the worker thread's message reaches the
                    // handler.
                    mSelectPath = data.getStringArrayListExtra("select_result");
                    showLoadingDialog(0);
                    handleImages();
                    break;
            }
        }
    }


    /**
     * The handler belongs to the thread that creates the activity, so handleMessage runs there and
     * may touch the grid and the dialog after compression ends.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showImages();
            dissMissDialog();
        }
    };

    /**
     * Rebuilds the grid from mSelectPath; two photos give [path0, path1, tile].
     */
    private void showImages() {
        dataSet.clear();
        dataSet.addAll(mSelectPath);
        dataSet.add(R.drawable.ic_take_pic);
        commentImageAdapter.notifyDataSetChanged();
    }

    /**
     * Compresses each selected image off the main thread, overwriting each entry with ImageUtils'
     * result, then posts an empty message so the handler refreshes the grid and dismisses the
     * dialog.
     */
    private void handleImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mSelectPath.size(); i++) {
                    mSelectPath.set(i, ImageUtils.getCompressImagePath(mSelectPath.get(i)));
                }
                handler.sendEmptyMessage(0);
            }
        }).start();
    }

    /**
     * Updates the label of whichever bar moved with the rating rounded to one decimal: 4.25 gives
     * round(42.5) = 43, which shows "4.3".
     */
    private class OnRatingBarChangeListener implements RatingBar.OnRatingBarChangeListener {
        @Override
        public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

            //分数保留一位小数
            float roundedRating = Math.round(rating * 10.0F) / 10.0F;
            // Bars other than the three known ids fall through with no change.
            switch (ratingBar.getId()) {
                case R.id.dish_star:
                    dishStar.setRating(rating);
                    score1.setText(String.valueOf(roundedRating));
                    break;
                case R.id.service:
                    serviceStar.setRating(rating);
                    score2.setText(String.valueOf(roundedRating));
                    break;
                case R.id.enviroment:
                    enviromentStar.setRating(rating);
                    score3.setText(String.valueOf(roundedRating));
                    break;


            }

        }


    }

}
