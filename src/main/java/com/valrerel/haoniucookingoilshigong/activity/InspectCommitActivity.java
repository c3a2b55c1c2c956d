/*
 * Builds an inspection record for one device from up to nine uploaded photos and a required
 * description, then submits it. Tapping the trailing add cell opens a popup. The album path goes
 * through pick, then crop, then upload. The camera path goes through a permission request, then
 * capture, then upload. Each upload's callback inserts the photo into images before the
 * placeholder. Commit collects the photos' URLs, checks the description, calls finishInspect,
 * posts InspectFinishedEvent and closes. imagePath, imageUri, cachedBitmap and multipartBody carry
 * data between these asynchronous steps, and each new pick overwrites them.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.Manifest;
import android.app.ActionBar;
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
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;
import com.valrerel.haoniucookingoilshigong.api.ApiClient;
import com.valrerel.haoniucookingoilshigong.api.BaseResultCallback;
import com.valrerel.haoniucookingoilshigong.base.BaseActivity;
import com.valrerel.haoniucookingoilshigong.event.InspectFinishedEvent;
import com.valrerel.haoniucookingoilshigong.util.BitmapUtil;
import com.valrerel.haoniucookingoilshigong.util.DialogUtils;
import com.valrerel.haoniucookingoilshigong.util.ImageFileUtil;
import com.valrerel.haoniucookingoilshigong.util.ResponseUtils;
import com.valrerel.haoniucookingoilshigong.util.ToastUtils;
import com.valrerel.haoniucookingoilshigong.view.SelectPopupWindow;
import com.valrerel.haoniucookingoilshigong.model.ItemImg;
import com.valrerel.haoniucookingoilshigong.model.PopBean;
import com.valrerel.haoniucookingoilshigong.model.ResultDto;
import com.valrerel.haoniucookingoilshigong.model.Visitable;
import com.valrerel.haoniucookingoilshigong.view.ClearEditText;

import org.greenrobot.eventbus.EventBus;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 运维记录界面
 */
