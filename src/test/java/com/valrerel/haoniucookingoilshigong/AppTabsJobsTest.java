/*
 * Robolectric tests that sign in through the login screen against TestServer and then drive the
 * main screen's tabs and several secondary screens. Each check compares views, started intents,
 * toasts and dialogs with what the server holds. Server replies arrive asynchronously, so every
 * check that depends on the network first polls with TestServer.waitUntil. The helpers are the
 * shared path through the tests: login builds the main screen from the intent the login screen
 * started, next waits for such an intent, reply reads the app's logged reply for a request tag,
 * and tab opens a tab and returns its fragment's view. setUp and tearDown start and stop the
 * server, and the system properties read under standin.* are set per test and cleared afterwards.
 */
package com.valrerel.haoniucookingoilshigong;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.valrerel.haoniucookingoilshigong.activity.AboutusActivity;
import com.valrerel.haoniucookingoilshigong.activity.LoginActivity;
import com.valrerel.haoniucookingoilshigong.activity.MsgCenterActivity;
import com.valrerel.haoniucookingoilshigong.activity.PrivacyPolicyActivity;
import com.valrerel.haoniucookingoilshigong.activity.ShowBigImgActivity;
import com.valrerel.haoniucookingoilshigong.api.ApiClient;
import com.valrerel.haoniucookingoilshigong.fragment.IndexFragment2;
import com.valrerel.haoniucookingoilshigong.fragment.IndexFragment3;
import com.valrerel.haoniucookingoilshigong.fragment.IndexFragment4;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

import static com.valrerel.haoniucookingoilshigong.ScreenSteps.row;
import static com.valrerel.haoniucookingoilshigong.ScreenSteps.text;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8-13: the Me, notices and cleaning tabs, the update, the message centre, the big image. */
@RunWith(RobolectricTestRunner.class)
public class AppTabsJobsTest {

    /**
     * PHONE and PW seed the server account and are also typed into the login form; NAME is what
     * the Me tab is expected to show for that account.
     */
    private static final String PHONE = "13800001111", PW = "abc123", NAME = "李师傅";

    @Before
    public void setUp() {
        // Paired with stop() in tearDown, so every test talks to a server started for it.
        TestServer.start();
        // The getVersion reply carries this versionCode; noNewerVersionShowsNothing checks the
        // value 1 in that reply, and the download test overrides it with 2 before logging in.
        System.setProperty("standin.versionCode", "1"); // no update offered
    }

    @After
    public void tearDown() {
        TestServer.stop();
        // Both properties are cleared so a value set by one test cannot reach the next;
        // companyPhone is only set in meTab.
        System.clearProperty("standin.versionCode");
        System.clearProperty("standin.companyPhone");
    }

