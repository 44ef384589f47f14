package com.example.chemicaltransportation.myChange.myFragment;

import static org.junit.Assert.assertEquals;

import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.NewFrameActivity;

import org.junit.Test;

/** The news categories of the messages tab. */
public class MessageFragmentTest extends AppTestBase {

    @Test
    public void categoryTabListsItsNewsFromEveryPage() throws Exception {
        loginAs("13900001101", "2");
        NewFrameActivity a = mainTab(R.id.rl_xx);
        LinearLayout tabs = (LinearLayout) a.findViewById(R.id.ll_hor);
        waitFor(() -> tabs.getChildCount() == 3); // the categories marked yehuo 1
        assertEquals("政策法规", text(tabs, 2));
        ListView lv = (ListView) a.findViewById(R.id.lv_show); // the first tab's page, loaded lazily
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2); // 行业动态 of the committee and home
        assertEquals("委员会召开2024年度化学品水运安全工作会议", text(lv.getAdapter().getView(0, null, lv), R.id.tvTitle));
        lv.getAdapter().getView(1, null, lv).performClick();
        assertEquals("1", nextStarted(a).getStringExtra("id"));
    }
}
