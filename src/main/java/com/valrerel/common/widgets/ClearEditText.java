/*
 * Keeps a clear icon in the right compound-drawable slot in step with focus and text length,
 * checking again on each focus change and text change. A touch released over the right padding
 * while the icon shows empties the text, and that change runs onTextChanged, which removes the
 * icon.
 */
package com.valrerel.common.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear icon at its right end while it is focused and holds text; tapping the
 * icon empties it.
 */
public class ClearEditText extends EditText {
    private final Drawable clear;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The icon is scaled to a square as wide as the text size in pixels, because
        // setCompoundDrawables draws drawables at the bounds they already have.
        clear = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) getTextSize();
        clear.setBounds(0, 0, size, size);
    }

    private void updateIcon() {
        Drawable[] d = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(d[0], d[1], hasFocus() && length() > 0 ? clear : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit zone is the whole right padding strip, which includes the icon because compound
        // drawables add to the total padding. The event still goes on to super.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        updateIcon();
    }
}
