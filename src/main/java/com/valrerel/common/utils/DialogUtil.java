/*
 * Static helpers that show one centred dialog at a time and keep it in static fields, so later
 * calls and closeDialog or dismiss can reach it. The loading, retry and both show methods share
 * the AlertDialog field. Each of those calls first cancels or dismisses whatever that field holds,
 * then builds a new dialog. showDialog keeps a plain Dialog in a separate field and uses the same
 * replace-then-show steps. Every method sizes and centres the window only after show(), once the
 * window exists.
 */
package com.valrerel.common.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrerel.common.R;

public class DialogUtil {
    /**
     * Holds the one AlertDialog from showLoadingDialog, doRetry or show. It is replaced on each
     * such call, and the retry dialog's cancel button reads it again when clicked.
     */
    private static AlertDialog dialog;

    /**
     * These hold the views of the most recently inflated alert_loading layout; each
     * showLoadingDialog or doRetry call overwrites them.
     */
    private static Button btnRetry;
    private static Button btnCancel;
    private static ProgressBar progress;
    private static TextView tvTips;
    private static ImageView img_tips;
    /**
     * Filled only by showDialog and tracked apart from the AlertDialog field, so the two kinds of
     * dialog can be open at the same time.
     */
    private static Dialog mDialog;
    public DialogUtil() {
    }

    public static void showLoadingDialog(Context ctx) {
        showLoadingDialog(ctx, "正在加载中...");
    }

    /**
     * Shows a loading box that back presses and outside touches cannot close. It stays until
     * closeDialog, dismiss or another call on the shared field replaces it.
     */
    public static void showLoadingDialog(Context ctx, String tips) {
        if (dialog != null) dialog.cancel();

        View dialogview = LayoutInflater.from(ctx).inflate(R.layout.alert_loading, null);

        btnRetry = dialogview.findViewById(R.id.btn_retry);
        tvTips = dialogview.findViewById(R.id.tv_tips);

        dialog = new AlertDialog.Builder(ctx).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The content is set after show() so it replaces the layout AlertDialog installs when
        // first shown. The tip text is set on the detached view and appears once the view is
        // attached.
        dialog.show();

        tvTips.setText(tips);
        tvTips.setVisibility(View.VISIBLE);

        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // Makes a 280 dp square: at density 2.0, dip2px gives 280*2+0.5 = 560.5, truncated to 560
        // px.
        lp.width = dip2px(ctx, 280);
        lp.height = dip2px(ctx, 280);
        w.setAttributes(lp);
        w.setContentView(dialogview);

        w.setGravity(Gravity.CENTER);
    }

    public static void doRetry(Context ctx, String tips, android.view.View.OnClickListener linstener) {
        doRetry(ctx, tips, 0, linstener);
    }

    /**
     * 0 无数据 1服务器异常 2网络异常
     *
     * @param ctx
     * @param tips
     * @param type
     * @param linstener
     */
    public static void doRetry(Context ctx, String tips, int type, android.view.View.OnClickListener linstener) {
        // Shows the same layout as an error box with the progress bar hidden, an image chosen by
        // type, retry wired to the caller's listener and cancel closing the box. A type other than
        // 0, 1 or 2 leaves img_tips with whatever image the layout gives it.
        if (dialog != null) dialog.cancel();

        View dialogview = LayoutInflater.from(ctx).inflate(R.layout.alert_loading, null);

        btnRetry = dialogview.findViewById(R.id.btn_retry);
        btnCancel = dialogview.findViewById(R.id.btn_cancel);
        img_tips = dialogview.findViewById(R.id.img_tips);
        progress = dialogview.findViewById(R.id.progress);

        tvTips = dialogview.findViewById(R.id.tv_tips);

        btnRetry.setVisibility(View.VISIBLE);
        btnCancel.setVisibility(View.VISIBLE);
        // The listener reads the static field at click time. It therefore cancels whichever
        // AlertDialog is current then, which is a later one if this box was already replaced.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        img_tips.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        switch (type) {
            case 0:
                img_tips.setImageResource(R.drawable.page_icon_empty);
                break;
            case 1:
                img_tips.setImageResource(R.drawable.pagefailed_bg);
                break;
            case 2:
                img_tips.setImageResource(R.drawable.page_icon_network);
                break;
        }

        // Retry does not close the box by itself; the caller's listener must close or replace it,
        // for example by calling showLoadingDialog, which cancels this one.
        btnRetry.setOnClickListener(linstener);
        tvTips.setText(tips);
        tvTips.setVisibility(View.VISIBLE);

        dialog = new AlertDialog.Builder(ctx).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = dip2px(ctx, 280);
        lp.height = dip2px(ctx, 280);
        w.setAttributes(lp);
        w.setContentView(dialogview);

        w.setGravity(Gravity.CENTER);
    }

    /**
     * Shows a layout resource in a plain Dialog that back presses and outside touches can close.
     * callback.onViewClick receives the inflated root after show(), so the caller finds and wires
     * its child views there.
     */
    public static void showDialog(Context ctx, int id, DialogCallBack callback){
        if(mDialog != null) mDialog.dismiss();
        View dialogview = LayoutInflater.from(ctx).inflate(id, null);
        mDialog = new Dialog(ctx);
        // Clearing this flag lets the soft keyboard appear for text fields inside the dialog.
        mDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        // This must come before setContentView; requesting a window feature after content is added
        // throws.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(dialogview);
        mDialog.show();
        callback.onViewClick(dialogview);
        Window w = mDialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = PixUtils.dip2px(ctx, 280);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        w.setAttributes(lp);

        w.setGravity(Gravity.CENTER);
    }

    /**
     * Works like showDialog but goes through the shared AlertDialog field, so it replaces any
     * loading or retry box. Width is 280 dp and height wraps the content.
     */
    public static void show(Context ctx, int id, DialogCallBack callback){
        if(dialog != null) dialog.dismiss();
        View dialogview = LayoutInflater.from(ctx).inflate(id, null);

        dialog = new AlertDialog.Builder(ctx).create();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        callback.onViewClick(dialogview);
        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = PixUtils.dip2px(ctx, 280);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        w.setAttributes(lp);
        w.setContentView(dialogview);
        w.setGravity(Gravity.CENTER);
    }

    /**
     * width and height go straight into the window's LayoutParams, so they are pixels or the
     * MATCH_PARENT and WRAP_CONTENT constants, not dp.
     */
    public static void show(Context ctx, int id, int width, int height, DialogCallBack callback){
        if(dialog != null) dialog.dismiss();
        View dialogview = LayoutInflater.from(ctx).inflate(id, null);

        dialog = new AlertDialog.Builder(ctx).create();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        callback.onViewClick(dialogview);
        Window w = dialog.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.width = width;
        lp.height = height;
        w.setAttributes(lp);
        w.setContentView(dialogview);

        w.setGravity(Gravity.CENTER);
    }

    /**
     * Closes both the AlertDialog and the plain Dialog; dismiss() below does the same.
     */
    public static void closeDialog() {
        if (dialog != null) dialog.dismiss();
        if(mDialog != null)mDialog.dismiss();
    }

    public static void dismiss() {
        if (dialog != null) dialog.dismiss();
        if(mDialog !=null)mDialog.dismiss();
    }

    public interface  DialogCallBack{
        void onViewClick(View dialogView);
    }


    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel instead of
     * truncating: 3 dp at density 1.5 is 4.5, plus 0.5 gives 5 rather than 4.
     */
    private static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
