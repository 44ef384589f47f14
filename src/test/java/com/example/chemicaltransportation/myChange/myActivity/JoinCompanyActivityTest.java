/*
 * Walks a second user through applying to the first user's verified enterprise. The screen first
 * shows the prompt to join. Submitting an empty mobile is refused. A mobile with no verified
 * enterprise behind it draws a toast, leaves the company name empty so submit is refused, and
 * creates no member row. The admin's mobile fills in the company name, and submitting files a
 * pending membership and finishes the screen. Opening the screen again shows the pending notice
 * and hides submit.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.Verified;
import com.example.chemicaltransportation.controller.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A verified user applies to join an enterprise by its admin's phone; the company name comes from the server. */
public class JoinCompanyActivityTest extends AppTestBase {

    @Test
    public void applyByAdminPhone() throws Exception {
        Verified.user(loginAs("13900150011", "2"), "钱七", "钱氏化工有限公司");
        String uid = loginAs("13900150012", "2");
        JoinCompanyActivity a = Robolectric.buildActivity(JoinCompanyActivity.class).setup().get();
        TextView tv = a.findViewById(R.id.tv);
        waitFor(() -> tv.getText().toString().contains("请加入企业后进行操作"));
        EditText phone = a.findViewById(R.id.textPhone);
        toastAfter(a, R.id.submit, "\"手机号码\"不能为空!");
        // The lookup follows the text change itself; no button is tapped before its toast arrives.
        phone.setText("13900159999");
        waitFor(() -> "未找到该手机号所属的已认证企业".equals(ShadowToast.getTextOfLatestToast()));
        // The failed lookup left the company name empty, so this check stops the submit.
        toastAfter(a, R.id.submit, "\"公司名称\"不能为空!");
        assertNull(db().last("member", "uid", uid));

        phone.setText("13900150011");
        TextView company = a.findViewById(R.id.textCompanyName);
        // The company name is filled in from the server's answer for the admin's mobile.
        waitFor(() -> "钱氏化工有限公司".equals(company.getText().toString()));
        toastAfter(a, R.id.submit, "申请已提交,请等待管理员审核");
        assertTrue(a.isFinishing());
        assertEquals("待审核", db().last("member", "uid", uid).get("status"));

        JoinCompanyActivity again = Robolectric.buildActivity(JoinCompanyActivity.class).setup().get();
        waitFor(() -> text(again, R.id.tv).equals("您已提交申请,请等待管理员审核!"));
        // The pending application also hides the submit button.
        assertEquals(View.GONE, again.findViewById(R.id.submit).getVisibility());
    }
}
