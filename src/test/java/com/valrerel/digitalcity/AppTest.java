package com.valrerel.digitalcity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valrerel.digitalcity.ui.account.LoginActivity;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

import com.valrerel.stub.server.StubServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the stand-in server on the port of the app's api_host setting while a test class runs.
 */
public abstract class AppTest {

    /** A member of the stand-in server's seed data. */
    protected static final String MOBILE = "13800000001", PASSWORD = "123456";

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start(18080);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Each test is a new start of the app: no screen of an earlier one is still subscribed to the bus, and
     * no click of an earlier one, on a view that left its window, still holds ButterKnife's click guard.
     */
    @Before
    public void newProcess() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /** Lets the posted tasks run, among them ButterKnife's, which takes clicks again after each click. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the latest toast says the text. */
    protected static void toast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Runs the main looper, where Volley delivers its replies, until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Starts the app at its launcher and logs in there as a user would; answers the screen it goes on to. */
    protected static Activity logIn(String mobile, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.user_account)).setText(mobile);
        ((EditText) login.findViewById(R.id.user_pwd)).setText(password);
        login.findViewById(R.id.login).performClick();
        return next(login);
    }

    /** Waits for the activity that {@code from} starts, and brings it up as the system would. */
    protected static Activity next(Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Asserts that {@code from} started an activity of the given class, and brings it up. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Activity started = next(from);
        assertEquals(type, started.getClass());
        return type.cast(started);
    }

    /** Taps the view once the taps before it have run (ButterKnife takes one tap a turn of the looper). */
    protected static <T extends Activity> T open(Activity from, int id, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        from.findViewById(id).performClick();
        return next(from, type);
    }

    protected static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of every shown TextView (buttons and fields included) under the view, in order. */
    protected static String text(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(text(group.getChildAt(i)));
        }
        return out.toString();
    }

    protected static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }
}
