/*
 * Lets the user pick a point on an AMap map and returns its latitude, longitude and address to the
 * calling activity. initView checks location permissions first. Once they are held, or the request
 * comes back with any results, initMap sets up the map and the reverse geocoder, and startLocation
 * asks the location client for a single fix. That fix fills mLatitude, mLongitude and mAddress.
 * After that, each time the camera stops, onCameraChangeFinish puts the map centre into the
 * coordinates and starts a reverse-geocode whose answer replaces the address. The confirm button
 * packs the three fields into the result Intent. initMap must run before startLocation and before
 * any camera event, because the location listener uses mAMap and onCameraChangeFinish uses
 * mGeocodeSearch.
 */
package com.valrerel.haoniucookingoilshigong.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.valrerel.haoniucookingoilshigong.R;
import com.valrerel.haoniucookingoilshigong.base.BaseActivity;
import com.valrerel.haoniucookingoilshigong.util.LogUtils;
import com.valrerel.haoniucookingoilshigong.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself for the map's own location callback, for camera moves and for geocode results,
 * and all three are wired up in initMap.
 */
public class MapLocationActivity extends BaseActivity implements
		AMap.OnMyLocationChangeListener,AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener{
	@BindView(R.id.map)
	MapView mMapView;
	@BindView(R.id.tv_toolbar_title)
	TextView mTvToolbarTitle;
	@BindView(R.id.tv_toolbar_right)
	TextView mTvToolbarRight;
	@BindView(R.id.select_address_tv)
	TextView selectAddressTv;

	/**
	 * The picked coordinates start at 0.0, and onClick treats 0.0 as meaning no point has been
	 * stored yet.
	 */
	private double mLatitude;
	private double mLongitude;
	/**
	 * Stays null until either a successful fix or a successful reverse-geocode sets it.
	 */
	private String mAddress;
	/**
	 * Rebuilt by each checkPermissions call, so it holds only the permissions that are still
	 * missing.
	 */
	private List<String> mNeededPermissions;

	/**
	 * Remains null if creating it in initMap throws.
	 */
	private GeocodeSearch mGeocodeSearch;
	AMap mAMap;


	public AMapLocationClient mLocationClient;
	public AMapLocationClientOption mLocationOption;

	private Intent mResultIntent;

	/**
	 * Receives the single fix requested in startLocation.
	 */
	private AMapLocationListener mLocationListener = new AMapLocationListener() {

		@Override
		public void onLocationChanged(AMapLocation amapLocation) {
			if (amapLocation != null) {
				// Only when getErrorCode() returns 0 are the coordinates and address stored and shown. Any
				// other value shows a toast and keeps the previous values.
				if (amapLocation.getErrorCode()== AMapLocation.LOCATION_SUCCESS) {
					LogUtils.log(simpleName, "location Error, ErrCode = " + amapLocation.getLatitude()
							+ "," + amapLocation.getAddress());

					amapLocation.getCity();
					mAMap.getCameraPosition();
					mLatitude = amapLocation.getLatitude();
					mLongitude = amapLocation.getLongitude();
					mAddress = amapLocation.getAddress();
					selectAddressTv.setText(mAddress);

				} else {
					ToastUtils.showCenterMessage(context,"定位失败,请手动选择或稍后重试");
					LogUtils.log(simpleName, "location Error, ErrCode = "
							+ amapLocation.getErrorCode() + ", errInfo = "
							+ amapLocation.getErrorInfo());
				}
			}
		}
	};
	/**
	 * Privacy consent is recorded with both SDKs before the client is built. If any of these calls
	 * throws, no fix is requested and the coordinates stay 0.0 until the camera moves.
	 */
	private void startLocation() {
		try {
			ServiceSettings.updatePrivacyShow(this, true, true);
			ServiceSettings.updatePrivacyAgree(this, true);
			// The location SDK keeps its own consent, apart from the search SDK's.
			AMapLocationClient.updatePrivacyShow(this, true, true);
			AMapLocationClient.updatePrivacyAgree(this, true);
			mLocationClient = new AMapLocationClient(getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// 设置定位监听
		mLocationClient.setLocationListener(mLocationListener);
		mLocationOption = new AMapLocationClientOption();
		// Asks for one fix only, so the listener is expected to fire a single time.
		mLocationOption.setOnceLocation(true);
		mLocationOption.setOnceLocationLatest(true);

		// The option object must be set on the client before startLocation, so the one-shot mode
		// applies to this request.
		mLocationClient.setLocationOption(mLocationOption);
		mLocationClient.startLocation();
	}

	/**
	 * 检查定位权限
	 */
	private void checkPermissions() {
		// An empty list means both coarse and fine location are already granted.
		mNeededPermissions =  new ArrayList<>();
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED) {
			mNeededPermissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
		}
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED) {
			mNeededPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
		}
	}
	private void initMap() {
		mTvToolbarTitle.setText("选择位置");
		mAMap = mMapView.getMap();
		MyLocationStyle style = new MyLocationStyle();
		// The map's built-in locating runs apart from mLocationClient and reports to
		// onMyLocationChange.
		style.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);

		mAMap.setMyLocationStyle(style);
		mAMap.getUiSettings().setMyLocationButtonEnabled(true);
		mAMap.getUiSettings().setZoomControlsEnabled(false);
		mAMap.setMyLocationEnabled(true);
		mAMap.setOnMyLocationChangeListener(this);
		mAMap.setOnCameraChangeListener(this);
		// Sets zoom level 17 before any fix arrives, so later camera moves keep a street-level
		// view.
		mAMap.moveCamera(CameraUpdateFactory.zoomTo(17.0F));

		try {
			// Search consent is set before GeocodeSearch is created. If the constructor throws
			// AMapException, the listener is never attached and mGeocodeSearch stays null.
			ServiceSettings.updatePrivacyShow(this, true, true);
			ServiceSettings.updatePrivacyAgree(this, true);
			mGeocodeSearch = new GeocodeSearch(this);
			mGeocodeSearch.setOnGeocodeSearchListener(this);
		} catch (AMapException e) {
			e.printStackTrace();
		}
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_map_location;
	}

	@Override
	protected void initView() {
		checkPermissions();
		// Request code 1 must match the check in onRequestPermissionsResult, which starts the map
		// once the user answers.
		if (!mNeededPermissions.isEmpty()) {
			ActivityCompat.requestPermissions(
					this,
					mNeededPermissions.toArray(new String[mNeededPermissions
							.size()]), 1);
		} else {
			initMap();
			startLocation();
		}

	}

	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
		// This replaces the address from the location fix, so the returned address belongs to the
		// last camera position.
		// A failed search (any code but 1000) leaves the address as it was.
		if (rCode == AMapException.CODE_AMAP_SUCCESS && regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null) {
			mAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
			selectAddressTv.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
		}
	}



	@Override
	public void onMyLocationChange(Location location) {
		if (location != null) {
			Log.e("amap","onMyLocationChange 定位成功， lat: "
					+ location.getLatitude() + " lon: " + location.getLongitude());
			Bundle bundle = location.getExtras();
			if (bundle != null) {
				int errorCode = bundle.getInt(MyLocationStyle.ERROR_CODE);
				String errorInfo = bundle.getString(MyLocationStyle.ERROR_INFO);
				int locationType = bundle.getInt(MyLocationStyle.LOCATION_TYPE);
				mAMap.getCameraPosition();
				Log.e("amap","定位信息， code: " + errorCode + " errorInfo: " + errorInfo + " locationType: " + locationType );
			} else {
				Log.e("amap","定位信息， bundle is null ");
			}
		}else {
			ToastUtils.showCenterMessage(context,"定位失败");
			Log.e("amap","定位失败");
		}
	}

	/**
	 * Both views are bound here, but only sure_location does anything. A click on
	 * select_address_view falls through with no effect.
	 */
	@OnClick({R.id.select_address_view, R.id.sure_location})
	void onClick(View view) {
		if (view.getId() == R.id.sure_location) {
			//确定定位结果,使用.setResult返回上一页
			if (mLongitude == 0.0 || mLatitude == 0.0){
				ToastUtils.showCenterMessage(context,"尚未获取到位置信息");
				return;
			}
			mResultIntent = new Intent();
			// The coordinates go out as strings. For example, a latitude of 31.5 is sent as
			// "31.5". The address may be null if no fix or search has supplied one.
			mResultIntent.putExtra("latitude",String.valueOf(mLatitude));
			mResultIntent.putExtra("longitude",String.valueOf(mLongitude));
			mResultIntent.putExtra("selectedAddress",mAddress);
			// The caller has to check for result code 1, not RESULT_OK.
			setResult(1,mResultIntent);
			finish();

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// MapView needs each activity lifecycle call passed on to it, and this override along with
		// onDestroy, onPause and onResume does that.
		mMapView.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mMapView.onDestroy();
		// The client is null if permission was never answered or if building it threw.
		if (mLocationClient != null) {
			mLocationClient.stopLocation();
			mLocationClient.onDestroy();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Any non-empty result array starts the map and location. An empty one, which Android
		// sends when the request is interrupted, shows an error toast instead.
		if (requestCode == 1) {
			if (grantResults.length > 0) {
				for (int ret : grantResults) {
				}
				initMap();
				startLocation();
			} else {
				ToastUtils.showCenterMessage(this,"发生未知错误");
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mMapView.onResume();
	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {

	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		// Each time the camera settles, its centre overwrites the coordinates from the location
		// fix.
		mLatitude = cameraPosition.target.latitude;
		mLongitude = cameraPosition.target.longitude;
		LatLonPoint latLonPoint = new LatLonPoint(mLatitude,mLongitude);
		// Searches within a 200-metre radius in the AMap coordinate system. The answer arrives in
		// onRegeocodeSearched.
		RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,  GeocodeSearch.AMAP);
		mGeocodeSearch.getFromLocationAsyn(query);

	}
}
