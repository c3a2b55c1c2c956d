/*
 * Drives the clean-record, self-clean, fault-report and maintenance screens end to end against a
 * local HTTP server. Before each test it logs in through the real login form and adds one device.
 * Screens are opened by building activities or by following the intent the previous screen
 * started. Photos are supplied by answering the camera intent with a square PNG of a chosen width,
 * and photoWidth later downloads the stored picture to tell which shot reached which part of a
 * record. tearDown stops the server after every test.
 */
package com.valrerel.haoniucookingoilshigong;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.valrerel.haoniucookingoilshigong.activity.*;
import com.valrerel.haoniucookingoilshigong.api.ApiClient;
import com.valrerel.haoniucookingoilshigong.config.MyApplication;
import com.valrerel.haoniucookingoilshigong.event.RefreshCleanEvent;
import com.valrerel.haoniucookingoilshigong.event.RefreshHitchListEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.greenrobot.eventbus.EventBus;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import standin.StandInServer;

import static com.valrerel.haoniucookingoilshigong.ScreenSteps.click;
import static com.valrerel.haoniucookingoilshigong.ScreenSteps.next;
import static com.valrerel.haoniucookingoilshigong.ScreenSteps.row;
import static com.valrerel.haoniucookingoilshigong.ScreenSteps.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 22-25: clean records, self-clean submit, fault reports, maintenance records. */
@RunWith(RobolectricTestRunner.class)
public class RecordJobsTest {

