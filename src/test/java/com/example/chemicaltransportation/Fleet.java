package com.example.chemicaltransportation;

import static com.example.chemicaltransportation.AppTestBase.db;
import static com.example.chemicaltransportation.AppTestBase.post;
import static com.example.chemicaltransportation.AppTestBase.user;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Map;

import server.Json;
import server.Store;

/** Ship-owner test set-ups, made through the server's own actions or on its Store, and a finger for the pickers. */
public final class Fleet {
    private Fleet() {}

    /** An open public cargo offer Nanjing → Shanghai posted by the cargo owner (made on first use); its id. */
    public static String cargo(String mobile, String weight) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        return id(post(user(mobile, "2"), "Cargo/add_yy_cargo", "cargo_type", "111", "weight", weight, "b_port_id", "101",
                "e_port_id", "201", "pay_type", "1", "bond", "0", "cons_type", "1", "freight", "1",
                "valid_time", "" + (now + 5 * 86400), "b_time", "" + (now + 86400), "e_time", "" + (now + 3 * 86400)));
    }

    /** A ship submitted with its certificates (so approved by the stand-in's reviewer); its id. */
    public static String ship(String mobile, String name, String mmsi) throws Exception {
        String[] m = new String[3];
        for (int i = 0; i < 3; i++) m[i] = id(db().insert("media", Json.map("url", "x.jpg")));
        return id(post(uid(mobile), "Ship/yy_add_ship_new", "name", name, "mmsi", mmsi, "type_id", "1", "deadweight", "3000",
                "length", "98", "width", "16", "draught", "5.6", "certificate_file_id", m[0], "inspect_file_id", m[1],
                "owner_file_id", m[2]));
    }

    /** The ship reported empty at Zhenjiang for a week; the shipping id. */
    public static String shipping(String mobile, String ship) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        return id(post(uid(mobile), "Shipping/add_yy_shipping", "ship_id", ship, "cargo_ton", "2500", "n_port", "102",
                "n_time", "" + now, "e_n_time", "" + (now + 7 * 86400)));
    }

    private static String uid(String mobile) {
        return id(db().first("user", "mobile", mobile));
    }

    public static String id(Map<String, Object> row) {
        return Store.s(row.get("id"));
    }

    /** The row of the list whose view id shows the text, or null. */
    public static View row(ListView list, int id, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list), t = v.findViewById(id);
            if (t instanceof TextView && text.contentEquals(((TextView) t).getText())) return v;
        }
        return null;
    }

    /** Clicks the field until its picker shows (its options may come from the server), chooses row N of each wheel, confirms. */
    public static void pick(Activity a, int field, int... rows) {
        View picker = a.findViewById(android.R.id.content);
        AppTestBase.waitFor(() -> {
            AppTestBase.click(a, field);
            return picker.findViewWithTag("submit") != null;
        });
        for (int i = 0; i < rows.length; i++) ((ListView) picker.findViewWithTag("options" + (i + 1))).performItemClick(null, rows[i], rows[i]);
        picker.findViewWithTag("submit").performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
