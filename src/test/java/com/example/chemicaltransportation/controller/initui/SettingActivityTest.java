package com.example.chemicaltransportation.controller.initui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.NewFrameActivity;
import com.example.chemicaltransportation.utils.LocalData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J07: log out from 我的 -> 设置. */
public class SettingActivityTest extends AppTestBase {

    @Test
    public void logoutForgetsUserAndReturnsToLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        loginAs("13608080808", "1");
        NewFrameActivity frame = Robolectric.buildActivity(NewFrameActivity.class).setup().get();
        click(frame, R.id.rl_wd);
        click(frame, R.id.llSet);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, nextStarted(frame)).setup().get();

        click(setting, R.id.userexit);
        assertEquals(LoginActivity.class.getName(), nextStarted(setting).getComponent().getClassName());
        assertEquals("", new LocalData().GetStringData(app, "id"));
        assertEquals("", new LocalData().GetStringData(app, "username"));
        assertTrue(frame.isFinishing() && setting.isFinishing());
    }
}
