/*
 * Logs at debug level only; every call goes to Log.d.
 */
package com.valrerel.haoniucookingoilshigong.util;

import android.util.Log;

public class LogUtils {

    /**
     * A null message is logged as "null" (android.util.Log refuses null).
     */
    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
