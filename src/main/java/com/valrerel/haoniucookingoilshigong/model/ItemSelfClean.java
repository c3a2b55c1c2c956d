/*
 * One self-cleaning record: device number, review status code, creation time and two image lists
 * kept as single strings. SelfCleanViewHolder turns the status into a label and shows the raw
 * createTime; being Serializable, the record can be passed whole in an Intent extra.
 */
package com.valrerel.haoniucookingoilshigong.model;

import com.valrerel.haoniucookingoilshigong.adapter.ItemLayoutProvider;

import java.io.Serializable;

/**
 * 自清洗记录
 */
public class ItemSelfClean implements Visitable, Serializable {

    /**
     * A long id; the list row does not show it.
     */
    private long id;
    private String deviceNo;
    /**
     * -1 待补充, 0 审核中, 1 审核拒绝, 2 审核通过
     */
    private int status;
    private String createTime;
    /**
     * Comma-separated image URLs.
     */
    private String beforeWashImgs;
    /**
     * Same comma-separated form as beforeWashImgs, e.g. "a.jpg,b.jpg" holds two images; nothing
     * here splits the string.
     */
    private String afterWashImgs;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBeforeWashImgs() {
        return beforeWashImgs;
    }

    public void setBeforeWashImgs(String beforeWashImgs) {
        this.beforeWashImgs = beforeWashImgs;
    }

    public String getAfterWashImgs() {
        return afterWashImgs;
    }

    public void setAfterWashImgs(String afterWashImgs) {
        this.afterWashImgs = afterWashImgs;
    }

    @Override
    public int type(ItemLayoutProvider provider) {
        return provider.getSelfCleanLayoutId(this);
    }
}
