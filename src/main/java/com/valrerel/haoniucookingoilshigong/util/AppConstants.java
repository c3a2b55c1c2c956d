/*
 * Holds app-wide paging and list size limits as mutable statics.
 */
package com.valrerel.haoniucookingoilshigong.util;

public class AppConstants {
    /**
     * 根据需要调整分页大小
     */
    public static int defaultPageSize = 20;

    public static int maxListSize = 1000;
}
