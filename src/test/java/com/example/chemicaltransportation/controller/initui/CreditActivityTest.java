/*
 * Drives the crew credit screens against the test server: one test posts a record through the
 * Ship/post_credit call, finds it by name, opens its detail and then searches a name with no
 * record, and the other walks the publish form from the refused first attempt to the saved row.
 * Each later screen is built by hand from the intent the previous one started. Server replies
 * arrive asynchronously, so every check on loaded data waits first.
 */
package com.example.chemicaltransportation.controller.initui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.Fleet;
import com.example.chemicaltransportation.Verified;
import com.example.chemicaltransportation.controller.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import server.Json;

/** Crew credit records: search and read one; publish one (verified ship-owner enterprises only). */
public class CreditActivityTest extends AppTestBase {

    @Test
    public void searchAndRead() throws Exception {
        String uid = loginAs("15900120111", "1");
        Verified.user(uid, "王0111", "航运15900120111");
        String image = Fleet.id(db().insert("media", Json.map("url", "c.jpg")));
        post(uid, "Ship/post_credit", "name", "赵一二", "competence", "3201", "sex", "男",
                "position", "轮机长", "info", "擅离职守", "imageid", image);
        CreditActivity a = Robolectric.buildActivity(CreditActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.listView)).getRefreshableView();
        drainRequests();   // the whole list the screen loads first lands before the searches, not after them
        type(a, R.id.etSearch, "赵一二");
        click(a, R.id.tvSearch);
        drainRequests();
        // The row label puts the position in brackets before the name, so this text only matches
        // the record posted above once the search reply has filled the list.
        waitFor(() -> Fleet.row(list, R.id.tvJobName, "【轮机长】赵一二") != null);
        Fleet.row(list, R.id.tvJobName, "【轮机长】赵一二").performClick();
        CreditDetailActivity d = Robolectric.buildActivity(CreditDetailActivity.class, nextStarted(a)).setup().get();
        assertEquals("3201", text(d, R.id.tvNum));
        // The publisher line shows the third value passed to Verified.user, not the login phone on
        // its own.
        assertEquals("发布人：航运15900120111", text(d, R.id.tvFBR));

        type(a, R.id.etSearch, "无此人的记录");
        click(a, R.id.tvSearch);
        // No drainRequests here: the empty result is detected by waiting for the not-found toast,
        // after which the list view is expected to be hidden.
        waitFor(() -> "没有找到相关征信记录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, a.findViewById(R.id.listView).getVisibility());
    }

    @Test
    public void publishNeedsVerifiedEnterprise() throws Exception {
        String uid = loginAs("15900120112", "1");
        CreditActivity a = Robolectric.buildActivity(CreditActivity.class).setup().get();
        click(a, R.id.btnFb);
        waitFor(() -> "仅认证后的船东企业可进行船员征信信息发布".equals(ShadowToast.getTextOfLatestToast()));

        // Verifying the user while this same screen stays open shows that the publish button
        // checks verification on each click, not once when the screen is created.
        Verified.user(uid, "王0112", "航运15900120112");
        click(a, R.id.btnFb);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        AddCreditActivity c = Robolectric.buildActivity(AddCreditActivity.class, nextStarted(a)).setup().get();
        type(c, R.id.etName, "钱三四");
        type(c, R.id.etSR, "3202");
        type(c, R.id.etReason, "多次违规操作");
        Fleet.pick(c, R.id.rlSex, 1);
        // The job options load asynchronously, so the picker is only used once they are filled;
        // index 1 of the sex picker and of the job picker give the sex and position asserted on
        // the saved row.
        waitFor(() -> !c.options1ItemsJob.isEmpty());
        Fleet.pick(c, R.id.rlJob, 1);
        click(c, R.id.btnSH);
        // Submit checks for the scan before the disclaimer box, so each missing piece is reported
        // in this order and the form stays open.
        assertEquals("请上传征信扫描件", ShadowToast.getTextOfLatestToast());
        photo(c, R.id.iv_1);
        // The upload is asynchronous; waiting for its media row ensures the next submit sees an
        // uploaded scan.
        waitFor(() -> !db().where("media", "realName", "IdentityFront.jpg").isEmpty());
        click(c, R.id.btnSH);
        assertEquals("请阅读并勾选免责条款", ShadowToast.getTextOfLatestToast());
        click(c, R.id.checkbox);
        click(c, R.id.btnSH);
        waitFor(c::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> row = db().last("credit", "name", "钱三四");
        assertEquals("女", row.get("sex"));
        assertEquals("大副", row.get("position"));
    }
}
