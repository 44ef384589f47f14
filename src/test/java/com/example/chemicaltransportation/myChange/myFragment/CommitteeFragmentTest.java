/*
 * Opens the committee tab of the main frame as a ship owner and checks that its news list holds
 * only the committee's items. It also checks that a row opens its news by id and that the
 * shortcuts start their screens. The closing tap on tvMore switches the frame to the messages tab,
 * which the test recognises by its title.
 */
package com.example.chemicaltransportation.myChange.myFragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.initui.CreditActivity;
import com.example.chemicaltransportation.controller.newframework.NewFrameActivity;

import org.junit.Test;

/** The committee tab. */
public class CommitteeFragmentTest extends AppTestBase {

    @Test
    public void committeeListsItsOwnNewsAndOpensItsShortcuts() throws Exception {
        loginAs("13900001301", "1");
        NewFrameActivity a = mainTab(R.id.rl_zwh);
        ListView lv = (ListView) a.findViewById(R.id.lvNews);
        // A count of two means the home page's items were filtered out of this list.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2); // the committee's (type 2) items
        View first = lv.getAdapter().getView(0, null, lv);
        assertEquals("委员会召开2024年度化学品水运安全工作会议", text(first, R.id.tvTitle));
        first.performClick();
        // The first committee row carries news id 4, which the started intent must pass on.
        assertEquals("4", nextStarted(a).getStringExtra("id"));

        click(a, R.id.llAQYJ);
        assertEquals("安全预警", nextStarted(a).getStringExtra("type"));
        ((View) lv.getParent()).findViewById(R.id.llCYZX).performClick(); // (home has one too) ship owners reach the crew credit records
        // Running the main looper lets the click's pending work start the credit screen before
        // nextStarted reads it.
        idle();
        assertEquals(CreditActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        click(a, R.id.tvMore);
        assertEquals("消息", text(a, R.id.textView));
    }
}
