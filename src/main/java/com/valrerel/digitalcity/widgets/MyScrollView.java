package com.valrerel.digitalcity.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that leaves the touch to its child between openChilidMove() and
 * closeChilidMove(), e.g. while a hold-to-talk button is held.
 */
public class MyScrollView extends ScrollView {
    private boolean childMove;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void openChilidMove() {
        childMove = true;
    }

    public void closeChilidMove() {
        childMove = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !childMove && super.onInterceptTouchEvent(ev);
    }
}
