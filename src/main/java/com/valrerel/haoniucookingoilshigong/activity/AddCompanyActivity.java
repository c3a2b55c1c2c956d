/*
 * Collects a merchant's name, contact, phone, address and four photos, then sends them all in one
 * network call. The four address spinners fill through chained lookups: each chosen entry, or the
 * first entry of a newly loaded list, triggers loading of the next level. Tapping a photo slot
 * records the slot and asks for camera and storage permission. Once both are granted, a popup
 * offers album or camera; the chosen image is decoded, saved to a file and uploaded, and the
 * returned fileUrl is stored for that slot. The add button checks every field before submitting,
 * guarded by the shared LoadingState.loading flag, and on a 200 reply it posts a refresh event and
 * closes.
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
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;

import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.adapter.ItemAdapter;
import com.valrerel.haoniucookingoilshigong.base.BaseActivity;
import com.bumptech.glide.Glide;
import com.valrerel.haoniucookingoilshigong.event.RefreshCompanyEvent;
import com.valrerel.haoniucookingoilshigong.api.ApiClient;
import com.valrerel.haoniucookingoilshigong.api.BaseResultCallback;
import com.valrerel.haoniucookingoilshigong.util.BitmapUtil;
import com.valrerel.haoniucookingoilshigong.util.ToastUtils;
import com.valrerel.haoniucookingoilshigong.util.DialogUtils;
import com.valrerel.haoniucookingoilshigong.util.ImageFileUtil;
import com.valrerel.haoniucookingoilshigong.util.LoadingState;
import com.valrerel.haoniucookingoilshigong.util.ValidatorUtil;
import com.valrerel.haoniucookingoilshigong.util.ResponseUtils;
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

/**
 * Form for adding a merchant. The address comes from four chained spinners (province, city,
 * district, town), and four photos must each be uploaded before the form is sent. Each upload
 * keeps only the returned URL, which is then passed to addMemberLatestEdition.
 */
