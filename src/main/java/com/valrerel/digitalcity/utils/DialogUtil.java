/*
 * Shows one dialog at a time from an inflated layout, keeping it in a static field so that the
 * next call dismisses the earlier one before building a new one. showDialog builds a plain Dialog
 * held in mDialog, the three show overloads build an AlertDialog held in dialog, and dismiss
 * closes both. The overloads that take a callback pass it the inflated view after show(), so the
 * caller can wire up listeners, and then size and center the window.
 */
package com.valrerel.digitalcity.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.valrerel.common.utils.PixUtils;

/**
 * 对话框
 *
 */
public class DialogUtil {
    /**
     * Holds the AlertDialog from the show overloads; each call replaces it, so only the newest one
     * can be reached for dismissal.
     */
    private static AlertDialog dialog;
    /**
     * Holds the plain Dialog from showDialog, tracked apart from dialog so one of each kind can be
     * open at the same time.
     */
    private static Dialog mDialog;

    /**
     * 自定义对话框
     *
     * @param context
     * @param layoutid
     */
    public static void showDialog(Context context, int layoutid, DialogCallBack callBack) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        View dialogview = LayoutInflater.from(context).inflate(layoutid, null);
        mDialog = new Dialog(context);
        // Clearing FLAG_ALT_FOCUSABLE_IM lets text fields in the layout raise the soft keyboard.
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        // requestWindowFeature must run before setContentView, or Dialog throws.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(dialogview);
        mDialog.show();

        callBack.onViewClick(dialogview);

        Window w = mDialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // Fixed width of 280 dp, converted to pixels for this context through PixUtils.
        lp.width = PixUtils.dip2px(context, 280);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        w.setAttributes(lp);
        w.setGravity(Gravity.CENTER);
    }

    public static void show(Context context, int layoutid) {
        if (dialog != null) {
            dialog.dismiss();
        }
        View dialogview = LayoutInflater.from(context).inflate(layoutid, null);
        dialog = new AlertDialog.Builder(context).create();
        // Neither the back key nor an outside touch closes it; only dismiss() or the next show
        // call does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The view is set on the window after show(), because an AlertDialog installs its own
        // content the first time it is shown and would replace a view set earlier.
        dialog.show();

        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // Spans the full screen width, and the height keeps the window's default.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        w.setAttributes(lp);
        w.setContentView(dialogview);
        w.setGravity(Gravity.CENTER);
    }

    public static void show(Context context, int layoutid, DialogCallBack callBack) {
        if (dialog != null) {
            dialog.dismiss();
        }
        View dialogview = LayoutInflater.from(context).inflate(layoutid, null);
        dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        callBack.onViewClick(dialogview);

        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = PixUtils.dip2px(context, 280);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        w.setAttributes(lp);
        w.setContentView(dialogview);
        w.setGravity(Gravity.CENTER);
    }

    public static void show(Context context, int layoutid, int width, int height, DialogCallBack callBack) {
        if (dialog != null) {
            dialog.dismiss();
        }
        View dialogview = LayoutInflater.from(context).inflate(layoutid, null);
        dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        callBack.onViewClick(dialogview);

        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // Both values go straight into the layout params, so they are pixels or the MATCH_PARENT
        // and WRAP_CONTENT constants.
        lp.width = width;
        lp.height = height;
        w.setAttributes(lp);
        w.setContentView(dialogview);
        w.setGravity(Gravity.CENTER);
    }


    /**
     * dialog消失
     */
    public static void dismiss() {
        // The fields are not cleared here, so a later show call dismisses the old dialog a second
        // time.
        if (dialog != null) {
            dialog.dismiss();
        }
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }


    /**
     * DialogCallBack回调，用来处理，与Dialog相关的点击事件
     */
    public interface DialogCallBack {
        /**
         * Called once per show with the inflated root view, before that view becomes the window's
         * content.
         */
        void onViewClick(View v);
    }
}
