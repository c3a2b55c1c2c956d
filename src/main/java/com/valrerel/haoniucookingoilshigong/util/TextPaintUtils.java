/*
 * Computes text baselines from font metrics, where top is negative above the baseline and bottom
 * is positive below it. Each method that takes a textSize first sets that size on the paint, so a
 * shared paint keeps the new size afterwards.
 */
package com.valrerel.haoniucookingoilshigong.util;

import android.graphics.Paint;
import android.text.TextPaint;

public class TextPaintUtils {

    public static float bottomAlignedY(float y, TextPaint textPaint, int textSize) {
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return y - fontMetrics.bottom;
    }

    /**
     * Uses the paint's current size. With top -20 and bottom 6 it returns y + 13 - 6 = y + 7,
     * which puts the middle of the top-to-bottom box at y.
     */
    public static float centerBaselineY(float y, TextPaint textPaint) {
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return y + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
    }

    public static float centerBaselineYWithSize(float y, TextPaint textPaint, int textSize) {
        textPaint.setTextSize(textSize);
        return centerBaselineY(y, textPaint);
    }

    public static float topAlignedY(float y, TextPaint textPaint, int textSize) {
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return y - fontMetrics.top;
    }

    public static float getFontBottom(TextPaint textPaint, int textSize) {
        textPaint.setTextSize(textSize);
        return textPaint.getFontMetrics().bottom;
    }

    public static float getFontHeight(TextPaint textPaint, int textSize) {
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return fontMetrics.bottom - fontMetrics.top;
    }

    public static float measureTextWidth(String text, TextPaint textPaint, int textSize) {
        // Null or empty text returns 0 before the paint size is touched.
        if (text == null || text.isEmpty()) {
            return 0;
        }
        textPaint.setTextSize(textSize);
        return textPaint.measureText(text);
    }

}
