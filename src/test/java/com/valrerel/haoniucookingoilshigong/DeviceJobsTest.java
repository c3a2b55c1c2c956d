/*
 * Robolectric tests of the device screens: the device count on the main screen, the paged device
 * list, the device detail, its data records and search. Before each test the login screen signs in
 * and setUp waits until MyApplication holds a token. The helpers then create devices by posting
 * straight to the server with OkHttp, sending that token as the Authorization header. Screens are
 * reached through the same clicks a user makes, with ScreenSteps next and started following each
 * launch, and rows, labels and text colours are compared with what the server returns. Paged lists
 * are also driven through load-more, refresh and offline failures by one shared helper.
 */
package com.valrerel.haoniucookingoilshigong;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.valrerel.haoniucookingoilshigong.activity.*;
import com.valrerel.haoniucookingoilshigong.config.MyApplication;
import com.valrerel.haoniucookingoilshigong.event.RefreshNumEvent;
import com.valrerel.haoniucookingoilshigong.model.ItemMyDevice;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.valrerel.haoniucookingoilshigong.ScreenSteps.next;
import static com.valrerel.haoniucookingoilshigong.ScreenSteps.row;
import static com.valrerel.haoniucookingoilshigong.ScreenSteps.started;
import static com.valrerel.haoniucookingoilshigong.ScreenSteps.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 14-18: device count, device list, device detail, data records, search. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    /**
     * Set in setUp; tests reach the main screen from it through next(login, MainActivity.class).
     */
    private LoginActivity login;

    @Before
    public void setUp() {
        // start() returns the server, so the account is added in the same statement.
        TestServer.start().addAccount("13800002222", TestServer.get().md5hex("abc123"), "李师傅");
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_name)).setText("13800002222");
        ((EditText) login.findViewById(R.id.login_password)).setText("abc123");
        login.findViewById(R.id.login_btn).performClick();
        // A non-empty token means the login reply has been handled; call() sends this token, so no
        // helper request may run before it is set.
        TestServer.waitUntil(() -> !MyApplication.getToken().isEmpty());
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void deviceTabCountsTheServersDevices() throws Exception {
        // Added before the main screen is built, so its first load already counts 2.
        add("D1", "一号灶", 30);
        add("D2", "二号灶", 30);
        MainActivity main = next(login, MainActivity.class);
        TextView total = main.findViewById(R.id.total_num);
        TestServer.waitUntil(() -> total.getText().toString().equals("2"));

        add("D3", "三号灶", 30); // as the add form does after its reply
        EventBus.getDefault().post(new RefreshNumEvent());
        TestServer.waitUntil(() -> total.getText().toString().equals("3"));

        add("D4", "四号灶", 30);
        // A pull-to-refresh must pick up the fourth device and end in state None.
        SmartRefreshLayout srl = main.findViewById(R.id.srl_fragment_me);
        assertTrue(srl.autoRefresh());
        TestServer.waitUntil(() -> total.getText().toString().equals("4") && srl.getState() == RefreshState.None);
        // An offline refresh must finish without clearing the count, which stays at 4.
        TestServer.offline(true);
        assertTrue(srl.autoRefresh());
        TestServer.waitUntil(() -> srl.getState() == RefreshState.None);
        assertEquals("4", total.getText().toString());
    }

    @Test
    public void deviceListPagesAndMapsStatuses() throws Exception {
        // 25 devices make a full first page of 20 plus 5 on page two; only L25 gets a 10-day
        // cleaning cycle, all others 30.
        for (int i = 1; i <= 25; i++) add("L" + i, "灶" + i, i == 25 ? 10 : 30);
        TestServer.get().setDeviceHistory("L25", 12, 6); // installed 12 days ago, silent since
        RecyclerView rv = deviceList().findViewById(R.id.recycler_view);
        // The first load fills exactly one page of 20.
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 20);

        // The newest device comes first, so row 0 is L25 and row 1 is L24.
        View old = row(rv, 0), fresh = row(rv, 1);
        assertEquals("灶25", text(old, R.id.tv_device_name));
        // 12 days used against a 10-day cycle puts L25 into the cleaning alarm, shown in red.
        assertEquals("已使用：12天", text(old, R.id.tv_use_days));
        assertEquals("清洗周期：10天", text(old, R.id.tv_use_cycle));
        assertLabel(old, R.id.tv_online, "离线", R.color.gray);
        assertLabel(old, R.id.tv_alarm_status, "清洗状态：未清洗报警", R.color.red);
        assertLabel(old, R.id.tv_timeout_status, "超时状态：报警", R.color.red);
        assertEquals("设备编号：L24", text(fresh, R.id.tv_device_no));
        // L24 has no history set, so it shows 0 days, online, and normal statuses in the app
        // colour.
        assertEquals("已使用：0天", text(fresh, R.id.tv_use_days));
        assertLabel(fresh, R.id.tv_online, "在线", R.color.green);
        assertLabel(fresh, R.id.tv_alarm_status, "清洗状态：正常", R.color.appcolor);
        assertLabel(fresh, R.id.tv_timeout_status, "超时状态：正常", R.color.appcolor);

        // The SmartRefreshLayout is the recycler view's direct parent.
        SmartRefreshLayout srl = (SmartRefreshLayout) rv.getParent();
        assertTrue(srl.autoLoadMore());
        // Load-more appends page two's 5 rows to make 25, and the oldest device, L1, ends up last.
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 25 && srl.getState() == RefreshState.None);
        assertEquals("设备编号：L1", text(row(rv, 24), R.id.tv_device_no));
        // A refresh drops back to the first page of 20, with L25 on top again.
        assertTrue(srl.autoRefresh());
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 20 && srl.getState() == RefreshState.None);
        assertEquals("设备编号：L25", text(row(rv, 0), R.id.tv_device_no));
        failedLoadsKeepThePageAndShowNoStaleRows(srl, rv, 25);
    }

    @Test
    public void deviceDetailShowsStatusesReadingsAndOpensItsRecords() throws Exception {
        // The returned id is kept to check the deviceId extra that the repair-record button passes
        // on.
        long id = add("X1", "一号灶", 10);
        TestServer.get().setDeviceHistory("X1", 12, 6);
        DeviceDetailActivity detail = openDetail();
        assertEquals("X1", text(detail, R.id.device_no));
        assertEquals("12天", text(detail, R.id.use_days));
        assertEquals("10天", text(detail, R.id.use_cycle));
        // The same readings are fetched straight from the server, and the detail must show these
        // strings unchanged.
        JSONObject server = JSON.parseObject(post("device/deviceDataV1", "deviceNo", "X1")).getJSONObject("data");
        TestServer.waitUntil(() -> text(detail, R.id.online_status).equals("离线"));
        assertEquals(server.getJSONObject("deviceData").getString("smokeDensity"), text(detail, R.id.smoke_density));
        assertEquals(server.getJSONObject("deviceData").getString("avgHalfHour"), text(detail, R.id.avg8));
        assertEquals("13800002222", text(detail, R.id.phone));
        assertLabel(detail.getWindow().getDecorView(), R.id.alarm_status, "未清洗报警", R.color.red);
        assertLabel(detail.getWindow().getDecorView(), R.id.timeout_status, "超时报警", R.color.red);
        assertEquals("正常", text(detail, R.id.mgalarm_status));
        // Unlike the two alarms above, the mgalarm status is normal and must not be red.
        assertNotEquals(color(R.color.red), ((TextView) detail.findViewById(R.id.mgalarm_status)).getCurrentTextColor());
        // The banner's first child is its ViewPager, which must get one page per image once they
        // are loaded.
        ViewPager pager = (ViewPager) ((ViewGroup) detail.findViewById(R.id.banner)).getChildAt(0);
        TestServer.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);

        detail.findViewById(R.id.clean_record_btn).performClick();
        assertEquals("X1", started(detail, CleanListActivity.class).getStringExtra("deviceNo"));
        detail.findViewById(R.id.device_detail_btn).performClick();
        Intent h5 = started(detail, H5Activity.class);
        // The detail web page must be opened with the device number as the last query parameter.
        assertTrue(h5.getStringExtra("url").endsWith("&deviceNo=X1"));
        assertEquals("设备详情", h5.getStringExtra("title"));
        detail.findViewById(R.id.fix_record_btn).performClick();
        assertEquals(id, started(detail, InspectListActivity.class).getLongExtra("deviceId", 0));
        detail.findViewById(R.id.rl_data_record).performClick();
        assertEquals("X1", started(detail, DataRecordActivity.class).getStringExtra("deviceNo"));
    }

    @Test
    public void dataRecordsListTheReadingsPageByPage() throws Exception {
        add("R1", "一号灶", 30);
        // R1 gets 25 readings, one full page of 20 plus 5.
        TestServer.get().setDeviceHistory("R1", 0, 25);
        DeviceDetailActivity detail = openDetail();
        detail.findViewById(R.id.rl_data_record).performClick();
        DataRecordActivity records = next(detail, DataRecordActivity.class);
        RecyclerView rv = records.findViewById(R.id.recycler_view1);
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 20);
        // Page 1 from the server is newest first, so its first entry must match row 0.
        JSONObject newest = JSON.parseObject(get("device/historyData?deviceNo=R1&pageNo=1&pageSize=20"))
                .getJSONArray("data").getJSONObject(0);
        assertEquals(newest.getString("upTime"), text(row(rv, 0), R.id.tv_time));
        assertEquals("油烟浓度：" + newest.getString("smokeDensity"), text(row(rv, 0), R.id.tv_smoke_density));

        SmartRefreshLayout srl = records.findViewById(R.id.srl_fragment_me);
        assertTrue(srl.autoLoadMore());
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 25 && srl.getState() == RefreshState.None);
        assertTrue(srl.autoLoadMore()); // page 3 is empty: the rows stay, no empty view
        TestServer.waitUntil(() -> srl.getState() == RefreshState.None);
        assertEquals(25, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, records.findViewById(R.id.empty_view).getVisibility());
        assertTrue(srl.autoRefresh());
        // A refresh after paging to the end drops back to the first 20 rows.
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 20 && srl.getState() == RefreshState.None);
        failedLoadsKeepThePageAndShowNoStaleRows(srl, rv, 25);
    }

    /** A failed load-more is asked for again by the next; a failed refresh leaves no old rows on screen. */
    private static void failedLoadsKeepThePageAndShowNoStaleRows(SmartRefreshLayout srl, RecyclerView rv, int all) {
        // Offline, the load-more must fail and end in state None.
        TestServer.offline(true);
        assertTrue(srl.autoLoadMore());
        TestServer.waitUntil(() -> srl.getState() == RefreshState.None);
        // Back online, the next load-more must reach exactly all rows, so the failed page is asked
        // for again, neither skipped nor doubled.
        TestServer.offline(false);
        assertTrue(srl.autoLoadMore());
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == all && srl.getState() == RefreshState.None);
        // An offline refresh must leave no rows drawn; the server is put back online before
        // returning.
        TestServer.offline(true);
        assertTrue(srl.autoRefresh());
        TestServer.waitUntil(() -> srl.getState() == RefreshState.None);
        assertEquals(0, rv.getChildCount());
        TestServer.offline(false);
    }

    @Test
    public void searchFindsMatchingDevicesAndOpensTheDetail() throws Exception {
        add("S1", "一号灶", 30);
        add("S2", "二号灶", 30);
        MainActivity main = next(login, MainActivity.class);
        main.findViewById(R.id.tv_toolbar_right).performClick();
        SearchActivity search = next(main, SearchActivity.class);
        RecyclerView rv = search.findViewById(R.id.recycler_view);
        // Search matches part of a name: "二号" finds only 二号灶, while "灶" finds both devices.
        search(search, "二号");
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("二号灶", text(row(rv, 0), R.id.tv_device_name));
        search(search, "灶");
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 2);

        // Row 1 of the two results must be S1, as the detail's device number shows.
        row(rv, 1).findViewById(R.id.root_view).performClick();
        DeviceDetailActivity detail = next(search, DeviceDetailActivity.class);
        assertEquals("S1", text(detail, R.id.device_no));
        TestServer.waitUntil(() -> text(detail, R.id.online_status).equals("在线"));
    }

    @Test
    public void emptyListsAndFailedSearchesSaySo() throws Exception {
        DeviceListActivity list = deviceList();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        View empty = list.findViewById(R.id.empty_view);
        TestServer.waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, rv.getAdapter().getItemCount());
        add("E1", "一号灶", 30);
        assertTrue(((SmartRefreshLayout) rv.getParent()).autoRefresh());
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, empty.getVisibility());

        // E1 is given no readings, so the records screen must show its empty view.
        TestServer.get().setDeviceHistory("E1", 0, 0); // no readings yet
        // Built directly with only the deviceNo extra, without going through the detail screen.
        DataRecordActivity records = Robolectric.buildActivity(DataRecordActivity.class,
                new Intent().putExtra("deviceNo", "E1")).setup().get();
        TestServer.waitUntil(() -> records.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView found = search.findViewById(R.id.recycler_view);
        // A keyword of spaces only must produce the prompt toast.
        search(search, "  ");
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        search(search, "一号");
        TestServer.waitUntil(() -> found.getAdapter().getItemCount() == 1);
        search(search, "没有这台");
        // A keyword that matches nothing must produce the not-found toast and leave the list
        // empty.
        TestServer.waitUntil(() -> "未搜索到设备".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, found.getAdapter().getItemCount());
    }

    // ---------------------------------------------------------------- helpers

    /** Adds a device as the app's add form posts it; returns the server's id for it. */
    private static long add(String no, String brand, int washCycle) throws Exception {
        // Sends the fields of the add form; the street address is derived from the brand.
        String reply = post("device/addDeviceLatestEdition", "deviceNo", no, "brand", brand,
                "washCycle", String.valueOf(washCycle), "detailAddress", brand + "所在街道");
        // The id is read from data.id; fastjson's getLongValue gives 0 when the field is absent.
        return JSON.parseObject(reply).getJSONObject("data").getLongValue("id");
    }

    private static String post(String path, String... form) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        // The arguments are read in key, value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < form.length; i += 2) body.add(form[i], form[i + 1]);
        return call(new Request.Builder().url(TestServer.get().getBaseUrl() + path).post(body.build()));
    }

    private static String get(String pathAndQuery) throws Exception {
        return call(new Request.Builder().url(TestServer.get().getBaseUrl() + pathAndQuery));
    }

    private static String call(Request.Builder request) throws Exception {
        // A new client per call; the request runs synchronously on the test thread and returns the
        // body as a string.
        return new OkHttpClient().newCall(request.header("Authorization", MyApplication.getToken()).build())
                .execute().body().string();
    }

    /** Device tab -> 已安装设备. */
    private DeviceListActivity deviceList() {
        // Follows the main screen the login started, then the installed-devices entry.
        MainActivity main = next(login, MainActivity.class);
        main.findViewById(R.id.installed_device).performClick();
        return next(main, DeviceListActivity.class);
    }

    /** Device list -> its first row -> the detail screen. */
    private DeviceDetailActivity openDetail() {
        DeviceListActivity list = deviceList();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // Waits for exactly one row, so callers add a single device before opening the detail.
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        row(rv, 0).findViewById(R.id.root_view).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The detail screen must receive the row's device as a Serializable ItemMyDevice extra.
        assertTrue(intent.getSerializableExtra("itemMyDevice") instanceof ItemMyDevice);
        return Robolectric.buildActivity(DeviceDetailActivity.class, intent).setup().get();
    }

    private static void search(SearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.search_et)).setText(keyword);
        search.findViewById(R.id.search_btn).performClick();
        // Gives the search request one waitUntil pass; callers that need its result wait again on
        // the list or the toast.
        TestServer.waitUntil(() -> true);
    }

    private static int color(int id) {
        // Resolves a colour resource to its ARGB value so it can be compared with
        // getCurrentTextColor.
        return org.robolectric.RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    private static void assertLabel(View v, int id, String text, int colorId) {
        assertEquals(text, text(v, id));
        // The failure message names the colour id and the expected text, so a mismatch shows which
        // label failed.
        assertEquals(colorId + " " + text, color(colorId), ((TextView) v.findViewById(id)).getCurrentTextColor());
    }
}
