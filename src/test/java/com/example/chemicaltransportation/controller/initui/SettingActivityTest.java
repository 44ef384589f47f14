/*
 * Walks the settings area: logging out from the main frame's settings page, the static pages and
 * dialer that settings opens, changing the password on the second step of the update flow, and
 * sending feedback. Each screen is built directly or from the intent its parent started, and
 * results are checked on the server rows, which later reads show are updated in place, and in
 * LocalData.
 */
package com.example.chemicaltransportation.controller.initui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.NewFrameActivity;
import com.example.chemicaltransportation.controller.newframework.modules.messagepush.MessageDetailsActivity;
import com.example.chemicaltransportation.myChange.shipService.FWActivity;
import com.example.chemicaltransportation.myChange.shipService.YSActivity;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.widget.PasswordEditTextR;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Server;

/** Log out, settings, change password (SettingActivity's step passes the mobile), feedback. */
public class SettingActivityTest extends AppTestBase {

    @Test
    public void logoutForgetsUserAndReturnsToLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        loginAs("13608080808", "1");
        // Opens the main frame on the tab holding the settings entry.
        NewFrameActivity frame = mainTab(R.id.rl_wd);
        click(frame, R.id.llSet);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, nextStarted(frame)).setup().get();

        click(setting, R.id.userexit);
        assertEquals(LoginActivity.class.getName(), nextStarted(setting).getComponent().getClassName());
        assertEquals("", new LocalData().GetStringData(app, "id"));
        assertEquals("", new LocalData().GetStringData(app, "username"));
        // Logging out closes both the main frame and the settings page, so pressing back cannot
        // return to them.
        assertTrue(frame.isFinishing() && setting.isFinishing());
    }

    @Test
    public void settingsPages() throws Exception {
        loginAs("13900180001", "2");
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The shown version is compared with the package's own version name, not a fixed string.
        assertEquals(a.getPackageManager().getPackageInfo(a.getPackageName(), 0).versionName,
                text(a, R.id.currentVersionTxt));
        click(a, R.id.callNum);
        ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_positive).performClick();
        // The call option only dials after the dialog's positive button.
        assertEquals("tel:01055501234", nextStarted(a).getDataString());
        click(a, R.id.aboutus);
        // The about page needs the content id from the server first, so it opens asynchronously.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent about = nextStarted(a);
        assertEquals(MessageDetailsActivity.class.getName(), about.getComponent().getClassName());
        // The about page is the shared message detail screen, given the id of the about content
        // row.
        assertEquals(db().first("content", "identity", "content_about").get("id"), about.getStringExtra("id"));
        click(a, R.id.rl_yinsi);
        assertEquals(YSActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        click(a, R.id.rl_xieyi);
        assertEquals(FWActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    /**
     * Builds the second password step as the settings flow would, with the mobile in the telphone
     * extra, and fills both fields without submitting; the mobile matches the user logged in by
     * changePassword.
     */
    private static UpdatePasswordTwoActivity password(String one, String two) {
        UpdatePasswordTwoActivity a = Robolectric.buildActivity(UpdatePasswordTwoActivity.class,
                new Intent().putExtra("telphone", "13900180011")).setup().get();
        ((PasswordEditTextR) a.findViewById(R.id.passwordContentFirst)).SetValue(one);
        ((PasswordEditTextR) a.findViewById(R.id.confirmpasswordContent)).SetValue(two);
        return a;
    }

    @Test
    public void changePassword() throws Exception {
        Map<String, Object> user = db().get("user", loginAs("13900180011", "1"));
        toastAfter(password("", ""), R.id.updatePassword, "\"新密码\"不能为空！");
        UpdatePasswordTwoActivity a = password("abc123", "abc124");
        toastAfter(a, R.id.updatePassword, "两次输入的密码不同！");
        // A mismatch leaves the screen open so the user can correct it.
        assertFalse(a.isFinishing());
        a = password("abc123", "abc123");
        toastAfter(a, R.id.updatePassword, "修改密码成功！");
        assertTrue(a.isFinishing());
        // The user map read before the change now shows the MD5 of the new password.
        assertEquals(Server.md5("abc123"), user.get("password"));
    }

    @Test
    public void feedback() throws Exception {
        String uid = loginAs("13900180021", "2");
        TicklingActivity a = Robolectric.buildActivity(TicklingActivity.class).setup().get();
        // An empty remark is refused before any request.
        toastAfter(a, R.id.nextButton, "\"反馈内容\"不能为空!");
        type(a, R.id.editRemark, "希望增加运价走势");
        toastAfter(a, R.id.nextButton, "提交用户反馈成功!");
        assertTrue(a.isFinishing());
        Map<String, Object> row = db().last("request", "uid", uid);
        // The feedback row stores the user's mobile and the text separately.
        assertEquals("13900180021 希望增加运价走势", row.get("mobile") + " " + row.get("content"));
        new LocalData().ClearData(RuntimeEnvironment.getApplication(), "id"); // logged out: the server refuses
        a = Robolectric.buildActivity(TicklingActivity.class).setup().get();
        type(a, R.id.editRemark, "再提一条");
        toastAfter(a, R.id.nextButton, "提交用户反馈失败!");
    }
}
