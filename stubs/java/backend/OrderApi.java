// Part of the backend stand-in: new orders, fares, payment, add-fare and recharge.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;

/**
 * Tables written here (rows are JSON objects):
 * - orders (id orderid): the fields the order screens send, plus userid, order_num, ctime, shoptypeatrr,
 *   cate (1 waiting for payment, 2 waiting for a courier), orderstatus (1 unpaid, 2 paid), appoint (1 where
 *   couriers names the appointed ones), pay_type (balance, wechat, alipay), pay_pending (the channel asked
 *   for, until the payment notice comes), price (the delivery fee) and errand_price_s (what the coupon saved).
 * - recharges (id orderid): userid, orderprice, r_money (the bonus of the matching preset), u_type (1 user,
 *   2 merchant), status (0 pending, 1 paid), pay_pending, time.
 * - markups (id markupid): orderid, userid, price, status (0 pending, 1 paid), pay_pending, time.
 * - money (id recordid): one row per balance change: userid, money (+/-), type (text), time.
 * - users: user_money (the balance), zs_money (recharge bonuses), m_money (a merchant's recharged account).
 * Read here: collects (favourite couriers: userid, courierid, type 0) for IS_HAVE_ZHIDING; coupons (userid,
 * discount, type, expire_time, is_use, min_price) for SUM_MONEY, a paid order's coupon (coupon_id) being marked used;
 * the paid merchant recharges for the discount of a merchant's batch orders.
 * WeChat and Alipay answers only describe the payment; it stays pending until test/pay_notify is called.
 */
class OrderApi {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(BackendServer s) {
        Store st = s.store;

        // GET_MAP: the address of a route map image for the two points, without a scheme (the app adds "http://").
        s.route("api/v2.order/staticamap", c -> {
            if (c.s("s_lng").isEmpty() || c.s("s_lat").isEmpty() || c.s("g_lng").isEmpty() || c.s("g_lat").isEmpty()) {
                return Reply.fail("缺少坐标");
            }
            JsonObject info = new JsonObject();
            String markers = c.s("s_lng") + "," + c.s("s_lat") + "|" + c.s("g_lng") + "," + c.s("g_lat");
            info.addProperty("img_url", s.image(Store.ROUTE_MAP).substring("http://".length()) + "?markers="
                    + URLEncoder.encode(markers, StandardCharsets.UTF_8));
            return Reply.ok(info);
        });

        // START_MONEY: the city's start price and the weight it includes.
        s.route("api/v2.city/startPrice", c -> {
            JsonObject rule = st.city(c.s("citycode")).getAsJsonObject("rule");
            JsonObject info = new JsonObject();
            info.addProperty("start_price", rule.get("start_price").getAsString());
            info.addProperty("start_weight", rule.get("free_kg").getAsInt());
            return Reply.ok(info);
        });

        // SUM_MONEY: the fare from the distance in metres, the weight in kg and the city's rule, times the city's
        // premium; the user's usable coupon that lowers it most gives the price to pay (yh_price) and is named by
        // zk_id. A batch order's fare (type 1) also takes the discount of the merchant's recharge level (m_discount).
        // spell 1: the city takes pooled orders.
        s.route("api/v1/distanceToPrice", c -> {
            if (c.s("distance").isEmpty() || c.d("distance") <= 0) {
                return Reply.fail("无法计算距离，请重新选择地址");
            }
            JsonObject rule = st.city(c.s("citycode")).getAsJsonObject("rule");
            double price = round(fare(rule, c.d("distance"), c.i("weight")) * rule.get("premium").getAsDouble());
            JsonObject coupon = bestCoupon(st, c.s("userid"), price);
            double discount = c.i("type") == 1 ? merchantDiscount(st, c.s("userid")) : 0;
            double yhPrice = coupon == null ? price : couponPrice(coupon, price);
            JsonObject info = new JsonObject();
            info.addProperty("price", price);
            info.addProperty("yh_price", discount > 0 ? round(yhPrice * discount / 10) : yhPrice);
            info.addProperty("m_discount", discount);
            info.addProperty("zk", coupon == null ? "" : coupon.get("discount").getAsString());
            info.addProperty("zk_id", coupon == null ? "0" : coupon.get("id").getAsString());
            info.addProperty("premium", rule.get("premium").getAsDouble());
            info.addProperty("premium_desc", rule.get("premium_desc").getAsString());
            info.addProperty("spell", rule.get("spell").getAsString());
            return Reply.ok(info);
        });

