// Stand-in for the Umeng social SDK's share image (com.umeng.socialize.media.UMImage).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
