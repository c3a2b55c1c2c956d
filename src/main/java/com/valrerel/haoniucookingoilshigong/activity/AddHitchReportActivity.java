/*
 * Collects a fault report made of a merchant name, a description, a four-level region picked from
 * cascading spinners, and images that are uploaded one at a time before submission. Region lists
 * load through chained async calls. Each response fills its list and spinner, takes the first
 * entry's id as selected, and requests the next level. A user pick on a spinner restarts the chain
 * from that level. Images come from the gallery (through a crop step) or from the camera (after a
 * permission request); each is saved, sent as multipart, and on success its URL is appended to
 * uploadedUrls and its bitmap tile is inserted before the trailing add tile. The commit button
 * validates the fields, joins the URLs with commas and submits.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.Manifest;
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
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
import com.valrerel.haoniucookingoilshigong.event.RefreshHitchListEvent;
import com.valrerel.haoniucookingoilshigong.util.BitmapUtil;
import com.valrerel.haoniucookingoilshigong.util.DialogUtils;
import com.valrerel.haoniucookingoilshigong.util.ImageFileUtil;
import com.valrerel.haoniucookingoilshigong.util.ResponseUtils;
import com.valrerel.haoniucookingoilshigong.util.ToastUtils;
import com.valrerel.haoniucookingoilshigong.model.ItemImg;
import com.valrerel.haoniucookingoilshigong.model.PopBean;
import com.valrerel.haoniucookingoilshigong.model.Province;
import com.valrerel.haoniucookingoilshigong.model.ResultDO;
import com.valrerel.haoniucookingoilshigong.model.ResultDto;
import com.valrerel.haoniucookingoilshigong.model.Visitable;
import com.valrerel.haoniucookingoilshigong.view.ClearEditText;
import com.valrerel.haoniucookingoilshigong.view.SelectPopupWindow;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.greenrobot.eventbus.EventBus;

public class AddHitchReportActivity extends BaseActivity {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult;
     * REQUEST_CODE_CROP marks the crop step that follows a gallery pick.
     */
    public static final int REQUEST_CODE_CAMERA = 100;//拍照
    public static final int REQUEST_CODE_GALLERY = 101;//相册
    public static final int REQUEST_CODE_CROP = 102;
    Intent intent;
    @BindView(R.id.et_content)
    ClearEditText etContent;
    @BindView(R.id.et_member_name)
    ClearEditText etMemberName;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.spinner1)
    NiceSpinner spinner1;
    @BindView(R.id.spinner2)
    NiceSpinner spinner2;
    @BindView(R.id.spinner3)
    NiceSpinner spinner3;
    @BindView(R.id.spinner4)
    NiceSpinner spinner4;
    /**
     * Filled only in onClick, from trimmed text, just before submitReport reads it.
     */
    private String memberName;
    /**
     * Selected region ids, one per spinner level; the long default 0 means nothing chosen yet,
     * which onClick rejects for the first three levels.
     */
    private long selectedProvinceId;
    private long selectedCityId;
    private long selectedDistrictId;
    private long selectedTownId;
    private String faultDescription;
    /**
     * Parallel to provinceList: spinner index i maps to provinceList.get(i), which the spinner1
     * listener relies on; provinceList stays null until the first provinces response.
     */
    private List<String> provinceNames = new ArrayList<String>();
    private List<Province> provinceList;
    /**
     * Each name list runs parallel to its Province list and is rebuilt from it on every response
     * of that level.
     */
    private List<String> cityNames = new ArrayList<String>();
    private List<Province> cities = new ArrayList<Province>();
    private List<String> districtNames = new ArrayList<String>();
    private List<Province> districts = new ArrayList<Province>();
    private List<String> townNames = new ArrayList<String>();
    private List<Province> towns = new ArrayList<Province>();
    /**
     * Adapter data: uploaded image tiles in order, followed by one empty ItemImg that acts as the
     * add tile at the last index.
     */
    private List<Visitable> imageList = new ArrayList<>();
    private List<Visitable> pendingImages = new ArrayList<>();
    /**
     * The two picker choices; a clicked row's tag indexes this list.
     */
    private List<Visitable> popupItems = new ArrayList<>();
    private ItemAdapter imageAdapter;
    private GridLayoutManager gridLayoutManager;
    private SelectPopupWindow imagePopup;
    private View.OnClickListener popupClickListener;
    /**
     * File the camera writes to (set in onRequestPermissionsResult) or the path of a gallery pick.
     */
    private String imagePath;
    /**
     * Location of the crop output, set before the crop starts and decoded when REQUEST_CODE_CROP
     * returns.
     */
    private Uri cameraImageUri;
    /**
     * Bitmap of the upload in progress; uploadImage's callback reads it to build the new tile, so
     * it must be set before the upload starts.
     */
    private static Bitmap currentBitmap;
    /**
     * Built right before uploadImage, which sends whatever it holds.
     */
    private MultipartBody uploadBody;
    /**
     * Server URLs in the same order as the image tiles in imageList, so URL i belongs to tile i;
     * delete and upload keep this pairing.
     */
    List<String> uploadedUrls = new ArrayList<>();
    /**
     * Comma-joined uploadedUrls, built in onClick and sent by submitReport.
     */
    private String imageUrls;

    /**
     * Fetches a province's cities asynchronously; a failed call is ignored and leaves the current
     * lists and spinner as they were.
     */
    private void loadCities(long provinceId) {
        ApiClient.getApi().getCities(provinceId).enqueue(new Callback<ResultDO<List<Province>>>() {
            @Override
            public void onFailure(Call<ResultDO<List<Province>>> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<ResultDO<List<Province>>> call, Response<ResultDO<List<Province>>> response) {
                // Retrofit gives a null body for an unsuccessful HTTP status, so such a response
                // changes nothing.
                if (response.body() == null) return;
                if (response.body().getCode() == 200) {
                    // Cleared before refilling so spinner positions refer only to this province's
                    // cities.
                    cities.clear();
                    cities.addAll(response.body().getResult());
                    cityNames.clear();
                    for (Province p : cities) {
                        cityNames.add(p.getName());
                    }
                    spinner2.attachDataSource(cityNames);

                    // The first city counts as selected without a user pick, so selectedCityId
                    // never keeps an id from the previous province, unless it has no cities.
                    Province current = cities.isEmpty() ? null : cities.get(0);
                    if (current != null) {
                        selectedCityId = current.getId();
                        // Continues the chain: the district and town levels reload as well, so one
                        // province change refreshes all lower spinners. The id is narrowed to int
                        // for the call.
                        loadDistricts((int) selectedCityId);
                    }
                }
            }
        });
    }

    /**
     * Same pattern one level down: fills the district spinner, selects the first district and
     * requests its towns.
     */
    private void loadDistricts(int cityId) {
        ApiClient.getApi().getDistricts(cityId).enqueue(new Callback<ResultDO<List<Province>>>() {
            @Override
            public void onFailure(Call<ResultDO<List<Province>>> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<ResultDO<List<Province>>> call, Response<ResultDO<List<Province>>> response) {
                if (response.body() == null) return;
                if (response.body().getCode() == 200) {
                    districts.clear();
                    districts.addAll(response.body().getResult());
                    districtNames.clear();
                    for (Province p : districts) {
                        districtNames.add(p.getName());
                    }
                    spinner3.attachDataSource(districtNames);
                    // Example: districts [A id 5, B id 9] set selectedDistrictId to 5 and request
                    // towns for 5; an empty list leaves the previous district id and the previous
                    // towns unchanged.
                    Province current = districts.isEmpty() ? null : districts.get(0);
                    if (current != null) {
                        selectedDistrictId = current.getId();
                        loadTowns((int) selectedDistrictId);
                    }

                }
            }
        });
    }

    /**
     * Root of the region chain, started once from initViews.
     */
    private void loadProvinces() {
        ApiClient.getApi().getProvinces().enqueue(new Callback<ResultDO<List<Province>>>() {
            @Override
            public void onFailure(Call<ResultDO<List<Province>>> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<ResultDO<List<Province>>> call, Response<ResultDO<List<Province>>> response) {
                if (response.body() == null) return;
                if (response.body().getCode() == 200) {
                    // The spinner1 listener indexes this list, so it is usable only after this
                    // response has arrived.
                    provinceList = response.body().getResult();
                    for (Province p : provinceList) {
                        provinceNames.add(p.getName());
                    }
                    spinner1.attachDataSource(provinceNames);
                    Province current = provinceList.isEmpty() ? null : provinceList.get(0);
                    if (current != null) {
                        selectedProvinceId = current.getId();
                        // Starts the city, district and town loads for the first province.
                        loadCities(current.getId());
                    }
                }
            }
        });
    }

    /**
     * Last level: picks the first town and stops. Towns come from the same getDistricts call as
     * districts, keyed by the district id.
     */
    private void loadTowns(int districtId) {
        ApiClient.getApi().getDistricts(districtId).enqueue(new Callback<ResultDO<List<Province>>>() {
            @Override
            public void onFailure(Call<ResultDO<List<Province>>> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<ResultDO<List<Province>>> call, Response<ResultDO<List<Province>>> response) {
                if (response.body() == null) return;
                if (response.body().getCode() == 200) {
                    towns.clear();
                    towns.addAll(response.body().getResult());
                    townNames.clear();
                    for (Province p : towns) {
                        townNames.add(p.getName());
                    }
                    spinner4.attachDataSource(townNames);
                    Province current = towns.isEmpty() ? null : towns.get(0);
                    if (current != null)
                        selectedTownId = current.getId();
                }
            }
        });
    }

    /**
     * Builds the two-row image source popup. A row with id 1 opens the gallery; the other row asks
     * for camera and storage permission under request code 1, and the flow continues in
     * onRequestPermissionsResult.
     */
    private void initPopup() {
        final PopBean photoItem = new PopBean();
        photoItem.setId(1);
        photoItem.setItemName("相册获取");

        PopBean cameraItem = new PopBean();
        cameraItem.setId(2);
        cameraItem.setItemName("相机拍照");

        popupItems.add(photoItem);
        popupItems.add(cameraItem);
        popupClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tag is read as the clicked row's index into popupItems.
                int pos = (int) v.getTag();
                PopBean popItem = (PopBean) popupItems.get(pos);

                switch (v.getId()) {
                    case R.id.root_view:
                        if (popItem.getId() == 1) {
                            openGallery();
                        } else {
                            String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                            // The camera opens only after the grant; request code 1 is the case
                            // handled in onRequestPermissionsResult.
                            ActivityCompat.requestPermissions(AddHitchReportActivity.this, permissions, 1);//动态申请相机权限

                        }
                        // Closes after either choice; the dismiss listener below restores the
                        // window alpha.
                        imagePopup.dismiss();
                        break;
                }
            }
        };
        ItemAdapter popupItemAdapter = new ItemAdapter(popupItems, this);
        popupItemAdapter.setOnItemClickListener(popupClickListener);
        imagePopup = new SelectPopupWindow(AddHitchReportActivity.this, popupItemAdapter, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Undoes the 0.4 dimming applied when the popup was shown, however the popup is closed.
        imagePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * Sets up the three-column image grid with its starting add tile, the picker popup and the
     * spinner listeners, then starts the province load.
     */
    private void initViews() {
        mTvToolbarTitle.setText("故障上报");

        imageAdapter = new ItemAdapter(imageList, context);
        gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(imageAdapter);
        initPopup();
        // The grid starts with one empty ItemImg as the add tile; uploadImage keeps a fresh one at
        // the end after every upload.
        ItemImg defaultImg = new ItemImg();
        imageList.add(defaultImg);
        pendingImages.add(defaultImg);
        imageAdapter.notifyDataSetChanged();

        imageAdapter.setOnItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.add_btn:
                        int position = (int) v.getTag();

                        // Only the last tile opens the picker: with two uploaded images the list
                        // has three entries and only position 2 reacts.
                        int lastIndexValue = imageList.size() - 1;
                        if (position == lastIndexValue) {
                            setWindowAlpha(0.4f);
                            imagePopup.showAtLocation(mTvToolbarTitle, Gravity.BOTTOM, 0, 0);
                        }
                        break;
                    case R.id.delete_img:
                        int pos = (int) v.getTag();
                        // The same index is removed from both lists because image tile i pairs
                        // with URL i.
                        imageList.remove(pos);
                        uploadedUrls.remove(pos);
                        imageAdapter.notifyDataSetChanged();

                        break;
                }
            }
        });
        // The load is async, so its response always arrives after the listeners below are
        // attached.
        loadProvinces();
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position maps straight into provinceList because provinceNames was built from it
                // in the same order.
                selectedProvinceId = provinceList.get(position).getId();
                loadCities(provinceList.get(position).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reloads districts and then towns for the chosen city. The order of these two
                // lines does not matter, since the id is passed as an argument.
                loadDistricts(cities.get(position).getId());
                selectedCityId = cities.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadTowns(districts.get(position).getId());
                selectedDistrictId = districts.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Last level: a town pick starts no further load.
                selectedTownId = towns.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * On API 24 and above the camera gets a FileProvider content uri with authority package name +
     * ".fileprovider", since file uris cannot be passed to other apps there; older versions get a
     * plain file uri. The camera writes the full image to that path.
     */
    private void openCamera(String imagePath) {
        File file = new File(imagePath);
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0及以上
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(cameraIntent, REQUEST_CODE_CAMERA);
    }

    /**
     * Sends the fields collected in onClick. On code 200 it posts RefreshHitchListEvent and closes; otherwise it
     * shows the server message and stays open.
     */
    private void submitReport() {

        // onClick checks only the first three ids, so selectedTownId can still be 0 here.
        ApiClient.getApi().reportException(memberName, selectedProvinceId, selectedCityId, selectedDistrictId, selectedTownId, imageUrls, faultDescription)
                .enqueue(new BaseResultCallback<ResultDto>(context, null) {
                    @Override
                    public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                        // The parsed result is not used here; code and message are read from the
                        // body directly.
                        ResponseUtils.parseResult(response.body(), "reportException");
                        if (response.body().getCode() == 200) {
                            ToastUtils.showCenterMessage(context, "提交成功");
                            EventBus.getDefault().post(new RefreshHitchListEvent());
                            // The refresh event is posted before finishing so that subscribers
                            // update the hitch list.
                            finish();
                        } else {
                            ToastUtils.showCenterToast(context, response.body().getMessage());
                        }
                    }
                });
    }

    /**
     * Shows a loading dialog and sends uploadBody. On code 200 it reads data.fileUrl, places a
     * tile holding currentBitmap before the add tile and appends the URL; otherwise it shows the
     * server message.
     */
    private void uploadImage() {
        DialogUtils.showLoadingDialog(this);
        ApiClient.getApi().uploadFileForImage(uploadBody).enqueue(new BaseResultCallback<ResultDto>(context, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject json = ResponseUtils.parseResult(response.body(), "uploadImg");
                if (response.body().getCode() == 200) {
                    String imageURL = json.getJSONObject("data").getString("fileUrl");
                    ItemImg currentImage = new ItemImg();
                    currentImage.setBitmap(currentBitmap);
                    // Size 1 means only the add tile exists. Example: [add] becomes [img1, add],
                    // and [img1, add] becomes [img1, img2, add]; both branches end with the add
                    // tile last.
                    if (imageList.size() == 1) {
                        imageList.clear();
                        imageList.add(currentImage);
                        imageList.add(new ItemImg());
                    } else {
                        imageList.remove(imageList.size() - 1);
                        imageList.add(currentImage);
                        imageList.add(new ItemImg());
                    }
                    imageAdapter.notifyDataSetChanged();
                    // Appended in the same order as its tile, which keeps the index pairing with
                    // imageList.
                    uploadedUrls.add(imageURL);
                } else {
                    ToastUtils.showCenterToast(context, response.body().getMessage());
                }
                // The dialog is dismissed for both codes once onSuccess runs.
                DialogUtils.dismissLoadingDialog();
            }
        });
    }

    /**
     * Camera path: stores the bitmap in the static field for uploadImage's callback, re-saves it
     * through ImageFileUtil.saveBitmap and uploads the saved file.
     */
    private void prepareUpload(Bitmap currentBitmap) {
        AddHitchReportActivity.currentBitmap = currentBitmap;
        String newStateImagePath = ImageFileUtil.saveBitmap(currentBitmap,80);
        MultipartBody.Builder multi_builder = new MultipartBody.Builder();
        multi_builder.setType(MultipartBody.FORM);
        File newImage = new File(newStateImagePath);
        // The form part is named imgFile, uses the saved file's full path as its filename and is
        // declared as image/png.
        multi_builder.addFormDataPart("imgFile", newStateImagePath, RequestBody.create(MediaType.parse("image/png"),newImage));
        uploadBody = multi_builder.build();
        uploadImage();
    }

    /**
     * Dims the window to 0.4 while the picker popup is shown and restores it to 1 on dismiss.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        this.getWindow().setAttributes(layoutParams);
    }

    /**
     * Picks from external image storage; the result is handled under REQUEST_CODE_GALLERY.
     */
    public void openGallery() {
        Intent innerIntent = new Intent(Intent.ACTION_PICK, null);
        innerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(innerIntent, REQUEST_CODE_GALLERY);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_hitch_report;
    }

    @Override
    protected void initView() {

        initViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are cancelled or fail are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CAMERA:// 照相获取图片
                    // Decodes the photo from imagePath at full size (inSampleSize 1) and uploads
                    // it without cropping.
                    File file = new File(imagePath);
                    cameraImageUri = Uri.fromFile(new File(ImageFileUtil.createImagePath()));
                    BitmapFactory.Options option = new BitmapFactory.Options();
                    option.inSampleSize = 1;
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath, option);
                    prepareUpload(bitmap);
                    break;
                case REQUEST_CODE_GALLERY:// 从图库获取图片
                    if (data != null) {
                        Uri selectedUri = data.getData();
                        // Asks the content resolver for the DATA column, which holds the image's
                        // file path when the provider supplies one.
                        Cursor cursor = managedQuery(selectedUri,
                                new String[]{MediaStore.Images.Media.DATA},
                                null,
                                null,
                                null);
                        int columnIndex = cursor
                                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        imagePath = cursor.getString(columnIndex);
                        // A picker that gives no file path (no DATA value) is read through the
                        // uri into a file of our own.
                        if (imagePath == null) imagePath = ImageFileUtil.copyToFile(this, selectedUri);
                        File imageFile = new File(imagePath);
                        File cropFile = new File(ImageFileUtil.createImagePath());
                        cameraImageUri = Uri.fromFile(cropFile);
                        // The crop writes to cropFile and returns under REQUEST_CODE_CROP, where
                        // cameraImageUri still points at that file.
                        ImageFileUtil.cropImage(this, imageFile, cropFile, REQUEST_CODE_CROP);

                    }
                    break;
                case REQUEST_CODE_CROP:
                    if (data != null) {
                        //用于拿到file
                        if (cameraImageUri != null) {
                            // Decodes the crop output and builds the same multipart body as
                            // prepareUpload before uploading.
                            currentBitmap = BitmapUtil.decodeUri(cameraImageUri);
                            String newStateImagePath = ImageFileUtil.saveBitmap(currentBitmap,80);
                            MultipartBody.Builder multi_builder = new MultipartBody.Builder();
                            multi_builder.setType(MultipartBody.FORM);
                            File newImage = new File(newStateImagePath);
                            multi_builder.addFormDataPart("imgFile", newStateImagePath, RequestBody.create(MediaType.parse("image/png"), newImage));
                            uploadBody = multi_builder.build();
                            uploadImage();
                        }
                    } else {
                        // Reached when the crop returns OK but without data.
                        ToastUtils.showCenterMessage(context,"选择图片发生错误，图片可能已经移位或删除");
                    }
                    break;
            }
        }
    }

    @OnClick({R.id.commit_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit_btn:
                memberName = etMemberName.getText().toString().trim();
                faultDescription = etContent.getText().toString().trim();
                if (TextUtils.isEmpty(memberName)) {
                    ToastUtils.showCenterMessage(context, "请输入商户名称");
                    return;
                }
                if (TextUtils.isEmpty(faultDescription)) {
                    ToastUtils.showCenterMessage(context, "请输入故障描述");
                    return;
                }
                // Zero means a level was never selected; the town level is not checked.
                if (selectedProvinceId == 0 || selectedCityId == 0 || selectedDistrictId == 0) {
                    ToastUtils.showCenterMessage(context, "请选择省市区");
                    return;
                }
                int size = uploadedUrls.size();
                if (size == 0) {
                    ToastUtils.showCenterMessage(context, "请上传图片");
                    return;
                }
                // Example: ["u1", "u2", "u3"] becomes "u1,u2,u3"; a single URL gets no comma.
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < size; i++) {
                    if (i != size - 1) {
                        stringBuffer.append(uploadedUrls.get(i)).append(",");
                    } else {
                        stringBuffer.append(uploadedUrls.get(i));
                    }
                }
                imageUrls = stringBuffer.toString();
                submitReport();
                break;
        }
    }

    /**
     * Request code 1 comes from the camera choice in initPopup. Any denied permission stops with a
     * toast, all granted opens the camera, and an empty result array shows a generic error.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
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
                    // A new path for each shot, kept in imagePath so the camera result decodes the
                    // same file.
                    imagePath = ImageFileUtil.createImagePath();
                    openCamera(imagePath);
                } else {
                    ToastUtils.showCenterMessage(this, "发生未知错误");
                }
                break;
        }
    }
}
