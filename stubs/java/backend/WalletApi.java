// Part of the backend stand-in: the wallet, red packets, coupons, withdrawal, invitation.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Tables read and written here (rows are JSON objects):
 * - users: user_money (balance), zs_money (gift balance, read if present), red_money (opened red-packet money not yet
 *   moved or withdrawn; 0 if absent).
 * - reds (id redid): one red packet of a user, given by a delivered order (giveRed): userid, orderid, type (0 big,
 *   1 small), status (0 unopened, 1 opened), time; money, its value, is drawn from the range of its kind in
 *   data.json's red_packets when it is opened.
 * - red_records (id recordid): one row per change of red_money: userid, money (+/-), remark, time.
 * - money (id recordid): one row per balance change: userid, money (+/-), type (text), time.
 * - coupons (id id): userid, desc, discount (text such as "5.00元" or "8.5折"), type (1 discount, 2 amount off),
 *   expire_time ("yyyy-MM-dd"), is_use (1 used), min_price (the lowest fare it applies to, if any). cate and remark
 *   are computed when listed.
 * - withdrawals (id withdrawid): userid, payee_account, payee_real_name, amount, status (0 waiting for the payout), time.
 */
class WalletApi {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int PAGE_SIZE = 10;
    private static final Random RANDOM = new Random();