    /**
     * The device number creates the device in setUp and addresses its wash records.
     */
    private static final String NO = "HN-0001";
    /**
     * Server id of that device; the maintenance form must receive it as its deviceId extra.
     */
    private long deviceId;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps its roots in a static cache, but each Robolectric test has new dirs
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The cache field is private and static, so it is made accessible and read with a null
        // receiver.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The server account holds the MD5 hex of the password the form types in below.
        TestServer.start().addAccount("13800001111", StandInServer.md5hex("abc123"), "张师傅");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_name)).setText("13800001111");
        ((EditText) login.findViewById(R.id.login_password)).setText("abc123");
        // Login runs asynchronously; a non-empty token shows the reply has been handled.
        click(login.findViewById(R.id.login_btn));
        TestServer.waitUntil(() -> !MyApplication.getToken().isEmpty());
        // the device, added as the app's add form posts it
        String reply = new OkHttpClient().newCall(new Request.Builder()
                .url(TestServer.get().getBaseUrl() + "device/addDeviceLatestEdition")
                .header("Authorization", MyApplication.getToken())
                .post(new FormBody.Builder().add("deviceNo", NO).add("brand", "一号灶").add("washCycle", "30").build())
                .build()).execute().body().string();
        // The device is posted directly with the token as Authorization header, and its id comes
        // from data.id in the JSON reply.
        deviceId = JSON.parseObject(reply).getJSONObject("data").getLongValue("id");
    }

    @After
    public void tearDown() {
        // Stopping here lets the next setUp start a fresh server.
        TestServer.stop();
    }

    @Test
    public void cleanRecordsOpenTheFormOrTheDetail() throws Exception {
        // Records made through the API use a picture this same server serves as their photo URL.
        String img = TestServer.get().getBaseUrl() + "img/banner1.png";
        // Two records: open has only a before photo, while done also gets two after photos joined
        // by a comma.
        String open = id(ApiClient.getApi().pushShopWashBefore(NO, img).execute().body().getData());
        String done = id(ApiClient.getApi().pushShopWashBefore(NO, img).execute().body().getData());
        ApiClient.getApi().pushShopWashAfter(NO, done, img + "," + img).execute();

        // openDetail clicks the clean-record button on the device detail, and next builds the list
        // screen that click started.
        Activity list = next(openDetail(R.id.clean_record_btn), CleanListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        // Row 0 is the later record, done and under review; row 1 is the earlier, open one still
        // awaiting after photos.
        assertEquals("设备编号：" + NO, text(row(rv, 0), R.id.tv_device_no));
        assertEquals("审核中", text(row(rv, 0), R.id.tv_status));
        assertEquals("待补充", text(row(rv, 1), R.id.tv_status));

        // A record awaiting after photos opens the add form, not the detail, with the device
        // number as extra and the record id as washId.
        click(row(rv, 1).findViewById(R.id.root_view));
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(AddSelfCleanActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(NO, add.getStringExtra("extra"));
        assertEquals(open, add.getStringExtra("washId"));

        click(row(rv, 0).findViewById(R.id.root_view));
        Activity detail = next(list, CleanDetailActivity.class);
        assertEquals("审核中", text(detail.getWindow().getDecorView(), R.id.tv_status));
        RecyclerView before = detail.findViewById(R.id.recycler_view1), after = detail.findViewById(R.id.recycler_view2);
        // One before photo and two after photos, matching what was posted for done.
        assertEquals(1, before.getAdapter().getItemCount());
        assertEquals(2, after.getAdapter().getItemCount());
        // Opening the second after photo starts the big-image viewer on index 1 of two pictures.
        click(row(after, 1).findViewById(R.id.root_view));
        Intent big = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowBigImgActivity.class.getName(), big.getComponent().getClassName());
        ViewPager pager = Robolectric.buildActivity(ShowBigImgActivity.class, big).setup().get()
                .findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void selfCleanSubmitsBeforeThenAfterPhotos() throws Exception {
        // The list is built straight from an intent carrying the device number, skipping the
        // device screens.
        Activity list = Robolectric.buildActivity(CleanListActivity.class, new Intent().putExtra("deviceNo", NO)).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        click(list.findViewById(R.id.add_btn));
        Activity add = next(list, AddSelfCleanActivity.class);
        // Submitting with no photo is refused with a toast.
        click(add.findViewById(R.id.commit_btn));
        assertEquals("请上传清洗前图片", ShadowToast.getTextOfLatestToast());
        // The 40-pixel photo later proves which side the before picture was stored on.
        shoot(add, add.findViewById(R.id.recycler_view), 40);
        click(add.findViewById(R.id.commit_btn));
        // The form finishes only after a successful submit; the list behind it must then show the
        // one new record.
        TestServer.waitUntil(add::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("待补充", text(row(rv, 0), R.id.tv_status));

        click(row(rv, 0).findViewById(R.id.root_view));
        Activity after = next(list, AddSelfCleanActivity.class);
        // Reopening an awaiting record shows only the after section.
        assertEquals(View.VISIBLE, after.findViewById(R.id.ll_after_wash).getVisibility());
        assertEquals(View.GONE, after.findViewById(R.id.ll_before_wash).getVisibility());
        shoot(after, after.findViewById(R.id.recycler_view1), 60);
        click(after.findViewById(R.id.commit_btn));
        TestServer.waitUntil(after::isFinishing);
        // The single record's status must move to under review.
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 1 && "审核中".equals(text(row(rv, 0), R.id.tv_status)));
        click(row(rv, 0).findViewById(R.id.root_view));
        Activity detail = next(list, CleanDetailActivity.class);
        // Widths 40 before and 60 after show each photo was stored on its own side.
        assertEquals(40, photoWidth(detail, R.id.recycler_view1));
        assertEquals(60, photoWidth(detail, R.id.recycler_view2));
        // The clean-list refresh event must clear the rows once the server is offline.
        reloadOffline(rv, new RefreshCleanEvent());
    }

    @Test
    public void faultReportIsSubmittedWithoutItsDeletedPhoto() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_hitch_report));
        Activity list = next(main, HitchListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        click(list.findViewById(R.id.add_btn));
        Activity add = next(list, AddHitchReportActivity.class);
        // The form is ready once the fourth region spinner shows text.
        TestServer.waitUntil(() -> text(add.getWindow().getDecorView(), R.id.spinner4).length() > 0);
        // The four spinner texts joined with no separator form the address the detail must show.
        String region = text(add.getWindow().getDecorView(), R.id.spinner1) + text(add.getWindow().getDecorView(), R.id.spinner2)
                + text(add.getWindow().getDecorView(), R.id.spinner3) + text(add.getWindow().getDecorView(), R.id.spinner4);
        ((EditText) add.findViewById(R.id.et_member_name)).setText("老王饭店");
        ((EditText) add.findViewById(R.id.et_content)).setText("风机不转");
        RecyclerView grid = add.findViewById(R.id.recycler_view);
        // Photos of widths 30 and 50 are added, then the first one (30) is deleted.
        shoot(add, grid, 30);
        shoot(add, grid, 50);
        click(row(grid, 0).findViewById(R.id.delete_img));
        // Two items remain: the 50-pixel photo and the add tile that sits last.
        assertEquals(2, grid.getAdapter().getItemCount());
        click(add.findViewById(R.id.commit_btn));
        TestServer.waitUntil(add::isFinishing);
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        View r = row(rv, 0);
        assertEquals("老王饭店", text(r, R.id.tv_member_name));
        assertEquals("风机不转", text(r, R.id.tv_content));
        assertEquals("待处理", text(r, R.id.tv_status));

        click(r.findViewById(R.id.root_view));
        Activity detail = next(list, HitchDetailActivity.class);
        assertEquals("老王饭店", text(detail.getWindow().getDecorView(), R.id.member_name));
        assertEquals("风机不转", text(detail.getWindow().getDecorView(), R.id.content));
        assertEquals(region, text(detail.getWindow().getDecorView(), R.id.address));
        // One photo of width 50 shows the deleted 30-pixel one was not submitted.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(50, photoWidth(detail, R.id.recycler_view));
        reloadOffline(rv, new RefreshHitchListEvent());
    }

    @Test
    public void maintenanceRecordIsAddedWithARemark() throws Exception {
        Activity list = next(openDetail(R.id.fix_record_btn), InspectListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        click(list.findViewById(R.id.add_btn));
        // peek leaves the intent queued so next can still build the form from it; its deviceId
        // must equal the id from setUp.
        assertEquals(deviceId, shadowOf(list).peekNextStartedActivity().getLongExtra("deviceId", 0));
        Activity add = next(list, InspectCommitActivity.class);
        shoot(add, add.findViewById(R.id.recycler_view), 40);
        click(add.findViewById(R.id.commit_btn));
        // A photo without a remark is refused, and the form stays open.
        assertEquals("请输入运维描述", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.remark)).setText("清理了风机");
        click(add.findViewById(R.id.commit_btn));
        TestServer.waitUntil(add::isFinishing);
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("清理了风机", text(row(rv, 0), R.id.tv_content));
        click(row(rv, 0).findViewById(R.id.root_view));
        Activity detail = next(list, InspectDetailActivity.class);
        assertEquals("清理了风机", text(detail.getWindow().getDecorView(), R.id.remark));
        assertEquals(40, photoWidth(detail, R.id.recycler_view));
    }

    @Test
    public void formsRefuseMissingFieldsInOrderAndShowServerRefusals() throws Exception {
        Activity hitch = Robolectric.buildActivity(AddHitchReportActivity.class).setup().get();
        TestServer.waitUntil(() -> text(hitch.getWindow().getDecorView(), R.id.spinner4).length() > 0);
        // Each missing field is reported alone in this order: merchant name, description, photos;
        // filling one reveals the next.
        click(hitch.findViewById(R.id.commit_btn));
        assertEquals("请输入商户名称", ShadowToast.getTextOfLatestToast());
        ((EditText) hitch.findViewById(R.id.et_member_name)).setText("老王饭店");
        click(hitch.findViewById(R.id.commit_btn));
        assertEquals("请输入故障描述", ShadowToast.getTextOfLatestToast());
        ((EditText) hitch.findViewById(R.id.et_content)).setText("风机不转");
        click(hitch.findViewById(R.id.commit_btn));
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        Activity inspect = Robolectric.buildActivity(InspectCommitActivity.class,
                new Intent().putExtra("deviceId", deviceId)).setup().get();
        ((EditText) inspect.findViewById(R.id.remark)).setText("清理了风机");
        // With a remark but no photo, the maintenance form asks for a photo.
        click(inspect.findViewById(R.id.commit_btn));
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        // a record whose after photos are in already: the after form is refused by the server
        String img = TestServer.get().getBaseUrl() + "img/banner1.png";
        // done already has after photos, so once a photo is added the after form passes local
        // checks but is refused by the server.
        String done = id(ApiClient.getApi().pushShopWashBefore(NO, img).execute().body().getData());
        ApiClient.getApi().pushShopWashAfter(NO, done, img).execute();
        Activity after = Robolectric.buildActivity(AddSelfCleanActivity.class,
                new Intent().putExtra("extra", NO).putExtra("washId", done)).setup().get();
        click(after.findViewById(R.id.commit_btn));
        assertEquals("请上传清洗后图片", ShadowToast.getTextOfLatestToast());
        shoot(after, after.findViewById(R.id.recycler_view1), 20);
        click(after.findViewById(R.id.commit_btn));
        TestServer.waitUntil(() -> "该清洗记录已提交过清洗后照片".equals(ShadowToast.getTextOfLatestToast()));
        // After the server's refusal the form stays open.
        assertFalse(after.isFinishing());

        // lists of a device that isn't the user's
        Activity cleans = Robolectric.buildActivity(CleanListActivity.class, new Intent().putExtra("deviceNo", "NOPE")).setup().get();
        // An unknown device number shows the server's device-missing message and no rows.
        TestServer.waitUntil(() -> "设备不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) cleans.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // Reset so the next wait cannot pass on the message the clean list already showed.
        ShadowToast.reset();
        // An id no device has gives the same refusal on the maintenance list.
        Activity inspects = Robolectric.buildActivity(InspectListActivity.class, new Intent().putExtra("deviceId", 999L)).setup().get();
        TestServer.waitUntil(() -> "设备不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((RecyclerView) inspects.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    // ---------------------------------------------------------------- helpers

    /** Clicks, then runs the main looper (re-arming ButterKnife's click debounce). */
    /** Width of the picture the server holds for the first photo of a grid (as the big image opens it). */
    private static int photoWidth(Activity a, int grid) throws Exception {
        // Clicks the grid's first photo, takes the URL list handed to the big-image viewer and
        // downloads the first picture; the sizes 20 to 60 used across tests tell the photos apart.
        click(row(a.findViewById(grid), 0).findViewById(R.id.root_view));
        Intent big = shadowOf(a).getNextStartedActivity();
        assertEquals(ShowBigImgActivity.class.getName(), big.getComponent().getClassName());
        return ImageIO.read(new URL(big.getStringArrayListExtra("imageList").get(0))).getWidth();
    }

    /** Device list -> the device -> its detail screen -> the given button; returns the detail. */
    private Activity openDetail(int button) {
        Activity devices = Robolectric.buildActivity(DeviceListActivity.class,
                new Intent().putExtra("flag", 0)).setup().get();
        RecyclerView rv = devices.findViewById(R.id.recycler_view);
        // The single device added in setUp must load before its row can be clicked.
        TestServer.waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        click(row(rv, 0).findViewById(R.id.root_view));
        Activity detail = next(devices, DeviceDetailActivity.class);
        // The detail is returned rather than the screen the button started, so callers pass it to
        // next.
        click(detail.findViewById(button));
        return detail;
    }

    /** Builds the screen the activity started last, checking it is of the given class. */
    private static String id(Object data) {
        // Serialises whatever the API returned and parses it back, so id is read as a string
        // whatever type data has.
        return JSON.parseObject(JSON.toJSONString(data)).getString("id");
    }

    /** The event reloads the list; offline the reload fails and no old row stays on screen. */
    private static void reloadOffline(RecyclerView rv, Object event) {
        // Rows must exist first, or an empty list would pass without any refresh.
        assertTrue(rv.getChildCount() > 0);
        // Offline, the refresh request fails, and the list must still drop its old rows.
        TestServer.offline(true);
        EventBus.getDefault().post(event);
        TestServer.waitUntil(() -> rv.getChildCount() == 0);
    }

    /** Add tile -> 相册获取 is offered; 相机拍照 -> permissions granted -> the camera writes a size x size PNG. */
    private static void shoot(Activity a, RecyclerView grid, int size) throws Exception {
        // The add tile is always last, so it sits at n - 1 and a new photo raises the count to n +
        // 1.
        int n = grid.getAdapter().getItemCount();
        click(row(grid, n - 1).findViewById(R.id.add_btn));
        // The chooser popup's content is a list whose first row is the album and second the
        // camera.
        RecyclerView chooser = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("相册获取", text(row(chooser, 0), R.id.pop_item));
        click(row(chooser, 1).findViewById(R.id.root_view));
        // Answers with request code 1 and grants both requested permissions, 0 being
        // PERMISSION_GRANTED.
        a.onRequestPermissionsResult(1, shadowOf(a).getLastRequestedPermission().requestedPermissions, new int[]{0, 0});
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri uri = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The picture is written through the content resolver into the URI the app passed as
        // EXTRA_OUTPUT.
        try (OutputStream out = new FileOutputStream(a.getContentResolver().openFileDescriptor(uri, "w").getFileDescriptor())) {
            ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", out);
        }
        // The result carries no data, so the picture exists only at that URI.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        TestServer.waitUntil(() -> grid.getAdapter().getItemCount() == n + 1);
    }
}
