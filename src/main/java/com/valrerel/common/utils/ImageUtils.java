package com.valrerel.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    private static final int MAX_SIDE = 1280;

    /**
     * Scales the image down to at most 1280 px a side and writes it as a JPEG into the temp
     * folder; gives that file's path (the path given, when it is no image).
     */
    public static String getCompressImagePath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        try {
            File file = File.createTempFile("compress_", ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            bitmap.recycle();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return path;
        }
    }
}
