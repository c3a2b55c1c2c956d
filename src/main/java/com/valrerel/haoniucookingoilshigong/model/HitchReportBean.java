/*
 * Wraps a list of fault-report items; the list stays null until setList runs, and setList keeps
 * the reference it is given.
 */
package com.valrerel.haoniucookingoilshigong.model;

import java.util.List;

/**
 * 故障管理 故障上报
 */
public class HitchReportBean {

    private List<ItemHitchReport> list;

    public List<ItemHitchReport> getList() {
        return list;
    }

    public void setList(List<ItemHitchReport> list) {
        this.list = list;
    }
}
