// Stand-in server (test code): Assistant (waterway information: water level / flow bulletins, lock passage plans,
// notices, warnings and weather items, the user's lock searches), Refuel (refuelling stations with prices, the user's
// reservations) and two more read-only lists the ship screens load (Data/inspect_ship_type, Route/get_ship_route_list).
// The waterway, station and inspection data come from data.json "waterway", "refuel_stations" and "inspect_types".
package server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Seeded items carry "days_ago" instead of a date, so bulletins and plans are dated relative to today (the app shows
 * the last 100 days). The user's lock searches are table "lock_search" {uid, s_name, c_time}. A ship's routes are table
 * "ship_route" {ship_id, from_loc_name, to_loc_name}: no screen of the app writes them. A refuelling reservation is
 * table "refuel_resv" {uid, station_id, ship_name, resv_refuel_date, resv_refuel_amount, resv_subsidy_price, req_time}.
 */
public final class AssistantActions {
    private AssistantActions() {}

    static void register(Server s) {
        s.on("Assistant/get_water_list", r -> {
            int days = Math.max(1, r.pi("time_length", 100));
            Map<String, Object> byDate = new LinkedHashMap<>();
            for (Map<?, ?> b : items(r, "bulletins")) {
                if (Market.num(b.get("days_ago")) >= days) continue;
                String date = date(b);
                @SuppressWarnings("unchecked") List<Object> day = (List<Object>) byDate.computeIfAbsent(date, k -> new ArrayList<>());
                day.add(Json.map("title", b.get("title"), "fullTitle", b.get("fullTitle"), "full_title", b.get("fullTitle"),
                        "date", date, "type", Store.s(b.get("type"))));
            }
            return Json.ok(Json.map("list", byDate));
        });
        s.on("Assistant/get_water_info", r -> {
            boolean flow = r.p("mtype").equals("flow");
            for (Map<?, ?> b : items(r, "bulletins"))
                if (date(b).equals(r.p("date")) && Store.s(b.get("type")).equals(r.p("type"))) {
                    String title = Store.s(b.get("fullTitle")), content = Store.s(b.get(flow ? "flow" : "content"));
                    return Json.ok(Json.map("info", Json.map("title", flow ? title.replace("水位", "流量") : title, "date", date(b),
                            "content", content.isEmpty() ? Store.s(b.get("content")) : content)));
                }
            return Json.fail("暂无该日公告");
        });

        s.on("Assistant/get_lock_name_list", r -> {
            List<Object> names = new ArrayList<>();
            for (Map<?, ?> l : items(r, "locks")) names.add(l.get("name"));
            return Json.ok(Json.map("list", names));
        });
        s.on("Assistant/get_info_by_lock_name", r -> {
            Map<String, Object> groups = new LinkedHashMap<>();
            for (Map<?, ?> l : items(r, "locks"))
                if (Store.s(l.get("name")).equals(r.p("name").trim()))
                    for (Map<?, ?> p : DataActions.<Map<?, ?>>list(l.get("plans"))) {
                        @SuppressWarnings("unchecked") List<Object> g = (List<Object>) groups.computeIfAbsent(date(p), k -> new ArrayList<>());
                        g.add(plan(l, p));
                    }
            return groups.isEmpty() ? Json.fail("暂无该船闸的过闸计划") : Json.ok(Json.map("list", groups));
        });
        s.on("Assistant/search_ship_lock_by_name", r -> {
            String name = r.p("name").trim();
            List<Object> rows = new ArrayList<>();
            for (Map<?, ?> l : items(r, "locks"))
                for (Map<?, ?> p : DataActions.<Map<?, ?>>list(l.get("plans")))
                    if (!name.isEmpty() && Store.s(p.get("ships")).contains(name)) rows.add(plan(l, p));
            return Json.ok(Json.map("list", rows));
        });
        s.on("Assistant/add_record", r -> {
            String uid = r.p("uid").isEmpty() ? Store.s(r.uid()) : r.p("uid"), name = r.p("s_name").trim();
            if (r.db.get("user", uid) == null) return Json.fail("请先登录");
            if (name.isEmpty()) return Json.fail("请输入船名");
            r.db.insert("lock_search", Json.map("uid", uid, "s_name", name, "c_time", Store.now()));
            return Json.ok("记录成功", null);
        });
        s.on("Assistant/get_record_list", r -> {
            String uid = r.p("uid").isEmpty() ? Store.s(r.uid()) : r.p("uid");
            List<Map<String, Object>> rows = r.db.where("lock_search", "uid", uid);
            Set<String> seen = new LinkedHashSet<>();
            for (int i = rows.size() - 1; i >= 0 && seen.size() < r.pi("max", 3); i--) seen.add(Store.s(rows.get(i).get("s_name")));
            List<Object> list = new ArrayList<>();
            for (String n : seen) list.add(Json.map("s_name", n));
            return Json.ok(Json.map("list", list));
        });

        s.on("Assistant/get_notice_list", r -> notices(r, "notice"));
        s.on("Assistant/get_warning_list", r -> notices(r, "warning"));
        s.on("Assistant/get_weather_list", r -> notices(r, "weather"));
        Server.Handler info = r -> {
            for (Map<?, ?> n : items(r, "notices"))
                if (Store.s(n.get("id")).equals(r.p("id")))
                    return Json.ok(Json.map("info", Json.map("title", n.get("title"), "date", date(n), "content", n.get("content"))));
            return Json.fail("公告不存在");
        };
        s.on("Assistant/get_content_info", info);
        s.on("Assistant/get_weather_info", info);

        s.on("Refuel/get_station_list_with_price", r -> {
            List<Object> rows = new ArrayList<>();
            for (Map<?, ?> st : DataActions.<Map<?, ?>>list(r.server.data().get("refuel_stations")))
                rows.add(Json.map("station", Json.map("id", st.get("id"), "name", st.get("name"), "address", st.get("address"),
                        "image_url", Store.s(st.get("image_url")), "operator", st.get("operator"), "mobile", st.get("mobile")),
                        "price", st.get("price"), "subsidy_price", st.get("subsidy_price")));
            return Json.ok(Json.map("list", Market.page(r, rows)));
        });
        s.on("Refuel/submit_resv", r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("请先登录");
            if (DataActions.<Map<?, ?>>list(r.server.data().get("refuel_stations")).stream()
                    .noneMatch(st -> Store.s(st.get("id")).equals(r.p("station_id")))) return Json.fail("加油站不存在");
            String[] need = {"ship_name", "请输入船名", "resv_refuel_date", "请输入加油日期", "resv_refuel_amount", "请输入加油量",
                    "resv_subsidy_price", "请输入补贴"};
            for (int i = 0; i < need.length; i += 2) if (r.p(need[i]).trim().isEmpty()) return Json.fail(need[i + 1]);
            r.db.insert("refuel_resv", Json.map("uid", Store.s(uid), "station_id", r.p("station_id"), "ship_name", r.p("ship_name"),
                    "resv_refuel_date", r.p("resv_refuel_date"), "resv_refuel_amount", r.p("resv_refuel_amount"),
                    "resv_subsidy_price", r.p("resv_subsidy_price"), "req_time", Store.now()));
            return Json.ok("预约成功", null);
        });

