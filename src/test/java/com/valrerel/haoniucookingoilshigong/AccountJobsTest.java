/*
 * Drives the account screens under Robolectric against the server TestServer starts before each
 * test: accounts are seeded with addAccount, sent codes are read back with sentCode, and each job
 * types and taps through ScreenSteps, then waits with TestServer.waitUntil until a reply has
 * finished the screen or shown a toast. Login state is read from the sp_user_info preferences. The
 * later tests pin the order in which each form checks its fields, the ValidatorUtil and
 * EncryptUtil rules, and how BaseResultCallback filters replies and turns code 700 into a logout.
 */
package com.valrerel.haoniucookingoilshigong;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.valrerel.haoniucookingoilshigong.activity.ChangePwdActivity1;
import com.valrerel.haoniucookingoilshigong.activity.DeleteAccountActivity;
import com.valrerel.haoniucookingoilshigong.activity.ForgetPwdActivity;
import com.valrerel.haoniucookingoilshigong.activity.LoginActivity;
import com.valrerel.haoniucookingoilshigong.activity.RegisterActivity;
import com.valrerel.haoniucookingoilshigong.activity.RegisterActivity1;
import com.valrerel.haoniucookingoilshigong.api.BaseResultCallback;
import com.valrerel.haoniucookingoilshigong.fragment.IndexFragment1;
import com.valrerel.haoniucookingoilshigong.model.ResultDto;
import com.valrerel.haoniucookingoilshigong.util.EncryptUtil;
import com.valrerel.haoniucookingoilshigong.util.ValidatorUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import standin.StandInServer;

