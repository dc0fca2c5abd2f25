package com.valrerel.common.imageselector.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class FileUtils {

    /**
     * A new file name from the time and a random number, with no extension.
     */
    public static String getRandomFileName() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
                + (new Random().nextInt(9000) + 1000);
    }
}
