/*
 * Lets the user fill in a dining call request and send it to the server: location, call distance,
 * party type, cuisine categories, price level, diners, tables, private room, required dishes and
 * arrival time. onCreate binds the views, sets up voice recording and the pickers, and then asks
 * the server for the required-dish list and the category list. onResponce stores those replies in
 * the fields the pickers read, and it opens the success screen when an order comes back. Each
 * picker or dialog writes one field, and callNow reads them all, checks the required ones in order
 * and calls makeCallOrder. A press-and-hold touch listener drives VoiceRecorder, holds a wake lock
 * while recording, and keeps a clip that can be played back.
 */
package com.valrerel.digitalcity.ui.call;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.valrerel.common.imageselector.utils.FileUtils;
import com.valrerel.common.model.ResultDO;
import com.valrerel.common.utils.DeviceUtils;
import com.valrerel.common.utils.PixUtils;
import com.valrerel.common.utils.StringUtils;
import com.valrerel.common.utils.ToastUtils;
import com.valrerel.common.widgets.pickerview.TimePickerView;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.adapter.CategoryAdapter;
import com.valrerel.digitalcity.adapter.ChildCategoryAdapter;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.entity.BasicNameValuePaire;
import com.valrerel.digitalcity.entity.Category;
import com.valrerel.digitalcity.entity.Order;
import com.valrerel.digitalcity.http.ApiClient;
import com.valrerel.digitalcity.http.ApiServiceImpl;
import com.valrerel.digitalcity.ui.common.BaiduMapActivity;
import com.valrerel.digitalcity.utils.SharePerferenceUtils;
import com.valrerel.digitalcity.voice.VoicePlayClickListener;
import com.valrerel.digitalcity.voice.VoiceRecorder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implementing HttpResponseInterface lets ApiServiceImpl report back through onResponce and
 * onFailure for every request that passes this activity as its callback.
 */
public class EntertainActivity extends BaseActivity implements ApiServiceImpl.HttpResponseInterface {

