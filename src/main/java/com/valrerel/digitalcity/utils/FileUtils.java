package com.valrerel.digitalcity.utils;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class FileUtils {

    /**
     * The path of a new JPEG file in the app's external cache folder (the internal one when
     * there is no external storage), e.g. for a crop's output.
     */
    public static String getTempFile(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return new File(dir, getRandomFileName() + ".jpg").getAbsolutePath();
    }

    /**
     * A new file name from the time and a random number, with no extension.
     */
    public static String getRandomFileName() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
                + (new Random().nextInt(9000) + 1000);
    }
}
