// Stand-in server (test code): Insurance (cargo transport policies), the payment page that stands in for the
// insurer's payment service (it never takes a payment: a policy stays unpaid) and the policy PDF of paid policies.
package server;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Table "policy" {uid, primary_no, itemname, weight, start_time, end_time (yyyy-MM-dd), startsitename, endsitename,
 * viasitename, amount_insurance (保额), premium (保费), recognizee_name/no (insured), holder_no (applicant id),
 * status ("0" unpaid, "1" paid), is_delete, c_time}. Nothing here sets status "1": the payment page only shows what is
 * due. A test that needs a paid policy sets status "1" on the Store; its policy PDF is then served.
 * Premium = 保额 × data.json insurance.rate, at least insurance.min_premium; a policy covers insurance.days days.
 * Table "insurance" (the older 投保信息 form, InsuredInfoActivity) {uid, insure_type ("1" goods, "2" ship), holder_name,
 * recognizee_name, contact_person, contact_phone, goods_name, goods_pack_qty, ship_name, ship_contact_phone, ship_age,
 * from_loc, to_loc, departure_date, way_bill_no, insured_amount_fee, insured_fee, total_fee, primary_no, is_paid "0",
 * c_time}; its places are picked from the regions (provinces) and ports (cities) of data.json "ports".
 */
public final class InsuranceActions {
    private InsuranceActions() {}

    static void register(Server s) {
        s.on("Insurance/get_insure_type_list", r -> Json.result(r.server.data().get("insurance_types")));

        s.on("Insurance/submit_policy", r -> {
            Integer uid = r.uid();
            if (uid == null) return reply(false, "登录已失效,请重新登录", null);
            String[] need = {"insuredname", "请填写被投保企业", "insuredidno", "请填写被投保企业识别号", "appliidno",
                    "请填写投保企业识别号", "weight", "请填写货物重量", "itenname", "请选择货物名称", "startsitename", "请选择启运地",
                    "endsitename", "请选择目的地", "startdate", "请选择起保日期"};
            for (int i = 0; i < need.length; i += 2) if (r.p(need[i]).trim().isEmpty()) return reply(false, need[i + 1], null);
            long money;
            try { money = Long.parseLong(r.p("money").trim()); } catch (NumberFormatException e) { return reply(false, "请填写保额", null); }
            if (money < 50) return reply(false, "保额最少为50元", null);
            if (Market.dbl(r.p("weight")) <= 0) return reply(false, "请填写正确的货物重量", null);
            LocalDate start;
            try { start = LocalDate.parse(r.p("startdate").trim()); } catch (DateTimeParseException e) { return reply(false, "起保日期格式不正确", null); }
            if (!start.isAfter(LocalDate.now())) return reply(false, "起保日期至少为当前日期第二天", null);
            Map<?, ?> conf = (Map<?, ?>) r.server.data().get("insurance");
            Map<String, Object> p = null;
            if (!r.p("primary").isEmpty()) {
                p = r.db.first("policy", "primary_no", r.p("primary"), "uid", String.valueOf(uid), "is_delete", "0");
                if (p == null) return reply(false, "保单不存在", null);
                if ("1".equals(p.get("status"))) return reply(false, "保单已支付,不能修改", null);
            }
            if (p == null) {
                String id = r.db.nextId("policy");
                p = r.db.insert("policy", Json.map("id", id, "uid", String.valueOf(uid),
                        "primary_no", "BD" + Store.date(Store.now(), "yyyyMMdd") + String.format("%05d", Integer.parseInt(id)),
                        "status", "0", "is_delete", "0", "c_time", Store.now()));
            }
            p.put("itemname", r.p("itenname").trim());
            p.put("weight", r.p("weight").trim());
            p.put("start_time", start.toString());
            p.put("end_time", start.plusDays(Market.num(conf.get("days"))).toString());
            p.put("startsitename", r.p("startsitename").trim());
            p.put("endsitename", r.p("endsitename").trim());
            p.put("viasitename", r.p("viastename").trim());
            p.put("amount_insurance", String.valueOf(money));
            p.put("premium", premium(r, money));
            p.put("recognizee_name", r.p("insuredname").trim());
            p.put("recognizee_no", r.p("insuredidno").trim());
            p.put("holder_no", r.p("appliidno").trim());
            p.put("u_time", Store.now());
            String url = payUrl(r, p);
            ContentActions.notify(r.db, uid, "保单待支付", "保单" + p.get("primary_no") + "（" + p.get("itemname") + "）已提交,保费"
                    + p.get("premium") + "元,支付后生效。", url, "0", "", "");
            return reply(true, "保单已提交,请支付保费", url);
        });

        s.on("Insurance/mypolicy", r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.map("result", Json.map("status", false, "reason", "登录已失效,请重新登录", "list", List.of()),
                    "msg", "登录已失效,请重新登录", "error", "");
            List<Object> list = new ArrayList<>();
            List<Map<String, Object>> mine = r.db.where("policy", "uid", String.valueOf(uid), "is_delete", "0");
            for (int i = mine.size() - 1; i >= 0; i--) {
                Map<String, Object> p = mine.get(i);
                Map<String, Object> v = Json.map("id", p.get("id"));
                for (String k : new String[]{"primary_no", "itemname", "start_time", "end_time", "weight", "startsitename",
                        "endsitename", "viasitename", "status", "amount_insurance", "premium", "recognizee_name", "recognizee_no", "holder_no"})
                    v.put(k, Store.s(p.get(k)));
                v.put("payment_url", payUrl(r, p));
                v.put("downloadurl", "1".equals(p.get("status")) ? pdfUrl(r, p) : "");
                list.add(v);
            }
            return Json.ok(Json.map("list", list, "reason", ""));
        });