    @Bind(R.id.location_address)
    TextView locationAddress;
    @Bind(R.id.title_view)
    TextView titleView;
    @Bind(R.id.food_category)
    TextView foodCategory;
    @Bind(R.id.mic_image)
    ImageView micImage;
    @Bind(R.id.recording_container)
    View recordingContainer;
    @Bind(R.id.request_voice)
    ImageView requestRecorder;
    @Bind(R.id.recording_hint)
    TextView recordingHint;
    @Bind(R.id.recorder_voice)
    ImageView recordedVoice;
    @Bind(R.id.category)
    TextView eatCategory;
    @Bind(R.id.location_distance)
    TextView locationDistance;
    @Bind(R.id.money_pre)
    TextView moneyPreperson;
    @Bind(R.id.check_box)
    CheckBox checkBox;
    @Bind(R.id.arrive_time)
    TextView arriveTime;
    @Bind(R.id.person)     //就餐人数
    EditText personNumber;
    @Bind(R.id.desk_number)
    EditText deskNumber;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.nessary_dish)
    LinearLayout nessaryDish;
    @Bind(R.id.category_layout)
    LinearLayout categoryLayout;
    @Bind(R.id.ness_dish_value)
    TextView nessDishValue;
    private Button cancleButton;
    private Button confirmButton;
    private ListView parentListView;
    private ListView childListView;
    /**
     * categoryWindow stays null until the first showCategoryDialog call, and onResponce checks it
     * to tell whether an open popup's lists still need adapters.
     */
    private PopupWindow categoryWindow;

    /**
     * The random name is chosen once in initVoice, so every recording made on this screen is
     * written under the same name.
     */
    private String recorderFile;
    private PowerManager.WakeLock wakeLock;
    private VoiceRecorder voiceRecorder;
    /**
     * Holds fourteen frames, indexed by the what of messages from the recorder, so what must lie
     * in 0 to 13.
     */
    private Drawable[] micImages;

    private String address;
    private String latitude;
    private String longitude;
    /**
     * Null until a time is picked in pvTime; callNow refuses to send while it is empty.
     */
    private String arriveTimeStr;
    private VoicePlayClickListener voicePlayClickListener;

    private String parentCategoryName; //选择的父类型名称
    private String parentCategoryId; //选择的父类型ID
    private boolean isNeedBox;//是否需要包厢
    private String essential;//必备菜
    /**
     * This default is sent unchanged if the distance picker is never used.
     */
    private String distance = "100";//呼叫距离
    private String catCallId;//呼叫类型ID
    /**
     * The default of "1" lets callNow's price check pass without a pick.
     */
    private String collLevel = "1";//人均价位
    private String personNum;
    private String tableNum;
    private String callId;
    /**
     * Parent categories from the category reply; null until that reply arrives, and replaced by a
     * new list on each reply.
     */
    private List<Category> category;

    private CategoryAdapter categoryAdapter;
    private ChildCategoryAdapter childCategoryAdapter;
    /**
     * This one list object is handed to ChildCategoryAdapter, so its contents are swapped in
     * place, never reassigned, and the adapter sees them after notifyDataSetChanged.
     */
    private List<Category> childCategory = new ArrayList<>();
    /**
     * Both key and value are the child's id; the same map is handed to ChildCategoryAdapter, and
     * callNow sends its values.
     */
    private SparseArray<Integer> categoryIds = new SparseArray<>(); //存储选中的子分类
    /**
     * Names of picked children in pick order; used only for the foodCategory label.
     */
    private List<String> categoryNames = new ArrayList<>();
    private List<BasicNameValuePaire> nessDishes;
    private List<String> value = new ArrayList<>();
    /**
     * value holds the keys of ticked dishes, which callNow sends, while names holds their labels,
     * which are shown in nessDishValue.
     */
    private List<String> names = new ArrayList<>();
    private String catIds;   //呼叫的分类
    /**
     * selected and dishes start empty, so the dish dialog lists nothing before the dish reply; the
     * reply resizes both, and index i in each matches nessDishes.get(i).
     */
    private boolean[] selected = new boolean[0];//存储选择必备菜的
    private String[] dishes = new String[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entertain);
        String parentId = getIntent().getStringExtra("parentId");
        // Binding comes before initVoice and initViews because both use the bound views.
        ButterKnife.bind(this);
        initVoice();
        initViews();
        callId = getIntent().getStringExtra("callId");
        // The callId extra must be an integer string; for example, "2" gives catCallId "8".
        catCallId = String.valueOf(Integer.parseInt(callId) + 6);
        String category = getIntent().getStringExtra("category");
        titleView.setText(category);
        eatCategory.setText(category);

        //请求必备菜列表
        String cityId = String.valueOf(SharePerferenceUtils.getIns().getInt("CITY_ID", 383));
        // The TypeToken tells the client which ResultDO shape to parse; the reply comes back
        // through onResponce.
        ApiClient.getApiService().getNessDishList(cityId, EntertainActivity.this, new TypeToken<ResultDO<List<BasicNameValuePaire>>>() {
        }.getType());
        //请求菜系列表
        ApiClient.getApiService().getCategoryList(parentId, "0", this, new TypeToken<ResultDO<List<Category>>>() {
        }.getType());
    }

    //初始化view
    private void initViews() {
        // Keeps isNeedBox equal to the box's checked state; callNow turns it into "1" or "0".
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isNeedBox = true;
                } else {
                    isNeedBox = false;
                }
            }
        });
        //初始化到店时间
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);
        // The picker opens at the current moment until the user picks another.
        pvTime.setTime(new Date());
        pvTime.setCancelable(true);
        // The pattern gives a 24-hour clock with seconds, and the server gets the string in this
        // exact form.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                arriveTime.setText(format.format(date));
                // The value is read back from the label, so the string sent always matches what
                // the user sees.
                arriveTimeStr = arriveTime.getText().toString();
            }
        });
        //初始化是否需要必备菜
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // callNow checks the same R.id.need, so dish keys ticked earlier are left out once
                // another button is checked, even though value still holds them.
                if (checkedId == R.id.need) {
                    nessaryDish.setVisibility(View.VISIBLE);
                } else {
                    nessaryDish.setVisibility(View.GONE);
                }
            }
        });
        //位置
        latitude = SharePerferenceUtils.getIns().getString("LATITUDE", "32");
        // Stored location values serve as the starting point; a result from the map screen
        // replaces all three in onActivityResult.
        longitude = SharePerferenceUtils.getIns().getString("LONGITUDE", "120");
        address = SharePerferenceUtils.getIns().getString("LOCATION_ADDRESS", "");
        // An empty stored address leaves the label's text from the layout in place.
        if (!TextUtils.isEmpty(address)) {
            locationAddress.setText(address);
        }
    }


    /**
     * Builds the category popup once, on first open; later calls only show it again. It takes
     * categoryAdapter and childCategoryAdapter as they are at that moment; a category list response
     * that arrives later sets them on it.
     */
    private void showCategoryDialog() {
        if (null == categoryWindow) {
            View popparentView = LayoutInflater.from(mContext).inflate(R.layout.window_choose_category, null);
            cancleButton = ButterKnife.findById(popparentView, R.id.cancle_btn);
            confirmButton = ButterKnife.findById(popparentView, R.id.confirm_btn);

            cancleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel only closes the popup; child picks already stored in categoryIds stay
                    // and are sent by callNow.
                    categoryWindow.dismiss();
                }
            });
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no child picked the label is just the parent's name; with picks it is
                    // the parent's name, a comma, then the joined child names.
                    if (categoryNames.size() == 0) {
                        foodCategory.setText(parentCategoryName);
                    } else {
                        foodCategory.setText(parentCategoryName.concat(",").concat(StringUtils.listToString(categoryNames)));
                    }
                    categoryWindow.dismiss();
                }
            });
            parentListView = ButterKnife.findById(popparentView, R.id.main_view);
            childListView = ButterKnife.findById(popparentView, R.id.more_view);
            parentListView.setAdapter(categoryAdapter);
            // This only scrolls to the first row; the highlighted row comes from
            // categoryAdapter.setSelection in the click handler.
            parentListView.setSelection(0);
            childListView.setAdapter(childCategoryAdapter);

            categoryWindow = new PopupWindow();
            // PopupWindow only closes on outside touches when it has a background, so an empty
            // drawable is set.
            categoryWindow.setBackgroundDrawable(new BitmapDrawable());
            // For example, 400 dp on a screen with density 3.0 gives 1200 px; the width is the
            // full screen width.
            int height = PixUtils.dip2px(mContext, 400);
            int width = DeviceUtils.getDisplay(mContext).widthPixels;

            categoryWindow.setHeight(height);
            categoryWindow.setWidth(width);
            categoryWindow.setOutsideTouchable(true);

            categoryWindow.setContentView(popparentView);
            categoryWindow.update();
            categoryWindow.setTouchable(true);
            categoryWindow.setFocusable(true);
            popparentView.setFocusableInTouchMode(true);

            parentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    parentListView.setSelection(position);
                    // Picking a parent resets the child list, but categoryIds keeps picks made
                    // under earlier parents, so children of several parents can be sent while
                    // parentCategoryId holds only the last parent.
                    parentCategoryId = String.valueOf(category.get(position).getId());
                    parentCategoryName = category.get(position).getName();
                    List<Category> childData = category.get(position).getChildren();
                    categoryAdapter.setSelection(position);
                    categoryAdapter.notifyDataSetChanged();
                    // The list is cleared and refilled rather than replaced, because the adapter
                    // holds this list object.
                    childCategory.clear();
                    if (null != childData) {
                        childCategory.addAll(childData);
                    }

                    childCategoryAdapter.notifyDataSetChanged();
                }
            });
            childListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Selection key is the child's own id, so picks under different parents never
                    // share a key. Tapping the same row again finds the key and clears that choice.
                    int childId = childCategory.get(position).getId();

                    if (null != categoryIds.get(childId)) {
                        categoryIds.remove(childId);
                        String tempName = childCategory.get(position).getName();
                        categoryNames.remove(tempName);
                    } else {
                        // The value stored is the id again; callNow builds catIds from the values.
                        categoryIds.put(childId, childCategory.get(position).getId());
                        categoryNames.add(childCategory.get(position).getName());
                    }
                    childCategoryAdapter.notifyDataSetChanged();
                }
            });
        }
        // The popup is shown below categoryLayout on every call, whether it was just built or
        // reused.
        categoryWindow.showAsDropDown(categoryLayout);
    }

    @OnClick(R.id.nessary_dish)
    void showNessDish() {
        Dialog dialog = null;
        if (null == dialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("必备菜");
            builder.setIcon(R.mipmap.icon);
            DialogInterface.OnMultiChoiceClickListener mutiListener = new DialogInterface.OnMultiChoiceClickListener() {
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    // Ticks are written to selected at once, so they remain if the dialog is
                    // dismissed without confirming, and the next opening shows them.
                    selected[which] = isChecked;
                }
            };
            // Before the dish reply both arrays are empty and the list is blank; afterwards they
            // have equal length, as setMultiChoiceItems needs.
            builder.setMultiChoiceItems(dishes, selected, mutiListener);

            DialogInterface.OnClickListener btnListener = new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dissMissDialog();
                    names.clear();
                    value.clear();
                    // Rebuilds both lists from every tick: index i maps to nessDishes.get(i), its
                    // key goes to value and its label to names.
                    for (int i = 0; i < selected.length; i++) {
                        if (selected[i]) {
                            value.add(nessDishes.get(i).getKey());
                            names.add(nessDishes.get(i).getValue());
                        }
                    }
                    nessDishValue.setText(StringUtils.listToString(names));
                }
            };
            builder.setPositiveButton("确定", btnListener);
            dialog = builder.create();
        }
        dialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases a wake lock still held by a press that was interrupted by leaving the screen.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
        if (VoicePlayClickListener.isPlaying && VoicePlayClickListener. currentPlayListener != null) {
            // 停止语音播放
            VoicePlayClickListener.currentPlayListener.stopPlayVoice();
        }
        // A recording in progress is thrown away and its overlay hidden; any exception is
        // swallowed so the pause still completes.
        try {
            // 停止录音
            if (voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();
                recordingContainer.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
    }

    private void initVoice() {
        // SCREEN_DIM_WAKE_LOCK keeps the screen on, dimmed, for as long as the lock is held.
        wakeLock = ((PowerManager) getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "city");
        // The recorder reports sound level by sending messages to micImageHandler, whose what
        // picks the frame to show.
        voiceRecorder = new VoiceRecorder(micImageHandler);
        recorderFile = FileUtils.getRandomFileName();
        // Recording is driven only by touches on request_voice, not by clicks.
        requestRecorder.setOnTouchListener(new PressToSpeakListen());
        micImages = new Drawable[]{getResources().getDrawable(R.drawable.record_animate_01), getResources().getDrawable(R.drawable.record_animate_02), getResources().getDrawable(R.drawable.record_animate_03), getResources().getDrawable(R.drawable.record_animate_04), getResources().getDrawable(R.drawable.record_animate_05), getResources().getDrawable(R.drawable.record_animate_06), getResources().getDrawable(R.drawable.record_animate_07), getResources().getDrawable(R.drawable.record_animate_08), getResources().getDrawable(R.drawable.record_animate_09), getResources()
                .getDrawable(R.drawable.record_animate_10), getResources().getDrawable(R.drawable.record_animate_11), getResources().getDrawable(R.drawable.record_animate_12), getResources().getDrawable(R.drawable.record_animate_13), getResources()
                .getDrawable(R.drawable.record_animate_14)};
    }


    /**
     * The Handler is created while the activity is constructed on the main thread, so frame
     * changes run on the UI thread even when they are sent from elsewhere.
     */
    private Handler micImageHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            // 切换msg切换图片
            micImage.setImageDrawable(micImages[msg.what]);
        }
    };

    @OnClick(R.id.location_address)
    void locationAddress() {
        // Request code 222 is the one onActivityResult matches to read the picked location.
        intent = new Intent(mContext, BaiduMapActivity.class);
        startActivityForResult(intent, 222);
    }

    @OnClick(R.id.location_distance)
    void chooseDistance() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("选择呼叫范围");
        // The labels and values are parallel arrays: the picked index selects both, so the last
        // entry shows its label and sends "50".
        final String[] cities = {"1公里", "3公里", "5公里", "10公里", "不限"};
        final String[] distancArr = {"1", "3", "5", "10", "50"};
        builder.setItems(cities, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                locationDistance.setText(cities[which]);
                distance = distancArr[which];
            }
        });
        builder.show();
    }

    @OnClick(R.id.category)
    void chooseCallCategory() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("选择聚餐类型");
        // The index picked here also sets catCallId below, so the title, the type label and the id
        // sent stay in step.
        final String[] cities = {"亲友聚餐", "情侣约会", "商务宴请"};
        builder.setItems(cities, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                eatCategory.setText(cities[which]);
                titleView.setText(cities[which]);
                // Types map to ids 7, 8 and 9, as onCreate maps the screen's callId extra 1 to 3.
                switch (which) {
                    case 0:
                        catCallId = "7";
                        break;
                    case 1:
                        catCallId = "8";
                        break;
                    case 2:
                        catCallId = "9";
                        break;
                }
            }
        });
        builder.show();
    }

    @OnClick(R.id.food_category)
    void chooseCategory() {
        showCategoryDialog();
    }

    @OnClick(R.id.money_pre)
    void moneyPreperson() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("选择人均消费");
        // Parallel arrays: picking "50-100", index 1, sends collLevel "2".
        final String[] cities = {"50以下", "50-100", "100-200", "200以上"};
        final String[] values = {"1", "2", "3", "4"};
        builder.setItems(cities, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                moneyPreperson.setText(cities[which]);
                collLevel = values[which];
            }
        });
        builder.show();
    }

    /**
     * Created in initViews, so arrveTime relies on that having run in onCreate.
     */
    TimePickerView pvTime;

    @OnClick(R.id.arrive_time)
    void arrveTime() {
        pvTime.show();
    }

    @OnClick(R.id.call_now)
    void callNow() {
        //呼叫的网络接口
        personNum = personNumber.getText().toString();
        tableNum = deskNumber.getText().toString();
        String isRoom;
        // The server gets the room choice as "1" or "0", not as a boolean.
        if (isNeedBox) {
            isRoom = "1";
        } else {
            isRoom = "0";
        }
        List<String> tempIds = new ArrayList<>();
        // SparseArray keeps its keys sorted, so ids are joined in ascending order; picks 12 then 5
        // are sent as 5 before 12.
        int nsize = categoryIds.size();
        for (int i = 0; i < nsize; i++) {
            Integer obj = categoryIds.valueAt(i);
            tempIds.add(String.valueOf(obj));
        }
        catIds = StringUtils.listToString(tempIds);
        String cityId = String.valueOf(SharePerferenceUtils.getIns().getInt("CITY_ID", 383));
        // Checks run in order and only the first failing one shows a toast, and nothing is sent.
        // The category check passes once the category reply has set parentCategoryId to the first
        // parent.
        if (TextUtils.isEmpty(parentCategoryId) && TextUtils.isEmpty(catIds)) {
            ToastUtils.showToast(mContext, "请选择呼叫分类");
        } else if (TextUtils.isEmpty(personNum)) {
            ToastUtils.showToast(mContext, "请输入就餐人数");
        } else if (TextUtils.isEmpty(tableNum)) {
            ToastUtils.showToast(mContext, "请输入桌数");
        } else if (TextUtils.isEmpty(collLevel)) {
            ToastUtils.showToast(mContext, "请选择人均消费");
        } else if (TextUtils.isEmpty(arriveTimeStr)) {
            ToastUtils.showToast(mContext, "请选择到店时间");
        } else {
            showLoadingDialog(R.string.makin_call_order);
            // Dish keys are sent only when the "need" button is checked; otherwise an empty string
            // is sent.
            essential = radioGroup.getCheckedRadioButtonId() == R.id.need ? StringUtils.listToString(value) : "";
            ApiClient.getApiService().makeCallOrder(address, arriveTimeStr,
                    catCallId, parentCategoryId, catIds, cityId, distance, essential,
                    isRoom, latitude, longitude, collLevel, personNum, tableNum, EntertainActivity.this, new TypeToken<ResultDO<Order>>() {
                    }.getType());
        }
    }

    @OnClick(R.id.recorder_voice)
    void speakerVoice() {
        // Plays the last recorded file through the shared static player.
        VoicePlayClickListener. currentPlayListener.playVoice(voiceRecorder.getVoiceFilePath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled map screen keeps the previous location.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 222:
                    latitude = data.getStringExtra("latitude");
                    longitude = data.getStringExtra("longitude");
                    address = data.getStringExtra("address");
                    if (!TextUtils.isEmpty(address)) {
                        locationAddress.setText(address);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResponce(String key, Object result) {
        // The key is the request path, which tells which of the three requests this reply belongs
        // to.
        switch (key) {
            case "mobi/call/callFood":
                dissMissDialog();
                ResultDO<Order> resultDO = (ResultDO<Order>) result;
                // Code 0 opens the success screen; any other code shows the server's message, and
                // the form stays as it was.
                if (resultDO.getCode() == 0) {
                    intent = new Intent(mContext, CallSuccessActivity.class);
                    // The new order's callId is passed on to CallSuccessActivity.
                    intent.putExtra("callId", resultDO.getResult().getCallId());
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(mContext, resultDO.getMessage());
                }
                break;
            case "mobi/call/getRecomendFood":
                ResultDO<List<BasicNameValuePaire>> dishResult = (ResultDO<List<BasicNameValuePaire>>) result;
                if (dishResult.getCode() == 0) {
                    nessDishes = dishResult.getResult();
                    // Both arrays are rebuilt at the reply's size, which clears every earlier
                    // tick.
                    int size = dishResult.getResult().size();
                    selected = new boolean[size];
                    dishes = new String[dishResult.getResult().size()];
                    for (int i = 0; i < size; i++) {
                        dishes[i] = dishResult.getResult().get(i).getValue();
                    }

                }
                break;
            case "mobi/orgRelCat/childrenCategory":

                ResultDO<List<Category>> categoryResult = (ResultDO<List<Category>>) result;
                if (categoryResult.getCode() == 0) {
                    // Each reply makes a fresh list and a fresh CategoryAdapter, so an older
                    // adapter no longer matches category.
                    category = new ArrayList<>();
                    category.addAll(categoryResult.getResult());
                    categoryAdapter = new CategoryAdapter(mContext, category);
                    // The first parent is preselected: its id and name are stored, the label shows
                    // it, and its children fill childCategory.
                    if (category.size() > 0) {
                        parentCategoryId = String.valueOf(category.get(0). getId());
                        childCategoryAdapter = new ChildCategoryAdapter(mContext, childCategory, categoryIds);
                        parentCategoryName = category.get(0).getName();
                        foodCategory.setText(parentCategoryName);
                        if (null != category.get(0). getChildren()) {
                            childCategory.addAll(category.get(0). getChildren());
                        }
                    }
                    // A popup opened before this reply was built without the lists; it takes them now.
                    if (null != categoryWindow) {
                        parentListView.setAdapter(categoryAdapter);
                        childListView.setAdapter(childCategoryAdapter);
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure() {
        dissMissDialog();
    }

    /**
     * Press and hold on the mic button to record; sliding above the button's top edge and
     * releasing there cancels the recording.
     */
    class PressToSpeakListen implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            String  sdcardHint;
            String  noPermissionHint;
            String  tooShortHint;
            switch (event.getAction()) {
                // Returning false on DOWN means this gesture sends no more events to the listener,
                // so nothing starts without storage.
                case MotionEvent.ACTION_DOWN:
                    if (!DeviceUtils.isExitsSdcard()) {
                        sdcardHint = getResources().getString(R.string.Send_voice_need_sdcard_support);
                        Toast.makeText(mContext, sdcardHint,Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    try {
                        v.setPressed(true);
                        // Keeps the screen from sleeping while recording. It is released on UP, on
                        // failure, on a cancelled gesture and in onPause.
                        wakeLock.acquire();
                        if (VoicePlayClickListener.isPlaying) {
                            // 停止正在播放的语音
                            VoicePlayClickListener. currentPlayListener.stopPlayVoice();
                        }
                        recordingContainer.setVisibility(View.VISIBLE);
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                        // The recording is written under recorderFile, the one name chosen in
                        // initVoice.
                        voiceRecorder.startRecording(recorderFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                        v.setPressed(false);
                        if (wakeLock.isHeld())
                            wakeLock.release();
                        if (voiceRecorder != null)
                            voiceRecorder.discardRecording();
                        recordingContainer.setVisibility(View.INVISIBLE);
                        Toast.makeText(mContext, "录音失败",Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    v.setPressed(false);
                    recordingContainer.setVisibility(View.INVISIBLE);
                    if (wakeLock.isHeld())
                        wakeLock.release();
                    // getY is relative to the button, so a negative value means the finger was
                    // lifted above its top edge.
                    if (event.getY() < 0) {
                        // discard the recorded audio.
                        voiceRecorder.discardRecording();
                    } else {
                        // stop recording and keep the voice file for playback
                        noPermissionHint  = getResources().getString(R.string.Recording_without_permission);
                        tooShortHint  = getResources().getString(R.string.The_recording_time_is_too_short);
                        try {
                            // A positive length keeps the clip and shows the play button, -1011
                            // shows the permission hint, and any other value shows the too-short
                            // hint.
                            int length = voiceRecorder.stopRecoding();
                            if (length > 0) {
                                recordedVoice.setVisibility(View.VISIBLE);
                                voicePlayClickListener = new VoicePlayClickListener(voiceRecorder.getVoiceFilePath(), recordedVoice, EntertainActivity.this);
                            } else if (length == -1011) {
                                Toast.makeText(getApplicationContext(), noPermissionHint,Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), tooShortHint,Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // This uses the same test as UP, so the hint always tells whether releasing
                    // now would cancel.
                    if (event.getY() < 0) {
                        recordingHint.setText(getString(R.string.release_to_cancel));
                        recordingHint.setBackgroundResource(R.drawable.recording_text_hint_bg);
                    } else {
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    }
                    return true;
                default:
                    // Any other action, such as a cancelled gesture, discards the recording,
                    // releases the wake lock and hides the overlay.
                    recordingContainer.setVisibility(View.INVISIBLE);
                    if (wakeLock.isHeld())
                        wakeLock.release();
                    if (voiceRecorder != null)
                        voiceRecorder.discardRecording();
                    return false;
            }
        }
    }

}