        // IS_HAVE_ZHIDING (the user of the session): 1 when the user has favourite couriers to appoint.
        s.route("v3/user/appoint", c -> {
            int appoint = 0;
            for (JsonObject row : st.table("collects").values()) {
                if (row.get("userid").getAsString().equals(c.s("userid")) && row.get("type").getAsInt() == 0) {
                    appoint = 1;
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("is_appoint", appoint);
            return Reply.ok(info);
        });

        // FARE_MONEY (tips of the order form) and JIAJIA_GUIGE (amounts to add to an order): the preset amounts.
        s.route("api/v1/extraPrice", c -> Reply.ok(extraPrices(st)));
        s.route("api/v2/extraprice/list", c -> Reply.ok(extraPrices(st)));

        // SUBMIT_ORDER: a new unpaid order of the user.
        s.route("api/v1/subOrder", c -> {
            if (st.user(c.s("userid")) == null) {
                return Reply.fail("请先登录");
            }
            if (c.s("s_address").isEmpty() || c.s("g_address").isEmpty()) {
                return Reply.fail("请填写发货地和收货地");
            }
            if (c.d("orderprice") <= 0) {
                return Reply.fail("订单金额有误");
            }
            JsonObject order = new JsonObject();
            for (Map.Entry<String, String> p : c.params.entrySet()) {
                order.addProperty(p.getKey(), p.getValue());
            }
            order.addProperty("orderprice", c.d("orderprice"));
            order.addProperty("errand_price", c.d("errand_price"));
            amounts(order);
            return Reply.ok(idOf(newOrder(st, order)));
        });

        // ORDER_AGAIN: a new unpaid order with the addresses and people of an earlier order of the user.
        s.route("api/v2/order/again", c -> {
            JsonObject old = st.table("orders").get(c.s("orderid"));
            if (old == null || !old.get("userid").getAsString().equals(c.s("userid"))) {
                return Reply.fail("原订单不存在");
            }
            if (c.d("orderprice") <= 0) {
                return Reply.fail("订单金额有误");
            }
            JsonObject order = new JsonObject();
            for (String key : new String[]{"userid", "citycode", "s_tel", "s_address", "s_address_s", "s_lng", "s_lat",
                    "s_name", "s_address_extra", "s_adcode", "g_tel", "g_address", "g_address_s", "g_lng", "g_lat",
                    "g_name", "g_address_extra", "g_adcode", "shoptype", "weight"}) {
                if (old.has(key)) {
                    order.add(key, old.get(key));
                }
            }
            for (Map.Entry<String, String> p : c.params.entrySet()) {
                if (!p.getKey().equals("orderid")) {
                    order.addProperty(p.getKey(), p.getValue());
                }
            }
            order.addProperty("orderprice", c.d("orderprice"));
            order.addProperty("errand_price", c.d("errand_price"));
            amounts(order);
            return Reply.ok(idOf(newOrder(st, order)));
        });

        // PERSON_YUE and GET_YUE (one path): the user's balance as text.
        s.route("api/v2/wx/user/person", c -> {
            JsonObject user = st.user(c.s("userid"));
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            JsonObject info = new JsonObject();
            info.addProperty("money", money(num(user, "user_money")));
            return Reply.ok(info);
        });

        // ORDER_DETIAL: an order to pay, with the user's balance.
        s.route("api/v1/payOrder", c -> {
            JsonObject order = st.table("orders").get(c.s("orderid"));
            if (order == null) {
                return Reply.fail("订单不存在");
            }
            JsonObject info = new JsonObject();
            info.add("list", order);
            info.addProperty("user_money", money(num(st.user(order.get("userid").getAsString()), "user_money")));
            return Reply.ok(info);
        });

        // PAY4YUE: pays an unpaid order from the balance.
        s.route("api/v1/balancePay", c -> {
            JsonObject order = st.table("orders").get(c.s("orderid"));
            if (order == null) {
                return Reply.fail("订单不存在");
            }
            if (order.get("orderstatus").getAsInt() != 1) {
                return Reply.fail("订单已支付");
            }
            double price = order.get("orderprice").getAsDouble();
            String refusal = debit(st, order.get("userid").getAsString(), price, "订单支付");
            if (refusal != null) {
                return Reply.fail(refusal);
            }
            paid(st, order, "balance");
            return Reply.ok(null);
        });

        // SUMBIT_WECHAT / ORDER_ALIPAY: the payment of an unpaid order, left pending.
        s.route("api/v1/appSubOrder", c -> {
            JsonObject order = unpaidOrder(st, c.s("orderid"));
            if (order == null) {
                return Reply.fail("订单不存在或已支付");
            }
            order.addProperty("pay_pending", "wechat");
            return Reply.ok(wechat(c.s("orderid"), order.get("orderprice").getAsDouble()));
        });
        s.route("v3/alipay/placeorder", c -> {
            JsonObject order = unpaidOrder(st, c.s("orderid"));
            if (order == null) {
                return Reply.fail("订单不存在或已支付");
            }
            order.addProperty("pay_pending", "alipay");
            return Reply.ok(alipay(c.s("orderid"), order.get("orderprice").getAsDouble(), "跑腿订单"));
        });

        // ADDMONEY_YUE: adds an amount to a paid order, from the balance.
        s.route("api/v2/order/markup/balance", c -> {
            JsonObject order = st.table("orders").get(c.s("orderid"));
            if (order == null || order.get("orderstatus").getAsInt() != 2) {
                return Reply.fail("订单不可加价");
            }
            if (c.d("price") <= 0) {
                return Reply.fail("请选择加价金额");
            }
            String refusal = debit(st, order.get("userid").getAsString(), c.d("price"), "订单加价");
            if (refusal != null) {
                return Reply.fail(refusal);
            }
            markedUp(order, c.d("price"));
            return Reply.ok(null);
        });

        // ADDMONEY_WECHAT / JIAJIA_ALIPAY: an amount to add to a paid order, paid outside and left pending.
        s.route("api/v2/order/markup", c -> {
            JsonObject markup = newMarkup(st, c.s("orderid"), c.d("price"), "wechat");
            if (markup == null) {
                return Reply.fail("订单不可加价");
            }
            return Reply.ok(wechat(markup.get("markupid").getAsString(), c.d("price")));
        });
        s.route("v3/alipay/markup", c -> {
            JsonObject markup = newMarkup(st, c.s("orderid"), c.d("extra_price"), "alipay");
            if (markup == null) {
                return Reply.fail("订单不可加价");
            }
            return Reply.ok(alipay(markup.get("markupid").getAsString(), c.d("extra_price"), "订单加价"));
        });

        // MONEY_LEVEL: the recharge presets, each with its bonus.
        s.route("api/v1/rechargeMoneyPreset", c -> {
            JsonArray levels = new JsonArray();
            for (JsonElement e : st.data.getAsJsonArray("recharge_levels")) {
                JsonObject level = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("money", level.get("money").getAsString());
                item.addProperty("r_money", level.get("r_money").getAsDouble());
                item.addProperty("extra", level.get("r_money").getAsDouble() > 0 ? "送" + money(level.get("r_money").getAsDouble()) + "元" : "");
                levels.add(item);
            }
            return Reply.ok(levels);
        });

        // RECHARGE_ORDER: a pending recharge of the user (u_type 2: of the merchant's account).
        s.route("api/v1/subRecharge", c -> {
            if (st.user(c.s("userid")) == null) {
                return Reply.fail("请先登录");
            }
            double amount;
            try {
                amount = c.d("orderprice");
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (amount <= 0) {
                return Reply.fail("请输入正确的充值金额");
            }
            JsonObject recharge = new JsonObject();
            recharge.addProperty("userid", c.s("userid"));
            recharge.addProperty("orderprice", amount);
            recharge.addProperty("r_money", bonus(st, amount));
            recharge.addProperty("u_type", c.s("u_type").isEmpty() ? 1 : c.i("u_type"));
            recharge.addProperty("status", 0);
            recharge.addProperty("time", LocalDateTime.now().format(TIME));
            return Reply.ok(idOf(st.insert("recharges", "orderid", recharge)));
        });

        // RECHARGE_WECHAT / CHONGZHI_ALIPAY: the payment of a recharge, left pending.
        s.route("api/v1/appRechargeOrder", c -> {
            JsonObject recharge = pendingRecharge(st, c.s("orderid"));
            if (recharge == null) {
                return Reply.fail("充值订单不存在");
            }
            recharge.addProperty("pay_pending", "wechat");
            return Reply.ok(wechat(c.s("orderid"), recharge.get("orderprice").getAsDouble()));
        });
        s.route("v3/alipay/recharge", c -> {
            JsonObject recharge = pendingRecharge(st, c.s("orderid"));
            if (recharge == null) {
                return Reply.fail("充值订单不存在");
            }
            recharge.addProperty("pay_pending", "alipay");
            return Reply.ok(alipay(c.s("orderid"), recharge.get("orderprice").getAsDouble(), "余额充值"));
        });

        // The payment notice of WeChat or Alipay, called by tests only: marks the order, add-fare or recharge
        // with this id paid, if its payment was asked for; then the order or the balance follows.
        s.route("test/pay_notify", c -> {
            String id = c.s("orderid");
            JsonObject order = st.table("orders").get(id);
            if (order != null && order.has("pay_pending") && order.get("orderstatus").getAsInt() == 1) {
                paid(st, order, order.get("pay_pending").getAsString());
                return Reply.ok(null);
            }
            JsonObject markup = st.table("markups").get(id);
            if (markup != null && markup.has("pay_pending") && markup.get("status").getAsInt() == 0) {
                markup.addProperty("status", 1);
                markedUp(st.table("orders").get(markup.get("orderid").getAsString()), markup.get("price").getAsDouble());
                return Reply.ok(null);
            }
            JsonObject recharge = st.table("recharges").get(id);
            if (recharge != null && recharge.has("pay_pending") && recharge.get("status").getAsInt() == 0) {
                recharge.addProperty("status", 1);
                JsonObject user = st.user(recharge.get("userid").getAsString());
                double amount = recharge.get("orderprice").getAsDouble();
                if (recharge.get("u_type").getAsInt() == 2) {
                    user.addProperty("m_money", add(num(user, "m_money"), amount));
                } else {
                    user.addProperty("user_money", add(num(user, "user_money"), amount));
                    user.addProperty("zs_money", add(num(user, "zs_money"), recharge.get("r_money").getAsDouble()));
                    record(st, user.get("userid").getAsString(), amount, "余额充值");
                }
                return Reply.ok(null);
            }
            return Reply.fail("没有待支付的订单");
        });
    }

    /** The fare: the start price up to start_km, per_km for each further km begun, per_kg above free_kg. */
    static double fare(JsonObject rule, double metres, int weight) {
        double km = Math.ceil(metres / 1000);
        double price = rule.get("start_price").getAsDouble()
                + Math.max(0, km - rule.get("start_km").getAsDouble()) * rule.get("per_km").getAsDouble()
                + Math.max(0, weight - rule.get("free_kg").getAsInt()) * rule.get("per_kg").getAsDouble();
        return round(price);
    }

    /**
     * The user's unused coupon, not past its day and with a minimum (min_price) that the price reaches, that gives
     * the lowest price; null if there is none.
     */
    private static JsonObject bestCoupon(Store st, String userid, double price) {
        String today = LocalDate.now().toString();
        JsonObject best = null;
        for (JsonObject coupon : st.table("coupons").values()) {
            boolean usable = coupon.get("userid").getAsString().equals(userid)
                    && !(coupon.has("is_use") && coupon.get("is_use").getAsInt() == 1)
                    && coupon.get("expire_time").getAsString().compareTo(today) >= 0
                    && price >= num(coupon, "min_price");
            if (usable && (best == null || couponPrice(coupon, price) < couponPrice(best, price))) {
                best = coupon;
            }
        }
        return best;
    }

    /**
     * The discount in 折 (9.5: 95% is paid) of the highest merchant recharge level that the paid recharges of the
     * user's merchant reached together; 0 for none.
     */
    private static double merchantDiscount(Store st, String userid) {
        JsonObject merchant = MerchantApi.merchantOf(st, st.user(userid));
        if (merchant == null) {
            return 0;
        }
        double paid = 0;
        for (JsonObject recharge : st.table("recharges").values()) {
            if (recharge.get("u_type").getAsInt() == 2 && recharge.get("status").getAsInt() == 1
                    && merchant == MerchantApi.merchantOf(st, st.user(recharge.get("userid").getAsString()))) {
                paid += recharge.get("orderprice").getAsDouble();
            }
        }
        double discount = 0;
        double reached = 0;
        for (JsonElement e : st.data.getAsJsonArray("merchant_recharge")) {
            JsonObject level = e.getAsJsonObject();
            if (level.get("price").getAsDouble() <= paid && level.get("price").getAsDouble() > reached) {
                reached = level.get("price").getAsDouble();
                discount = level.get("yh").getAsDouble();
            }
        }
        return discount;
    }

    /** The price with the coupon: type 1 takes its discount ("8.5折" pays 85%), type 2 its amount ("5.00元") off. */
    private static double couponPrice(JsonObject coupon, double price) {
        double value = Double.parseDouble(coupon.get("discount").getAsString().replaceAll("[^0-9.]", ""));
        return round(coupon.get("type").getAsInt() == 1 ? price * value / 10 : Math.max(0, price - value));
    }

    /**
     * The order's delivery fee before coupon and tip (price: errand_price less the insurance) and what its coupon
     * or discount saved (errand_price_s: errand_price and the tip less what is paid).
     */
    static void amounts(JsonObject order) {
        double errand = order.get("errand_price").getAsDouble();
        order.addProperty("price", round(errand - num(order, "insured")));
        double saved = errand + num(order, "markup_price") - order.get("orderprice").getAsDouble();
        order.addProperty("errand_price_s", round(Math.max(0, saved)));
    }

    private static JsonArray extraPrices(Store st) {
        JsonArray list = new JsonArray();
        for (JsonElement e : st.data.getAsJsonArray("extra_prices")) {
            JsonObject item = new JsonObject();
            item.addProperty("price", e.getAsInt());
            list.add(item);
        }
        return list;
    }

    private static JsonObject newOrder(Store st, JsonObject order) {
        String now = LocalDateTime.now().format(TIME);
        order.addProperty("ctime", now);
        order.addProperty("cate", 1);
        order.addProperty("orderstatus", 1);
        order.addProperty("appoint", order.has("couriers") && !order.get("couriers").getAsString().isEmpty() ? 1 : 0);
        order.addProperty("shoptypeatrr", shopType(st, order.has("shoptype") ? order.get("shoptype").getAsString() : "1"));
        st.insert("orders", "orderid", order);
        order.addProperty("order_num", now.replaceAll("\\D", "") + order.get("orderid").getAsString());
        return order;
    }

    private static String shopType(Store st, String id) {
        for (JsonElement e : st.data.getAsJsonArray("shoptypes")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    private static JsonObject idOf(JsonObject row) {
        JsonObject info = new JsonObject();
        info.add("orderid", row.get("orderid"));
        return info;
    }

    private static JsonObject unpaidOrder(Store st, String orderid) {
        JsonObject order = st.table("orders").get(orderid);
        return order != null && order.get("orderstatus").getAsInt() == 1 ? order : null;
    }

    private static JsonObject pendingRecharge(Store st, String orderid) {
        JsonObject recharge = st.table("recharges").get(orderid);
        return recharge != null && recharge.get("status").getAsInt() == 0 ? recharge : null;
    }

    private static JsonObject newMarkup(Store st, String orderid, double price, String channel) {
        JsonObject order = st.table("orders").get(orderid);
        if (order == null || order.get("orderstatus").getAsInt() != 2 || price <= 0) {
            return null;
        }
        JsonObject markup = new JsonObject();
        markup.addProperty("orderid", orderid);
        markup.addProperty("userid", order.get("userid").getAsString());
        markup.addProperty("price", price);
        markup.addProperty("status", 0);
        markup.addProperty("pay_pending", channel);
        markup.addProperty("time", LocalDateTime.now().format(TIME));
        return st.insert("markups", "markupid", markup);
    }

    /** Takes the amount from the user's balance, or tells why not. */
    private static String debit(Store st, String userid, double amount, String type) {
        JsonObject user = st.user(userid);
        if (user == null) {
            return "用户不存在";
        }
        if (num(user, "user_money") < amount) {
            return "余额不足，请充值";
        }
        user.addProperty("user_money", add(num(user, "user_money"), -amount));
        record(st, userid, -amount, type);
        return null;
    }

    /** The order is paid; its coupon is used up. */
    private static void paid(Store st, JsonObject order, String channel) {
        if (order.has("coupon_id") && st.table("coupons").containsKey(order.get("coupon_id").getAsString())) {
            st.table("coupons").get(order.get("coupon_id").getAsString()).addProperty("is_use", 1);
        }
        order.addProperty("orderstatus", 2);
        order.addProperty("cate", 2);
        order.addProperty("pay_type", channel);
        order.remove("pay_pending");
    }

    private static void markedUp(JsonObject order, double price) {
        double before = order.has("markup_price") ? order.get("markup_price").getAsDouble() : 0;
        order.addProperty("markup_price", add(before, price));
        order.addProperty("orderprice", add(order.get("orderprice").getAsDouble(), price));
    }

    private static void record(Store st, String userid, double amount, String type) {
        JsonObject row = new JsonObject();
        row.addProperty("userid", userid);
        row.addProperty("money", amount);
        row.addProperty("type", type);
        row.addProperty("time", LocalDateTime.now().format(TIME));
        st.insert("money", "recordid", row);
    }

    /** The bonus of the largest preset not above the amount. */
    private static double bonus(Store st, double amount) {
        double bonus = 0;
        for (JsonElement e : st.data.getAsJsonArray("recharge_levels")) {
            JsonObject level = e.getAsJsonObject();
            if (level.get("money").getAsDouble() <= amount) {
                bonus = Math.max(bonus, level.get("r_money").getAsDouble());
            }
        }
        return bonus;
    }

    /** WeChat's app-pay fields for a prepay of this id and amount; the pay itself never happens here. */
    private static JsonObject wechat(String id, double amount) {
        JsonObject info = new JsonObject();
        String nonce = Integer.toHexString((id + amount).hashCode());
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        info.addProperty("appid", "YOUR_WECHAT_APP_ID");
        info.addProperty("mch_id", "1000000001");
        info.addProperty("prepay_id", "wx" + id);
        info.addProperty("nonce_str", nonce);
        info.addProperty("pack_age", "Sign=WXPay");
        info.addProperty("timestamp", timestamp);
        info.addProperty("sign", Integer.toHexString(("wx" + id + nonce + timestamp).hashCode()).toUpperCase());
        return info;
    }

    /** Alipay's order string for this id and amount. */
    private static JsonObject alipay(String id, double amount, String subject) {
        JsonObject info = new JsonObject();
        info.addProperty("param", "method=alipay.trade.app.pay&out_trade_no=" + id + "&total_amount=" + money(amount)
                + "&subject=" + subject);
        return info;
    }

    static double num(JsonObject row, String field) {
        return row != null && row.has(field) ? row.get(field).getAsDouble() : 0;
    }

    private static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }

    private static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
