/*
 * Builds the form that registers a kitchen exhaust-purification device: company, cuisine, power
 * source, region, map location, equipment specifications, two required photos and up to nine extra
 * photos. Four spinners load the region hierarchy in a cascade: each level's first entry is
 * selected automatically and triggers loading of the next level. Every photo follows the same
 * path: pendingImageType is set, camera and storage permissions are requested, a popup offers
 * album or camera, the result is decoded and saved, and the file is uploaded as multipart. The
 * returned fileUrl is then routed to the front photo, the scene photo or the grid, depending on
 * pendingImageType. The submit handler copies the text fields into the String fields, validates
 * them in order, and sends everything through addDevice, with LoadingState.loading blocking a
 * second concurrent submission.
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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.bumptech.glide.Glide;
import com.valrerel.haoniucookingoilshigong.event.RefreshNumEvent;
import com.valrerel.haoniucookingoilshigong.model.ItemImg;
import com.valrerel.haoniucookingoilshigong.model.PopBean;
import com.valrerel.haoniucookingoilshigong.model.Province;
import com.valrerel.haoniucookingoilshigong.model.ResultDO;
import com.valrerel.haoniucookingoilshigong.model.ResultDto;
import com.valrerel.haoniucookingoilshigong.model.Visitable;
import com.valrerel.haoniucookingoilshigong.util.AppUtils;
import com.valrerel.haoniucookingoilshigong.util.BitmapUtil;
import com.valrerel.haoniucookingoilshigong.util.DialogUtils;
import com.valrerel.haoniucookingoilshigong.util.ImageFileUtil;
import com.valrerel.haoniucookingoilshigong.util.LoadingState;
import com.valrerel.haoniucookingoilshigong.util.ResponseUtils;
import com.valrerel.haoniucookingoilshigong.util.ToastUtils;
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

public class AddDeviceActivity extends BaseActivity {

    private String deviceNameText;
    private String deviceModelText;
    private String washCycleText;
    private String detailAddressText;
    private String deviceCodeText;

    /**
     * Region ids hold 0 until a spinner load or the company result sets them; submission rejects 0
     * for province, city and district, but not for town.
     */
    private long provinceId;
    private long cityId;
    private long districtId;
    private long townId;


    @BindView(R.id.device_name)
    ClearEditText deviceName;

    @BindView(R.id.device_model)
    ClearEditText deviceModel;

    @BindView(R.id.wash_cycle)
    ClearEditText washCycle;

    @BindView(R.id.detail_address)
    ClearEditText detailAddress;

    @BindView(R.id.device_code)
    ClearEditText deviceCode;

    @BindView(R.id.chufang_area)
    ClearEditText chufang_area;

    @BindView(R.id.chufang_work_time)
    ClearEditText chufang_work_time;

    @BindView(R.id.spinner1)
    NiceSpinner spinner1;

    @BindView(R.id.et_content)
    ClearEditText etContent;

    @BindView(R.id.spinner2)
    NiceSpinner spinner2;

    @BindView(R.id.spinner3)
    NiceSpinner spinner3;

    @BindView(R.id.spinner4)
    NiceSpinner spinner4;

    @BindView(R.id.selected_address)
    TextView selectedAddress;

    @BindView(R.id.company_name)
    TextView companyName;

    @BindView(R.id.scene_img)
    ImageView sceneImg;

    @BindView(R.id.front_img)
    ImageView frontImg;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Set only by the map screen's result; while either is null, submission stops with a prompt to
     * pick the install address.
     */
    private String latitude;
    private String longitude;

    /**
     * Lists are index-aligned with their name lists, so a spinner position picks the matching
     * Province in the list beside it.
     */
    private List<Province> provinces;
    private List<String> provinceNames = new ArrayList<>();
    private List<String> cityNames = new ArrayList<>();
    private List<String> districtNames = new ArrayList<>();
    private List<String> townNames = new ArrayList<>();
    private List<Province> cities = new ArrayList<>();
    private List<Province> districts = new ArrayList<>();
    private List<Province> towns = new ArrayList<>();

    /**
     * Tells uploadImage where the returned URL goes: 1 is the front photo, 2 the scene photo, 3 a
     * new grid cell. It must be set before the permission request, because the upload finishes
     * several callbacks later.
     */
    private int pendingImageType;

    private Intent launchIntent;
    private GridLayoutManager gridLayoutManager;
    private List<Visitable> popItems = new ArrayList<>();
    /**
     * Uploaded photos followed by one empty ItemImg that acts as the add button; the list never
     * holds more than nine entries, and at nine uploaded photos the placeholder is dropped.
     */
    private List<Visitable> photoItems = new ArrayList<>();
    private ItemAdapter photoAdapter;
    /**
     * Output path for the camera shot; the gallery branch also overwrites it with the picked
     * file's path.
     */
    private String imagePath;

    List<String> imageUrlList = new ArrayList<>();
    /**
     * Comma-joined URLs of the grid photos, rebuilt on each submit; an empty string means no extra
     * photos.
     */
    private String imageUrlsText = "";
    private String remark = "";

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;

    @BindView(R.id.tv_food_type)
    TextView tvFoodType;

    @BindView(R.id.tv_power_type)
    TextView tvPowerType;

    private String purifierBrand;
    private String purifierModel;
    private String purifierEfficiency;
    private String purifierWind;
    private String purifierPower;

    private String fanBrand;
    private String fanModel;
    private String fanWind;
    private String fanPower;

    private String hoodWidth;
    private String hoodLength;
    private String burnerCount;
    private String kitchenArea;
    private String kitchenWorkTime;

    /**
     * Both stay empty until their upload succeeds; submission refuses to proceed while either is
     * empty.
     */
    private String frontImageUrl = "";
    private String sceneImageUrl = "";

    /**
     * Filled from the selection screens' results; 0 means nothing has been chosen yet, and the
     * submit checks treat it that way.
     */
    private long companyId;
    private long cookStyleId;
    private int powerStyleId;

    private View.OnClickListener itemClickListener;
    /**
     * Built by prepareUpload or the crop branch and read by uploadImage, so it must be assigned
     * before uploadImage runs.
     */
    private MultipartBody imageUploadBody;
    /**
     * Static, so it is shared by every instance of this screen; it holds the last decoded photo,
     * which uploadImage shows or stores once the server accepts it.
     */
    private static Bitmap photoBitmap;
    private SelectPopupWindow photoPopup;
    /**
     * Image request codes start at 100 so they cannot collide with codes 1 to 4, which
     * onActivityResult uses for the selection screens.
     */
    public static final int REQUEST_CAPTURE_IMAGE = 100;
    public static final int REQUEST_PICK_IMAGE = 101;
    public static final int REQUEST_CROP_IMAGE = 102;
    /**
     * Read only by the crop branch, which decodes the bitmap from this URI.
     */
    private Uri cameraUri;
    private String fixedCode;

    @BindView(R.id.jinghuaqi_brand)
    ClearEditText jinghuaqi_brand;

    @BindView(R.id.jinghuaqi_model)
    ClearEditText jinghuaqi_model;

    @BindView(R.id.jinghuaqi_efficiency)
    ClearEditText jinghuaqi_efficiency;

    @BindView(R.id.jinghuaqi_wind)
    ClearEditText jinghuaqi_wind;

    @BindView(R.id.jinghuaqi_power)
    ClearEditText jinghuaqi_power;

    @BindView(R.id.fengji_brand)
    ClearEditText fengji_brand;

    @BindView(R.id.fengji_model)
    ClearEditText fengji_model;

    @BindView(R.id.fengji_wind)
    ClearEditText fengji_wind;

    @BindView(R.id.fengji_power)
    ClearEditText fengji_power;

    @BindView(R.id.jiyanzhao_width)
    ClearEditText jiyanzhao_width;

    @BindView(R.id.jiyanzhao_length)
    ClearEditText jiyanzhao_length;

    @BindView(R.id.zaoyan_num)
    ClearEditText zaoyan_num;


    /**
     * Sends every collected field in one request; it is called only from the submit handler, after
     * validation has filled the String fields.
     */
    private void addDevice() {


        ApiClient.getApi().addDeviceLatestEdition(deviceNameText
                , cookStyleId
                , deviceCodeText
                , Integer.valueOf(washCycleText)
                , fixedCode
                , detailAddressText
                , provinceId
                , cityId
                , districtId
                , townId
                , companyId
                , purifierBrand
                , purifierModel
                , purifierEfficiency
                , purifierWind
                , purifierPower
                , fanBrand
                , fanModel
                , fanWind
                , fanPower
                , hoodWidth
                , hoodLength
                , burnerCount
                , kitchenArea
                , kitchenWorkTime
                , latitude
                , longitude
                , frontImageUrl
                , sceneImageUrl
                , powerStyleId
                , imageUrlsText
                , remark
        ).enqueue(new BaseResultCallback<ResultDto>(context, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                ResponseUtils.parseResult(response.body(), "addDevice");
                // On code 200, the RefreshNumEvent lets screens subscribed on the default EventBus
                // refresh before this one closes.
                if (response.body().getCode() == 200) {
                    ToastUtils.showCenterMessage(context, "添加成功");
                    org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshNumEvent());
                    finish();
                } else {
                    ToastUtils.showCenterToast(context, response.body().getMessage());
                }
                // Clears the guard set in onClick so the submit button can send again.
                LoadingState.loading = false;
            }
        });

    }

    /**
     * 拼接上传网络图片的url
     */

    private void buildImageUrls() {
        // Cleared first so that repeated submit taps do not add the same URLs twice.
        imageUrlList.clear();


        int size = photoItems.size();

        for (int i = 0; i < size; i++) {
            ItemImg itemImg = (ItemImg) photoItems.get(i);
            // The trailing placeholder has no URL and is skipped, so only uploaded photos are
            // joined.
            if (itemImg.getImg() != null) {
                imageUrlList.add(itemImg.getImg());
            }
        }
        int listSize = imageUrlList.size();

        // With no uploaded photos, the text is reset to empty so that a value from an earlier
        // submit is not sent again.
        if (listSize == 0) {
            imageUrlsText = "";
            return;
        }

        StringBuffer stringBuffer = new StringBuffer();

        // The comma goes after every element except the last; for URLs a and b the result is
        // "a,b".
        for (int i = 0; i < listSize; i++) {
            if (i != listSize - 1) {
                stringBuffer.append(imageUrlList.get(i));
                stringBuffer.append(",");
            } else {
                stringBuffer.append(imageUrlList.get(i));
            }
        }

        imageUrlsText = stringBuffer.toString();
    }

    /**
     * Top of the region cascade, called once from setupViews; provinceNames is appended to without
     * clearing, so a second call would duplicate the names.
     */
    private void loadProvinces() {
        ApiClient.getApi().getProvinces().enqueue(new Callback<ResultDO<List<Province>>>() {
            @Override
            public void onResponse(Call<ResultDO<List<Province>>> call, Response<ResultDO<List<Province>>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    // The list is replaced rather than copied, so the spinner handler indexes into
                    // the server's list directly.
                    provinces = response.body().getResult();
                    for (Province province : provinces) {
                        provinceNames.add(province.getName());
                    }

                    spinner1.attachDataSource(provinceNames);
                    // The first province is treated as selected and its cities are loaded at once,
                    // which in turn loads its districts and towns, so all four spinners fill
                    // without user input.
                    Province province = provinces.isEmpty() ? null : provinces.get(0);
                    if (province != null) {
                        provinceId = province.getId();

                        loadCities(province.getId());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultDO<List<Province>>> call, Throwable throwable) {

            }
        });
    }

    /**
     * Runs on first load and again on each province selection; clearing both lists first keeps
     * indices aligned with the new spinner contents.
     */
    private void loadCities(long provinceId) {
        ApiClient.getApi().getCities(provinceId).enqueue(new Callback<ResultDO<List<Province>>>() {
            @Override
            public void onResponse(Call<ResultDO<List<Province>>> call, Response<ResultDO<List<Province>>> response) {

                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    cities.clear();
                    cities.addAll(response.body().getResult());
                    cityNames.clear();

                    for (Province province : cities) {
                        cityNames.add(province.getName());
                    }

                    spinner2.attachDataSource(cityNames);


                    // Selecting the first city here replaces any earlier cityId, so after changing
                    // province the ids below it reset to the new first entries.
                    Province province = cities.isEmpty() ? null : cities.get(0);
                    if (province != null) {
                        cityId = province.getId();
                        loadDistricts((int) cityId);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultDO<List<Province>>> call, Throwable throwable) {

            }
        });
    }

    /**
     * Same pattern one level down: refill districts, then default to the first district and load
     * its towns.
     */
    private void loadDistricts(int cityId) {
        ApiClient.getApi().getDistricts(cityId).enqueue(new Callback<ResultDO<List<Province>>>() {
            @Override
            public void onResponse(Call<ResultDO<List<Province>>> call, Response<ResultDO<List<Province>>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    districts.clear();
                    districts.addAll(response.body().getResult());
                    districtNames.clear();

                    for (Province province : districts) {
                        districtNames.add(province.getName());
                    }

                    spinner3.attachDataSource(districtNames);

                    Province province = districts.isEmpty() ? null : districts.get(0);
                    if (province != null) {
                        districtId = province.getId();
                        loadTowns((int) districtId);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultDO<List<Province>>> call, Throwable throwable) {

            }
        });
    }

    /**
     * The last level of the cascade; it only sets townId and starts no further load.
     */
    private void loadTowns(int districtId) {
        ApiClient.getApi().getDistricts(districtId).enqueue(new Callback<ResultDO<List<Province>>>() {
            @Override
            public void onResponse(Call<ResultDO<List<Province>>> call, Response<ResultDO<List<Province>>> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getCode() == 200) {
                    towns.clear();
                    towns.addAll(response.body().getResult());
                    townNames.clear();

                    for (Province province : towns) {
                        townNames.add(province.getName());
                    }

                    spinner4.attachDataSource(townNames);

                    // An empty town list leaves townId at its previous value, which is acceptable
                    // because submission does not check the town.
                    Province province = towns.isEmpty() ? null : towns.get(0);
                    if (province != null) {
                        townId = province.getId();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultDO<List<Province>>> call, Throwable throwable) {

            }
        });
    }

    /**
     * Builds the source chooser shown after permission is granted; id 1 opens the album, and any
     * other id starts the camera.
     */
    private void setupPhotoPopup() {
        PopBean albumItem = new PopBean();
        albumItem.setId(1);
        albumItem.setItemName("相册获取");

        PopBean cameraItem = new PopBean();
        cameraItem.setId(2);
        cameraItem.setItemName("相机拍照");

        popItems.add(albumItem);
        popItems.add(cameraItem);

        itemClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The tag holds the item's position, which indexes popItems in the order they were
                // added: album, then camera.
                int position = (int) view.getTag();
                PopBean popBean = (PopBean) (popItems.get(position));

                switch (view.getId()) {
                    case R.id.root_view:

                        if (popBean.getId() == 1) {
                            openGallery();
                        } else {
                            // Each camera shot gets a fresh path, stored in imagePath so
                            // onActivityResult can decode the same file.
                            imagePath = ImageFileUtil.createImagePath();

                            launchCamera(imagePath);
                        }
                        // Closing the popup fires the dismiss listener, which restores full window
                        // alpha.
                        photoPopup.dismiss();
                        break;
                    default:
                        break;
                }

            }
        };
        ItemAdapter itemAdapter = new ItemAdapter(popItems, this);
        itemAdapter.setOnItemClickListener(itemClickListener);

        photoPopup = new SelectPopupWindow(this, itemAdapter, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        photoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                // Undoes the 0.4 dimming applied in onRequestPermissionsResult, whether an item
                // was chosen or the popup was dismissed.
                setBackgroundAlpha(1f);

            }
        });
    }

    private void setupViews() {

        mTvToolbarTitle.setText("添加");

        fixedCode = "123";

        // Starts the asynchronous region cascade; the spinner listeners set up below handle later
        // changes.
        loadProvinces();

        setupPhotoPopup();

        photoAdapter = new ItemAdapter(photoItems, context);

        // Three columns, so nine cells fill three rows.
        gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(photoAdapter);

        // Seeds the grid with the lone placeholder; uploadImage's size-1 branch relies on the list
        // starting this way.
        ItemImg itemImg = new ItemImg();
        photoItems.add(itemImg);
        photoAdapter.notifyDataSetChanged();

        photoAdapter.setOnItemClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                int position = (int) view.getTag();

                switch (view.getId()) {
                    case R.id.add_btn:

                        // Only the trailing placeholder opens the picker, once the camera is
                        // allowed, as for the front and scene images. Type 3 sends the
                        // uploaded URL into the grid rather than the front or scene image.
                        if (position == photoItems.size() - 1) {
                            pendingImageType = 3;

                            ActivityCompat.requestPermissions(AddDeviceActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        }
                        break;
                    case R.id.delete_img:
                        // A full grid is detected by its last entry holding a bitmap, which means
                        // it is a real photo and not the placeholder.
                        ItemImg itemImg = (ItemImg) photoItems.get(photoItems.size() - 1);

                        // Example: nine photos and no placeholder; deleting one leaves eight
                        // photos, and a fresh placeholder is appended so more can be added.
                        // Otherwise the placeholder already exists and only the photo is removed.
                        if (photoItems.size() == 9 && itemImg.getBitmap() != null) {
                            photoItems.remove(position);
                            photoItems.add(new ItemImg());
                        } else {
                            photoItems.remove(position);
                        }
                        photoAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });

        // A manual province choice reloads the cities, which cascades down and replaces cityId,
        // districtId and townId with the first entries.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                provinceId = provinces.get(position).getId();
                loadCities(provinces.get(position).getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The next level loads before cityId is assigned, but the load is asynchronous, so
                // both happen before its callback runs.
                loadDistricts(cities.get(position).getId());
                cityId = cities.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                loadTowns(districts.get(position).getId());
                districtId = districts.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The bottom level only records the id.
                townId = towns.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Each photo target only records its type and asks for permissions; the picker opens from
        // onRequestPermissionsResult.
        frontImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingImageType = 1;

                ActivityCompat.requestPermissions(AddDeviceActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        });

        sceneImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pendingImageType = 2;

                ActivityCompat.requestPermissions(AddDeviceActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        });
    }

    /**
     * 打开相机
     */

    private void launchCamera(String path) {

        File imageFile = new File(path);
        Uri imageUri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //如果在Android7.0以上,使用FileProvider获取Uri
            // The authority must equal the FileProvider declared in the app manifest, or
            // getUriForFile throws IllegalArgumentException.
            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);
        } else {
            imageUri = Uri.fromFile(imageFile);    //否则使用Uri.fromFile(file)方法获取Uri
        }

        // The camera app writes the full-size photo to the given URI; the result intent carries no
        // image, so onActivityResult reads the file at imagePath.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, AddDeviceActivity.REQUEST_CAPTURE_IMAGE);
    }

    /**
     * Posts imageUploadBody and routes the returned data.fileUrl by pendingImageType, showing
     * photoBitmap in the front or scene view or adding it to the grid.
     */
    private void uploadImage() {
        DialogUtils.showLoadingDialog(this);

        ApiClient.getApi().uploadFileForImage(imageUploadBody).enqueue(new BaseResultCallback<ResultDto>(context, null) {
            @Override
            public void onSuccess(Call<ResultDto> call, Response<ResultDto> response) {
                JSONObject jsonObject = ResponseUtils.parseResult(response.body(), "uploadImg");
                if (response.body().getCode() == 200) {

                    // Expects a JSON "data" object with a "fileUrl" string inside the parsed
                    // response.
                    JSONObject resultObject = jsonObject.getJSONObject("data");

                    if (pendingImageType == 1) {
                        frontImageUrl = resultObject.getString("fileUrl");
                        Glide.with(AddDeviceActivity.this).load(photoBitmap).into(frontImg);
                    }
                    if (pendingImageType == 2) {
                        sceneImageUrl = resultObject.getString("fileUrl");
                        Glide.with(AddDeviceActivity.this).load(photoBitmap).into(sceneImg);
                    }
                    if (pendingImageType == 3) {
                        String fileUrl = resultObject.getString("fileUrl");
                        ItemImg itemImg = new ItemImg();
                        itemImg.setBitmap(photoBitmap);
                        itemImg.setImg(fileUrl);

                        // With one entry, the list is only the placeholder; it becomes photo plus
                        // placeholder, two entries.
                        if (photoItems.size() == 1) {
                            photoItems.clear();
                            photoItems.add(itemImg);
                            photoItems.add(new ItemImg());
                        } else if (photoItems.size() == 9) {

                            photoItems.remove(photoItems.size() - 1);
                            photoItems.add(itemImg);
                        } else {
                            // From two to eight entries: the placeholder is replaced by the photo
                            // and then re-appended, keeping it last. For example, 3 entries become
                            // 4.
                            photoItems.remove(photoItems.size() - 1);
                            photoItems.add(itemImg);
                            photoItems.add(new ItemImg());
                        }

                        photoAdapter.notifyDataSetChanged();
                    }

                } else {
                    ToastUtils.showCenterToast(context, response.body().getMessage());
                }
            }
        });
    }

    private void prepareUpload(Bitmap bitmap) {
        // Kept so uploadImage can display this bitmap once the server returns its URL.
        photoBitmap = bitmap;
        // The returned path serves both as the multipart filename and as the file sent.
        String result = ImageFileUtil.saveBitmap(bitmap, 80);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Server field name "imgFile", sent with the image/png media type.
        builder.addFormDataPart("imgFile", result, RequestBody.create(MediaType.parse("image/png"), new File(result)));
        imageUploadBody = builder.build();

        uploadImage();
    }

    /**
     * Alpha below 1 dims the whole activity window while the photo popup is open.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 从相册中获取照片
     */

    public void openGallery() {
        // Picks from external MediaStore images; the result arrives under REQUEST_PICK_IMAGE with
        // the content URI in data.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, AddDeviceActivity.REQUEST_PICK_IMAGE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_device;
    }

    @Override
    protected void initView() {
        setupViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // The map screen signals success with result code 1 instead of RESULT_OK, so this branch
        // checks for 1.
        if (requestCode == 1) {
            if (resultCode == 1) {
                selectedAddress.setText(data.getStringExtra("selectedAddress"));
                latitude = data.getStringExtra("latitude");
                longitude = data.getStringExtra("longitude");
            }

        }

        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // A company result also fills the address and all four region ids, so the installation
            // inherits the company's location.
            companyId = data.getLongExtra("companyId", 0);
            String name = data.getStringExtra("companyName");

            companyName.setText(name);
            detailAddress.setText(data.getStringExtra("detailAddress"));
            provinceId = data.getLongExtra("provinceId", 0);
            cityId = data.getLongExtra("cityId", 0);
            districtId = data.getLongExtra("districtId", 0);
            townId = data.getLongExtra("townId", 0);
            // Only the spinner labels change; the backing lists are not reloaded, so the labels
            // can show names absent from the spinners' current lists.
            spinner1.setText(data.getStringExtra("provinceName"));
            spinner2.setText(data.getStringExtra("cityName"));
            spinner3.setText(data.getStringExtra("districtName"));
            spinner4.setText(data.getStringExtra("townName"));
        }

        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            // getIntExtra widens into the long field; 0 when the extra is missing, which
            // submission treats as unchosen.
            cookStyleId = data.getIntExtra("cookStyleId", 0);
            String cookStyleName = data.getStringExtra("cookStyleName");
            tvFoodType.setText(cookStyleName);
        }

        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            // The power-type screen returns its id and name under the same cookStyleId and
            // cookStyleName keys.
            powerStyleId = data.getIntExtra("cookStyleId", 0);

            String cookStyleName = data.getStringExtra("cookStyleName");

            tvPowerType.setText(cookStyleName);
        }

        // The image codes are handled after the selection-screen codes; a cancelled picker or
        // camera returns another result code and does nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case AddDeviceActivity.REQUEST_CAPTURE_IMAGE:

                    File file = new File(this.imagePath);
                    cameraUri = Uri.fromFile(new File(ImageFileUtil.createImagePath()));
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    // Decoded at full resolution (inSampleSize 1); decodeFile returns null if the
                    // file cannot be decoded.
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);

                    prepareUpload(bitmap);
                    break;
                case AddDeviceActivity.REQUEST_PICK_IMAGE:
                    if (data != null) {
                        Uri uri = data.getData();

                        String[] filePathColumns = {MediaStore.Images.Media.DATA};
                        // Asks the MediaStore for the DATA column, which holds the file path of
                        // the picked image.
                        Cursor cursor = this.managedQuery(uri, filePathColumns, null, null, null);
                        int columnIndex = cursor.getColumnIndexOrThrow(filePathColumns[0]);
                        cursor.moveToFirst();

                        String imagePath = cursor.getString(columnIndex);
                        // A picker that gives no file path (no DATA value) is read through the
                        // uri into a file of our own.
                        if (imagePath == null) imagePath = ImageFileUtil.copyToFile(this, uri);

                        this.imagePath = imagePath;

                        File imageFile = new File(imagePath);

                        cameraUri = Uri.fromFile(new File(ImageFileUtil.createImagePath()));

                        BitmapFactory.Options pickOptions = new BitmapFactory.Options();
                        pickOptions.inSampleSize = 1;
                        // Same decoding as the camera branch, so both sources reach prepareUpload
                        // the same way.
                        Bitmap pickedBitmap = BitmapFactory.decodeFile(imagePath, pickOptions);

                        prepareUpload(pickedBitmap);
                    }
                    break;
                case AddDeviceActivity.REQUEST_CROP_IMAGE:

                    // The crop result reads its bitmap from cameraUri instead of from the intent;
                    // a null intent shows the moved-or-deleted message.
                    if (data != null) {
                        if (cameraUri != null) {
                            photoBitmap = BitmapUtil.decodeUri(cameraUri);

                            String result = ImageFileUtil.saveBitmap(photoBitmap, 80);
                            // Builds the same multipart body that prepareUpload builds, and
                            // uploads it.
                            MultipartBody.Builder builder = new MultipartBody.Builder();
                            builder.setType(MultipartBody.FORM);
                            builder.addFormDataPart("imgFile", result, RequestBody.create(MediaType.parse("image/png"), new File(result)));
                            imageUploadBody = builder.build();

                            uploadImage();
                        }
                    } else {
                        ToastUtils.showCenterMessage(context, "选择图片发生错误，图片可能已经移位或删除");
                    }

                    break;

                default:
                    break;
            }
        }
    }

    /**
     * The four selection screens report back through onActivityResult with request codes 1 to 4.
     */
    @OnClick({R.id.select_company, R.id.add_device_btn, R.id.select_address_view, R.id.rl_food_type, R.id.rl_power_type})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_company:
                launchIntent = new Intent(this, CompanyListActivity.class);
                startActivityForResult(launchIntent, 2);
                break;

            case R.id.rl_food_type:
                launchIntent = new Intent(this, CookStyleListActivity.class);
                startActivityForResult(launchIntent, 3);
                break;

            case R.id.rl_power_type:
                launchIntent = new Intent(this, PowerStyleListActivity.class);
                startActivityForResult(launchIntent, 4);
                break;

            case R.id.select_address_view:
                launchIntent = new Intent(this, MapLocationActivity.class);
                startActivityForResult(launchIntent, 1);
                break;

            case R.id.add_device_btn:

                // URLs are joined before validation, so imageUrlsText is current whenever
                // addDevice is reached.
                buildImageUrls();

                // The trimmed field values are stored on the activity because addDevice reads them
                // from fields, not parameters.
                deviceNameText = deviceName.getText().toString().trim();
                deviceModelText = deviceModel.getText().toString().trim();
                washCycleText = washCycle.getText().toString().trim();
                detailAddressText = detailAddress.getText().toString().trim();
                deviceCodeText = deviceCode.getText().toString().trim();
                remark = etContent.getText().toString().trim();


                // Checks run in this order and stop at the first failure, so only one prompt
                // appears per tap.
                if (companyId == 0) {
                    ToastUtils.showCenterMessage(context, "请选择商户");
                    return;
                } else if (AppUtils.toastIfEmpty(context, deviceNameText, "请输入设备名")) {
                    return;
                } else if (cookStyleId == 0) {
                    ToastUtils.showCenterMessage(context, "请选择菜系");
                    return;
                } else if (powerStyleId == 0) {
                    ToastUtils.showCenterMessage(context, "请选择取电方式");
                    return;
                } else if (AppUtils.toastIfEmpty(context, washCycleText, "请输入清洗周期")) {
                    return;
                } else if (AppUtils.toastIfEmpty(context, deviceCodeText, "请输入设备编号")) {
                    return;
                } else if (provinceId == 0 || cityId == 0 || districtId == 0) {
                    ToastUtils.showCenterMessage(context, "请选择省市区");
                    return;
                } else if (AppUtils.toastIfEmpty(context, detailAddressText, "请输入详细地址")) {
                    return;
                } else if (longitude == null || latitude == null) {
                    ToastUtils.showCenterMessage(context, "请选择安装地址");
                    return;
                }

                // Equipment specs are read only after the required base fields pass.
                purifierBrand = jinghuaqi_brand.getText().toString().trim();
                purifierModel = jinghuaqi_model.getText().toString().trim();
                purifierEfficiency = jinghuaqi_efficiency.getText().toString().trim();
                purifierWind = jinghuaqi_wind.getText().toString().trim();
                purifierPower = jinghuaqi_power.getText().toString().trim();

                fanBrand = fengji_brand.getText().toString().trim();
                fanModel = fengji_model.getText().toString().trim();
                fanWind = fengji_wind.getText().toString().trim();
                fanPower = fengji_power.getText().toString().trim();

                hoodWidth = jiyanzhao_width.getText().toString().trim();
                hoodLength = jiyanzhao_length.getText().toString().trim();
                burnerCount = zaoyan_num.getText().toString().trim();
                kitchenArea = chufang_area.getText().toString().trim();
                kitchenWorkTime = chufang_work_time.getText().toString().trim();

                // When isEmptyText returns true, the value is only blanked and submission
                // continues; where toastIfEmpty returns true, as for the power values, burner
                // count and kitchen area, the submit stops.
                if (AppUtils.isEmptyText(context, purifierBrand, "请输入净化器品牌")) {
                    purifierBrand = "";
                }

                if (AppUtils.isEmptyText(context, purifierModel, "请输入净化器型号")) {
                    purifierModel = "";
                }

                if (AppUtils.isEmptyText(context, purifierEfficiency, "请输入净化器效率")) {
                    purifierEfficiency = "";
                }

                if (AppUtils.isEmptyText(context, purifierWind, "请输入净化器风量")) {
                    purifierWind = "";
                }

                if (AppUtils.toastIfEmpty(context, purifierPower, "请输入净化器功率")) {
                    return;
                }

                if (AppUtils.isEmptyText(context, fanBrand, "请输入风机品牌")) {
                    fanBrand = "";
                }

                if (AppUtils.isEmptyText(context, fanModel, "请输入风机型号")) {
                    fanModel = "";
                }

                if (AppUtils.isEmptyText(context, fanWind, "请输入风机风量")) {
                    fanWind = "";
                }

                if (AppUtils.toastIfEmpty(context, fanPower, "请输入风机功率")) {
                    return;
                }


                if (AppUtils.isEmptyText(context, hoodWidth, "请输入集烟罩宽度")) {
                    hoodWidth = "";
                }

                if (AppUtils.isEmptyText(context, hoodLength, "请输入集烟罩长度")) {
                    hoodLength = "";
                }

                if (AppUtils.toastIfEmpty(context, burnerCount, "请输入灶眼个数")) {
                    return;
                }

                if (AppUtils.toastIfEmpty(context, kitchenArea, "请输入厨房面积")) {
                    return;
                }

                if (AppUtils.isEmptyText(context, kitchenWorkTime, "请输入厨房工作时间")) {
                    kitchenWorkTime = "";
                }

                // Both photos are required; each URL is set only by a successful upload of its
                // type.
                if (TextUtils.isEmpty(frontImageUrl)) {
                    ToastUtils.showCenterMessage(context, "请上传设备正面照片");
                    return;
                }

                if (TextUtils.isEmpty(sceneImageUrl)) {
                    ToastUtils.showCenterMessage(context, "请上传设备铭牌照片");
                    return;
                }


                // The static flag blocks a second request while one is in flight; addDevice's
                // success callback resets it.
                if (!LoadingState.loading) {
                    LoadingState.loading = true;

                    addDevice();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is shared by all three photo targets; pendingImageType, set before the
        // request, tells them apart.
        if (requestCode == 1) {

            // An empty grantResults array means the request was interrupted, and it gets the
            // unknown-error message instead of the refusal message.
            if (grantResults.length > 0) {
                for (int result : grantResults) {
                    // Every requested permission (camera and storage) must be granted; a single
                    // denial stops before the popup opens.
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        ToastUtils.showCenterMessage(this, "您拒绝了相机权限");
                        return;
                    }
                }
                setBackgroundAlpha(0.4f);
                // Anchored to the toolbar title with bottom gravity, which places the chooser at
                // the bottom of the window.
                photoPopup.showAtLocation(mTvToolbarTitle, Gravity.BOTTOM, 0, 0);
            } else {
                ToastUtils.showCenterMessage(this, "发生未知错误");
            }
        }
    }
}