    /** Logs in on the launcher screen and opens the main screen it starts. */
    private MainActivity login() {
        // The account is stored with md5hex(PW), while the password field below receives PW in
        // plain text.
        TestServer.get().addAccount(PHONE, StandInServer.md5hex(PW), NAME);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_name)).setText(PHONE);
        ((EditText) login.findViewById(R.id.login_password)).setText(PW);
        login.findViewById(R.id.login_btn).performClick();
        // The main screen is built from the exact intent the login screen started, so it gets
        // whatever extras login put in it.
        return Robolectric.buildActivity(MainActivity.class, next(login)).setup().get();
    }

    private static Intent next(Activity from) {
        // A one-element array lets the lambda store the intent, since a lambda may only capture
        // effectively final locals.
        Intent[] next = new Intent[1];
        // Robolectric's getNextStartedActivity removes the intent it returns, so successive calls
        // of next on the same activity see successive launches.
        TestServer.waitUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The reply the app logged under this tag (ResponseUtils.parseResult), or null. */
    private static String reply(String tag) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        // The last log item is the newest, so a request logged twice yields its latest reply; a
        // tag never logged gives null.
        return logs.isEmpty() ? null : logs.get(logs.size() - 1).msg;
    }

    private static View tab(MainActivity main, int tabId, Class<? extends Fragment> type) {
        main.findViewById(tabId).performClick();
        // Called with a condition that holds at once, giving waitUntil one pass before the
        // fragment list is read.
        TestServer.waitUntil(() -> true);
        // The first attached fragment of the requested type wins; null is returned when none is
        // attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        return null;
    }

    private static void report(String merchant, String content) throws Exception {
        // Called synchronously with execute(), so the report is on the server before any screen
        // asks for notices.
        ApiClient.getApi().reportException(merchant, null, null, null, null, "", content).execute();
    }

    @Test
    public void meTab() {
        // Set before login so the getCompanyPhone reply already carries this number when the Me
        // tab loads.
        System.setProperty("standin.companyPhone", "400-666-8888");
        MainActivity main = login();
        View me = tab(main, R.id.tab_me, IndexFragment4.class);
        assertEquals(PHONE, text(me, R.id.username));
        assertEquals(NAME, text(me, R.id.address));
        // Both tags being logged means both requests came back; only then is the getDoc reply
        // checked for the server's doc/3.html address.
        TestServer.waitUntil(() -> reply("getCompanyPhone") != null && reply("getDoc") != null);
        assertTrue(reply("getDoc").contains(TestServer.get().getBaseUrl() + "doc/3.html"));
        // Expects no toast at all during login and the two loads.
        assertNull(ShadowToast.getTextOfLatestToast());

        me.findViewById(R.id.call_us).performClick();
        // The dial intent must carry the property's number with a tel: prefix, so the number shown
        // comes from the server's reply.
        Intent dial = next(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-666-8888", dial.getDataString());

        me.findViewById(R.id.aboutus_view).performClick();
        // Robolectric does not launch started activities, so each screen in the chain is built by
        // hand from the intent the previous one started.
        AboutusActivity about = Robolectric.buildActivity(AboutusActivity.class, next(main)).setup().get();
        about.findViewById(R.id.privacy_policy1).performClick();
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class, next(about)).setup().get();
        assertEquals("https://restapi.company.example/PrivacyPolicy.html",
                shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        // With versionCode 2 in the reply the app offers an update, as the dialog text checked
        // below shows.
        System.setProperty("standin.versionCode", "2");
        // a device's storage has a Download folder; Robolectric's starts empty
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Download").mkdirs());
        MainActivity main = login();
        // The update dialog appears only once the getVersion reply has been handled after login.
        TestServer.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本,是否更新?", shadowOf(ask).getMessage().toString());
        // Accepting the update makes a ProgressDialog the latest dialog, which is what the next
        // wait looks for.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
        ProgressDialog progress = (ProgressDialog) ShadowAlertDialog.getLatestAlertDialog();

        // The install intent is only awaited after the download starts; the toast, the progress of
        // 100 and the closed dialog are all checked after it.
        Intent install = next(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        // The download address is read from the app's own logged getVersion reply, under
        // data.downloadUrl.
        String url = com.alibaba.fastjson.JSON.parseObject(reply("getVersion")).getJSONObject("data").getString("downloadUrl");
        // The saved file's length must equal the Content-Length the server reports for that
        // address, so a partly written file fails.
        assertEquals(new URL(url).openConnection().getContentLengthLong(),
                new File(Environment.getExternalStorageDirectory(), "Download/ExampleApp.apk").length());
    }

    @Test
    public void noNewerVersionShowsNothing() {
        login();
        TestServer.waitUntil(() -> reply("getVersion") != null);
        // With the property at 1 the reply carries versionCode 1, and no dialog of any kind may
        // appear.
        assertTrue(reply("getVersion").contains("\"versionCode\":1"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void noticesTab() throws Exception {
        MainActivity main = login();
        // Reported before the tab is opened, so the tab's first load already sees one notice.
        report("老王饭店", "风机异响");
        View notices = tab(main, R.id.tab_notice, IndexFragment2.class);
        RecyclerView list = notices.findViewById(R.id.recycler_view1);
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 1);
        View row = row(list, 0);
        assertEquals("故障已上报", text(row, R.id.tv_title));
        assertEquals("商户 老王饭店 的故障已上报：风机异响", text(row, R.id.tv_content));
        // The time must be a four-digit year, two-digit month and day, a space, then eight digits
        // or colons as in HH:mm:ss.
        assertTrue(text(row, R.id.tv_time).matches("\\d{4}-\\d\\d-\\d\\d [\\d:]{8}"));
    }

    @Test
    public void noticesEmptyViewAndRefresh() throws Exception {
        MainActivity main = login();
        View notices = tab(main, R.id.tab_notice, IndexFragment2.class);
        RecyclerView list = notices.findViewById(R.id.recycler_view1);
        View empty = notices.findViewById(R.id.empty_view);
        // With nothing reported, the first load leaves the list empty and the empty view visible.
        TestServer.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());

        report("老王饭店", "风机异响");
        report("小李面馆", "净化器不启动");
        SmartRefreshLayout refresh = notices.findViewById(R.id.srl_fragment_me);
        // autoRefresh returns true when it starts a refresh; waiting for state None means that
        // refresh has finished.
        assertTrue(refresh.autoRefresh());
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() == 2 && refresh.getState() == RefreshState.None);
        assertEquals(View.GONE, empty.getVisibility());
        // A second refresh with unchanged data still shows 2 rows, so refreshing replaces the rows
        // instead of appending them.
        assertTrue(refresh.autoRefresh());
        TestServer.waitUntil(() -> refresh.getState() == RefreshState.None);
        assertEquals(2, list.getAdapter().getItemCount());
        // With the server offline the refresh fails; zero child views means no rows from before
        // are left on screen.
        TestServer.offline(true);
        assertTrue(refresh.autoRefresh());
        TestServer.waitUntil(() -> refresh.getState() == RefreshState.None);
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void cleaningTab() {
        MainActivity main = login();
        View clean = tab(main, R.id.tab_clean, IndexFragment3.class);
        TabLayout tabs = clean.findViewById(R.id.tab_layout);
        ViewPager pager = clean.findViewById(R.id.view_pager);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        // The four titles must appear in this order.
        assertEquals(Arrays.asList("待清洗", "清洗中", "待付款", "完成记录"), titles);
        // Selecting the third tab must move the pager to page index 2.
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        TestServer.waitUntil(() -> reply("getAlarmCount") != null);
        // The server counts no alarms for the new account, and no toast may report an error.
        assertTrue(reply("getAlarmCount").contains("\"count\":0"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messageCentre() {
        // Built without logging in; its three items are there straight after setup and stay at
        // three after a refresh.
        MsgCenterActivity centre = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        RecyclerView list = centre.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(((SmartRefreshLayout) centre.findViewById(R.id.srl_fragment_me)).autoRefresh());
        assertEquals(3, list.getAdapter().getItemCount());
        View row = row(list, 2);
        assertEquals("欢迎下载瓷砖之家,使用前必读!", text(row, R.id.tv_content));
        assertEquals("2018-10-15", text(row, R.id.tv_time));
    }

    @Test
    public void bigImage() {
        String base = TestServer.get().getBaseUrl();
        // The extra id 1 picks the second image, which the pager must open on as current item 1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowBigImgActivity.class)
                .putStringArrayListExtra("imageList", new ArrayList<>(Arrays.asList(base + "img/banner1.png", base + "img/banner2.png")))
                .putExtra("id", 1).putExtra("longClickSave", false);
        ShowBigImgActivity big = Robolectric.buildActivity(ShowBigImgActivity.class, intent).setup().get();
        ViewPager pager = big.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        ImageView[] shown = new ImageView[1];
        // The page on screen is the child whose left edge equals the pager's scroll offset; the
        // wait also needs its image to be loaded.
        TestServer.waitUntil(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                ImageView page = (ImageView) pager.getChildAt(i);
                if (page.getLeft() == pager.getScrollX() && page.getDrawable() != null) shown[0] = page;
            }
            return shown[0] != null;
        });
        Bitmap bitmap = ((BitmapDrawable) shown[0].getDrawable()).getBitmap();
        // Comparing the centre pixel with the colour expected from banner2 proves which image was
        // loaded, not just that a drawable exists.
        assertEquals(0xFF1565C0, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2)); // banner2
        // Tapping the image must close the screen.
        shown[0].performClick();
        assertTrue(big.isFinishing());
    }
}
