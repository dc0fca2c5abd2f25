/*
 * Shows the details of one booking. onCreate reads the booking id passed as the "ResId" extra,
 * binds the views and calls getData, whose result comes back through onResponce or onFailure. A
 * successful response hands the ResDetailDto to initView, which fills the text views and the logo
 * and keeps the raw contact number in phoneNum for Call. The empty layout covers the screen until
 * a response arrives, and tapping it repeats the request.
 */
package com.valrerel.digitalcity.ui.book;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.common.utils.ToastUtils;
import de.hdodenhof.circleimageview.CircleImageView;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.digitalcity.entity.ResDetailDto;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;
import com.valrerel.digitalcity.utils.SpannalbeStringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BookDetailActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {


    @Bind(R.id.left_btn)
    ImageView leftBtn;
    @Bind(R.id.title_view)
    TextView titleView;
    @Bind(R.id.right_btn)
    ImageView rightBtn;
    @Bind(R.id.img_head)
    CircleImageView imgHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_member_id)
    TextView tvMemberId;
    @Bind(R.id.tv_order_num)
    TextView tvOrderNum;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_score)
    TextView tvScore;
    @Bind(R.id.tv_success)
    TextView tvSuccess;
    @Bind(R.id.img_book_call)
    ImageView imgBookCall;
    @Bind(R.id.ll_2)
    LinearLayout ll2;
    @Bind(R.id.tv_book_type)
    TextView tvBookType;
    @Bind(R.id.tv_book_num)
    TextView tvBookNum;
    @Bind(R.id.tv_book_time)
    TextView tvBookTime;
    @Bind(R.id.tv_book_statu)
    TextView tvBookStatu;
    @Bind(R.id.tv_remark)
    TextView tvRemark;
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;

    /**
     * Booking id taken from the launching intent and sent unchanged with each detail request.
     */
    private String resId="";
    /**
     * Set in onCreate from 80 dp through PixUtils.dip2px, and used for both sides of the logo
     * resize.
     */
    private int width;
    /**
     * Unmasked contact number from the last successful response. Call dials this number, while
     * tvPhone only ever shows the masked form.
     */
    private String phoneNum = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        width = PixUtils.dip2px(mContext, 80);
        setContentView(R.layout.activity_book_detail);
        ButterKnife.bind(this);
        titleView.setText("订单详情");
        // The key must match the one MyBookListFragment writes. If the extra is absent,
        // getStringExtra returns null and resId becomes null.
        resId= getIntent().getStringExtra("ResId");

        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        // The response handlers later move the layout from type 2 to type 4 on success or to type
        // 1 on failure.
        emptyLayout.setErrorType(2);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        getData();
    }

    void initView(ResDetailDto item)
    {
        // Picasso shows the default image while loading and on error, and resizes the logo to a
        // width-by-width square. A null or empty logo skips the network and sets the default image
        // directly.
        if (!TextUtils.isEmpty(item.getLogo())) {
            Picasso.with(mContext).load(item.getLogo()).placeholder(R.drawable.ic_default_image)
                    .error(R.drawable.ic_default_image).resize(width, width)
                    .into(imgHead);
        } else {
            imgHead.setImageResource(R.drawable.ic_default_image);
        }

        tvName.setText(""+item.getName());
        tvOrderNum.setText("已呼");
        // Example: an order count of 12 gives 已呼12单 with the 12 in red. A null count gives 已呼单,
        // because the "" prefix turns it into "null" and removeNull strips that.
        tvOrderNum.append(SpannalbeStringUtils.setTextColor(removeNull("" + item.getOrderNum()), Color.RED));
        tvOrderNum.append("单");

        phoneNum=item.getUserMobile();
        // Example: 13812345678 is shown as 1381****5678.
        tvPhone.setText("联系电话："+removeNull(""+phone2String(phoneNum)));

        tvScore.setText("积分:  ");
        tvScore.append(SpannalbeStringUtils.setTextColor(removeNull("" + item.getScore()), Color.parseColor("#FE7C46")));
        tvSuccess.setText("成功率:  ");
        tvSuccess.append(SpannalbeStringUtils.setTextColor(removeNull("" + item.getSuccessRate()), Color.parseColor("#FE7C46")));
        tvSuccess.append("%");

        tvBookType.setText(""+item.getResType().getName());
        tvBookNum.setText(removeNull(""+item.getNum())+"人一桌");
        tvBookTime.setText(removeNull(""+item.getReserveTime()));
        tvRemark.setText(removeNull(""+item.getMemo()));

        // Null and 0 both show 申请中. A status of 1 sets the success text, and 2 sets the refusal
        // text with the reason appended. Any other status leaves the text unchanged.
        if(item.getStatus()!=null&&item.getStatus()!=0)
        {
            if(item.getStatus()==1)
            {
                tvBookStatu.setText("恭喜您,预定成功！");
            }
            else if(item.getStatus()==2)
            {
                tvBookStatu.setText("很遗憾，预定失败！理由："+item.getRefuseReason());
            }
        }
        else
        {
            tvBookStatu.setText("申请中");
        }
    }
    /**
     * Removes every occurrence of "null", including inside longer text; for example, "nullable"
     * becomes "able".
     */
    String removeNull(String str)
    {
        return str.replace("null","");
    }

    private String string2dateString(String str) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date date;
        String result = "";
        try {
            date = sdf.parse(str);
            SimpleDateFormat shortFormat = new SimpleDateFormat("MM-dd HH:mm");
            result = shortFormat.format(date);

        } catch (Exception e) {


        }
        return result;
    }

    // Masks the middle digits of the phone number; returns "" if it is too short or null
    private String phone2String(String str) {
        String result = "";
        try {
            // With exactly seven characters the tail is empty, so 1234567 gives 1234****.
            String head = str.substring(0, 4);
            String tail = str.substring(7);
            result = head + "****" + tail;

        } catch (Exception e) {

        }
        return result;
    }


    void getData() {
        // The TypeToken makes the API layer parse a ResultDO wrapping one ResDetailDto, which is
        // the type onResponce casts to.
        ApiClient.getApiService().getBookDetail(resId, this, new TypeToken<ResultDO<ResDetailDto>>() {
        }.getType());
    }

    @OnClick(R.id.img_book_call)
    void Call() {
        // ACTION_CALL places the call directly instead of opening the dialer, and Android allows
        // this only when the app holds the CALL_PHONE permission.
        Intent phoneIntent = new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + phoneNum));
        startActivity(phoneIntent);
    }


    @Override
    public void onResponce(String key, Object obj) {
        if (!isFinished) {
            dissMissDialog();
            switch (key) {

                case "/mobi/res/getResDetail":
                    ResultDO<ResDetailDto> resDetailActyResultDO = (ResultDO<ResDetailDto>) obj;

                    // A code of zero is the only success case. Any other code puts the server's
                    // message on the empty layout.
                    if (resDetailActyResultDO.getCode() == 0) {
                        initView(resDetailActyResultDO.getResult());
                        emptyLayout.setErrorType(4);
                    } else {
                        emptyLayout.setErrorType(1);
                        emptyLayout.setErrorMessage(resDetailActyResultDO.getMessage());
                    }
                    break;

            }

        }
    }

    @Override
    public void onFailure() {
        if (!isFinished) {
            dissMissDialog();
            // A transport failure shows a toast, which a non-zero code does not. The empty
            // layout's click listener still allows a retry.
            ToastUtils.showToast(mContext, "操作失败！");
            emptyLayout.setErrorType(1);
        }
    }
}
