/*
 * Keeps the application context in a static field for code without its own context, and reads or
 * clears the login stored under sp_user_info.
 */
package com.valrerel.haoniucookingoilshigong.config;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.valrerel.haoniucookingoilshigong.activity.LoginActivity;
import com.valrerel.haoniucookingoilshigong.util.SpUtil;

public class MyApplication extends Application {

    /**
     * Set in onCreate, so it is null for anything that runs earlier.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The stored login token, "" when nobody is logged in.
     */
    public static String getToken() {
        return SpUtil.getString(context, "sp_user_info", "key_user_token", "");
    }

    /**
     * The server ended the session: the stored login is cleared and the login screen opens in a
     * new task.
     */
    public static void handleUnauthorized(Context context) {
        SpUtil.putBoolean(context, "sp_user_info", "key_had_login", false);
        SpUtil.putString(context, "sp_user_info", "key_user_token", "");
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets a non-activity context start the screen; CLEAR_TASK removes the existing
        // screens so back cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
