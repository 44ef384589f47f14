/*
 * Checks the member approval screen. apply() inserts pending memberships straight into the store,
 * and open() issues a token for a chosen user and passes it to the screen. The admin passes the
 * first applicant and rejects the second. Each decision shrinks the list, and after the last one
 * the empty view shows and the list draws no rows. A user who is not the admin gets an empty list
 * even though an application is pending.
 */
package com.example.chemicaltransportation.myChange.myActivity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.Verified;
import com.example.chemicaltransportation.controller.R;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.Json;
import server.Server;
import server.Store;

/** The enterprise admin approves or rejects the applicants; a non-admin has none to decide on. */
public class ManageActivityTest extends AppTestBase {

    private static ManageActivity open(String uid) {
        // PersonalFragment passes the caller's access token as the extra
        Intent i = new Intent().putExtra("access_token", Store.s(Server.shared().issueToken(uid).get("access_token")));
        return Robolectric.buildActivity(ManageActivity.class, i).setup().get();
    }

    private static Map<String, Object> apply(String mobile, String enterpriseId) throws Exception {
        // Logs the applicant in and inserts a pending row for the given enterprise. The returned
        // map is read after the decisions, so asserts on it see the updated status.
        return db().insert("member", Json.map("uid", loginAs(mobile, "1"), "enterprise_id", enterpriseId,
                "mobilephone", "13900150021", "enterprisename", "孙氏航运有限公司", "status", "待审核"));
    }

    @Test
    public void adminPassesAndRejects() throws Exception {
        String admin = loginAs("13900150021", "1");
        Verified.user(admin, "孙八", "孙氏航运有限公司");
        String eid = Store.s(db().last("enterprise", "uid", admin).get("id"));
        Map<String, Object> first = apply("13900150022", eid), second = apply("13900150023", eid);

        ManageActivity a = open(admin);
        ListView list = a.findViewById(R.id.lvMember);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Row 0 is passed, and the final asserts show it was the first applicant.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tvPass).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("已通过该成员的申请", ShadowToast.getTextOfLatestToast());
        // The only row left is now the second applicant, and it is rejected.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tvReject).performClick();
        waitFor(() -> a.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        // the decided member leaves the list with the empty reply
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the next frame's layout pass
        // With the frame laid out, the ListView holds no child views, so no stale row stays drawn.
        assertEquals(0, list.getChildCount());
        assertEquals("已通过", first.get("status"));
        assertEquals("已驳回", second.get("status"));
    }

    @Test
    public void nonAdminSeesNoApplicants() throws Exception {
        String admin = loginAs("13900150031", "1");
        Verified.user(admin, "周九", "周氏航运有限公司");
        apply("13900150032", Store.s(db().last("enterprise", "uid", admin).get("id")));
        // A token for a third user who is not the admin.
        ManageActivity a = open(loginAs("13900150033", "1"));
        waitFor(() -> a.findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) a.findViewById(R.id.lvMember)).getAdapter().getCount());
    }
}
