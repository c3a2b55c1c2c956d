/*
 * Turns BigDecimal amounts into display strings: truncation to n places, two-place HALF_UP
 * rounding, compact K/M/B suffixes and a null-to-"0" fallback, plus a scale-insensitive zero test.
 * Null handling differs per method.
 */
package com.valrerel.haoniucookingoilshigong.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class NumberFormatUtils {

    /**
     * 直接截取小数点后 n 位，不进行四舍五入。
     * 例如：123.789 -> 123.78，123.741 -> 123.74
     *
     * @param value 原始 BigDecimal 值
     * @param decimalPlaces 要保留的小数位数（如 2 表示两位）
     * @return 截取后的字符串，value 为 null 时返回空字符串
     */
    public static String formatTruncated(BigDecimal value, int decimalPlaces) {
        if (value == null) {
            return "";
        }

        // 转为字符串
        String str = value.toPlainString();

        // 查找小数点位置
        int dotIndex = str.indexOf(".");
        // A value with no dot, such as 120, returns its plain string, which never uses exponent
        // notation.
        if (dotIndex == -1) {
            // 没有小数部分，直接返回整数
            return value.stripTrailingZeros().toPlainString();
        }

        // 计算需要保留的总字符数：整数部分 + 小数部分 n 位
        int endIndex = decimalPlaces == 0 ? dotIndex : dotIndex + decimalPlaces + 1; // +1 是为了包含小数点本身
        // Short fractions come back unpadded: "1.5" with 2 places gives endIndex 4, past length 3,
        // so "1.5" is returned. 0 places cuts at the dot, giving "1".
        if (endIndex > str.length()) {
            // 小数位不足，直接返回原数（避免越界）
            return str;
        }

        // 截取子串
        String truncated = str.substring(0, endIndex);

        return truncated;
    }

    public static String formatCompact(BigDecimal value) {
        if (value == null) return "--";
        // Negative values always fall in this first branch, so -5000 gives "-5000.00".
        if (value.compareTo(new BigDecimal("1000")) < 0) {
            return value.setScale(2, RoundingMode.HALF_UP).toString();
        } else if (value.compareTo(new BigDecimal("1000000")) < 0) {
            return value.divide(new BigDecimal("1000")).setScale(2, RoundingMode.HALF_UP).toString() + "K";
        } else if (value.compareTo(new BigDecimal("1000000000")) < 0) {
            // Dividing by a power of ten always terminates, so divide needs no rounding mode;
            // 1234567 / 1000000 = 1.234567 becomes "1.23M".
            return value.divide(new BigDecimal("1000000")).setScale(2, RoundingMode.HALF_UP).toString() + "M";
        } else {
            return value.divide(new BigDecimal("1000000000")).setScale(2, RoundingMode.HALF_UP).toString() + "B";
        }
    }

    /**
     * 统一四舍五入为两位小数（HALF_UP 模式）
     * @param value 原始 BigDecimal
     * @return 格式化后的字符串
     */
    public static String formatTwoDecimals(BigDecimal value) {
        if (value == null) {
            return "0.00";
        }
        // 四舍五入到2位小数
        BigDecimal rounded = value.setScale(2, BigDecimal.ROUND_HALF_UP);
        return rounded.toPlainString();
    }

    /**
     * 格式化 BigDecimal，若为 null 返回 "0"
     * @param value 原始 BigDecimal
     * @return 字符串形式
     */
    public static String formatOrZero(BigDecimal value) {
        if (value == null) {
            return "0";
        }
        return value.toString();
    }

    /**
     * 判断是否为 0（考虑精度问题）
     * @param value 比较值
     * @return 是否为 0
     */
    public static boolean isZero(BigDecimal value) {
        // compareTo ignores scale, so 0.00 counts as zero where equals would not; value must be
        // non-null.
        return value.compareTo(BigDecimal.ZERO) == 0; // 使用 compareTo 避免精度问题
    }
}
