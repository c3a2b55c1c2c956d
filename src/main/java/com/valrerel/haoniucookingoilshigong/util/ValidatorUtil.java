/*
 * Static format checks for form input; each is false for null and true only when the whole string
 * matches its pattern.
 */
package com.valrerel.haoniucookingoilshigong.util;

public class ValidatorUtil {

    /**
     * An 11-digit mainland mobile number starting with 1.
     */
    public static boolean isPhoneNumber(String text) {
        // For example 13800001111 passes, while ten or twelve digits or a leading 2 fail.
        return text != null && text.matches("^1\\d{10}$");
    }

    /**
     * 6 to 16 letters or digits.
     */
    public static boolean isPassword(String text) {
        return text != null && text.matches("^[A-Za-z0-9]{6,16}$");
    }

    /**
     * Chinese characters, letters, digits, the middle dot and brackets.
     */
    public static boolean isValidName(String text) {
        return text != null && text.matches("^[\\u4e00-\\u9fa5A-Za-z0-9·()（）]+$");
    }

    /**
     * A 15-digit, or 18-character (last one may be X), ID card number.
     */
    public static boolean isIdNumber(String text) {
        // So 16 digits fail, and so does an 18-character number ending in two X.
        return text != null && text.matches("^(\\d{15}|\\d{17}[\\dXx])$");
    }
}
