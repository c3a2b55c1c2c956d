/*
 * One notice: a title, the alarm text used as its body and a time string, with the layout chosen
 * by getNoticeLayoutId. NoticeViewHolder shows all three as given and does not read the id.
 */
package com.valrerel.haoniucookingoilshigong.model;

import com.valrerel.haoniucookingoilshigong.adapter.ItemLayoutProvider;

/**
 * 通知
 */
public class ItemNotice implements Visitable {

    private int id;
    private String title;
    private String alarmContent;
    private String time;

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAlarmContent() {
        return alarmContent;
    }

    public void setAlarmContent(String alarmContent) {
        this.alarmContent = alarmContent;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public int type(ItemLayoutProvider provider) {
        return provider.getNoticeLayoutId(this);
    }
}
