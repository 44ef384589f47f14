/*
 * Opens the main frame as a role 2 user, which lands on the home tab, and checks its news list.
 * The first row must be labelled as pinned and open the news screen with its id. Shortcuts depend
 * on the role: refuelling opens its service, while crew credit is refused with a toast. The
 * switcher tile names the ship listing and leads to the cargo owner's ship-finding tab.
 */
package com.example.chemicaltransportation.myChange.myFragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.NewFrameActivity;
import com.example.chemicaltransportation.myChange.myActivity.NewsHfiveActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The home tab of the main frame. */
public class HomePageFragmentTest extends AppTestBase {

    @Test
    public void homeListsItsNewsAndOpensShortcutsForTheRole() throws Exception {
        loginAs("13900001001", "2");
        NewFrameActivity a = Robolectric.buildActivity(NewFrameActivity.class).setup().get();
        ListView lv = (ListView) a.findViewById(R.id.lv);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 3); // the home page's (type 1) items
        View first = lv.getAdapter().getView(0, null, lv);
        // The first row carries the 置顶 label, so pinned items are listed first.
        assertEquals("置顶", text(first, R.id.tvLabel));
        first.performClick();
        Intent news = nextStarted(a);
        assertEquals(NewsHfiveActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("1", news.getStringExtra("id"));

        click(a, R.id.llCBJY);
        assertEquals("船舶加油", nextStarted(a).getStringExtra("type"));
        click(a, R.id.llCYZX);
        // This user is not a verified ship owner, so the crew shortcut shows a toast instead of
        // starting a screen.
        assertEquals("该功能仅向已认证船东开放", ShadowToast.getTextOfLatestToast());
        assertEquals("船盘信息", text(a, R.id.tvWhichMsg));
        click(a, R.id.rlWhichMsg);
        assertEquals("发货", text(a, R.id.tv_sendGood)); // the cargo owner's 找船 tab
    }
}
