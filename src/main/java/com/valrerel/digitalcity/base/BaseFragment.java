/*
 * Shared base for fragments, parallel to BaseActivity. The context is taken in onAttach,
 * isFinished is set in onDestroy, and the loading-dialog helpers go through DialogUtil.
 */
package com.valrerel.digitalcity.base;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.valrerel.common.utils.DialogUtil;

public class BaseFragment extends Fragment {

    protected Context mContext;
    protected Intent intent;
    protected View rootView;
    protected boolean isFinished;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext stays null until the first attach. showLoadingDialog therefore needs the
        // fragment attached, and getString with a non-zero resId also needs an attached fragment.
        mContext = context;
    }

    /**
     * @param resId 0 for the default text, or a string resource
     */
    public void showLoadingDialog(int resId) {
        if (resId == 0) {
            DialogUtil.showLoadingDialog(mContext);
        } else {
            DialogUtil.showLoadingDialog(mContext, getString(resId));
        }
    }

    public void dissMissDialog() {
        DialogUtil.dismiss();
    }

    @Override
    public void onDestroy() {
        isFinished = true;
        super.onDestroy();
    }
}
