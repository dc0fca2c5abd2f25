/*
 * Form screen titled by the launching intent's category extra. Three fixed-list dialogs set call
 * range, star grade and room type, each by writing the tapped entry's text into its TextView. A
 * single TimePickerView serves both arrival and departure: comeTime and leaveTime set timeType
 * before showing it, and the shared selection listener reads timeType to decide which TextView
 * gets the formatted result. call_now opens CallSuccessActivity.
 */
package com.valrerel.digitalcity.ui.call;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrerel.common.widgets.pickerview.TimePickerView;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CallHotelActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TextView titleView;

    @Bind(R.id.location_distance)
    TextView locationDistance;

    @Bind(R.id.hotel_category)
    TextView hotelCategory;

    @Bind(R.id.room_category)
    TextView roomCategory;

    @Bind(R.id.come_time)
    TextView comeTime;

    @Bind(R.id.leave_time)
    TextView leaveTime;

    /**
     * Created once in onCreate and shared by both time fields, so it must exist before either time
     * tap can arrive.
     */
    TimePickerView pvTime;
    /**
     * Selects the picker's target: 0 means comeTime and any other value means leaveTime. Its
     * starting value is 0, so a selection with no prior tap would go to comeTime.
     */
    private int timeType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_hotal);
        // Binding must follow setContentView, since it looks up the fields' ids in the inflated
        // layout.
        ButterKnife.bind(this);

        String category = getIntent().getStringExtra("category");

        titleView.setText(category);

        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);

        // The picker is preset once to the creation moment and is not re-set when switching
        // between arrival and departure.
        pvTime.setTime(new Date());

        pvTime.setCancelable(true);
        // The pattern gives a 24-hour timestamp to the second, and both time fields use the same
        // pattern.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // timeType is read when a time is selected, not when the picker opens, so it must
                // already hold the value set by the tap that opened the picker.
                if (timeType == 0) {
                    comeTime.setText(format.format(date));
                } else {
                    leaveTime.setText(format.format(date));
                }
            }
        });
    }

    @OnClick(R.id.location_distance)
    void locationDistance() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("选择呼叫范围");
        final String[] cities = {"1公里", "3公里", "5公里", "10公里", "不限"};
        builder.setItems(cities, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the tapped row's index; tapping the fourth entry gives which 3 and
                // shows cities[3].
                locationDistance.setText(cities[which]);
            }
        });
        builder.show();
    }

    @OnClick(R.id.hotel_category)
    void hotel() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("星级");
        // The tapped grade's text replaces the previous one; nothing else stores the choice.
        final String[] cities = {"五星/豪华", "四星/高档", "三星/舒适", "经济/快捷", "公寓"};
        builder.setItems(cities, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                hotelCategory.setText(cities[which]);
            }
        });
        builder.show();
    }

    @OnClick(R.id.room_category)
    void roomCategory() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("房间类型");
        final String[] cities = {"大床", "双人床", "单人床", "多床"};
        builder.setItems(cities, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                roomCategory.setText(cities[which]);
            }
        });
        builder.show();
    }

    @OnClick(R.id.come_time)
    void comeTime() {
        // Set before show so the upcoming selection lands in comeTime; tapping leave_time
        // afterwards switches it to 1.
        timeType = 0;
        pvTime.show();
    }

    @OnClick(R.id.leave_time)
    void leaveTime() {
        timeType = 1;
        pvTime.show();
    }

    @OnClick(R.id.call_now)
    void callNow() {
        // intent and mContext come from BaseActivity. No extras are added, so none of the values
        // chosen on this screen are handed to CallSuccessActivity.
        intent = new Intent(mContext, CallSuccessActivity.class);
        startActivity(intent);
    }
}
