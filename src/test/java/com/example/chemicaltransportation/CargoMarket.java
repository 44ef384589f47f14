package com.example.chemicaltransportation;

import static com.example.chemicaltransportation.AppTestBase.db;
import static com.example.chemicaltransportation.AppTestBase.post;
import static com.example.chemicaltransportation.AppTestBase.user;

import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import server.Json;

/** Market rows for the cargo-owner tests, made through the server's own actions as the other phones would. */
public final class CargoMarket {
    private CargoMarket() {}

    /** Unix seconds, d days from now. */
    public static String days(double d) {
        return String.valueOf(System.currentTimeMillis() / 1000 + (long) (d * 86400));
    }

    /** A ship approved by the platform, reported empty at port for 5 days by its owner; returns the ship id. */
    public static String shipping(String mobile, String name, String port, String deadweight, String cover) throws Exception {
        String uid = user(mobile, "1");
        String ship = String.valueOf(db().insert("ship", Json.map("uid", uid, "name", name, "type_id", "1", "type_name", "化学品船",
                "deadweight", deadweight, "has_cover", cover, "contact_mobile", mobile, "review", "2", "is_delete", "0")).get("id"));
        post(uid, "Shipping/add_yy_shipping", "ship_id", ship, "n_port", port, "n_time", days(0), "e_n_time", days(5),
                "cargo_ton", "1000", "before_cargo", "111");
        return ship;
    }

    /** 甲醇 2000 t published by its owner, open for quotes now (consType "1" public, "0" designated); returns its id. */
    public static String cargo(String uid, String from, String to, String consType) throws Exception {
        return String.valueOf(post(uid, "Cargo/add_yy_cargo", "cargo_type", "111", "weight", "2000", "b_port_id", from,
                "e_port_id", to, "pay_type", "0", "bond", "0", "cons_type", consType, "freight", "1", "loss", "0.3", "dock_day", "3", "demurrage", "5000",
                "open_time", days(-0.01), "valid_time", days(7), "b_time", days(0), "e_time", days(2)).get("id"));
    }

    /** The texts list rows show in the view with that id (header and footer rows have none). */
    public static List<String> rows(ListView list, int textId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            TextView t = list.getAdapter().getView(i, null, list).findViewById(textId);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }
}
