/*
 * Declares the REST endpoints as a Retrofit interface, which ApiClient.getApi() turns into a proxy
 * bound to its base URL, auth interceptor and fastjson converter. Paths without a leading slash
 * resolve against the base URL. Form-encoded methods send each @Field as a body parameter, and
 * @Query methods append their parameters to the URL. The generic return type tells the converter
 * which model to build, e.g. ResultDO<List<Province>> for the region lookups.
 */
package com.valrerel.haoniucookingoilshigong.api;

import com.valrerel.haoniucookingoilshigong.model.HitchReportBean;
import com.valrerel.haoniucookingoilshigong.model.ItemCompany;
import com.valrerel.haoniucookingoilshigong.model.ItemCookStyle;
import com.valrerel.haoniucookingoilshigong.model.ItemDeviceData;
import com.valrerel.haoniucookingoilshigong.model.ItemSelfClean;
import com.valrerel.haoniucookingoilshigong.model.Province;
import com.valrerel.haoniucookingoilshigong.model.ResultDO;
import com.valrerel.haoniucookingoilshigong.model.ResultDto;
import com.valrerel.haoniucookingoilshigong.response.CheckNewVersionResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import java.util.List;

/**
 * Each method returns an unexecuted Call: nothing is sent until the caller runs enqueue or
 * execute, and a Call can run only once.
 */
public interface ApiService {
    @GET("mobile/member/userProtocol")
    Call<ResultDto> getUserProtocol();

    @POST("construction/getDeviceList")
    Call<ResultDto> getDeviceList();

    //获取设备列表
    @FormUrlEncoded
    @POST("construction/getDeviceListNew")
    Call<ResultDto> getDeviceListNew(@Field("pageNo") int pageNo, @Field("limit") int limit);

    /**
     * cityId is a primitive long, so it is always sent; every region call decodes into the same
     * Province list model, whether it returns provinces, cities, districts or streets.
     */
    @FormUrlEncoded
    @POST("city/getDistricts")
    Call<ResultDO<List<Province>>> getDistricts(@Field("cityId") long cityId);

    @POST("message/getMessages")
    Call<ResultDto> getMessages();

    @FormUrlEncoded
    @POST("construction/searchNew")
    Call<ResultDto> searchNew(@Field("govId") long govId, @Field("keyword")  String keyword);

    @FormUrlEncoded
    @POST("gov/getGovDeviceList")
    Call<ResultDto> getGovDeviceList(@Field("govId") long govId, @Field("queryType") int queryType);

    @FormUrlEncoded
    @POST("construction/finishInspect")
    Call<ResultDto> finishInspect(@Field("deviceId") long deviceId, @Field("imgs") String imgs, @Field("content") String content);

    //异常上报列表
    @POST("construction/reportExceptionList")
    Call<ResultDto<HitchReportBean>> getReportExceptionList();

    //报警数量
    @POST("alarm/getAlarmCount")
    Call<ResultDto> getAlarmCount();


    //登录
    @FormUrlEncoded
    @POST("construction/login")
    Call<ResultDto> login(@Field("mobile") String userName, @Field("password") String pwd);

    /**
     * type is a boxed Integer, so a null type is omitted from the form while the other fields are
     * still sent; null String arguments are omitted the same way.
     */
    @FormUrlEncoded
    @POST("member/register")
    Call<ResultDto> register(@Field("mobile") String userName, @Field("password") String pwd,
                            @Field("code") String code, @Field("realName") String realName, @Field("type") Integer type);

    /**
     * Shares its path with pushShopWashAfter; the two differ only in the fields sent: deviceNo and
     * imgsBeforeWash here, and deviceNo, washId and imgsAfterWash there.
     */
    @POST("construction/pushShopWash1")
    @FormUrlEncoded
    Call<ResultDto> pushShopWashBefore(@Field("deviceNo") String deviceNo, @Field("imgsBeforeWash") String imgsBeforeWash);

    /**
     * washId is sent as a String, and a null value is dropped from the form, leaving only deviceNo
     * and imgsAfterWash.
     */
    @POST("construction/pushShopWash1")
    @FormUrlEncoded
    Call<ResultDto> pushShopWashAfter(@Field("deviceNo") String deviceNo, @Field("washId") String washId, @Field("imgsAfterWash") String imgsAfterWash);


    @GET("banner/businessBanner")
    Call<ResultDto> getBusinessBanner();

    /**
     * The id fields are boxed Longs, so any null id is omitted while its matching name field may
     * still be sent; e.g. a null townId with townName set sends townName only.
     */
    @FormUrlEncoded
    @POST("construction/addMember")
    Call<ResultDto> addMember(@Field("name") String name, @Field("companyName") String companyName, @Field("mobile") String mobile,
                             @Field("address") String address, @Field("provinceName") String provinceName, @Field("cityName") String cityName,
                             @Field("districtName") String districtName, @Field("provinceId") Long provinceId, @Field("cityId") Long cityId,
                             @Field("districtId") Long districtId, @Field("townName") String townName, @Field("townId") Long townId);

