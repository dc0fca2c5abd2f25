/*
 * Robolectric tests for the wallet: balances, the withdraw password, bank cards, withdrawing,
 * withdraw records and earnings. They work against the server's in-memory store, which they seed
 * and then inspect. Tests add members, cards and commissions under the store's lock, log in, walk
 * screens with open/next, and wait on the asynchronous replies with waitUntil. The helpers below
 * handle the widgets the screens use. They fill date pickers and password dialogs, make touch
 * gestures for loading more, and redirect the JVM HTTP proxy while a card number is looked up.
 * Errors are forced by putting a request path into server.failNext before the screen asks for it.
 */
package com.valrerel.digitalcity.wallet;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.valrerel.common.utils.EncryptUtils;
import com.valrerel.common.widgets.EmptyLayout;
import com.valrerel.digitalcity.AppTest;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.ui.mine.CashRecordActivity;
import com.valrerel.digitalcity.ui.mine.PresenPasswordActivity;
import com.valrerel.digitalcity.ui.mine.WalletActivity;
import com.valrerel.digitalcity.ui.recommend.ProfitActivity;
import com.valrerel.digitalcity.ui.recommend.ProfitRcordActivity;
import com.valrerel.digitalcity.ui.recommend.ShopProfitActivity;
import com.valrerel.digitalcity.ui.recommend.UserProfitActivity;
import com.valrerel.digitalcity.ui.wallet.BankListActivity;
import com.valrerel.digitalcity.ui.wallet.BindBankActivity;
import com.valrerel.digitalcity.ui.wallet.MakeCashApplyActivity;
import com.valrerel.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AppTest {

    @Test
    public void walletShowsBalancesAndThatNoWithdrawPasswordIsSet() {
        Activity wallet = open(logIn(MOBILE, PASSWORD), R.id.wallet, WalletActivity.class);
        // danymic_money shows the member's commission and score shows the member's amount. The
        // next test, where an amount of 8.00 appears in score, shows this.
        waitUntil(() -> shown(wallet, R.id.danymic_money).equals("¥58.50"));
        assertEquals("100.00", shown(wallet, R.id.score));
        assertTrue(text(wallet).contains("未设置"));
    }

    @Test
    public void setsThenChangesTheWithdrawPassword() {
        // A fresh member with a null withdraw password starts on the "set password" form and not
        // the "change" one.
        Store.Member m = member("13800000011", "8.00", "0", null);
        Activity main = logIn(m.mobile, PASSWORD);
        Activity wallet = open(main, R.id.wallet, WalletActivity.class);
        waitUntil(() -> shown(wallet, R.id.score).equals("8.00"));
        Activity set = open(wallet, R.id.password, PresenPasswordActivity.class);
        assertTrue(text(set).contains("设置密码"));
        // When setting, the two fields are the new password and its confirmation, so differing
        // values are refused before anything is stored.
        password(set, "1234", "1243", "密码不一致");
        password(set, "1234", "1234", "修改成功");
        assertEquals("1234", m.withdrawPassword);

        // The wallet is reopened so that it reads the member's new password flag.
        Activity again = open(main, R.id.wallet, WalletActivity.class);
        assertFalse(text(again).contains("未设置"));
        waitUntil(() -> shown(again, R.id.score).equals("8.00"));
        Activity change = open(again, R.id.password, PresenPasswordActivity.class);
        assertTrue(text(change).contains("修改提现密码"));
        // When changing, the first field is the old password: a wrong old value fails and the
        // stored one stays as it was.
        password(change, "9999", "5678", "修改失败");
        password(change, "1234", "5678", "修改成功");
        assertEquals("5678", m.withdrawPassword);
    }

    @Test
    public void bindsACardWhoseBankIsLookedUpFromItsNumber() {
        Activity list = open(open(logIn(MOBILE, PASSWORD), R.id.wallet, WalletActivity.class), R.id.bank_list,
                BankListActivity.class);
        ListView cards = list.findViewById(R.id.list_view);
        // Member 1 starts with exactly one bound card.
        waitUntil(() -> cards.getAdapter().getCount() == 1);
        assertTrue(rows(cards).contains("6228480012345678"));

        BindBankActivity bind = open(list, R.id.right_btn, BindBankActivity.class);
        EditText number = bind.findViewById(R.id.card_number);
        number.requestFocus();
        // Characters are appended one at a time so the field's formatting runs after each
        // keystroke. The 16 digits end up in four dash-separated groups of four.
        for (char c : "6222021001123456".toCharArray()) number.append(String.valueOf(c));
        assertEquals("6222-0210-0112-3456", number.getText().toString());
        // Moving focus away from the number field starts the bank lookup, and the test waits until
        // the lookup's bank name shows.
        leave(bind, () -> shown(bind, R.id.card_bank).equals("中国工商银行"));
        ((EditText) bind.findViewById(R.id.card_user)).setText("张三");
        bind.findViewById(R.id.finish_bind).performClick();
        toast("绑定成功");
        Store.Card card = server.store.cards.get(server.store.cards.size() - 1);
        // The stored account holds the digits without the display dashes.
        assertEquals("6222021001123456", card.bankAccount);
        assertEquals("中国工商银行", card.bankName);
        assertEquals(Long.valueOf(1), card.memberId);
    }

    @Test
    public void bindRefusesAnEmptyFormAnUnknownCardAndACardAlreadyBound() {
        Activity bind = open(open(open(logIn(MOBILE, PASSWORD), R.id.wallet, WalletActivity.class), R.id.bank_list,
                BankListActivity.class), R.id.right_btn, BindBankActivity.class);
        // With nothing entered, the first check that fails is the bank name, since no lookup has
        // filled it.
        bind.findViewById(R.id.finish_bind).performClick();
        assertEquals("输入开户银行", ShadowToast.getTextOfLatestToast());

        EditText number = bind.findViewById(R.id.card_number);
        number.requestFocus();
        number.setText("9999888877776666");
        // This number's lookup gets an error reply, which shows as a toast rather than a bank
        // name.
        leave(bind, () -> "银行卡号错误".equals(ShadowToast.getTextOfLatestToast()));

        number.requestFocus();
        // This is the number member 1 already has bound: the lookup succeeds, but binding is
        // refused.
        number.setText("6228480012345678");
        leave(bind, () -> shown(bind, R.id.card_bank).equals("中国农业银行"));
        ((EditText) bind.findViewById(R.id.card_user)).setText("张三");
        bind.findViewById(R.id.finish_bind).performClick();
        toast("已经绑定过银行卡");
        // The count stays at one, so the refused bind added no duplicate.
        assertEquals(1, server.store.cards.stream().filter(c -> c.bankAccount.equals("6228480012345678")).count());
    }

    @Test
    public void withdrawsTheCommissionToAChosenCard() {
        // The member has 50.00 commission, no amount, and withdraw password "8888".
        Store.Member m = member("13800000012", "0", "50.00", "8888");
        Store.Card card = new Store.Card();
        card.id = server.store.nextId();
        card.memberId = m.id;
        card.bankAccount = "6217000012345678";
        card.bankName = "中国建设银行";
        card.userName = "王五";
        // Cards are added while holding the store's monitor, as member() does, because the server
        // reads the store from other threads.
        synchronized (server.store) {
            server.store.cards.add(card);
        }
        Activity wallet = open(logIn(m.mobile, PASSWORD), R.id.wallet, WalletActivity.class);
        waitUntil(() -> shown(wallet, R.id.danymic_money).equals("¥50.00"));
        Activity make = open(wallet, R.id.make_cash, MakeCashApplyActivity.class);
        assertEquals("可提现金额：¥50.00", shown(make, R.id.can_cash_money));

        make.findViewById(R.id.choose_bank).performClick();
        // The request code is peeked before next() takes the started activity, because the result
        // is later handed back to make by hand.
        ShadowActivity.IntentForResult request = shadowOf(make).peekNextStartedActivityForResult();
        Activity banks = next(make, BankListActivity.class);
        ListView list = banks.findViewById(R.id.list_view);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        // Tapping the only row sets the list screen's result. Robolectric does not pass it back on
        // its own, so callOnActivityResult delivers it.
        list.performItemClick(null, 0, 0);
        shadowOf(make).callOnActivityResult(request.requestCode, shadowOf(banks).getResultCode(),
                shadowOf(banks).getResultIntent());
        assertTrue(text(make).contains("6217000012345678"));

        withdraw(make, "1111");
        toast("提现密码错误");
        withdraw(make, "8888");
        toast("申请提现成功");
        // A successful withdrawal takes the full 50.00, leaving the commission at zero.
        assertEquals(0, m.commission.signum());
        Store.Withdraw w = server.store.withdrawals.get(server.store.withdrawals.size() - 1);
        assertEquals(m.id, w.memberId);
        assertEquals("50.00", w.amount);
    }

    @Test
    public void listsWithdrawRecordsBetweenTwoPickedDates() {
        FragmentActivity records = open(open(logIn(MOBILE, PASSWORD), R.id.wallet, WalletActivity.class),
                R.id.cash_record, CashRecordActivity.class);
        // The page beside it loads too and sets the same total: both first replies are awaited.
        for (Fragment page : records.getSupportFragmentManager().getFragments()) {
            waitUntil(() -> text(page.getView()).contains("没有提现"));
        }

        // 待审核 lists only the pending withdrawal; the total counts every status.
        records.findViewById(R.id.start_time).performClick();
        // 2024-05-01 as a start date brings in the seeded records from then on.
        pick(2024, 5, 1);
        assertEquals("2024-05-01", shown(records, R.id.start_time));
        ListView pending = list(records, 0);
        waitUntil(() -> pending.getAdapter().getCount() == 1);
        assertTrue(rows(pending).contains("¥30.00"));
        // 50.00 is the 30.00 pending plus the 20.00 approved, as both are in the range.
        assertEquals("¥50.00", shown(records, R.id.totalAmount));

        // 审核通过 lists only the approved one, once the page that its selection adds has answered.
        ((ViewPager) records.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Selecting the second tab adds a third fragment (index 2). Its first reply must arrive
        // before a new date is picked, or a late reply could overwrite the filtered one.
        waitUntil(() -> text(records.getSupportFragmentManager().getFragments().get(2).getView()).contains("没有提现"));
        records.findViewById(R.id.start_time).performClick();
        pick(2024, 5, 1);
        ListView approved = list(records, 1);
        waitUntil(() -> approved.getAdapter().getCount() == 1);
        assertTrue(rows(approved).contains("¥20.00"));

        records.findViewById(R.id.end_time).performClick();
        pick(2024, 5, 10);
        // 2024-05-10 as an end date leaves the approved record out, so no rows remain and the
        // total drops to "¥0".
        waitUntil(() -> approved.getAdapter().getCount() == 0);
        assertEquals("¥0", shown(records, R.id.totalAmount));
    }

    @Test
    public void aDatePickedAfterTheRecordsScreenIsRecreatedReloadsItsPage() {
        logIn(MOBILE, PASSWORD);
        // The screen is built directly, without going through the wallet, so that its controller
        // can recreate it.
        ActivityController<CashRecordActivity> screen = Robolectric.buildActivity(CashRecordActivity.class).setup();
        for (Fragment page : screen.get().getSupportFragmentManager().getFragments()) {
            waitUntil(() -> text(page.getView()).contains("没有提现"));
        }
        // After recreation the fragments are new objects, so their first replies are awaited again
        // before picking a date.
        CashRecordActivity records = screen.recreate().get();
        for (Fragment page : records.getSupportFragmentManager().getFragments()) {
            waitUntil(() -> text(page.getView()).contains("没有提现"));
        }
        records.findViewById(R.id.start_time).performClick();
        pick(2024, 5, 1);
        ListView pending = list(records, 0);
        waitUntil(() -> pending.getAdapter().getCount() == 1);
        assertTrue(rows(pending).contains("¥30.00"));
    }

    private static ListView list(FragmentActivity pager, int page) {
        // Indexes into the fragment manager's list, not the pager's adapter, so pages added later
        // (like index 2 above) shift what a given index means.
        return pager.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.list_view);
    }

    @Test
    public void showsEarningsTheirRecordsAndTheRecommendedShopsAndUsers() {
        Activity profit = open(logIn(MOBILE, PASSWORD), R.id.my_coin, ProfitActivity.class);
        waitUntil(() -> shown(profit, R.id.price).equals("58.50"));
        // The counts of recommended users and shops come from the seeded store: one user and two
        // shops for member 1.
        assertEquals("1人", shown(profit, R.id.person_num));
        assertEquals("2人", shown(profit, R.id.shop_num));

        Activity records = open(profit, R.id.relative, ProfitRcordActivity.class);
        ListView list = records.findViewById(R.id.list_view);
        waitUntil(() -> list.getAdapter().getCount() == 3);
        // The newest record comes first. rows() joins the text of each row, so its start is the
        // text of the first row.
        assertTrue(rows(list).startsWith("推荐商户常州香格里拉大酒店\n2024-05-10 12:00:00\n+20.00元\n"));
        assertEquals(View.GONE, records.findViewById(R.id.empty_layout).getVisibility());

        Activity shops = open(profit, R.id.profit_shop, ShopProfitActivity.class);
        assertEquals("推荐商户", shown(shops, R.id.title_view));
        recommended(shops, 2024, 5, 4, "常州香格里拉大酒店\n2024-05-06 12:00:00\n+20.00元\n");
        // Both lists use ShopProfitActivity and tell themselves apart only by title and the data
        // they load.
        Activity users = open(profit, R.id.profit_user, ShopProfitActivity.class);
        assertEquals("推荐用户", shown(users, R.id.title_view));
        recommended(users, 2024, 5, 1, "李四\n2024-05-01 10:00:00\n+10.50元\n");
    }

    @Test
    public void aFailedFirstLoadOffersARetryAndAFailedLoadMoreAsksForTheSamePageAgain() {
        // The seeding below gives the member 25 cards, 25 commissions and 25 recommended users:
        // one more page than the 20 rows loaded at first.
        Store.Member m = member("13800000014", "0", "0", null);
        synchronized (server.store) {
            for (int i = 0; i < 25; i++) {
                Store.Card card = new Store.Card();
                card.id = server.store.nextId();
                card.memberId = m.id;
                card.bankAccount = "62170000000000" + (10 + i);
                card.bankName = "中国建设银行";
                server.store.cards.add(card);
                Store.Commission c = new Store.Commission();
                c.id = server.store.nextId();
                c.memberId = m.id;
                c.amount = "1.00";
                c.createTime = "2024-05-01 10:00:00";
                c.remark = "推荐奖励" + i;
                server.store.commissions.add(c);
            }
        }
        for (int i = 0; i < 25; i++) member("137000010" + (10 + i), "0", "0", null).recommenderId = m.id;
        Activity main = logIn(m.mobile, PASSWORD);
        Activity wallet = open(main, R.id.wallet, WalletActivity.class);
        // The first card list request fails, so the empty layout shows its error state, state 1,
        // with a retry message.
        server.failNext.add("mobi/ba/list");
        Activity banks = open(wallet, R.id.bank_list, BankListActivity.class);
        EmptyLayout empty = banks.findViewById(R.id.empty_layout);
        waitUntil(() -> empty.getErrorState() == 1);
        assertTrue(text(empty).contains("网络异常，点击重试"));
        // Tapping the empty layout retries, which loads the first 20 of the 25 cards and hides the
        // layout.
        empty.performClick();
        ListView cards = banks.findViewById(R.id.list_view);
        waitUntil(() -> cards.getAdapter().getCount() == 20);
        assertEquals(View.GONE, empty.getVisibility());

        Activity profit = open(main, R.id.my_coin, ProfitActivity.class);
        loadMoreAfterAFailure(open(profit, R.id.relative, ProfitRcordActivity.class), "mobi/com/list");
        loadMoreAfterAFailure(open(profit, R.id.profit_user, ShopProfitActivity.class), "mobi/com/getRecList");
    }

    /** Waits for the first 20 rows, loads more while the server fails, then again: all 25 rows show. */
    private static void loadMoreAfterAFailure(Activity screen, String path) {
        ListView list = screen.findViewById(R.id.list_view);
        waitUntil(() -> list.getAdapter().getCount() == 20);
        ViewGroup refresh = (ViewGroup) list.getParent();
        server.failNext.add(path);
        pullUp(refresh, list);
        waitUntil(() -> !server.failNext.contains(path) && refresh.getChildAt(2).getVisibility() == View.GONE);
        assertEquals(20, list.getAdapter().getCount());
        pullUp(refresh, list);
        waitUntil(() -> list.getAdapter().getCount() == 25);
    }

    /** Pulls the list up at its bottom, as a user does to load more. */
    private static void pullUp(View refresh, ListView list) {
        // The list must sit at its last row, or the gesture is not read as a pull at the bottom.
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        // The pointer goes down at y 400 and moves up 30 px every 10 ms for ten steps, reaching y
        // 100. It is released at t + 120, a 300 px upward drag.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        for (int i = 1; i <= 10; i++)
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 400 - i * 30, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void userProfitScreenShowsThePickedDates() {
        Activity a = Robolectric.buildActivity(UserProfitActivity.class).setup().get();
        // The end field starts at today's date. The picked values later show with a "00:00" time,
        // so only the date prefix is compared.
        assertTrue(shown(a, R.id.end_time).startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        a.findViewById(R.id.start_time).performClick();
        pick(2024, 5, 1);
        a.findViewById(R.id.end_time).performClick();
        pick(2024, 5, 20);
        assertEquals("2024-05-01 00:00", shown(a, R.id.start_time));
        assertEquals("2024-05-20 00:00", shown(a, R.id.end_time));
    }

    /** Picks a start date once the first (today's, empty) answer is in; the list then shows only the one row. */
    private static void recommended(Activity screen, int y, int m, int d, String row) {
        // Waits one second of wall-clock time, not looper time, so that the first reply (for
        // today, empty) has arrived and cannot overwrite the filtered one.
        long until = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > until);
        ListView list = screen.findViewById(R.id.list_view);
        assertEquals(0, list.getAdapter().getCount());
        screen.findViewById(R.id.start_time).performClick();
        pick(y, m, d);
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(row, rows(list));
    }

    private static Store.Member member(String mobile, String amount, String commission, String withdrawPassword) {
        Store.Member m = new Store.Member();
        m.mobile = mobile;
        m.nickName = "王五";
        // The stored password is the MD5 of PASSWORD, so logIn(mobile, PASSWORD) works for any
        // member made here.
        m.password = EncryptUtils.MD5(PASSWORD);
        m.amount = new BigDecimal(amount);
        m.commission = new BigDecimal(commission);
        m.withdrawPassword = withdrawPassword;
        // The flag follows the password: 0 when null, 1 otherwise. The wallet uses it to choose
        // between setting and changing.
        m.isSetWithdrawPassword = withdrawPassword == null ? 0 : 1;
        synchronized (server.store) {
            return server.store.addMember(m);
        }
    }

    private static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        // getView is called with a null convertView, so each row is built new and no recycled view
        // is reused.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.append(text(list.getAdapter().getView(i, null, list)));
        return out.toString();
    }

    private static void password(Activity a, String first, String second, String told) {
        ((EditText) a.findViewById(R.id.oldpassword)).setText(first);
        ((EditText) a.findViewById(R.id.newpassword)).setText(second);
        // The submit button carries the id login on this screen.
        a.findViewById(R.id.login).performClick();
        toast(told);
    }

    /** Leaves the card number field, with the JVM's HTTP proxy at the stand-in server until the lookup's answer shows. */
    private static void leave(Activity bind, BooleanSupplier answered) {
        String host = System.getProperty("http.proxyHost"), port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "18080");
        try {
            bind.findViewById(R.id.card_user).requestFocus();
            waitUntil(answered);
        } finally {
            restore("http.proxyHost", host);
            restore("http.proxyPort", port);
        }
    }

    private static void restore(String key, String value) {
        // A property that was unset before is cleared, so no empty value is left behind.
        if (value == null) System.clearProperty(key);
        else System.setProperty(key, value);
    }

    private static void withdraw(Activity make, String password) {
        make.findViewById(R.id.make_cash).performClick();
        // The password prompt is the latest dialog. Its custom view is the EditText, which must
        // mask what is typed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = (EditText) shadowOf(dialog).getView();
        assertTrue(input.getTransformationMethod() instanceof PasswordTransformationMethod);
        input.setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void pick(int y, int m, int d) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The wheels come in tree order, read as year, month, day. Month is set to its shown
        // number: 5 gives "05".
        List<NumberPicker> wheels = all(root, NumberPicker.class);
        wheels.get(0).setValue(y);
        wheels.get(1).setValue(m);
        wheels.get(2).setValue(d);
        // The confirm button is found by its label, not by id. Idling the main looper afterwards
        // runs the date callback and the reload it starts.
        for (TextView t : all(root, TextView.class)) if (t.getText().toString().equals("确定")) t.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Depth-first walk that includes the root itself if it matches, so matches come back in layout
     * order.
     */
    private static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                found.addAll(all(((ViewGroup) view).getChildAt(i), type));
        return found;
    }
}
