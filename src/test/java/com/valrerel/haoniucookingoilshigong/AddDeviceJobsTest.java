/*
 * Walks the add-device, company, map and place-search screens under Robolectric against the server
 * TestServer starts, after logging in through the API and storing that token in sp_user_info.
 * Amap's location, geocode and POI answers are produced by calling the screens' listeners and
 * callbacks directly with built objects. Photos go through the permission request, the chooser
 * popup, and a camera or gallery result carrying a generated JPEG. Results are checked on screen
 * and also read back through ApiClient, down to whether each uploaded image URL answers with
 * status 200.
 */
package com.valrerel.haoniucookingoilshigong;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.*;
import com.amap.api.maps2d.model.*;
import com.amap.api.services.core.*;
import com.amap.api.services.geocoder.*;
import com.amap.api.services.poisearch.*;
import com.valrerel.haoniucookingoilshigong.activity.*;
import com.valrerel.haoniucookingoilshigong.api.ApiClient;
import com.valrerel.haoniucookingoilshigong.model.*;
import com.valrerel.haoniucookingoilshigong.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.*;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.*;

import standin.StandInServer;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static com.valrerel.haoniucookingoilshigong.ScreenSteps.*;
import static com.valrerel.haoniucookingoilshigong.TestServer.waitUntil;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 19-21. Amap's callbacks are called where its servers would answer. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceJobsTest {

    @Before
    public void logIn() throws Exception {
        // The API login takes the md5hex digest, not the plain password.
        String pw = StandInServer.md5hex("a12345");
        TestServer.start().addAccount("13800138000", pw, "李工");
        ResultDto<?> r = ApiClient.getApi().login("13800138000", pw).execute().body();
        // The token from the reply's data is stored under key_user_token in sp_user_info, so
        // screens built later call the server as this account.
        SpUtil.putString(app(), "sp_user_info", "key_user_token", data(r).getJSONObject("data").getString("token"));
        // loading is a static flag, reset here so a value left by an earlier test does not carry
        // into this one.
        LoadingState.loading = false;
        AMapLocationClient.updatePrivacyAgree(app(), false); // screens agree themselves
        ((java.util.Map<?, ?>) field(null, android.support.v4.content.FileProvider.class, "sCache")).clear(); // old dirs
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void addDeviceWithEveryFieldIsSentListedAndCounted() throws Exception {
        // Location permissions are granted before any screen starts, as the map screen reached
        // later through pick needs them.
        shadowOf(app()).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        // A company is saved through the API first so the company list has a row 0 to pick.
        ApiClient.getApi().addMemberLatestEdition("王小明", "老王川菜馆", "13912345678", "东华门大街1号", "北京市", "市辖区",
                "东城区", 110000L, 110100L, 110101L, "东华门街道", 110101001L, "", "", "", "", 0).execute();
        MainActivity main = start(MainActivity.class);
        // total_num shows 0 before the add and 1 after, the count the test name refers to.
        waitText(main, R.id.total_num, "0");
        click(main, R.id.add_device);
        AddDeviceActivity form = next(main, AddDeviceActivity.class);
        // The region spinners fill asynchronously; waiting on the town spinner means the whole
        // cascade has loaded.
        waitText(form, R.id.spinner4, "东华门街道");

        pick(form, R.id.select_company, CompanyListActivity.class, 0);
        assertEquals("老王川菜馆", text(form, R.id.company_name));
        // Each choice reloads the spinners below it, so every choice is followed by a wait on the
        // lowest spinner it changes.
        choose(form, R.id.spinner1, 1);
        waitText(form, R.id.spinner4, "北京街道");
        choose(form, R.id.spinner2, 2); // a city with no districts
        waitText(form, R.id.spinner3, "");
        choose(form, R.id.spinner2, 1);
        waitText(form, R.id.spinner4, "园岭街道");
        pick(form, R.id.rl_food_type, CookStyleListActivity.class, 1);
        assertEquals("粤菜", text(form, R.id.tv_food_type));
        pick(form, R.id.rl_power_type, PowerStyleListActivity.class, 2);
        assertEquals("风机联动取电", text(form, R.id.tv_power_type));
        // The map is confirmed with its default position; the saved device is later checked only
        // for a non-null lat.
        pick(form, R.id.select_address_view, MapLocationActivity.class, -1);

        // Each photo call goes through the permission request, the chooser and the camera result;
        // the two fixed slots take one image each.
        photo(form, form.findViewById(R.id.front_img));
        photo(form, form.findViewById(R.id.scene_img));
        RecyclerView grid = form.findViewById(R.id.recycler_view);
        // Row 0 of the grid starts as the add button; after one photo, row 0 is the image and a
        // new add button sits in row 1.
        photo(form, row(grid, 0).findViewById(R.id.add_btn));
        waitUntil(() -> grid.getAdapter().getItemCount() == 2);
        // VISIBLE is 0 and the other visibilities are positive, so the sum equals VISIBLE only
        // when both views are visible.
        assertEquals(View.VISIBLE, row(grid, 0).findViewById(R.id.iv_img).getVisibility() + row(grid, 1).findViewById(R.id.add_btn).getVisibility());
        row(grid, 1).findViewById(R.id.add_btn).performClick();
        // The permission result is delivered by hand with both results 0, granted, which opens the
        // chooser popup.
        form.onRequestPermissionsResult(1, new String[]{CAMERA, WRITE_EXTERNAL_STORAGE}, new int[]{0, 0});
        row((RecyclerView) shadowOf(app()).getLatestPopupWindow().getContentView(), 0).performClick(); // 相册获取
        // Row 0 of the chooser starts an ACTION_PICK gallery intent, while the photo helper uses
        // row 1 for the camera.
        Intent gallery = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        Uri picked = Uri.parse("content://picked/1");
        // The provider answers the path query with null while the bytes come only from the stream
        // registered below, so the picked image can be read only through its uri.
        Robolectric.setupContentProvider(PickedImages.class, "picked");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 32x24 JPEG made in memory serves as the picked image's bytes.
        Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(form.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        // Three items now: two images and the add button.
        waitUntil(() -> grid.getAdapter().getItemCount() == 3);

        // type takes id and text pairs and fills them in order.
        type(form, R.id.device_name, "一号净化器", R.id.wash_cycle, "30", R.id.device_code, "HN-0001",
                R.id.jinghuaqi_power, "1.5", R.id.fengji_power, "3", R.id.zaoyan_num, "4", R.id.chufang_area, "60");
        click(form, R.id.add_device_btn);
        // Submitting uploads the photos and saves the device; the form finishing marks the reply.
        waitUntil(form::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The count on the main screen rises to 1 while it stays open behind the form.
        waitText(main, R.id.total_num, "1");

        // The saved device is read back through the API rather than from the screen.
        JSONObject d = data(ApiClient.getApi().getDeviceListNew(1, 20).execute().body()).getJSONArray("data").getJSONObject(0);
        // Row 1 of the cook styles gave cuisineId 2 and row 2 of the power types gave power 3; the
        // four region ids are those of the last town chosen, and the company name is reached
        // through member.
        assertEquals("[一号净化器, HN-0001, 30, 2, 3, 440000, 440300, 440304, 440304001, 老王川菜馆, 1.5, 3, 4, 60]",
                all(d.get("brand"), d.get("deviceNo"), d.get("washCycle"), d.get("cuisineId"), d.get("power"), d.get("provId"),
                        d.get("cityId"), d.get("distId"), d.get("townId"), d.getJSONObject("member").get("name"),
                        d.get("purifierPower"), d.get("fanPower"), d.get("stoveNumber"), d.get("kitchenArea")));
        assertNotNull(d.getString("lat"));
        uploaded(d.getString("frontImg"), d.getString("nameplateImg"));
        // otherImg is a comma-joined list with two entries, the camera photo and the gallery
        // image; the add-button row adds none.
        assertEquals(2, d.getString("otherImg").split(",").length);
        uploaded(d.getString("otherImg").split(","));
    }

    /** A gallery whose picked image, like the photo picker's, has no file path (DATA is null). Its bytes are registered per test. */
    public static class PickedImages extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{null});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing and report null or zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void addDeviceStopsAtTheFirstMissingFieldWithItsMessage() throws Exception {
        AddDeviceActivity form = start(AddDeviceActivity.class);
        waitText(form, R.id.spinner4, "东华门街道");
        // Each submitSays expects the next message, so this run of calls fixes the order of the
        // form's checks from company down to photos.
        submitSays(form, "请选择商户");
        // answer hands the form a result without building the picker; a company id and name are
        // enough to pass the company check.
        answer(form, R.id.select_company, Activity.RESULT_OK, new Intent().putExtra("companyId", 5L).putExtra("companyName", "甲"));
        submitSays(form, "请输入设备名");
        type(form, R.id.device_name, "二号");
        submitSays(form, "请选择菜系");
        answer(form, R.id.rl_food_type, Activity.RESULT_OK, new Intent().putExtra("cookStyleId", 1));
        submitSays(form, "请选择取电方式");
        answer(form, R.id.rl_power_type, Activity.RESULT_OK, new Intent().putExtra("cookStyleId", 1));
        submitSays(form, "请输入清洗周期");
        type(form, R.id.wash_cycle, "7");
        submitSays(form, "请输入设备编号");
        type(form, R.id.device_code, "HN-2");
        submitSays(form, "请选择省市区"); // the company had no region
        // Province 0 fills down to 东华门街道, which passes the region check.
        choose(form, R.id.spinner1, 0);
        waitText(form, R.id.spinner4, "东华门街道");
        submitSays(form, "请输入详细地址");
        type(form, R.id.detail_address, "东华门大街1号");
        submitSays(form, "请选择安装地址");
        Intent at = new Intent().putExtra("latitude", "39.9").putExtra("longitude", "116.4");
        answer(form, R.id.select_address_view, Activity.RESULT_OK, at);
        submitSays(form, "请选择安装地址"); // only result code 1 counts
        // The same coordinates with result code 1 are accepted.
        answer(form, R.id.select_address_view, 1, at);
        String[] required = {"请输入净化器功率", "请输入风机功率", "请输入灶眼个数", "请输入厨房面积"};
        int[] ids = {R.id.jinghuaqi_power, R.id.fengji_power, R.id.zaoyan_num, R.id.chufang_area};
        // The four number fields are checked in array order: each step sees the next one's
        // message, then fills that field with 1.
        for (int i = 0; i < ids.length; i++) {
            submitSays(form, required[i]);
            type(form, ids[i], "1");
        }
        submitSays(form, "请上传设备正面照片");
        photo(form, form.findViewById(R.id.front_img));
        // Stopping at the nameplate photo, the device list is still empty, so no check on the way
        // let a device be saved.
        submitSays(form, "请上传设备铭牌照片");
        assertTrue(data(ApiClient.getApi().getDeviceListNew(1, 20).execute().body()).getJSONArray("data").isEmpty());
    }

    @Test
    public void companiesAreListedSearchedAddedAndPickedWithTheirRegion() throws Exception {
        AddDeviceActivity form = start(AddDeviceActivity.class);
        click(form, R.id.select_company);
        // The request is peeked before next removes it, so the list's result can later be
        // delivered to the form for that same request.
        Intent request = shadowOf(form).peekNextStartedActivity();
        CompanyListActivity list = next(form, CompanyListActivity.class);
        // With no companies yet, the list's opening load ends in 未搜索到商户.
        waitUntil(() -> "未搜索到商户".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        click(list, R.id.search_btn);
        // The empty-keyword toast is read without waiting, so it comes straight from the tap.
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        click(list, R.id.add_company);
        AddCompanyActivity add = next(list, AddCompanyActivity.class);
        waitText(add, R.id.spinner4, "东华门街道");
        choose(add, R.id.spinner1, 1);
        waitText(add, R.id.spinner4, "北京街道");
        choose(add, R.id.spinner2, 2); // a city with no districts
        waitText(add, R.id.spinner3, "");
        // Province 2 then fills down to 清波街道, the region the saved company is checked against.
        choose(add, R.id.spinner1, 2);
        waitText(add, R.id.spinner4, "清波街道");
        type(add, R.id.company_name, "老王川菜馆", R.id.name, "王小明", R.id.company_phone, "13912345678",
                R.id.detail_address, "清波路1号");
        // All four photo slots are filled before add_btn is tapped.
        for (int id : new int[]{R.id.businesslicense_img, R.id.healthpermit_img, R.id.business_shop_img, R.id.device_install_img})
            photo(add, add.findViewById(id));
        add.findViewById(R.id.add_btn).performClick();
        waitUntil(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> rows.getAdapter().getItemCount() == 1); // RefreshCompanyEvent reloads
        assertEquals("清波路1号", text(row(rows, 0), R.id.tv_address));
        // The company is read back through searchMember with a null keyword.
        ItemCompany c = ApiClient.getApi().searchMember(null).execute().body().getData().get(0);
        // The stored ids are those of the last province and town chosen, and memberLevel comes
        // back as 0.
        assertEquals("[王小明, 13912345678, 330000, 330102001, 清波街道, 0]",
                all(c.getRealName(), c.getMobile(), c.getProvinceId(), c.getTownId(), c.getTownName(), c.getMemberLevel()));
        uploaded(c.getDoorImg(), c.getBusinessLicenseImg(), c.getHygieneLicenseImg());

        type(list, R.id.search_et, "火锅");
        click(list, R.id.search_btn);
        // The toast alone cannot end this wait, since the list already showed the same text when
        // it opened; the empty list must hold as well.
        waitUntil(() -> "未搜索到商户".equals(ShadowToast.getTextOfLatestToast()) && rows.getAdapter().getItemCount() == 0);
        type(list, R.id.search_et, "川菜");
        click(list, R.id.search_btn);
        // 川菜 matches part of the saved company name, bringing back its row.
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        row(rows, 0).performClick();
        // Tapping the row sets the list's result; delivering it fills the form's company, all four
        // region spinners and the detail address.
        shadowOf(form).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("[老王川菜馆, 浙江省, 杭州市, 上城区, 清波街道, 清波路1号]", all(text(form, R.id.company_name), text(form, R.id.spinner1),
                text(form, R.id.spinner2), text(form, R.id.spinner3), text(form, R.id.spinner4), text(form, R.id.detail_address)));
    }

    @Test
    public void mapPositionFromCameraOrLocationIsReturnedToTheDeviceForm() throws Exception {
        MapLocationActivity denied = start(MapLocationActivity.class);
        // An empty grant array counts as a refusal: the screen shows 发生未知错误 and has no position,
        // so confirming says 尚未获取到位置信息.
        denied.onRequestPermissionsResult(1, new String[]{ACCESS_COARSE_LOCATION}, new int[0]);
        assertEquals("发生未知错误", ShadowToast.getTextOfLatestToast());
        click(denied, R.id.sure_location);
        assertEquals("尚未获取到位置信息", ShadowToast.getTextOfLatestToast());

        shadowOf(app()).grantPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION);
        AddDeviceActivity form = start(AddDeviceActivity.class);
        click(form, R.id.select_address_view);
        Intent request = shadowOf(form).peekNextStartedActivity();
        MapLocationActivity map = next(form, MapLocationActivity.class);
        // The test waits until the map screen's location client has started before moving the
        // camera.
        waitUntil(() -> map.mLocationClient.isStarted());
        // The camera stopping on this point makes it the position that confirming returns.
        map.onCameraChangeFinish(new CameraPosition(new LatLng(30.2431, 120.1690), 17, 0, 0));
        RegeocodeAddress address = new RegeocodeAddress();
        address.setFormatAddress("浙江省杭州市上城区清波路1号");
        map.onRegeocodeSearched(null, 1804); // no network: the address is kept
        // The answer with a result puts its formatted address on screen.
        map.onRegeocodeSearched(new RegeocodeResult(null, address), 1000);
        assertEquals("浙江省杭州市上城区清波路1号", text(map, R.id.select_address_tv));
        click(map, R.id.sure_location);
        Intent back = shadowOf(map).getResultIntent();
        // The map answers with result code 1, the code the device form accepts.
        assertEquals(1, shadowOf(map).getResultCode());
        // The coordinates travel as strings of their doubles, so 120.1690 comes back as 120.169.
        assertEquals("[30.2431, 120.169]", all(back.getStringExtra("latitude"), back.getStringExtra("longitude")));
        // Delivering the result puts the geocoded address into the form's selected_address.
        shadowOf(form).receiveResult(request, 1, back);
        assertEquals("浙江省杭州市上城区清波路1号", text(form, R.id.selected_address));

        MapLocationActivity located = start(MapLocationActivity.class);
        // The private listener is taken by reflection and called directly, where Amap would call
        // it.
        AMapLocationListener listener = field(located, MapLocationActivity.class, "mLocationListener");
        AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(22.5431);
        fix.setLongitude(114.0579);
        fix.setAddress("广东省深圳市福田区园岭街道");
        listener.onLocationChanged(fix);
        AMapLocation failed = new AMapLocation("lbs");
        failed.setErrorCode(12);
        // A failed location after a good one shows the failure toast but keeps the earlier
        // position, which confirming still returns with its address.
        listener.onLocationChanged(failed);
        assertEquals("定位失败,请手动选择或稍后重试", ShadowToast.getTextOfLatestToast());
        click(located, R.id.sure_location);
        back = shadowOf(located).getResultIntent();
        assertEquals("[22.5431, 114.0579, 广东省深圳市福田区园岭街道]", all(back.getStringExtra("latitude"),
                back.getStringExtra("longitude"), back.getStringExtra("selectedAddress")));
    }

    @Test
    public void poiSearchListsClearsAndReturnsTheTappedPlace() throws Exception {
        PoiSearchActivity poi = start(PoiSearchActivity.class);
        waitUntil(() -> poi.locationClient.isStarted()); // initLocation() runs
        AMapLocation fix = new AMapLocation("lbs");
        fix.setCity("杭州市");
        // The type argument is spelled out because the result is called on directly, where Java
        // would otherwise infer Object for T.
        AddDeviceJobsTest.<AMapLocationListener>field(poi, PoiSearchActivity.class, "locationListener").onLocationChanged(fix);
        type(poi, R.id.input_text, "西湖");
        waitUntil(() -> "error".equals(ShadowToast.getTextOfLatestToast())); // no Amap servers

        PoiSearch.Query query = field(poi, PoiSearchActivity.class, "query"); // as Amap hands it back
        // The query holds the typed keyword and the city from the location result.
        assertEquals("[西湖, 杭州市]", all(query.getQueryString(), query.getCity()));
        PoiItem item = new PoiItem("B1", new LatLonPoint(30.2590, 120.1300), "西湖风景名胜区", "龙井路1号");
        item.setProvinceName("浙江省");
        item.setCityName("杭州市");
        item.setAdName("西湖区");
        // One item on the page fills the list; its region row joins province, city, district and
        // the item's snippet.
        poi.onPoiSearched(PoiResult.createPagedResult(query, null, null, null, 40, 1, new ArrayList<>(Arrays.asList(item))), 1000);
        RecyclerView rows = poi.findViewById(R.id.recycler_view);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("浙江省杭州市西湖区龙井路1号", text(row(rows, 0), R.id.tv_region));
        // An empty page shows 暂无结果 and leaves the earlier row in place.
        poi.onPoiSearched(PoiResult.createPagedResult(query, null, null, null, 40, 0, new ArrayList<>()), 1000);
        assertEquals("暂无结果", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows.getAdapter().getItemCount());

        // Tapping a row returns code 1 and an ItemPoiResult whose address is the item's title.
        row(rows, 0).performClick();
        assertEquals(1, shadowOf(poi).getResultCode());
        ItemPoiResult chosen = (ItemPoiResult) shadowOf(poi).getResultIntent().getSerializableExtra("poiResult");
        // 30.2590 and 120.1300 print as 30.259 and 120.13.
        assertEquals("[西湖风景名胜区, 30.259, 120.13]", all(chosen.getAddress(), chosen.getLatitude(), chosen.getLongitude()));
        // A blank keyword empties the list at once, with no wait.
        type(poi, R.id.input_text, "  ");
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    // ---- what the user, camera, a picker or the system does

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static JSONObject data(ResultDto<?> body) {
        // Logs under the tag test and gives the reply as JSON, so nested data is read by key.
        return ResponseUtils.parseResult(body, "test");
    }

    private static void uploaded(String... urls) throws Exception {
        // Each URL is opened and must answer 200; the URL itself is the failure message.
        for (String url : urls) assertEquals(url, 200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    private static String all(Object... values) {
        // Values are compared as one list string such as [a, b], so one assert covers many fields
        // and a failure shows them all.
        return Arrays.asList(values).toString();
    }

    private static void waitText(Activity a, int id, String expected) {
        waitUntil(() -> expected.equals(text(a, id)));
    }

    private static void submitSays(Activity form, String message) {
        // The reset and an immediate read mean each message must come from the tap itself, without
        // waiting on a reply.
        ShadowToast.reset();
        click(form, R.id.add_device_btn);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Opens a picker, taps its row (the map: confirms), hands the result back. */
    private static void pick(Activity form, int opener, Class<? extends Activity> picker, int rowIndex) {
        click(form, opener);
        // The request is peeked so that next can still take it and the result goes back against
        // it.
        Intent request = shadowOf(form).peekNextStartedActivity();
        Activity screen = next(form, picker);
        if (rowIndex < 0) {
            click(screen, R.id.sure_location);
        } else {
            RecyclerView rows = screen.findViewById(R.id.recycler_view);
            // Rows load asynchronously, so the wait lasts until the wanted row exists.
            waitUntil(() -> rows.getAdapter().getItemCount() > rowIndex);
            row(rows, rowIndex).performClick();
        }
        // The picker must finish on the tap; its result code and intent are then delivered to the
        // form for the original request.
        assertTrue(screen.isFinishing());
        shadowOf(form).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static void answer(Activity form, int opener, int code, Intent result) {
        click(form, opener);
        // getNextStartedActivity removes the picker's intent, and the result goes straight back to
        // the form, so no picker screen is built.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), code, result);
    }

    private static void choose(Activity a, int spinner, int i) {
        // The spinner's dropdown opens as a popup; item i of its list is clicked as the user would
        // pick it.
        a.findViewById(spinner).performClick();
        ((ListView) shadowOf(app()).getLatestPopupWindow().getContentView()).performItemClick(null, i, i);
    }

    /** Taps a photo slot, which asks for the camera first, allows it, picks 相机拍照, answers as the camera with a JPEG. */
    private static void photo(Activity a, View slot) throws Exception {
        // The last permission request is noted first, so the check below proves the tap made a new
        // one.
        Object asked = shadowOf(a).getLastRequestedPermission();
        slot.performClick();
        assertNotSame(asked, shadowOf(a).getLastRequestedPermission());
        // The grant is delivered by hand with request code 1 and both results 0, granted.
        a.onRequestPermissionsResult(1, new String[]{CAMERA, WRITE_EXTERNAL_STORAGE}, new int[]{0, 0});
        PopupWindow chooser = shadowOf(app()).getLatestPopupWindow();
        assertTrue(chooser.isShowing());
        // Row 1 of the chooser opens the camera.
        row((RecyclerView) chooser.getContentView(), 1).performClick();
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The file under getExternalFilesDir(null) is named from the output uri's path after its
        // first 16 characters, and a 64x48 JPEG is written there as the camera would.
        try (FileOutputStream o = new FileOutputStream(new File(a.getExternalFilesDir(null), out.getPath().substring(16)))) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        // The camera result carries no data, as the image is already in the output file.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        // Only an ImageView slot is waited on, until it shows a drawable.
        if (slot instanceof ImageView) waitUntil(() -> ((ImageView) slot).getDrawable() != null);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        // setAccessible opens private fields; o is null for a static field such as FileProvider's
        // cache.
        f.setAccessible(true);
        return (T) f.get(o);
    }
}
