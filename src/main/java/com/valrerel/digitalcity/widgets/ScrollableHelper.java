package com.valrerel.digitalcity.widgets;

import android.view.View;

/**
 * Tells a ScrollableLayout whether the list of the page now shown is scrolled to its top.
 */
public class ScrollableHelper {
    private ScrollableContainer container;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    boolean isTop() {
        View view = container == null ? null : container.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }

    public interface ScrollableContainer {
        View getScrollableView();
    }
}
