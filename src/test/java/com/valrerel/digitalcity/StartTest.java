/*
 * Checks how the app starts under Robolectric. A first launch of LoginActivity shows the login
 * form. After the inherited logIn helper has signed in, a second launch must move on by itself to
 * MainActivity, whose support fragment manager must then hold the index, service and mine
 * fragments. Both launches depend on the login state that logIn leaves behind, so the order of the
 * steps matters.
 */
package com.valrerel.digitalcity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.valrerel.digitalcity.fragment.IndexFragment;
import com.valrerel.digitalcity.fragment.MineFragment;
import com.valrerel.digitalcity.fragment.ServiceFragment;
import com.valrerel.digitalcity.ui.MainActivity;
import com.valrerel.digitalcity.ui.account.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void startsAtLoginThenGoesStraightOnOnceLoggedIn() {
        LoginActivity first = Robolectric.setupActivity(LoginActivity.class);
        assertNotNull(first.findViewById(R.id.user_account));

        logIn(MOBILE, PASSWORD).finish();
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        // Two seconds of fake time let work that the login screen posts with a delay run before
        // next() looks for the activity it started.
        shadowOf(again.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity main = next(again, MainActivity.class);

        List<Class<?>> tabs = new ArrayList<>();
        // Only the classes are compared, so neither the order nor the number of fragments matters,
        // and a type that appears twice still passes.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) tabs.add(f.getClass());
        assertEquals(true, tabs.contains(IndexFragment.class));
        assertEquals(true, tabs.contains(ServiceFragment.class));
        assertEquals(true, tabs.contains(MineFragment.class));
    }
}
