/*
 * Builds a full-width, focusable popup of taste choices from window_choose_taste. Every option tap
 * and the submit tap go to one listener supplied by the caller, and showing the popup is left to
 * the inherited PopupWindow methods.
 */
package com.valrerel.digitalcity.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrerel.digitalcity.R;

public class ChooseTasteWindow extends PopupWindow {

    private View contentView;
    private Activity activity;
    ChooseTasteWindow chooseTasteWindow;

    /**
     * context must be an Activity or the cast throws. The listener has to tell the options apart
     * by view id, because twelve option views and the submit button all share it.
     */
    public ChooseTasteWindow(Context context,View.OnClickListener onClickListener){
        activity = (Activity) context;
        chooseTasteWindow = this;
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.window_choose_taste, null);
        // findById returns null for an id that is absent from the layout, and the following
        // setOnClickListener would then throw.
        textView1 = ButterKnife.findById(contentView, R.id.textView1);
        textView1.setOnClickListener(onClickListener);
        textView2 = ButterKnife.findById(contentView, R.id.textView2);
        textView2.setOnClickListener(onClickListener);
        textView3 = ButterKnife.findById(contentView, R.id.textView3);
        textView3.setOnClickListener(onClickListener);
        textView4 = ButterKnife.findById(contentView, R.id.textView4);
        textView4.setOnClickListener(onClickListener);
        textView5 = ButterKnife.findById(contentView, R.id.textView5);
        textView5.setOnClickListener(onClickListener);
        textView6 = ButterKnife.findById(contentView, R.id.textView6);
        textView6.setOnClickListener(onClickListener);
        textView7 = ButterKnife.findById(contentView, R.id.textView7);
        textView7.setOnClickListener(onClickListener);
        // Options 8 through 12 and the submit button get the listener without being kept in
        // fields.
        ButterKnife.findById(contentView, R.id.textView8).setOnClickListener(onClickListener);
        ButterKnife.findById(contentView, R.id.textView9).setOnClickListener(onClickListener);
        ButterKnife.findById(contentView, R.id.textView10).setOnClickListener(onClickListener);
        ButterKnife.findById(contentView, R.id.textView11).setOnClickListener(onClickListener);
        ButterKnife.findById(contentView, R.id.textView12).setOnClickListener(onClickListener);
        ButterKnife.findById(contentView, R.id.submit_button).setOnClickListener(onClickListener);
        editText = ButterKnife.findById(contentView, R.id.extra);
        setContentView(contentView);
        // 透明背景
        ColorDrawable cd = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(cd);
        // Full width with wrap-content height makes the popup span the screen and be as tall as
        // its content.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 点击外部返回
        setOutsideTouchable(true);
        setFocusable(true);
        update();

    }

    TextView textView1;

    TextView textView2;

    TextView textView3;

    TextView textView4;

    TextView textView5;

    TextView textView6;

    TextView textView7;

    TextView textView8;

    TextView textView9;

    TextView textView10;

    TextView textView11;

    TextView textView12;

    private EditText editText;

}
