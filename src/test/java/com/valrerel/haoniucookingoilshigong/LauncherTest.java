/*
 * Checks that the app declares exactly one launcher activity and that starting it shows the login
 * form. The launcher is found by asking the package manager for MAIN and LAUNCHER within the app's
 * package. Its class is then loaded by name and built through its full lifecycle.
 */
package com.valrerel.haoniucookingoilshigong;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherOpensTheLoginForm() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.valrerel.haoniucookingoilshigong");
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // A second match would make the launched screen ambiguous, so exactly one is required.
        assertEquals(1, launchers.size());
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);

        Activity activity = Robolectric.buildActivity(launcher).setup().get();

        assertTrue(activity.findViewById(R.id.login_name) instanceof EditText);
        assertTrue(activity.findViewById(R.id.login_password) instanceof EditText);
        // isShown also needs every ancestor visible, so a hidden container fails here.
        assertTrue(activity.findViewById(R.id.login_btn).isShown());
    }
}
