// Stand-in server (test code): QuotePrice (a ship owner quotes a price with one of his approved ships on an open
// cargo; the cargo owner invites ship owners by mobile to quote on a designated-inquiry cargo).
package server;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Table "quote" (see Market). Quote ids are counted from 900001 so that they never equal a cargo id: the offer
 * screens pass a quote id where a cargo id is expected (Cargo/get_yy_cargo falls back to the quote's cargo).
 * The state shown (type_name) is derived: 已取消 (status 4), 中标 / 未中标 once the cargo has a deal (won by the
 * deal's ship) or has expired, else 报价中. Invitations are in table "invitation".
 */
public final class QuotePriceActions {
    private QuotePriceActions() {}

    static void register(Server s) {
        s.on("QuotePrice/increase_quote_price", r -> {
            Integer uid = r.uid();
            Map<String, Object> user = r.user();
            if (uid == null || user == null) return Json.fail("登录已失效,请重新登录");
            if (!Market.isType(user, "1")) return Json.fail("只有船东可以报价");
            Map<String, Object> c = r.db.get("cargo", r.p("cargo_id"));
            if (Market.deleted(c)) return Json.fail("该货盘不存在或已删除");
            if (Market.cargoState(r.db, c) != 1) return Json.fail("该货盘已结束报价");
            if (String.valueOf(uid).equals(c.get("uid"))) return Json.fail("不能对自己的货盘报价");
            if ("0".equals(c.get("cons_type")) && !CargoActions.invited(r.db, c, uid)) return Json.fail("该货盘为指定询价,您未被邀请报价");
            Map<String, Object> ship = r.db.get("ship", r.p("ship_id"));
            if (Market.deleted(ship) || !String.valueOf(uid).equals(ship.get("uid"))) return Json.fail("请选择船舶");
            if (!"2".equals(ship.get("review")) || "1".equals(ship.get("status"))) return Json.fail("该船舶未认证通过或已禁用");
            double money = Market.dbl(r.p("money"));
            if (money <= 0 || money > 1000) return Json.fail("报价应在0-1000元/吨之间");
            for (Map<String, Object> q : r.db.where("quote", "cargo_id", c.get("id"), "ship_id", ship.get("id")))
                if (!"4".equals(q.get("status")) && !Market.deleted(q)) return Json.fail("该船舶已对此货盘报价");
            String id = String.valueOf(900000 + Long.parseLong(r.db.nextId("quote_no")));
            r.db.insert("quote", Json.map("id", id, "uid", String.valueOf(uid), "cargo_id", c.get("id"), "ship_id", ship.get("id"),
                    "money", String.format("%.2f", money), "pay_type", c.get("pay_type"), "status", "1", "is_delete", "0",
                    "c_time", Store.now()));
            ContentActions.notify(r.db, c.get("uid"), "收到新报价", "您的货盘" + c.get("no") + "收到船舶" + ship.get("name")
                    + "的报价" + String.format("%.2f", money) + "元/吨。", "0", "3", c.get("id"), "");
            return Json.ok("报价成功", Json.map("id", id, "qp_id", id));
        });
        s.on("QuotePrice/offer_list", r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            List<Object> rows = new ArrayList<>();
            if (r.p("business_type").equals("2")) {   // quotes on my cargo: ship and its owner
                Map<String, Object> c = r.db.get("cargo", r.p("cargo_id"));
                if (Market.deleted(c) || !String.valueOf(uid).equals(c.get("uid"))) return Json.fail("货盘不存在");
                for (Map<String, Object> q : newestFirst(r.db.where("quote", "cargo_id", c.get("id")))) {
                    if ("4".equals(q.get("status"))) continue;
                    Map<String, Object> ship = r.db.get("ship", q.get("ship_id")), p = Market.poster(r.db, q.get("uid"));
                    Map<String, Object> v = base(r, q, ship);
                    v.put("cargo", Json.map("id", q.get("ship_id"), "name", v.get("ship_name"),
                            "deadweight", ship == null ? "" : Store.s(ship.get("deadweight")), "type_name", ship == null ? "" : Store.s(ship.get("type_name"))));
                    v.put("ship_user", Json.map("username", p.get("username"), "score", p.get("score"), "enterprice", p.get("enterprise"),
                            "mobile", p.get("mobile")));
                    rows.add(v);
                }
            } else {   // my quotes: the cargo and its poster
                for (Map<String, Object> q : newestFirst(r.db.where("quote", "uid", String.valueOf(uid)))) {
                    Map<String, Object> c = r.db.get("cargo", q.get("cargo_id"));
                    if ("4".equals(q.get("status")) || Market.deleted(q) || c == null) continue;
                    Map<String, Object> v = base(r, q, r.db.get("ship", q.get("ship_id")));
                    Map<String, Object> cv = CargoActions.view(r.server, c, uid);
                    v.put("cargo", cv);
                    v.put("ship_user", Json.map("username", cv.get("username"), "score", cv.get("score"), "enterprice", cv.get("enterprise"),
                            "mobile", cv.get("mobile")));
                    rows.add(v);
                }
            }
            List<Object> page = Market.page(r, rows);
            return page.isEmpty() ? Json.fail("暂无报价") : Json.result(page);
        });
        s.on("QuotePrice/cancel_yy_price", r -> {
            Map<String, Object> q = mine(r);
            if (q == null) return Json.fail("报价不存在");
            if (!state(r.db, q).equals("报价中")) return Json.fail("只能取消报价中的报价");
            q.put("status", "4");
            return Json.ok("取消报价成功", null);
        });
        s.on("QuotePrice/del_yy_price", r -> {
            Map<String, Object> q = mine(r);
            if (q == null) return Json.fail("报价不存在");
            if (!state(r.db, q).equals("未中标")) return Json.fail("只能删除未中标的报价");
            q.put("is_delete", "1");
            return Json.ok("删除报价成功", null);
        });
        s.on("QuotePrice/appoint_price", r -> {
            Map<String, Object> c = r.db.get("cargo", r.p("cargo_id"));
            if (Market.deleted(c)) return Json.fail("该货盘不存在或已删除");
            if (Market.cargoState(r.db, c) != 1) return Json.fail("该货盘已结束报价");
            String mobile = r.p("mobile").trim();
            if (!AuthActions.isMobile(mobile)) return Json.fail("手机号码格式不正确");
            Map<String, Object> u = r.db.first("user", "mobile", mobile);
            if (u == null) return Json.fail("该手机号尚未注册");
            if (!Market.isType(u, "1")) return Json.fail("该用户不是船东");
            if (u.get("id").equals(c.get("uid"))) return Json.fail("不能邀请自己");
            if (r.db.first("invitation", "cargo_id", c.get("id"), "mobile", mobile) != null) return Json.fail("已邀请过该用户");
            r.db.insert("invitation", Json.map("cargo_id", c.get("id"), "uid", c.get("uid"), "invitee_uid", u.get("id"),
                    "mobile", mobile, "c_time", Store.now()));
            ContentActions.notify(r.db, u.get("id"), "邀请报价", "货主邀请您对货盘" + c.get("no") + "报价,请及时查看。", "0", "4",
                    c.get("id"), "");
            return Json.ok("邀请成功", null);
        });
        s.on("QuotePrice/invitation_user", r -> {
            Integer uid = r.uid();
            List<Object> rows = new ArrayList<>();
            if (uid != null) {   // everyone I invited before, once each: the history picker
                Set<String> seen = new LinkedHashSet<>();
                List<Map<String, Object>> mine = r.db.where("invitation", "uid", String.valueOf(uid));
                for (int i = mine.size() - 1; i >= 0; i--)
                    if (seen.add(Store.s(mine.get(i).get("mobile")))) rows.add(invitee(r.db, mine.get(i)));
            } else {
                for (Map<String, Object> i : r.db.where("invitation", "cargo_id", r.p("cargo_id"))) rows.add(invitee(r.db, i));
            }
            return Json.result(rows);
        });
    }

    private static Map<String, Object> invitee(Store db, Map<String, Object> i) {
        return Json.map("username", UserActions.person(db, i.get("invitee_uid")).get("username"), "mobile", i.get("mobile"),
                "c_time", Store.date(i.get("c_time"), "yyyy-MM-dd HH:mm"));
    }

    /** 报价中 / 中标 / 未中标 / 已取消. */
    static String state(Store db, Map<String, Object> q) {
        if ("4".equals(q.get("status"))) return "已取消";
        Map<String, Object> c = db.get("cargo", q.get("cargo_id")), d = Market.dealOf(db, q.get("cargo_id"));
        if (d != null) return Store.s(d.get("ship_id")).equals(q.get("ship_id")) ? "中标" : "未中标";
        return c == null || Market.deleted(c) || Market.cargoState(db, c) != 1 ? "未中标" : "报价中";
    }

    private static Map<String, Object> base(Server.Req r, Map<String, Object> q, Map<String, Object> ship) {
        return Json.map("id", q.get("id"), "qp_id", q.get("id"), "cargo_id", q.get("cargo_id"), "ship_id", q.get("ship_id"),
                "money", q.get("money"), "pay_type", Store.s(q.get("pay_type")), "ship_name", ship == null ? "" : Store.s(ship.get("name")),
                "type_name", state(r.db, q), "c_time", q.get("c_time"));
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        java.util.Collections.reverse(rows);
        return rows;
    }

    private static Map<String, Object> mine(Server.Req r) {
        Integer uid = r.uid();
        Map<String, Object> q = r.db.get("quote", r.p("qp_id"));
        return uid == null || q == null || Market.deleted(q) || !String.valueOf(uid).equals(q.get("uid")) ? null : q;
    }
}
