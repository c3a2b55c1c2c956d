/*
 * Static helpers for input checks, number and time formatting, masking long numbers, edit-text
 * trimming, random strings, base64 bitmaps and JSON storage through SpUtil. saveObject and
 * getCachedObject work as a pair: read back with the same file name, key and class that were used
 * when saving.
 */
package com.valrerel.haoniucookingoilshigong.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.EditText;

import com.google.gson.Gson;

import java.util.Locale;
import java.util.Random;

public class AppUtils {

    public static final String COLOR_RED = "#E20025";
    public static final String COLOR_WHITE = "#ffffff";
    public static final String COLOR_GRAY = "#ADADAD";
    public static final String COLOR_GOLD = "#D0B482";

    public static final String URL_USER_AGREEMENT = "http://portal.example/url/yonghuxieyi.html";
    public static final String URL_PLATFORM_SITE = "https://www.platform.example/";
    public static final String URL_PLATFORM_INTRO = "http://portal.example/url/pingtaijianjie.html";

    /**
     * Shows the centered toast and returns true only when value is the exact empty string.
     */
    public static boolean toastIfEmpty(Context context, String value, String toastMessage) {
        if (isEmptyText(context, value, toastMessage)) {
            ToastUtils.showCenterMessage(context, toastMessage);
            return true;
        }
        return false;
    }

    /**
     * A value of " " counts as non-empty, and a null value throws NullPointerException from
     * equals.
     */
    public static boolean isEmptyText(Context context, String value, String toastMessage) {
        if (value.equals("")) {
            return true;
        }
        return false;
    }

    public static String formatTwoDecimals(double amount) {
        return String.format(Locale.getDefault(), "%.2f", amount);
    }

    /**
     * Whole minutes are kept and seconds are dropped. For example, 5,430,000 ms is 90 minutes,
     * giving hour 1 and minute 30, which pad to "01:30". Hours above 99 print all their digits.
     */
    public static String formatHoursMinutes(long millisUntilFinished) {
        long totalMinutes = millisUntilFinished / 1000 / 60;
        int hour = (int) totalMinutes / 60;
        int minute = (int) totalMinutes % 60;
        String hourText = hour < 10 ? "0" + hour : hour + "";
        String minuteText = minute < 10 ? "0" + minute : minute + "";
        return hourText + ":" + minuteText;
    }

    public static Object getCachedObject(Context context, Class clss, String fileName, String key) {
        String json = SpUtil.getString(context, fileName, key, "");
        Gson gson = new Gson();
        Object info = gson.fromJson(json, clss);
        return info;
    }

    /**
     * Draws each character uniformly from 26 lowercase letters and 10 digits; a length of 0 or
     * less yields an empty string.
     */
    public static String randomString(int length) {
        Random random = new Random();
        StringBuffer buf = new StringBuffer();
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        for (int i = 0; i < length; i++) {
            int num = random.nextInt(chars.length());
            buf.append(chars.charAt(num));
        }
        return buf.toString();
    }

    /**
     * Input that passes neither check, or is shorter than 11 characters, is returned unchanged.
     * Eleven digits such as "13812345678" become "138****5678". Longer text keeps 3 characters,
     * masks 4, keeps 3 more and ends in "...", so "110101199003071234" becomes "110****990...".
     */
    public static String maskSensitiveText(String source) {
        if (!ValidatorUtil.isPhoneNumber(source)
                && !ValidatorUtil.isIdNumber(source)) {
            return source;
        }
        if (source.length() < 11) {
            return source;
        }
        if (source.length() > 11) {
            return source.replaceAll("(\\S{3})\\S{4}(\\S{3})\\S+", "$1****$2...");
        }
        return source.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * Same masking as above but with no validator check first; a null source throws on length().
     */
    public static String maskText(String source) {
        if (source.length() < 11) {
            return source;
        }
        if (source.length() > 11) {
            return source.replaceAll("(\\S{3})\\S{4}(\\S{3})\\S+", "$1****$2...");
        }
        return source.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * Cuts the text to maxLength characters and appends "...", so "abcdef" with 4 gives "abcd...";
     * null yields an empty string.
     */
    public static String ellipsize(String source, int maxLength) {
        if (source == null) {
            return "";
        }
        if (source.length() <= maxLength) {
            return source;
        }
        return source.substring(0, maxLength) + "...";
    }

    public static String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static int getTrimmedLength(EditText editText) {
        return editText.getText().toString().trim().length();
    }

    public static void saveObject(Context context, Object object, String fileName, String key) {
        Gson gson = new Gson();
        SpUtil.putString(context, fileName, key, gson.toJson(object));
    }

    /**
     * Returns null when the base64 text cannot be decoded, because the exception is caught, or
     * when BitmapFactory cannot read the bytes.
     */
    public static Bitmap decodeBase64Bitmap(String base64) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray = Base64.decode(base64, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static String defaultIfNull(String value, String defaultValue) {
        return value == null ? defaultValue : value;
    }
}
