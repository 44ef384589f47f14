/*
 * open() builds OilActivity with an optional "type" extra, and rows() waits for its list to fill,
 * because the list loads asynchronously. The refuelling tests follow the path from the station
 * list to OilSecondActivity, through the call dialog, to the OilThirdActivity form, whose saved
 * reservation is read back from the refuel_resv table. Other tests cover calling without a login,
 * an empty station list and an unreachable endpoint. The rest check the other type values: some
 * start another screen and finish, some list notices that open NoticeDetailActivity, and an
 * unknown value shows only the empty view.
 */
package com.example.chemicaltransportation.myChange.shipService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.chemicaltransportation.API.APIAdress;
import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.initui.LoginActivity;
import com.example.chemicaltransportation.controller.newframework.modules.shiphelper.FlowWaterActivity;
import com.example.chemicaltransportation.controller.newframework.modules.shiphelper.FlowWaterFlowActivity;
import com.example.chemicaltransportation.controller.newframework.modules.shiphelper.GatePlanActivity;
import com.example.chemicaltransportation.controller.newframework.modules.shiphelper.NoticeDetailActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Refuelling (station list, detail, reservation form) and the waterway types of the same screen. */
public class OilActivityTest extends AppTestBase {

    private static OilActivity open(String type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OilActivity.class);
        // A null type adds no extra at all, which is how callNeedsLoginAndNoTypeMeansRefuelling
        // checks the default title.
        if (type != null) i.putExtra("type", type);
        return Robolectric.buildActivity(OilActivity.class, i).setup().get();
    }

    private static ListView rows(Activity a, int count) {
        ListView lv = a.findViewById(R.id.listView);
        // The adapter is read only once it holds exactly count rows, so the getItem calls made by
        // the callers find the server's rows in place.
        waitFor(() -> lv.getAdapter().getCount() == count);
        return lv;
    }

    @Test
    public void j64StationDetailCallAndReservation() throws Exception {
        // The returned uid is the key later used to find this user's reservation row.
        String uid = loginAs("13900006400", "1");
        OilActivity a = open("船舶加油");
        ListView lv = rows(a, 2);
        Map<?, ?> row = (Map<?, ?>) lv.getAdapter().getItem(0);
        assertEquals("南京化工园水上加油站", row.get("title"));
        // The full info text is passed as the assertion message, so a failure shows what the row
        // actually held.
        assertTrue((String) row.get("info"), ((String) row.get("info")).endsWith("价格：0#柴油 7.05元  180#燃料油 5.10元  补贴：0.10元"));
        shadowOf(lv).performItemClick(0);
        OilSecondActivity d = Robolectric.buildActivity(OilSecondActivity.class, nextStarted(a)).setup().get();
        assertEquals("南京化工园水上加油站", text(d, R.id.addOilStationName));
        assertEquals("王师傅", text(d, R.id.tvPerson));
        click(d, R.id.phoneLayout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog message is built from the station's phone number, and that same number
        // becomes the tel: URI once the positive button is pressed.
        assertEquals("拨打电话13951000001吗?", ((TextView) dialog.findViewById(R.id.base_dialog_message)).getText().toString());
        dialog.findViewById(R.id.base_dialog_positive).performClick();
        assertEquals("tel:13951000001", nextStarted(d).getDataString());
        // The call is logged asynchronously, so the test polls for an app_log row with kind tel,
        // obj 1 and event 2.
        waitFor(() -> db().first("app_log", "kind", "tel", "obj", "1", "event", "2") != null);
        click(d, R.id.tvCommit);
        OilThirdActivity f = Robolectric.buildActivity(OilThirdActivity.class, nextStarted(d)).setup().get();
        String[] values = {"苏化运8", "2025-06-01", "20", "0.10"};
        int[] fields = {R.id.etName, R.id.etData, R.id.etOil, R.id.etBT};
        // The loop starts at 1, which leaves the ship name empty; the first commit must then be
        // refused with the ship-name toast before the name is typed.
        for (int i = 1; i < 4; i++) ((TextView) f.findViewById(fields[i])).setText(values[i]);
        click(f, R.id.tvCommit);
        waitFor(() -> "请输入船名".equals(ShadowToast.getTextOfLatestToast()));
        type(f, R.id.etName, values[0]);
        click(f, R.id.tvCommit);
        // The form finishes only after a successful save, so the newest refuel_resv row for this
        // uid is the one just made.
        waitFor(f::isFinishing);
        Map<String, Object> resv = db().last("refuel_resv", "uid", uid);
        // The station id "1" comes from the first list item, and the other four columns must equal
        // the typed values in the same order.
        assertEquals(List.of("1", values[0], values[1], values[2], values[3]), List.of(resv.get("station_id"), resv.get("ship_name"),
                resv.get("resv_refuel_date"), resv.get("resv_refuel_amount"), resv.get("resv_subsidy_price")));
    }

    @Test
    public void callNeedsLoginAndNoTypeMeansRefuelling() {
        // No loginAs is called in this test, so the call attempt below must be refused.
        OilActivity a = open(null);
        assertEquals("船舶加油", text(a, R.id.headTitleTitle));
        shadowOf(rows(a, 2)).performItemClick(1);
        OilSecondActivity d = Robolectric.buildActivity(OilSecondActivity.class, nextStarted(a)).setup().get();
        click(d, R.id.phoneLayout);
        // Without a login the call button shows a toast and starts LoginActivity; no confirm
        // dialog is shown.
        assertEquals("请先登录后再拨打电话", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), nextStarted(d).getComponent().getClassName());
    }

    @Test
    public void emptyListAndFailedReply() {
        Map<String, Object> data = server.Server.shared().data();
        // put returns the previous station list, which the finally block restores so that later
        // tests on the shared server data still see two stations.
        Object stations = data.put("refuel_stations", List.of());
        try {
            OilActivity a = open("船舶加油");
            waitFor(() -> a.findViewById(R.id.tvEmpty).getVisibility() == View.VISIBLE);
            assertEquals(0, ((ListView) a.findViewById(R.id.listView)).getAdapter().getCount());
        } finally {
            data.put("refuel_stations", stations);
        }
        String url = APIAdress.RefuelClass;
        // Port 1 on loopback is not expected to accept connections, so the request fails and the
        // app shows its timeout toast. The static endpoint is restored in the finally block
        // because other tests read it.
        APIAdress.RefuelClass = "http://127.0.0.1:1/Refuel";
        try {
            open("船舶加油");
            waitFor(() -> "网络请求超时，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            APIAdress.RefuelClass = url;
        }
    }

    @Test
    public void j65EachTypeOpensItsInformation() {
        String[] types = {"长江水位", "长江流量", "过闸信息"};
        Class<?>[] screens = {FlowWaterActivity.class, FlowWaterFlowActivity.class, GatePlanActivity.class};
        // Each of these three types forwards straight to its own screen and finishes OilActivity,
        // so no list is shown.
        for (int i = 0; i < types.length; i++) {
            OilActivity a = open(types[i]);
            assertEquals(screens[i].getName(), nextStarted(a).getComponent().getClassName());
            assertTrue(a.isFinishing());
        }
        // Channel notices are listed inside OilActivity itself, and each row opens
        // NoticeDetailActivity, whose content arrives asynchronously.
        OilActivity notices = open("航道通告");
        ListView lv = rows(notices, 2);
        assertEquals("南京长江大桥水域临时交通管制通告", ((Map<?, ?>) lv.getAdapter().getItem(0)).get("title"));
        shadowOf(lv).performItemClick(0);
        Activity n = Robolectric.buildActivity(NoticeDetailActivity.class, nextStarted(notices)).setup().get();
        waitFor(() -> text(n, R.id.txtContent).contains("每日8时至17时"));
        assertEquals("南京长江大桥水域临时交通管制通告", text(n, R.id.txtTitle));
        assertEquals("长江下游大雾黄色预警", ((Map<?, ?>) rows(open("安全预警"), 2).getAdapter().getItem(0)).get("title"));
        // An unknown type is shown as the title as it stands, leaves the list empty, and starts
        // nothing; the assertion expects nextStarted to give null here.
        OilActivity other = open("未知类型");
        assertEquals("未知类型", text(other, R.id.headTitleTitle));
        assertEquals(View.VISIBLE, other.findViewById(R.id.tvEmpty).getVisibility());
        assertNull(nextStarted(other));
    }

    @Test
    public void j65WeatherItemsOpenTheirDetail() {
        // The 环保接收 type lists weather forecasts. Item 0 must open a detail page with its own
        // title, and item 1 is the Grand Canal forecast.
        OilActivity a = open("环保接收");
        ListView lv = rows(a, 2);
        assertEquals("京杭运河苏北段水上气象预告", ((Map<?, ?>) lv.getAdapter().getItem(1)).get("title"));
        shadowOf(lv).performItemClick(0);
        Activity n = Robolectric.buildActivity(NoticeDetailActivity.class, nextStarted(a)).setup().get();
        waitFor(() -> text(n, R.id.txtContent).contains("东北风4至5级"));
        assertEquals("长江江苏段水上气象预告", text(n, R.id.txtTitle));
    }
}
