/*
 * Hosts the main screen's four tabs, each backed by one fragment, and asks the server once at
 * start-up whether a newer build exists. initView fills the fragments and tabs arrays in the same
 * order, so tab index i, fragment i and the case order in onClick share one numbering. showTab is
 * the only place that changes currentIndex. checkVersion enqueues a request whose success callback
 * may show a confirm dialog, and confirming passes the download URL to downloadApk. instance is
 * assigned in initView, so it stays unset until the layout is bound.
 */
package com.valrerel.haoniucookingoilshigong;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrerel.haoniucookingoilshigong.api.ApiClient;
import com.valrerel.haoniucookingoilshigong.api.BaseResultCallback;
import com.valrerel.haoniucookingoilshigong.base.BaseActivity;
import com.valrerel.haoniucookingoilshigong.fragment.IndexFragment1;
import com.valrerel.haoniucookingoilshigong.fragment.IndexFragment2;
import com.valrerel.haoniucookingoilshigong.fragment.IndexFragment3;
import com.valrerel.haoniucookingoilshigong.fragment.IndexFragment4;
import com.valrerel.haoniucookingoilshigong.model.ResultDto;
import com.valrerel.haoniucookingoilshigong.response.CheckNewVersionResponse;
import com.valrerel.haoniucookingoilshigong.util.ApkDownloadTask;
import com.valrerel.haoniucookingoilshigong.util.DialogUtils;
import com.valrerel.haoniucookingoilshigong.util.ResponseUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 首页:设备、通知、清洗、我的 四个标签,启动时检查新版本
 */
public class MainActivity extends BaseActivity {

    /**
     * The live main screen. Logging out or deleting the account finishes it through this field.
     */
    public static MainActivity instance;

    @BindView(R.id.tab_device)
    TextView tabDevice;
    @BindView(R.id.tab_notice)
    TextView tabNotice;
    @BindView(R.id.tab_clean)
    TextView tabClean;
    @BindView(R.id.tab_me)
    TextView tabMe;

    /**
     * Index i matches tabs[i] and the case order in onClick; the four fragments are created in
     * initView.
     */
    private Fragment[] fragments;
    private TextView[] tabs;
    /**
     * -1 means no tab has been shown yet, so the first showTab call has nothing to hide; because
     * -1 never equals a valid index, showTab(0) from initView always proceeds.
     */
    private int currentIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        instance = this;
        fragments = new Fragment[]{new IndexFragment1(), new IndexFragment2(), new IndexFragment3(), new IndexFragment4()};
        tabs = new TextView[]{tabDevice, tabNotice, tabClean, tabMe};
        // Must run after both arrays are filled, since showTab indexes them; checkVersion comes
        // last so the first tab is on screen before any dialog can appear.
        showTab(0);
        checkVersion();
    }

    @OnClick({R.id.tab_device, R.id.tab_notice, R.id.tab_clean, R.id.tab_me})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_device:
                showTab(0);
                break;
            case R.id.tab_notice:
                showTab(1);
                break;
            case R.id.tab_clean:
                showTab(2);
                break;
            case R.id.tab_me:
                showTab(3);
                break;
        }
    }

    /**
     * Each fragment is added to the container the first time its tab is chosen and is then only
     * hidden and shown, so it keeps its state while another tab is on screen.
     */
    private void showTab(int index) {
        // Tapping the tab already shown returns early, so no empty transaction is committed and
        // the colours are not repainted.
        if (index == currentIndex) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentIndex >= 0) {
            transaction.hide(fragments[currentIndex]);
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.fl_container, fragments[index]);
        }
        transaction.commit();
        // Every tab is repainted, and only the chosen one gets appcolor; for example, index 2
        // colours tabClean and greys the other three.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.appcolor : R.color.gray));
        }
        currentIndex = index;
    }

    /**
     * 检查新版本:服务器给出的版本号大于本应用的版本号时询问用户,确定后下载安装包
     */
    private void checkVersion() {
        // The request is enqueued, so initView returns at once and any dialog appears only when
        // the reply arrives.
        ApiClient.getApi().getVersion(1).enqueue(new BaseResultCallback<ResultDto<CheckNewVersionResponse>>(context, null) {
            @Override
            public void onSuccess(Call<ResultDto<CheckNewVersionResponse>> call, Response<ResultDto<CheckNewVersionResponse>> response) {
                ResponseUtils.parseResult(response.body(), "getVersion");
                // Only a 200 code carrying a data object is acted on; any other reply shows no
                // dialog.
                if (response.body().getCode() == 200 && response.body().getData() != null) {
                    final CheckNewVersionResponse version = response.body().getData();
                    // Strict comparison: a server version of 12 against an installed 12 shows
                    // nothing, while 13 against 12 asks.
                    if (version.getVersionCode() > getAppVersionCode()) {
                        DialogUtils.showCancelConfirmDialog(context, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // version is final so the anonymous listener can capture it for
                                // use after the dialog closes.
                                downloadApk(version.getDownloadUrl());
                            }
                        }, "发现新版本,是否更新?");
                    }
                }
            }
        });
    }

    private int getAppVersionCode() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Falling back to 0 makes any positive server version count as newer.
            return 0;
        }
    }

    /**
     * ApkDownloadTask shows the dialog, fills in its progress and starts the install when done.
     */
    private void downloadApk(String url) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMessage("正在下载新版本");
        new ApkDownloadTask(context, progressDialog).execute(url);
    }
}
