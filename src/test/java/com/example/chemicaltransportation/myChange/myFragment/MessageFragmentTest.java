/*
 * Checks the messages tab: its category strip is built from the server's categories, and each
 * category's page loads lazily into a pager. It also checks that late replies land on the right
 * page or are dropped after the screen is gone. Holding db()'s monitor keeps the server's replies
 * back, so taps or a teardown can happen before any answer arrives. pages() reads every page the
 * pager holds in sorted form, so the checks do not depend on page order.
 */
package com.example.chemicaltransportation.myChange.myFragment;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.NewFrameActivity;
import com.example.chemicaltransportation.model.NewsModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The news categories of the messages tab. */
public class MessageFragmentTest extends AppTestBase {

    @Test
    public void categoryTabListsItsNewsFromEveryPage() throws Exception {
        loginAs("13900001101", "2");
        NewFrameActivity a = mainTab(R.id.rl_xx);
        LinearLayout tabs = (LinearLayout) a.findViewById(R.id.ll_hor);
        waitFor(() -> tabs.getChildCount() == 3); // the categories marked yehuo 1
        // text(tabs, 2) reads the title of the third category in the strip.
        assertEquals("政策法规", text(tabs, 2));
        ListView lv = (ListView) a.findViewById(R.id.lv_show); // the first tab's page, loaded lazily
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2); // 行业动态 of the committee and home
        assertEquals("委员会召开2024年度化学品水运安全工作会议", text(lv.getAdapter().getView(0, null, lv), R.id.tvTitle));
        lv.getAdapter().getView(1, null, lv).performClick();
        assertEquals("1", nextStarted(a).getStringExtra("id"));
    }

    @Test
    public void repliesToTwoQuickTabTapsFillEachItsOwnPage() throws Exception {
        loginAs("13900001102", "2");
        NewFrameActivity a = mainTab(R.id.rl_xx);
        LinearLayout tabs = (LinearLayout) a.findViewById(R.id.ll_hor);
        waitFor(() -> tabs.getChildCount() == 3);
        ViewGroup vp = (ViewGroup) a.findViewById(R.id.vp);
        // This is the first page's titles sorted and joined with a comma, the same form pages()
        // builds.
        waitFor(() -> pages(vp).contains("委员会召开2024年度化学品水运安全工作会议,长江干线化学品船舶安全检查工作启动"));
        synchronized (db()) { // the server answers neither tap before both are made
            // idle() after each tap lets the tap's request go out while the held lock keeps its
            // reply back.
            tabs.getChildAt(1).performClick();
            idle();
            tabs.getChildAt(2).performClick();
            idle();
        }
        // Each tapped page must end up with its own category's titles and not the other tap's,
        // even though both replies arrived after both taps.
        waitFor(() -> pages(vp).equals(Arrays.asList( // the first page has left the pager meanwhile
                "危险货物水路运输从业人员考核要求解读,委员会发布液货船洗舱作业指引", "甲醇市场周评：华东港口库存小幅回落")));
    }

    @Test
    public void categoriesArrivingAfterLeavingAreDropped() throws Exception {
        loginAs("13900001103", "2");
        ActivityController<NewFrameActivity> c = Robolectric.buildActivity(NewFrameActivity.class).setup();
        // The startup requests are drained first, so the messages tab's request is the only one
        // pending inside the lock.
        drainRequests();
        synchronized (db()) { // the categories are asked for, and the user leaves before they come
            c.get().findViewById(R.id.rl_xx).performClick();
            c.get().getSupportFragmentManager().executePendingTransactions();
            // The activity is torn down completely while the reply is still held back.
            c.pause().stop().destroy();
        }
        // The test passes if delivering the late categories to the destroyed screen throws
        // nothing.
        drainRequests();
    }

    /** The titles of each page the pager holds, sorted within the page, pages sorted. */
    private static List<String> pages(ViewGroup vp) {
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < vp.getChildCount(); i++) {
            ListView lv = (ListView) vp.getChildAt(i).findViewById(R.id.lv_show);
            List<String> titles = new ArrayList<>();
            for (int j = 0; lv != null && lv.getAdapter() != null && j < lv.getAdapter().getCount(); j++) {
                titles.add(((NewsModel) lv.getAdapter().getItem(j)).getName());
            }
            Collections.sort(titles);
            pages.add(String.join(",", titles));
        }
        Collections.sort(pages);
        return pages;
    }
}