public class InspectCommitActivity extends BaseActivity {


    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.remark)
    ClearEditText remark;

    private ItemAdapter imageAdapter;
    private GridLayoutManager gridLayoutManager;

    private String description = "无";//运维描述
    private String imageUrls;//图片地址，多个用逗号分隔
    /**
     * Holds ItemImg cells. When there are fewer than nine photos, the last cell is an empty
     * placeholder that acts as the add button. With nine photos there is no placeholder.
     */
    private List<Visitable> images = new ArrayList<>();
    private List<Visitable> popItems = new ArrayList<>();//底部弹出popwindow的布局adapter
    private SelectPopupWindow popupWindow;//选择图片popupWindow
    private Intent intent;
    private Uri imageUri;
    private String imagePath;
    /**
     * These request codes tell onActivityResult which system screen is returning.
     */
    public static final int REQUEST_CAPTURE = 100;
    public static final int REQUEST_PICK = 101;
    public static final int REQUEST_CROP = 102;
    private View.OnClickListener popupClickListener;//点击popupwindow的选项的loitener，用于添加图片的选择


    /**
     * uploadImage's callback reads this field, so it must be set before each upload starts, which
     * uploadBitmap and the crop branch both do.
     */
    private static Bitmap cachedBitmap;//用于上传图片成功后，通过uri得不到bitmap,缓存上传成功的bitmap供显示
    /**
     * Rebuilt from images on every commit tap.
     */
    List<String> imageUrlList = new ArrayList<>();
    /**
     * Built immediately before uploadImage, which sends whatever this field holds.
     */
    private MultipartBody multipartBody;
    private long deviceId;//设备ID
    private  String reportTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_inspect_commit;
    }


    @Override
    protected void initView() {
        initViews();
    }

    private void initViews() {
        mTvToolbarTitle.setText("添加运维记录");
        // Falls back to 0 when the caller put no deviceId extra.
        deviceId = getIntent().getLongExtra("deviceId", 0);

        imageAdapter = new ItemAdapter(images, context);
        gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(imageAdapter);


        // The popup must exist before any add-cell tap, since the click handler calls
        // showAtLocation on it.
        initPopup();
        // Seeds the single placeholder, so an empty form shows one add cell.
        ItemImg itemImg = new ItemImg();
        images.add(itemImg);
        imageAdapter.notifyDataSetChanged();

        imageAdapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter stores the cell's position as the view tag.
                int index = (int) v.getTag();
                ItemImg itemImg;
                switch (v.getId()) {
                    case R.id.add_btn:
                        // Only the last position opens the picker, because that is where the
                        // placeholder sits whenever the grid holds fewer than nine photos.
                        if (index == images.size() - 1) {
                            // Dims the window while the popup is open. The popup's dismiss
                            // listener restores it to 1.0.
                            setWindowAlpha(0.4f);
                            popupWindow.showAtLocation(mTvToolbarTitle, Gravity.BOTTOM, 0, 0);
                        }
                        break;
                    case R.id.delete_img:
                        // When the grid is full (nine cells and the last holds a bitmap), it
                        // removes the photo and appends a placeholder so the add cell returns. For
                        // example, nine photos with index 3 deleted become eight photos plus a
                        // placeholder. Otherwise the placeholder is already there and the photo is
                        // simply removed.
                        itemImg = (ItemImg) images.get(images.size() - 1);
                        if (images.size() == 9 && itemImg.getBitmap() != null) {
                            images.remove(index);
                            images.add(new ItemImg());
                        } else {
                            images.remove(index);
                        }
                        imageAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
    }


    @OnClick({R.id.commit_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit_btn:
                // Clearing the list keeps repeated taps from piling up duplicate URLs.
                imageUrlList.clear();
                int size = images.size();
                for (int i = 0; i < size; i++) {
                    ItemImg itemImg = (ItemImg) images.get(i);
                    if (itemImg.getImg() != null) {//去掉没有图片地址的空bean
                        imageUrlList.add(itemImg.getImg());
                    }
                }
                if (imageUrlList.size() == 0) {//上传的图片位空时
                    ToastUtils.showCenterMessage(context, "请上传图片");
                    return;
                }
                // Produces, for example, "a,b,c" from three URLs, with no trailing comma.
                StringBuffer joinedUrls = new StringBuffer();
                int imageSize = imageUrlList.size();

                for (int i = 0; i < imageSize; i++) {//用逗号拼接图片链接
                    if (i != imageSize - 1) {
                        joinedUrls.append(imageUrlList.get(i)).append(",");
                    } else {
                        joinedUrls.append(imageUrlList.get(i));
                    }
                }
                imageUrls = joinedUrls.toString();
                // The description is checked after the photos, so a form missing both reports the
                // photos first. Input that is only whitespace counts as empty.
                if (remark.getText().toString().trim().equals("")) {
                    ToastUtils.showCenterMessage(context, "请输入运维描述");
                    return;
                } else {
                    description = remark.getText().toString().trim();
                }
                commitInspect();
                break;
        }
    }

    private void commitInspect() {
        ApiClient.getApi().finishInspect(deviceId, imageUrls, description).enqueue(new BaseResultCallback<ResultDto>(context, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                ResponseUtils.parseResult(response.body(), "finishInspect");
                if (response.body().getCode() == 200) {
                    ToastUtils.showCenterMessage(context, "提交成功");
                    // The event is posted before finish so that listening screens can refresh.
                    EventBus.getDefault().post(new InspectFinishedEvent());
                    finish();
                } else {
                    ToastUtils.showCenterToast(context, response.body().getMessage());
                }
            }
        });
    }

    //上传图片到服务器
    private void uploadImage() {
        // Dismissed at the end of onSuccess on both the success and the error outcome.
        DialogUtils.showLoadingDialog(context);
        ApiClient.getApi().uploadFileForImage(multipartBody).enqueue(new BaseResultCallback<ResultDto>(context, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                // The returned JSONObject supplies the uploaded file's URL under data.fileUrl.
                JSONObject result = ResponseUtils.parseResult(response.body(), "uploadImg");
                if (response.body().getCode() == 200) {
                    String url = result.getJSONObject("data").getString("fileUrl");
                    ItemImg itemImg = new ItemImg();
                    // The cell keeps the local bitmap for its thumbnail and the server URL for the
                    // commit.
                    itemImg.setBitmap(cachedBitmap);
                    itemImg.setImg(url);
                    // The size is counted before the insert. Size 1 means only the placeholder, so
                    // the result is photo plus placeholder. Size 2, as [p1, ph], becomes [p1, p2,
                    // ph]. Size 9 (eight photos plus the placeholder) swaps the placeholder for
                    // the photo and adds no new one, which caps the grid at nine.
                    if (images.size() == 1) {
                        images.clear();
                        images.add(itemImg);
                        images.add(new ItemImg());
                    } else if (images.size() == 9) {
                        images.remove(images.size() - 1);
                        images.add(itemImg);
                    } else {
                        images.remove(images.size() - 1);
                        images.add(itemImg);
                        images.add(new ItemImg());
                    }
                    imageAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showCenterToast(context, response.body().getMessage());
                }
                DialogUtils.dismissLoadingDialog();
            }
        });
    }


    /**
     * Used by the camera path. Saves the bitmap as a file at quality 80, wraps it as the form part
     * "imgFile" named by its path, then starts the upload.
     */
    private void uploadBitmap(Bitmap bitmap) {
        cachedBitmap = bitmap;
        String bitMapPath = ImageFileUtil.saveBitmap(bitmap, 80);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("imgFile", bitMapPath, RequestBody.create(MediaType.parse("image/png"), new File(bitMapPath)));
        multipartBody = builder.build();
        uploadImage();
    }


    /**
     * Album has id 1 and camera has id 2. The click listener branches on these ids rather than on
     * list position.
     */
    private void initPopup() {
        PopBean albumItem = new PopBean();
        albumItem.setId(1);
        albumItem.setItemName("相册获取");
        PopBean cameraItem = new PopBean();
        cameraItem.setId(2);
        cameraItem.setItemName("相机拍照");
        popItems.add(albumItem);
        popItems.add(cameraItem);
        popupClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag();
                PopBean pop = (PopBean) popItems.get(index);
                switch (v.getId()) {
                    case R.id.root_view:
                        if (pop.getId() == 1) {//相册
                            openAlbum();
                        } else {//拍照
                            // The camera path needs CAMERA and WRITE_EXTERNAL_STORAGE. Request
                            // code 1 is handled in onRequestPermissionsResult, which opens the
                            // camera only if every permission is granted.
                            ActivityCompat.requestPermissions(InspectCommitActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        }
                        // Dismissing fires the dismiss listener, which restores the window alpha.
                        popupWindow.dismiss();
                        break;
                }

            }
        };
        // The popup gets its own adapter over popItems, separate from the photo grid.
        ItemAdapter itemAdapter = new ItemAdapter(popItems, this);
        itemAdapter.setOnItemClickListener(popupClickListener);
        popupWindow = new SelectPopupWindow(this, itemAdapter, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {     //关闭事件
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }


    //设置添加屏幕的背景透明度
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }


    //从相册获取图片
    public void openAlbum() {
        // ACTION_PICK over external images. The chosen uri comes back in REQUEST_PICK's data.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_PICK);
    }

    //拍照
    private void openCamera(String filePath) {
        File file = new File(filePath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes to the file and the result intent may carry no
        // data. The capture branch therefore decodes from imagePath.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CAPTURE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap bitmap;
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Captured photos skip cropping and are decoded at full size (inSampleSize 1) from
                // the path chosen before the camera opened.
                case REQUEST_CAPTURE://启动系统相机
                    File file = new File(imagePath);
                    imageUri = Uri.fromFile(new File(ImageFileUtil.createImagePath()));
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    bitmap = BitmapFactory.decodeFile(imagePath, options);
                    uploadBitmap(bitmap);
                    break;
                case REQUEST_PICK://启动系统相册
                    if (data != null) {
                        Uri uri = data.getData();
                        // Asks the content provider for the DATA column, the file path behind the
                        // picked uri.
                        Cursor cursor = managedQuery(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        imagePath = cursor.getString(column_index);
                        // A picker that gives no file path (no DATA value) is read through the
                        // uri into a file of our own.
                        if (imagePath == null) imagePath = ImageFileUtil.copyToFile(this, uri);
                        // The crop writes into a newly created file. imageUri remembers that file
                        // for the REQUEST_CROP branch.
                        File sourceFile = new File(imagePath);
                        File targetFile = new File(ImageFileUtil.createImagePath());
                        imageUri = Uri.fromFile(targetFile);
                        ImageFileUtil.cropImage(this, sourceFile, targetFile, REQUEST_CROP);
                    }
                    break;
                // Performs the same save, wrap and upload steps as uploadBitmap on the cropped
                // file. A null data skips the break and falls through to the error toast.
                case REQUEST_CROP://裁剪图片后,生成裁剪后的图片，传给服务器
                    if (data != null) {
                        if (imageUri != null) {
                            //裁剪后将图片的Uri路径，转成Bitmap
                            bitmap = BitmapUtil.decodeUri(imageUri);
                            cachedBitmap = bitmap;
                            String bitMapPath = ImageFileUtil.saveBitmap(bitmap, 80);
                            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                            builder.addFormDataPart("imgFile", bitMapPath, RequestBody.create(MediaType.parse("image/png"), new File(bitMapPath)));
                            multipartBody = builder.build();
                            uploadImage();
                        }
                        break;
                    }
                    //选择的图片位空
                    ToastUtils.showCenterMessage(context, "选择图片发生错误，图片可能已经移位或删除");
                    break;
            }
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 comes only from the popup's camera option.
        switch (requestCode) {
            case 1:
                // An empty results array means the request was interrupted before the user
                // answered.
                if (grantResults.length > 0) {
                    for (int result : grantResults) {
                        if (result != PackageManager.PERMISSION_GRANTED) {
                            ToastUtils.showCenterMessage(this, "您拒绝了相机权限");
                            return;
                        }
                    }
                    // The new path is stored before the camera opens, because the REQUEST_CAPTURE
                    // branch reads the image from it.
                    imagePath = ImageFileUtil.createImagePath();
                    openCamera(imagePath);
                } else {
                    ToastUtils.showCenterMessage(this, "发生未知错误");
                }
        }
    }
}
