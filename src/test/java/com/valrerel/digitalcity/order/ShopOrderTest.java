/*
 * Drives the shop, cart, ordering, payment, favourites and comment screens under Robolectric
 * against the shared stub server. Each test checks both what the screens show and what the stub's
 * OrderEndpoints area ends up holding. Helpers act like a user: click and tap run the main looper
 * for 100 ms afterwards, row scrolls a list so that the wanted row exists as a child view, bar
 * finds the cart bar among the window manager's views, and order runs the whole path from cart to
 * sent order. The order map is cleared before each test and the static paid flag is reset after
 * it, because both outlive a single test. Several tests queue a failNext entry so that one request
 * fails, then check that the screen recovers.
 */
package com.valrerel.digitalcity.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valrerel.common.imageselector.MultiImageSelectorActivity;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.digitalcity.AppTest;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.entity.Food;
import com.valrerel.digitalcity.entity.Shop;
import com.valrerel.digitalcity.fragment.CategoryFragment;
import com.valrerel.digitalcity.fragment.CollectShopFragment;
import com.valrerel.digitalcity.ui.account.EditInfoActivity;
import com.valrerel.digitalcity.ui.call.RefundActivity;
import com.valrerel.digitalcity.ui.common.GuideActivity;
import com.valrerel.digitalcity.ui.mine.CollectionActivity;
import com.valrerel.digitalcity.ui.order.MakeOrderActivity;
import com.valrerel.digitalcity.ui.order.OrderDetailActivity;
import com.valrerel.digitalcity.ui.order.OrderListActivity;
import com.valrerel.digitalcity.ui.order.OrderListFragment;
import com.valrerel.digitalcity.ui.order.ProductDetailActivity;
import com.valrerel.digitalcity.ui.order.SubmitOrderActivity;
import com.valrerel.digitalcity.ui.shop.MakeCommentActivity;
import com.valrerel.digitalcity.ui.shop.PayOrderActivity;
import com.valrerel.digitalcity.ui.shop.SelectTasteActivity;
import com.valrerel.digitalcity.ui.shop.ShopCommentsActivity;
import com.valrerel.digitalcity.event.NewOrder;
import com.valrerel.digitalcity.ui.call.CallSuccessActivity;
import com.valrerel.stub.server.CallEndpoints;
import com.valrerel.stub.server.OrderEndpoints;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopOrderTest extends AppTest {

    @Before
    public void noOrders() {
        // Tests take the newest order with lastOrder(), so orders left by an earlier test would be
        // mistaken for this test's own.
        area().orders.clear();
    }

    @After
    public void unpaid() {
        // paid is static, so a test that sets it to true would otherwise make every later payment
        // succeed.
        OrderEndpoints.paid = false;
    }

    private static OrderEndpoints area() {
        return server.store.area(OrderEndpoints.class);
    }

    private static OrderEndpoints.Order lastOrder() {
        // The last value in the map's iteration order is taken as the newest order; on an empty
        // map the index is -1 and get throws.
        List<OrderEndpoints.Order> all = new ArrayList<>(area().orders.values());
        return all.get(all.size() - 1);
    }

    private static void idle() {
        // The main looper is paused under Robolectric, so posted and delayed work due within the
        // next 100 ms runs only when this is called.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Clicks as a user does, one tap at a time (ButterKnife drops a tap until the last one's turn ends). */
    private static void click(View v) {
        v.performClick();
        idle();
    }

    private static String toast() {
        // String.valueOf turns "no toast yet" (null) into "null", so comparisons with the expected
        // text simply fail instead of throwing.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** Waits for the condition, letting the views lay out between looks. */
    private static void await(BooleanSupplier condition) {
        waitUntil(() -> {
            // The looper is advanced before each look; otherwise replies posted to the main thread
            // would never be delivered while the test waits.
            idle();
            return condition.getAsBoolean();
        });
    }

    /** The list's row at the position (headers counted), scrolled into view. */
    private static View row(ListView list, int position) {
        // A ListView keeps child views only for visible rows, so the row is scrolled in first.
        list.setSelection(position);
        idle();
        // Children are indexed from the first visible row: for example, position 5 with first
        // visible position 3 is child 2.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static void tap(ListView list, int position) {
        // The position also serves as the row id.
        list.performItemClick(row(list, position), position, position);
    }

    private static int count(ListView list) {
        // Unwraps the header adapter so that header rows are not counted; this requires the list
        // to have a header or footer, otherwise the cast fails. This is why comment tests read the
        // first comment at row 1.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    private static void clickText(View root, String text) {
        View v = find(root, text);
        assertTrue("no " + text, v != null);
        v.performClick();
        idle();
    }

    private static View find(View v, String text) {
        // The search is depth-first, so the first matching TextView in child order wins;
        // contentEquals also matches styled text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** Taps the "确定" of the dialog shown last. */
    private static void confirm() {
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The shop page as the home page's food list starts it. */
    private static MakeOrderActivity openShop(String id, String name) {
        // setup() runs the activity through create, start and resume before waiting for the menu;
        // the extras are the ones the home list passes.
        return menuLoaded(Robolectric.buildActivity(MakeOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MakeOrderActivity.class).putExtra("shopId", id).putExtra("shopName", name).putExtra("categoryId", "1")).setup().get());
    }

    private static MakeOrderActivity menuLoaded(MakeOrderActivity shop) {
        // An empty menu adapter means the dishes have not arrived yet.
        waitUntil(() -> menu(shop).getAdapter().getCount() > 0);
        return shop;
    }

    private static ListView menu(Activity shop) {
        return shop.findViewById(R.id.lv_right);
    }

    private static int dishAt(Activity shop, String name) {
        ListView menu = menu(shop);
        // The first dish with that name is returned; a missing dish fails the test with its name.
        for (int i = 0; i < menu.getAdapter().getCount(); i++)
            if (((Food) menu.getAdapter().getItem(i)).getName().equals(name)) return i;
        throw new AssertionError(name);
    }

    private static void dish(Activity shop, String name, int button) {
        // The row has to be scrolled into view first, or findViewById on it would have no child to
        // search.
        click(row(menu(shop), dishAt(shop, name)).findViewById(button));
    }

    /** The cart bar, a window of its own at the bottom of the shop page. */
    private static View bar(Activity shop) {
        View found = null;
        // Every window view is checked and the last one holding the total-price text is kept; null
        // is returned if the bar is absent.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(shop.getWindowManager())).getViews())
            if (v.findViewById(R.id.tv_total_price) != null) found = v;
        return found;
    }

    private static String barText(Activity shop) {
        // Newlines are flattened so the bar reads as one string, such as "3 184.0元 234.0元 选好了".
        return text(bar(shop)).replace("\n", " ").trim();
    }

    /** Hands the finished child's result back to the screen that started it. */
    private static void answer(Activity from, Activity child) {
        // child.getIntent() is the intent that started the child, which lets the parent match the
        // result to its request.
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    private static void pickTaste(Activity from, String taste) {
        // The taste choices appear in a popup, so the screen is idled first before the popup is
        // searched and submitted; the chosen taste then goes back to the caller as a result.
        SelectTasteActivity pick = next(from, SelectTasteActivity.class);
        idle();
        clickText(popup().getContentView(), taste);
        click(popup().getContentView().findViewById(R.id.submit_button));
        answer(from, pick);
    }

    /** Orders the dishes with an arrival time; answers the order screen once it has sent the order. */
    private static SubmitOrderActivity order(MakeOrderActivity shop, String... dishes) {
        // The arrival time is chosen because submitting without one only shows a toast, as the
        // ordering test checks.
        for (String d : dishes) dish(shop, d, R.id.img_order_add);
        click(bar(shop).findViewById(R.id.btn_order_finish));
        SubmitOrderActivity submit = next(shop, SubmitOrderActivity.class);
        click(submit.findViewById(R.id.choose_time));
        confirm();
        // Started screens are one list for the whole app: an earlier order's unopened pay screen
        // must not stand for this one's.
        shadowOf(submit).clearNextStartedActivities();
        click(submit.findViewById(R.id.submit_order));
        // The started screen waited for here is the pay screen, which callers take with
        // next(submit, PayOrderActivity.class).
        waitUntil(() -> shadowOf(submit).peekNextStartedActivity() != null);
        return submit;
    }

    private static OrderListActivity myOrders(Activity main, int entry) {
        // The manage tab has to be opened before the order entry button can be clicked.
        click(main.findViewById(R.id.manage));
        click(main.findViewById(entry));
        return next(main, OrderListActivity.class);
    }

    /** The list of the order tab that asks for the status. */
    private static ListView orders(OrderListActivity list, int status) {
        // Tabs are told apart by their "status" argument. The tests use 0 for the wait-pay tab, 1
        // for the paid tab and 4 for the list reached from my_order.
        for (Fragment f : list.getSupportFragmentManager().getFragments())
            if (f instanceof OrderListFragment && f.getArguments().getInt("status") == status)
                return f.getView().findViewById(R.id.list_view);
        throw new AssertionError(status);
    }

    /** The order list of the tab shown. */
    private static ListView shownOrders(OrderListActivity list) {
        idle();
        View pager = list.findViewById(R.id.pager);
        for (Fragment f : list.getSupportFragmentManager().getFragments())
            if (f.getView() != null && f.getView().getLeft() == pager.getScrollX()) return f.getView().findViewById(R.id.list_view);
        throw new AssertionError();
    }

    private static Fragment fragment(FragmentActivity a, Class<?> type) {
        // Top-level fragments and one level of their child fragments are searched; anything nested
        // deeper is not found.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
            for (Fragment c : f.getChildFragmentManager().getFragments()) if (type.isInstance(c)) return c;
        }
        throw new AssertionError(type);
    }

    @Test
    public void seesAShopFromTheHomeListCallsItShowsItsPlaceAndSharesIt() {
        Activity main = logIn(MOBILE, PASSWORD);
        ListView shops = fragment((FragmentActivity) main, CategoryFragment.class).getView().findViewById(R.id.list_view);
        // An array, because the lambda may only capture effectively final locals.
        int[] at = {-1};
        waitUntil(() -> {
            // Position 0 is never taken, and at[0] > 0 doubles as the "found" flag; the last
            // matching position wins.
            for (int i = 1; i < shops.getAdapter().getCount(); i++)
                if (shops.getAdapter().getItem(i) instanceof Shop && ((Shop) shops.getAdapter().getItem(i)).getShopId() == 103) at[0] = i;
            return at[0] > 0;
        });
        tap(shops, at[0]);
        MakeOrderActivity shop = menuLoaded(next(main, MakeOrderActivity.class));
        waitUntil(() -> text(shop).contains("钟楼区延陵西路300号"));
        String shown = text(shop);
        assertTrue(shown, shown.contains("小肥羊火锅") && shown.contains("好评率80.0% 已售500单")
                && shown.contains("人气1500") && shown.contains("4.2"));
        TabLayout tabs = shop.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());

        // Calling the shop asks for confirmation first, and only after that is the dial intent
        // started.
        click(shop.findViewById(R.id.call_shop));
        confirm();
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0519-80000103", dial.getDataString());

        click(shop.findViewById(R.id.shop_address));
        assertTrue(text(next(shop, GuideActivity.class)).contains("31.7652"));

        // On the second tab the cart bar is hidden, and the share popup must not bring it back.
        tabs.getTabAt(1).select();
        idle();
        assertEquals(View.GONE, bar(shop).getVisibility());
        click(shop.findViewById(R.id.share_btn));
        PopupWindow share = popup();
        click(share.getContentView().findViewById(R.id.share_wechat));
        assertEquals("分享成功.", toast());
        assertFalse(share.isShowing());
        assertEquals(View.GONE, bar(shop).getVisibility());
    }

    @Test
    public void favouritesAShopAndADishListsThemAndOrdersFromThere() {
        Activity main = logIn(MOBILE, PASSWORD);
        MakeOrderActivity shop = openShop("102", "牛排工坊");
        click(shop.findViewById(R.id.colletion_shop));
        // The favourite toast is awaited because it appears only after the stub has replied.
        waitUntil(() -> "收藏成功".equals(toast()));
        tap(menu(shop), dishAt(shop, "西冷牛排"));
        ProductDetailActivity dish = next(shop, ProductDetailActivity.class);
        // Without this reset, the shop's earlier toast with the same text would satisfy the next
        // wait immediately.
        ShadowToast.reset();
        click(dish.findViewById(R.id.colletion_shop));
        waitUntil(() -> "收藏成功".equals(toast()));
        // The stub keeps each favourite as a key string; one key is checked for the shop and one
        // for the dish.
        assertTrue(area().favs.contains("1/2/102") && area().favs.contains("1/1/5011"));

        click(main.findViewById(R.id.manage));
        click(main.findViewById(R.id.collection));
        CollectionActivity favs = next(main, CollectionActivity.class);
        await(() -> text(favs).contains("牛排工坊") && text(favs).contains("西冷牛排"));

        ListView shops = fragment(favs, CollectShopFragment.class).getView().findViewById(R.id.list_view);
        tap(shops, 0);
        MakeOrderActivity again = menuLoaded(next(favs, MakeOrderActivity.class));
        dish(again, "西冷牛排", R.id.img_order_add);
        click(bar(again).findViewById(R.id.btn_order_finish));
        assertTrue(text(next(again, SubmitOrderActivity.class)).contains("牛排工坊"));

        click(again.findViewById(R.id.colletion_shop));
        // The favourite button toggles, so a second click on a favourited shop removes its key.
        waitUntil(() -> !area().favs.contains("1/2/102"));
    }

    @Test
    public void choosesDishesAndTheCartBarAndCartListAddThemUp() {
        logIn(MOBILE, PASSWORD);
        MakeOrderActivity shop = openShop("101", "常州老味道");
        // An empty cart only produces a toast and does not open the order screen.
        click(bar(shop).findViewById(R.id.btn_order_finish));
        assertEquals("您的购物车空空如也", toast());

        dish(shop, "水煮鱼", R.id.img_order_add);
        dish(shop, "水煮鱼", R.id.img_order_add);
        dish(shop, "辣子鸡", R.id.img_order_add);
        // Two fish and one chicken give 2 × 68 + 48 = 184.0, and the second sum at 88 per fish is
        // 2 × 88 + 58 = 234.0.
        assertEquals("3 184.0元 234.0元 选好了", barText(shop));
        assertEquals("2", ((TextView) row(menu(shop), dishAt(shop, "水煮鱼")).findViewById(R.id.tv_order_num)).getText());
        dish(shop, "辣子鸡", R.id.img_order_sub);
        // Removing the chicken leaves 2 × 68 = 136.0 and 2 × 88 = 176.0.
        assertEquals("2 136.0元 176.0元 选好了", barText(shop));

        click(bar(shop).findViewById(R.id.cart_image));
        PopupWindow cart = popup();
        ListView rows = cart.getContentView().findViewById(R.id.list_view);
        // The cart holds one row per dish, and only the fish is left.
        assertEquals(1, rows.getAdapter().getCount());
        click(row(rows, 0).findViewById(R.id.img_cart_add));
        // Adding through the cart row changes the same count the bar uses: 3 × 68 = 204.0 and 3 ×
        // 88 = 264.0.
        assertEquals("3 204.0元 264.0元 选好了", barText(shop));
        click(row(rows, 0).findViewById(R.id.img_cart_sub));
        assertEquals("2 136.0元 176.0元 选好了", barText(shop));
        click(cart.getContentView().findViewById(R.id.empty_cart));
        // Emptying the cart also closes the popup and zeroes the bar.
        assertFalse(cart.isShowing());
        assertEquals("0 0元 0元 选好了", barText(shop));
    }

    @Test
    public void theMenuPicksTheCategoryOfTheDishesShownAndOneWithoutDishesStaysPut() {
        MakeOrderActivity shop = openShop("103", "小肥羊火锅");
        ListView left = shop.findViewById(R.id.lv_Left);
        int white = shop.getResources().getColor(R.color.white);
        // The highlighted category row has a white background and the others have colour 0; the
        // second category settles as highlighted once the menu has loaded.
        await(() -> ((ColorDrawable) row(left, 1).getBackground()).getColor() == white);
        assertTrue(text(row(left, 1)).contains("锅底"));
        assertEquals(0, ((ColorDrawable) row(left, 0).getBackground()).getColor());
        tap(left, 0);
        // After tapping the first category, the dish list stays at its top.
        assertEquals(0, menu(shop).getFirstVisiblePosition());
    }

    @Test
    public void seesADishWithItsPricesAndComments() {
        logIn(MOBILE, PASSWORD);
        MakeOrderActivity shop = openShop("101", "常州老味道");
        tap(menu(shop), dishAt(shop, "水煮鱼"));
        ProductDetailActivity dish = next(shop, ProductDetailActivity.class);
        ListView list = dish.findViewById(R.id.list_view);
        // count excludes the header, and row 1 is the first comment because position 0 is the
        // header.
        waitUntil(() -> text(dish).contains("鲜嫩草鱼，麻辣鲜香") && count(list) == 1);
        String shown = text(dish);
        assertTrue(shown, shown.contains("￥68.0") && shown.contains("￥88.0") && shown.contains("已售120份"));
        assertTrue(text(row(list, 1)).contains("水煮鱼很入味，服务也好"));
    }

    @Test
    public void readsAShopsCommentsByLevelAndPicturesAndItsDetails() {
        logIn(MOBILE, PASSWORD);
        MakeOrderActivity shop = openShop("101", "常州老味道");
        ListView comments = shop.findViewById(R.id.list_view);
        // Three comments, one at each level; the level filters and view_choose each narrow the
        // list, and comment_str brings back all three.
        waitUntil(() -> text(shop).contains("全部(3)") && count(comments) == 3 && text(shop).contains("10:00-22:00"));
        String shown = text(shop);
        assertTrue(shown, shown.contains("好评(1)") && shown.contains("中评(1)") && shown.contains("差评(1)")
                && shown.contains("常州老味道，欢迎光临。") && shown.contains("10:00-22:00"));

        click(shop.findViewById(R.id.comment_bad));
        waitUntil(() -> count(comments) == 1);
        assertTrue(text(row(comments, 1)).contains("太咸了"));
        click(shop.findViewById(R.id.comment_str));
        waitUntil(() -> count(comments) == 3);
        click(shop.findViewById(R.id.view_choose));
        waitUntil(() -> count(comments) == 1);
        assertTrue(text(row(comments, 1)).contains("水煮鱼很入味"));

        // Row 2 is the last comment, since position 0 is the header; tapping it opens the full
        // comments screen listing all three.
        click(row(comments, 2));
        ListView all = next(shop, ShopCommentsActivity.class).findViewById(R.id.list_view);
        waitUntil(() -> all.getAdapter().getCount() == 3);
    }

    @Test
    public void placesAnOrderWithTimeTastesAndRequestsPricedByTheServer() {
        logIn(MOBILE, PASSWORD);
        MakeOrderActivity shop = openShop("101", "常州老味道");
        dish(shop, "水煮鱼", R.id.img_order_add);
        dish(shop, "水煮鱼", R.id.img_order_add);
        dish(shop, "辣子鸡", R.id.img_order_add);
        click(bar(shop).findViewById(R.id.btn_order_finish));
        SubmitOrderActivity submit = next(shop, SubmitOrderActivity.class);
        assertTrue(text(submit).contains("¥184.0"));

        click(submit.findViewById(R.id.submit_order));
        // Submitting without an arrival time is refused with a toast.
        assertEquals("选择到店时间", toast());
        click(submit.findViewById(R.id.choose_time));
        confirm();
        click(submit.findViewById(R.id.person_taste));
        // person_taste sets the taste for the whole order, while the taste button on row 0 sets it
        // for that row's dish only.
        pickTaste(submit, "微辣");
        ListView dishes = submit.findViewById(R.id.list_view);
        click(dishes.getChildAt(0).findViewById(R.id.taste));
        pickTaste(submit, "多醋");
        click(dishes.getChildAt(0).findViewById(R.id.person_ness));
        EditInfoActivity ask = next(submit, EditInfoActivity.class);
        ((TextInputLayout) ask.findViewById(R.id.textInput)).getEditText().setText("鱼要大一点");
        click(ask.findViewById(R.id.save_btn));
        answer(submit, ask);
        assertTrue(text(submit).contains("微辣") && text(submit).contains("鱼要大一点"));
        // Row 0's view is recycled as the convert view for row 1, so the checks below show that
        // row 0's taste and request do not leak into a reused row.
        View reused = dishes.getAdapter().getView(1, dishes.getAdapter().getView(0, null, dishes), dishes);
        assertEquals("选择口味", ((TextView) reused.findViewById(R.id.taste)).getText().toString());
        assertEquals("个性需求", ((TextView) reused.findViewById(R.id.person_ness)).getText().toString());

        click(submit.findViewById(R.id.submit_order));
        PayOrderActivity pay = next(submit, PayOrderActivity.class);
        assertTrue(text(pay).contains("¥184.00"));
        OrderEndpoints.Order o = lastOrder();
        // The server formats the total with two decimals, and the order carries a default memo
        // when none is entered.
        assertEquals("184.00", o.totalFee);
        assertEquals("微辣", o.personalTaste);
        assertEquals("无备注", o.memo);
        // The order of the items is not fixed, so the fish is looked up by name.
        OrderEndpoints.Item fish = o.items.get(0).proName.equals("水煮鱼") ? o.items.get(0) : o.items.get(1);
        assertEquals(2, (int) fish.num);
        assertEquals("多醋", fish.taste);
        assertEquals("鱼要大一点", fish.personalAsk);
        // Status 0 is the unpaid state that the wait-pay tab lists.
        assertEquals(0, (int) o.status);
    }

    @Test
    public void ordersFromAShopThatTookMyCall() {
        logIn(MOBILE, PASSWORD);
        CallEndpoints.Call call = new CallEndpoints.Call();
        // The call is placed directly in the stub's store with shop 101 as a shop that took it.
        // Posting NewOrder makes the waiting screen load that shop, and the order it leads to must
        // carry the call's id and meal type.
        call.callId = server.store.nextId();
        call.memberId = 1L;
        call.mealType = "晚餐";
        call.takeShops.add(101L);
        server.store.area(CallEndpoints.class).calls.put(call.callId, call);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CallSuccessActivity.class).putExtra("callId", call.callId);
        CallSuccessActivity waiting = Robolectric.buildActivity(CallSuccessActivity.class, i).setup().get();
        EventBus.getDefault().post(new NewOrder(String.valueOf(call.callId)));
        ListView shops = waiting.findViewById(R.id.list_view);
        waitUntil(() -> shops.getAdapter().getCount() == 2);
        tap(shops, 1);
        order(menuLoaded(next(waiting, MakeOrderActivity.class)), "水煮鱼");
        assertEquals(call.callId, lastOrder().callId);
        assertEquals("晚餐", lastOrder().mealType);
    }

    @Test
    public void paysOnlyWhenTheBillingServiceSaysPaidAndTheOrderScreensFollow() {
        Activity main = logIn(MOBILE, PASSWORD);
        SubmitOrderActivity submit = order(openShop("101", "常州老味道"), "水煮鱼");
        PayOrderActivity pay = next(submit, PayOrderActivity.class);
        OrderEndpoints.Order o = lastOrder();
        OrderListActivity list = myOrders(main, R.id.wait_pay);
        waitUntil(() -> orders(list, 0).getAdapter().getCount() == 1);

        click(pay.findViewById(R.id.pay));
        // While paid is false, the stub reports the payment as unfinished: the order stays at 0
        // and the pay screen stays open.
        waitUntil(() -> "支付未完成，订单未支付".equals(toast()));
        assertEquals(0, (int) o.status);
        assertFalse(pay.isFinishing());

        OrderEndpoints.paid = true;
        click(pay.findViewById(R.id.pay));
        waitUntil(() -> "支付成功".equals(toast()));
        assertEquals(1, (int) o.status);
        // After a successful payment, both the pay and submit screens close, the order list
        // switches to tab 1, and the order moves from the unpaid list to the paid list.
        assertTrue(pay.isFinishing() && submit.isFinishing());
        assertEquals(1, ((android.support.v4.view.ViewPager) list.findViewById(R.id.pager)).getCurrentItem());
        waitUntil(() -> orders(list, 1).getAdapter().getCount() == 1 && orders(list, 0).getAdapter().getCount() == 0);
    }

    @Test
    public void myOrdersPayCancelCookAndRefundFromTheList() {
        Activity main = logIn(MOBILE, PASSWORD);
        order(openShop("101", "常州老味道"), "水煮鱼");
        OrderEndpoints.Order paid = lastOrder();
        order(openShop("101", "常州老味道"), "辣子鸡");
        OrderEndpoints.Order cancelled = lastOrder();
        OrderListActivity list = myOrders(main, R.id.wait_pay);
        ListView unpaid = orders(list, 0);
        waitUntil(() -> unpaid.getAdapter().getCount() == 2);

        // Row 0 is the order placed last, as the status check on the cancelled order shows. On
        // unpaid rows the left button cancels (status 5) and the right button pays.
        click(row(unpaid, 0).findViewById(R.id.bottom_button_left));
        confirm();
        waitUntil(() -> "取消订单成功".equals(toast()) && unpaid.getAdapter().getCount() == 1);
        assertEquals(5, (int) cancelled.status);

        OrderEndpoints.paid = true;
        click(row(unpaid, 0).findViewById(R.id.bottom_button_right));
        PayOrderActivity pay = next(list, PayOrderActivity.class);
        click(pay.findViewById(R.id.pay));
        waitUntil(() -> "支付成功".equals(toast()));
        assertEquals(1, (int) paid.status);

        ListView paidList = orders(list, 1);
        waitUntil(() -> paidList.getAdapter().getCount() == 1);
        // On paid rows the right button asks the shop to cook (cookStatus 1) and the left button
        // leads to a refund (status 6).
        click(row(paidList, 0).findViewById(R.id.bottom_button_right));
        waitUntil(() -> "商家已经收到做菜申请".equals(toast()));
        assertEquals(1, (int) paid.cookStatus);
        click(row(paidList, 0).findViewById(R.id.bottom_button_left));
        click(next(list, RefundActivity.class).findViewById(R.id.refund));
        waitUntil(() -> toast().startsWith("卖家收到您的退款申请"));
        assertEquals(6, (int) paid.status);
    }

    @Test
    public void orderDetailShowsTheOrderAndPaysCooksAndRefundsIt() {
        Activity main = logIn(MOBILE, PASSWORD);
        order(openShop("101", "常州老味道"), "水煮鱼");
        OrderEndpoints.Order o = lastOrder();
        OrderListActivity list = myOrders(main, R.id.my_order);
        // Tab 4 is the full list reached from the my_order entry.
        ListView all = orders(list, 4);
        waitUntil(() -> all.getAdapter().getCount() == 1);
        click(row(all, 0));
        OrderDetailActivity detail = next(list, OrderDetailActivity.class);
        waitUntil(() -> text(detail).contains("天宁区南大街88号"));
        assertTrue(text(detail).contains("¥68.00"));
        OrderEndpoints.paid = true;
        click(detail.findViewById(R.id.pay_order));
        PayOrderActivity pay = next(detail, PayOrderActivity.class);
        click(pay.findViewById(R.id.pay));
        waitUntil(() -> "支付成功".equals(toast()));
        assertEquals(1, (int) o.status);

        // The list has to refresh to the paid state before reopening, so that the detail screen
        // shows the ticket and its buttons change role: pay_order now asks for cooking and
        // cancle_order now leads to a refund.
        waitUntil(() -> all.getAdapter().getCount() == 1 && text(row(all, 0)).contains("待验证"));
        click(row(all, 0));
        OrderDetailActivity paid = next(list, OrderDetailActivity.class);
        waitUntil(() -> text(paid).contains(o.ticketNo));
        click(paid.findViewById(R.id.pay_order));
        waitUntil(() -> o.cookStatus == 1);
        click(paid.findViewById(R.id.cancle_order));
        click(next(paid, RefundActivity.class).findViewById(R.id.refund));
        waitUntil(() -> o.status == 6);
    }

    @Test
    public void commentsOnAnOrderWithStarsTextAnonymityAndPhotos() throws Exception {
        Activity main = logIn(MOBILE, PASSWORD);
        order(openShop("102", "牛排工坊"), "西冷牛排");
        OrderEndpoints.Order o = lastOrder();
        // Setting the stub order to status 3 directly places it on the to-comment tab; shownOrders
        // then reads whichever tab the entry opens.
        o.status = 3;
        OrderListActivity list = myOrders(main, R.id.wait_comment);
        ListView toComment = shownOrders(list);
        waitUntil(() -> toComment.getAdapter().getCount() == 1);
        click(row(toComment, 0).findViewById(R.id.bottom_button_right));
        MakeCommentActivity comment = next(list, MakeCommentActivity.class);
        idle();

        ((RatingBar) comment.findViewById(R.id.dish_star)).setRating(4);
        ((RatingBar) comment.findViewById(R.id.service)).setRating(3);
        ((TextView) comment.findViewById(R.id.edit_text)).setText("牛排很嫩");
        // This toggles anonymity, which makes the stub store the anonymous nickname checked below.
        click(comment.findViewById(R.id.is_hide_name));
        AdapterView<?> grid = comment.findViewById(R.id.images);
        click(grid.getChildAt(0).findViewById(R.id.image));
        Intent pick = shadowOf(comment).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> photos = new ArrayList<>();
        // Two real 8×8 PNG files on disk are returned as the picker's result.
        for (int i = 0; i < 2; i++) {
            File f = File.createTempFile("photo", ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            photos.add(f.getPath());
        }
        shadowOf(comment).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", photos));
        // Two photos plus the picker cell make three grid items.
        waitUntil(() -> grid.getAdapter().getCount() == 3);
        idle();
        click(grid.getChildAt(2).findViewById(R.id.image));
        Intent again = shadowOf(comment).getNextStartedActivity();
        // Opening the picker again passes the two chosen photos as its preselection; the cancelled
        // result leaves them unchanged.
        assertEquals(2, again.getStringArrayListExtra("default_list").size());
        shadowOf(comment).receiveResult(again, Activity.RESULT_CANCELED, null);

        int before = area().comments.size();
        click(comment.findViewById(R.id.submit_button));
        waitUntil(() -> "评价成功".equals(toast()));
        OrderEndpoints.Comment c = area().comments.get(before);
        assertEquals(4f, c.pc, 0);
        assertEquals(3f, c.sc, 0);
        // ec is not set by the test, yet it arrives as 5.
        assertEquals(5f, c.ec, 0);
        assertEquals("匿名用户", c.nickName);
        assertEquals(2, c.images.size());
        assertEquals(4, (int) o.status);

        Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopCommentsActivity.class).putExtra("shopId", "102");
        ShopCommentsActivity shopComments = Robolectric.buildActivity(ShopCommentsActivity.class, i).setup().get();
        ListView shown = shopComments.findViewById(R.id.list_view);
        // Shop 102 now lists two comments, and row 0 is the new one.
        waitUntil(() -> shown.getAdapter().getCount() == 2);
        assertTrue(text(row(shown, 0)).contains("牛排很嫩"));
    }

    /** Drags the pull-to-refresh layout up at the list's end, which loads more. */
    private static void loadMore(View refresh, ListView list) {
        // The list is scrolled to its end before the drag, so the upward pull counts as load-more
        // rather than refresh.
        list.setSelection(list.getAdapter().getCount() - 1);
        idle();
        long t = SystemClock.uptimeMillis();
        // Down at y = 400, then ten moves 10 ms apart, each 30 px higher, reaching y = 100, then
        // up at y = 100: a 300 px drag upwards.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int i = 1; i <= 10; i++)
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 400 - i * 30, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** Whether the pull-to-refresh layout still shows its spinner, that is, waits for a reply. */
    private static boolean spinning(ViewGroup refresh) {
        // The spinner is a direct ProgressBar child of the refresh layout.
        for (int i = 0; i < refresh.getChildCount(); i++)
            if (refresh.getChildAt(i) instanceof ProgressBar && refresh.getChildAt(i).getVisibility() == View.VISIBLE) return true;
        return false;
    }

    @Test
    public void shopCommentsShowAFailedLoadAndAfterAFailedLoadMoreLoadTheSamePage() {
        List<OrderEndpoints.Comment> added = new ArrayList<>();
        // 25 comments make a first page of 20 and a second page of 5. A second page that was lost
        // or counted twice would give a total other than 25.
        for (int i = 0; i < 25; i++) {
            OrderEndpoints.Comment c = new OrderEndpoints.Comment();
            c.shopId = 103L;
            c.nickName = "食客" + i;
            c.createTime = "2016-05-01 12:00:00";
            c.commentStr = "火锅不错" + i;
            c.avgComment = 4f;
            added.add(c);
        }
        // The comment list is not cleared before each test, so the finally block removes these
        // comments again.
        area().comments.addAll(added);
        try {
            server.failNext.add("mobi/comment/getCommentList");
            Intent i = new Intent(RuntimeEnvironment.getApplication(), ShopCommentsActivity.class).putExtra("shopId", "103");
            ShopCommentsActivity shopComments = Robolectric.buildActivity(ShopCommentsActivity.class, i).setup().get();
            EmptyLayout empty = shopComments.findViewById(R.id.empty_layout);
            // The first load fails, leaving the empty layout in error state 1; clicking it retries
            // the load.
            waitUntil(() -> empty.getErrorState() == 1);
            click(empty);
            ListView list = shopComments.findViewById(R.id.list_view);
            waitUntil(() -> list.getAdapter().getCount() == 20);

            ViewGroup refresh = shopComments.findViewById(R.id.refresh_layout);
            server.failNext.add("mobi/comment/getCommentList");
            loadMore(refresh, list);
            // Once the spinner stops, the failed load-more has finished, and the next pull must
            // ask for the same page again.
            await(() -> !spinning(refresh));
            loadMore(refresh, list);
            waitUntil(() -> list.getAdapter().getCount() == 25);
        } finally {
            area().comments.removeAll(added);
        }
    }

    @Test
    public void myOrdersLoadTheSamePageAgainAfterAFailedLoadMore() {
        Activity main = logIn(MOBILE, PASSWORD);
        // The 25 orders have no status set, yet they fill the first 20-row page of both the
        // wait-pay tab and the all-orders tab.
        for (int i = 0; i < 25; i++) {
            OrderEndpoints.Order o = new OrderEndpoints.Order();
            o.orderId = "900" + i;
            o.memberId = 1L;
            o.shopName = "常州老味道";
            area().orders.put(o.orderId, o);
        }
        OrderListActivity list = myOrders(main, R.id.wait_pay);
        ListView unpaid = orders(list, 0);
        waitUntil(() -> unpaid.getAdapter().getCount() == 20 && orders(list, 4).getAdapter().getCount() == 20);
        for (int status : new int[]{1, 3, 6}) {
            // The other three tabs must each settle in state 3 before load-more is tried.
            EmptyLayout empty = ((View) orders(list, status).getParent().getParent()).findViewById(R.id.empty_layout);
            waitUntil(() -> empty.getErrorState() == 3);
        }

        // The list's parent is the pull-to-refresh layout that receives the drag.
        ViewGroup refresh = (ViewGroup) unpaid.getParent();
        server.failNext.add("mobi/order/getFoodOrdersForUser");
        loadMore(refresh, unpaid);
        await(() -> !spinning(refresh));
        loadMore(refresh, unpaid);
        waitUntil(() -> unpaid.getAdapter().getCount() == 25);
    }

    @Test
    public void orderDetailTakesTapsWhenItsDetailDidNotCome() {
        logIn(MOBILE, PASSWORD);
        OrderEndpoints.Order o = new OrderEndpoints.Order();
        o.orderId = "123456";
        o.memberId = 1L;
        area().orders.put(o.orderId, o);
        // The detail request fails. The test then checks that pay, QR code and call taps start
        // nothing, while cancelling still reaches the stub and sets status 5.
        server.failNext.add("mobi/order/getFoodOrderDetailForUser");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", "123456").putExtra("status", 0);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, i).setup().get();
        click(detail.findViewById(R.id.pay_order));
        click(detail.findViewById(R.id.qrcode_image));
        click(detail.findViewById(R.id.shop_call));
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
        click(detail.findViewById(R.id.cancle_order));
        confirm();
        waitUntil(() -> "取消订单成功".equals(toast()) && o.status == 5);
    }

    @Test
    public void shopAndOrderScreensLeaveTheEventBusWhenClosed() {
        logIn(MOBILE, PASSWORD);
        ActivityController<MakeOrderActivity> shop = Robolectric.buildActivity(MakeOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MakeOrderActivity.class).putExtra("shopId", "101").putExtra("shopName", "常州老味道").putExtra("categoryId", "1")).setup();
        ActivityController<OrderListActivity> list = Robolectric.buildActivity(OrderListActivity.class).setup();
        // The fragments, as well as both screens, must be registered with the event bus while the
        // screens are alive and unregistered once they are destroyed.
        List<Object> subscribers = new ArrayList<Object>(list.get().getSupportFragmentManager().getFragments());
        subscribers.add(shop.get());
        subscribers.add(list.get());
        for (Object o : subscribers) assertTrue(EventBus.getDefault().isRegistered(o));
        shop.pause().stop().destroy();
        list.pause().stop().destroy();
        for (Object o : subscribers) assertFalse(o.toString(), EventBus.getDefault().isRegistered(o));
    }
}
