/*
 * Exercises the ship-offer list of the rl_zc tab for a cargo owner. Offers are seeded through
 * CargoMarket.shipping and read back with rows. Filters are driven by answering the port picker's
 * result intent and by clicking tonnage choices found by their tags. The first test goes from
 * filtering to opening an offer and dialing its owner; the second checks that choosing a port
 * after paging reloads the first page instead of appending another.
 */
package com.example.chemicaltransportation.controller.newframework.modules;

import static com.example.chemicaltransportation.CargoMarket.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.CargoMarket;
import com.example.chemicaltransportation.Verified;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.NewFrameActivity;
import com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule.SendPalletsActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** A cargo owner browses the ship offers of the 找船 tab, filters them by port and tonnage, opens one, calls. */
public class CargoerFragmentTest extends AppTestBase {

    @Test
    public void marketFiltersAndOpensAnOffer() throws Exception {
        // The owner is verified with a person and a company name; the call flow at the end depends
        // on this.
        Verified.user(loginAs("13925000001", "2"), "张三", "鄂货25有限公司");
        CargoMarket.shipping("13925000002", "鄂化25A", "502", "1500", "0");   // 湖北-宜昌
        CargoMarket.shipping("13925000003", "鄂化25B", "501", "4000", "0");   // 湖北-武汉, same region
        NewFrameActivity a = mainTab(R.id.rl_zc);
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.shipListView)).getRefreshableView();
        // The list first loads from the server with no port chosen, and the 4000 t ship is then
        // listed.
        waitFor(() -> rows(list, R.id.txtShipName).contains("鄂化25B"));

        // 空载港 宜昌 (SelectPositionActivity answers the port and its region)
        click(a, R.id.rl_top_left);
        // The port picker is started for a result; its "www" extra carries "ccc".
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("ccc", pick.intent.getStringExtra("www"));
        // The reply carries the port id 502, its region id 5 and the text shown in the title bar.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra("value", "502").putExtra("parent_id", "5").putExtra("text", "湖北-宜昌"));
        waitFor(() -> rows(list, R.id.txtShipName).contains("鄂化25A"));
        assertEquals("湖北-宜昌", text(a, R.id.top_left));
        List<String> names = rows(list, R.id.txtShipName), tags = rows(list, R.id.ivTj);
        // The ship at the chosen port has no tag, while the ship at another port of the same
        // region is tagged 周边船盘.
        assertEquals("", tags.get(names.indexOf("鄂化25A")));
        assertEquals("周边船盘", tags.get(names.indexOf("鄂化25B")));

        // 筛选: 1000-3000 t leaves the 4000 t ship out
        click(a, R.id.rl_top_right);
        a.findViewById(R.id.ll_choice).findViewWithTag("1000-3000").performClick();
        click(a, R.id.tvSure);
        // Both conditions are polled together, because the reload after tvSure arrives
        // asynchronously.
        waitFor(() -> rows(list, R.id.txtShipName).contains("鄂化25A") && !rows(list, R.id.txtShipName).contains("鄂化25B"));

        // a row opens the offer; the phone passes the verification check and asks to dial the owner
        int row = rows(list, R.id.txtShipName).indexOf("鄂化25A") + 1;   // after the list's header row
        list.performItemClick(null, row, 0);
        Intent open = nextStarted(a);
        assertEquals(SendPalletsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1500", open.getStringExtra("weight"));
        // getView builds a fresh row for the same position, and its phonecall button starts the
        // dial flow.
        list.getAdapter().getView(row, null, list).findViewById(R.id.phonecall).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Only the dialog's positive button actually dials.
        ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_positive).performClick();
        // The number dialed is the phone of the ship's owner, the first argument passed to
        // CargoMarket.shipping above.
        assertEquals("tel:13925000002", nextStarted(a).getDataString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void newPortSearchAfterPagingShowsFirstPage() throws Exception {
        loginAs("13925000101", "2");
        // Eleven ships, i from 10 to 20, all at port 302, so one more than a first page of ten.
        for (int i = 10; i < 21; i++) {
            CargoMarket.shipping("139250001" + i, "浙化" + i, "302", "1500", "0");   // 浙江-嘉兴
        }
        NewFrameActivity a = mainTab(R.id.rl_zc);
        PullToRefreshListView ptr = a.findViewById(R.id.shipListView);
        ListView list = ptr.getRefreshableView();
        // A full first page of ten rows leaves the eleventh for page 2.
        waitFor(() -> rows(list, R.id.txtShipName).size() == 10);
        // The pull-to-refresh listener is a private field of the library, so reflection is used to
        // fire a pull-up directly.
        Field pull = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");   // the user pulls up: page 2
        pull.setAccessible(true);
        ((PullToRefreshBase.OnRefreshListener2<ListView>) pull.get(ptr)).onPullUpToRefresh(ptr);
        // More than ten rows means page 2 was appended to page 1.
        waitFor(() -> rows(list, R.id.txtShipName).size() > 10);

        click(a, R.id.rl_top_left);
        // The same port is chosen again; the list must restart from page 1 rather than continue
        // from page 2.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("value", "302").putExtra("parent_id", "3").putExtra("text", "浙江-嘉兴"));
        waitFor(() -> rows(list, R.id.txtShipName).size() == 10);   // the port's first page, not its second
    }
}
