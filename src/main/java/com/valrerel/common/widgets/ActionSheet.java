/*
 * Shows a bottom sheet of buttons built in code, one per other title followed by a cancel button.
 * Each button's tag is its index, or -1 for cancel. onClick reads the tag, reports only non-cancel
 * taps, and then dismisses. Every way the sheet closes ends in onDismiss, which reports isCancel.
 * The Builder collects the titles, the listener and the outside-tap setting, and show builds and
 * shows the sheet in one step.
 */
package com.valrerel.common.widgets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A sheet of buttons at the bottom of the screen with a cancel button under them. It reports the
 * button tapped and then its dismissal (isCancel when closed by cancel, back or a tap outside).
 */
public class ActionSheet extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener {
    private final ActionSheetListener listener;
    /**
     * Stays true unless an other button is tapped, so back, an outside tap and the cancel button
     * all report a cancel.
     */
    private boolean isCancel = true;

    private ActionSheet(Builder b) {
        super(b.context);
        listener = b.listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout panel = new LinearLayout(b.context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // Button i gets tag i, which becomes the index passed to onOtherButtonClick.
        for (int i = 0; i < b.otherTitles.length; i++) {
            addButton(panel, b.otherTitles[i], i);
        }
        // The cancel button is added last with tag -1, so it sits below the other buttons.
        addButton(panel, b.cancelTitle, -1);
        setContentView(panel);
        Window w = getWindow();
        // A transparent window background leaves only the white panel visible.
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Full width at the bottom of the screen, as tall as the buttons need.
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(b.cancelableOnTouchOutside);
        // The sheet listens to its own dismissal so every way of closing reaches the listener.
        setOnDismissListener(this);
    }

    private void addButton(LinearLayout panel, String title, int index) {
        Button button = new Button(getContext());
        button.setText(title);
        button.setTag(index);
        button.setOnClickListener(this);
        panel.addView(button, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View v) {
        int index = (Integer) v.getTag();
        // The cancel button skips onOtherButtonClick and leaves isCancel true.
        if (index >= 0) {
            isCancel = false;
            listener.onOtherButtonClick(this, index);
        }
        // Dismissing after the click report means onOtherButtonClick always comes before
        // onDismiss.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        listener.onDismiss(this, isCancel);
    }

    public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String cancelTitle;
        /**
         * With no other titles set, the sheet shows only the cancel button.
         */
        private String[] otherTitles = {};
        private boolean cancelableOnTouchOutside;
        private ActionSheetListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelButtonTitle(String title) {
            cancelTitle = title;
            return this;
        }

        public Builder setOtherButtonTitles(String... titles) {
            otherTitles = titles;
            return this;
        }

        public Builder setCancelableOnTouchOutside(boolean cancelable) {
            cancelableOnTouchOutside = cancelable;
            return this;
        }

        public Builder setListener(ActionSheetListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Set the listener before calling this, since both callbacks call it without a null check.
         */
        public ActionSheet show() {
            ActionSheet sheet = new ActionSheet(this);
            sheet.show();
            return sheet;
        }
    }

    public interface ActionSheetListener {
        void onDismiss(ActionSheet actionSheet, boolean isCancel);

        void onOtherButtonClick(ActionSheet actionSheet, int index);
    }
}
