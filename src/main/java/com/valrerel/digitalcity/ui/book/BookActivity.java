/*
 * Runs a booking form for one shop. The shop id taken from the intent loads the room types into a
 * spinner. The user then picks a day and a time, a party size, a gender, a name, and a phone
 * number with an SMS code, and may type or record a note before submit sends a reserve request.
 * Every network reply comes back through onResponce, keyed by request path, or through onFailure,
 * and both do nothing while isFinished is set. The date labels and the default time are filled
 * only after the room types arrive, when initView runs. Voice notes come from a press-and-hold
 * touch listener, with the recorder's handler stepping the mic animation.
 */
package com.valrerel.digitalcity.ui.book;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrerel.common.widgets.pickerview.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.DeviceUtils;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.common.widgets.ClearEditText;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.common.widgets.pickerview.adapter.ArrayWheelAdapter;
import com.valrerel.common.widgets.pickerview.lib.WheelView;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.adapter.SPRoomAdapter;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.base.BaseApplication;
import com.valrerel.digitalcity.entity.DCRoomType;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;
import com.valrerel.digitalcity.utils.DialogUtil;
import com.valrerel.digitalcity.utils.FileUtils;
import com.valrerel.digitalcity.voice.VoicePlayClickListener;
import com.valrerel.digitalcity.voice.VoiceRecorder;
import com.valrerel.digitalcity.widgets.MyScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 一键预定页面
 */
public class BookActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface, OnClickListener {
    //预定日期
    @Bind(R.id.tv_date_1)
    TextView tvDate1;
    @Bind(R.id.tv_date_2)
    TextView tvDate2;
    @Bind(R.id.tv_date_3)
    TextView tvDate3;
    /**
     * submit sends whatever text this shows. initView sets it to today's date and time, the
     * half-hour wheel sets it to the day plus a slot, and the full picker sets it from the ll4
     * cell.
     */
    @Bind(R.id.tv_time_selected)
    TextView tvTimeSelected;

