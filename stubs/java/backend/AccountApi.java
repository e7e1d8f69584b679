// Part of the backend stand-in: the account: login, SMS codes, register, password, profile.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;
import java.util.Random;

class AccountApi {
    /** An SMS code is good for this long, and only the latest one sent for a phone and purpose. */
    static final long CODE_LIFE_MS = 5 * 60 * 1000;
    private static final Random RANDOM = new Random();

    static void register(BackendServer s) {
        Store st = s.store;

        // SMS codes: one per purpose and phone; a new one replaces the old.
        s.route("api/v2.sms/userSignIn", c -> sendCode(st, "login", c.s("tel"), null));
        s.route("api/v2.sms/userReg", c -> sendCode(st, "reg", c.s("tel"), false));
        s.route("api/v2.sms/userEditPassword", c -> sendCode(st, "pwd", c.s("tel"), true));

        // LOGIN: phone and password.
        s.route("api/v1/userLoginByPwd", c -> {
            if (c.s("user_tel").isEmpty() || c.s("user_pwd").isEmpty()) {
                return Reply.fail("请输入手机号和密码");
            }
            JsonObject user = byTel(st, c.s("user_tel"));
            if (user == null) {
                return Reply.fail("该手机号未注册");
            }
            if (!user.get("password").getAsString().equals(c.s("user_pwd"))) {
                return Reply.fail("密码错误");
            }
            c.startSession(user.get("userid").getAsString());
            return Reply.ok(idInfo(user));
        });

        // MSG_LOGIN: phone and SMS code; a new phone becomes a user. The city sent along is kept.
        s.route("api/v1/userLoginBySms", c -> {
            String error = useCode(st, "login", c.s("user_tel"), c.s("smscode"));
            if (error != null) {
                return Reply.fail(error);
            }
            JsonObject user = byTel(st, c.s("user_tel"));
            if (user == null) {
                user = newUser(st, c.s("user_tel"), "");
            }
            if (!c.s("citycode").isEmpty()) {
                user.addProperty("citycode", c.s("citycode"));
            }
            c.startSession(user.get("userid").getAsString());
            return Reply.ok(idInfo(user));
        });

        // Register: phone, SMS code and password.
        s.route("api/v1/userReg", c -> {
            if (c.s("user_pwd").isEmpty()) {
                return Reply.fail("请输入密码");
            }
            if (byTel(st, c.s("user_tel")) != null) {
                return Reply.fail("该手机号已注册");
            }
            String error = useCode(st, "reg", c.s("user_tel"), c.s("smscode"));
            if (error != null) {
                return Reply.fail(error);
            }
            JsonObject user = newUser(st, c.s("user_tel"), c.s("user_pwd"));
            if (!c.s("citycode").isEmpty()) {
                user.addProperty("citycode", c.s("citycode"));
            }
            c.startSession(user.get("userid").getAsString());
            return Reply.ok(idInfo(user));
        });

        // CHANGE_PWD: phone, SMS code and the new password; its caller reads error_code and info.user_id.
        s.route("api/v1/uModifyPwd", c -> {
            JsonObject user = byTel(st, c.s("user_tel"));
            String error = user == null ? "该手机号未注册"
                    : c.s("user_pwd").isEmpty() ? "请输入新密码"
                    : useCode(st, "pwd", c.s("user_tel"), c.s("smscode"));
            if (error != null) {
                return withErrorCode(Reply.fail(error), 1);
            }
            user.addProperty("password", c.s("user_pwd"));
            JsonObject info = new JsonObject();
            info.addProperty("user_id", user.get("userid").getAsString());
            JsonObject reply = withErrorCode(Reply.ok(info), 0);
            reply.addProperty("msg", "密码修改成功");
            return reply;
        });

        // UP_CITYCODE: the city the user is in.
        s.route("api/v2/user/set_city", c -> {
            JsonObject user = st.user(c.s("userid"));
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            user.addProperty("citycode", c.s("citycode"));
            return Reply.ok(null);
        });

        // MY_CENTER: the profile with the balance and, for a merchant or staff member, the merchant.
        s.route("v3/user/person", c -> {
            JsonObject user = st.user(c.s("userid"));
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            JsonObject info = profile(user);
            info.addProperty("user_name", str(user, "user_name", ""));
            info.addProperty("user_money", String.format("%.2f", user.get("user_money").getAsDouble()));
            info.addProperty("remark", str(user, "remark", ""));
            JsonObject merchant = merchantOf(st, user);
            if (merchant != null) {
                JsonObject m = new JsonObject();
                m.addProperty("m_name", str(merchant, "m_name", ""));
                m.addProperty("c_time", str(merchant, "c_time", ""));
                // a staff member's shop, and the merchant balance, are kept on the user (see MerchantApi)
                JsonObject store = st.table("stores").get(str(user, "s_id", ""));
                m.addProperty("s_name", store != null ? str(store, "name", "") : str(merchant, "s_name", ""));
                m.addProperty("m_money", user.has("m_money") ? String.format("%.2f", user.get("m_money").getAsDouble())
                        : str(merchant, "m_money", "0.00"));
                info.add("merchant", m);
            }
            return Reply.ok(info);
        });

        // USER_INFO: the profile with the user's order counts by order status (1 to pay, 2 to be taken,
        // 3 on the way, 4 to be rated).
        s.route("api/v2.user/personal", c -> {
            JsonObject user = st.user(c.s("userid"));
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            int[] counts = new int[5];
            for (JsonObject order : st.table("orders").values()) {
                if (user.get("userid").getAsString().equals(str(order, "userid", ""))) {
                    int status = order.has("orderstatus") ? order.get("orderstatus").getAsInt() : 0;
                    if (status >= 1 && status <= 4) {
                        counts[status]++;
                    }
                }
            }
            JsonObject info = profile(user);
            info.addProperty("wait_pay", counts[1]);
            info.addProperty("wait_receive", counts[2]);
            info.addProperty("runing", counts[3]);
            info.addProperty("wait_judge", counts[4]);
            int uType = info.get("u_type").getAsInt();
            info.addProperty("desc", uType == 2 ? "商户" : uType == 3 ? "店员" : "普通用户");
            info.addProperty("reason", str(user, "remark", ""));
            return Reply.ok(info);
        });

        // CHANGE_NAME
        s.route("v3/user/username", c -> {
            JsonObject user = st.user(c.s("userid"));
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            if (c.s("user_name").isEmpty()) {
                return Reply.fail("请输入姓名");
            }
            user.addProperty("user_name", c.s("user_name"));
            return Reply.ok(null);
        });

        // CHANGE_LOGO: the avatar as a data URI of a base64 image; kept among the images served, its URL being the
        // user's head_pic.
        s.route("v3/user/logo", c -> {
            JsonObject user = st.user(c.s("userid"));
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            String logo = c.s("logo");
            int comma = logo.indexOf(',');
            byte[] image;
            try {
                image = logo.startsWith("data:image/") && comma > 0 ? Base64.getMimeDecoder().decode(logo.substring(comma + 1)) : new byte[0];
            } catch (IllegalArgumentException e) {
                image = new byte[0];
            }
            if (image.length == 0) {
                return Reply.fail("图片格式错误");
            }
            String name = "avatar_" + user.get("userid").getAsString() + "_" + st.newId() + "."
                    + logo.substring("data:image/".length(), comma).split(";")[0];
            st.images.put("images/" + name, image);
            user.addProperty("head_pic", s.image(name));
            return Reply.ok(null);
        });

        // MONEY_RULE: the pricing rule of the city, from its rule in the data file.
        s.route("city/get_price_rule", c -> {
            JsonObject rule = st.city(c.s("citycode")).getAsJsonObject("rule");
            JsonObject info = new JsonObject();
            info.addProperty("limit_size", "物品重量" + num(rule, "free_kg") + "公斤以内不加价，超出每公斤加收" + num(rule, "per_kg") + "元");
            info.addProperty("rule", ruleText(rule));
            info.addProperty("markup", rule.has("night") ? "夜间加价" + num(rule, "night") + "元" : "夜间不加价");
            return Reply.ok(info);
        });

        // The pages RuleActivity and the agreements show.
        s.route("api/v3.page/priceRule", c -> {
            StringBuilder body = new StringBuilder();
            for (JsonElement city : st.data.getAsJsonArray("cities")) {
                JsonObject o = city.getAsJsonObject();
                body.append("<h3>").append(o.get("cityname").getAsString()).append("</h3><p>")
                        .append(ruleText(o.getAsJsonObject("rule"))).append("</p>");
            }
            return page("计价规则", body.toString());
        });
        s.route("userProtocol", c -> page("用户协议", "<p>使用本服务即表示您同意按本协议下单、付款并配合骑士完成配送。</p>"));
        s.route("insured", c -> page("保价协议", "<p>保价物品损坏或丢失时，按保价金额赔付。</p>"));
        s.route("command", c -> page("优惠券", "<p>输入优惠口令可领取优惠券，优惠券在下单时抵扣。</p>"));
        s.route("api/page/rechargeProtocol", c -> page("充值协议", "<p>充值金额存入账户余额，可用于支付订单。</p>"));
        s.route("demommks/hongbao/index.html", c -> page("红包说明", "<p>" + WalletApi.redRule(st) + "红包可转入余额或提现至支付宝。</p>"));
        s.route("demommks/merchant_reg/index.html", c -> page("商户帮助", "<p>提交公司名称、类别、地址和营业执照，审核通过后即可使用商户功能。</p>"));
    }

