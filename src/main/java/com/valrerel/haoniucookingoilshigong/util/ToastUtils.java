/*
 * Shows short toasts centered on screen. Both methods build an identical toast and set its gravity
 * before show, so the centered position applies.
 */
package com.valrerel.haoniucookingoilshigong.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * 提示消息
 */
public class ToastUtils {

    /***
     * 屏幕中间显示内容
     */
    public static void showCenterToast(Context context, String text){
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 显示屏幕中间的消息
     */
    public static void showCenterMessage(Context context,String text){
        Toast toast = Toast.makeText(context,text,Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }
}
