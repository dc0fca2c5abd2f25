/*
 * Lets the user pick a start date and an end date, shown in two labels and held in startDate and
 * endDate; no request is sent. A single picker serves both labels. The click handlers set type and
 * show it, and the select callback reads type to decide which date to overwrite.
 */
package com.valrerel.digitalcity.ui.recommend;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valrerel.common.widgets.pickerview.TimePickerView;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class UserProfitActivity extends BaseActivity {
    @Bind(R.id.title_view)
    TextView titleView;
    @Bind(R.id.start_time)
    TextView startTime;
    @Bind(R.id.end_time)
    TextView endTime;
    private TimePickerView timePickerView;
    // 1 = picking the start date, 2 = picking the end date
    private int type;

    private String startDate;
    private String endDate;
    private SimpleDateFormat sdf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profit);
        ButterKnife.bind(this);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("推荐用户");
        // The pattern includes hours and minutes, so both labels start at the current time to the
        // minute.
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        startDate = sdf.format(new Date());
        endDate = startDate;
        startTime.setText(startDate);
        endTime.setText(startDate);
        timePickerView = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // type stays 0 until a label is tapped, and any value other than 1 updates the end
                // date.
                if (type == 1) {
                    startDate = sdf.format(date);
                    startTime.setText(startDate);
                } else {
                    endDate = sdf.format(date);
                    endTime.setText(endDate);
                }
            }
        });
    }

    @OnClick(R.id.start_time)
    void startTime() {
        // type is set before show so that the callback writes the start date.
        type = 1;
        timePickerView.show();
    }

    @OnClick(R.id.end_time)
    void endTime() {
        type = 2;
        timePickerView.show();
    }
}
