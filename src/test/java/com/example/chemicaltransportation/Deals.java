package com.example.chemicaltransportation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

import org.robolectric.Shadows;

import server.Json;
import server.Store;

/**
 * A waybill on the server stand-in as Deal/select_to_setup_deal leaves it when a cargo owner awards a ship owner's
 * quote (cargo with a bond, freight 预付30%/结算70%, platform settlement), plus the given deal fields (step times,
 * or the platform's money confirmations, which only tests set).
 */
public final class Deals {
    private Deals() {}

    public static Map<String, Object> deal(String cargoOwner, String shipOwner, String... fields) {
        Store db = server.Server.shared().db;
        synchronized (db) {
            String now = Store.now();
            Map<String, Object> c = db.insert("cargo", Json.map("uid", cargoOwner, "no", "HY1", "cargo_type", "111",
                    "weight", "1000", "weight_num", "5", "b_port_id", "101", "e_port_id", "201", "pay_type", "1",
                    "freight", "2", "bond", "1", "b_time", now, "e_time", now, "is_delete", "0", "c_time", now));
            Map<String, Object> s = db.insert("ship", Json.map("uid", shipOwner, "name", "苏化运1号", "type_name", "化学品船",
                    "review", "2", "is_delete", "0"));
            Map<String, Object> d = db.insert("deal", Json.map("cargo_id", c.get("id"), "ship_id", s.get("id"),
                    "c_uid", cargoOwner, "s_uid", shipOwner, "money", "85.00", "deal_status", "1", "c_time", now, "u_time", now));
            d.put("deal_no", "YD" + d.get("id"));
            for (int i = 0; i < fields.length; i += 2) {
                d.put(fields[i], fields[i + 1]);
            }
            return d;
        }
    }

    /** Answers the picker the activity started with a small real photo. */
    public static void pick(Activity a) throws Exception {
        Intent request = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(AppTestBase.png())));
    }
}
