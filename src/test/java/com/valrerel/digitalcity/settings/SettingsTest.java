/*
 * Robolectric tests that log in through the shared base class, then drive the settings, feedback,
 * sharing and info screens by clicking their views. They check results in three places: on screen,
 * in the latest toast, and in the server's store or the preferences singleton. Each test builds
 * its chain of screens with open(...), starting from the activity that logIn returns. Web pages
 * are checked through the URL last loaded into the screen's web_view, read by page().
 */
package com.valrerel.digitalcity.settings;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrerel.digitalcity.AppTest;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.ui.common.WebViewActivity;
import com.valrerel.digitalcity.ui.mine.FoundActivity;
import com.valrerel.digitalcity.ui.mine.ReplyActivity;
import com.valrerel.digitalcity.ui.mine.SettingActivity;
import com.valrerel.digitalcity.ui.mine.ShareActivity;
import com.valrerel.digitalcity.ui.mine.ShopInActivity;
import com.valrerel.digitalcity.ui.order.MakeOrderActivity;
import com.valrerel.digitalcity.utils.SharePerferenceUtils;
import com.valrerel.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

    /**
     * Toggle state must survive closing and reopening the screen, which is why the second round of
     * clicks happens on a fresh SettingActivity.
     */
    @Test
    public void settingsKeepTheSwitchesCheckVersionClearCacheAndOpenThePages() throws Exception {
        Activity main = logIn(MOBILE, PASSWORD);
        // Files under the app's external images directory make up the cache size that the screen
        // reports, so this directory must exist and be new before it is written.
        File images = new File(main.getExternalFilesDir(null), "images");
        assertTrue(images.mkdirs());
        // 2 << 20 bytes is 2 MiB and 1 << 20 bytes is 1 MiB, so the screen should report 3 MiB as
        // "3M".
        Files.write(new File(images, "a.jpg").toPath(), new byte[2 << 20]);
        Files.write(new File(images, "b.jpg").toPath(), new byte[1 << 20]);
        Activity setting = open(main, R.id.setting, SettingActivity.class);
        assertEquals("1.0", shown(setting, R.id.version));
        assertEquals("3M", shown(setting, R.id.cache_size));
        // On the first opening each switch goes from its default to on, so "news" reads true even
        // with a false default.
        setting.findViewById(R.id.toggle_news).performClick();
        setting.findViewById(R.id.toggle_voice).performClick();
        assertTrue(SharePerferenceUtils.getIns().getBoolean("news", false));
        setting.finish();
        // Clicking both switches again on a new instance turns them back off, which works only if
        // the new screen read the stored state.
        Activity again = open(main, R.id.setting, SettingActivity.class);
        again.findViewById(R.id.toggle_news).performClick();
        again.findViewById(R.id.toggle_voice).performClick();
        // A default of true is asked for here, so a false result proves that false was actually
        // stored and not just missing.
        assertFalse(SharePerferenceUtils.getIns().getBoolean("news", true));
        assertFalse(SharePerferenceUtils.getIns().getBoolean("voice", true));

        again.findViewById(R.id.check_version).performClick();
        toast("已经是呼有最新版本");
        again.findViewById(R.id.clear_cache).performClick();
        // Clearing deletes the 3 MiB written above, and the size label drops to "0M".
        assertEquals("0M", shown(again, R.id.cache_size));
        assertEquals("清理缓存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("http://admin.example/portal/info/html?id=3", page(open(again, R.id.Law, WebViewActivity.class)));
        assertEquals("http://admin.example/portal/info/html?id=8", page(open(again, R.id.about, WebViewActivity.class)));
    }

    @Test
    public void sendsFeedbackCountingItsLengthAndRefusingItEmpty() {
        Activity setting = open(logIn(MOBILE, PASSWORD), R.id.setting, SettingActivity.class);
        Activity reply = open(setting, R.id.Opinion, ReplyActivity.class);
        TextInputLayout input = reply.findViewById(R.id.textInput);
        // The send button has no id of its own here; it is reached as the third child (index 2) of
        // the input layout's parent.
        TextView send = (TextView) ((ViewGroup) input.getParent()).getChildAt(2);
        assertEquals("发送", send.getText().toString());
        send.performClick();
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        // Builds a string of 101 copies of one character: an array of 101 NUL chars with each one
        // replaced. It is long enough to trigger the length error.
        input.getEditText().setText(new String(new char[101]).replace('\0', '长'));
        assertEquals("内容太长", input.getError().toString());
        // Shorter text has to clear the error again before sending is allowed.
        input.getEditText().setText("希望增加夜间模式");
        assertNull(input.getError());
        send.performClick();
        toast("已发送");
        assertTrue(reply.isFinishing());
        // The newest feedback entry is the one this send appended.
        Store.Feedback kept = server.store.feedbacks.get(server.store.feedbacks.size() - 1);
        assertEquals("希望增加夜间模式", kept.content);
        // memberId 1 is the member that logIn(MOBILE, PASSWORD) signed in.
        assertEquals(Long.valueOf(1), kept.memberId);
    }

    @Test
    public void sharesTheAppWithTheReferralCodeToWechatAndMoments() {
        Activity share = open(logIn(MOBILE, PASSWORD), R.id.share_to_friends, ShareActivity.class);
        // The invite code on screen must match the referral code that the store holds for member
        // 1.
        assertEquals(server.store.member(1).recCode, shown(share, R.id.invite_code));
        ImageView qr = share.findViewById(R.id.qrcode);
        // Picasso hands a finished image on after a 200 ms delay by the (paused) clock: let the clock pass it.
        waitUntil(() -> {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
            return qr.getDrawable() != null;
        });
        share.findViewById(R.id.share_wechat).performClick();
        toast("分享成功.");
        // The toast is reset so that the next check can only pass on a toast raised by the second
        // share click.
        ShadowToast.reset();
        share.findViewById(R.id.share_wechat_circle).performClick();
        toast("分享成功.");

        // The order screen is started directly with the shop extras it reads. The test waits until
        // its title shows the shop name, meaning the shop has loaded.
        Intent intent = new Intent().putExtra("shopId", "101").putExtra("shopName", "常州老味道").putExtra("categoryId", "1");
        Activity shop = Robolectric.buildActivity(MakeOrderActivity.class, intent).setup().get();
        waitUntil(() -> shown(shop, R.id.title_view).equals("常州老味道"));
        shop.findViewById(R.id.share_btn).performClick();
        // The share button opens a PopupWindow, not an activity, so it is fetched from the
        // application shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ShadowToast.reset();
        popup.getContentView().findViewById(R.id.share_wxcircle).performClick();
        toast("分享成功.");
        // Picking a share target also dismisses the popup.
        assertFalse(popup.isShowing());
    }

    @Test
    public void opensTheShopJoiningAndDiscoveryPages() {
        Activity main = logIn(MOBILE, PASSWORD);
        Activity shopIn = open(main, R.id.shop_in, ShopInActivity.class);
        // The shop-joining screen loads a page right away, and its own shop_in button then opens a
        // separate WebViewActivity.
        assertEquals("http://portal.example/portal/info/html?id=4", page(shopIn));
        assertEquals("http://static-new.cityportal.example/digitalcity/user.html",
                page(open(shopIn, R.id.shop_in, WebViewActivity.class)));
        assertEquals("http://portal.example/portal/info/html?id=7", page(open(main, R.id.found, FoundActivity.class)));
    }

    /**
     * Reads the URL last loaded into the screen's web_view through its Robolectric shadow; the
     * page itself is never fetched.
     */
    private static String page(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.web_view)).getLastLoadedUrl();
    }
}
