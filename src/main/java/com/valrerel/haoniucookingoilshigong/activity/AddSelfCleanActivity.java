/*
 * Runs a screen for uploading photos of a device wash and submitting them to the server. `start()`
 * passes a device number and an optional wash id. With no wash id the before-wash grid is shown
 * and its photos are submitted; with a wash id the after-wash grid is used instead. Each grid ends
 * in a bare `ItemImg` add tile, which opens a popup offering album or camera. A picked photo is
 * cropped and a camera photo is used as taken; either way it is uploaded as multipart, and on
 * success its thumbnail joins the grid while the returned URL is appended to `beforeImageUrls` or
 * `afterImageUrls`. The commit button joins those URLs with commas and posts them.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.base.BaseActivity;
import com.valrerel.haoniucookingoilshigong.api.ApiClient;
import com.valrerel.haoniucookingoilshigong.api.BaseResultCallback;
import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;
import com.valrerel.haoniucookingoilshigong.event.RefreshCleanEvent;
import com.valrerel.haoniucookingoilshigong.model.ItemImg;
import com.valrerel.haoniucookingoilshigong.model.PopBean;
import com.valrerel.haoniucookingoilshigong.model.ResultDto;
import com.valrerel.haoniucookingoilshigong.model.Visitable;
import com.valrerel.haoniucookingoilshigong.util.BitmapUtil;
import com.valrerel.haoniucookingoilshigong.util.DialogUtils;
import com.valrerel.haoniucookingoilshigong.util.ImageFileUtil;
import com.valrerel.haoniucookingoilshigong.util.ResponseUtils;
import com.valrerel.haoniucookingoilshigong.util.ToastUtils;
import com.valrerel.haoniucookingoilshigong.view.SelectPopupWindow;

import org.greenrobot.eventbus.EventBus;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AddSelfCleanActivity extends BaseActivity  {


    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Thumbnails of the before-wash grid; the last element is always the add tile, and real photos
     * sit before it in upload order.
     */
    private ItemAdapter beforeAdapter;
    private GridLayoutManager layoutManager;
    private List<Visitable> beforeImages = new ArrayList<>();
    /**
     * Read from the intent extra "extra" and sent with both the before and the after submission.
     */
    private String deviceNo;
    /**
     * Null selects the before-wash phase; non-null selects the after-wash phase and is sent with
     * the after submission.
     */
    private String washId;

    private SelectPopupWindow popupWindow;
    private List<Visitable> popupItems = new ArrayList<>();
    private View.OnClickListener popupItemClickListener;
    Intent launchIntent;
    public static final int REQUEST_CODE_CAMERA = 100;
    public static final int REQUEST_CODE_ALBUM = 101;
    public static final int REQUEST_CODE_CROP = 102;
    private String imagePath;
    /**
     * Set by whichever grid's add tile opened the popup, and read later by `uploadImage` to decide
     * which grid and URL list receive the uploaded photo.
     */
    private boolean isBeforeWash;
    @BindView(R.id.recycler_view1)
    RecyclerView recyclerView1;
    private ItemAdapter afterAdapter;
    private List<Visitable> afterImages = new ArrayList<>();
    @BindView(R.id.ll_before_wash)
    LinearLayout llBeforeWash;
    @BindView(R.id.ll_after_wash)
    LinearLayout llAfterWash;
    private String pendingPath;
    private String pendingName;
    /**
     * Both joined strings are rebuilt in `onClick` just before `submitWash` reads them.
     */
    private String beforeImageUrlsJoined;
    private String afterImageUrlsJoined;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_self_clean;
    }

    @Override
    protected void initView() {
        initViews();
    }

    /**
     * Picks the endpoint from `washId`: null sends `deviceNo` with the before URLs, otherwise
     * `deviceNo`, `washId` and the after URLs. For example, two uploaded after photos "u1" and
     * "u2" are sent as "u1,u2".
     */
    private void submitWash() {
        (washId == null
                ? ApiClient.getApi().pushShopWashBefore(deviceNo, beforeImageUrlsJoined)
                : ApiClient.getApi().pushShopWashAfter(deviceNo, washId, afterImageUrlsJoined))
                .enqueue(new BaseResultCallback<ResultDto>(AddSelfCleanActivity.this.context, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                ResponseUtils.parseResult(response.body(), "pushShopWash");
                // Code 200 posts RefreshCleanEvent and then finishes. Any other code keeps the screen open
                // and shows the server message.
                if (response.body().getCode() == 200) {
                    ToastUtils.showCenterMessage(AddSelfCleanActivity.this.context, "提交成功");
                    EventBus.getDefault().post(new RefreshCleanEvent());

                    AddSelfCleanActivity.this.finish();
                } else {
                    ToastUtils.showCenterToast(AddSelfCleanActivity.this.context, response.body().getMessage());
                }
            }
        });
    }

    /**
     * Holds the bitmap being uploaded until the upload response arrives, when it is attached to
     * the new thumbnail.
     */
    private static Bitmap currentBitmap;
    /**
     * Output file of the crop step, decoded once the crop result returns.
     */
    private Uri imageUri;

    /**
     * Builds the popup with two entries, id 1 for the album and id 2 for the camera. Album opens
     * the picker directly; camera first asks for camera and storage permissions under request code
     * 1, and `onRequestPermissionsResult` then launches the capture.
     */
    private void initPopupWindow() {
        PopBean albumItem = new PopBean();
        albumItem.setId(1);
        albumItem.setItemName("相册获取");
        PopBean cameraItem = new PopBean();
        cameraItem.setId(2);
        cameraItem.setItemName("相机拍照");
        popupItems.add(albumItem);
        popupItems.add(cameraItem);
        popupItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores each row's position in `popupItems` as the view tag.
                int index = (int) v.getTag();
                PopBean bean = (PopBean) popupItems.get(index);
                switch (v.getId()) {
                    case R.id.root_view:
                        if (bean.getId() == 1) {
                            openGallery();
                        } else {
                            // 相机
                            ActivityCompat.requestPermissions(AddSelfCleanActivity.this,
                                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        }
                        // Dismissing fires the dismiss listener below, which restores full window
                        // opacity after the 0.4 dimming applied when the popup opened.
                        popupWindow.dismiss();

                        break;
                    default:
                        break;
                }
            }
        };
        ItemAdapter popupAdapter = new ItemAdapter(popupItems, this);
        popupAdapter.setOnItemClickListener(popupItemClickListener);
        popupWindow = new SelectPopupWindow(this, popupAdapter, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.f);
            }
        });
    }

    /**
     * Reads the extras, shows only the panel for the current phase, and gives each grid a
     * three-column layout. It also builds the popup and seeds both grids with the add tile.
     */
    private void initViews() {
        mTvToolbarTitle.setText("清洗提交");
        deviceNo = getIntent().getStringExtra("extra");
        washId = getIntent().getStringExtra("washId");
        if (washId == null) {
            llBeforeWash.setVisibility(View.VISIBLE);
            llAfterWash.setVisibility(View.GONE);
        } else {
            llBeforeWash.setVisibility(View.GONE);
            llAfterWash.setVisibility(View.VISIBLE);
        }
        beforeAdapter = new ItemAdapter(beforeImages, context);
        layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(beforeAdapter);

        afterAdapter = new ItemAdapter(afterImages, context);
        GridLayoutManager afterLayoutManager = new GridLayoutManager(context, 3);
        recyclerView1.setLayoutManager(afterLayoutManager);
        recyclerView1.setAdapter(afterAdapter);

        initPopupWindow();
        // A bare `ItemImg` with no bitmap acts as the add tile, so each grid starts with exactly
        // one cell.
        ItemImg placeholder = new ItemImg();
        beforeImages.add(placeholder);
        afterImages.add(placeholder);
        beforeAdapter.notifyDataSetChanged();
        afterAdapter.notifyDataSetChanged();
        beforeAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.add_btn:
                        int index = (int) v.getTag();
                        // Only the last cell, the add tile, opens the popup. For example, with two
                        // photos the list size is 3, so only index 2 reacts.
                        if (index == beforeImages.size() - 1) {
                            setWindowAlpha(0.4f);
                            isBeforeWash = true;
                            popupWindow.showAtLocation(mTvToolbarTitle, Gravity.BOTTOM, 0, 0);
                        }
                        break;
                    case R.id.delete_img:
                        int position = (int) v.getTag();
                        // The URL at the same index is removed as well. This keeps the two lists
                        // aligned, because `uploadImage` inserts each thumbnail just before the
                        // add tile and appends its URL at the end, so photo i and URL i always
                        // match.
                        beforeImages.remove(position);
                        // 同步删除已上传图片的地址
                        if (position < beforeImageUrls.size()) {
                            beforeImageUrls.remove(position);
                        }
                        beforeAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
        afterAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.add_btn:
                        int index = (int) v.getTag();
                        if (index == afterImages.size() - 1) {
                            setWindowAlpha(0.4f);
                            isBeforeWash = false;
                            popupWindow.showAtLocation(mTvToolbarTitle, Gravity.BOTTOM, 0, 0);
                        }
                        break;
                    case R.id.delete_img:
                        int position = (int) v.getTag();
                        afterImages.remove(position);
                        // 同步删除已上传图片的地址
                        if (position < afterImageUrls.size()) {
                            afterImageUrls.remove(position);
                        }
                        afterAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * On Android N and later the file is shared through a `FileProvider` content URI under the
     * authority package name plus ".fileprovider"; older versions use a plain file URI. The camera
     * writes the full image to `path`, and the `REQUEST_CODE_CAMERA` branch reads it back from
     * `imagePath`.
     */
    private void takePhoto(String path) {
        File imgFile = new File(path);
        Uri imgUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imgUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imgFile);
        } else {
            imgUri = Uri.fromFile(imgFile);
        }
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        startActivityForResult(intentCamera, REQUEST_CODE_CAMERA);
    }

    /**
     * The extras keys "extra" and "washId" must match those read in `initViews`; the caller gets a
     * result under request code 1.
     */
    public static void start(Activity activity, String deviceNo, String washId) {
        Intent intent = new Intent(activity, AddSelfCleanActivity.class);
        intent.putExtra("extra", deviceNo);
        intent.putExtra("washId", washId);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Built by `uploadBitmap` or by the crop branch of `onActivityResult`, and sent by the next
     * `uploadImage` call.
     */
    private MultipartBody requestBody;
    /**
     * Shows a loading dialog, posts `requestBody` and, on code 200, reads `data.fileUrl` from the
     * parsed result. The dialog is dismissed at the end of `onSuccess` for both success and error
     * codes.
     */
    private void uploadImage() {
        DialogUtils.showLoadingDialog(this);
        ApiClient.getApi().uploadFileForImage(requestBody).enqueue(new BaseResultCallback<ResultDto>(AddSelfCleanActivity.this.context, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
               com.alibaba.fastjson.JSONObject jsonObject = ResponseUtils.parseResult(response.body(), "uploadImg");
                if (response.body().getCode() == 200) {
                    String imgUrl = jsonObject.getJSONObject("data").getString("fileUrl");
                    if (isBeforeWash) {
                        ItemImg item = new ItemImg();
                        item.setBitmap(currentBitmap);
                        // Both branches give the same shape, with the new photo before a fresh add
                        // tile. For example, [tile] becomes [photo, tile], and [a, tile] becomes
                        // [a, photo, tile].
                        if (beforeImages.size() == 1) {
                            beforeImages.clear();
                            beforeImages.add(item);
                            beforeImages.add(new ItemImg());
                        } else {
                            beforeImages.remove(beforeImages.size() - 1);
                            beforeImages.add(item);
                            beforeImages.add(new ItemImg());
                        }
                        beforeAdapter.notifyDataSetChanged();
                        beforeImageUrls.add(imgUrl);
                    } else {
                        ItemImg item = new ItemImg();
                        item.setBitmap(currentBitmap);
                        if (afterImages.size() == 1) {
                            afterImages.clear();
                            afterImages.add(item);
                            afterImages.add(new ItemImg());
                        } else {
                            afterImages.remove(afterImages.size() - 1);
                            afterImages.add(item);
                            afterImages.add(new ItemImg());
                        }
                        afterAdapter.notifyDataSetChanged();
                        afterImageUrls.add(imgUrl);
                    }
                } else {
                    ToastUtils.showCenterToast(AddSelfCleanActivity.this.context, response.body().getMessage());
                }
                DialogUtils.dismissLoadingDialog();
            }
        });
    }

    /**
     * Saves the bitmap at quality 80 and wraps that file as the form part "imgFile", using the
     * saved path as the file name and "image/png" as the type. It then uploads it; the crop branch
     * repeats the same steps inline.
     */
    private void uploadBitmap(Bitmap bitmap) {
        currentBitmap = bitmap;
        String path = ImageFileUtil.saveBitmap(bitmap, 80);

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
        builder.addFormDataPart("imgFile", path, body);
        requestBody = builder.build();
        uploadImage();


    }






    /**
     * A cancelled or failed result returns early, leaving both grids and URL lists unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // The camera photo is decoded at full size (`inSampleSize` 1) from `imagePath`, set in
            // `onRequestPermissionsResult`, and uploaded without a crop step.
            case REQUEST_CODE_CAMERA: {
                File file = new File(imagePath);
                imageUri = Uri.fromFile(new File(ImageFileUtil.createImagePath()));
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
                uploadBitmap(bitmap);
            }
            break;
            // Resolves the picked image to a file path through the `DATA` column, then crops it
            // into a new file whose URI is kept in `imageUri` for the `REQUEST_CODE_CROP` branch.
            case REQUEST_CODE_ALBUM: {
                if (data != null) {
                    Uri uri = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = managedQuery(uri, filePathColumn, null, null, null);

                    //获得图片路径所在列的索引值
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    //将光标移至开头
                    cursor.moveToFirst();
                    //最后根据索引值获取图片路径
                    imagePath = cursor.getString(columnIndex);
                    // A picker that gives no file path (no DATA value) is read through the
                    // uri into a file of our own.
                    if (imagePath == null) imagePath = ImageFileUtil.copyToFile(this, uri);
                    File inFile = new File(imagePath);
                    File outFile = new File(ImageFileUtil.createImagePath());
                    imageUri = Uri.fromFile(outFile);
                    ImageFileUtil.cropImage(this, inFile, outFile, REQUEST_CODE_CROP);
                }

            }

            break;
            // Decodes the cropped file from `imageUri` and uploads it; a crop result without data
            // shows an error toast instead.
            case REQUEST_CODE_CROP: {
                if (data != null) {
                    if (imageUri != null) {
                        Bitmap bitmap = BitmapUtil.decodeUri(imageUri);
                        currentBitmap = bitmap;
                        String path = ImageFileUtil.saveBitmap(bitmap, 80);

                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        File file = new File(path);
                        RequestBody body = RequestBody.create(MediaType.parse("image/png"), file);
                        builder.addFormDataPart("imgFile", path, body);
                        requestBody = builder.build();
                        uploadImage();

                    }
                } else {
                    ToastUtils.showCenterMessage(context, "选择图片发生错误，图片可能已经移位或删除");
                }

            }
            break;
            default:
                break;
        }
    }

    /**
     * Requires at least one uploaded URL for the current phase; before-wash checks
     * `beforeImageUrls` and after-wash checks `afterImageUrls`. It then joins each list with
     * commas, for example ["a","b","c"] becomes "a,b,c" and an empty list becomes "". `submitWash`
     * sends only the string for the current phase.
     */
    @OnClick(R.id.commit_btn)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit_btn:
                int beforeImageSize = beforeImageUrls.size();
                if (washId == null) {
                    if (beforeImageSize == 0) {
                        ToastUtils.showCenterMessage(context, "请上传清洗前图片");
                        return;
                    }
                } else {
                    if (afterImageUrls.size() == 0) {
                        ToastUtils.showCenterMessage(context, "请上传清洗后图片");
                        return;
                    }
                }
                StringBuffer beforeUrlsBuffer = new StringBuffer();
                for (int i = 0; i < beforeImageSize; i++) {
                    if (i != beforeImageSize - 1) {
                        beforeUrlsBuffer.append(beforeImageUrls.get(i));
                        beforeUrlsBuffer.append(",");
                    } else {
                        beforeUrlsBuffer.append(beforeImageUrls.get(i));
                    }
                }
                beforeImageUrlsJoined = beforeUrlsBuffer.toString();

                StringBuffer afterUrlsBuffer = new StringBuffer();
                for (int i = 0; i < afterImageUrls.size(); i++) {
                    if (i != afterImageUrls.size() - 1) {
                        afterUrlsBuffer.append(afterImageUrls.get(i));
                        afterUrlsBuffer.append(",");
                    } else {
                        afterUrlsBuffer.append(afterImageUrls.get(i));
                    }
                }
                afterImageUrlsJoined = afterUrlsBuffer.toString();
                submitWash();
                break;

            default:
                break;
        }
    }

    /**
     * Handles request code 1 from the camera entry of the popup. Every permission must be granted
     * before the camera starts, and an empty `grantResults` array shows a generic error instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            ToastUtils.showCenterMessage(this, "您拒绝了相机权限");
                            return;
                        }
                    }
                    // A new image path is stored in `imagePath` before the camera launches,
                    // because the camera result branch decodes the photo from that field.
                    takePhoto(imagePath = ImageFileUtil.createImagePath());
                } else {
                    ToastUtils.showCenterMessage(this, "发生未知错误");
                }
                break;

            default:
        }
    }

    /**
     * 设置屏幕背景透明度
     */
    public void setWindowAlpha(float alpha) {
        // Called with 0.4 when a grid's add tile opens the popup and with 1 when the popup is
        // dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * The picked image comes back under `REQUEST_CODE_ALBUM`, where it is resolved to a file and
     * sent to the crop step.
     */
    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_CODE_ALBUM);
    }


    /**
     * Server URLs of the uploaded photos in upload order; entry i belongs to thumbnail i of the
     * matching grid.
     */
    List<String> beforeImageUrls = new ArrayList<>();
    List<String> afterImageUrls = new ArrayList<>();
}
