/*
 * A plain id and name pair, reused for every region level; it has no layout method, so it never
 * appears as a Visitable list item.
 */
package com.valrerel.haoniucookingoilshigong.model;

/**
 * 省/市/区/街道, all regions share this shape
 */
public class Province {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
