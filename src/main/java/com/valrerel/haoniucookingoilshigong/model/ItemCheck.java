/*
 * Holds four text fields for one check record, and gets its row layout id by handing itself to the
 * layout provider.
 */
package com.valrerel.haoniucookingoilshigong.model;

import com.valrerel.haoniucookingoilshigong.adapter.ItemLayoutProvider;

public class ItemCheck implements Visitable {
    //  "deviceNo" no监控编号
    //  "personName" 姓名
    //  "describe" 问题描述
    //  "time" 创建时间
    private String deviceNo;
    private String personName;
    private String describe;
    private String time;

    /**
     * Sets all four fields at once; the no-argument constructor below leaves every field null
     * until the setters run.
     */
    public ItemCheck(String deviceNo, String personName, String describe, String time) {
        this.deviceNo = deviceNo;
        this.personName = personName;
        this.describe = describe;
        this.time = time;
    }

    public String getDescribe() {
        return describe;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public String getPersonName() {
        return personName;
    }

    public String getTime() {
        return time;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Calls the provider's check-item method with this object and returns the layout id it gives
     * back, so callers need no class test to choose a layout.
     */
    @Override
    public int type(ItemLayoutProvider provider) {
        return provider.getCheckLayoutId(this);
    }

    public ItemCheck(){}
}
