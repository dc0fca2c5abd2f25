package com.valrerel.common.widgets.gridview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same expanded-height GridView, under the package name MakeCommentActivity imports.
 */
public class NoScrollGridView extends com.valrerel.common.widgets.NoScrollGridView {
    public NoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