     /*

        一键预定整体布局
     */
    @Bind(R.id.left_btn)
    ImageView leftBtn;
    @Bind(R.id.title_view)
    TextView titleView;
    /**
     * ResetBackground and Selected style each date cell through its children: child 0 and child 1
     * for cells 0 to 2, and only child 1 for ll4.
     */
    @Bind(R.id.ll_1)
    LinearLayout ll1;
    @Bind(R.id.ll_2)
    LinearLayout ll2;
    @Bind(R.id.ll_3)
    LinearLayout ll3;
    @Bind(R.id.ll_4)
    LinearLayout ll4;
    /**
     * submit maps the checked button to a party size of 2, 4, 6 or 8, or to otherNum for the fifth
     * button.
     */
    @Bind(R.id.rdg_num)
    RadioGroup rdgNum;
    @Bind(R.id.rdg_sex)
    RadioGroup rdgSex;
    /**
     * submit sends this spinner's getSelectedItemId as the resource type, so the ids come from
     * SPRoomAdapter.
     */
    @Bind(R.id.sp_type_room)
    Spinner spTypeRoom;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_code)
    EditText etCode;
    /**
     * changeMode shows either this field or the hold-to-talk label requestRecorder, never both.
     */
    @Bind(R.id.et_remark)
    ClearEditText etRemark;
    @Bind(R.id.btn_next)
    Button btnNext;
    /**
     * Set to 2 before each room-type request and to 4 once the room types arrive. onFailure reads
     * the state back and sets 1 only while it is not 4.
     */
    @Bind(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @Bind(R.id.tv_getcode)
    TextView tvGetCode;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.changeMode)
    ImageView ImgChangeMode;

    // 语音聊天按钮
    @Bind(R.id.scrollView)
    MyScrollView scrollView;
    /**
     * handleMessage sets this image to one of the micImages frames.
     */
    @Bind(R.id.mic_image)
    ImageView micImage;
    /**
     * Shown while a recording is in progress and hidden on release, on cancel, or when the start
     * fails.
     */
    @Bind(R.id.recording_container)
    View recordingContainer;
    @Bind(R.id.tv_speek)
    TextView requestRecorder;
    @Bind(R.id.recording_hint)
    TextView recordingHint;
    @Bind(R.id.recorder_voice)
    ImageView recordedVoice;

    //商家ID
    String shopId="";
    //所有房间
    ArrayList<DCRoomType> rooms=new ArrayList<>();
    // 需求类型房间的适配器
    SPRoomAdapter spAdapter;
    //选择其他人数
    String otherNum = "2";
    //日期的Layout
    LinearLayout[] lls;
    //上一次点击的日期Layout
    int lastDatePosition = 0;
    // 上次点击的人数位置
    int lastNumPosition = 0;

    //需求语音处理
    private Drawable[] micImages;// 话筒图片数组
    /**
     * Passed on as the categoryId extra to BookSuccessActivity after a successful booking.
     */
    String catID;
    private VoiceRecorder voiceRecorder;
    /**
     * Picked once in initVoice, so every recording on this screen is started with the same name.
     */
    private String recorderFile;// 录音文件名
    /**
     * A dim-screen lock, acquired on press and released on each path that ends the press.
     */
    private PowerManager.WakeLock wakeLock;
    private VoicePlayClickListener voicePlayClickListener;
    /**
     * setContentView must come before ButterKnife.bind, and bind must come before any field access
     * below. The adapter is attached before getRoomType, so the reply can refill rooms in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);
        ButterKnife.bind(this);
        // Built after bind because the fields are null before it. The array index matches the type
        // argument of ResetBackground and Selected and the value of lastDatePosition.
        lls = new LinearLayout[]{ll1,ll2,ll3,ll4};
        shopId=getIntent().getStringExtra("ShopId");
        catID=getIntent().getStringExtra("categoryId");
        //初始化错误页面
        emptyLayout.setErrorType(2);
        // Tapping the error page puts it back in state 2 and retries the room-type request.
        emptyLayout.setOnLayoutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                emptyLayout.setErrorType(2);
                getRoomType();
            }
        });

        titleView.setText("一键预定");
        leftBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //房间适配器
        spAdapter=new SPRoomAdapter(rooms,mContext);
        spTypeRoom.setAdapter(spAdapter);
        getRoomType();
        //初始化语音功能
        initVoice();
    }

    /**
     * 播放录制的语音
     */
    @OnClick(R.id.recorder_voice)
    void playVoice() {
        // Goes through the static VoicePlayClickListener.currentPlayListener, not the
        // voicePlayClickListener field, with the path the recorder reports.
        VoicePlayClickListener.currentPlayListener.playVoice(voiceRecorder.getVoiceFilePath());
    }

    /**
     * 点击切换语音和文字需求
     */
    @OnClick(R.id.changeMode)
    void changeMode() {
        // The label's visibility decides the mode. In voice mode the icon shows a keyboard, in
        // text mode a voice icon.
        if(requestRecorder.getVisibility()==View.VISIBLE) {
            requestRecorder.setVisibility(View.GONE);
            etRemark.setVisibility(View.VISIBLE);
            ImgChangeMode.setImageResource(R.drawable.request_voice);
        } else {
            requestRecorder.setVisibility(View.VISIBLE);
            etRemark.setVisibility(View.GONE);
            ImgChangeMode.setImageResource(R.drawable.icon_keyboard);
        }
    }

    /**
     * The recorder gets micImageHandler, so its messages select a frame by msg.what. That value
     * must stay within 0 to 13, the 14 indexes of micImages.
     */
    private void initVoice() {
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(
                PowerManager.SCREEN_DIM_WAKE_LOCK, "city");
        // micImageHandler is a field initializer, so it already exists when onCreate reaches this
        // line, even though it is declared further down.
        voiceRecorder = new VoiceRecorder(micImageHandler);
        recorderFile = FileUtils.getRandomFileName();
        requestRecorder.setOnTouchListener(new PressToSpeakListen());
        micImages = new Drawable[] { getResources().getDrawable(R.drawable.record_animate_01),
                getResources().getDrawable(R.drawable.record_animate_02), getResources().getDrawable(R.drawable.record_animate_03),
                getResources().getDrawable(R.drawable.record_animate_04), getResources().getDrawable(R.drawable.record_animate_05),
                getResources().getDrawable(R.drawable.record_animate_06), getResources().getDrawable(R.drawable.record_animate_07),
                getResources().getDrawable(R.drawable.record_animate_08), getResources().getDrawable(R.drawable.record_animate_09),
                getResources().getDrawable(R.drawable.record_animate_10), getResources().getDrawable(R.drawable.record_animate_11),
                getResources().getDrawable(R.drawable.record_animate_12), getResources().getDrawable(R.drawable.record_animate_13),
                getResources().getDrawable(R.drawable.record_animate_14), };
    }
    /**
     * 按住说话listener
     *
     */
    class PressToSpeakListen implements View.OnTouchListener {
        /**
         * Returning true from ACTION_DOWN keeps the rest of the gesture coming to this listener.
         * Returning false gives the gesture up, so no ACTION_UP follows.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // This is paired with closeChilidMove on ACTION_UP, on a cancelled gesture and
                    // where ACTION_DOWN gives the gesture up.
                    scrollView.openChilidMove();
                    // Without external storage there is nowhere to record to, so scrolling is
                    // handed back at once and the press is refused.
                    if (!DeviceUtils.isExitsSdcard()) {
                        String sdcardHint = getResources().getString(R.string.Send_voice_need_sdcard_support);
                        Toast.makeText(mContext, sdcardHint, Toast.LENGTH_SHORT).show();
                        scrollView.closeChilidMove();
                        return false;
                    }

                    try {
                        v.setPressed(true);
                        wakeLock.acquire();
                        // Any playback in progress is stopped first, so playing and recording
                        // don't run at the same time.
                        if (VoicePlayClickListener.isPlaying) {
                            VoicePlayClickListener.currentPlayListener.stopPlayVoice();
                        }
                        recordingContainer.setVisibility(View.VISIBLE);
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                        voiceRecorder.startRecording(recorderFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                        v.setPressed(false);
                        if (wakeLock.isHeld()) {
                            wakeLock.release();
                        }
                        if (voiceRecorder != null) {
                            voiceRecorder.discardRecording();
                        }
                        recordingContainer.setVisibility(View.INVISIBLE);
                        scrollView.closeChilidMove();
                        Toast.makeText(mContext, "录音失败", Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    return true;
                case MotionEvent.ACTION_MOVE: {
                    // getY is relative to the label, so a negative value means the finger has slid
                    // above its top edge. At y = -20 the hint switches to release-to-cancel; back
                    // at y = 5 it returns to move-up-to-cancel.
                    if (event.getY() < 0) {
                        recordingHint.setText(getString(R.string.release_to_cancel));
                        recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                    } else {
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    }
                    return true;
                }
                case MotionEvent.ACTION_UP:
                    scrollView.closeChilidMove();
                    v.setPressed(false);
                    recordingContainer.setVisibility(View.INVISIBLE);
                    if (wakeLock.isHeld()) {
                        wakeLock.release();
                    }
                    // The same above-the-edge test as in ACTION_MOVE decides at release whether
                    // the take is dropped.
                    if (event.getY() < 0) {
                        // discard the recorded audio.
                        voiceRecorder.discardRecording();
                    } else {
                        // stop recording and prepare playback of the voice file
                        String noPermissionHint = getResources().getString(R.string.Recording_without_permission);
                        String tooShortHint = getResources().getString(R.string.The_recording_time_is_too_short);
                        try {
                            // The returned length chooses the outcome. Above 0 keeps the take,
                            // -1011 reports missing permission, and anything else (for example 0)
                            // reports a take that is too short and hides recordedVoice.
                            int length = voiceRecorder.stopRecoding();
                            if (length > 0) {
                                recordedVoice.setVisibility(View.VISIBLE);
                                // A new player is built for this take's file and the recordedVoice
                                // image, replacing the one from the previous take.
                                voicePlayClickListener=new VoicePlayClickListener(voiceRecorder.getVoiceFilePath(), recordedVoice, BookActivity.this);
                            } else if (length == -1011) {
                                Toast.makeText(getApplicationContext(), noPermissionHint, Toast.LENGTH_SHORT).show();
                                recordedVoice.setVisibility(View.INVISIBLE);
                            } else {
                                Toast.makeText(getApplicationContext(), tooShortHint, Toast.LENGTH_SHORT).show();
                                recordedVoice.setVisibility(View.INVISIBLE);
                            }
                        } catch (Exception e) {
                            // A failing stop is only logged, and recordedVoice keeps the
                            // visibility it had before.
                            e.printStackTrace();
                        }

                    }
                    return true;
                // Any other action, such as ACTION_CANCEL, discards the recording, hides the
                // overlay, gives the scrolling and the wake lock back and consumes nothing.
                default:
                    scrollView.closeChilidMove();
                    recordingContainer.setVisibility(View.INVISIBLE);
                    if (wakeLock.isHeld()) {
                        wakeLock.release();
                    }
                    if (voiceRecorder != null) {
                        voiceRecorder.discardRecording();
                    }
                    return false;
            }
        }
    }
    /**
     * A Handler made without a Looper uses the looper of the thread that creates the activity, so
     * handleMessage runs on the UI thread and may touch micImage.
     */
    private Handler micImageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // 切换msg切换图片
            micImage.setImageDrawable(micImages[msg.what]);
        }
    };

    /**
     * 获取手机验证码
     */
    @OnClick(R.id.tv_getcode)
    void getCode() {
        // The countdown is 60 s with 1 s ticks, and the label shows whole seconds left: 59000 ms
        // gives "59s". The label is disabled until onFinish re-enables it. It runs only when the
        // number has the 11 characters that getVarification sends a code for.
        CountDownTimer timer = new CountDownTimer(60000, 1000) {

            // Like onFinish, it leaves the views alone once isFinished is set.
            @Override
            public void onTick(long millisUntilFinished) {
                if(!isFinished) {
                    // Integer division drops the fraction, so 1500 ms left shows "1s".
                    tvGetCode.setText((millisUntilFinished / 1000) + "s");
                    tvGetCode.setTextColor(Color.parseColor("#66000000"));
                    tvGetCode.setEnabled(false);
                }
            }

            @Override
            public void onFinish() {
                if(!isFinished) {
                    tvGetCode.setText("点击获取");
                    tvGetCode.setTextColor(Color.parseColor("#2d9af5"));
                    tvGetCode.setEnabled(true);
                }
            }
        };
        // The timer starts before the request is sent and keeps running whether or not the send
        // succeeds. getVarification repeats the length check and shows the toast for a bad number.
        if (etPhone.getText().length() == 11) timer.start();
        getVarification();
    }
    /**
     * Only the length is checked, not whether the text is all digits. The reply is handled in the
     * send-code case of onResponce.
     */
    void getVarification() {
        String phone=etPhone.getText().toString();
        if(phone.length()!=11) ToastUtils.showToast(mContext,"手机号不正确！");
        else ApiClient.getApiService().getValidateCode(phone, this, new TypeToken<ResultDO>() {
        }.getType());
    }
    //设置日期Layout的点击事件
    @OnClick({R.id.ll_1,R.id.ll_2,  R.id.ll_3,R.id.ll_4})
    @Override
    public void onClick(View v) {
        // All four cells are reset first, so only the tapped one ends up highlighted.
        ResetBackground(ll1,0);
        ResetBackground(ll2,1);
        ResetBackground(ll3, 2);
        ResetBackground(ll4, 3);
        // add is the day offset from today: ll_2 gives tomorrow and ll_3 the day after.
        int add = 0;
        switch (v.getId()) {
            case R.id.ll_1:
                Selected(ll1,0);
                lastDatePosition =0;
                add = 0;
                break;
            case R.id.ll_2:
                Selected(ll2,1);
                lastDatePosition =1;
                add = 1;
                break;
            case R.id.ll_3:
                Selected(ll3, 2);
                lastDatePosition =2;
                add = 2;
                break;
            case R.id.ll_4:
                Selected(ll4, 3);
                lastDatePosition =3;
                // ll4 opens the full date-and-time picker in place of the slot wheel and returns
                // before any date is computed.
                showOtherTime();
                return;
        }
        // The chosen day is formatted as yyyy-MM-dd and becomes both the dialog title and the
        // prefix of the picked time.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE,add);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(calendar.getTime());
        showTimeDialog(date,getTimes());
    }
    /**
     * Kept in a field so onKeyDown can close it.
     */
    TimePickerView picker;
    /**
     * Back while the picker is showing closes only the picker and consumes the key. Any other key,
     * or back with no picker showing, goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isexit = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && picker != null && picker.isShowing()) {
            picker.dismiss();
            isexit = false;
        }
        return isexit ? super.onKeyDown(keyCode, event) : false;
    }
    //日期时间选择框
    void showOtherTime() {
        // A new picker is made on each tap. It starts at the current time and does not wrap
        // around.
        picker=new TimePickerView(mContext, TimePickerView.Type.ALL);
        picker.setTime(new Date());
        picker.setCyclic(false);
        picker.setTitle("选择时间");
        picker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Same yyyy-MM-dd HH:mm format that initView uses, written straight into
                // tvTimeSelected.
                SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
                tvTimeSelected.setText(sdf.format(date));
            }
        });
        picker.show();
    }
    /**
     * The wheel index is kept across dialogs and across days, so a reopened wheel starts at the
     * last confirmed slot. Only the confirm button updates it.
     */
    int SelectPosition = 0;
    // 显示日期时间选择Dialog
    void showTimeDialog(final String day,final ArrayList<String> data) {
        DialogUtil.show(mContext, R.layout.dialog_select_time, new DialogUtil.DialogCallBack() {
            @Override
            public void onViewClick(View v) {
                Button btnSure = v.findViewById(R.id.btn_sure);
                Button btncancel = v.findViewById(R.id.btn_cancel);
                final WheelView wheelView = v.findViewById(R.id.wheel);
                final ArrayWheelAdapter adapter = new ArrayWheelAdapter(data);
                TextView title = v.findViewById(R.id.tv_title);
                title.setText(day);
                wheelView.setAdapter(adapter);
                // The position stored from the last confirm is applied here, after the adapter is
                // set.
                wheelView.setCurrentItem(SelectPosition);
                btnSure.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismiss();
                        SelectPosition = wheelView.getCurrentItem();
                        // The day plus a space plus the slot text; index 1 of getTimes gives the
                        // day followed by "06:30".
                        String date = day + " " + adapter.getItem(wheelView.getCurrentItem()).toString();
                        tvTimeSelected.setText(date);
                    }
                });
                btncancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismiss();
                        // Reapplies the reset and the highlight to the cell at lastDatePosition,
                        // which onClick has already set to the tapped cell.
                        ResetBackground(lls[lastDatePosition], lastDatePosition);
                        Selected(lls[lastDatePosition], lastDatePosition);
                    }
                });
            }
        });
    }
    // 获取时间段
    ArrayList<String> getTimes() {
        // Hours 6 to 21 each give two entries, 32 in total, from "06:00" at index 0 to "21:30" at
        // index 31. %02d pads 6 to "06".
        ArrayList<String> data = new ArrayList<>();
        for (int i = 6; i < 22; i++) {
            String str = String.format("%02d", i);
            data.add(str + ":00");
            data.add(str + ":30");
        }
        return data;
    }
    //重置日期对应Layout的背景
    void ResetBackground(LinearLayout ll, int type) {
        // Type 3 (ll4) skips child 0, and only child 1 is recoloured.
        if(type != 3) {
            ((TextView)ll.getChildAt(0)).setTextColor(Color.parseColor("#666666"));
        }
        ((TextView)ll.getChildAt(1)).setTextColor(Color.parseColor("#333333"));
        ll.setBackgroundColor(Color.parseColor("#ffffff"));
    }
    //选中日期对应Layout的背景
    void Selected(LinearLayout ll, int type) {
        // Same child layout rule as ResetBackground; the highlight uses the bg_selected drawable
        // in place of a plain colour.
        if(type != 3) {
            ((TextView)ll.getChildAt(0)).setTextColor(Color.parseColor("#2d9af5"));
        }
        ((TextView)ll.getChildAt(1)).setTextColor(Color.parseColor("#2d9af5"));
        ll.setBackgroundResource(R.drawable.bg_selected);
    }
    /**
     * The TypeToken tells the service to read the reply as a ResultDO holding a list of
     * DCRoomType, which the getResTypes case of onResponce then casts to.
     */
    void getRoomType() {
        ApiClient.getApiService().getResTypes(shopId, this, new TypeToken<ResultDO<List<DCRoomType>>>(){}.getType());
    }

    @OnClick(R.id.btn_next)
    void submit() {
        // The login id is turned into a string by concatenation.
        String  userId =  BaseApplication.getInstance().getLoginUserId() + "";
        String reserTime = tvTimeSelected.getText().toString();
        // Stays "2" when no listed button is checked.
        String resNum = "2";
        switch (rdgNum.getCheckedRadioButtonId()) {
            case R.id.rdo_num_1: resNum = "2";break;
            case R.id.rdo_num_2: resNum = "4";break;
            case R.id.rdo_num_3: resNum = "6";break;
            case R.id.rdo_num_4: resNum = "8";break;
            // otherNum is "2" until the other-number dialog stores a non-empty entry.
            case R.id.rdo_num_5: resNum = otherNum;break;
        }
        String res_name = etName.getText().toString();
        String resourceType = spTypeRoom.getSelectedItemId() + "";
        String phone = etPhone.getText().toString();
        String validate = etCode.getText().toString();
        // Stays "0" unless sex_1 is checked.
        String gender = "0";
        switch (rdgSex.getCheckedRadioButtonId()) {
            case R.id.sex_1:    //返回 1/ 先生
                gender = "1";
                break;
            case R.id.sex_0:  // 返回 0/女士
                gender = "0";
                break;
        }
        String requirement = etRemark.getText().toString();
        String contentVoice = "";
        // Only name, phone and code are checked for emptiness. The time, party size and remark are
        // sent as they are.
        if(TextUtils.isEmpty(res_name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(validate)) {
            ToastUtils.showToast(mContext, "请检查姓名，手机号， 验证码是否填写！");
        }else
        ApiClient.getApiService().reserve(shopId, userId,  reserTime, resNum, res_name,resourceType,phone,validate,gender,requirement,contentVoice, this, new TypeToken<ResultDO>(){}.getType());
    }
    // 显示其他人数Dialog
    void showOtherNum() {
        // Reuses the dialog_refuse layout with a new hint and title. The phone input type gives a
        // numeric keypad, but the text is not checked to be a number.
        DialogUtil.showDialog(mContext, R.layout.dialog_refuse, new DialogUtil.DialogCallBack() {
            @Override
            public void onViewClick(View v) {
                final EditText content = v.findViewById(R.id.et_content);
                content.setHint("请输入人数！");
                content.setInputType(InputType.TYPE_CLASS_PHONE);
                TextView tvCancel = v.findViewById(R.id.tv_cancel);
                TextView tvTitle = v.findViewById(R.id.tv_title);
                TextView tvSure = v.findViewById(R.id.tv_sure);
                tvCancel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtil.dismiss();
                    }
                });
                tvTitle.setText("请输入人数");
                tvSure.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the check. An empty entry shows a toast, leaves
                        // otherNum unchanged and leaves the fifth button checked.
                        DialogUtil.dismiss();
                        String txt=content.getText().toString();
                        if(TextUtils.isEmpty(txt))ToastUtils.showToast(mContext,"请输入人数！");
                        else {
                            otherNum =txt;
                        }
                    }
                });
            }
        });
    }

    /**
     * Runs after each successful room-type load. It labels the three day cells as MM月dd号 for
     * today, tomorrow and the day after, and sets the default time.
     */
    void initView() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd号");
        tvDate1.setText(sdf.format(calendar.getTime()));
        calendar.add(Calendar.DATE,1);
        tvDate2.setText(sdf.format(calendar.getTime()));
        calendar.add(Calendar.DATE,1);
        tvDate3.setText(sdf.format(calendar.getTime()));
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Two days back returns the calendar to today, keeping the current time of day.
        calendar.add(Calendar.DATE,-2);
        tvTimeSelected.setText(timeFormat.format(calendar.getTime()));
        // onCheckedChanged fires only when the checked button changes, so to enter the count again
        // the user must first pick another option and then the fifth one.
        rdgNum.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.rdo_num_5) showOtherNum();
            }
        });
    }

    @Override
    public void onResponce(String key, Object result) {
        // All replies are ignored once isFinished is set, including the progress dialog.
        if(!isFinished) {
            dissMissDialog();
            switch (key) {
                case "/mobi/res/getResTypes":
                    // The cast matches the TypeToken that getRoomType passed for this request.
                    ResultDO<List<DCRoomType>> res=(ResultDO<List<DCRoomType>>) result;
                    if(res.getCode()==0) {
                        // This refills rooms, which is the same list the spinner adapter was
                        // built on. The list must be mutated in place and never replaced, or the
                        // adapter stops seeing the data.
                        rooms.clear();
                        rooms.addAll(res.getResult());
                        spAdapter.notifyDataSetChanged();
                        // State 4 marks the room types as loaded; onFailure uses it to keep the
                        // form up.
                        emptyLayout.setErrorType(4);
                        initView();
                    }
                    break;
                // A send-code reply only shows a toast. A failure adds the server's message.
                case "mobi/member/sendCode":
                    ResultDO codeResult=(ResultDO)result;
                    if(codeResult.getCode()==0)ToastUtils.showToast(mContext, "发送成功！");
                    else ToastUtils.showToast(mContext, "发送失败！" + codeResult.getMessage());
                    break;
                case "/mobi/res/reserve":
                    ResultDO reserveResult = (ResultDO) result;
                    if(reserveResult.getCode() == 0) {
                        ToastUtils.showToast(mContext, "预定成功！！");
                        // intent is a field not declared in this class; it carries catID to the
                        // success screen.
                        intent=new Intent(mContext,BookSuccessActivity.class);
                        intent.putExtra("categoryId",catID);
                        startActivity(intent);
                        // finish takes this form off the back stack, so going back from the
                        // success screen does not return to it.
                        finish();
                    } else ToastUtils.showToast(mContext, "预定失败！" + reserveResult.getMessage());
                    break;
            }
        }
    }

    @Override
    public void onFailure() {
        if(!isFinished) {
            dissMissDialog();
            // The error page stands for the room types only; once they are shown (state 4), a
            // failed code or booking leaves the form as it is.
            if (emptyLayout.getErrorState() != 4) emptyLayout.setErrorType(1);
            ToastUtils.showToast(mContext, "操作失败！请检查网络情况！");
        }
    }
}
