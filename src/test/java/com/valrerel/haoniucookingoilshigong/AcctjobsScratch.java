package com.valrerel.haoniucookingoilshigong;

import android.content.Intent;
import com.valrerel.haoniucookingoilshigong.activity.ChangePwdActivity;
import com.valrerel.haoniucookingoilshigong.activity.ForgetPwdActivity2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AcctjobsScratch {
    @Test
    public void changePwdOpens() {
        System.out.println("OPENED " + Robolectric.buildActivity(ChangePwdActivity.class).setup().get());
    }
    @Test
    public void forgetPwd2Opens() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ForgetPwdActivity2.class).putExtra("phone", "13800000000").putExtra("flag", 1);
        System.out.println("OPENED " + Robolectric.buildActivity(ForgetPwdActivity2.class, i).setup().get());
    }
}
