package com.valrerel.digitalcity.ui.common;

import android.os.Bundle;
import android.widget.TextView;

import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseActivity;

/**
 * The shop's place from the "latitude" and "longitude" extras, as text (the Baidu map can't be had).
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ((TextView) findViewById(R.id.place)).setText("纬度: " + getIntent().getStringExtra("latitude")
                + "\n经度: " + getIntent().getStringExtra("longitude"));
    }
}
