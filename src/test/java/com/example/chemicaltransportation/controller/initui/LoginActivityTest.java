/*
 * Exercises phone and SMS-code login on one LoginActivity that JUnit builds afresh for each test
 * method. requestCode sends a code and reads it back from the server's sms table, and logIn
 * submits it and waits for whatever the screen does next. The tests cover a known phone that logs
 * straight in and is saved locally, a new phone that must pick an identity and confirm it, and the
 * checks that stop a login before any request is made.
 */
package com.example.chemicaltransportation.controller.initui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.CheckBox;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.NewFrameActivity;
import com.example.chemicaltransportation.database.UserInfoDatabase;
import com.example.chemicaltransportation.utils.LocalData;
import com.example.chemicaltransportation.widget.PictureEditText;
import com.example.chemicaltransportation.widget.SmsEditText;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in with phone + SMS code, first login chooses the identity, and the login rules. */
public class LoginActivityTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    private final LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();

    /** Types the phone, asks for a code and returns it as the SMS stand-in sent it. */
    private String requestCode(String phone) {
        ((PictureEditText) a.findViewById(R.id.Login_userT)).getEditText().setText(phone);
        click(a, R.id.getCode);
        // The code is read only after the sent toast, so the sms row for this phone is already
        // written.
        waitFor(() -> "\"验证码\"已发送,请稍等！".equals(ShadowToast.getTextOfLatestToast()));
        return (String) db().last("sms", "mobile", phone).get("code");
    }

    private void logIn(String code) {
        ((SmsEditText) a.findViewById(R.id.Login_sms)).getEditText().setText(code);
        // The toast count is taken before the click so an older toast cannot satisfy the wait; it
        // ends on a new toast or a started screen, whichever comes first.
        int toasts = ShadowToast.shownToastCount();
        click(a, R.id.Login_OK);
        waitFor(() -> ShadowToast.shownToastCount() > toasts || shadowOf(a).peekNextStartedActivity() != null);
    }

    @Test
    public void registeredPhoneLogsInAndIsSaved() {
        Map<String, Object> user = db().insert("user",
                server.Json.map("mobile", "13608080803", "business_type", "2"));
        String code = requestCode("13608080803");
        ((CheckBox) a.findViewById(R.id.cb)).setChecked(true);
        logIn(code);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(NewFrameActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        LocalData local = new LocalData();
        assertEquals(user.get("id"), local.GetStringData(app, "id"));
        // The identity is stored locally under the key "bussiness_type", spelled as here, with the
        // server's value.
        assertEquals("2", local.GetStringData(app, "bussiness_type"));
        assertTrue(new UserInfoDatabase(app).Exist((String) user.get("id")));
    }

    @Test
    public void newPhoneChoosesIdentityThenConfirms() {
        String code = requestCode("13608080804");
        ((CheckBox) a.findViewById(R.id.cb)).setChecked(true);
        logIn(code);
        // A phone with no account gets no screen change; instead the identity panel is shown and a
        // choice is demanded.
        assertEquals("\"身份\"至少选择一个！", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.llIdentity).getVisibility());
        logIn(code); // identity not chosen yet: asked again, no confirmation
        assertNull(ShadowDialog.getLatestDialog());

        a.findViewById(R.id.chuanzhu).performClick();
        logIn(code);
        // The positive button confirms the chosen identity; only then does the server record it
        // and the main frame open.
        ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_positive).performClick(); // 请再次确认您的身份
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(NewFrameActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        // Choosing the chuanzhu option saves business type "1" both on the server and in
        // LocalData.
        assertEquals("1", db().first("user", "mobile", "13608080804").get("business_type"));
        assertEquals("1", new LocalData().GetStringData(app, "bussiness_type"));
    }

    @Test
    public void loginNeedsPhoneAgreementAndTheRightCode() {
        click(a, R.id.getCode);
        assertEquals("\"手机号码\"不能为空!", ShadowToast.getTextOfLatestToast());
        click(a, R.id.Login_OK);
        assertEquals("请先同意平台服务协议", ShadowToast.getTextOfLatestToast());
        // The refused login also opens the agreement popup, and agreeing there ticks the same
        // checkbox.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tvAgree).performClick();
        assertTrue(((CheckBox) a.findViewById(R.id.cb)).isChecked());
        click(a, R.id.Login_OK);
        assertEquals("请输入手机号码!", ShadowToast.getTextOfLatestToast());
        // The empty-phone check runs before any request, so the progress bar never appears.
        assertEquals(View.GONE, a.findViewById(R.id.progressBar).getVisibility());

        String code = requestCode("13608080805");
        // Picks a code that cannot equal the one sent: if the sent code is "1000" it uses "1001",
        // otherwise "1000".
        logIn(code.equals("1000") ? "1001" : "1000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(a));
        // A refused login leaves no user id saved, so LocalData returns an empty string.
        assertEquals("", new LocalData().GetStringData(app, "id"));
    }
}