public class AddCompanyActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.company_name)
    ClearEditText companyName;
    @BindView(R.id.name)
    ClearEditText name;
    @BindView(R.id.company_phone)
    ClearEditText companyPhone;
    @BindView(R.id.spinner1)
    NiceSpinner spinner1;
    @BindView(R.id.spinner2)
    NiceSpinner spinner2;
    @BindView(R.id.spinner3)
    NiceSpinner spinner3;
    @BindView(R.id.spinner4)
    NiceSpinner spinner4;
    @BindView(R.id.detail_address)
    ClearEditText detailAddress;
    @BindView(R.id.businesslicense_img)
    ImageView businesslicenseImg;
    @BindView(R.id.spinner_jingying)
    NiceSpinner spinnerJingying;
    @BindView(R.id.healthpermit_img)
    ImageView healthpermitImg;
    @BindView(R.id.business_shop_img)
    ImageView businessShopImg;
    @BindView(R.id.device_install_img)
    ImageView deviceInstallImg;
    @BindView(R.id.add_btn)
    TextView addBtn;
    /**
     * Display names for spinner1, built in the same order as provinceList, so a spinner position
     * picks the same entry in both lists.
     */
    private List<String> provinceNames = new ArrayList<>();
    private List<String> cityNames = new ArrayList<>();
    /**
     * cityList and cityNames are cleared and refilled together on each reload, so position i in
     * spinner2 always maps to cityList.get(i).
     */
    private List<Province> cityList = new ArrayList<>();
    private List<String> districtNames = new ArrayList<>();
    /**
     * Kept in step with districtNames for spinner3 in the same way as the city lists.
     */
    private List<Province> districtList = new ArrayList<>();
    /**
     * Kept in step with townNames for spinner4; the town level is the last one and triggers no
     * further loading.
     */
    private List<Province> townList = new ArrayList<>();
    private List<String> townNames = new ArrayList<>();
    /**
     * Null until loadProvinces gets a 200 reply, because it is assigned the returned list rather
     * than filled; the spinner1 listener indexes it directly.
     */
    private List<Province> provinceList;
    /**
     * The ids start at 0, and the add button treats 0 as "not chosen", refusing to submit unless
     * all four are non-zero.
     */
    private long provinceId;
    private long cityId;
    private long districtId;
    private long townId;
    /**
     * The request codes let onActivityResult tell camera, album and crop results apart.
     */
    public static final int CAMERA_REQUEST_CODE = 100;
    public static final int ALBUM_REQUEST_CODE = 101;
    /**
     * The file the camera writes to, or the path of the picked album image; onActivityResult
     * decodes from it.
     */
    private String imagePath;
    public static final int CROP_REQUEST_CODE = 102;
    /**
     * Set to a fresh file path on each camera or album result; the crop branch decodes its bitmap
     * from this uri.
     */
    private Uri imageUri;
    private Intent pendingIntent;
    private SelectPopupWindow selectPopup;
    /**
     * The multipart form built by handleSelectedBitmap or the crop branch and read by uploadImage;
     * each new image replaces it.
     */
    private MultipartBody uploadBody;
    // Which picture is being picked: 1 licence, 2 health permit, 3 shop front, 4 device installation
    private int pendingImageType;
    /**
     * The last decoded bitmap, which Glide shows in the slot's ImageView once the upload succeeds;
     * being static, it is shared by every instance of this activity.
     */
    private static Bitmap lastBitmap = null;
    /**
     * The names are captured alongside the ids and sent as text in submitCompany.
     */
    private String provinceName;
    private String cityName;
    private String districtName;
    private String townName;
    /**
     * Trimmed copies of the text fields, taken when the add button is pressed and read by
     * submitCompany.
     */
    private String companyNameText;
    private String contactName;
    private String phoneNumber;
    private String detailAddressText;

    @Override
    protected void initView() {
        setupViews();
    }

    /**
     * The popup is built first so the permission callback can show it. loadProvinces runs last,
     * after every listener is attached.
     */
    private void setupViews() {
        mTvToolbarTitle.setText("商户添加");
        initPopupMenu();
        // These are the two business-type options; the selected position is stored in
        // businessTypeIndex.
        List<String> businessTypeNames = new ArrayList<>();
        businessTypeNames.add("经营");
        businessTypeNames.add("非经营");
        spinnerJingying.attachDataSource(businessTypeNames);
        spinnerJingying.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Index into the two-entry list above: 0 for the first option, 1 for the second.
                // It is sent as-is as the last argument of addMemberLatestEdition.
                businessTypeIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Picking a province stores its id and name and loads its cities, which in turn cascades
        // down to districts and towns.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes provinceList directly, which works because provinceNames
                // was built from that list in the same order.
                provinceId = provinceList.get(position).getId();
                provinceName = provinceList.get(position).getName();
                loadCities(provinceList.get(position).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the chosen city and reloads districts; the districts then pick their
                // first entry and reload towns.
                cityId = cityList.get(position).getId();
                cityName = cityList.get(position).getName();
                loadDistricts((int) cityId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                districtId = districtList.get(position).getId();
                districtName = districtList.get(position).getName();
                loadTowns((int) districtId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Towns are the last level, so only the id and name are recorded here.
                townId = townList.get(position).getId();
                townName = townList.get(position).getName();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The inputs are trimmed, so a field holding only spaces becomes "" and fails the
                // empty check below.
                companyNameText = companyName.getText().toString().trim();
                contactName = name.getText().toString().trim();
                phoneNumber = companyPhone.getText().toString().trim();
                detailAddressText = detailAddress.getText().toString().trim();
                // The checks run in a fixed order and return at the first failure, so one press
                // shows at most one toast.
                if (companyNameText.equals("")) {
                    ToastUtils.showCenterMessage(context, "请输入商户名");
                    return;
                }

                if (!ValidatorUtil.isValidName(companyNameText)) {
                    ToastUtils.showCenterMessage(context, "请输入有效的商户名");
                    return;
                }

                if (contactName.equals("")) {
                    ToastUtils.showCenterMessage(context, "请输入联系人");
                    return;
                }
                if (!ValidatorUtil.isValidName(contactName)) {
                    ToastUtils.showCenterMessage(context, "请输入有效的联系人名称");
                    return;
                }

                if (phoneNumber.equals("")) {
                    ToastUtils.showCenterMessage(context, "请输入手机号");
                    return;
                }

                if (!ValidatorUtil.isPhoneNumber(phoneNumber)) {
                    ToastUtils.showCenterMessage(context, "输入手机号有误");
                    return;
                }

                if (detailAddressText.equals("")) {
                    ToastUtils.showCenterMessage(context, "请输入详细地址");
                    return;
                }
                // The address is checked before the photos. For example, if the first province's
                // city list loads empty and no city was ever chosen, cityId stays 0 and this shows
                // the address toast.
                if (provinceId != 0 && cityId != 0 && districtId != 0 && townId != 0) {
                    // Each URL starts as "" and is only set by a successful upload, so "" means
                    // that photo has not been uploaded yet.
                    if (businessLicenseUrl.equals("")) {
                        ToastUtils.showCenterMessage(context, "请上传营业执照");
                        return;
                    }
                    if (healthPermitUrl.equals("")) {
                        ToastUtils.showCenterMessage(context, "请上传卫生许可证");
                        return;
                    }
                    if (businessShopUrl.equals("")) {
                        ToastUtils.showCenterMessage(context, "请上传商户门头照片");
                        return;
                    }
                    if (deviceInstallUrl.equals("")) {
                        ToastUtils.showCenterMessage(context, "请上传安装图片");
                        return;
                    }
                    // LoadingState.loading is shared state: while it is true, further taps do
                    // nothing. It is cleared in submitCompany's onSuccess.
                    if (!LoadingState.loading) {
                        LoadingState.loading = true;
                        submitCompany();
                    }
                } else {
                    ToastUtils.showCenterMessage(context, "请选择地址");
                }
            }
        });
        // Each photo slot records its number in pendingImageType and then asks for both
        // permissions under request code 1. The picker popup opens only from
        // onRequestPermissionsResult.
        businesslicenseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingImageType = 1;
                ActivityCompat.requestPermissions(AddCompanyActivity.this, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 1);
            }
        });
        healthpermitImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingImageType = 2;
                ActivityCompat.requestPermissions(AddCompanyActivity.this, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 1);
            }
        });
        businessShopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingImageType = 3;
                ActivityCompat.requestPermissions(AddCompanyActivity.this, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 1);
            }
        });
        deviceInstallImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingImageType = 4;
                ActivityCompat.requestPermissions(AddCompanyActivity.this, new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 1);
            }
        });
        loadProvinces();
    }

    /**
     * Called only from the add button, after all checks pass and LoadingState.loading has been set
     * to true.
     */
    private void submitCompany() {
        // The arguments are positional and several share a type, so their order must match
        // addMemberLatestEdition exactly.
        ApiClient.getApi().addMemberLatestEdition(contactName, companyNameText, phoneNumber, detailAddressText,
                provinceName, cityName, districtName, provinceId, cityId, districtId, townName, townId, businessShopUrl, businessLicenseUrl, healthPermitUrl, deviceInstallUrl, businessTypeIndex)
                .enqueue(new BaseResultCallback<ResultDto>(context, null) {
                    @Override
                    public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                        // The parsed JSON is not used here; the result code is read directly from
                        // the body on the next line.
                        ResponseUtils.parseResult(response.body(), "addBusiness");
                        int code = response.body().getCode();
                        // Only code 200 counts as success. RefreshCompanyEvent is posted before
                        // finish() so subscribers can refresh while this screen closes.
                        if (code == 200) {
                            ToastUtils.showCenterMessage(AddCompanyActivity.this.context, "添加成功");
                            EventBus.getDefault().post(new RefreshCompanyEvent());
                            AddCompanyActivity.this.finish();
                        } else {
                            ToastUtils.showCenterToast(AddCompanyActivity.this.context, response.body().getMessage());
                        }
                        // The flag is reset on both branches of the code check, so the form can be
                        // submitted again after an error message.
                        LoadingState.loading = false;
                    }
                });
    }

    /**
     * These start as "" rather than null, so the equals("") checks in the add button work before
     * any upload.
     */
    private String businessLicenseUrl = "";
    private String healthPermitUrl = "";
    private String businessShopUrl = "";
    private String deviceInstallUrl = "";

    /**
     * Replaces the city list, attaches it to spinner2, takes the first city as the selection and
     * chains loadDistricts. A null body, a non-200 code or a network failure leaves the current
     * cities and ids untouched, without any message.
     */
    private void loadCities(long id) {
        ApiClient.getApi().getCities(id).enqueue(new Callback<ResultDO<List<Province>>>() {

            @Override
            public void onResponse(Call<ResultDO<List<Province>>> call, Response<ResultDO<List<Province>>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    cityList.clear();
                    cityList.addAll(response.body().getResult());
                    cityNames.clear();
                    for (Province province : cityList) {
                        cityNames.add(province.getName());
                    }
                    spinner2.attachDataSource(cityNames);
                    // Taking the first entry keeps cityId and cityName matched to the new list,
                    // not to a city from the previous province. An empty list leaves them
                    // unchanged and stops the chain.
                    Province province = cityList.isEmpty() ? null : cityList.get(0);
                    if (province != null) {
                        cityId = province.getId();
                        cityName = province.getName();
                        loadDistricts((int) cityId);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultDO<List<Province>>> call, Throwable t) {

            }
        });
    }

    /**
     * Mirrors loadCities one level down: it refills districtList and districtNames, attaches them
     * to spinner3, selects the first district and chains loadTowns.
     */
    private void loadDistricts(int cityId) {
        ApiClient.getApi().getDistricts(cityId).enqueue(new Callback<ResultDO<List<Province>>>() {

            @Override
            public void onResponse(Call<ResultDO<List<Province>>> call, Response<ResultDO<List<Province>>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    districtList.clear();
                    districtList.addAll(response.body().getResult());
                    districtNames.clear();
                    for (Province district : districtList) {
                        districtNames.add(district.getName());
                    }
                    spinner3.attachDataSource(districtNames);
                    Province province = districtList.isEmpty() ? null : districtList.get(0);
                    if (province != null) {
                        districtId = province.getId();
                        districtName = province.getName();
                        loadTowns((int) districtId);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultDO<List<Province>>> call, Throwable t) {

            }
        });
    }

    /**
     * Runs once from setupViews. It appends each returned name to provinceNames, selects the first
     * province and starts the city chain.
     */
    private void loadProvinces() {
        ApiClient.getApi().getProvinces().enqueue(new Callback<ResultDO<List<Province>>>() {
            @Override
            public void onResponse(Call<ResultDO<List<Province>>> call, Response<ResultDO<List<Province>>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    provinceList = response.body().getResult();
                    for (Province province : provinceList) {
                        provinceNames.add(province.getName());
                    }
                    spinner1.attachDataSource(provinceNames);
                    Province province = provinceList.isEmpty() ? null : provinceList.get(0);
                    if (province != null) {
                        provinceId = province.getId();
                        provinceName = province.getName();
                        loadCities(province.getId());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultDO<List<Province>>> call, Throwable t) {

            }
        });
    }


    /**
     * Fills the last level: it requests the list through getDistricts, passing the district id,
     * then refills the town lists and selects the first town, with no further chaining.
     */
    private void loadTowns(int districtId) {
        ApiClient.getApi().getDistricts(districtId).enqueue(new Callback<ResultDO<List<Province>>>() {
            @Override
            public void onResponse(Call<ResultDO<List<Province>>> call, Response<ResultDO<List<Province>>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    townList.clear();
                    townList.addAll(response.body().getResult());
                    townNames.clear();
                    for (Province town : townList) {
                        townNames.add(town.getName());
                    }
                    spinner4.attachDataSource(townNames);
                    Province province = townList.isEmpty() ? null : townList.get(0);
                    if (province != null) {
                        townId = province.getId();
                        townName = province.getName();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultDO<List<Province>>> call, Throwable t) {

            }
        });
    }

    private void takePhoto(String path) {
        File photoFile = new File(path);
        Uri takePhotoUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            takePhotoUri = FileProvider.getUriForFile(this,
                    getPackageName() + ".fileprovider", photoFile);
        } else {
            takePhotoUri = Uri.fromFile(photoFile);
        }
        Intent takeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takeIntent.putExtra(MediaStore.EXTRA_OUTPUT, takePhotoUri);
        startActivityForResult(takeIntent, CAMERA_REQUEST_CODE);
    }

    /**
     * Holds two entries: id 1 opens the album and id 2 the camera. The click listener finds the
     * entry by reading the view's tag as an index into this list.
     */
    private List<Visitable> popItems = new ArrayList<>();

    private void initPopupMenu() {
        PopBean albumItem = new PopBean();
        albumItem.setId(1);
        albumItem.setItemName("相册获取");
        PopBean cameraItem = new PopBean();
        cameraItem.setId(2);
        cameraItem.setItemName("相机拍照");
        popItems.add(albumItem);
        popItems.add(cameraItem);
        popItemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only clicks whose view id is root_view act; any other view id leaves the popup
                // open.
                int index = (int) v.getTag();
                PopBean bean = (PopBean) popItems.get(index);
                if (v.getId() == R.id.root_view) {
                    if (bean.getId() == 1) {
                        pickFromAlbum();
                    } else {
                        // Each camera shot gets a new path, kept in imagePath so that
                        // onActivityResult decodes the same file the camera wrote.
                        imagePath = ImageFileUtil.createImagePath();
                        takePhoto(imagePath);
                    }
                    // Dismissing triggers the OnDismissListener below, which restores the window
                    // alpha to 1.
                    selectPopup.dismiss();
                }
            }
        };
        ItemAdapter adapter = new ItemAdapter(popItems, this);
        adapter.setOnItemClickListener(popItemClickListener);
        // The popup spans the full width and wraps its height; it is shown at the bottom of the
        // screen in onRequestPermissionsResult.
        selectPopup = new SelectPopupWindow(this, adapter, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        selectPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    private int businessTypeIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_company;
    }

    private View.OnClickListener popItemClickListener;

    /**
     * Dims or restores the whole window: it is set to 0.4 while the popup is shown and back to 1
     * when the popup is dismissed.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    /**
     * The picked image's uri comes back in onActivityResult under ALBUM_REQUEST_CODE.
     */
    public void pickFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, ALBUM_REQUEST_CODE);
    }

    /**
     * Any result other than RESULT_OK, such as the user cancelling, is ignored, so the slot keeps
     * its earlier image and URL.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_REQUEST_CODE: {
                    // Decodes the file the camera wrote at imagePath. An inSampleSize of 1 means
                    // full resolution, with no downscaling.
                    File f = new File(imagePath);
                    imageUri = Uri.fromFile(new File(ImageFileUtil.createImagePath()));
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    handleSelectedBitmap(BitmapFactory.decodeFile(imagePath, options));
                    break;
                }
                case ALBUM_REQUEST_CODE:
                    if (data != null) {
                        Uri uri = data.getData();
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // managedQuery ties the cursor to the activity's lifecycle. The DATA
                        // column gives the image's file path when the provider has one.
                        Cursor cursor = managedQuery(uri, proj, null, null, null);
                        int column_index = cursor.getColumnIndexOrThrow(
                                MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        imagePath = cursor.getString(column_index);
                        // A picker that gives no file path (no DATA value) is read through the
                        // uri into a file of our own.
                        if (imagePath == null) imagePath = ImageFileUtil.copyToFile(this, uri);
                        File tempFile = new File(imagePath);
                        imageUri = Uri.fromFile(new File(ImageFileUtil.createImagePath()));
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 1;
                        handleSelectedBitmap(BitmapFactory.decodeFile(imagePath, options));
                    }
                    break;
                // Decodes from imageUri instead of imagePath, then builds the same multipart form
                // as handleSelectedBitmap and uploads it.
                case CROP_REQUEST_CODE:
                    if (data != null) {
                        if (imageUri != null) {
                            lastBitmap = BitmapUtil.decodeUri(imageUri);
                            String filePath = ImageFileUtil.saveBitmap(lastBitmap, 80);
                            MultipartBody.Builder builder = new MultipartBody.Builder()
                                    .setType(MultipartBody.FORM);
                            RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), new File(filePath));
                            builder.addFormDataPart("imgFile", filePath, requestBody);
                            uploadBody = builder.build();
                            uploadImage();
                        }
                    } else {
                        ToastUtils.showCenterMessage(context, "选择图片发生错误，图片可能已经移位或删除");
                    }
                    break;
            }
        }
    }

    /**
     * Shows a loading dialog and posts uploadBody. On a 200 reply it reads data.fileUrl and stores
     * it in the slot named by pendingImageType as it stands when the reply arrives; any other code
     * shows the server's message.
     */
    private void uploadImage() {
        DialogUtils.showLoadingDialog(this);
        ApiClient.getApi().uploadFileForImage(uploadBody).enqueue(new BaseResultCallback<ResultDto>(context, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject jsonObject = ResponseUtils.parseResult(response.body(), "uploadImg");
                int code = response.body().getCode();
                if (code == 200) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (pendingImageType == 1) {
                        businessLicenseUrl = data.getString("fileUrl");
                        // The preview appears only after the upload succeeds, so every image shown
                        // in a slot has a URL behind it.
                        Glide.with(AddCompanyActivity.this).load(lastBitmap).into(businesslicenseImg);
                    }
                    if (pendingImageType == 2) {
                        healthPermitUrl = data.getString("fileUrl");
                        Glide.with(AddCompanyActivity.this).load(lastBitmap).into(healthpermitImg);
                    }
                    if (pendingImageType == 3) {
                        businessShopUrl = data.getString("fileUrl");
                        Glide.with(AddCompanyActivity.this).load(lastBitmap).into(businessShopImg);
                    }
                    if (pendingImageType == 4) {
                        deviceInstallUrl = data.getString("fileUrl");
                        Glide.with(AddCompanyActivity.this).load(lastBitmap).into(deviceInstallImg);
                    }
                } else {
                    ToastUtils.showCenterToast(AddCompanyActivity.this.context, response.body().getMessage());
                }
            }
        });
    }

    /**
     * Saves the bitmap through ImageFileUtil.saveBitmap with 80 as its second argument. It sends
     * the file as the form part "imgFile", typed image/png and named by its full path, then
     * uploads it at once.
     */
    private void handleSelectedBitmap(Bitmap bitmap) {
        lastBitmap = bitmap;
        String filePath = ImageFileUtil.saveBitmap(bitmap, 80);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), new File(filePath));
        builder.addFormDataPart("imgFile", filePath, requestBody);
        uploadBody = builder.build();
        uploadImage();
    }

    /**
     * Request code 1 comes from every photo slot. If either permission is denied, a toast is shown
     * and no popup appears. An empty grantResults, as when the request is interrupted, shows a
     * generic error instead.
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
                    // The window is dimmed before the popup opens, and the popup's dismiss
                    // listener undoes this.
                    setWindowAlpha(0.4f);
                    selectPopup.showAtLocation(mTvToolbarTitle, Gravity.BOTTOM, 0, 0);
                } else {
                    ToastUtils.showCenterMessage(this, "发生未知错误");
                }
                break;
        }
    }

}