    /**
     * Adds four image fields and memberLevel to the addMember field set; memberLevel is a
     * primitive int and so is always present in the form.
     */
    @FormUrlEncoded
    @POST("construction/addMemberLatestEdition")
    Call<ResultDto> addMemberLatestEdition(@Field("name") String name, @Field("companyName") String companyName, @Field("mobile") String mobile,
                                          @Field("address") String address, @Field("provinceName") String provinceName, @Field("cityName") String cityName,
                                          @Field("districtName") String districtName, @Field("provinceId") Long provinceId, @Field("cityId") Long cityId,
                                          @Field("districtId") Long districtId, @Field("townName") String townName, @Field("townId") Long townId,
                                          @Field("doorImg") String doorImg, @Field("businessLicenseImg") String businessLicenseImg,
                                          @Field("hygieneLicenseImg") String hygieneLicenseImg, @Field("installImg") String installImg,
                                          @Field("memberLevel") int memberLevel);

    @FormUrlEncoded
    @POST("device/getSwitchStatus")
    Call<ResultDto> getSwitchStatus(@Field("deviceNo") String deviceNo);

    @POST("device/deviceIndex")
    Call<ResultDto> getDeviceIndex();

    /**
     * The form key is the annotation value, here describe; renaming the Java parameter does not
     * change what the server receives.
     */
    @FormUrlEncoded
    @POST("device/monitorReport")
    Call<ResultDto> monitorReport(@Field("deviceNo") String deviceNo,
                                 @Field("name") String name,
                                 @Field("describe") String describe
                                 );

    /**
     * Sends up to eighteen form fields; washCycle and the six Long ids are boxed and dropped when
     * null, while lat and lng go out as strings exactly as given.
     */
    @FormUrlEncoded
    @POST("device/addDeviceNew")
    Call<ResultDto> addDeviceNew(@Field("brand") String brand,
                                @Field("zaoyan") String zaoyan,
                                @Field("deviceNo") String deviceNo,
                                @Field("jinghuaqi") String jinghuaqi,
                                @Field("fengji") String fengji,
                                @Field("guandao") String guandao,
                                @Field("jiyanzao") String jiyanzao,
                                @Field("addCode") String addCode,
                                @Field("detailAddress") String detailAddress,
                                @Field("washCycle") Integer washCycle,
                                @Field("provId") Long provId,
                                @Field("cityId") Long cityId,
                                @Field("distId") Long distId,
                                @Field("townId") Long townId,
                                @Field("cuisineId") Long cuisineId,
                                @Field("companyId") Long companyId,
                                @Field("lat") String lat,
                                @Field("lng") String lng);
    /**
     * Unlike addDeviceNew, describes the equipment through purifier, fan, kitchen and image
     * fields; power is the only primitive parameter, so it is always sent, while any null argument
     * is left out.
     */
    @FormUrlEncoded
    @POST("device/addDeviceLatestEdition")

    Call<ResultDto> addDeviceLatestEdition(@Field("brand") String brand,
                                @Field("cuisineId") Long cuisineId,
                                @Field("deviceNo") String deviceNo,
                                @Field("washCycle") Integer washCycle,
                                @Field("addCode") String addCode,
                                @Field("detailAddress") String detailAddress,
                                @Field("provId") Long provId,
                                @Field("cityId") Long cityId,
                                @Field("distId") Long distId,
                                @Field("townId") Long townId,
                                @Field("companyId") Long companyId,
                                @Field("purifierBrand") String purifierBrand,
                                @Field("purifierModel") String purifierModel,
                                @Field("purifierEfficiency") String purifierEfficiency,
                                @Field("purifierWind") String purifierWind,
                                @Field("purifierPower") String purifierPower,
                                @Field("fanBrand") String fanBrand,
                                @Field("fanModel") String fanModel   ,
                                @Field("fanWind") String fanWind   ,
                                @Field("fanPower") String fanPower   ,
                                @Field("smokeCollectWidth") String smokeCollectWidth   ,
                                @Field("smokeCollectLength") String smokeCollectLength   ,
                                @Field("stoveNumber") String stoveNumber   ,
                                @Field("kitchenArea") String kitchenArea   ,
                                @Field("dayWorkTime") String dayWorkTime   ,
                                @Field("lat") String lat,
                                @Field("lng") String lng,
                                @Field("frontImg") String frontImg,
                                @Field("nameplateImg") String nameplateImg,
                                @Field("power") int power,
                                @Field("otherImg") String otherImg,
                                @Field("content") String content
    );



    @FormUrlEncoded
    @POST("member/setMemberInfo")
    Call<ResultDto> setMemberInfo(@Field("type") Integer type, @Field("param") String param);

