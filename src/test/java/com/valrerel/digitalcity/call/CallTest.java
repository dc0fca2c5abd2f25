/*
 * Covers the call flows, in which a member posts a request and shops answer it. These include the
 * meal form with its pickers, map, dish list, voice note and validation; the cook, food-processing
 * and hotel forms; and the waiting screen with its timer, pushed shop answers and cancel. They
 * also include the paged call record and how a form copes with category lists that fail or arrive
 * late. Forms are reached from the home tab's banner icons through icon(), then driven by click()
 * and pick(), which idle the main looper after each action. Checks read the views and the
 * CallEndpoints area of server.store. Tests that stop the server start a new one on port 18080 and
 * store it back in the shared server field.
 */
package com.valrerel.digitalcity.call;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.valrerel.digitalcity.AppTest;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.fragment.CategoryFragment;
import com.valrerel.digitalcity.fragment.HotelFragment;
import com.valrerel.digitalcity.fragment.IndexFragment;
import com.valrerel.digitalcity.ui.call.CallCookerActivity;
import com.valrerel.digitalcity.ui.call.CallFoodOperationActivity;
import com.valrerel.digitalcity.ui.call.CallHotelActivity;
import com.valrerel.digitalcity.ui.call.CallOrderDetailActivity;
import com.valrerel.digitalcity.ui.call.CallRecordActivity;
import com.valrerel.digitalcity.ui.call.CallSuccessActivity;
import com.valrerel.digitalcity.ui.call.EntertainActivity;
import com.valrerel.digitalcity.ui.common.BaiduMapActivity;
import com.valrerel.digitalcity.ui.order.MakeOrderActivity;
import com.valrerel.digitalcity.utils.SharePerferenceUtils;
import de.greenrobot.event.EventBus;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.stub.server.CallEndpoints;
import com.valrerel.stub.server.Store;
import com.valrerel.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallTest extends AppTest {

    @Test
    public void callForAMeal() throws Exception {
        Activity main = logIn(MOBILE, PASSWORD);
        // On the second category page, the icon tagged 2 is expected to open the meal form.
        click(icon(main, CategoryFragment.class, R.id.food_category_two, 2));
        EntertainActivity form = next(main, EntertainActivity.class);
        // The form has loaded its categories once the food_category label is non-empty.
        waitUntil(() -> !shown(form, R.id.food_category).isEmpty());
        assertTrue(text(form).contains("情侣约会"));
        click(form.findViewById(R.id.location_address));
        BaiduMapActivity map = next(form, BaiduMapActivity.class);
        click(map.findViewById(R.id.confirm));
        // The map's result is passed back to the form by hand, using the code and intent the map
        // set.
        shadowOf(form).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // the device moves on: a later fix must not replace the place picked for the call
        SharePerferenceUtils.getIns().putString("LATITUDE", "39.9");
        SharePerferenceUtils.getIns().putString("LONGITUDE", "116.4");
        click(form.findViewById(R.id.location_distance));
        // Distance row 1 is expected to be 3公里, which the call must carry.
        pick(1);
        click(form.findViewById(R.id.food_category));
        PopupWindow popup = shadowOf(form.getApplication()).getLatestPopupWindow();
        ListView children = (ListView) popup.getContentView().findViewById(R.id.more_view);
        // The first child of the default parent is picked and confirmed, and the call's category
        // must then be 川菜.
        children.performItemClick(null, 0, 0);
        click(popup.getContentView().findViewById(R.id.confirm_btn));
        click(form.findViewById(R.id.money_pre));
        // Price row 2 is expected to be 100-200, and check_box makes isRoom 1.
        pick(2);
        click(form.findViewById(R.id.check_box));

        click(form.findViewById(R.id.call_now));
        // Missing fields are reported one per click, in order: person count, table count, then
        // arrive time.
        assertEquals("请输入就餐人数", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.person)).setText("6");
        click(form.findViewById(R.id.call_now));
        assertEquals("请输入桌数", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.desk_number)).setText("1");
        click(form.findViewById(R.id.call_now));
        assertEquals("请选择到店时间", ShadowToast.getTextOfLatestToast());
        click(form.findViewById(R.id.arrive_time));
        // The time picker is confirmed as it stands, and the shown time is kept for comparison
        // with the call's arriveTime.
        confirmTime();
        String arrive = shown(form, R.id.arrive_time);

        // need turns on the required-dish choice; dialog row 0 is picked and confirmed, giving
        // 水煮鱼.
        click(form.findViewById(R.id.need));
        click(form.findViewById(R.id.nessary_dish));
        pick(0);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        assertEquals("水煮鱼", shown(form, R.id.ness_dish_value));

        // After recordVoice the play button must be visible, and a click must select it.
        recordVoice(form);
        View play = form.findViewById(R.id.recorder_voice);
        assertEquals(View.VISIBLE, play.getVisibility());
        click(play);
        assertTrue(play.isSelected());

        click(form.findViewById(R.id.call_now));
        CallSuccessActivity waiting = next(form, CallSuccessActivity.class);
        // The call id is taken from the waiting screen's callId extra and looked up in the store.
        CallEndpoints.Call call = server.store.area(CallEndpoints.class).calls.get(waiting.getIntent().getLongExtra("callId", 0));
        // The fields are joined with spaces so they can be compared at once. The latitude must
        // still be the map's 31.7856 after LATITUDE was rewritten.
        assertEquals("情侣约会 川菜 100-200 1 3公里 6 1 水煮鱼 " + arrive + " 31.7856",
                call.mealType + " " + call.catCallName + " " + call.price + " " + call.isRoom + " " + call.distance + " "
                        + call.personNum + " " + call.tableNum + " " + call.essential + " " + call.arriveTime + " " + call.latitude);

        // 不需要: the picked dishes are no longer sent
        click(((ViewGroup) form.findViewById(R.id.radio_group)).getChildAt(1));
        click(form.findViewById(R.id.call_now));
        waiting = next(form, CallSuccessActivity.class);
        // With the second radio button checked, the new call is stored with a null essential.
        assertNull(server.store.area(CallEndpoints.class).calls.get(waiting.getIntent().getLongExtra("callId", 0)).essential);
    }

    @Test
    public void callFormsGoOnToWaiting() {
        Activity main = logIn(MOBILE, PASSWORD);
        // On the first page, icon tag 4 opens the cook form. Tag 5 on the second page opens the
        // food-processing form, and tag 2 on the hotel page opens the hotel form.
        click(icon(main, CategoryFragment.class, R.id.food_category_one, 4));
        CallCookerActivity cooker = next(main, CallCookerActivity.class);
        click(cooker.findViewById(R.id.time));
        confirmTime();
        click(cooker.findViewById(R.id.food_category));
        pick(1);
        click(cooker.findViewById(R.id.category));
        pick(2);
        // (?s) lets the pattern span lines, and the picked time must end in :00 seconds.
        assertTrue(text(cooker), text(cooker).matches("(?s)厨师上门.*\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:00.*湘菜.*八菜一汤.*"));
        click(cooker.findViewById(R.id.call_now));
        next(cooker, CallSuccessActivity.class);

        click(icon(main, CategoryFragment.class, R.id.food_category_two, 5));
        CallFoodOperationActivity operation = next(main, CallFoodOperationActivity.class);
        // Here the address row opens a list rather than the map; row 2 is expected to be 5公里.
        click(operation.findViewById(R.id.location_address));
        pick(2);
        click(operation.findViewById(R.id.food_category));
        pick(0);
        click(operation.findViewById(R.id.category));
        pick(1);
        assertTrue(text(operation), text(operation).matches("(?s)来料加工.*5公里.*川菜.*六菜一汤.*"));
        click(operation.findViewById(R.id.call_now));
        next(operation, CallSuccessActivity.class);

        click(icon(main, HotelFragment.class, R.id.food_category_two, 2));
        CallHotelActivity hotel = next(main, CallHotelActivity.class);
        click(hotel.findViewById(R.id.location_distance));
        pick(0);
        click(hotel.findViewById(R.id.hotel_category));
        pick(3);
        click(hotel.findViewById(R.id.room_category));
        pick(1);
        click(hotel.findViewById(R.id.come_time));
        confirmTime();
        click(hotel.findViewById(R.id.leave_time));
        confirmTime();
        assertTrue(text(hotel), text(hotel).matches("(?s)商务酒店.*1公里.*经济/快捷.*双人床.*\\d\\d:00.*\\d\\d:00.*"));
        click(hotel.findViewById(R.id.call_now));
        // Each form only has to reach the waiting screen; its stored call is not checked.
        next(hotel, CallSuccessActivity.class);
    }

    @Test
    public void waitForShops() {
        List<String> pushes = new CopyOnWriteArrayList<>();
        // Each push the server sends is recorded as member|payload, so the test can hand it to the
        // app later.
        server.push = (member, payload) -> pushes.add(member + "|" + payload);
        Activity main = logIn(MOBILE, PASSWORD);
        click(icon(main, CategoryFragment.class, R.id.food_category_one, 1));
        EntertainActivity form = next(main, EntertainActivity.class);
        waitUntil(() -> !shown(form, R.id.food_category).isEmpty());
        ((EditText) form.findViewById(R.id.person)).setText("4");
        ((EditText) form.findViewById(R.id.desk_number)).setText("1");
        click(form.findViewById(R.id.arrive_time));
        confirmTime();
        click(form.findViewById(R.id.call_now));
        CallSuccessActivity waiting = next(form, CallSuccessActivity.class);
        long callId = waiting.getIntent().getLongExtra("callId", 0);
        CallEndpoints.Call call = server.store.area(CallEndpoints.class).calls.get(callId);
        assertEquals("亲友聚餐", call.mealType);

        TextView timer = waiting.findViewById(R.id.call_time);
        // the window manager shows the window (Robolectric leaves it hidden, and a Chronometer runs only when shown)
        waiting.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        shadowOf(waiting.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // After five seconds of fake time, the timer must read between 00:04 and 00:06, allowing
        // one second either way.
        assertTrue(timer.getText().toString().matches("00:0[4-6]"));
        ListView shops = waiting.findViewById(R.id.list_view);
        // Posting the call must send exactly one push, and it must go to member 1.
        assertEquals(1, pushes.size());
        String[] push = pushes.get(0).split("\\|");
        assertEquals("1", push[0]);
        // PushManager.pushMessage hands the payload to the app. The adapter count must then reach
        // the call's takeShops size plus one.
        PushManager.pushMessage(waiting, push[1]);
        waitUntil(() -> shops.getAdapter().getCount() == 1 + call.takeShops.size());
        assertTrue(text(waiting).contains("常州老味道"));

        // Clicking position 1 opens the order screen with the call id and category 0 as string
        // extras.
        shops.performItemClick(null, 1, 0);
        MakeOrderActivity shop = next(waiting, MakeOrderActivity.class);
        assertEquals(callId + " 0", shop.getIntent().getStringExtra("callId") + " " + shop.getIntent().getStringExtra("categoryId"));
        shop.finish();

        // Cancelling asks for confirmation. After the positive button the screen finishes and the
        // stored call's status becomes 1.
        click(waiting.findViewById(R.id.cancle_release));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        waitUntil(waiting::isFinishing);
        assertEquals("您的呼单取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, (int) call.status);
    }

    @Test
    public void myCalls() throws Exception {
        // Adds 21 calls for member 1 whose arrive day cycles through 1 to 9. i % 9 + 1 gives day 4
        // for i = 3 and day 1 for i = 9.
        for (int i = 1; i <= 21; i++) {
            CallEndpoints.Call call = new CallEndpoints.Call();
            call.callId = server.store.nextId();
            call.memberId = 1L;
            call.catCallName = "中餐" + i;
            call.mealType = "商务宴请";
            call.createTime = "2024-05-01 12:00:00";
            call.arriveTime = "2024-05-0" + (i % 9 + 1) + " 18:00:00";
            call.isRoom = "1";
            call.personNum = "8";
            call.tableNum = "2";
            call.price = "200以上";
            server.store.area(CallEndpoints.class).calls.put(call.callId, call);
        }
        Activity main = logIn(MOBILE, PASSWORD);
        click(main.findViewById(R.id.left_number));
        CallRecordActivity record = next(main, CallRecordActivity.class);
        ListView list = record.findViewById(R.id.list_view);
        // The first page holds 20 rows, with 中餐21 among them.
        waitUntil(() -> list.getAdapter().getCount() == 20);
        assertTrue(text(record).contains("中餐21"));
        // Selecting row 19 puts the list at its end, so an upward drag asks for the next page.
        list.setSelection(19);
        shadowOf(record.getMainLooper()).idle();
        // The load-more view is taken as the refresh layout's third child.
        View refresh = record.findViewById(R.id.refresh_layout), more = ((ViewGroup) refresh).getChildAt(2);
        // The calls map is kept before the server stops so it can be copied into the new server's
        // store.
        Map<Long, CallEndpoints.Call> calls = server.store.area(CallEndpoints.class).calls;
        server.stop();
        // An upward drag of 600 pixels while offline must fail and hide the load-more view.
        drag(refresh, -600);
        waitUntil(() -> more.getVisibility() == View.GONE);
        server = StubServer.start(18080);
        // The kept calls are copied into the new server's store before the second drag.
        server.store.area(CallEndpoints.class).calls.putAll(calls);
        drag(refresh, -600);
        // The expected count is every call of member 1 on the new server, which includes the 21
        // added.
        long mine = server.store.area(CallEndpoints.class).calls.values().stream().filter(c -> c.memberId == 1).count();
        waitUntil(() -> list.getAdapter().getCount() == mine);

        // Row 0's view is built and clicked. Its detail must show that call's fields, with isRoom
        // 1 shown as 需要包厢.
        click(list.getAdapter().getView(0, null, list));
        CallOrderDetailActivity detail = next(record, CallOrderDetailActivity.class);
        waitUntil(() -> !shown(detail, R.id.call_kinds_value).isEmpty());
        String shown = text(detail);
        assertTrue(shown, shown.contains("中餐21") && shown.contains("商务宴请") && shown.contains("需要包厢") && shown.contains("200以上"));

        // every call gone: a refresh leaves no row behind
        server.store.area(CallEndpoints.class).calls.values().removeIf(c -> c.memberId == 1);
        // Back at the top, a downward drag refreshes. With no calls left, the empty layout must
        // show state 3 and the list must have no rows.
        list.setSelection(0);
        shadowOf(record.getMainLooper()).idle();
        drag(refresh, 600);
        waitUntil(() -> ((EmptyLayout) record.findViewById(R.id.empty_layout)).getErrorState() == 3);
        assertEquals(0, list.getCount());
    }

    @Test
    public void leavingTheWaitingScreenLetsGoOfItsEvents() {
        // The waiting screen is built with no extras and taken through pause, stop and destroy.
        // Afterwards the default EventBus must no longer hold it.
        ActivityController<CallSuccessActivity> waiting = Robolectric.buildActivity(CallSuccessActivity.class).setup();
        waiting.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(waiting.get()));
    }

    @Test
    public void theFormTakesListsThatComeLateAndKeepsManyChildrenApart() throws Exception {
        Intent intent = new Intent().putExtra("parentId", "1").putExtra("callId", "1").putExtra("category", "亲友聚餐");
        server.stop(); // no list comes: the dish list is empty, the popup too
        // With no list loaded, confirming the required-dish dialog leaves the dish label empty.
        EntertainActivity offline = Robolectric.buildActivity(EntertainActivity.class, intent).setup().get();
        click(offline.findViewById(R.id.need));
        click(offline.findViewById(R.id.nessary_dish));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
        assertEquals("", shown(offline, R.id.ness_dish_value));
        // The category popup is opened while offline, and then a server starts again.
        click(offline.findViewById(R.id.food_category));
        server = StubServer.start(18080);

        // Eight children with ids 1091 to 1098 go under the first child of the first category.
        List<Store.Category> chinese = server.store.categories.get(0).children.get(0).children;
        for (int i = 1; i <= 8; i++) {
            Store.Category c = new Store.Category();
            c.id = 1090 + i;
            c.name = "菜" + i;
            chinese.add(c);
        }
        EntertainActivity form;
        synchronized (server.store) { // the server answers once the user has opened the popup
            form = Robolectric.buildActivity(EntertainActivity.class, intent).setup().get();
            click(form.findViewById(R.id.food_category));
        }
        // Once the lock is released, the lists arrive while the popup is already open, and the
        // label fills in.
        waitUntil(() -> !shown(form, R.id.food_category).isEmpty());
        View popup = shadowOf(form.getApplication()).getLatestPopupWindow().getContentView();
        ListView parents = popup.findViewById(R.id.main_view), children = popup.findViewById(R.id.more_view);
        // The popup must show three parent categories.
        assertEquals(3, parents.getAdapter().getCount());
        // The three existing children plus the eight added make 11 rows, so child 10 is 菜8. Parent
        // 1's first child is then picked too, and the label joins the picks with commas.
        children.performItemClick(null, 10, 0);
        parents.performItemClick(null, 1, 0);
        children.performItemClick(null, 0, 0);
        click(popup.findViewById(R.id.confirm_btn));
        assertEquals("西餐,菜8,牛排", shown(form, R.id.food_category));
        // Trims the list back to its first three entries, removing the eight added above.
        chinese.subList(3, chinese.size()).clear();
    }

    private static void click(View v) {
        v.performClick();
        // Idles the looper of the view's context so that whatever the click posted has run before
        // the next check.
        shadowOf(v.getContext().getMainLooper()).idle();
    }

    /** Picks row {@code index} of the latest AlertDialog's list. */
    private static void pick(int index) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The position is also passed as the row id.
        list.performItemClick(null, index, index);
        shadowOf(list.getContext().getMainLooper()).idle();
    }

    /** The banner icon with this id and menu tag on a page of the home tab. */
    private static View icon(Activity main, Class<? extends Fragment> page, int id, int tag) {
        // Looks in IndexFragment's child fragments of the given page type for the first view whose
        // id and Integer tag both match. If none matches, the test fails with an AssertionError.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments())
            if (f instanceof IndexFragment)
                for (Fragment c : f.getChildFragmentManager().getFragments())
                    if (page.isInstance(c)) {
                        View v = find(c.getView(), x -> x.getId() == id && Integer.valueOf(tag).equals(x.getTag()));
                        if (v != null) return v;
                    }
        throw new AssertionError("no icon " + tag);
    }

    /** Confirms the time picker as it stands. */
    private static void confirmTime() {
        // Clicks the first TextView in the dialog's tree whose text is exactly 确定, which
        // findViewsWithText would match only by containment.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), x -> x instanceof TextView && "确定".equals(((TextView) x).getText().toString())));
    }

    /**
     * Depth-first search, root first, that returns the first view satisfying p, or null when none
     * does.
     */
    private static View find(View v, java.util.function.Predicate<View> p) {
        if (p.test(v)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), p);
                if (found != null) return found;
            }
        return null;
    }

    /** Holds the talk button for a second while the device's microphone fills the recorder's file. */
    private static void recordVoice(EntertainActivity form) throws Exception {
        // Storage is reported as mounted so the recorder creates its file when the press begins.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        View talk = form.findViewById(R.id.request_voice);
        long t = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The file path is read from the private voiceRecorder field after the press has started
        // recording.
        Field recorderField = EntertainActivity.class.getDeclaredField("voiceRecorder");
        recorderField.setAccessible(true);
        String path = ((com.valrerel.digitalcity.voice.VoiceRecorder) recorderField.get(form)).getVoiceFilePath();
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            out.write(new byte[]{'#', '!', 'A', 'M', 'R', '\n', 0, 0});
        }
        // The player is given a 1500 ms duration for the file so playback can start on it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1500, 0));
        // Wall time and looper time both advance 1.1 s, and the up event is stamped 1100 ms after
        // the down, so the hold exceeds a second by either clock.
        Thread.sleep(1100);
        shadowOf(form.getMainLooper()).idleFor(Duration.ofMillis(1100));
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(form.getMainLooper()).idle();
    }

    private static void drag(View layout, float dy) {
        // Sends a down at y 300, four moves in equal steps to 300 + dy, then an up. For example,
        // dy -600 passes 150, 0, -150 and -300, which is an upward drag.
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        for (int i = 1; i <= 4; i++)
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 300 + dy * i / 4, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 300 + dy, 0));
        shadowOf(layout.getContext().getMainLooper()).idle();
    }
}
