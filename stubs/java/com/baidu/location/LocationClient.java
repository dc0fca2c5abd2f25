// Stand-in for the Baidu location SDK's client (com.baidu.location.LocationClient), a device service
// that can't be had. While started it hands the stand-in fix to its listeners on the main thread,
// once, or every scan span (>= 1000 ms) as the SDK does. The fix is a place in 常州 (city 383 of
// assets/city.json) unless a run or a test sets another with setStandInFix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static BDLocation fix = new BDLocation(31.7856, 119.9806, "江苏省常州市天宁区延陵西路",
            "江苏省", "常州市", "天宁区");

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            for (BDLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(fix);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    /**
     * The fix that every client hands out from now on (city as the SDK gives it, e.g. "杭州市").
     */
    public static void setStandInFix(double latitude, double longitude, String address, String province,
                                     String city, String district) {
        fix = new BDLocation(latitude, longitude, address, province, city, district);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }
}