        s.on("Data/inspect_ship_type", r -> Json.ok(Json.map("list", r.server.data().get("inspect_types"))));
        s.on("Route/get_ship_route_list", r -> {
            Integer uid = r.uid();
            Map<String, Object> ship = r.db.get("ship", r.p("ship_id"));
            if (uid == null || Market.deleted(ship) || !String.valueOf(uid).equals(ship.get("uid"))) return Json.fail("船舶不存在");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> x : r.db.where("ship_route", "ship_id", ship.get("id")))
                list.add(Json.map("id", x.get("id"), "from_loc_name", x.get("from_loc_name"), "to_loc_name", x.get("to_loc_name")));
            return Json.ok(Json.map("list", list));
        });
    }

    private static List<Map<?, ?>> items(Server.Req r, String key) {
        return DataActions.list(((Map<?, ?>) r.server.data().get("waterway")).get(key));
    }

    /** yyyy-MM-dd of a seeded item's days_ago. */
    private static String date(Map<?, ?> item) {
        return LocalDate.now().minusDays(Market.num(item.get("days_ago"))).toString();
    }

    private static Map<String, Object> plan(Map<?, ?> lock, Map<?, ?> p) {
        return Json.map("title", lock.get("name") + "船闸过闸计划", "gate", p.get("gate"), "direct", p.get("direct"),
                "s_time", date(p) + " " + p.get("time"), "ships", p.get("ships"));
    }

    private static Object notices(Server.Req r, String kind) {
        List<Object> list = new ArrayList<>();
        for (Map<?, ?> n : items(r, "notices"))
            if (kind.equals(n.get("kind"))) list.add(Json.map("id", n.get("id"), "title", n.get("title"), "date", date(n)));
        return Json.ok(Json.map("list", list));
    }
}
