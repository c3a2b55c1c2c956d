/*
 * Holds one device card's data as mostly ready-to-show text plus the codes that pick colours.
 * MyDeviceViewHolder prints the string fields after fixed labels, uses on for the online label and
 * its colour, timeoutStatusInt for the timeout colour and colorId as the alarm text colour. Being
 * Serializable, it can be put whole into an Intent extra or Bundle.
 */
package com.valrerel.haoniucookingoilshigong.model;

import com.valrerel.haoniucookingoilshigong.adapter.ItemLayoutProvider;

import java.io.Serializable;

/**
 * 我的设备
 */
public class ItemMyDevice implements Visitable, Serializable {

    /**
     * A long id; the card never shows it.
     */
    private long id;
    private String address;
    private String deviceName;
    private String deviceNo;
    private String deviceModel;
    /**
     * 安装时间
     */
    private String time;
    /**
     * Display text, e.g. "12天".
     */
    private String useDays;
    /**
     * Display text shown after 清洗周期：, like useDays.
     */
    private String useCycle;
    private String mobile;
    /**
     * true when online.
     */
    private boolean on;
    /**
     * timeoutStatus is the text shown; timeoutStatusInt is the code the holder tests, 0 meaning
     * the normal colour and any other value red. Both must be set together or text and colour can
     * disagree.
     */
    private String timeoutStatus;
    private int timeoutStatusInt;
    /**
     * alarmStatus is the shown text; its colour comes from colorId, not from alarmStatusInt, so
     * colorId must be set to match.
     */
    private String alarmStatus;
    private int alarmStatusInt;
    private int mgAlarmStatusInt;
    /**
     * The colour value (not a resource id) for the alarm text.
     */
    private int colorId;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUseDays() {
        return useDays;
    }

    public void setUseDays(String useDays) {
        this.useDays = useDays;
    }

    public String getUseCycle() {
        return useCycle;
    }

    public void setUseCycle(String useCycle) {
        this.useCycle = useCycle;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * isOn is the only input to the online label: true gives 在线 in green, false 离线 in gray.
     */
    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    public String getTimeoutStatus() {
        return timeoutStatus;
    }

    public void setTimeoutStatus(String timeoutStatus) {
        this.timeoutStatus = timeoutStatus;
    }

    public int getTimeoutStatusInt() {
        return timeoutStatusInt;
    }

    public void setTimeoutStatusInt(int timeoutStatusInt) {
        this.timeoutStatusInt = timeoutStatusInt;
    }

    public String getAlarmStatus() {
        return alarmStatus;
    }

    public void setAlarmStatus(String alarmStatus) {
        this.alarmStatus = alarmStatus;
    }

    public int getAlarmStatusInt() {
        return alarmStatusInt;
    }

    public void setAlarmStatusInt(int alarmStatusInt) {
        this.alarmStatusInt = alarmStatusInt;
    }

    public int getMgAlarmStatusInt() {
        return mgAlarmStatusInt;
    }

    public void setMgAlarmStatusInt(int mgAlarmStatusInt) {
        this.mgAlarmStatusInt = mgAlarmStatusInt;
    }

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    @Override
    public int type(ItemLayoutProvider provider) {
        return provider.getMyDeviceLayoutId(this);
    }
}
