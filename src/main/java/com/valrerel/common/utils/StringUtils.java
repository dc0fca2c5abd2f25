/*
 * String helpers: read a stream as UTF-8 text, check a mobile number's format, and join a list
 * with commas.
 */
package com.valrerel.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * A 1, then 3 to 9, then nine more digits: 11 digits in all.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static String inputStream2String(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        // Reads to the end of the stream; the stream is left open for the caller to close.
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        // Decoding once at the end keeps multi-byte characters intact even when they were split
        // across buffer reads.
        return out.toString("UTF-8");
    }

    /**
     * A mainland China mobile number: 11 digits starting 13-19.
     */
    public static boolean isMobileNO(String mobile) {
        // A null number throws; a number with spaces or a leading +86 fails the match.
        return MOBILE.matcher(mobile).matches();
    }

    /**
     * The items joined by commas.
     */
    public static String listToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (String item : list) {
            // No comma before the first item; an empty list gives "".
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(item);
        }
        return sb.toString();
    }
}
