/*
 * Reads the last stored location from preferences once, shows it as text, and on confirm returns
 * those same three strings to the caller.
 */
package com.valrerel.digitalcity.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseActivity;
import com.valrerel.digitalcity.utils.SharePerferenceUtils;

/**
 * Place picker. The Baidu map can't be had, so the place is the current fix that BaseApplication
 * stored, shown as text; confirming answers "latitude", "longitude" and "address".
 */
public class BaiduMapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_map);
        // Each read defaults to the empty string, so before any fix is stored both the screen and
        // the result carry empty values; the values are read only here, so a fix stored while the
        // screen is open is not picked up.
        final String latitude = SharePerferenceUtils.getIns().getString("LATITUDE", "");
        final String longitude = SharePerferenceUtils.getIns().getString("LONGITUDE", "");
        final String address = SharePerferenceUtils.getIns().getString("LOCATION_ADDRESS", "");
        ((TextView) findViewById(R.id.address)).setText(address + "\n" + latitude + ", " + longitude);
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extras are Strings, not doubles, so the caller must read them with
                // getStringExtra.
                intent = new Intent();
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("address", address);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
