/*
 * Reports screen-on, screen-off and unlock events to one ScreenListener through a receiver
 * registered on the given context. startListening stores the listener, registers the receiver and
 * immediately reports the current on/off state. stopListening unregisters the receiver and must
 * follow a matching startListening on the same instance.
 */
package com.valrerel.haoniucookingoilshigong.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

/**
 * 监听屏幕开和锁屏
 */
public class ScreenMonitor {

    private Context context;
    private ScreenReceiver screenReceiver;
    private ScreenListener listener;

    /**
     * 构造函数
     */
    public ScreenMonitor(Context context) {
        // Only creates the receiver; nothing is registered until startListening.
        this.context = context;
        screenReceiver = new ScreenReceiver();
    }

    /**
     * 按当前屏幕状态通知监听器
     */
    private void checkScreenState() {
        // Only on or off is reported here; a listener gets onUserPresent solely from a later
        // broadcast.
        if (((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isScreenOn()) {
            if (listener != null) {
                listener.onScreenOn();
            }
        } else {
            if (listener != null) {
                listener.onScreenOff();
            }
        }
    }

    /**
     * 注册屏幕开关锁屏广播接收者
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(screenReceiver, filter);
    }

    public void startListening(ScreenListener screenListener) {
        listener = screenListener;
        registerReceiver();
        // Registering before reading the state means a change between the two steps still arrives
        // as a broadcast.
        checkScreenState();
    }

    public void stopListening() {
        context.unregisterReceiver(screenReceiver);
    }

    private class ScreenReceiver extends BroadcastReceiver {

        private String lastAction = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            lastAction = intent.getAction();
            // Only the three actions in the filter can arrive, so no else branch is needed.
            if (Intent.ACTION_SCREEN_ON.equals(lastAction)) {
                listener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(lastAction)) {
                listener.onScreenOff();
            } else if (Intent.ACTION_USER_PRESENT.equals(lastAction)) {
                listener.onUserPresent();
            }
        }
    }

    /**
     * 屏幕状态的监听器
     */
    public interface ScreenListener {

        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }
}
