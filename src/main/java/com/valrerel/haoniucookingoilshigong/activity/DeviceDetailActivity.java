/*
 * Shows one device's detail screen. initView first fills the status, contact and identity fields
 * from the ItemMyDevice in the launching intent, then starts two asynchronous requests. One
 * fetches business banners, feeds their image URLs to an auto-playing carousel and keeps a
 * parallel list of link URLs that a tapped image opens. The other fetches current readings for the
 * device number and overwrites the sensor, fengJi, jingHuaQi and status fields, recolouring each
 * status. Four buttons open related record screens keyed by the device number or id, or a web page
 * built from the device number.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.api.ApiClient;
import com.valrerel.haoniucookingoilshigong.api.BaseResultCallback;
import com.valrerel.haoniucookingoilshigong.base.BaseActivity;
import com.valrerel.haoniucookingoilshigong.util.BannerImageLoader;
import com.valrerel.haoniucookingoilshigong.util.ResponseUtils;
import com.valrerel.haoniucookingoilshigong.util.ToastUtils;
import com.valrerel.haoniucookingoilshigong.model.ItemMyDevice;
import com.valrerel.haoniucookingoilshigong.model.ResultDto;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class DeviceDetailActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.online_status)
    TextView onlineStatus;
    @BindView(R.id.alarm_status)
    TextView alarmStatus;
    @BindView(R.id.mgalarm_status)
    TextView mgAlarmStatus;
    @BindView(R.id.timeout_status)
    TextView timeoutStatus;
    @BindView(R.id.use_cycle)
    TextView useCycle;
    @BindView(R.id.use_days)
    TextView useDays;
    @BindView(R.id.install_time)
    TextView installTime;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.device_no)
    TextView deviceNo;
    @BindView(R.id.device_name)
    TextView deviceName;
    @BindView(R.id.avg2)
    TextView avg2;
    @BindView(R.id.avg8)
    TextView avg8;
    @BindView(R.id.smoke_density)
    TextView smokeDensity;
    @BindView(R.id.granularity)
    TextView granularity;
    @BindView(R.id.methane_diameter)
    TextView methaneDiameter;
    @BindView(R.id.fengji_status)
    TextView fengjiStatus;
    @BindView(R.id.fengji_dianliu_val)
    TextView fengjiDianliuVal;
    @BindView(R.id.jinghuaqi_status)
    TextView jinghuaqiStatus;
    @BindView(R.id.jinghuaqi_dianliu_val)
    TextView jinghuaqiDianliuVal;
    @BindView(R.id.banner)
    Banner banner;

    /**
     * Shared by every onClick branch; it only ever holds the intent most recently started from a
     * button.
     */
    private Intent intent;
    /**
     * Set once in initView from the "itemMyDevice" extra; loadDeviceData and onClick read its
     * number and id, so initView must run before either.
     */
    private ItemMyDevice device;
    /**
     * Image URLs handed to the banner; each successful banner response clears and refills it.
     */
    List<String> picUrls = new ArrayList<>();
    /**
     * Link URLs in the same order as picUrls; an entry is null when a banner item has no
     * "contentUrl" key.
     */
    List<String> contentUrls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_detail;
    }

    /**
     * The device must be read before loadDeviceData, which sends its number, and the banner must
     * be configured before loadBanners calls start on it.
     */
    @Override
    protected void initView() {
        mTvToolbarTitle.setText("设备详情");
        device = (ItemMyDevice) getIntent().getSerializableExtra("itemMyDevice");
        // A status integer of 0 shows "正常"; any other value, e.g. 1 or 2, shows "报警".
        mgAlarmStatus.setText(device.getMgAlarmStatusInt() == 0 ? "正常" : "报警");
        alarmStatus.setText(device.getAlarmStatusInt() == 0 ? "正常" : "报警");
        useCycle.setText(device.getUseCycle());
        installTime.setText(device.getTime());
        phone.setText(device.getMobile());
        deviceNo.setText(device.getDeviceNo());
        deviceName.setText(device.getDeviceName());
        useDays.setText(device.getUseDays());
        // Unlike the two integer statuses, this text is shown as the model gives it, so it turns
        // red below only if that text already contains "报警".
        timeoutStatus.setText(device.getTimeoutStatus());
        // Statuses that report an alarm are shown in red
        Resources res = getResources();
        // Colouring tests the displayed text rather than the integers, so one rule covers all
        // three statuses; no black branch is needed because these are the first values set.
        if (mgAlarmStatus.getText().toString().contains("报警"))
            mgAlarmStatus.setTextColor(res.getColor(R.color.red));
        if (alarmStatus.getText().toString().contains("报警"))
            alarmStatus.setTextColor(res.getColor(R.color.red));
        if (timeoutStatus.getText().toString().contains("报警"))
            timeoutStatus.setTextColor(res.getColor(R.color.red));
        // Circle indicator centred, depth-page transition, auto-play every 3500 ms; no images are
        // set here, they arrive when loadBanners succeeds and calls start.
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.setImageLoader(new BannerImageLoader());
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.isAutoPlay(true);
        banner.setDelayTime(3500);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes contentUrls in parallel with picUrls. Both lists are
                // appended in the same loop, so image i opens link i.
                // A banner without a link opens nothing.
                if (TextUtils.isEmpty(contentUrls.get(position)))
                    return;
                // ACTION_VIEW lets the system pick a handler for the link, e.g. a browser for an
                // http URL.
                Uri uri = Uri.parse(contentUrls.get(position));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // The two requests run concurrently and touch different views, so their completion order
        // does not matter; the device data later replaces several values set above.
        loadBanners();
        loadDeviceData();
    }

    /**
     * Requests the business banner list and, on code 200, rebuilds the carousel from each item's
     * "picUrl" and "contentUrl"; any other code shows the server's message as a centred toast.
     */
    private void loadBanners() {
        Call<ResultDto> call = ApiClient.getApi().getBusinessBanner();
        call.enqueue(new BaseResultCallback<ResultDto>(context, null) {

            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject result = ResponseUtils.parseResult(response.body(), "businessBanner");
                if (response.body().getCode() == 200) {
                    JSONArray dataArray = result.getJSONArray("data");
                    int len = dataArray.size();
                    // Clearing first keeps a repeat response from adding its images after the old
                    // ones.
                    picUrls.clear();
                    for (int i = 0; i < len; i++) {
                        JSONObject bannerItem = dataArray.getJSONObject(i);
                        String picUrl = bannerItem.getString("picUrl");
                        String contentUrl = bannerItem.getString("contentUrl");
                        picUrls.add(picUrl);
                        contentUrls.add(contentUrl);
                    }
                    // Images are set before start so the carousel begins with the fresh list.
                    banner.setImages(picUrls);
                    banner.start();
                } else {
                    ToastUtils.showCenterToast(context, response.body().getMessage());
                }
            }
        });
    }

    /**
     * Requests current readings for this device's number; on code 200 the "data" object supplies a
     * "deviceData" block for readings and a "deviceInfo" block for statuses and contact, otherwise
     * the server message is toasted.
     */
    private void loadDeviceData() {
        Call<ResultDto> call = ApiClient.getApi().getDeviceDataV1(device.getDeviceNo());
        call.enqueue(new BaseResultCallback<ResultDto>(context, null) {

            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject result = ResponseUtils.parseResult(response.body(), "deviceDataV1");
                if (response.body().getCode() == 200) {
                    JSONObject data = result.getJSONObject("data");
                    JSONObject deviceData = data.getJSONObject("deviceData");
                    // These three readings fall back to "0" when the key is absent or null, e.g. a
                    // missing smokeDensity shows "0"; avg2 and avgHalfHour below have no fallback.
                    smokeDensity.setText(deviceData.getString("smokeDensity") == null ? "0" : deviceData.getString("smokeDensity"));
                    granularity.setText(deviceData.getString("granularity") == null ? "0" : deviceData.getString("granularity"));
                    methaneDiameter.setText(deviceData.getString("methaneDiameter") == null ? "0" : deviceData.getString("methaneDiameter"));
                    avg2.setText(deviceData.getString("avg2"));
                    // The avg8 view is filled from the "avgHalfHour" field.
                    avg8.setText(deviceData.getString("avgHalfHour"));
                    JSONObject jinghuaqi = deviceData.getJSONObject("jingHuaQi");
                    JSONObject fengji = deviceData.getJSONObject("fengJi");
                    // A status of 1 shows "开"; any other value, including an absent key, for which
                    // getIntValue gives 0, shows "关".
                    jinghuaqiStatus.setText(jinghuaqi.getIntValue("status") == 1 ? "开" : "关");
                    // The current is shown with an " A" suffix, e.g. "2.5" becomes "2.5 A".
                    jinghuaqiDianliuVal.setText(jinghuaqi.getString("electricCurrent") + " A");
                    fengjiStatus.setText(fengji.getIntValue("status") == 1 ? "开" : "关");
                    fengjiDianliuVal.setText(fengji.getString("electricCurrent") + " A");
                    JSONObject deviceInfo = data.getJSONObject("deviceInfo");
                    // These server texts replace the values initView took from the intent,
                    // including the phone number.
                    onlineStatus.setText(deviceInfo.getString("onlineStatus"));
                    mgAlarmStatus.setText(deviceInfo.getString("mgAlarm"));
                    alarmStatus.setText(deviceInfo.getString("alarmStatus"));
                    timeoutStatus.setText(deviceInfo.getString("timeoutStatus"));
                    phone.setText(deviceInfo.getString("linkMobile"));
                    Resources res = getResources();
                    // Each branch also sets black, because a status that initView coloured red may
                    // now read as normal.
                    if (mgAlarmStatus.getText().toString().contains("报警"))
                        mgAlarmStatus.setTextColor(res.getColor(R.color.red));
                    else
                        mgAlarmStatus.setTextColor(res.getColor(R.color.black));
                    if (alarmStatus.getText().toString().contains("报警"))
                        alarmStatus.setTextColor(res.getColor(R.color.red));
                    else
                        alarmStatus.setTextColor(res.getColor(R.color.black));
                    if (timeoutStatus.getText().toString().contains("报警"))
                        timeoutStatus.setTextColor(res.getColor(R.color.red));
                    else
                        timeoutStatus.setTextColor(res.getColor(R.color.black));

                } else {
                    ToastUtils.showCenterToast(context, response.body().getMessage());
                }
            }
        });
    }


    /**
     * Each of the four buttons opens its own screen; the clean and data record screens get the
     * "deviceNo" extra, the fix record screen gets "deviceId" from the device id.
     */
    @OnClick({R.id.clean_record_btn, R.id.device_detail_btn, R.id.fix_record_btn, R.id.rl_data_record})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.clean_record_btn:
                intent = new Intent(context, CleanListActivity.class);
                intent.putExtra("deviceNo", device.getDeviceNo());
                startActivity(intent);
                break;
            case R.id.device_detail_btn:
                // Builds the page address from LINE_URL with token and deviceNo query parameters,
                // then opens it in H5Activity with a fixed title.
                String url = ApiClient.LINE_URL + "?token=" +
                        "YOUR_API_TOKEN" +
                        "&deviceNo=" + device.getDeviceNo();
                H5Activity.start(context, url, "设备详情");
                break;
            case R.id.fix_record_btn:
                intent = new Intent(context, InspectListActivity.class);
                intent.putExtra("deviceId", device.getId());
                startActivity(intent);
                break;
            case R.id.rl_data_record:
                intent = new Intent(context, DataRecordActivity.class);
                intent.putExtra("deviceNo", device.getDeviceNo());
                startActivity(intent);
                break;
        }
    }
}
