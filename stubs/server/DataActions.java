// Stand-in server (test code): Data (reference lists from data.json) and Address (hot, recent and suggested
// search addresses).
package server;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lookups for other controllers: port(s, id) -> {id,name,parent_id,parent_name}, cargoType(s, id) -> {id,name},
 * recordSearch(db, uid, type, value) writes the "address_search" rows Address/get_recent_address reads.
 */
public final class DataActions {
    private DataActions() {}

    static void register(Server s) {
        // "list" maps are flat string->string objects: the app cuts them apart by hand
        s.on("Data/get_business_type_list", r -> Json.ok(Json.map("list", r.server.data().get("business_types"))));
        s.on("Data/get_ship_type_map", r -> Json.ok(Json.map("list", r.server.data().get("ship_types"))));
        s.on("Data/get_freight_form_list", r -> Json.ok(Json.map("list", r.server.data().get("freight_forms"))));
        s.on("Data/get_weight_list", r -> Json.ok(Json.map("list", r.server.data().get("weights"))));
        s.on("Data/get_cargo_type_list", r -> Json.ok(Json.map("data", tree(list(r.server.data().get("cargo_types")), 0))));
        s.on("Data/get_province_ports", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<?, ?> p : regions(r.server)) out.add(Json.map("id", p.get("id"), "name", p.get("name")));
            return Json.ok(Json.map("list", out));
        });
        s.on("Data/get_next_ports", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<?, ?> p : regions(r.server))
                if (Store.s(p.get("id")).equals(r.p("port_id")))
                    for (Map<?, ?> c : maps(p.get("ports"))) out.add(portRow(p, c));
            return Json.ok(Json.map("list", out));
        });
        s.on("Data/check_port_by_name", r -> {
            String k = AuthActions.first(r, "name", "keyword").trim();
            List<Object> out = new ArrayList<>();
            for (Map<?, ?> p : regions(r.server))
                for (Map<?, ?> c : maps(p.get("ports")))
                    if (!k.isEmpty() && Store.s(c.get("name")).contains(k)) out.add(portRow(p, c));
            return Json.ok(Json.map("list", out));
        });

        s.on("Address/get_address_list", r -> {
            Map<?, ?> hot = (Map<?, ?>) r.server.data().get("hot_addresses");
            List<Object> out = new ArrayList<>();
            for (Object a : list(hot.get(r.p("type").isEmpty() ? "s" : r.p("type")))) out.add(Json.map("address_name", a));
            return Json.ok(Json.map("list", out));
        });
        s.on("Address/get_recent_address", r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            String type = r.p("type").isEmpty() ? "s" : r.p("type");
            List<Map<String, Object>> rows = r.db.where("address_search", "uid", String.valueOf(uid), "type", type);
            Set<String> seen = new LinkedHashSet<>();
            for (int i = rows.size() - 1; i >= 0 && seen.size() < r.pi("num", 30); i--) seen.add(Store.s(rows.get(i).get("search_value")));
            List<Object> out = new ArrayList<>();
            for (String v : seen) out.add(Json.map("search_value", v));
            return Json.ok(Json.map("list", out));
        });
        s.on("Address/check_b_address", r -> {
            String k = r.p("keyword").trim();
            List<Object> all = new ArrayList<>();
            for (Map<?, ?> p : regions(r.server))
                for (Map<?, ?> c : maps(p.get("ports"))) {
                    boolean portHit = !k.isEmpty() && (Store.s(c.get("name")).contains(k) || Store.s(p.get("name")).contains(k));
                    if (portHit) all.add(Json.map("port_address", "", "parent_port_name", p.get("name"), "port_name", c.get("name")));
                    for (Object d : list(c.get("docks")))
                        if (portHit || (!k.isEmpty() && Store.s(d).contains(k)))
                            all.add(Json.map("port_address", d, "parent_port_name", p.get("name"), "port_name", c.get("name")));
                }
            int limit = Math.max(1, r.pi("limit", 20)), from = Math.max(0, (r.pi("page", 1) - 1) * limit);
            return Json.ok(Json.map("count", all.size(), "list", all.subList(Math.min(from, all.size()), Math.min(from + limit, all.size()))));
        });
    }

    /** Records a search text for get_recent_address (type "s" = the ship-market search). */
    public static void recordSearch(Store db, Object uid, String type, String value) {
        if (uid != null && !Store.s(value).trim().isEmpty())
            db.insert("address_search", Json.map("uid", Store.s(uid), "type", type, "search_value", value.trim(), "c_time", Store.now()));
    }

    /** A port (second level) or region (first level) by id: {id,name,parent_id,parent_name}, or null. */
    public static Map<String, Object> port(Server s, String id) {
        for (Map<?, ?> p : regions(s)) {
            if (Store.s(p.get("id")).equals(id)) return Json.map("id", id, "name", p.get("name"), "parent_id", "0", "parent_name", "");
            for (Map<?, ?> c : maps(p.get("ports"))) if (Store.s(c.get("id")).equals(id)) return portRow(p, c);
        }
        return null;
    }

    /** A cargo type of any level by id: {id,name}, or null. */
    public static Map<String, Object> cargoType(Server s, String id) {
        return findType(list(s.data().get("cargo_types")), id);
    }

    private static Map<String, Object> findType(List<Map<?, ?>> nodes, String id) {
        for (Map<?, ?> n : nodes) {
            if (Store.s(n.get("id")).equals(id)) return Json.map("id", id, "name", n.get("name"));
            Map<String, Object> f = findType(list(n.get("children")), id);
            if (f != null) return f;
        }
        return null;
    }

    private static Map<String, Object> portRow(Map<?, ?> region, Map<?, ?> port) {
        return Json.map("id", port.get("id"), "name", port.get("name"), "parent_id", region.get("id"), "parent_name", region.get("name"));
    }

    /** The tree with children under the names the app's Gson bean may use. */
    private static List<Object> tree(List<Map<?, ?>> nodes, int level) {
        List<Object> out = new ArrayList<>();
        for (Map<?, ?> n : nodes) {
            Map<String, Object> m = Json.map("id", n.get("id"), "name", n.get("name"));
            List<Map<?, ?>> kids = list(n.get("children"));
            if (!kids.isEmpty() && level < 2) {
                List<Object> sub = tree(kids, level + 1);
                for (String k : level == 0 ? new String[]{"FLevel", "fLevel", "f_level"} : new String[]{"SLevel", "sLevel", "s_level"})
                    m.put(k, sub);
            }
            out.add(m);
        }
        return out;
    }

    static List<Map<?, ?>> regions(Server s) {
        return list(s.data().get("ports"));
    }

    static List<Map<?, ?>> maps(Object o) {
        return list(o);
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> list(Object o) {
        return o instanceof List ? (List<T>) o : new ArrayList<>();
    }
}
