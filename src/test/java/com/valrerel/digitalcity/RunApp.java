package com.valrerel.digitalcity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its host does, with the stand-in server: launches an activity (the launcher unless
 * -Dapp.activity names another), optionally logged in (-Dapp.loggedIn=true), follows the screens that it
 * starts by itself, then prints the text that the screen shows and saves it as a PNG (-Dapp.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp extends AppTest {

    @Test
    public void run() throws Exception {
        if (Boolean.getBoolean("app.loggedIn")) logIn(MOBILE, PASSWORD).finish();
        String name = System.getProperty("app.activity", "com.valrerel.digitalcity.ui.account.LoginActivity");
        Activity screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        for (int i = 0; i < 30; i++) {
            shadowOf(screen.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            if (shadowOf(screen).peekNextStartedActivity() != null) screen = next(screen);
        }
        System.out.println("== " + screen.getClass().getName() + "\n" + text(screen));
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("app.png", "target/screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
