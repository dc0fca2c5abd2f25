/*
 * Runs a QR scan in three steps: the camera app writes a photo to a fixed file in the external
 * cache, onActivityResult picks it up, and decode turns it into text for the result view. decode
 * reads the file twice. The first pass gets only its size and the second gets a downsampled
 * bitmap, whose pixels go to zxing's QRCodeReader. A failed read or a failed decode shows a
 * message instead of text.
 */
package com.valrerel.common.qrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valrerel.common.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Scans a QR code: the device's camera app takes a picture (ACTION_IMAGE_CAPTURE into a file),
 * zxing decodes it, and the text read is shown.
 */
public class CaptureActivity extends AppCompatActivity {

    /**
     * Request code matched in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1;
    private File picture;
    private TextView result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        result = findViewById(R.id.result);
        // The fixed name means each scan overwrites the last photo, and the path is the same after
        // the activity is recreated.
        picture = new File(getExternalCacheDir(), "qrcode.jpg");
        findViewById(R.id.scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePicture();
            }
        });
        // The camera opens by itself only on first creation, not again after recreation, e.g. a
        // rotation.
        if (savedInstanceState == null) takePicture();
    }

    private void takePicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(picture));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) return;
        // Cancelling the camera closes the screen, also after a rescan from the scan button.
        if (resultCode != RESULT_OK) {
            finish();
            return;
        }
        result.setText(decode(picture.getPath()));
    }

    private String decode(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds this pass fills only outWidth and outHeight.
        read(path, opts);
        // Camera pictures are large; about 1000 px on the long side is plenty for a QR code.
        opts.inSampleSize = Math.max(1, Math.max(opts.outWidth, opts.outHeight) / 1000);
        opts.inJustDecodeBounds = false;
        // E.g. a 4000 x 3000 photo gives 4000 / 1000 = 4 and decodes at 1000 x 750; pictures at
        // most 1999 px on the long side give 1 and keep full size.
        Bitmap bitmap = read(path, opts);
        // read gives null when the file cannot be opened or is no image.
        if (bitmap == null) return "没有拍到图片";
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        // One ARGB int per pixel, row by row, as RGBLuminanceSource expects.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (NotFoundException | ChecksumException | FormatException e) {
            return "未识别到二维码";
        }
    }

    /** Like BitmapFactory.decodeFile, which a JVM host can't run without opening java.io to reflection. */
    private static Bitmap read(String path, BitmapFactory.Options opts) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, opts);
        } catch (IOException e) {
            return null;
        }
    }
}
