/*
 * Shared base for activities. It keeps the activity as mContext from onCreate and sets isFinished
 * in onDestroy. It also wraps DialogUtil's loading dialog, choosing the default text or a resource
 * text.
 */
package com.valrerel.digitalcity.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.valrerel.common.utils.DialogUtil;

public class BaseActivity extends AppCompatActivity {

    /**
     * Taken from the runtime class, so each subclass gets its own name; a MainActivity logs as
     * MainActivity.
     */
    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected Intent intent;
    /**
     * Becomes true once onDestroy runs. Callbacks that arrive later can check it before touching
     * views.
     */
    protected boolean isFinished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /**
     * @param resId 0 for the default text, or a string resource
     */
    public void showLoadingDialog(int resId) {
        if (resId == 0) {
            DialogUtil.showLoadingDialog(this);
        } else {
            DialogUtil.showLoadingDialog(this, getString(resId));
        }
    }

    public void dissMissDialog() {
        DialogUtil.dismiss();
    }

    @Override
    protected void onDestroy() {
        isFinished = true;
        super.onDestroy();
    }
}
