/*
 * Checks the 我的 tab for a verified enterprise admin and for an unverified cargo owner, including
 * the labels and sections each one gets. It also checks that a timeout message handled after the
 * screen is destroyed does not crash. Verified.user marks the role 1 account as verified with a
 * person and company name before the tab loads.
 */
package com.example.chemicaltransportation.myChange.myFragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.Verified;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.NewFrameActivity;
import com.example.chemicaltransportation.myChange.myActivity.ManageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The 我的 tab shows the profile by verification and role; only an enterprise admin gets 企业管理员. */
public class PersonalFragmentTest extends AppTestBase {

    @Test
    public void verifiedAdmin() throws Exception {
        Verified.user(loginAs("13900160001", "1"), "吴十", "吴氏航运有限公司");
        NewFrameActivity a = mainTab(R.id.rl_wd);
        // Waiting on the identity label gives the profile answer time to arrive before the other
        // fields are read.
        waitFor(() -> text(a, R.id.tvIdentity).equals("企业管理员"));
        // Three labels are joined with spaces and compared in one check, so each must match
        // exactly.
        assertEquals("企业认证通过 吴十 吴氏航运有限公司", text(a, R.id.tvGo) + " " + text(a, R.id.tvName) + " " + text(a, R.id.tvCompany));
        assertEquals(View.VISIBLE, a.findViewById(R.id.llMyBoat).getVisibility());
        click(a, R.id.llManage);
        Intent manage = nextStarted(a);
        assertEquals(ManageActivity.class.getName(), manage.getComponent().getClassName());
        // The management screen receives the access token in its intent. The test fixes only the
        // token's length, 80 characters.
        assertEquals(80, manage.getStringExtra("access_token").length());
        click(a, R.id.tvScore);
        assertEquals("企业认证通过", nextStarted(a).getStringExtra("what"));
    }

    @Test
    public void unverifiedCargoOwner() throws Exception {
        loginAs("13900160002", "2");
        NewFrameActivity a = mainTab(R.id.rl_wd);
        waitFor(() -> text(a, R.id.tvNumber).equals("13900160002"));
        assertEquals("未认证 未实名认证 企业未认证", text(a, R.id.tvGo) + " " + text(a, R.id.tvName) + " " + text(a, R.id.tvCompany));
        assertEquals(View.GONE, a.findViewById(R.id.llManage).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.llMyADD).getVisibility());
        // llMyBoat, shown to the role 1 admin above, is hidden for this role 2 user.
        assertEquals(View.GONE, a.findViewById(R.id.llMyBoat).getVisibility());
    }

    @Test
    public void timeoutAfterLeavingDoesNotCrash() throws Exception {
        loginAs("13900160003", "2");
        ActivityController<NewFrameActivity> c = Robolectric.buildActivity(NewFrameActivity.class).setup();
        click(c.get(), R.id.rl_wd);
        waitFor(() -> text(c.get(), R.id.tvNumber).equals("13900160003"));
        // The fragment is fetched while the activity is still alive, so its handler can still be
        // reached after destroy.
        PersonalFragment f = (PersonalFragment) c.get().getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof PersonalFragment).findFirst().get();
        c.pause().stop().destroy();
        f.userhand.sendEmptyMessage(600);   // the request pending as the user left times out
        // idle() runs the posted message on the main looper. The test passes if the detached
        // fragment handles what 600 the test sends without throwing.
        idle();
    }
}
