package com.valrerel.haoniucookingoilshigong;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrerel.haoniucookingoilshigong.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part of starting the app (README "Start"): starts the stand-in server, points the
 * app at it, opens the launcher screen under Robolectric and prints what the screen shows.
 * Not a test: its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        TestServer.start();
        System.out.println("Stand-in server at " + System.getProperty("api.base.url"));
        Activity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        System.out.println("Screen " + activity.getClass().getSimpleName() + " shows:");
        print(activity.getWindow().getDecorView());
        TestServer.stop();
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Subclasses such as Button and EditText also match, and the printed class name tells
            // them apart; the hint part appears only when one is set.
            System.out.println("  " + view.getClass().getSimpleName() + " \"" + text.getText()
                    + (text.getHint() != null ? "\" hint \"" + text.getHint() : "") + "\"");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