    @FormUrlEncoded
    @POST("member/changePwd")
    Call<ResultDto> changePwd(@Field("password") String password);


    //删除账号
    @FormUrlEncoded
    @POST("construction/deleteAccount")
    Call<ResultDto> deleteAccount(@Field("name") String name, @Field("password") String password);


    /**
     * The leading slash makes this path absolute: it resolves against the host root and drops any
     * path segment in the base URL, unlike the relative paths elsewhere. With the default base URL
     * both forms give the same address, but an api.base.url override that ends in a subpath would
     * not apply here.
     */
    @GET("/mobile/member/getUserInfo")
    Call<ResultDto> getUserInfo();

    /**
     * Sends one multipart part named fileName whose content and content type come from the given
     * RequestBody; no filename is attached to the part.
     */
    @Multipart
    @POST("uploadFile/uploadFileForImage")
    Call<ResultDto> uploadFileForImage(@Part("fileName") RequestBody body);


    @POST("member/getMember")
    Call<ResultDto> getMember();

    @POST("city/getProvinces")
    Call<ResultDO<List<Province>>> getProvinces();

    /**
     * The form key is provincesId, not provinceId as in addMember; only the annotation value
     * reaches the server.
     */
    @FormUrlEncoded
    @POST("city/getCities")
    Call<ResultDO<List<Province>>> getCities(@Field("provincesId") long provincesId);

    /**
     * countyId is an int here while the other region ids are long, so an id above
     * Integer.MAX_VALUE cannot be passed to this call.
     */
    @FormUrlEncoded
    @POST("city/getStreets")
    Call<ResultDO<List<Province>>> getStreets(@Field("countyId") int countyId);


    /**
     * Both device option lists decode into the same ItemCookStyle list type.
     */
    @POST("device/cuisine")
    Call<ResultDto<List<ItemCookStyle>>> getCuisineList();
    @POST("device/powers")
    Call<ResultDto<List<ItemCookStyle>>> getPowers();

    @GET("device/historyData")
    Call<ResultDto<List<ItemDeviceData>>> getHistoryData(@Query("deviceNo") String deviceNo, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * Uses the same query shape as getHistoryData, but the body stays an untyped ResultDto.
     */
    @GET("device/reportList")
    Call<ResultDto> getReportList(@Query("deviceNo") String deviceNo, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("construction/mineWashList")
    Call<ResultDto<List<ItemSelfClean>>> getMineWashList(@Query("deviceNo") String deviceNo);

    @POST("wy/companyPhone")
    Call<ResultDto> getCompanyPhone();

    @FormUrlEncoded
    @POST("construction/getInspectList")
    Call<ResultDto> getInspectList(@Field("deviceId") long deviceId);

    /**
     * deviceDataNew and deviceDataV1 take the same single deviceNo field and differ only in path.
     */
    @FormUrlEncoded
    @POST("device/deviceDataNew")
    Call<ResultDto> getDeviceDataNew(@Field("deviceNo") String deviceNo);

    @FormUrlEncoded
    @POST("device/deviceDataV1")
    Call<ResultDto> getDeviceDataV1(@Field("deviceNo") String deviceNo);

    /**
     * memberName and imgs are Strings and the region ids are boxed Longs; any null among them is
     * omitted from the form.
     */
    @FormUrlEncoded
    @POST("construction/reportException")
    Call<ResultDto> reportException(@Field("memberName") String memberName, @Field("provId") Long provId, @Field("cityId") Long cityId,
                                   @Field("distId") Long distId, @Field("townId") Long townId, @Field("imgs") String imgs,
                                   @Field("content") String content);

    //找回密码
    @FormUrlEncoded
    @POST("member/forgetPwd")
    Call<ResultDto> forgetPwd(@Field("mobile") String mobile, @Field("type") int type
            , @Field("code") String code
            , @Field("password") String password
    );


    @FormUrlEncoded
    @POST("construction/searchMember")
    Call<ResultDto<List<ItemCompany>>> searchMember(@Field("companyName") String companyName
    );


    @FormUrlEncoded
    @POST("member/sendMessageCode")
    Call<ResultDto> sendMessageCode(@Field("mobile") String mobile, @Field("type") int type);


    @FormUrlEncoded
    @POST("member/checkMessageCodeTest")
    Call<ResultDto> checkMessageCode(@Field("mobile") String mobile, @Field("type") int type, @Field("code") String code);


    /**
     * Both update calls take a primitive type, which is always sent; getVersion decodes its data
     * into CheckNewVersionResponse, while getDoc leaves it untyped.
     */
    @FormUrlEncoded
    @POST("update/getDoc")
    Call<ResultDto> getDoc(@Field("type") int type);

    @FormUrlEncoded
    @POST("update/getVersion")
    Call<ResultDto<CheckNewVersionResponse>> getVersion(@Field("type") int type);

}