    static void register(BackendServer s) {
        Store st = s.store;

        // MINE_WALLET: the balance, the gift balance and the number of usable coupons, all as text.
        s.route("v3/user/wallet", c -> {
            JsonObject user = st.user(c.s("userid"));
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            JsonObject info = new JsonObject();
            info.addProperty("user_money", money(num(user, "user_money")));
            info.addProperty("zs_money", money(num(user, "zs_money")));
            info.addProperty("coupon_count", String.valueOf(coupons(st, c.s("userid"), 1).size()));
            return Reply.ok(info);
        });

        // MONEY_DETIAL: the user's balance changes, newest first, as money / remark / c_time.
        s.route("v3/user/water", c -> {
            if (st.user(c.s("userid")) == null) {
                return Reply.fail("用户不存在");
            }
            return Reply.ok(records(st, "money", "type", c.s("userid")));
        });

        // RED_DETIAL: the changes of the user's red-packet money, newest first.
        s.route("v3/redpacket/list", c -> {
            if (st.user(c.s("userid")) == null) {
                return Reply.fail("用户不存在");
            }
            return Reply.ok(records(st, "red_records", "remark", c.s("userid")));
        });

        // MY_RED: the red-packet money, the times it counts when moved to the balance, the unopened packets.
        s.route("v3/user/redpacket", c -> {
            JsonObject user = st.user(c.s("userid"));
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            JsonObject info = new JsonObject();
            info.addProperty("red_packet", num(user, "red_money"));
            info.addProperty("times", st.data.get("red_times").getAsString());
            info.addProperty("small_red_packet", unopened(st, c.s("userid"), 1).size());
            info.addProperty("big_red_packet", unopened(st, c.s("userid"), 0).size());
            return Reply.ok(info);
        });

        // MY_RED_BIG / MY_RED_SMALL: opens the user's oldest unopened packet of that kind; its value joins red_money.
        s.route("v3/user/redpacket/big", c -> open(st, c.s("userid"), 0));
        s.route("v3/user/redpacket/small", c -> open(st, c.s("userid"), 1));

        // RED_TO_YUE: all red-packet money, times the multiple, goes to the balance.
        s.route("v3/redpakcet/balance", c -> {
            JsonObject user = st.user(c.s("userid"));
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            BigDecimal red = BigDecimal.valueOf(num(user, "red_money"));
            if (red.signum() <= 0) {
                return Reply.fail("没有可转入的红包金额");
            }
            BigDecimal added = red.multiply(new BigDecimal(st.data.get("red_times").getAsString()))
                    .setScale(2, RoundingMode.HALF_UP);
            user.addProperty("red_money", 0.0);
            user.addProperty("user_money", BigDecimal.valueOf(num(user, "user_money")).add(added).doubleValue());
            record(st, "red_records", "remark", c.s("userid"), red.negate(), "转入余额");
            record(st, "money", "type", c.s("userid"), added, "红包转入");
            return ok("转入成功");
        });

        // COUPON_LIST: type 1 the usable coupons, type 2 the used or expired ones; PAGE_SIZE a page, from page 1.
        s.route("api/v1/userCouponList", c -> {
            if (st.user(c.s("userid")) == null) {
                return Reply.fail("用户不存在");
            }
            List<JsonObject> list = coupons(st, c.s("userid"), c.i("type"));
            int from = Math.max(c.i("page") - 1, 0) * PAGE_SIZE;
            JsonArray page = new JsonArray();
            for (int i = from; i < list.size() && i < from + PAGE_SIZE; i++) {
                page.add(list.get(i));
            }
            return Reply.ok(page);
        });

        // TIXIAN_ALIPAY: a payout of red-packet money to an Alipay account, kept in "withdrawals" until paid out.
        s.route("v3/user/withdraw", c -> {
            JsonObject user = st.user(c.s("userid"));
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            if (c.s("payee_account").isEmpty()) {
                return Reply.fail("请输入支付宝账号");
            }
            if (c.s("payee_real_name").isEmpty()) {
                return Reply.fail("请输入真实姓名");
            }
            BigDecimal amount;
            try {
                amount = new BigDecimal(c.s("amount"));
            } catch (NumberFormatException e) {
                return Reply.fail("请输入提现金额");
            }
            if (amount.signum() <= 0) {
                return Reply.fail("请输入提现金额");
            }
            BigDecimal red = BigDecimal.valueOf(num(user, "red_money"));
            if (amount.compareTo(red) > 0) {
                return Reply.fail("提现金额超出红包余额");
            }
            user.addProperty("red_money", red.subtract(amount).doubleValue());
            record(st, "red_records", "remark", c.s("userid"), amount.negate(), "提现到支付宝");
            JsonObject withdrawal = new JsonObject();
            withdrawal.addProperty("userid", c.s("userid"));
            withdrawal.addProperty("payee_account", c.s("payee_account"));
            withdrawal.addProperty("payee_real_name", c.s("payee_real_name"));
            withdrawal.addProperty("amount", amount.doubleValue());
            withdrawal.addProperty("status", 0);
            withdrawal.addProperty("time", LocalDateTime.now().format(TIME));
            st.insert("withdrawals", "withdrawid", withdrawal);
            return ok("提现申请已提交");
        });

        // USER_SHARE: the user's invitation: a link to the invitation page, its title and text.
        s.route("v3/user/share", c -> {
            JsonObject user = st.user(c.s("userid"));
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            String tel = user.get("user_tel").getAsString();
            JsonObject share = new JsonObject();
            share.addProperty("url", s.base() + "v3/user/share/page?tel=" + tel);
            share.addProperty("title", "好友邀请");
            share.addProperty("content", "好友" + tel + "邀请你一起下单");
            share.addProperty("logo", "");
            JsonObject info = new JsonObject();
            info.add("share", share);
            info.addProperty("qrcode", share.get("url").getAsString());
            info.addProperty("msg", "把邀请链接分享给微信好友");
            return Reply.ok(info);
        });
        s.route("v3/user/share/page", c -> page("好友邀请", "好友" + c.s("tel") + "邀请你注册下单。"));

        // The partner pages that HhrActivity shows and shares.
        s.route("hhr/activity.html", c -> page("合伙人计划", "成为合伙人，把邀请链接分享给好友。电话：" + c.s("tel")));
        s.route("hhr/hhr.html", c -> page("合伙人计划", "好友电话：" + c.s("tel")));
    }

    private static Object open(Store st, String userid, int type) {
        JsonObject user = st.user(userid);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        List<JsonObject> reds = unopened(st, userid, type);
        if (reds.isEmpty()) {
            return Reply.fail("没有可拆的红包");
        }
        JsonObject red = reds.get(0);
        JsonArray range = st.data.getAsJsonObject("red_packets").getAsJsonArray(type == 0 ? "big" : "small");
        double min = range.get(0).getAsDouble();
        BigDecimal value = BigDecimal.valueOf(min + RANDOM.nextDouble() * (range.get(1).getAsDouble() - min))
                .setScale(2, RoundingMode.HALF_UP);
        red.addProperty("money", value.doubleValue());
        red.addProperty("status", 1);
        user.addProperty("red_money", BigDecimal.valueOf(num(user, "red_money")).add(value).doubleValue());
        record(st, "red_records", "remark", userid, value, type == 0 ? "拆大红包" : "拆小红包");
        JsonObject info = new JsonObject();
        info.addProperty("value", value.toPlainString());
        return Reply.ok(info);
    }

