/*
 * Drives the cargo-publishing form and the my-cargo list through Robolectric against the test
 * server, checking both the screen and the rows it writes. sendGood taps 发货 on the main tab and
 * returns the intent of the form it starts, or null when a dialog appears instead. filled builds
 * the form with every field set except the ports, port feeds a faked port-picker reply into one
 * field, and submit presses the button and waits for a given toast. The tests chain these in that
 * order: sendGood or a direct build, then filled, two port calls and submit.
 */
package com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule;

import static com.example.chemicaltransportation.CargoMarket.rows;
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

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.CargoMarket;
import com.example.chemicaltransportation.Fleet;
import com.example.chemicaltransportation.Verified;
import com.example.chemicaltransportation.controller.R;
import com.example.chemicaltransportation.controller.newframework.NewFrameActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Publish a cargo offer (发货), my cargo by status (我的货源). */
public class AddGoodActivityTest extends AppTestBase {

    /** 发货 on the 找船 tab: the verification check (GATE), then the form's intent (null when refused). */
    private static Intent sendGood() {
        NewFrameActivity f = mainTab(R.id.rl_zc);
        click(f, R.id.tv_sendGood);
        Intent[] next = new Intent[1];
        // Waits until either an activity has started or a dialog is showing. The one-element array
        // carries the intent out of the lambda, because a lambda can only capture effectively
        // final locals; it stays null when only the dialog appeared.
        waitFor(() -> (next[0] = nextStarted(f)) != null || ShadowDialog.getLatestDialog() != null);
        return next[0];
    }

