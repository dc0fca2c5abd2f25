/*
 * Lets the scroll view pull past either end vertically by a fixed distance scaled to screen
 * density, whatever maximum the framework passes in; the constructor turns overscroll on so the
 * limit applies.
 */
package com.valrerel.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that overshoots its ends by up to 60dp on a fling and springs back.
 */
public class BoundScrollView extends ScrollView {
    public BoundScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // The limit is 60dp converted to pixels: at a density of 2.0 this is 120 pixels, and the
        // cast drops any fraction. Horizontal overscroll keeps the framework's value.
        int bound = (int) (60 * getResources().getDisplayMetrics().density);
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, bound, isTouchEvent);
    }
}