    /** A delivered order gives its user an unopened red packet: a big one when it cost red_packets.big_from or more. */
    static void giveRed(Store st, JsonObject order) {
        JsonObject red = new JsonObject();
        red.addProperty("userid", order.get("userid").getAsString());
        red.addProperty("orderid", order.get("orderid").getAsString());
        red.addProperty("type", num(order, "orderprice") >= st.data.getAsJsonObject("red_packets").get("big_from").getAsDouble() ? 0 : 1);
        red.addProperty("status", 0);
        red.addProperty("time", LocalDateTime.now().format(TIME));
        st.insert("reds", "redid", red);
    }

    /** The rule that giveRed and open apply, as the red-packet page states it. */
    static String redRule(Store st) {
        JsonObject rule = st.data.getAsJsonObject("red_packets");
        return "每笔订单送达后送您一个红包：订单金额满" + plain(rule.get("big_from")) + "元送大红包，拆开得" + range(rule, "big")
                + "元；不满" + plain(rule.get("big_from")) + "元送小红包，拆开得" + range(rule, "small") + "元，金额在拆开时随机产生。"
                + "红包金额转入余额时按" + st.data.get("red_times").getAsString() + "倍计入。";
    }

    private static String range(JsonObject rule, String kind) {
        return plain(rule.getAsJsonArray(kind).get(0)) + "~" + plain(rule.getAsJsonArray(kind).get(1));
    }

    private static String plain(JsonElement n) {
        return n.getAsBigDecimal().stripTrailingZeros().toPlainString();
    }

    private static List<JsonObject> unopened(Store st, String userid, int type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject red : st.table("reds").values()) {
            if (red.get("userid").getAsString().equals(userid) && red.get("type").getAsInt() == type
                    && red.get("status").getAsInt() == 0) {
                list.add(red);
            }
        }
        return list;
    }

    /** The user's coupons of the list type (1 usable, 2 used or expired), as CouponBean rows. */
    private static List<JsonObject> coupons(Store st, String userid, int listType) {
        String today = LocalDate.now().toString();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : st.table("coupons").values()) {
            if (!row.get("userid").getAsString().equals(userid)) {
                continue;
            }
            boolean used = row.has("is_use") && row.get("is_use").getAsInt() == 1;
            boolean expired = row.get("expire_time").getAsString().compareTo(today) < 0;
            int cate = used ? 2 : expired ? 1 : 0;
            if ((listType == 1) != (cate == 0)) {
                continue;
            }
            JsonObject coupon = row.deepCopy();
            coupon.addProperty("is_use", used ? 1 : 0);
            coupon.addProperty("cate", cate);
            coupon.addProperty("remark", "有效期至" + row.get("expire_time").getAsString());
            list.add(coupon);
        }
        return list;
    }

    /** The user's rows of a record table, newest first, as money (signed text) / remark / c_time. */
    private static JsonArray records(Store st, String table, String remarkField, String userid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : st.table(table).values()) {
            if (row.get("userid").getAsString().equals(userid)) {
                rows.add(row);
            }
        }
        Collections.reverse(rows);
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            double m = row.get("money").getAsDouble();
            JsonObject item = new JsonObject();
            item.addProperty("money", (m > 0 ? "+" : "") + money(m));
            item.addProperty("remark", row.has(remarkField) ? row.get(remarkField).getAsString() : "");
            item.addProperty("c_time", row.get("time").getAsString());
            list.add(item);
        }
        return list;
    }

    private static void record(Store st, String table, String remarkField, String userid, BigDecimal money, String remark) {
        JsonObject row = new JsonObject();
        row.addProperty("userid", userid);
        row.addProperty("money", money.doubleValue());
        row.addProperty(remarkField, remark);
        row.addProperty("time", LocalDateTime.now().format(TIME));
        st.insert(table, "recordid", row);
    }

    private static double num(JsonObject row, String field) {
        return row.has(field) ? row.get(field).getAsDouble() : 0;
    }

    private static String money(double m) {
        return BigDecimal.valueOf(m).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static JsonObject ok(String msg) {
        JsonObject o = Reply.ok(null);
        o.addProperty("msg", msg);
        return o;
    }

    private static String page(String title, String text) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + text + "</p></body></html>";
    }
}
