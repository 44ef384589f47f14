// Stand-in server (test code): helpers shared by the market controllers (Ship, Shipping, Cargo, QuotePrice):
// port filters, weight ranges, paging, time labels and the derived states of cargos and shippings.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tables of the market (rows keep what the app sent, ids and times as Strings, times in Unix seconds):
 * <ul>
 * <li>"ship" {uid, name, mmsi, type_id, type_name, sailing_area, deadweight, length, width, draught, inspect_type,
 *     complete_time, storage, has_cover/has_crane/has_monitor (0/1), &lt;group&gt;_id / &lt;group&gt;_url (photo groups),
 *     contact_person, contact_mobile, review (0..3; Ship save approves a complete ship),
 *     reson, status ("1" disabled), invite_code, wifi_password, is_delete}</li>
 * <li>"shipping" {uid, ship_id, n_port, f_port (comma port ids), n_time, e_n_time, cargo_ton, cargo_ton_num,
 *     before_cargo (comma cargo-type ids), remark, is_delete, c_time, u_time}</li>
 * <li>"cargo" {uid, no, cargo_type, weight, weight_num, b_port_id, e_port_id, parent_b_port_id, parent_e_port_id,
 *     pay_type (0 offline/1 platform), freight, valid_time, open_time, b_time, e_time, dock_day, demurrage,
 *     demurrage_unit, loss, bond (0/1), cons_type (0 designated/1 public), contain_price, a_cargo_price,
 *     b_hand_type, e_hand_type, remark, is_delete, c_time, u_time}</li>
 * <li>"quote" {uid, cargo_id, ship_id, money, pay_type, status (1 quoting, 4 cancelled), is_delete, c_time}</li>
 * <li>"invitation" {cargo_id, uid (inviter), invitee_uid, mobile, c_time}</li>
 * </ul>
 * Deals (table "deal", written by the Deal controller) are read here as {cargo_id, ship_id, c_uid, s_uid,
 * deal_status ("0" = completed), c_time}: a cargo with a deal has left the market, a quote on it won or lost.
 */
final class Market {
    private Market() {}

    static long now() { return System.currentTimeMillis() / 1000; }

    static long num(Object o) {
        try { return (long) Double.parseDouble(Store.s(o).trim()); } catch (NumberFormatException e) { return 0; }
    }

    static double dbl(Object o) {
        try { return Double.parseDouble(Store.s(o).trim()); } catch (NumberFormatException e) { return -1; }
    }

    static boolean deleted(Map<String, Object> row) { return row == null || "1".equals(row.get("is_delete")); }

    // ---- ports ----

    /** The port id of a filter element ("parent-port", "port" or "region"): the last segment. */
    static String lastId(String s) {
        s = s.trim();
        return s.contains("-") ? s.substring(s.lastIndexOf('-') + 1) : s;
    }

    /** {id,name,parent_id,parent_name} of a port or region id, or an empty port. */
    static Map<String, Object> port(Server s, Object id) {
        Map<String, Object> p = DataActions.port(s, lastId(Store.s(id)));
        return p != null ? p : Json.map("id", "", "name", "", "parent_id", "0", "parent_name", "");
    }

    /** "江苏-南京" (or the region name alone). */
    static String label(Server s, Object id) {
        Map<String, Object> p = port(s, id);
        String parent = Store.s(p.get("parent_name"));
        return parent.isEmpty() ? Store.s(p.get("name")) : parent + "-" + p.get("name");
    }

    static String region(Server s, Object id) {
        Map<String, Object> p = port(s, id);
        return "0".equals(p.get("parent_id")) ? Store.s(p.get("id")) : Store.s(p.get("parent_id"));
    }

    static List<String> ids(Object commaList) {
        List<String> out = new ArrayList<>();
        for (String x : Store.s(commaList).split(",")) if (!x.trim().isEmpty()) out.add(lastId(x));
        return out;
    }

    /**
     * How the item's ports meet the filter (comma list of port or region ids): 0 = the port (or its region, when
     * the filter names a region), 1 = only the same region ("周边"), -1 = no match. An empty filter matches all (0).
     */
    static int portMatch(Server s, String filter, List<String> itemPorts) {
        List<String> want = ids(filter);
        if (want.isEmpty()) return 0;
        int best = -1;
        for (String w : want) {
            Map<String, Object> wp = DataActions.port(s, w);
            if (wp == null) continue;
            boolean isRegion = "0".equals(wp.get("parent_id"));
            for (String p : itemPorts) {
                if (p.equals(w) || (isRegion && region(s, p).equals(w))) return 0;
                if (!isRegion && region(s, p).equals(Store.s(wp.get("parent_id")))) best = 1;
            }
        }
        return best;
    }

