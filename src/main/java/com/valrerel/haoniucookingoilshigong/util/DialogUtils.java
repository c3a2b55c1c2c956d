/*
 * Static helpers for the app's dialogs. Most methods build and show a fresh AlertDialog each call,
 * but two keep shared state. The loading dialog lives in mDialog so any caller, such as a network
 * callback, can close it later. The single-message dialog uses a flag so only one copy shows at a
 * time.
 */
package com.valrerel.haoniucookingoilshigong.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.valrerel.haoniucookingoilshigong.R;

public class DialogUtils {

	/**
	 * Holds only the loading dialog; replaced by showLoadingDialog and closed by
	 * dismissLoadingDialog.
	 */
	private static Dialog mDialog;
	private static AlertDialog.Builder singleMessageBuilder;
	/**
	 * True while a single-message dialog is on screen; cleared by its dismiss listener.
	 */
	private static boolean singleMessageShown;
	/**
	 * 显示是否取消对话框
	 * 
	 * @param mContext
	 *            当前上下文
	 * @param onCancelListener
	 *            左侧按钮的事件
	 * @param onConfirmListener
	 *            右侧按钮的事件
	 */
	public static void showConfirmDialog(Context mContext, String msg,
			String oktext, String canceltext,DialogInterface.OnClickListener onCancelListener,
			DialogInterface.OnClickListener onConfirmListener) {

		// The cancel listener goes on the negative button and the confirm listener on the positive
		// one; a null listener leaves that button just closing the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(msg);
		builder.setNegativeButton(canceltext, onCancelListener);
		builder.setPositiveButton(oktext, onConfirmListener);
		builder.show();
		
	}
	  /**
     * 询问是否取消或者退出的对话框
     *
     * @param mContext
     * @param listener
     *            确定时的事件
     */
    public static void showCancelConfirmDialog(Context mContext,
                                               DialogInterface.OnClickListener listener,String message) {
        AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
        builder.setMessage(message);
        // The negative button has an empty listener, so pressing it only closes the dialog.
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.setPositiveButton("确定", listener);
        builder.show();
    }

    /**
     * 取消dailog
     */
    public static void dismissLoadingDialog(){
    	// Any exception from dismiss is caught and printed, so callers in cleanup paths keep
    	// going.
    	try {
			if(mDialog != null && mDialog.isShowing())
				mDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

    /**
     * 显示加载提示框
     */
    public static void showLoadingDialog(Context context) {
        // A dialog still showing is closed first, or its reference would be lost with it open.
        dismissLoadingDialog();
        Dialog loadingDialog = new Dialog(context);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.dialog_loading);
        Window dialogWindow = loadingDialog.getWindow();
        if (dialogWindow != null)
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Stored before show, so a later dismissLoadingDialog closes this instance.
        mDialog = loadingDialog;
        loadingDialog.show();
    }

    /**
     * 已知对话框
     */
    public static void showAcknowledgeDialog(Context context,String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setPositiveButton("我已知晓", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    public static void showSingleMessage(Context context,String msg){
        // Built again for each new showing, with this call's context and message.
        if(!singleMessageShown){
            singleMessageBuilder = new AlertDialog.Builder(context);
            singleMessageBuilder.setMessage(msg);
            singleMessageBuilder.setPositiveButton("我已知晓", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            // Resetting the flag here lets the next call build and show a new dialog.
            singleMessageBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    singleMessageShown = false;
                }
            });
        }
        // While a dialog is showing, calls are dropped along with their message: two failures in a
        // row produce one dialog showing the first message.
        if(!singleMessageShown){
            singleMessageBuilder.show();
            singleMessageShown = true;

        }
    }
    /**
     * 显示是否取消对话框
     *
     * @param mContext
     *
     * @param listener
     *            当确定时的事件
     */
    public static void showConfirmCancelDialog(Context mContext,
                                               DialogInterface.OnClickListener listener, String message) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
        builder.setMessage(message);
        // The confirm listener sits on the negative button and cancel on the positive one, the
        // reverse of showCancelConfirmDialog, so button order on screen differs between the two.
        builder.setNegativeButton("确定", listener);
        builder.setPositiveButton("取消", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }
}