    private static void port(Activity a, int field, String id, String parent) {
        click(a, field);
        // Clicking the field starts the picker for a result, but the picker never runs. Its reply
        // is faked with the same three extras SelectPositionActivity hands back, and the text is
        // built as parent-id, for example "5-501".
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("value", id).putExtra("parent_id", parent).putExtra("text", parent + "-" + id));
    }

    private static void submit(Activity a, String toast) {
        click(a, R.id.nextButton);
        // Only a latest toast with exactly this text ends the wait; a toast with any other text
        // keeps it waiting.
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 甲醇 2000 t, 0.3‰, 3 days, 5000 元/天, the second freight form; no ports. */
    private static AddGoodActivity filled(Intent intent) {
        // A null intent, as the validation test passes, builds the form with no extras.
        AddGoodActivity a = Robolectric.buildActivity(AddGoodActivity.class, intent).setup().get();
        Fleet.pick(a, R.id.tvGoodType, 0, 0, 0);
        type(a, R.id.editGoodNumber, "2000");
        type(a, R.id.etLoss, "0.3");
        type(a, R.id.etZXtime, "3");
        type(a, R.id.etDemurrage, "5000");
        // Index 1 is the freight choice that the publishing test later finds stored as freight
        // "2".
        Fleet.pick(a, R.id.tvFreight, 1);
        return a;
    }

    @Test
    public void verifiedCargoOwnerPublishes() throws Exception {
        String uid = loginAs("13927000001", "2");
        Verified.user(uid, "张三", "鄂货27有限公司");
        Intent form = sendGood();
        assertEquals(AddGoodActivity.class.getName(), form.getComponent().getClassName());
        AddGoodActivity a = filled(form);
        port(a, R.id.txtBeginPlace, "501", "5");
        port(a, R.id.txtEndPlace, "201", "2");
        submit(a, "发布货盘成功!");
        Map<String, Object> c = db().last("cargo", "uid", uid);
        // The expected values are strings, so each stored column must come back as an equal
        // string.
        assertEquals(List.of("111", "2000", "501", "201", "2", "1"), List.of(c.get("cargo_type"), c.get("weight"),
                c.get("b_port_id"), c.get("e_port_id"), c.get("freight"), c.get("cons_type")));
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.lvMyGoods)).getRefreshableView();
        // After a successful submit the same activity switches to its my-goods list, which must
        // hold exactly one row, still marked 发布中.
        waitFor(() -> rows(list, R.id.txtStatus).equals(List.of("发布中")));
        assertTrue(list.isShown());
    }

    @Test
    public void gateSendsUnverifiedOwnerToVerification() throws Exception {
        loginAs("13927000002", "2");
        // Null means no activity started and the verification dialog was shown instead.
        assertNull(sendGood());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) d.findViewById(R.id.base_dialog_message)).getText().toString().endsWith("是实名制平台，请认证，谢谢！"));
        d.findViewById(R.id.base_dialog_positive).performClick();
        // The verification screen is read from the application's queue of started activities, not
        // the activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.example.chemicaltransportation.myChange.myActivity.AuthenticationActivity", next.getComponent().getClassName());
        assertEquals("货主", next.getStringExtra("SHIPorGOODS"));
    }

    @Test
    public void formRulesAndShipOwnerRefused() throws Exception {
        String uid = loginAs("13927000003", "2");
        AddGoodActivity a = Robolectric.buildActivity(AddGoodActivity.class).setup().get();
        // With nothing filled in, the goods type is the first field checked.
        submit(a, "请选择\"货物类型\"!");
        // Picking indexes 1, 0, 1 yields 甲苯; the weight is then the next missing field.
        Fleet.pick(a, R.id.tvGoodType, 1, 0, 1);
        assertEquals("甲苯", text(a, R.id.tvGoodType));
        submit(a, "\"货物重量\"不能为空!");
        // A fresh form with everything but the ports filled. Each later submit fails on the next
        // rule in turn: begin port, end port, then the same port at both ends.
        a = filled(null);
        submit(a, "\"起运地\"不能为空!");
        port(a, R.id.txtBeginPlace, "501", "5");
        submit(a, "\"目的地\"不能为空!");
        port(a, R.id.txtEndPlace, "501", "5");
        submit(a, "\"起运地\"和\"目的地\"不能相同!");
        // None of the refused submits may reach the database.
        assertNull(db().last("cargo", "uid", uid));

        // The same form, sent from the account logged in with "1", passes every field rule yet is
        // refused by role, and nothing is stored.
        String shipOwner = loginAs("13927000004", "1");
        a = filled(null);
        port(a, R.id.txtBeginPlace, "501", "5");
        port(a, R.id.txtEndPlace, "201", "2");
        submit(a, "只有货主可以发布货盘");
        assertNull(db().last("cargo", "uid", shipOwner));
    }

    @Test
    public void myCargoByStatus() throws Exception {
        String uid = loginAs("13927000005", "2");
        // The two cargos load at different ports, so each status tab can be told apart by its
        // begin place.
        String open = CargoMarket.cargo(uid, "501", "201", "1"), sold = CargoMarket.cargo(uid, "502", "201", "1");
        String ship = CargoMarket.shipping("13927000006", "鄂化28", "502", "3000", "0");
        // A quote by the ship's owner, then a deal chosen by the cargo owner, moves the second
        // cargo out of the published state.
        post(user("13927000006", "1"), "QuotePrice/increase_quote_price", "cargo_id", sold, "ship_id", ship, "money", "100");
        post(uid, "Deal/select_to_setup_deal", "cargo_id", sold, "ship_id", ship);

        // The "000" type extra opens the activity on its my-goods list rather than the empty form,
        // and the list starts with both cargos.
        AddGoodActivity a = Robolectric.buildActivity(AddGoodActivity.class, new Intent().putExtra("type", "000")).setup().get();
        ListView list = ((PullToRefreshListView) a.findViewById(R.id.lvMyGoods)).getRefreshableView();
        waitFor(() -> rows(list, R.id.txtStatus).size() == 2);
        assertTrue(list.isShown());
        click(a, R.id.tvYSZ);
        // The tvYSZ tab must show only the dealt cargo, at 湖北-宜昌, marked 运输中, with its deal link
        // visible.
        waitFor(() -> rows(list, R.id.txtBeginPlace).equals(List.of("湖北-宜昌")));
        assertEquals(List.of("运输中"), rows(list, R.id.txtStatus));
        // Adapter position 1 is the first cargo row, after the header at position 0.
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.txtDeal).getVisibility());
        click(a, R.id.tvFBZ);
        // Back on tvFBZ, only the open cargo from 湖北-武汉 remains.
        waitFor(() -> rows(list, R.id.txtBeginPlace).equals(List.of("湖北-武汉")));

        View row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.allLinearlayout).performClick();
        Intent detail = nextStarted(a);
        // The regex strips everything up to the last dot, leaving the simple class name to
        // compare.
        assertEquals(List.of("MyGoodsDetailActivity", open, "my"), List.of(detail.getComponent().getShortClassName().replaceAll(".*\\.", ""),
                detail.getStringExtra("cargo_id"), detail.getStringExtra("type")));
        // The same row's find-ship button opens GoodDetailActivity.
        row.findViewById(R.id.txtFindShip).performClick();
        assertEquals(GoodDetailActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }
}
