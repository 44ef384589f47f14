// Stand-in server (test code): Auth (login, registration, identity) and MobileSms (SMS codes printed on stdout
// in place of an SMS gateway).
package server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

final class AuthActions {
    private AuthActions() {}

    /** SMS codes stay valid for 5 minutes (the register screen checks the same span locally); a new user logs in
     *  twice with the same code (the second time with the identity chosen), so a code is not used up. */
    static final long CODE_SECONDS = 300;

    static void register(Server s) {
        s.on("MobileSms/send_login_valid_code", r -> {
            String tel = r.p("telephone");
            if (!isMobile(tel)) return Json.fail("手机号码格式不正确");
            if (!r.p("teltoken").equals(telToken(tel))) return Json.fail("请求无效");
            return Json.ok("验证码已发送", Json.map("code", sendCode(r.db, tel, "login")));
        });
        s.on("MobileSms/send_valid_code", r -> {
            String tel = r.p("telephone");
            if (!isMobile(tel)) return Json.fail("手机号码格式不正确");
            if (r.db.first("user", "mobile", tel) != null) return Json.fail("该手机号已注册");
            return Json.ok("验证码已发送", Json.map("code", sendCode(r.db, tel, "register")));
        });

        s.on("Auth/tel_login_or_register", r -> {
            String tel = r.p("telephone");
            if (!isMobile(tel)) return Json.fail("手机号码格式不正确");
            Map<String, Object> sms = r.db.last("sms", "mobile", tel, "purpose", "login");
            if (sms == null || !Store.s(sms.get("code")).equals(r.p("code").trim())) return Json.fail("验证码错误");
            if (Long.parseLong(Store.now()) - Long.parseLong(Store.s(sms.get("c_time"))) > CODE_SECONDS)
                return Json.fail("验证码已过期,请重新获取");
            Map<String, Object> user = r.db.first("user", "mobile", tel);
            if (user == null) user = newUser(r, tel, "-1", "");
            if (!r.p("device_id").isEmpty()) user.put("device_id", r.p("device_id"));
            return loginReply(r, user);
        });
        s.on("Auth/login", r -> {
            String mobile = first(r, "mobile", "username", "telephone");
            Map<String, Object> user = r.db.first("user", "mobile", mobile);
            if (user == null || Store.s(user.get("password")).isEmpty()
                    || !Server.md5(r.p("password")).equals(user.get("password"))) return Json.fail("手机号或密码错误");
            return loginReply(r, user);
        });
        s.on("Auth/register", r -> {
            String mobile = r.p("mobile"), type = r.p("business_type");
            if (!isMobile(mobile)) return Json.fail("手机号码格式不正确");
            if (r.p("password").length() < 6) return Json.fail("密码不能少于6位");
            if (!type.equals("1") && !type.equals("2")) return Json.fail("请选择身份");
            if (r.db.first("user", "mobile", mobile) != null) return Json.fail("该手机号已注册");
            Map<String, Object> user = newUser(r, mobile, type, Server.md5(r.p("password")));
            return Json.ok("注册成功", Json.map("id", user.get("id")));
        });
        s.on("Auth/change_pass_by_mobile", r -> {
            Map<String, Object> user = r.db.first("user", "mobile", first(r, "mobile", "telephone", "telphone"));
            if (user == null) return Json.fail("该手机号未注册");
            if (r.user() != user) return Json.fail("登录已失效,请重新登录");
            if (r.p("password").length() < 6) return Json.fail("密码不能少于6位");
            user.put("password", Server.md5(r.p("password")));
            return Json.ok("密码修改成功", null);
        });
        s.on("Auth/upload_identity", r -> {
            Map<String, Object> user = r.user();
            if (user == null) return Json.fail("登录已失效,请重新登录");
            String type = r.p("identity");
            if (!type.equals("1") && !type.equals("2")) return Json.fail("请选择身份");
            if (!"-1".equals(user.get("business_type"))) return Json.fail("身份选择后不可修改");
            user.put("business_type", type);
            return Json.ok("身份选择成功", null);
        });
        s.on("Auth/enterprise_name", r -> {
            Map<String, Object> e = UserActions.enterpriseByMobile(r.db, r.p("mobile"));
            return e == null ? Json.fail("未找到该手机号所属的已认证企业") : Json.ok(Json.map("data", e.get("name")));
        });
    }

    static boolean isMobile(String s) {
        return s.matches("1\\d{10}");
    }

    /** The anti-abuse check LoginActivity sends: base64(digits 7-11) cut to 5 + base64(digits 1-5) cut to 5. */
    static String telToken(String tel) {
        Base64.Encoder b = Base64.getEncoder();
        return b.encodeToString(tel.substring(6).getBytes(StandardCharsets.UTF_8)).substring(0, 5)
                + b.encodeToString(tel.substring(0, 5).getBytes(StandardCharsets.UTF_8)).substring(0, 5);
    }

    /** Makes a 4-digit code (1000-9999: the app's code field rejects a leading 0), keeps it and "sends" it. */
    static String sendCode(Store db, String tel, String purpose) {
        String code = String.valueOf(Server.randomInt(1000, 9999));
        db.insert("sms", Json.map("mobile", tel, "code", code, "purpose", purpose, "c_time", Store.now()));
        System.out.println("SMS to " + tel + ": " + code);
        return code;
    }

    static Map<String, Object> newUser(Server.Req r, String mobile, String businessType, String password) {
        Map<?, ?> credit = (Map<?, ?>) r.server.data().get("credit");
        return r.db.insert("user", Json.map("mobile", mobile, "nickname", "", "password", password,
                "business_type", businessType, "sex", "1", "headimgurl", "", "image_url", "",
                "score", credit == null ? "0" : Store.s(credit.get("initial_score")), "score_time", Store.now(),
                "total_comment_sroce", "0", "comment_count", "0", "device_id", "", "source", r.p("source"),
                "status", "0", "c_time", Store.now()));
    }

    static Map<String, Object> loginReply(Server.Req r, Map<String, Object> user) {
        user.put("last_login_time", Store.now());
        Map<String, Object> t = r.server.issueToken(user.get("id"));
        return Json.ok("登录成功", Json.map("data", UserActions.view(r.server, user),
                "token", Json.map("access_token", t.get("access_token"), "expires_in", t.get("expires_in"),
                        "refresh_token", t.get("refresh_token"))));
    }

    static String first(Server.Req r, String... keys) {
        for (String k : keys) if (!r.p(k).isEmpty()) return r.p(k);
        return "";
    }
}