import static com.valrerel.haoniucookingoilshigong.ScreenSteps.click;
import static com.valrerel.haoniucookingoilshigong.ScreenSteps.next;
import static com.valrerel.haoniucookingoilshigong.ScreenSteps.text;
import static com.valrerel.haoniucookingoilshigong.ScreenSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-7 (account) run through the screens against the stand-in, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * One phone number for every job; it has 11 digits starting with 1, so it passes
     * ValidatorUtil.isPhoneNumber.
     */
    private static final String PHONE = "13800001111";
    private Context app;
    private StandInServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // start returns the server, kept here so tests can seed accounts with addAccount and read
        // back the verification codes it sent.
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void job1LogInFromTheLauncherAndStayLoggedIn() {
        // Accounts are stored with the md5hex digest of the password, while the login form is
        // typed with the plain text.
        server.addAccount(PHONE, StandInServer.md5hex("abc123"), "张三");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent next = logIn(login, PHONE, "abc123");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        SharedPreferences sp = prefs();
        assertTrue(sp.getBoolean("key_had_login", false));
        // The stored token is checked only by its length of 32 characters.
        assertEquals(32, sp.getString("key_user_token", "").length());
        assertEquals(PHONE, sp.getString("key_user_phone", ""));
        assertEquals("张三", sp.getString("key_user_nick", ""));
        MainActivity main = (MainActivity) open(next);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof IndexFragment1);

        // With key_had_login still true, a fresh LoginActivity finishes during setup and starts
        // MainActivity itself, which is what staying logged in means here.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void job2RegisterThenLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_register);
        Activity reg = next(login, RegisterActivity.class);
        // typeSentCode with use 0 reads the code the server recorded for this registration; the
        // forgotten-password job reads use 1.
        typeSentCode(reg, 0);
        click(reg, R.id.next_btn);
        // next_btn waits on the server's check of the code, so the test waits for the screen to
        // finish before taking the RegisterActivity1 it started.
        TestServer.waitUntil(reg::isFinishing);
        Activity reg1 = next(reg, RegisterActivity1.class);
        type(reg1, R.id.password, "abc123");
        type(reg1, R.id.repeat_password, "abc123");
        type(reg1, R.id.real_name, "李四");
        assertEquals("注册成功", toastAfter(reg1, R.id.finish_btn));
        assertTrue(reg1.isFinishing());

        assertEquals(MainActivity.class.getName(), logIn(loginForm(), PHONE, "abc123").getComponent().getClassName());
        // The nick stored by the login is the real name given at registration, so registration
        // saved it on the server.
        assertEquals("李四", prefs().getString("key_user_nick", ""));
    }

    @Test
    public void job3ForgotPasswordThenOnlyTheNewOneLogsIn() {
        server.addAccount(PHONE, StandInServer.md5hex("old111"), "王五");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget_pwd);
        Activity forget = next(login, ForgetPwdActivity.class);
        typeSentCode(forget, 1);
        type(forget, R.id.password, "new222");
        type(forget, R.id.repeat_password, "new222");
        assertEquals("密码修改成功", toastAfter(forget, R.id.next_btn));
        assertTrue(forget.isFinishing());

        // Null from logIn means a toast came instead of a new screen; with 密码错误 as that toast, the
        // old password is shown to be refused.
        assertNull(logIn(loginForm(), PHONE, "old111"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), logIn(loginForm(), PHONE, "new222").getComponent().getClassName());
    }

    @Test
    public void job4ChangePasswordThenTheNewOneLogsIn() {
        server.addAccount(PHONE, StandInServer.md5hex("old111"), "赵六");
        logIn(loginForm(), PHONE, "old111");
        // flag 1 makes the screen label the account 手机号; the later form test passes flag 2 with an
        // email and gets 邮箱号.
        Activity change = open(new Intent(app, ChangePwdActivity1.class).putExtra("phone", PHONE).putExtra("flag", 1));
        assertEquals("手机号", text(change, R.id.phone_textview));
        assertEquals(PHONE, text(change, R.id.phone));
        type(change, R.id.password, "old111");
        type(change, R.id.new_password, "new222");
        type(change, R.id.repeat_password, "new222");
        assertEquals("修改成功", toastAfter(change, R.id.finish_btn));
        assertTrue(change.isFinishing());

        assertNull(logIn(loginForm(), PHONE, "old111"));
        assertEquals(MainActivity.class.getName(), logIn(loginForm(), PHONE, "new222").getComponent().getClassName());
    }

    @Test
    public void job5SessionEndReturnsToTheLoginForm() {
        server.addAccount(PHONE, StandInServer.md5hex("abc123"), "张三");
        Intent mainIntent = logIn(loginForm(), PHONE, "abc123");
        TestServer.start(); // the server restarts and knows no session: every call gets code 700
        // MainActivity makes its calls with the token stored before the restart, and the 700
        // replies are what send it back to login.
        Activity main = open(mainIntent);
        // The redirect follows an asynchronous reply; peek leaves the intent queued, so
        // getNextStartedActivity below still finds it.
        TestServer.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Masking with both flags and comparing to both checks that each one is set, whatever
        // other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertLoggedOutTo(next);
    }

    @Test
    public void job6LogOutFromTheMeTab() {
        server.addAccount(PHONE, StandInServer.md5hex("abc123"), "张三");
        Activity main = open(logIn(loginForm(), PHONE, "abc123"));
        click(main, R.id.tab_me);
        assertEquals(PHONE, text(main, R.id.username));
        click(main, R.id.logout_btn);
        // Logging out is read straight after the tap with no wait, so the me tab starts
        // LoginActivity without waiting on a reply.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertLoggedOutTo(next);
    }

    @Test
    public void job7DeleteAccountFromTheMeTab() {
        server.addAccount(PHONE, StandInServer.md5hex("abc123"), "张三");
        Activity main = open(logIn(loginForm(), PHONE, "abc123"));
        click(main, R.id.tab_me);
        click(main, R.id.rl_log_off);
        Activity delete = next(main, DeleteAccountActivity.class);
        type(delete, R.id.login_name, PHONE);
        type(delete, R.id.login_password, "abc123");
        // The delete tap only opens a confirm dialog; the reply and its toast come after its
        // positive button is pressed in confirmAndToast.
        click(delete, R.id.tv_delete_account);
        assertEquals("注销成功", confirmAndToast());
        assertTrue(delete.isFinishing());
        // Both the delete screen and the MainActivity behind it finish, so no screen of the
        // deleted session remains.
        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(delete).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prefs().getBoolean("key_had_login", true));
        // The default x lets the check tell a stored empty phone apart from a missing key.
        assertEquals("", prefs().getString("key_user_phone", "x"));

        assertNull(logIn(loginForm(), PHONE, "abc123"));
        // Once deleted, the phone is unknown to the server, which answers a login with 该账号未注册.
        assertEquals("该账号未注册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginAndRegisterFormsCheckInOrder() {
        server.addAccount(PHONE, StandInServer.md5hex("abc123"), "张三");
        LoginActivity login = loginForm();
        // Each toastAfter returns the first message one tap produces, so the asserts give the
        // form's check order: phone, then password, then the server's verdict.
        assertEquals("请输入手机号码", toastAfter(login, R.id.login_btn));
        type(login, R.id.login_name, PHONE);
        assertEquals("请输入密码", toastAfter(login, R.id.login_btn));
        type(login, R.id.login_password, "wrong1");
        assertEquals("密码错误", toastAfter(login, R.id.login_btn));
        // A refused login starts nothing and leaves the form open for another try.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());

        Activity reg = open(new Intent(app, RegisterActivity.class));
        assertEquals("请输入手机号码", toastAfter(reg, R.id.send_code));
        assertEquals("请输入手机号码", toastAfter(reg, R.id.next_btn));
        // A seven-digit phone shows the checks differ per button: send_code rejects the format at
        // once, while next_btn first asks for the code and checks the format only once a code is
        // typed.
        type(reg, R.id.phone, "1380000");
        assertEquals("请输入正确的手机号码", toastAfter(reg, R.id.send_code));
        assertEquals("请输入验证码", toastAfter(reg, R.id.next_btn));
        type(reg, R.id.check_code, "123456");
        assertEquals("请输入正确的手机号码", toastAfter(reg, R.id.next_btn));
        type(reg, R.id.phone, PHONE);
        // With PHONE already registered, send_code is refused by the server, and next_btn with the
        // code 123456 gets 验证码错误.
        assertEquals("该手机号已注册", toastAfter(reg, R.id.send_code));
        assertEquals("验证码错误", toastAfter(reg, R.id.next_btn));
        assertFalse(reg.isFinishing());

        // RegisterActivity1 gets its phone from the phoneStr extra; its checks go password,
        // confirmation, equality, then real name.
        Activity reg1 = open(new Intent(app, RegisterActivity1.class).putExtra("phoneStr", "13900002222"));
        assertEquals("请输入密码", toastAfter(reg1, R.id.finish_btn));
        type(reg1, R.id.password, "abc123");
        assertEquals("请输入确认密码", toastAfter(reg1, R.id.finish_btn));
        type(reg1, R.id.repeat_password, "abc124");
        assertEquals("两次密码输入不一致", toastAfter(reg1, R.id.finish_btn));
        type(reg1, R.id.repeat_password, "abc123");
        assertEquals("请输入真实姓名", toastAfter(reg1, R.id.finish_btn));
    }

    @Test
    public void passwordAndDeleteFormsCheckInOrder() {
        server.addAccount(PHONE, StandInServer.md5hex("abc123"), "张三");
        Activity forget = open(new Intent(app, ForgetPwdActivity.class));
        assertEquals("请输入手机号码", toastAfter(forget, R.id.next_btn));
        type(forget, R.id.phone, "13900002222");
        // send_code asks the server first, which refuses a phone without an account; next_btn
        // checks the phone format, as the three-digit number shows.
        assertEquals("该手机号未注册", toastAfter(forget, R.id.send_code));
        type(forget, R.id.phone, "139");
        assertEquals("请输入正确的手机号码", toastAfter(forget, R.id.next_btn));
        type(forget, R.id.phone, PHONE);
        assertEquals("请输入验证码", toastAfter(forget, R.id.next_btn));
        type(forget, R.id.check_code, "000000");
        assertEquals("请输入密码", toastAfter(forget, R.id.next_btn));
        type(forget, R.id.password, "new222");
        assertEquals("请输入确认密码", toastAfter(forget, R.id.next_btn));
        type(forget, R.id.repeat_password, "new223");
        assertEquals("两次密码输入不一致", toastAfter(forget, R.id.next_btn));
        type(forget, R.id.repeat_password, "new222");
        // Only once every local check passes does the code 000000 reach the server, which answers
        // 验证码错误.
        assertEquals("验证码错误", toastAfter(forget, R.id.next_btn));
        assertFalse(forget.isFinishing());

        logIn(loginForm(), PHONE, "abc123");
        Activity change = open(new Intent(app, ChangePwdActivity1.class).putExtra("phone", "a@b.cn").putExtra("flag", 2));
        assertEquals("邮箱号", text(change, R.id.phone_textview));
        assertEquals("请输入密码", toastAfter(change, R.id.finish_btn));
        type(change, R.id.password, "abc123");
        assertEquals("请输入新密码", toastAfter(change, R.id.finish_btn));
        // ab1 is too short for isPassword's 6 to 16 rule, yet it passes the empty and equality
        // checks, so the format check is shown to come last.
        type(change, R.id.new_password, "ab1");
        assertEquals("请输入确认密码", toastAfter(change, R.id.finish_btn));
        type(change, R.id.repeat_password, "ab2");
        assertEquals("密码和确认密码不一致", toastAfter(change, R.id.finish_btn));
        type(change, R.id.repeat_password, "ab1");
        assertEquals("密码格式不正确", toastAfter(change, R.id.finish_btn));

        Activity delete = open(new Intent(app, DeleteAccountActivity.class));
        assertEquals("请输入账号", toastAfter(delete, R.id.tv_delete_account));
        // A phone other than the logged-in one is refused with 请输入当前登录的账号 once both fields are
        // filled.
        type(delete, R.id.login_name, "13900002222");
        assertEquals("请输入密码", toastAfter(delete, R.id.tv_delete_account));
        type(delete, R.id.login_password, "abc123");
        assertEquals("请输入当前登录的账号", toastAfter(delete, R.id.tv_delete_account));
        type(delete, R.id.login_name, PHONE);
        type(delete, R.id.login_password, "wrong1");
        click(delete, R.id.tv_delete_account);
        // A wrong password is refused only after the dialog is confirmed, and the account still
        // logs in afterwards.
        assertEquals("密码错误", confirmAndToast());
        assertFalse(delete.isFinishing());
        assertEquals(MainActivity.class.getName(), logIn(loginForm(), PHONE, "abc123").getComponent().getClassName());
    }

    @Test
    public void validatorAndEncryptRules() {
        assertTrue(ValidatorUtil.isPhoneNumber("13800001111"));
        // Each bad value is also the assertion message, so a failure names it; null, empty, 10 and
        // 12 digits, a leading 2 and a trailing letter all fail.
        for (String bad : new String[]{null, "", "1380000111", "138000011112", "23800001111", "1380000111a"})
            assertFalse(bad, ValidatorUtil.isPhoneNumber(bad));
        assertTrue(ValidatorUtil.isPassword("abc123"));
        assertTrue(ValidatorUtil.isPassword("Abcdefgh12345678"));
        // Five and seventeen characters, a space, an underscore and Chinese characters all break
        // the 6 to 16 letters-or-digits rule.
        for (String bad : new String[]{null, "abc12", "Abcdefgh123456789", "abc 123", "abc_123", "密码密码密码"})
            assertFalse(bad, ValidatorUtil.isPassword(bad));
        assertTrue(ValidatorUtil.isValidName("张三·(A1)（公司）"));
        assertFalse(ValidatorUtil.isValidName("张三!"));
        // The pattern needs at least one character, so an empty name fails.
        assertFalse(ValidatorUtil.isValidName(""));
        assertTrue(ValidatorUtil.isIdNumber("110105491231002"));
        assertTrue(ValidatorUtil.isIdNumber("11010519491231002X"));
        assertTrue(ValidatorUtil.isIdNumber("11010519491231002x"));
        assertFalse(ValidatorUtil.isIdNumber("1101051949123100"));
        assertFalse(ValidatorUtil.isIdNumber("1101051949123100XX"));

        // encrypt gives 32 lowercase hex characters, for ASCII and Chinese input alike.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", EncryptUtil.encrypt("123456"));
        assertEquals("a8105204604a0b11e916f3879aae3b0b", EncryptUtil.encrypt("密码"));
    }

    @Test
    public void onlyRepliesWithABodyAndNoCode700ReachTheScreen() {
        final List<Integer> delivered = new ArrayList<>();
        // Only codes that reach onSuccess are recorded, so the list shows what
        // BaseResultCallback.onResponse lets through.
        BaseResultCallback<ResultDto> callback = new BaseResultCallback<ResultDto>(app, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                delivered.add(response.body().getCode());
            }
        };
        // commit writes at once, so the callback starts from a stored login and token.
        prefs().edit().putBoolean("key_had_login", true).putString("key_user_token", "t").commit();
        // A null body is dropped without reaching onSuccess, as the final list shows.
        callback.onResponse(null, Response.success((ResultDto) null));
        callback.onResponse(null, Response.success(reply(500)));
        callback.onResponse(null, Response.success(reply(200)));
        // Codes 500 and 200 reach onSuccess but start nothing and keep the login; only 700 starts
        // LoginActivity and clears it, and 700 itself is never delivered.
        assertNull(shadowOf((Application) app).getNextStartedActivity());
        assertTrue(prefs().getBoolean("key_had_login", false));
        callback.onResponse(null, Response.success(reply(700)));
        assertEquals("[500, 200]", delivered.toString());
        Intent next = shadowOf((Application) app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(prefs().getBoolean("key_had_login", true));
        assertEquals("", prefs().getString("key_user_token", "x"));
    }

    // ------------------------------------------------------------------ the user's steps

    private LoginActivity loginForm() {
        // The login screen as logging out opens it (a stored login would skip the form).
        return Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)
                .putExtra("logout", true)).setup().get();
    }

    /** Types and taps 登录; the started screen once the reply is in, or null when a toast came instead. */
    private static Intent logIn(LoginActivity login, String phone, String password) {
        type(login, R.id.login_name, phone);
        type(login, R.id.login_password, password);
        // The toast count is taken before the tap so the wait ends on this tap's toast, not on one
        // left from an earlier step.
        int toasts = ShadowToast.shownToastCount();
        click(login, R.id.login_btn);
        // Success finishes the form and refusal shows a toast; either ends the wait, and on
        // refusal no intent was started, giving null.
        TestServer.waitUntil(() -> login.isFinishing() || ShadowToast.shownToastCount() > toasts);
        return shadowOf(login).getNextStartedActivity();
    }

    private static Activity open(Intent intent) {
        try {
            // The class named in the intent is built with that same intent, so its extras reach
            // the new screen's onCreate.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Types the phone, asks for a code and types the one the stand-in sent for this use. */
    private void typeSentCode(Activity screen, int use) {
        type(screen, R.id.phone, PHONE);
        click(screen, R.id.send_code);
        // The code is sent by an asynchronous request, so the wait polls sentCode until the server
        // has recorded one for this phone and use.
        TestServer.waitUntil(() -> server.sentCode(PHONE, use) != null);
        type(screen, R.id.check_code, server.sentCode(PHONE, use));
    }

    /** Taps the view and returns the next toast, shown at once or after the server's reply. */
    private static String toastAfter(Activity activity, int id) {
        // Counting toasts instead of comparing text matters when two taps in a row give the same
        // message, as the two 请输入手机号码 checks on the register form do.
        int toasts = ShadowToast.shownToastCount();
        click(activity, id);
        TestServer.waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps 确定 in the confirm dialog and returns the toast the reply brings. */
    private static String confirmAndToast() {
        // The latest AlertDialog is the confirm dialog opened by the tap made just before this
        // call.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        int toasts = ShadowToast.shownToastCount();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        return ShadowToast.getTextOfLatestToast();
    }

    /** The stored login is cleared and the login form opened by next stays open. */
    private void assertLoggedOutTo(Intent next) {
        assertFalse(prefs().getBoolean("key_had_login", true));
        assertEquals("", prefs().getString("key_user_token", "x"));
        // A login screen opened while a login is stored would finish at once, so staying open
        // confirms the logout took effect.
        assertFalse(open(next).isFinishing());
    }

    private SharedPreferences prefs() {
        // sp_user_info is the file holding key_had_login, key_user_token and the other login keys
        // checked here.
        return app.getSharedPreferences("sp_user_info", Context.MODE_PRIVATE);
    }

    private static ResultDto reply(int code) {
        ResultDto dto = new ResultDto();
        dto.setCode(code);
        return dto;
    }
}
