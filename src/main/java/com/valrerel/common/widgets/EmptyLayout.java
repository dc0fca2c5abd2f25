/*
 * Builds its spinner, image and text in code and switches their visibility by an integer type; the
 * constructor starts in the loading state. The type last set is kept so callers can read it back.
 * setErrorMessage replaces only the text and leaves the other views as they are, and clicks
 * anywhere on the layout go to the given listener.
 */
package com.valrerel.common.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valrerel.common.R;

/**
 * Covers a list while it loads, fails or is empty. Types: 1 network error, 2 loading, 3 no data,
 * 4 hidden. A tap on the layout runs the listener given to setOnLayoutClickListener (a retry).
 */
public class EmptyLayout extends LinearLayout {
    private final ProgressBar progress;
    private final ImageView image;
    private final TextView text;
    /**
     * The last type passed to setErrorType, stored as given even when it is outside 1 to 4.
     */
    private int errorState;

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        progress = new ProgressBar(context);
        image = new ImageView(context);
        text = new TextView(context);
        // 20 pixels, not dp, between the spinner or image and the text.
        text.setPadding(0, 20, 0, 0);
        addView(progress);
        addView(image);
        addView(text);
        setErrorType(2);
    }

    public void setErrorType(int type) {
        errorState = type;
        // Only type 4 hides the layout. Any other value, including an unknown one, shows it; an
        // unknown type hides both spinner and image.
        setVisibility(type == 4 ? GONE : VISIBLE);
        progress.setVisibility(type == 2 ? VISIBLE : GONE);
        image.setVisibility(type == 1 || type == 3 ? VISIBLE : GONE);
        // Type 4 and unknown types set no text, so the previous message stays.
        if (type == 1) {
            image.setImageResource(R.drawable.page_icon_network);
            text.setText("网络异常，点击重试");
        } else if (type == 2) {
            text.setText("加载中...");
        } else if (type == 3) {
            image.setImageResource(R.drawable.page_icon_empty);
            text.setText("暂无数据");
        }
    }

    public int getErrorState() {
        return errorState;
    }

    public void setErrorMessage(String message) {
        text.setText(message);
    }

    public void setOnLayoutClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
