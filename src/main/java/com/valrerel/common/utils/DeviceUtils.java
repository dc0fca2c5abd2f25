/*
 * Reads device facts: display metrics, an id for the device, the app's version name, and whether
 * external storage is mounted.
 */
package com.valrerel.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

public class DeviceUtils {

    public static DisplayMetrics getDisplay(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * The device id; where reading it is not allowed (no READ_PHONE_STATE, or API 29+), the
     * Android id instead.
     */
    public static String getIMEI(Context context) {
        String id;
        try {
            // getDeviceId throws SecurityException when the call is not allowed, which sends
            // control to the fallback.
            id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Callers get an empty string rather than null.
        return id == null ? "" : id;
    }

    public static String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is looked up, so this branch is not expected in practice.
            return "";
        }
    }

    public static boolean isExitsSdcard() {
        // True only for MEDIA_MOUNTED; a read-only mount reports a different state and gives
        // false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