        s.on("Insurance/invoice", r -> {
            Map<String, Object> p = r.db.get("policy", r.p("id"));
            if (p == null || "1".equals(p.get("is_delete"))) return Json.ok(Json.map("status", false, "list", "保单不存在"));
            if (!"1".equals(p.get("status"))) return Json.ok(Json.map("status", false, "list", "保单未支付,暂无电子保单"));
            return Json.ok(Json.map("list", pdfUrl(r, p)));
        });

        s.on("Insurance/del_policy", r -> {
            Map<String, Object> p = r.db.get("policy", r.p("id"));
            if (p == null || "1".equals(p.get("is_delete"))) return Json.fail("保单不存在");
            Integer uid = r.uid();
            if (uid != null && !String.valueOf(uid).equals(p.get("uid"))) return Json.fail("保单不存在");
            p.put("is_delete", "1");
            return Json.ok("删除成功", null);
        });

        s.on("Insurance/get_recent_insurance_user_list", r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            List<Map<String, Object>> rows = r.db.where("insurance", "uid", String.valueOf(uid));
            Map<String, Object> seen = new LinkedHashMap<>();
            for (int i = rows.size() - 1; i >= 0 && seen.size() < 10; i--) {
                Map<String, Object> x = rows.get(i);
                Map<String, Object> h = Json.map("id", x.get("id"));
                for (String k : new String[]{"holder_name", "recognizee_name", "contact_person", "contact_phone"}) h.put(k, x.get(k));
                seen.putIfAbsent(h.get("holder_name") + "|" + h.get("recognizee_name") + "|" + h.get("contact_person") + "|" + h.get("contact_phone"), h);
            }
            return Json.ok(Json.map("list", new ArrayList<>(seen.values())));
        });

        s.on("Insurance/get_province_list", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<?, ?> p : DataActions.regions(r.server)) out.add(Json.map("id", p.get("id"), "area_name", p.get("name")));
            return Json.ok(Json.map("list", out));
        });

        s.on("Insurance/get_city_list_by_province_id", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<?, ?> p : DataActions.regions(r.server))
                if (Store.s(p.get("id")).equals(r.p("province_id")))
                    for (Map<?, ?> c : DataActions.maps(p.get("ports"))) out.add(Json.map("id", c.get("id"), "area_name", c.get("name")));
            return Json.ok(Json.map("list", out));
        });

        s.on("Insurance/cal_price", r -> {
            if (!((Map<?, ?>) r.server.data().get("insurance_types")).containsKey(r.p("insure_type"))) return Json.fail("请选择保险类型");
            double amount = Market.dbl(r.p("insured_amount_fee"));
            if (amount <= 0) return Json.fail("请填写正确的保险金额");
            return Json.ok(Json.map("insured_fee", premium(r, amount)));
        });

        s.on("Insurance/save_insurance_info", r -> {
            Integer uid = r.uid();
            if (uid == null) return Json.fail("登录已失效,请重新登录");
            String type = r.p("insure_type");
            if (!((Map<?, ?>) r.server.data().get("insurance_types")).containsKey(type)) return Json.fail("请选择保险类型");
            String[] need = {"holder_name", "请填写投保人", "recognizee_name", "请填写被保险人", "contact_person", "请填写联系人",
                    "ship_name", "请填写船名", "from_loc", "请选择起运地", "to_loc", "请选择目的地", "departure_date", "请选择起运日期"};
            for (int i = 0; i < need.length; i += 2) if (r.p(need[i]).trim().isEmpty()) return Json.fail(need[i + 1]);
            if (!AuthActions.isMobile(r.p("contact_phone").trim())) return Json.fail("联系电话不正确");
            if ("1".equals(type) && r.p("goods_name").trim().isEmpty()) return Json.fail("请填写货物名称");
            LocalDate day;
            try { day = LocalDate.parse(r.p("departure_date").trim()); } catch (DateTimeParseException e) { return Json.fail("起运日期格式不正确"); }
            if (day.isBefore(LocalDate.now())) return Json.fail("起运日期不能早于今天");
            double amount = Market.dbl(r.p("insured_amount_fee"));
            if (amount <= 0) return Json.fail("请填写正确的保险金额");
            String id = r.db.nextId("insurance"), fee = premium(r, amount);
            Map<String, Object> row = Json.map("id", id, "uid", String.valueOf(uid), "insure_type", type);
            for (String k : new String[]{"holder_name", "recognizee_name", "contact_person", "contact_phone", "goods_name", "goods_pack_qty",
                    "ship_name", "ship_contact_phone", "ship_age", "from_loc", "to_loc", "departure_date", "way_bill_no", "insured_amount_fee"})
                row.put(k, r.p(k).trim());
            row.put("insured_fee", fee);
            row.put("total_fee", fee);
            row.put("primary_no", "TB" + Store.date(Store.now(), "yyyyMMdd") + String.format("%05d", Integer.parseInt(id)));
            row.put("is_paid", "0");
            row.put("c_time", Store.now());
            return Json.ok("投保信息已提交,保费支付后生效", Json.map("info", r.db.insert("insurance", row)));
        });

        // The payment service's page: the amount due and the notice that no payment can be made here.
        s.onPage("policy_pay", r -> {
            Map<String, Object> p = r.db.get("policy", r.p("id"));
            if (p == null || "1".equals(p.get("is_delete"))) return MiscActions.html("保单支付", "<p>保单不存在或已删除</p>");
            String rows = "<table>" + tr("保单号", p.get("primary_no")) + tr("货物名称", p.get("itemname"))
                    + tr("运输路线", p.get("startsitename") + " → " + p.get("endsitename")) + tr("保险期间", p.get("start_time") + " 至 " + p.get("end_time"))
                    + tr("保额", p.get("amount_insurance") + " 元") + tr("应付保费", p.get("premium") + " 元")
                    + tr("支付状态", "1".equals(p.get("status")) ? "已支付" : "未支付") + "</table>";
            return MiscActions.html("保单支付", rows + ("1".equals(p.get("status")) ? ""
                    : "<p class=\"notice\">当前环境无法在线支付保费,本页面不会发起任何扣款,保单仍为未支付状态。</p>"));
        });

        // The policy document of a paid policy (a one-page PDF); an unpaid one has none.
        s.onPage("policy_pdf", r -> {
            Map<String, Object> p = r.db.get("policy", r.p("id"));
            if (p == null || !"1".equals(p.get("status")) || "1".equals(p.get("is_delete")))
                return MiscActions.html("电子保单", "<p>保单未支付,暂无电子保单</p>");
            return new Server.Raw("application/pdf", pdf(List.of("Cargo Transport Insurance Policy", "",
                    "Policy No: " + p.get("primary_no"), "Insured amount: " + p.get("amount_insurance") + " CNY",
                    "Premium: " + p.get("premium") + " CNY", "Cargo weight: " + p.get("weight") + " t",
                    "Period: " + p.get("start_time") + " to " + p.get("end_time"), "Applicant ID: " + p.get("holder_no"),
                    "Insured ID: " + p.get("recognizee_no"), "Status: paid")));
        });
    }

    /** 保额 × rate, at least the minimum premium, as "0.00". */
    private static String premium(Server.Req r, double amount) {
        Map<?, ?> conf = (Map<?, ?>) r.server.data().get("insurance");
        return String.format("%.2f", Math.max(Market.dbl(conf.get("min_premium")), amount * Market.dbl(conf.get("rate"))));
    }

    private static Map<String, Object> reply(boolean ok, String reason, String url) {
        Map<String, Object> result = Json.map("status", ok, "reason", reason, "msg", reason);
        if (url != null) result.put("url", url);
        return Json.map("result", result, "msg", reason, "error", ok ? "" : reason);
    }

    static String payUrl(Server.Req r, Map<String, Object> p) {
        return r.base() + "zyhl/index.php/Home/Publicapp/policy_pay/id/" + p.get("id");
    }

    static String pdfUrl(Server.Req r, Map<String, Object> p) {
        return r.base() + "zyhl/index.php/Home/Publicapp/policy_pdf/id/" + p.get("id") + "/policy.pdf";
    }

    private static String tr(String k, Object v) {
        return "<tr><td>" + MiscActions.esc(k) + "</td><td>" + MiscActions.esc(Store.s(v)) + "</td></tr>";
    }

    /** A minimal one-page PDF (Helvetica, A4) showing the lines; characters outside ASCII print as '?'. */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 60 780 Td 18 TL\n");
        for (String l : lines)
            text.append('(').append(l.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)"))
                    .append(") Tj T*\n");
        text.append("ET\n");
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "endstream"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(out.length());
            out.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) out.append(String.format("%010d 00000 n \n", o));
        out.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
