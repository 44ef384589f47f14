/*
 * Drives the verification overview and the profile editor against the local server, with a
 * logged-in user. The first test seeds an approved real-name record and runs InitService so the
 * business-type names exist locally. It then checks the status labels and which activity each
 * entry starts. The second test checks the empty-nickname toast, then saves a nickname and sex and
 * reads them back from the server's user row.
 */
package com.example.chemicaltransportation.controller.initui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.Service.InitService;
import com.example.chemicaltransportation.Verified;
import com.example.chemicaltransportation.database.BusinessTypeDatabase;
import com.example.chemicaltransportation.controller.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The status overview of the three verifications, its entries, and the profile edit. */
public class AuthenticationActivityTest extends AppTestBase {

    @Test
    public void statusesAndEntries() throws Exception {
        String uid = loginAs("13900190001", "1");
        Verified.user(uid, "冯二", null);
        Robolectric.buildService(InitService.class).create().startCommand(0, 1); // the identity names, as at app start
        // Waits for the business-type row with id "1" to be stored, so that the identity label can
        // show 船东 in the assert below.
        waitFor(() -> new BusinessTypeDatabase(RuntimeEnvironment.getApplication()).Exist("1"));
        AuthenticationActivity a = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        waitFor(() -> text(a, R.id.usernameAuthResult).equals("已认证"));
        assertEquals("未认证", text(a, R.id.shipAuthResult));
        assertEquals("船东", text(a, R.id.identity));
        assertEquals(View.VISIBLE, a.findViewById(R.id.shipAuth).getVisibility());
        click(a, R.id.userNameAuth);
        assertEquals(uid, nextStarted(a).getStringExtra("id"));
        click(a, R.id.shipAuth);
        assertEquals(ShipAuthActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        click(a, R.id.headTitleRightText);
        assertEquals(UserInfoActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void editProfile() throws Exception {
        // Keeps the map the server itself holds for this user, so the asserts at the end see the
        // saved values without another request.
        Map<String, Object> user = db().get("user", loginAs("13900190002", "2"));
        UserInfoActivity a = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        waitFor(() -> text(a, R.id.identityText).equals("货主"));
        assertEquals("未实名认证", text(a, R.id.realNameText));
        toastAfter(a, R.id.saveInfo, "\"昵称\"不能为空！");
        type(a, R.id.nicknameEdit, "老冯");
        // The female option is expected to store sex "2", as the last assert checks.
        click(a, R.id.sexFemale);
        toastAfter(a, R.id.saveInfo, "保存成功!");
        assertTrue(a.isFinishing());
        assertEquals("老冯", user.get("nickname"));
        assertEquals("2", user.get("sex"));
    }
}
