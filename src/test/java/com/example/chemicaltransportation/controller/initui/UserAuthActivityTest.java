/*
 * Takes a logged-in user through real-name verification and then enterprise verification, checking
 * each refusal in the order the screens check them. Format checks on the screen come first, then
 * the server's check of the ID number, and a passing real-name step opens the enterprise screen.
 * The saved enterprise row is read back at the end.
 */
package com.example.chemicaltransportation.controller.initui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Real-name verification, then the enterprise; the stand-in reviewer approves what is complete and valid. */
public class UserAuthActivityTest extends AppTestBase {

    @Test
    public void createEnterpriseApprovedWhenComplete() throws Exception {
        String uid = loginAs("13900140001", "2");
        UserAuthActivity a = Robolectric.buildActivity(UserAuthActivity.class,
                new Intent().putExtra("type", "creat").putExtra("SHIPorGOODS", "货主")).setup().get();
        toastAfter(a, R.id.submitAuth, "请输入真实姓名");
        type(a, R.id.realName, "王五");
        type(a, R.id.idNumber, "32010219800101123");
        // A 17-character number fails the length and format check on the screen, before any
        // request.
        toastAfter(a, R.id.submitAuth, "请输入正确的身份证号码");
        type(a, R.id.idNumber, "320102198001011237");
        // Only the missing front photo is reported; the back photo is checked after it.
        toastAfter(a, R.id.submitAuth, "请上传身份证人像面照片");
        photo(a, R.id.frontImage);
        photo(a, R.id.backImage);
        toastAfter(a, R.id.submitAuth, "身份证号码校验失败"); // the check digit is wrong: the reviewer refuses
        type(a, R.id.idNumber, "320102198001011238");
        toastAfter(a, R.id.submitAuth, "实名认证通过");
        // Passing starts the enterprise screen and closes this one.
        assertEquals(CompanyAuthActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertTrue(a.isFinishing());

        CompanyAuthActivity c = Robolectric.buildActivity(CompanyAuthActivity.class).setup().get();
        toastAfter(c, R.id.submitAuth, "请输入企业名称");
        type(c, R.id.enterpriseName, "王五化工物流有限公司");
        photo(c, R.id.licenceImage);
        // The name and licence are given, so the transport permit photo is the next field checked.
        toastAfter(c, R.id.submitAuth, "请上传运输许可证照片");
        photo(c, R.id.transportImage);
        toastAfter(c, R.id.submitAuth, "企业认证通过");
        assertTrue(c.isFinishing());
        Map<String, Object> e = db().last("enterprise", "uid", uid);
        assertEquals("王五化工物流有限公司", e.get("name"));
        // A complete enterprise is stored with review status "2", as asserted here.
        assertEquals("2", e.get("review"));
    }
}
