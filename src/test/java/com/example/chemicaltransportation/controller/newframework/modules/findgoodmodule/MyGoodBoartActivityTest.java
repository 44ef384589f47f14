/*
 * Walks the form for reporting a ship empty. Each validation toast is checked in order, a port is
 * chosen by running the real port picker and passing its result back, and a valid report is stored
 * and followed by the new offer's detail screen. submit types a tonnage, presses submit and
 * returns whatever toast is latest at that moment.
 */
package com.example.chemicaltransportation.controller.newframework.modules.findgoodmodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.example.chemicaltransportation.AppTestBase;
import com.example.chemicaltransportation.Fleet;
import com.example.chemicaltransportation.controller.R;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Reporting an approved ship empty (船盘报空) at a port picked from the port list. */
public class MyGoodBoartActivityTest extends AppTestBase {

    private static String submit(MyGoodBoartActivity a, String tons) {
        type(a, R.id.etWeight, tons);
        click(a, R.id.submit);
        // Validation toasts are read at once, without waiting; the final success is waited for
        // separately.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void reportShipEmpty() throws Exception {
        loginAs("15900120071", "1");
        String ship = Fleet.ship("15900120071", "江苏10号", "413120071");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyGoodBoartActivity.class).putExtra("ship_id", ship)
                .putExtra("shipping_ids", "222").putExtra("dead_weight", "3000").putExtra("ship_name", "江苏10号");
        MyGoodBoartActivity a = Robolectric.buildActivity(MyGoodBoartActivity.class, i).setup().get();
        // The checks come in order: tonnage first, then the empty port.
        assertEquals("\"意向货量\"不能为空!", submit(a, ""));
        assertEquals("\"空载地\"不能为空!", submit(a, "2800"));   // no port yet: nothing is sent
        assertEquals(null, db().last("shipping", "ship_id", ship));

        click(a, R.id.ll_choice);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The picker is built as its own activity from the captured intent, so its real list and
        // result are used.
        SelectPositionActivity ports = Robolectric.buildActivity(SelectPositionActivity.class, pick.intent).setup().get();
        ListView cities = (ListView) ports.findViewById(R.id.cityListView);
        // More than one city row must be loaded before position 1 can be clicked.
        waitFor(() -> cities.getAdapter() != null && cities.getAdapter().getCount() > 1);
        cities.performItemClick(null, 1, 1);
        // The picker's own result code and intent are handed back to the form as its result.
        shadowOf(a).receiveResult(pick.intent, shadowOf(ports).getResultCode(), shadowOf(ports).getResultIntent());
        assertEquals("江苏-镇江", ((android.widget.TextView) a.findViewById(R.id.txtSelectPosition)).getText().toString());
        // 3001 is above the dead_weight extra of 3000 and is refused; 2800 below it passes.
        assertEquals("意向货量不得超过船舶载重", submit(a, "3001"));
        submit(a, "2800");
        // On success the form finishes, and the toast is checked only after that.
        waitFor(a::isFinishing);
        assertEquals("船盘报空成功!", ShadowToast.getTextOfLatestToast());
        Map<String, Object> shipping = db().last("shipping", "ship_id", ship);
        // The stored port is the one picked, and the tonnage is stored as entered.
        assertEquals("102", shipping.get("n_port"));
        assertEquals("2800", shipping.get("cargo_ton"));
        Intent detail = nextStarted(a);
        assertEquals(ShippingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(shipping.get("id"), detail.getStringExtra("shipping_id"));
    }
}
