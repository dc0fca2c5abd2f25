/*
 * Builds the whole sheet in code inside a plain Dialog pinned to the bottom of the window. The
 * wheels take their ranges from RANGES by index (year, month, day, hour, minute), and a
 * YEAR_MONTH_DAY picker builds only the first three. This instance formats every wheel's values
 * and listens to every wheel, setting the day wheel's maximum to the chosen month's length after
 * any change. Confirm turns the wheel values back into a Date through Calendar.
 */
package com.valrerel.common.widgets.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * A date (YEAR_MONTH_DAY) or date-and-time (ALL) picker shown as a sheet at the bottom of the
 * screen: wheels for year, month, day (, hour, minute) under a bar with cancel, title and confirm.
 * Confirm hands the chosen time to the OnTimeSelectListener.
 */
public class TimePickerView implements View.OnClickListener, NumberPicker.OnValueChangeListener, NumberPicker.Formatter {
    public enum Type {ALL, YEAR_MONTH_DAY}

    /**
     * Minimum and maximum for each wheel in wheel order. The month runs from 1 here and is
     * converted to and from Calendar's 0-based month.
     */
    private static final int[][] RANGES = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}};
    private final Dialog dialog;
    private final TextView title;
    private final TextView confirm;
    private final NumberPicker[] wheels;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = barButton(bar, "取消");
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        confirm = barButton(bar, "确定");
        LinearLayout row = new LinearLayout(context);
        // Five wheels use every row of RANGES; three use only year, month and day.
        wheels = new NumberPicker[type == Type.ALL ? 5 : 3];
        for (int i = 0; i < wheels.length; i++) {
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(RANGES[i][0]);
            wheel.setMaxValue(RANGES[i][1]);
            wheel.setFormatter(this);
            wheel.setOnValueChangedListener(this);
            // Keeps the wheel's text field from taking focus, so values change only by scrolling.
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels[i] = wheel;
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(row);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window w = dialog.getWindow();
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setGravity(Gravity.BOTTOM);
        cancel.setOnClickListener(this);
        confirm.setOnClickListener(this);
        // Starts at the current date and time; this must come after the wheels are built, because
        // setTime writes to each of them.
        setTime(new Date());
    }

    private TextView barButton(LinearLayout bar, String text) {
        TextView button = new TextView(bar.getContext());
        button.setText(text);
        button.setPadding(30, 24, 30, 24);
        button.setTextColor(0xff2d9af5);
        bar.addView(button);
        return button;
    }

    public void setTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Five values; a three-wheel picker reads only the first three.
        int[] values = {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setValue(values[i]);
        }
        // Runs after the values are written, because the year and month just set decide where the
        // day wheel ends.
        fitDays();
    }

    /** The day wheel ends at the last day of the chosen month. */
    private void fitDays() {
        Calendar c = Calendar.getInstance();
        // clear resets the time fields, so the result depends only on the year and month.
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        // February 2024 gives 29 and February 2023 gives 28; NumberPicker lowers a current day
        // above the new maximum to it.
        wheels[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Runs for every wheel, including hour and minute; the result depends only on year and
        // month.
        fitDays();
    }

    @Override
    public String format(int value) {
        // Pads single digits, so 7 shows as 07; two- and four-digit values are unchanged.
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the sheet; only confirm reports a time.
        dialog.dismiss();
        if (v == confirm) {
            Calendar c = Calendar.getInstance();
            // After clear, seconds and milliseconds stay zero, and so do hour and minute on a
            // date-only picker.
            c.clear();
            c.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue());
            if (wheels.length == 5) {
                c.set(Calendar.HOUR_OF_DAY, wheels[3].getValue());
                c.set(Calendar.MINUTE, wheels[4].getValue());
            }
            // A listener must be set before confirm is tapped, or this call fails on null.
            listener.onTimeSelect(c.getTime());
        }
    }

    public void setCyclic(boolean cyclic) {
        for (NumberPicker wheel : wheels) {
            // With wrapping on, scrolling past 12 months returns to 1.
            wheel.setWrapSelectorWheel(cyclic);
        }
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setCancelable(boolean cancelable) {
        // Decides whether the back key closes the sheet.
        dialog.setCancelable(cancelable);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }
}
