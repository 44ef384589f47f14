// Stand-in server (test code): Account (the user's bank cards and wallet log). No money moves here: cards are only
// recorded, and the wallet log has no writer in the app (tests put rows in table "wallet_log" on the Store).
package server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Tables: "bank_card" {uid, cardholder, card_no, tel_no, id_card, card_type ("1" debit, "2" credit), bank_name,
 * bank_name_ab, c_time}; "wallet_log" {uid, type, type_name, pay_type_name, change_money (signed text), c_time}.
 */
public final class AccountActions {
    private AccountActions() {}

    static void register(Server s) {
        s.on("Account/is_exist_bank_card", r -> {
            boolean bound = r.db.first("bank_card", "card_no", r.p("card_no").trim()) != null;
            return Json.ok(Json.map("status", bound, "msg", bound ? "该银行卡已被绑定" : "该银行卡未被绑定"));
        });
        s.on("Account/binding_bank_card", r -> {
            Map<String, Object> u = r.user();
            if (u == null) return Json.fail("登录已失效,请重新登录");
            String no = r.p("card_no").trim(), id = r.p("id_card").trim().toUpperCase();
            if (r.p("cardholder").trim().isEmpty()) return Json.fail("请填写持卡人");
            if (!no.matches("\\d{12,19}")) return Json.fail("银行卡号格式不正确");
            if (!r.p("tel_no").trim().equals(u.get("mobile"))) return Json.fail("手机号与登录手机号不一致");
            if (!id.matches("\\d{17}[\\dX]|\\d{15}")) return Json.fail("身份证号码不正确");
            if (!r.p("card_type").equals("1") && !r.p("card_type").equals("2")) return Json.fail("请选择银行卡类型");
            if (r.p("bank_name").trim().isEmpty()) return Json.fail("请选择开户银行");
            if (r.db.first("bank_card", "card_no", no) != null) return Json.fail("该银行卡已被绑定");
            r.db.insert("bank_card", Json.map("uid", u.get("id"), "cardholder", r.p("cardholder").trim(), "card_no", no,
                    "tel_no", r.p("tel_no").trim(), "id_card", id, "card_type", r.p("card_type"), "bank_name", r.p("bank_name").trim(),
                    "bank_name_ab", r.p("bank_name_ab").trim(), "c_time", Store.now()));
            return Json.ok("绑定成功", null);
        });
        s.on("Account/get_bank_card_list_by_uid", r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : r.db.where("bank_card", "uid", String.valueOf(uid))) list.add(card(c));
            return Json.ok(Json.map("list", list));
        });
        s.on("Account/get_bank_card_info", r -> {
            Integer uid = r.uid();
            Map<String, Object> c = uid == null ? null : r.db.first("bank_card", "uid", String.valueOf(uid), "card_no", r.p("card_no").trim());
            return c == null ? Json.fail("银行卡不存在") : Json.ok(Json.map("info", card(c)));
        });
        s.on("Account/unbinding_bank_card", r -> {
            Integer uid = r.uid();
            Map<String, Object> c = uid == null ? null : r.db.first("bank_card", "uid", String.valueOf(uid), "card_no", r.p("card_no").trim());
            if (c == null) return Json.fail("银行卡不存在");
            if (!r.p("tel_no").trim().equals(c.get("tel_no"))) return Json.fail("预留手机号不一致");
            r.db.delete("bank_card", c.get("id"));
            return Json.ok("解绑成功", null);
        });
        s.on("Account/get_wallet_log_list_by_uid", r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            long from = seconds(r.p("starttime"), 0), to = seconds(r.p("endtime"), Long.MAX_VALUE);
            List<Map<String, Object>> rows = r.db.find("wallet_log", w -> String.valueOf(uid).equals(w.get("uid"))
                    && Market.num(w.get("c_time")) >= from && Market.num(w.get("c_time")) <= to
                    && (r.p("type").isEmpty() || r.p("type").equals(w.get("type"))));
            rows.sort(Comparator.comparingLong((Map<String, Object> w) -> Market.num(w.get("c_time"))).reversed());
            List<Object> page = new ArrayList<>();
            for (Map<String, Object> w : Market.page(r, rows))
                page.add(Json.map("type_name", Store.s(w.get("type_name")), "pay_type_name", Store.s(w.get("pay_type_name")),
                        "change_money", Store.s(w.get("change_money")).isEmpty() ? "0" : w.get("change_money"), "c_time", Store.s(w.get("c_time"))));
            return Json.ok(Json.map("list", page.isEmpty() ? "" : page));
        });
    }

    private static Map<String, Object> card(Map<String, Object> c) {
        return Json.map("bank_name", c.get("bank_name"), "bank_name_ab", c.get("bank_name_ab"), "card_no", c.get("card_no"),
                "card_type", c.get("card_type"), "tel_no", c.get("tel_no"));
    }

    /** "yyyy-MM-dd HH:mm:ss" (or "yyyy-MM-dd") as Unix seconds, def when empty or unreadable. */
    private static long seconds(String text, long def) {
        text = text.trim();
        try {
            String pattern = text.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd";
            return new SimpleDateFormat(pattern).parse(text).getTime() / 1000;
        } catch (ParseException | RuntimeException e) {
            return def;
        }
    }
}
