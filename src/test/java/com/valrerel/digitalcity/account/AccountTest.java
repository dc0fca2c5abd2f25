/*
 * Drives the account screens against the server of the inherited test base: login with a right and
 * a wrong password, social sign-in and its failures, registration with an SMS code and a referral
 * code, password change, profile editing from two hosts, and logout. Each test works through real
 * views and clicks. It then checks the toast, the in-memory server.store and the member that
 * SharePerferenceUtils keeps. editProfile holds the avatar, nickname and sex steps shared by two
 * tests, and the click, type and personInfo helpers wrap view lookup and looper idling.
 */
package com.valrerel.digitalcity.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.socialize.controller.UMSocialService;
import com.valrerel.common.utils.EncryptUtils;
import com.valrerel.digitalcity.AppTest;
import com.valrerel.digitalcity.R;
import com.valrerel.digitalcity.entity.Member;
import com.valrerel.digitalcity.ui.MainActivity;
import com.valrerel.digitalcity.ui.account.EditInfoActivity;
import com.valrerel.digitalcity.ui.account.LoginActivity;
import com.valrerel.digitalcity.ui.account.MainInfoActivity;
import com.valrerel.digitalcity.ui.account.RegistActivity;
import com.valrerel.digitalcity.ui.account.UpdatePwdActivity;
import com.valrerel.digitalcity.ui.mine.PersonInfoActivity;
import com.valrerel.digitalcity.ui.mine.SettingActivity;
import com.valrerel.digitalcity.utils.SharePerferenceUtils;
import com.valrerel.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends AppTest {

    /** A 1x1 PNG: the picture the user picks and the crop step writes. */
    private static final byte[] PICTURE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    @Test
    public void logInSavesTheMemberAndAWrongPasswordShowsTheServersMessage() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.user_account, MOBILE);
        type(login, R.id.user_pwd, "654321");
        login.findViewById(R.id.login).performClick();
        // The wrong password must leave the user on the login screen: after the error toast, no
        // activity may have been started.
        toast("密码错误");
        assertNull(shadowOf(login).peekNextStartedActivity());

        assertTrue(logIn(MOBILE, PASSWORD) instanceof MainActivity);
        // The account behind MOBILE is expected to be member 1, so the stored USERID must be 1 and
        // the login flag must be set.
        SharePerferenceUtils prefs = SharePerferenceUtils.getIns();
        assertEquals(MOBILE, prefs.getOAuth().getMobile());
        assertEquals(1L, prefs.getLong("USERID", -1));
        assertTrue(prefs.getBoolean("IS_APP_HAS_LOGIN", false));
    }

    @Test
    public void weChatSignInMakesTheIdentityAMember() {
        // Sets what the social sign-in hands back: a union id, a nickname, sex code 2 and an
        // avatar URL, each of which the server must copy into the member it creates.
        UMSocialService.setStandInUser("oUnionAcc1", "微信小王", 2, "http://wx.example/head.png");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.weichat_login).performClick();
        next(login, MainActivity.class);
        Store.Member m = server.store.member(SharePerferenceUtils.getIns().getLong("USERID", -1));
        // The member's external number is expected to be "1:" followed by the union id.
        assertEquals("1:oUnionAcc1", m.externalNo);
        assertEquals("微信小王", m.nickName);
        assertEquals(2, (int) m.sex);
        assertEquals("http://wx.example/head.png", m.logo);
        assertEquals("微信小王", SharePerferenceUtils.getIns().getOAuth().getNickName());
    }

    @Test
    public void aCancelledWeChatSignInOrOneWithoutItsProfileClosesTheLoadingDialog() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The first attempt is cancelled and the second one fails. After each, the loading dialog
        // must be closed, and in the end no activity may have been started.
        UMSocialService.setStandInOutcome("cancel");
        // click() is used instead of performClick() so that the main looper runs the sign-in
        // callbacks before the toast and the dialog are checked.
        click(login.findViewById(R.id.weichat_login));
        toast("授权取消");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        UMSocialService.setStandInOutcome("error");
        click(login.findViewById(R.id.weichat_login));
        toast("授权失败...");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void registerWithACodeAndTheReferralCode() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.regist).performClick();
        RegistActivity regist = next(login, RegistActivity.class);
        TextView getCode = regist.findViewById(R.id.get_code);
        // A five-digit number is rejected on the client, before any code request is sent.
        type(regist, R.id.user_account, "12345");
        click(getCode);
        assertEquals("手机号码不合法", ShadowToast.getTextOfLatestToast());

        String mobile = "13900000009";
        type(regist, R.id.user_account, mobile);
        click(getCode);
        // The countdown label shows that the code request succeeded and that the button is now
        // locked.
        waitUntil(() -> getCode.getText().toString().endsWith("秒后重新获取"));
        assertFalse(getCode.isEnabled());
        click(regist.findViewById(R.id.regist_btn));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // The code is read back from what the server stored for this mobile, so the test needs no
        // knowledge of how codes are made.
        type(regist, R.id.validate_code, server.store.codes.get(mobile));
        type(regist, R.id.user_pwd, "abc123");
        // Member 1's referral code goes into this field; the later check that recommenderId is 1
        // shows that it was taken as the referral.
        type(regist, R.id.pwd_confirm, server.store.member(1).recCode);
        regist.findViewById(R.id.regist_btn).performClick();
        toast("注册成功");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Store.Member m = server.store.memberByMobile(mobile);
        // The server keeps the MD5 of the password, not the text, so the comparison goes through
        // EncryptUtils.MD5.
        assertEquals(EncryptUtils.MD5("abc123"), m.password);
        assertEquals(1L, (long) m.recommenderId);
    }

    @Test
    public void changeThePasswordOnlyWithTheOldOne() {
        // Works on member 2, the account behind 13800000002, so every password check reads
        // server.store.member(2).
        Activity person = personInfo(logIn("13800000002", PASSWORD));
        click(person, "修改密码");
        UpdatePwdActivity update = next(person, UpdatePwdActivity.class);
        type(update, R.id.original_pwd, "000000");
        type(update, R.id.new_pwd, "654321");
        type(update, R.id.new_pwd_confirm, "654322");
        click(update, "确定");
        // A mismatched confirmation is caught on the client, so the stored hash needs no check at
        // this step.
        assertEquals("两次输入密码不一样", ShadowToast.getTextOfLatestToast());
        type(update, R.id.new_pwd_confirm, "654321");
        click(update, "确定");
        toast("原密码错误");
        // A wrong old password must leave member 2's stored hash unchanged.
        assertEquals(EncryptUtils.MD5(PASSWORD), server.store.member(2).password);

        type(update, R.id.original_pwd, PASSWORD);
        click(update, "确定");
        // The update screen finishing is the sign that the change went through; only then is the
        // new hash checked.
        waitUntil(update::isFinishing);
        assertEquals(EncryptUtils.MD5("654321"), server.store.member(2).password);
    }

    @Test
    public void editTheProfileFromTheMineTab() throws Exception {
        MainActivity main = (MainActivity) logIn(MOBILE, PASSWORD);
        Activity person = personInfo(main);
        // editProfile already checks the screen it is given; the extra check here is that the Mine
        // tab in MainActivity shows the new nickname too.
        editProfile(person, "新昵称");
        assertEquals("新昵称", ((TextView) main.findViewById(R.id.user_nick)).getText().toString());
    }

    @Test
    public void mainInfoShowsAndEditsTheMemberFromItsHost() throws Exception {
        logIn(MOBILE, PASSWORD);
        Member member = SharePerferenceUtils.getIns().getOAuth();
        // MainInfoActivity receives the member as the userInfo extra, here the one that
        // SharePerferenceUtils stored at login.
        Activity info = Robolectric.buildActivity(MainInfoActivity.class,
                new Intent().putExtra("userInfo", member)).setup().get();
        // The trailing newline ties the match to the nickname's own line in the text() output, not
        // to a longer line that merely contains it.
        assertTrue(text(info).contains(member.getNickName() + "\n") && text(info).contains(MOBILE));
        editProfile(info, "主页昵称");
    }

    @Test
    public void logOutGoesBackToTheLoginForm() {
        Activity main = logIn(MOBILE, PASSWORD);
        main.findViewById(R.id.setting).performClick();
        SettingActivity setting = next(main, SettingActivity.class);
        setting.findViewById(R.id.logout).performClick();
        // Logout must land on the login form with its account field and finish SettingActivity.
        assertNotNull(next(setting, LoginActivity.class).findViewById(R.id.user_account));
        assertTrue(setting.isFinishing());

        // A fresh LoginActivity, given three seconds of fake time, must stay on the form, and none
        // of the activities it starts may be MainActivity.
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        shadowOf(again.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotNull(again.findViewById(R.id.user_account));
        // getNextStartedActivity removes each intent it returns, so the loop ends once the queue
        // is empty.
        for (Intent i; (i = shadowOf(again).getNextStartedActivity()) != null; )
            assertNotEquals(MainActivity.class.getName(), i.getComponent().getClassName());
    }

    /** Picks a new avatar, then edits the nickname and swaps the sex; checks screen, server and stored member. */
    private static void editProfile(Activity a, String nick) throws Exception {
        ShadowActivity shadow = shadowOf(a);
        // The profile edited is always member 1's, so every host passed in must be showing member
        // 1.
        Store.Member m = server.store.member(1);
        // The old logo is kept so the wait below can tell when the upload has replaced it.
        String logo = m.logo;
        // Flips the sex: 1 becomes 2 and any other value becomes 1. For example, sex 2 gives
        // newSex 1 and the label 男.
        int newSex = m.sex == 1 ? 2 : 1;
        String sex = newSex == 1 ? "男" : "女";
        click(a.findViewById(R.id.avator));
        // The avatar click starts the image selector for a result, and the result must answer that
        // same intent.
        Intent selector = shadow.getNextStartedActivityForResult().intent;
        File picked = new File(a.getCacheDir(), "picked.png");
        Files.write(picked.toPath(), PICTURE);
        // The selector's result carries the picked path under select_result, and the activity is
        // then expected to start a crop on that file.
        shadow.receiveResult(selector, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picked.getPath()))));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(picked), crop.getData());
        // The crop output file named by EXTRA_OUTPUT is filled with the same picture before the
        // result is delivered, so the activity has a file to upload.
        Files.write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), PICTURE);
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Waits until the server's member has a new logo that the locally stored member also
        // holds.
        waitUntil(() -> m.logo != null && !m.logo.equals(logo) && m.logo.equals(SharePerferenceUtils.getIns().getOAuth().getLogo()));
        // The file name after the last slash of the logo URL is the key into server.store.files.
        // For example, a logo ending in /abc.png is looked up as abc.png, and its bytes must equal
        // PICTURE.
        assertArrayEquals(PICTURE, server.store.files.get(m.logo.substring(m.logo.lastIndexOf('/') + 1)));

        click(a.findViewById(R.id.nick_name));
        EditInfoActivity edit = next(a, EditInfoActivity.class);
        ((TextInputLayout) edit.findViewById(R.id.textInput)).getEditText().setText(nick);
        edit.findViewById(R.id.save_btn).performClick();
        // The edit screen's result is passed back to the host by hand, using the result code and
        // intent the edit screen set.
        shadow.receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitUntil(() -> text(a).contains(nick) && nick.equals(m.nickName));

        click(a.findViewById(R.id.sex));
        // The sex choice opens a dialog, and the button whose text matches the new sex label is
        // clicked.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ArrayList<View> buttons = new ArrayList<>();
        sheet.getWindow().getDecorView().findViewsWithText(buttons, sex, View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        waitUntil(() -> m.sex == newSex && SharePerferenceUtils.getIns().getOAuth().getSex() == newSex);
        // The nickname, the sex caption and the new sex must appear on consecutive lines of the
        // screen text.
        assertTrue(text(a).contains(nick + "\n性别\n" + sex + "\n"));
        assertEquals(nick, SharePerferenceUtils.getIns().getOAuth().getNickName());
    }

    private static Activity personInfo(Activity main) {
        // The avatar view on the given activity opens the person-info screen, which is returned
        // once it has started.
        main.findViewById(R.id.avator).performClick();
        return next(main, PersonInfoActivity.class);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks the view, or the row that holds it (the rows carry the android:onClick handlers). */
    private static void click(View v) {
        (v.hasOnClickListeners() ? v : (View) v.getParent()).performClick();
        // Idling the looper runs what the click posted, so the caller can check the outcome right
        // away.
        shadowOf(v.getContext().getMainLooper()).idle();
    }

    private static void click(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        // The search matches views whose text contains the given text; the last match in tree
        // order is clicked.
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        click(found.get(found.size() - 1));
    }
}
