// Stand-in for the Umeng update SDK (com.umeng.update.UmengUpdateAgent), a service that can't be
// had: every check answers "no update" (status 1) to the listener, on the main thread.
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {

    private static final int NO_UPDATE = 1;

    private static UmengUpdateListener listener;

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        final UmengUpdateListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onUpdateReturned(NO_UPDATE, new UpdateResponse());
            }
        });
    }

    /**
     * Never reached: no check finds an update.
     */
    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }
}
