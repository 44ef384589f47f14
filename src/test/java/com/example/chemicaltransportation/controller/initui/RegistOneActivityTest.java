/*
 * Registers through the three screens in turn, each built from the intent the previous one
 * started, and then checks the stored user: business type from the chosen identity and the
 * password as an MD5 digest. The second test opens each step on its own, steps two and three with
 * hand-made intents, and checks each input rule in the order the screen tests them.
 */
package com.example.chemicaltransportation.controller.initui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.widget.PasswordEditTextR;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register in three steps (phone + SMS code, password twice, identity), and each step's checks. */
public class RegistOneActivityTest extends AppTestBase {

    /**
     * Builds and fully starts an activity from the given intent; step one passes null because it
     * needs no extras.
     */
    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Sets both password fields and clicks next; the result is read from the latest toast.
     */
    private static void passwords(Activity a, String one, String two) {
        ((PasswordEditTextR) a.findViewById(R.id.passwordContentFirst)).SetValue(one);
        ((PasswordEditTextR) a.findViewById(R.id.confirmpasswordContent)).SetValue(two);
        click(a, R.id.registNext);
    }

    /**
     * Asserts the latest toast as it is right after the click, so it only suits checks made
     * without a server round trip.
     */
    private static void toast(String expected) {
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void registersThroughThreeSteps() {
        RegistOneActivity one = open(RegistOneActivity.class, null);
        click(one, R.id.showAgreement);
        assertEquals(AgreementActivity.class.getName(), nextStarted(one).getComponent().getClassName());
        type(one, R.id.telphoneOne, "13608080806");
        click(one, R.id.GetReCode);
        // This sent-code toast uses a full-width comma, unlike the login screen's, so each test
        // matches its own text.
        waitFor(() -> "\"验证码\"已发送，请稍等！".equals(ShadowToast.getTextOfLatestToast()));
        type(one, R.id.passwordContentOne, (String) db().last("sms", "mobile", "13608080806").get("code"));
        click(one, R.id.registNext);

        RegistTwoActivity two = open(RegistTwoActivity.class, nextStarted(one));
        passwords(two, "abc123", "abc123");
        RegistThreeActivity three = open(RegistThreeActivity.class, nextStarted(two));
        // The huozhu identity is stored as business type "2", as asserted below.
        click(three, R.id.huozhu);
        click(three, R.id.confirmAndLogin);
        ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_positive).performClick();
        waitFor(() -> "注册成功！".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, Object> user = db().first("user", "mobile", "13608080806");
        assertEquals("2", user.get("business_type"));
        assertEquals(server.Server.md5("abc123"), user.get("password"));
        // A finished registration closes all three steps, not only the last.
        assertTrue(one.isFinishing() && two.isFinishing() && three.isFinishing());
    }

    @Test
    public void eachStepChecksItsInput() {
        RegistOneActivity one = open(RegistOneActivity.class, null);
        click(one, R.id.registNext);
        toast("\"手机号\"不能为空！");
        // Seven digits pass the empty check and fail the eleven-digit length check.
        type(one, R.id.telphoneOne, "1360808");
        click(one, R.id.registNext);
        toast("\"手机号\"长度应为11位！");
        type(one, R.id.telphoneOne, "13608080807");
        click(one, R.id.registNext);
        toast("\"验证码\"不能为空！");
        type(one, R.id.passwordContentOne, "1234"); // no code was sent
        click(one, R.id.registNext);
        toast("请输入有效的\"验证码\"！");

        // Step two needs the phone from step one, so it is given here as the telphone extra.
        RegistTwoActivity two = open(RegistTwoActivity.class, new Intent().putExtra("telphone", "13608080807"));
        passwords(two, "", "");
        toast("\"密码\"不能为空！");
        // Five characters are refused, while the six-character password in the first test is
        // accepted.
        passwords(two, "abc12", "abc12");
        toast("\"密码\"长度应大于6位！");
        passwords(two, "abc123", "abc124");
        toast("两次输入的密码不同！");

        // Step three needs no extras to check that an identity was picked.
        RegistThreeActivity three = open(RegistThreeActivity.class, new Intent());
        click(three, R.id.confirmAndLogin);
        toast("\"身份\"至少选择一个！");
    }
}