    // ---- filters, paging ----

    /** Weight filter "a-b", "N以上", "N以下" (empty = all). */
    static boolean inRange(String filter, Object value) {
        filter = filter.trim();
        if (filter.isEmpty()) return true;
        double v = dbl(value);
        try {
            if (filter.endsWith("以上")) return v >= Double.parseDouble(filter.replace("以上", ""));
            if (filter.endsWith("以下")) return v <= Double.parseDouble(filter.replace("以下", ""));
            String[] ab = filter.split("-");
            return v >= Double.parseDouble(ab[0]) && v <= Double.parseDouble(ab[1]);
        } catch (RuntimeException e) {
            return true;
        }
    }

    static <T> List<T> page(Server.Req r, List<T> all) {
        int max = Math.max(1, r.pi("max", 10)), from = (Math.max(1, r.pi("page", 1)) - 1) * max;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + max)));
    }

    /** The market list envelope: status false with an empty list when the page has no rows (last page / no data). */
    static Map<String, Object> listReply(List<?> rows) {
        if (rows.isEmpty()) return Json.ok(Json.map("status", false, "msg", "暂无更多数据", "list", rows));
        return Json.ok(Json.map("list", rows));
    }

    /** "剩余N天" until the end (seconds), "今日截止" within a day, "已截止" after it. */
    static String left(long end) {
        long d = end - now();
        if (d <= 0) return "已截止";
        return d < 86400 ? "今日截止" : "剩余" + ((d + 86399) / 86400) + "天";
    }

    // ---- derived states ----

    /** The deal of a cargo, or null. */
    static Map<String, Object> dealOf(Store db, Object cargoId) {
        return db.find("deal", d -> Store.s(cargoId).equals(Store.s(d.get("cargo_id"))) && !deleted(d))
                .stream().findFirst().orElse(null);
    }

    /** 1 发布中, 2 运输中, 3 已完成, 4 已过期 of a cargo. */
    static int cargoState(Store db, Map<String, Object> c) {
        Map<String, Object> d = dealOf(db, c.get("id"));
        if (d != null) return "0".equals(Store.s(d.get("deal_status"))) ? 3 : 2;
        long valid = num(c.get("valid_time"));
        return valid > 0 && valid <= now() ? 4 : 1;
    }

    /** 1 发布中 (报空中), 2 运输中, 3 已完成, 4 已过期 of a shipping: a deal of its ship made after it ends it. */
    static int shippingState(Store db, Map<String, Object> sh) {
        long since = num(sh.get("c_time"));
        Map<String, Object> last = null;
        for (Map<String, Object> d : db.where("deal", "ship_id", sh.get("ship_id")))
            if (!deleted(d) && (d.get("c_time") == null || num(d.get("c_time")) >= since)) last = d;
        if (last != null) return "0".equals(Store.s(last.get("deal_status"))) ? 3 : 2;
        return num(sh.get("e_n_time")) + 86400 <= now() ? 4 : 1;
    }

    static final String[] STATE_NAMES = {"", "发布中", "运输中", "已完成", "已过期"};

    /** The history label of a closed cargo or shipping. */
    static String historyName(int state) { return state == 4 ? "已过期" : "已成交"; }

    /** Poster info the lists show: username, score, enterprise, mobile, user{mobile}. */
    static Map<String, Object> poster(Store db, Object uid) {
        Map<String, Object> u = db.get("user", uid);
        Map<String, Object> p = UserActions.person(db, uid);
        Map<String, Object> e = UserActions.enterpriseOf(db, uid);
        String mobile = u == null ? "" : Store.s(u.get("mobile"));
        return Json.map("username", p.get("username"), "score", u == null ? "0" : Store.s(u.get("score")),
                "total_comment_sroce", u == null ? "0" : Store.s(u.get("total_comment_sroce")),
                "enterprise", e == null ? "" : Store.s(e.get("name")), "mobile", mobile, "user", Json.map("mobile", mobile));
    }

    /** A user-typed business type check ("1" ship owner, "2" cargo owner). */
    static boolean isType(Map<String, Object> user, String type) {
        return user != null && type.equals(Store.s(user.get("business_type")));
    }
}
