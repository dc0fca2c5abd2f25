/*
 * Exercises table booking: the booking form with its date pickers, SMS code countdown and voice
 * note, its error messages including a server that stops, and the paged lists of the member's
 * bookings and of a shop's circles. Activities are opened with string extras through open().
 * BookActivity is opened through openBook(), which waits until the room types have loaded from the
 * server. Results are checked in the views and in the BookEndpoints area of server.store, which
 * the list tests fill before opening their screens. The touch and pullUp helpers feed raw
 * MotionEvents to reach gestures that no click triggers.
 */
package com.valrerel.digitalcity.book;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;

import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.common.widgets.pickerview.lib.WheelView;
import com.valrerel.digitalcity.AppTest;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.fragment.MyBookListFragment;
import com.valrerel.digitalcity.ui.book.BookActivity;
import com.valrerel.digitalcity.ui.book.BookDetailActivity;
import com.valrerel.digitalcity.ui.book.BookSuccessActivity;
import com.valrerel.digitalcity.ui.circle.CircleDetailActivity;
import com.valrerel.digitalcity.ui.circle.MyCircleActivity;
import com.valrerel.digitalcity.voice.VoiceRecorder;
import com.valrerel.stub.server.BookEndpoints;
import com.valrerel.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookTest extends AppTest {

    /**
     * The extras come in key, value pairs. For example, ShopId, 101, categoryId, 1 adds two string
     * extras.
     */
    private static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static BookActivity openBook() {
        // Shop 101 in category 1 is expected to have two room types, so a spinner count of 2 means
        // the room types have arrived.
        BookActivity book = open(BookActivity.class, "ShopId", "101", "categoryId", "1");
        waitUntil(() -> ((Spinner) book.findViewById(R.id.sp_type_room)).getCount() == 2);
        return book;
    }

    /**
     * The field is looked up in the Dialog when one is given, otherwise in the Activity; any other
     * object fails the cast.
     */
    private static void type(Object in, int id, String text) {
        ((EditText) (in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((Activity) in).findViewById(id))).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idles the main looper so the work that the click posted has run before the next check.
        shadowOf(getMainLooper()).idle();
    }

    private static void touch(View v, int action, float y) {
        // Down time and event time are the same and x is fixed at 10; only the action and y change
        // between calls.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, y, 0));
    }

    /** Scrolls the list to its end and pulls it up, as a user loads the next page. */
    private static void pullUp(ListView list) {
        // Selecting the last row scrolls the list to its end, and the 100 ms idle lets the scroll
        // settle before the gesture starts.
        list.setSelection(list.getCount() - 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // The gesture goes to the list's parent, the pull-to-refresh layout. It moves up from y
        // 400 through 350 to 0 and then lifts.
        View refresh = (View) list.getParent();
        touch(refresh, MotionEvent.ACTION_DOWN, 400);
        touch(refresh, MotionEvent.ACTION_MOVE, 350);
        touch(refresh, MotionEvent.ACTION_MOVE, 0);
        touch(refresh, MotionEvent.ACTION_UP, 0);
    }

    private static String row(ListView list, int i) {
        // Each call builds a fresh row view for position i with no recycled view, so the text
        // comes from the adapter alone.
        return text(list.getAdapter().getView(i, null, list));
    }

    private static String day(int add, String format) {
        // Moves today's date by add days and formats it. For example, day(1, "yyyy-MM-dd") gives
        // tomorrow's date.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, add);
        return new SimpleDateFormat(format).format(c.getTime());
    }

    @Test
    public void booksATableAndTheSuccessScreenClosesItself() {
        logIn(MOBILE, PASSWORD);
        BookActivity book = openBook();
        // The form is expected to show the date two days ahead.
        assertTrue(text(book).contains(day(2, "MM月dd号")));

        // ll_4 opens a dialog with five NumberPickers, which are found in tree order and set to
        // year, month, day, hour and minute.
        click(book, R.id.ll_4);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        int[] when = {2031, 3, 4, 19, 45};
        ArrayList<NumberPicker> wheels = collect(picker, new ArrayList<>());
        for (int i = 0; i < 5; i++) wheels.get(i).setValue(when[i]);
        ArrayList<View> sure = new ArrayList<>();
        picker.findViewsWithText(sure, "确定", View.FIND_VIEWS_WITH_TEXT);
        sure.get(0).performClick();
        // The picked values come back zero-padded as yyyy-MM-dd HH:mm, so 2031, 3, 4, 19, 45 gives
        // 2031-03-04 19:45.
        assertEquals("2031-03-04 19:45", shown(book, R.id.tv_time_selected));

        // ll_2 opens a slot wheel. Item 3 is expected to be tomorrow at 07:30, and the booking
        // must carry that time.
        click(book, R.id.ll_2);
        Dialog slot = ShadowDialog.getLatestDialog();
        ((WheelView) slot.findViewById(R.id.wheel)).setCurrentItem(3);
        slot.findViewById(R.id.btn_sure).performClick();
        String time = day(1, "yyyy-MM-dd") + " 07:30";
        assertEquals(time, shown(book, R.id.tv_time_selected));

        // rdo_num_5 opens a dialog for another party size; the 12 typed here is later checked as
        // the booking's num.
        click(book, R.id.rdo_num_5);
        Dialog other = ShadowDialog.getLatestDialog();
        type(other, R.id.et_content, "12");
        other.findViewById(R.id.tv_sure).performClick();
        ((Spinner) book.findViewById(R.id.sp_type_room)).setSelection(1);
        type(book, R.id.et_name, "张三");
        click(book, R.id.sex_1);
        type(book, R.id.et_phone, MOBILE);
        // After a successful send the button is disabled and counts down. Three seconds in, the
        // label reads 5, a digit and s, so the count started near 60.
        click(book, R.id.tv_getcode);
        toast("发送成功！");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(book.findViewById(R.id.tv_getcode).isEnabled());
        assertTrue(shown(book, R.id.tv_getcode).matches("5\\ds"));
        // Another 60 seconds end the countdown and restore the label.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("点击获取", shown(book, R.id.tv_getcode));
        // The SMS code is read from server.store.codes for this mobile, as the server recorded it.
        type(book, R.id.et_code, server.store.codes.get(MOBILE));
        type(book, R.id.et_remark, "靠窗");
        click(book, R.id.btn_next);

        BookSuccessActivity done = next(book, BookSuccessActivity.class);
        assertTrue(book.isFinishing());
        // The first stored booking is compared field by field: shop 101, member 1, gender 1 from
        // sex_1, a party of 12, the 07:30 slot time, the room type from spinner row 1 and the
        // remark.
        BookEndpoints.Booking k = server.store.area(BookEndpoints.class).bookings.values().iterator().next();
        assertEquals(Arrays.asList(101L, 1L, "张三", "1", MOBILE, 12, time, "包间", "靠窗"),
                Arrays.asList(k.shopId, k.memberId, k.name, k.gender, k.userMobile, k.num, k.reserveTime, k.resType.name, k.memo));
        // After five more seconds the success screen must have finished by itself.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(done.isFinishing());
    }

    private static ArrayList<NumberPicker> collect(View v, ArrayList<NumberPicker> out) {
        // Walks the view tree depth first and adds NumberPickers in the order they appear.
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    @Test
    public void recordsAVoiceNoteAndPlaysItBack() throws Exception {
        // No login happens here, so the voice note is tried without a signed-in member.
        BookActivity book = openBook();
        // changeMode swaps the typed remark for the speak button, which is why et_remark is gone.
        click(book, R.id.changeMode);
        View speak = book.findViewById(R.id.tv_speek), play = book.findViewById(R.id.recorder_voice);
        assertEquals(View.GONE, book.findViewById(R.id.et_remark).getVisibility());
        // Storage is reported as mounted so the recorder will create its file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        // A press shows the recording overlay. Releasing at once leaves no playable note: the
        // permission message appears and the play button stays hidden.
        touch(speak, MotionEvent.ACTION_DOWN, 10);
        assertEquals(View.VISIBLE, book.findViewById(R.id.recording_container).getVisibility());
        touch(speak, MotionEvent.ACTION_UP, 10);
        assertEquals(book.getString(R.string.Recording_without_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(play.getVisibility() != View.VISIBLE);

        // A cancelled press must release the wake lock that recording took.
        touch(speak, MotionEvent.ACTION_DOWN, 10);
        touch(speak, MotionEvent.ACTION_CANCEL, 10);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        touch(speak, MotionEvent.ACTION_DOWN, 10);
        // The recorder's file path is read through reflection from the private voiceRecorder
        // field.
        Field f = BookActivity.class.getDeclaredField("voiceRecorder");
        f.setAccessible(true);
        String path = ((VoiceRecorder) f.get(book)).getVoiceFilePath();
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[64]); // what the microphone would have written
        }
        // The 1.1 s of wall time between press and release makes the hold last over a second.
        Thread.sleep(1100);
        touch(speak, MotionEvent.ACTION_UP, 10);
        assertEquals(View.VISIBLE, play.getVisibility());
        // The media player is given a 1000 ms duration for the file. The play button must then be
        // selected, and the file must still exist.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        click(book, R.id.recorder_voice);
        assertTrue(play.isSelected());
        assertTrue(new File(path).exists());
    }

    @Test
    public void aMissingFieldAWrongCodeOrALostConnectionIsShown() throws Exception {
        logIn(MOBILE, PASSWORD);
        BookActivity book = openBook();
        // A seven-digit phone number is rejected before any code request, so the button stays
        // enabled.
        type(book, R.id.et_phone, "1380000");
        click(book, R.id.tv_getcode);
        assertEquals("手机号不正确！", ShadowToast.getTextOfLatestToast());
        assertTrue(book.findViewById(R.id.tv_getcode).isEnabled());
        // Submitting with the name, phone or code missing is stopped on the client.
        click(book, R.id.btn_next);
        assertEquals("请检查姓名，手机号， 验证码是否填写！", ShadowToast.getTextOfLatestToast());

        type(book, R.id.et_name, "张三");
        type(book, R.id.et_phone, MOBILE);
        type(book, R.id.et_code, "000000");
        // The booking count is taken first so the test can show that a wrong code adds no booking.
        int booked = server.store.area(BookEndpoints.class).bookings.size();
        click(book, R.id.btn_next);
        toast("预定失败！验证码错误");
        assertEquals(booked, server.store.area(BookEndpoints.class).bookings.size());

        // With the server stopped, submitting shows the network-failure toast but does not swap
        // the form for the empty layout.
        server.stop();
        click(book, R.id.btn_next);
        toast("操作失败！请检查网络情况！");
        assertEquals(View.GONE, book.findViewById(R.id.empty_layout).getVisibility());
        // A form opened while offline shows the empty layout in error state 1. Once a server runs
        // again, a tap on the layout reloads, the layout hides and both room types appear.
        BookActivity offline = open(BookActivity.class, "ShopId", "101", "categoryId", "1");
        EmptyLayout empty = offline.findViewById(R.id.empty_layout);
        waitUntil(() -> empty.getErrorState() == 1);
        // The new server replaces the shared server field, so later reads of server go to the
        // running one.
        server = StubServer.start(18080);
        empty.performClick();
        waitUntil(() -> empty.getVisibility() == View.GONE);
        assertEquals(2, ((Spinner) offline.findViewById(R.id.sp_type_room)).getCount());
    }

    @Test
    public void listsMyBookingsPagedAndOpensOne() {
        Map<Long, BookEndpoints.Booking> bookings = server.store.area(BookEndpoints.class).bookings;
        // The store's bookings are replaced by 21 bookings of member 1 with ids 1 to 21, so the
        // page sizes can be counted.
        bookings.clear();
        for (long i = 1; i <= 21; i++) {
            BookEndpoints.Booking k = new BookEndpoints.Booking();
            k.id = i;
            k.memberId = 1L;
            k.name = "李四" + i;
            k.userMobile = "13912345678";
            k.num = 6;
            k.reserveTime = "2031-01-02 18:30";
            k.createTime = "2031-01-01 09:00";
            k.memo = "要包间";
            k.resType = new BookEndpoints.RoomType();
            k.resType.name = "包间";
            bookings.put(i, k);
        }
        // Booking 21 gets status 2, a refuse reason and order, score and rate figures that its
        // detail screen must show.
        bookings.get(21L).status = 2;
        bookings.get(21L).refuseReason = "客满";
        bookings.get(21L).orderNum = 15;
        bookings.get(21L).score = 120;
        bookings.get(21L).successRate = 90;

        // MyBookListFragment is hosted in a bare FragmentActivity. Before login its load fails and
        // the empty layout sits in error state 1; after login, a tap reloads.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyBookListFragment()).commitNow();
        EmptyLayout empty = host.findViewById(R.id.empty_layout);
        waitUntil(() -> empty.getErrorState() == 1);

        logIn(MOBILE, PASSWORD);
        empty.performClick();
        ListView list = host.findViewById(R.id.list_view);
        // The first page holds 20 rows with the highest id first, so row 0 is booking 21 with its
        // status text. The pull-up loads the 21st row.
        waitUntil(() -> list.getCount() == 20);
        assertTrue(row(list, 0).contains("李四21"));
        assertTrue(row(list, 0).contains("已拒绝"));
        assertTrue(row(list, 1).contains("预定时间:2031-01-02 18:30"));
        pullUp(list);
        waitUntil(() -> list.getCount() == 21);

        // Back at the top, the first child row is clicked to open its detail.
        list.setSelection(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        list.getChildAt(0).performClick();
        BookDetailActivity detail = next(host, BookDetailActivity.class);
        waitUntil(() -> text(detail).contains("很遗憾，预定失败！理由：客满"));
        // The phone number is masked: 13912345678 shows as 1391****5678, with the middle four
        // digits hidden.
        for (String s : new String[]{"李四21", "联系电话：1391****5678", "已呼15单", "积分:  120", "成功率:  90%", "包间", "6人一桌", "2031-01-02 18:30", "要包间"})
            assertTrue(s, text(detail).contains(s));
    }

    @Test
    public void listsAShopsCirclesPagedAndOpensOne() {
        BookEndpoints circles = server.store.area(BookEndpoints.class);
        // Twenty circles of shop 101 are added after those the store already holds, and rows 0 and
        // 1 are expected to be the store's own circles.
        for (long i = 0; i < 20; i++) {
            BookEndpoints.Circle c = new BookEndpoints.Circle();
            c.id = 100 + i;
            c.name = "圈子" + i;
            c.shopIds = Arrays.asList(101L);
            c.count = 1;
            circles.circles.add(c);
        }
        MyCircleActivity mine = open(MyCircleActivity.class, "shopId", "101");
        ListView list = mine.findViewById(R.id.list_view);
        waitUntil(() -> list.getCount() == 20);
        assertTrue(row(list, 0).contains("南大街美食圈"));
        assertTrue(row(list, 0).contains("商家：3"));
        assertTrue(row(list, 1).contains("常州宴请联盟"));
        pullUp(list);
        // The first page holds 20 rows and the pull-up brings the total to 22. So 20 added plus 22
        // minus 20 already held means shop 101 had two circles before.
        waitUntil(() -> list.getCount() == 22);

        list.setSelection(0);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        list.getChildAt(0).performClick();
        CircleDetailActivity detail = next(mine, CircleDetailActivity.class);
        ListView shops = detail.findViewById(R.id.list_view);
        // The first circle is expected to list three shops, the same count its row shows.
        waitUntil(() -> shops.getCount() == 3);
        assertEquals("南大街美食圈", shown(detail, R.id.title_view));
        assertTrue(row(shops, 0).contains("常州老味道"));
        assertTrue(row(shops, 2).contains("金嗓子KTV"));
        // Row 2 is built on row 0's view, as recycling does, and must not keep row 0's dish text.
        View reused = shops.getAdapter().getView(2, shops.getAdapter().getView(0, null, shops), shops);
        assertFalse(text(reused).contains("水煮鱼"));
    }
}
