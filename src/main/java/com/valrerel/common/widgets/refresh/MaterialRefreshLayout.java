/*
 * Watches touches on their way to the child. Once the finger moves past the touch slop in a
 * direction the child can no longer scroll, the layout takes the gesture and shifts the child by
 * half the finger distance, capped at the trigger distance. A release at the cap shows the top or
 * bottom spinner, marks the layout busy and calls the listener; any other release slides the child
 * back. While busy, touches go to the child untouched until the matching finish call hides the
 * spinner.
 */
package com.valrerel.common.widgets.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Wraps one scrolling child. Pulling it down at its top refreshes; pulling it up at its bottom
 * loads more (when setLoadMore(true)). A spinner shows until the matching finish call.
 */
public class MaterialRefreshLayout extends FrameLayout {
    private final int touchSlop;
    /**
     * 56dp in pixels: the pull needed to fire, which also sets the spinner size.
     */
    private final int trigger;
    private final ProgressBar header;
    private final ProgressBar footer;
    private View content;
    private MaterialRefreshListener listener;
    private boolean loadMore;
    /**
     * True from a completed pull until the matching finish call, and blocks any new drag
     * meanwhile.
     */
    private boolean busy;
    /**
     * Y of the last ACTION_DOWN; the slop test and the shift both measure from it.
     */
    private float downY;
    private boolean dragging;

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (56 * getResources().getDisplayMetrics().density);
        header = spinner(Gravity.TOP);
        footer = spinner(Gravity.BOTTOM);
    }

    private ProgressBar spinner(int gravity) {
        ProgressBar bar = new ProgressBar(getContext());
        bar.setVisibility(GONE);
        // At a density of 2.0, trigger is 112 pixels, so each spinner is 112 * 2 / 3 = 74 pixels
        // square with 112 / 6 = 18-pixel margins.
        LayoutParams lp = new LayoutParams(trigger * 2 / 3, trigger * 2 / 3, gravity | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = lp.bottomMargin = trigger / 6;
        bar.setLayoutParams(lp);
        return bar;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child from the layout file is taken as the scrolling content; the spinners are
        // added after it so they draw above it.
        content = getChildAt(0);
        addView(header);
        addView(footer);
    }

    public void setLoadMore(boolean loadMore) {
        this.loadMore = loadMore;
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (busy) return false;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (!dragging && ev.getAction() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            // A downward move past the slop counts only when the child cannot scroll further up,
            // meaning it is at its top. An upward move counts only with load-more on and the child
            // at its bottom. With a slop of 16, a 20-pixel pull down at the top starts a drag.
            dragging = dy > touchSlop && !content.canScrollVertically(-1)
                    || loadMore && dy < -touchSlop && !content.canScrollVertically(1);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Also reached when no child took the touch, so the drag is detected here too.
        if (!onInterceptTouchEvent(ev)) return !busy && ev.getAction() != MotionEvent.ACTION_UP;
        float dy = ev.getY() - downY;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Half the finger distance, clamped to plus or minus trigger: with a trigger of
                // 112, a 300-pixel pull gives 112 and a 100-pixel pull gives 50.
                content.setTranslationY(Math.max(-trigger, Math.min(trigger, dy / 2)));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                float t = content.getTranslationY();
                // The shift is clamped to trigger, so only a release at the full cap fires; a
                // cancel always springs back.
                if (ev.getAction() == MotionEvent.ACTION_UP && Math.abs(t) >= trigger) {
                    busy = true;
                    (t > 0 ? header : footer).setVisibility(VISIBLE);
                    // The child stays shifted by the trigger distance while the spinner shows. A
                    // listener must be set before a pull can complete, or this call fails on null.
                    if (t > 0) listener.onRefresh(this);
                    else listener.onRefreshLoadMore(this);
                } else {
                    content.animate().translationY(0);
                }
                break;
        }
        return true;
    }

    private void finish(ProgressBar spinner) {
        // Acts only if that spinner is showing, so a finish call for the other direction, or a
        // repeated one, leaves the busy state alone.
        if (spinner.getVisibility() == VISIBLE) {
            spinner.setVisibility(GONE);
            busy = false;
            content.animate().translationY(0);
        }
    }

    public void finishRefresh() {
        finish(header);
    }

    public void finishRefreshLoadMore() {
        finish(footer);
    }

    public void finishRefreshing() {
        // Ends only a top refresh; a running load-more stays busy.
        finishRefresh();
    }
}