    /** Sends a code to the phone through the SMS log. mustExist: true for a known phone only, false for a new one only. */
    private static JsonObject sendCode(Store st, String purpose, String tel, Boolean mustExist) {
        if (!tel.matches("1\\d{10}")) {
            return withErrorCode(Reply.fail("请输入正确的手机号"), 1);
        }
        if (mustExist != null && mustExist != (byTel(st, tel) != null)) {
            return withErrorCode(Reply.fail(mustExist ? "该手机号未注册" : "该手机号已注册"), 1);
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject row = new JsonObject();
        row.addProperty("code", code);
        row.addProperty("time", System.currentTimeMillis());
        st.table("smscodes").put(purpose + ":" + tel, row);
        st.smsLog.add(tel + " " + code);
        System.out.println("SMS to " + tel + ": " + code);
        JsonObject reply = withErrorCode(Reply.ok(null), 0);
        reply.addProperty("msg", "验证码已发送");
        return reply;
    }

    /** Uses up the phone's code for the purpose; the error message, or null where the code is right. */
    private static String useCode(Store st, String purpose, String tel, String code) {
        JsonObject row = st.table("smscodes").get(purpose + ":" + tel);
        if (code.isEmpty()) {
            return "请输入验证码";
        }
        if (row == null || !row.get("code").getAsString().equals(code)) {
            return "验证码错误";
        }
        if (System.currentTimeMillis() - row.get("time").getAsLong() > CODE_LIFE_MS) {
            return "验证码已过期";
        }
        st.table("smscodes").remove(purpose + ":" + tel);
        return null;
    }

    private static JsonObject byTel(Store st, String tel) {
        for (JsonObject user : st.table("users").values()) {
            if (tel.equals(str(user, "user_tel", null))) {
                return user;
            }
        }
        return null;
    }

    private static JsonObject newUser(Store st, String tel, String password) {
        JsonObject user = new JsonObject();
        user.addProperty("user_tel", tel);
        user.addProperty("password", password);
        user.addProperty("user_name", "");
        user.addProperty("head_pic", "");
        user.addProperty("user_money", 0.0);
        return st.insert("users", "userid", user);
    }

    /** The merchant row of a merchant or staff member (table "merchants" of MerchantApi, by its owner or the user's merchantid). */
    private static JsonObject merchantOf(Store st, JsonObject user) {
        String userid = user.get("userid").getAsString();
        String merchantid = str(user, "merchantid", "");
        for (JsonObject m : st.table("merchants").values()) {
            if (userid.equals(str(m, "userid", "")) || merchantid.equals(str(m, "merchantid", "-"))) {
                return m;
            }
        }
        return null;
    }

    /** The fields both profile answers share. u_type 1 user, 2 merchant, 3 staff; c_type 1 not applied, 2 in review, 3 refused. */
    private static JsonObject profile(JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("user_tel", str(user, "user_tel", ""));
        info.addProperty("head_pic", str(user, "head_pic", ""));
        info.addProperty("u_type", user.has("u_type") ? user.get("u_type").getAsInt() : 1);
        info.addProperty("c_type", user.has("c_type") ? user.get("c_type").getAsInt() : 1);
        info.addProperty("is_open", 1);
        return info;
    }

    private static JsonObject idInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("userid", user.get("userid").getAsString());
        return info;
    }

    private static JsonObject withErrorCode(JsonObject reply, int errorCode) {
        reply.addProperty("error_code", errorCode);
        return reply;
    }

    private static String ruleText(JsonObject rule) {
        return num(rule, "start_km") + "公里内起步价" + num(rule, "start_price") + "元，超出每公里加收" + num(rule, "per_km") + "元";
    }

    private static String num(JsonObject o, String key) {
        return o.get(key).getAsBigDecimal().stripTrailingZeros().toPlainString();
    }

    private static String str(JsonObject o, String key, String def) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : def;
    }

    private static String page(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>" + title + "</h2>"
                + body + "</body></html>";
    }
}
