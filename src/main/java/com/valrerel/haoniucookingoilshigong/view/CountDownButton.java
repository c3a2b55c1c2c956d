/*
 * Wraps a CountDownTimer around one TextView: every tick disables it and shows the whole seconds
 * left, and the finish callback enables it again with the final text, so calling start is all a
 * caller needs.
 */
package com.valrerel.haoniucookingoilshigong.view;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Counts down on a send-code view: while running the view is disabled and shows the seconds left
 * in tickColor; at the end it is enabled again with finishText in finishColor.
 */
public class CountDownButton extends CountDownTimer {

    private TextView textView;
    private String tickColor;
    private String finishColor;
    private String finishText;

    public CountDownButton(long millisInFuture, long countDownInterval, TextView textView,
                           String tickColor, String finishColor, String finishText) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.tickColor = tickColor;
        this.finishColor = finishColor;
        this.finishText = finishText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // The colour strings are parsed on each tick with Color.parseColor, which throws
        // IllegalArgumentException for a string it cannot read.
        textView.setTextColor(Color.parseColor(tickColor));
        // Integer division drops the part second: 59999 ms left shows 59秒.
        textView.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setTextColor(Color.parseColor(finishColor));
        textView.setText(finishText);
    }
}
