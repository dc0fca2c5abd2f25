/*
 * Maps an adapter onto a NumberPicker: item i becomes value i and shows as its String.valueOf
 * label, so the current item index is simply the picker's value.
 */
package com.valrerel.common.widgets.pickerview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.valrerel.common.widgets.pickerview.adapter.ArrayWheelAdapter;

/**
 * A scrolling wheel that shows the items of an ArrayWheelAdapter, one of them selected.
 */
public class WheelView extends NumberPicker {
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setAdapter(ArrayWheelAdapter adapter) {
        String[] labels = new String[adapter.getItemsCount()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(adapter.getItem(i));
        }
        // Clears the old labels before changing the range, so the picker never pairs the new range
        // with the old array, which may be shorter.
        setDisplayedValues(null);
        setMinValue(0);
        // An empty adapter makes this -1, below the minimum of 0.
        setMaxValue(labels.length - 1);
        setDisplayedValues(labels);
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    public int getCurrentItem() {
        return getValue();
    }
}
