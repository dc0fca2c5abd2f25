/*
 * Form screen whose title comes from the launching intent's category extra. A TimePickerView built
 * once in onCreate fills timeView with a formatted date-time. Two fixed-list dialogs fill
 * dishKinds and packages with the tapped entry's text. call_now opens CallSuccessActivity. The
 * binder assigns the fields and calls the click methods directly, so those members cannot be
 * private.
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

public class CallCookerActivity extends BaseActivity {

    @Bind(R.id.title_view)
    TextView titleView;

    @Bind(R.id.time)
    TextView timeView;

    @Bind(R.id.food_category)
    TextView dishKinds;

    @Bind(R.id.category)
    TextView packages;
    /**
     * Built once in onCreate and reused by every chooseTime call, so it must exist before any time
     * tap can arrive.
     */
    TimePickerView pvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_cooker);
        // Must follow setContentView, since binding looks up the field views in the layout just
        // inflated.
        ButterKnife.bind(this);

        String category = getIntent().getStringExtra("category");

        // The picker is preset to the moment the screen is created.
        pvTime = new TimePickerView(this, TimePickerView.Type.ALL);

        pvTime.setTime(new Date());

        pvTime.setCancelable(true);
        // The pattern gives a 24-hour timestamp to the second; a pick at three in the afternoon
        // shows HH as 15.
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Only the displayed text records the choice; no Date is kept in a field.
                timeView.setText(format.format(date));
            }
        });

        titleView.setText(category);
    }

    @OnClick(R.id.time)
    void chooseTime() {
        pvTime.show();

    }

    @OnClick(R.id.food_category)
    void chooseKinds() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("菜系");
        // which is the tapped row's index, so tapping the third entry gives which 2 and writes
        // cities[2] into dishKinds.
        final String[] cities = {"川菜", "湘菜", "粤菜", "家常菜", "东北菜"};
        builder.setItems(cities, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dishKinds.setText(cities[which]);
            }
        });
        builder.show();
    }

    @OnClick(R.id.category)
    void chooseCategory() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setTitle("套餐");
        // Same dialog pattern as chooseKinds: the chosen entry's text replaces whatever packages
        // showed before.
        final String[] cities = {"四菜一汤", "六菜一汤", "八菜一汤"};
        builder.setItems(cities, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                packages.setText(cities[which]);
            }
        });
        builder.show();
    }

    @OnClick(R.id.call_now)
    void callNow() {
        // intent and mContext come from BaseActivity. No extras are added, so the time, cuisine
        // and package shown here do not travel to CallSuccessActivity.
        intent = new Intent(mContext, CallSuccessActivity.class);
        startActivity(intent);
    }
}
