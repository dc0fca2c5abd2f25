/*
 * Wraps a string in a SpannableString with a single span over all of it, either a foreground color
 * or an absolute text size.
 */
package com.valrerel.digitalcity.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class SpannalbeStringUtils {

    public static CharSequence setTextColor(String text, int color) {
        SpannableString s = new SpannableString(text);
        s.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /**
     * The text at the given size in dp.
     */
    public static CharSequence setTextSizeDp(String text, int size) {
        SpannableString s = new SpannableString(text);
        // The true flag makes the size dp, so 14 draws at 14dp, scaled by screen density.
        s.setSpan(new AbsoluteSizeSpan(size, true), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }
}
