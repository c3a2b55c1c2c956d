/*
 * Carries an integer id and a sort-letters string for index-letter sorting, each read and written
 * through plain getters and setters with no checks.
 */
package com.valrerel.haoniucookingoilshigong.model;

public class AZItemEntity<T> {


    /**
     * 此处是继承索引字母排序的基类,可以有自己的其他属性
     *
     */
    private int id;
    private String mSortLetters;
    public int getId() {
        return id;
    }
    public String getSortLetters() {
        return mSortLetters;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setSortLetters(String mSortLetters) {
        this.mSortLetters = mSortLetters;
    }



}
