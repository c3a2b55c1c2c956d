/*
 * Holds one fault report: region ids and names, a construct id and name, a member name, content,
 * an image string, a status and a creation time. It is Serializable, so it can travel as a
 * serialized extra. It gets its row layout id by handing itself to the provider's fault-report
 * method.
 */
package com.valrerel.haoniucookingoilshigong.model;

import com.valrerel.haoniucookingoilshigong.adapter.ItemLayoutProvider;

import java.io.Serializable;

/**
 * 故障上报
 */

public class ItemHitchReport implements Visitable,Serializable {
    /**
     * Every field is Java-serialized with the object. No serialVersionUID is declared, so the
     * runtime derives one from the class members; changing any field changes that value, and data
     * serialized earlier then fails to deserialize.
     */
    private int cityId;
    private String cityName;
    private int constructId;
    private String constructName;
    private String content;
    private String createTime;
    private int districtId;
    private String districtName;
    /**
     * id is an int, narrower than the long id of ItemCompany and ItemInspect.
     */
    private int id;
    private String imgs;
    private String memberName;
    /**
     * Region ids here are ints that read 0 when never set, while the matching names read null.
     */
    private int provinceId;
    private String provinceName;
    /**
     * status is a String, not a number, so any check against it compares text.
     */
    private String status;
    private int townId;
    private String townName;

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getConstructId() {
        return constructId;
    }

    public String getConstructName() {
        return constructName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public int getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    public String getMemberName() {
        return memberName;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getStatus() {
        return status;
    }

    public int getTownId() {
        return townId;
    }

    public String getTownName() {
        return townName;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setConstructId(int constructId) {
        this.constructId = constructId;
    }

    public void setConstructName(String constructName) {
        this.constructName = constructName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTownId(int townId) {
        this.townId = townId;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    /**
     * Hands itself to the provider's fault-report method and returns the layout id it gives.
     */
    @Override
    public int type(ItemLayoutProvider provider) {
        return provider.getHitchReportLayoutId(this);
    }
}
