/*
 * Holds one reading from a monitored device, and gives this object to the provider to get its row
 * layout id. The two current values are doubles and the two status values are ints. The
 * measurement fields are strings, so any arithmetic or comparison on them needs parsing first.
 */
package com.valrerel.haoniucookingoilshigong.model;

import com.valrerel.haoniucookingoilshigong.adapter.ItemLayoutProvider;

public class ItemDeviceData implements Visitable {
    private String deviceNo;
    /**
     * fengJiCurrent and jinghuaqiCurrent default to 0.0 and their status ints default to 0, so a
     * record that was never filled in looks like a zero reading.
     */
    private double fengJiCurrent;
    private int fengJiStatus;
    private double jinghuaqiCurrent;
    private int jinghuaqiStatus;
    private String granularity;
    private String upTime;
    /**
     * id is a String here, unlike the numeric ids of the other item classes.
     */
    private String id;
    private String smokeDensity;
    private String gasData;
    private String mgGasData;
    private String nonMethThycarb;
    /**
     * ut is a long that defaults to 0 and is stored apart from the string upTime; neither setter
     * updates the other.
     */
    private long ut;

    public String getNonMethThycarb() {
        return nonMethThycarb;
    }

    public void setNonMethThycarb(String nonMethThycarb) {
        this.nonMethThycarb = nonMethThycarb;
    }

    public long getUt() {
        return ut;
    }

    public void setUt(long ut) {
        this.ut = ut;
    }

    public String getUpTime() {
        return upTime;
    }

    public String getSmokeDensity() {
        return smokeDensity;
    }

    public String getMgGasData() {
        return mgGasData;
    }

    public void setMgGasData(String mgGasData) {
        this.mgGasData = mgGasData;
    }

    public void setSmokeDensity(String smokeDensity) {
        this.smokeDensity = smokeDensity;
    }

    public String getGasData() {
        return gasData;
    }

    public void setGasData(String gasData) {
        this.gasData = gasData;
    }

    public String getGranularity() {
        return granularity;
    }

    public void setGranularity(String granularity) {
        this.granularity = granularity;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUpTime(String upTime) {
        this.upTime = upTime;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public double getFengJiCurrent() {
        return fengJiCurrent;
    }

    public void setFengJiCurrent(double fengJiCurrent) {
        this.fengJiCurrent = fengJiCurrent;
    }

    public int getFengJiStatus() {
        return fengJiStatus;
    }

    public void setFengJiStatus(int fengJiStatus) {
        this.fengJiStatus = fengJiStatus;
    }

    public double getJinghuaqiCurrent() {
        return jinghuaqiCurrent;
    }

    public void setJinghuaqiCurrent(double jinghuaqiCurrent) {
        this.jinghuaqiCurrent = jinghuaqiCurrent;
    }

    public int getJinghuaqiStatus() {
        return jinghuaqiStatus;
    }

    public void setJinghuaqiStatus(int jinghuaqiStatus) {
        this.jinghuaqiStatus = jinghuaqiStatus;
    }

    /**
     * Passes itself to the provider's device-data method and returns the layout id it yields.
     */
    @Override
    public int type(ItemLayoutProvider provider) {
        return provider.getDeviceDataLayoutId(this);
    }
}
