/*
 * Holds one company record as plain fields with getters and setters, and gets its list row layout
 * id by passing itself to the provider's company method. Region data comes as id and name pairs at
 * four levels: province, city, district and town. Nothing here keeps a pair in step. No setter
 * validates, trims or converts its input.
 */
package com.valrerel.haoniucookingoilshigong.model;

import com.valrerel.haoniucookingoilshigong.adapter.ItemLayoutProvider;

public class ItemCompany implements Visitable {

    /**
     * The image fields businessImg, businessLicenseImg, doorImg and hygieneLicenseImg are strings,
     * returned exactly as set, and null until a setter runs.
     */
    private String businessImg;
    /**
     * businessLicense and healthPermit are text fields kept separate from the image fields.
     */
    private String businessLicense;
    private String businessLicenseImg;
    /**
     * Region ids are long primitives, so an unset id reads 0 rather than null. Code that must tell
     * a missing region from id 0 has to look at the paired name, which stays null when unset.
     */
    private long cityId;
    private String cityName;
    /**
     * createTime and updateTime are kept as strings, so the caller must parse them before ordering
     * or comparing them.
     */
    private String createTime;
    private String detailAddress;
    private long districtId;
    private String districtName;
    private String doorImg;
    private String healthPermit;
    private String hygieneLicenseImg;
    /**
     * id is a long, as in ItemInspect, while ItemHitchReport uses int ids; values must not be
     * narrowed when passed between them.
     */
    private long id;
    /**
     * linkMobile and mobile are two separate phone strings; each getter returns only its own
     * field.
     */
    private String linkMobile;
    /**
     * memberLevel and userStatus are plain ints that default to 0 when never set; no range is
     * enforced on either.
     */
    private int memberLevel;
    private String mobile;
    private String name;
    private String password;
    private long provinceId;
    private String provinceName;
    private String realName;
    private long townId;
    private String townName;
    private String updateTime;
    private int userStatus;

    public String getBusinessImg() {
        return businessImg;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public String getBusinessLicenseImg() {
        return businessLicenseImg;
    }

    public long getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public long getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getDoorImg() {
        return doorImg;
    }

    public String getHealthPermit() {
        return healthPermit;
    }

    public String getHygieneLicenseImg() {
        return hygieneLicenseImg;
    }

    public long getId() {
        return id;
    }

    public String getLinkMobile() {
        return linkMobile;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRealName() {
        return realName;
    }

    public long getTownId() {
        return townId;
    }

    public String getTownName() {
        return townName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public void setBusinessImg(String businessImg) {
        this.businessImg = businessImg;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public void setBusinessLicenseImg(String businessLicenseImg) {
        this.businessLicenseImg = businessLicenseImg;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setDistrictId(long districtId) {
        this.districtId = districtId;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setDoorImg(String doorImg) {
        this.doorImg = doorImg;
    }

    public void setHealthPermit(String healthPermit) {
        this.healthPermit = healthPermit;
    }

    public void setHygieneLicenseImg(String hygieneLicenseImg) {
        this.hygieneLicenseImg = hygieneLicenseImg;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLinkMobile(String linkMobile) {
        this.linkMobile = linkMobile;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setTownId(long townId) {
        this.townId = townId;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }
    /**
     * Hands this object to the provider's company layout method and returns the id it gives, so
     * each item class picks its own row layout without the caller testing types.
     */
    @Override
    public int type(ItemLayoutProvider provider) {
        return provider.getCompanyLayoutId(this);
    }
}
