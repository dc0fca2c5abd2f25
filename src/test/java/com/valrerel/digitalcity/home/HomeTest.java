/*
 * Robolectric tests that log in through the inherited logIn and drive the home screen: bottom-bar
 * tabs and the back-to-exit toast, the city taken from the device location or chosen by hand, shop
 * lists with sort, distance and category filters, pull-to-refresh paging, keyword search, paged
 * messages, a service tile that opens a web page, and QR scanning from a camera picture. Tests
 * change shared state on the inherited server (its failing and failNext path sets and its store)
 * and on LocationClient's location. tidy runs after each test and resets the failing set and the
 * location, so a test's failures or city don't carry into the next test. The private helpers at
 * the bottom find pager pages, read shop names off list adapters, wait for expected lists, tap
 * drop-down entries and send synthetic drag gestures.
 */
package com.valrerel.digitalcity.home;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valrerel.common.qrcode.CaptureActivity;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.digitalcity.AppTest;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.base.BaseApplication;
import com.valrerel.digitalcity.entity.Shop;
import com.valrerel.digitalcity.fragment.CategoryFragment;
import com.valrerel.digitalcity.fragment.HotelFragment;
import com.valrerel.digitalcity.fragment.IndexFragment;
import com.valrerel.digitalcity.fragment.OthersFragment;
import com.valrerel.digitalcity.ui.MainActivity;
import com.valrerel.digitalcity.ui.MyNewsActivity;
import com.valrerel.digitalcity.ui.call.CallCookerActivity;
import com.valrerel.digitalcity.ui.call.CallHotelActivity;
import com.valrerel.digitalcity.ui.call.EntertainActivity;
import com.valrerel.digitalcity.ui.city.SelectCityActivity;
import com.valrerel.digitalcity.ui.common.WebViewActivity;
import com.valrerel.digitalcity.ui.order.MakeOrderActivity;
import com.valrerel.digitalcity.ui.shop.SearchShopActivity;
import com.valrerel.digitalcity.utils.SharePerferenceUtils;
import com.valrerel.stub.server.Store;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    /** Back to the default fix. */
    @After
    public void tidy() {
        // Tests add request paths here to make every call to them fail; an entry left behind would
        // break every later test that loads that path.
        server.failing.clear();
        // showsTheCityOfTheLocationFix moves the location away from this one, and other tests
        // expect their lists for this default location.
        LocationClient.setStandInFix(31.7856, 119.9806, "江苏省常州市天宁区延陵西路", "江苏省", "常州市", "天宁区");
    }

    @Test
    public void movesBetweenTabsAndBackTwiceLeaves() throws Exception {
        // The home activity that logIn answers is cast to MainActivity, so that lookups for its
        // views and fragments resolve.
        MainActivity main = (MainActivity) logIn(MOBILE, PASSWORD);
        ViewPager pager = main.findViewById(R.id.content);
        // Tapping the bottom-bar item moves the pager to page 1 and marks that item selected.
        main.findViewById(R.id.service).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.service).isSelected());
        // A swipe with dir -1 drags leftward and moves the pager on to page 2; the bottom bar
        // follows the pager, so manage becomes selected and service does not.
        swipe(pager, -1);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(main.findViewById(R.id.manage).isSelected());
        assertFalse(main.findViewById(R.id.service).isSelected());
        main.findViewById(R.id.main).performClick();
        assertEquals(0, pager.getCurrentItem());

        // The third back press is expected to end the process, so a manager that throws on
        // checkExit keeps the test JVM alive. Its checkPermission allows everything else, which
        // lets the manager be swapped back later.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            back(main);
            // The first press only shows the exit toast; the activity stays open.
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            Thread.sleep(2100); // the app reads the wall clock
            // After more than 2100 ms the earlier press no longer counts, so this press only shows
            // the toast again and the activity does not finish.
            back(main);
            assertFalse(main.isFinishing());
            try {
                // This press comes right after the previous one, so the app finishes and tries to
                // exit; reaching fail means no exit was attempted.
                back(main);
                fail("stayed");
            } catch (SecurityException e) {
                assertTrue(main.isFinishing());
            }
        } finally {
            // Restored in finally, so a failed assertion never leaves the throwing manager
            // installed for later tests.
            System.setSecurityManager(old);
        }
    }

    @Test
    public void showsTheCityOfTheLocationFix() {
        // Set before logging in, so the home screen reads this city on its first location request.
        LocationClient.setStandInFix(30.2741, 120.1551, "浙江省杭州市西湖区湖滨路", "浙江省", "杭州市", "西湖区");
        MainActivity main = (MainActivity) logIn(MOBILE, PASSWORD);
        TextView city = main.findViewById(R.id.city_name);
        assertEquals("杭州市", city.getText().toString());
        // The city id is written to shared preferences once the server answers, so the test waits
        // for it rather than reading it straight away.
        waitUntil(() -> cityId() == 374);
        shows(list(tab(main, 0, CategoryFragment.class)), "楼外楼");

        LocationClient.setStandInFix(31.2304, 121.4737, "上海市黄浦区人民大道", "上海市", "上海市", "黄浦区");
        // startGetLocation asks for the location again; both the label and the stored id have to
        // move to the new city.
        BaseApplication.getInstance().startGetLocation();
        waitUntil(() -> city.getText().toString().equals("上海市") && cityId() == 369);
    }

    @Test
    public void choosesAnotherCity() {
        MainActivity main = (MainActivity) logIn(MOBILE, PASSWORD);
        ListView food = list(tab(main, 0, CategoryFragment.class));
        shows(food, "常州老味道,牛排工坊,小肥羊火锅");
        main.findViewById(R.id.city_name).performClick();
        SelectCityActivity pick = next(main, SelectCityActivity.class);
        ListView cities = pick.findViewById(R.id.list_view);
        // Row 1 of the picker is clicked without a row view; the picker sets its result and
        // finishes at once.
        cities.performItemClick(null, 1, 1);
        assertTrue(pick.isFinishing());
        // Robolectric does not hand results back by itself, so the picker's result code and intent
        // are passed to the home activity by hand, with the picker's own intent as the request.
        shadowOf(main).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("上海", ((TextView) main.findViewById(R.id.city_name)).getText().toString());
        // The same list object is checked again, so the food page has to reload itself for the new
        // city rather than being replaced.
        shows(food, "南翔馒头店");
        assertEquals(369, cityId());
    }

    @Test
    public void browsesFoodShopsFilteredAndOpensOne() {
        MainActivity main = (MainActivity) logIn(MOBILE, PASSWORD);
        CategoryFragment page = tab(main, 0, CategoryFragment.class);
        ListView food = list(page);
        shows(food, "常州老味道,牛排工坊,小肥羊火锅");
        // The distance on each row is worked out from the current location, so this text depends
        // on the default location that tidy sets.
        assertTrue(text(food).contains("0.9公里"));

        // Each filter bar item opens a popup; pick then taps an entry in the most recent one.
        page.getView().findViewById(R.id.sort_layout).performClick();
        pick("销量");
        // Sorting by sales reorders the same three shops.
        shows(food, "小肥羊火锅,常州老味道,牛排工坊");
        page.getView().findViewById(R.id.distance_layout).performClick();
        // The distance limit drops the farthest shop, leaving two.
        pick("3公里");
        shows(food, "常州老味道,牛排工坊");
        page.getView().findViewById(R.id.category_layout).performClick();
        pick("西餐");
        shows(food, "牛排工坊");
        page.getView().findViewById(R.id.category_layout).performClick();
        // Choosing the "all" category undoes only the category filter; the 3 km limit still holds,
        // so two shops come back, not three.
        pick("全部");
        shows(food, "常州老味道,牛排工坊");

        // Position 0 holds the header row, so position 2 is the second shop in "常州老味道,牛排工坊".
        food.performItemClick(null, 2, 2);
        // peek leaves the intent queued, so next can still take it and start the order screen.
        Intent open = shadowOf(main).peekNextStartedActivity();
        assertEquals("102", open.getStringExtra("shopId"));
        next(main, MakeOrderActivity.class);
    }

    @Test
    public void theCategoryFilterOpensEmptyWhenItsCategoriesFailed() {
        // Every request to the category path now fails until tidy clears the set.
        server.failing.add("mobi/orgRelCat/childrenCategory");
        MainActivity main = (MainActivity) logIn(MOBILE, PASSWORD);
        CategoryFragment page = tab(main, 0, CategoryFragment.class);
        page.getView().findViewById(R.id.category_layout).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup still opens after the failed load, just with no entries.
        assertEquals(0, ((ListView) popup.getContentView()).getAdapter().getCount());
    }

    @Test
    public void aClosedHomePageTakesNoMoreEvents() {
        // The login sets up the session; a second, separate MainActivity is then built, so only
        // its own fragments are checked.
        logIn(MOBILE, PASSWORD);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling runs the pending main-thread work, so the pager's child pages exist before they
        // are collected.
        shadowOf(getMainLooper()).idle();
        List<Fragment> pages = new ArrayList<>();
        // Fragments are gathered before destroy, along with one level of children (the category
        // pager's pages), since the managers no longer list them once destroyed.
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            pages.add(f);
            pages.addAll(f.getChildFragmentManager().getFragments());
        }
        home.pause().stop().destroy();
        // The fragment's toString is the failure message, so a failure names the page that stayed
        // registered.
        for (Fragment f : pages) assertFalse(f.toString(), EventBus.getDefault().isRegistered(f));
    }

    @Test
    public void headerIconsOpenTheCallScreens() {
        MainActivity main = (MainActivity) logIn(MOBILE, PASSWORD);
        View food = header(tab(main, 0, CategoryFragment.class));
        // The header reuses the same view ids for several tiles, so the tile is matched by id and
        // by its integer tag.
        icon(food, R.id.food_category_two, 2).performClick();
        // getNextStartedActivity takes the intent off the queue, so the next call sees only the
        // activity the next tap starts.
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(EntertainActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("情侣约会", call.getStringExtra("category"));
        icon(food, R.id.food_category_one, 4).performClick();
        assertEquals(CallCookerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        View hotel = header(tab(main, 1, HotelFragment.class));
        icon(hotel, R.id.food_category_two, 2).performClick();
        call = shadowOf(main).getNextStartedActivity();
        assertEquals(CallHotelActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("商务酒店", call.getStringExtra("category"));
    }

    @Test
    public void pagesThroughShopsByPulling() {
        // 25 shops in the beauty tab's category give one full page of 20 and a second page of 5.
        shops(9000L, "美发", "31.78", "119.98");
        MainActivity main = (MainActivity) logIn(MOBILE, PASSWORD);
        OthersFragment beauty = tab(main, 4, OthersFragment.class);
        ListView list = list(beauty);
        waitUntil(() -> names(list).split(",").length == 20);
        View refresh = beauty.getView().findViewById(R.id.refresh);
        // This load-more request fails; the list has to keep its 20 rows and must not grow.
        server.failing.add("mobi/shop/getShopList");
        pull(refresh, list, -1);
        // A hidden spinner shows that the failed request has been handled before the failure is
        // switched off.
        waitUntil(() -> !spinning((ViewGroup) refresh));
        server.failing.clear();
        assertEquals(20, names(list).split(",").length);
        // The retry loads page 2, so 20 + 5 = 25 rows, running in order from 美发0 to 美发24.
        pull(refresh, list, -1);
        waitUntil(() -> names(list).split(",").length == 25);
        assertTrue(names(list).startsWith("美发0,") && names(list).endsWith(",美发24"));
        // Pulling down refreshes from page 1, which replaces the 25 rows with the first 20.
        pull(refresh, list, 1);
        waitUntil(() -> names(list).split(",").length == 20);
    }

    @Test
    public void searchesShopsByKeyword() {
        MainActivity main = (MainActivity) logIn(MOBILE, PASSWORD);
        main.findViewById(R.id.query).performClick();
        SearchShopActivity search = next(main, SearchShopActivity.class);
        ListView list = search.findViewById(R.id.list_view);
        // With no keyword the search lists the current city's shops, so a shop from another city
        // must not appear.
        waitUntil(() -> names(list).contains("中华恐龙园"));
        assertFalse(names(list).contains("楼外楼"));
        EditText query = search.findViewById(R.id.query);
        query.setText("牛排");
        // The send action on the keyboard starts the search; no button is tapped.
        query.onEditorAction(EditorInfo.IME_ACTION_SEND);
        shows(list, "牛排工坊");
        query.setText("烤鸭");
        query.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // A search with no hits shows the empty message and leaves the adapter with no rows.
        waitUntil(() -> text(search).contains("没有搜索到店铺哦"));
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void searchShowsAFailedLoadAndAfterAFailedLoadMoreLoadsTheSamePage() {
        // 25 shops make the keyword search fill one page of 20 with 5 left for a second page.
        shops(9100L, "书店", "31.9", "120.0");
        try {
            // Only the next request to this path fails, so the search screen's first load fails
            // while the keyword search after it succeeds.
            server.failNext.add("mobi/shop/getShopList");
            SearchShopActivity search = Robolectric.setupActivity(SearchShopActivity.class);
            EmptyLayout empty = search.findViewById(R.id.empty_layout);
            waitUntil(() -> empty.getErrorState() == 1);
            EditText query = search.findViewById(R.id.query);
            query.setText("书店");
            query.onEditorAction(EditorInfo.IME_ACTION_SEND);
            ListView list = search.findViewById(R.id.list_view);
            waitUntil(() -> list.getAdapter().getCount() == 20);

            ViewGroup refresh = search.findViewById(R.id.refresh_layout);
            // The load-more for page 2 fails once. If the page number had moved on anyway, the
            // next pull would ask for page 3, get nothing and stay at 20 rows; reaching 25 shows
            // page 2 was asked for again.
            server.failNext.add("mobi/shop/getShopList");
            pull(refresh, list, -1);
            waitUntil(() -> {
                for (int i = 0; i < refresh.getChildCount(); i++)
                    if (refresh.getChildAt(i) instanceof ProgressBar && refresh.getChildAt(i).getVisibility() == View.VISIBLE) return false;
                return true;
            });
            pull(refresh, list, -1);
            waitUntil(() -> list.getAdapter().getCount() == 25);
        } finally {
            // These shops are removed even when the test fails, so other tests' search results
            // don't include them.
            for (int i = 0; i < 25; i++) server.store.shops.remove(9100L + i);
        }
    }

    @Test
    public void readsMyMessagesPaged() {
        // 22 messages plus what the store already holds make a first page of 20 and, after one
        // pull, 25 rows.
        for (int i = 0; i < 22; i++) {
            Store.Message m = new Store.Message();
            m.id = 500L + i;
            m.memberId = 1L;
            m.title = "通知" + i;
            m.content = "内容" + i;
            server.store.messages.add(m);
        }
        MainActivity main = (MainActivity) logIn(MOBILE, PASSWORD);
        main.findViewById(R.id.news_message).performClick();
        MyNewsActivity news = next(main, MyNewsActivity.class);
        ListView list = news.findViewById(R.id.list_view);
        waitUntil(() -> list.getAdapter().getCount() == 20);
        // Row 0 shows the last message added, so the newest come first.
        assertTrue(text(list.getAdapter().getView(0, null, list)).contains("通知21"));
        pull(news.findViewById(R.id.refresh), list, -1);
        waitUntil(() -> list.getAdapter().getCount() == 25);
        // The last row after paging is the welcome message that the store already held.
        assertTrue(text(list.getAdapter().getView(24, null, list)).contains("欢迎注册"));
    }

    @Test
    public void opensAServiceTile() {
        MainActivity main = (MainActivity) logIn(MOBILE, PASSWORD);
        // The tiles live on the service page; idling lets that page lay out its views before the
        // tile is looked up.
        main.findViewById(R.id.service).performClick();
        shadowOf(main.getMainLooper()).idle();
        main.findViewById(R.id.music).performClick();
        WebViewActivity web = next(main, WebViewActivity.class);
        assertEquals("http://music.163.com", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scansAQrCode() throws Exception {
        // The provider is registered under the media store authority, so calls that
        // CaptureActivity makes there get Media's answer.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        MainActivity main = (MainActivity) logIn(MOBILE, PASSWORD);
        main.findViewById(R.id.qrcode).performClick();
        CaptureActivity scan = next(main, CaptureActivity.class);
        // CaptureActivity starts the camera as soon as it opens, asking for the picture to be
        // written to the URI in EXTRA_OUTPUT.
        Intent camera = shadowOf(scan).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The text is encoded into a 300 by 300 matrix, and each set module becomes a black pixel,
        // each clear one a white pixel.
        BitMatrix bits = new QRCodeWriter().encode("http://shop.example/101", BarcodeFormat.QR_CODE, 300, 300);
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++)
            for (int y = 0; y < 300; y++) picture.setPixel(x, y, bits.get(x, y) ? 0xff000000 : 0xffffffff);
        // The PNG goes to the path the camera was told to write to, so the scanner reads it there.
        try (FileOutputStream file = new FileOutputStream(out.getPath())) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
        // RESULT_OK with no data tells the scanner to read the file it asked for.
        shadowOf(scan).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals("http://shop.example/101", ((TextView) scan.findViewById(R.id.result)).getText().toString());
    }

    /** The system's media store, which a file:// camera output is handed to: answers the scanned file's URI. */
    public static class Media extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new java.io.File(arg)));
            return out;
        }

        /**
         * onCreate answers true so the provider loads; the other operations return null or 0.
         */
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private static int cityId() {
        // Answers 0 until the app has stored a city id.
        return SharePerferenceUtils.getIns().getInt("CITY_ID", 0);
    }

    /** Taps the tab of the home's category pager and answers its page. */
    private static <T extends Fragment> T tab(MainActivity main, int pos, Class<T> type) {
        IndexFragment index = null;
        // The category pager sits inside the IndexFragment among the activity's top-level
        // fragments; if there were several, the last one would win.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof IndexFragment) index = (IndexFragment) f;
        ((TabLayout) index.getView().findViewById(R.id.tab_layout)).getTabAt(pos).select();
        // Idling lets the pager create and attach the selected page before it is looked up.
        shadowOf(main.getMainLooper()).idle();
        // FragmentPagerAdapter tags its pages "android:switcher:" + pager id + ":" + position;
        // cast throws if the page is not of type T.
        return type.cast(index.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + pos));
    }

    /** Puts 25 shops of category 13 in 常州 into the stand-in server, named name0 to name24. */
    private static void shops(long firstId, String name, String latitude, String longitude) {
        for (int i = 0; i < 25; i++) {
            Store.Shop s = new Store.Shop();
            // Ids run from firstId to firstId + 24; callers that clean up remove that same range.
            s.shopId = firstId + i;
            s.name = name + i;
            s.cityId = 383;
            s.catIds = java.util.Arrays.asList(13);
            s.latitude = latitude;
            s.longitude = longitude;
            s.avgPrice = 50.0;
            server.store.shops.put(s.shopId, s);
        }
    }

    private static ListView list(Fragment page) {
        // Each page keeps its list under the same list_view id.
        return page.getView().findViewById(R.id.list_view);
    }

    private static View header(Fragment page) {
        ListView list = list(page);
        // The adapter builds a fresh view for row 0 instead of returning the on-screen child, and
        // the tests tap icons in that view.
        return list.getAdapter().getView(0, null, list);
    }

    /** The header icon with the given id whose menu tag is {@code tag}. */
    private static View icon(View root, int id, int tag) {
        // Depth-first search; the tag is compared as an Integer, so a tag of another type never
        // matches.
        if (root.getId() == id && Integer.valueOf(tag).equals(root.getTag())) return root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            View v = icon(((ViewGroup) root).getChildAt(i), id, tag);
            if (v != null) return v;
        }
        // Null when nothing matches, so a wrong id or tag fails at the caller's performClick.
        return null;
    }

    private static String names(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object o = list.getItemAtPosition(i);
            // Non-shop rows, such as a header at position 0, are skipped, so a list with a header
            // and two shops gives two names.
            if (o instanceof Shop) out.add(((Shop) o).getName());
        }
        return String.join(",", out);
    }

    /** Waits for the shop list to show these names, in order. */
    private static void shows(ListView list, String expected) {
        try {
            waitUntil(() -> names(list).equals(expected));
        } catch (AssertionError e) {
            assertEquals(expected, names(list));
        }
    }

    /** Taps the entry of the open drop-down that shows {@code name}. */
    private static void pick(String name) {
        // The latest popup is the drop-down the caller has just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Row text is trimmed, so padding around the label does not stop a match.
            if (text(row).trim().equals(name)) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        // The message lists what the drop-down did show.
        fail("no entry " + name + " in " + text(list));
    }

    /** Drags a pull-to-refresh layout: down (dir 1) refreshes, up (dir -1) at the list's end loads more. */
    private static void pull(View refresh, ListView list, int dir) {
        // Scrolling to the last row (pulling up) or the first (pulling down) puts the list at the
        // end where the layout accepts that drag.
        list.setSelection(dir < 0 ? list.getAdapter().getCount() - 1 : 0);
        // The 100 ms idle lets the new selection settle before the drag starts.
        shadowOf(refresh.getContext().getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        // Ten moves of 30 px each drag 300 px from y = 400, to 100 going up or 700 going down.
        float y = 400;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++)
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y + dir * i * 30, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, y + dir * 300, 0));
    }

    /** Whether the refresh layout still shows a spinner, that is, its request is still unanswered. */
    private static boolean spinning(ViewGroup refresh) {
        for (int i = 0; i < refresh.getChildCount(); i++)
            if (refresh.getChildAt(i) instanceof ProgressBar && refresh.getChildAt(i).getVisibility() == View.VISIBLE) return true;
        return false;
    }

    private static void swipe(View pager, int dir) {
        long t = SystemClock.uptimeMillis();
        // The drag starts at the pager's horizontal centre; ten moves of 20 px carry it 200 px,
        // leftward for dir -1.
        float x = pager.getWidth() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 300, 0));
        for (int i = 1; i <= 10; i++)
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x + dir * i * 20, 300, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dir * 200, 300, 0));
        // One second of idling lets the page snap into place before the test reads the current
        // item.
        shadowOf(pager.getContext().getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void back(Activity a) {
        // Only the key-down is sent; the back-press tests show the app reacts to that alone.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
