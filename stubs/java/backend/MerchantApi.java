// Part of the backend stand-in: merchants: registration, centre, shops, staff, batch orders, recharge, order query.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tables written here (rows are JSON objects):
 * - merchant_apply (id applyid): an application (UP_MERCHANT_INFO), status 0 in review, 1 passed, 2 refused.
 * - merchants (id merchantid): userid (the owner), m_name, c_time, type, m_money (the owner's balance as text).
 * - stores (id id): merchantid, name, the address fields, type (1 main, 2 branch), status (0 open).
 * - orders_temp (id orderid): the batch orders a user has added and not yet released.
 * Users get u_type (1 user, 2 merchant, 3 staff), c_type (1 not applied, 2 in review, 3 refused), remark (why
 * refused), merchantid, s_id (their shop), is_boss, batch_s_id (the shop batch orders start from) and m_money (the
 * merchant balance, which a paid merchant recharge raises). Released batch orders become rows of "orders"
 * (cate 1 and orderstatus 1 unpaid; 2 and 2 paid) with batch_num; a balance change adds a row to "money".
 * The review is done by the service's staff: test/merchant_review plays it.
 */
class MerchantApi {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-M-d");
    static final int PAGE_SIZE = 10;

    static void register(BackendServer s) {
        Store st = s.store;

        // MANAGE_Type: the categories a merchant picks from.
        s.route("api/v2.user/manageType", c -> Reply.ok(st.data.get("categories")));

        // UP_MERCHANT_INFO: the application; the user waits for the review.
        s.route("api/v2.user/applyMerchant", c -> {
            JsonObject user = st.user(c.s("userid"));
            if (user == null) {
                return Reply.fail("请先登录");
            }
            if (uType(user) != 1) {
                return Reply.fail("您已是商户");
            }
            if (int0(user, "c_type") == 2) {
                return Reply.fail("资料审核中，请耐心等待");
            }
            if (c.s("name").isEmpty()) {
                return Reply.fail("请填写店铺/企业名称");
            }
            if (categoryName(st, c.s("type")) == null) {
                return Reply.fail("请选择经营类目");
            }
            if (c.s("address").isEmpty() || c.s("lat").isEmpty() || c.s("lng").isEmpty()) {
                return Reply.fail("请选择店铺/企业地址");
            }
            String license = c.s("license");
            int comma = license.indexOf(',');
            String data = comma < 0 ? "" : license.substring(comma + 1);
            if (!license.startsWith("data:image/") || data.isEmpty() || data.equals("null")) {
                return Reply.fail("请上传营业执照");
            }
            JsonObject apply = new JsonObject();
            for (Map.Entry<String, String> p : c.params.entrySet()) {
                apply.addProperty(p.getKey(), p.getValue());
            }
            apply.addProperty("status", 0);
            apply.addProperty("time", now());
            st.insert("merchant_apply", "applyid", apply);
            user.addProperty("c_type", 2);
            user.addProperty("remark", "");
            return Reply.ok(null);
        });

        // The service's review of the latest application of the user: pass=1 makes the user the merchant's owner,
        // with its first shop at the address applied for; otherwise the application is refused for remark.
        s.route("test/merchant_review", c -> {
            JsonObject user = st.user(c.s("userid"));
            JsonObject apply = null;
            for (JsonObject a : st.table("merchant_apply").values()) {
                if (a.get("userid").getAsString().equals(c.s("userid")) && a.get("status").getAsInt() == 0) {
                    apply = a;
                }
            }
            if (user == null || apply == null) {
                return Reply.fail("没有待审核的申请");
            }
            if (c.i("pass") != 1) {
                apply.addProperty("status", 2);
                user.addProperty("c_type", 3);
                user.addProperty("remark", c.s("remark"));
                return Reply.ok(null);
            }
            apply.addProperty("status", 1);
            JsonObject merchant = new JsonObject();
            merchant.addProperty("userid", user.get("userid").getAsString());
            merchant.addProperty("m_name", apply.get("name").getAsString());
            merchant.addProperty("c_time", now());
            merchant.addProperty("type", apply.get("type").getAsString());
            merchant.addProperty("m_money", money(num(user, "m_money")));
            st.insert("merchants", "merchantid", merchant);
            String merchantid = merchant.get("merchantid").getAsString();
            JsonObject store = newStore(apply, merchantid, 1);
            store.addProperty("name", apply.get("name").getAsString());
            st.insert("stores", "id", store);
            user.addProperty("u_type", 2);
            user.addProperty("c_type", 1);
            user.addProperty("merchantid", merchantid);
            user.addProperty("s_id", store.get("id").getAsString());
            user.addProperty("is_boss", 1);
            merchant.addProperty("s_name", store.get("name").getAsString());
            return Reply.ok(null);
        });

        // MERCHANT_CENTER: the merchant, the user's shop and balance.
        s.route("api/v2.user/merchantPerson", c -> {
            JsonObject user = st.user(c.s("userid"));
            JsonObject merchant = merchantOf(st, user);
            if (merchant == null) {
                return Reply.fail("您还不是商户");
            }
            JsonObject info = new JsonObject();
            info.addProperty("m_money", money(num(user, "m_money")));
            info.addProperty("u_type", uType(user));
            info.addProperty("m_name", merchant.get("m_name").getAsString());
            info.addProperty("ctime", merchant.get("c_time").getAsString());
            JsonObject store = st.table("stores").get(str(user, "s_id"));
            info.addProperty("s_name", store == null ? "" : store.get("name").getAsString());
            return Reply.ok(info);
        });

        // SHOPE_MANAGER: the owner's shops, the main shop first, with their staff counts.
        s.route("api/v2.user/store", c -> {
            JsonObject user = st.user(c.s("userid"));
            JsonObject merchant = ownMerchant(st, user);
            if (merchant == null) {
                return Reply.fail("只有商户可以管理店铺");
            }
            JsonArray items = new JsonArray();
            for (JsonObject store : stores(st, merchant)) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"name", "address", "id", "lng", "lat", "citycode", "address_s", "address_extra"}) {
                    item.addProperty(key, str(store, key));
                }
                item.addProperty("type", store.get("type").getAsInt());
                item.addProperty("status", store.get("status").getAsInt());
                item.addProperty("m_count", String.valueOf(staff(st, store).size()));
                items.add(item);
            }
            JsonObject info = new JsonObject();
            info.addProperty("m_name", merchant.get("m_name").getAsString());
            info.addProperty("ctime", merchant.get("c_time").getAsString());
            info.addProperty("m_store_item_count", items.size());
            info.add("m_store_item", items);
            return Reply.ok(info);
        });

        // ADD_SHOP and EDIT_SHOP: a branch shop of the owner's merchant, or a change of one of its shops.
        s.route("api/v2.user/addStore", c -> {
            JsonObject merchant = ownMerchant(st, st.user(c.s("userid")));
            String refusal = merchant == null ? "只有商户可以管理店铺" : shopRefusal(c);
            if (refusal != null) {
                return Reply.fail(refusal);
            }
            JsonObject store = newStore(c, merchant.get("merchantid").getAsString(), 2);
            st.insert("stores", "id", store);
            return msg(Reply.ok(null), "添加成功");
        });
        s.route("api/v2.user/editStore", c -> {
            JsonObject merchant = ownMerchant(st, st.user(c.s("userid")));
            JsonObject store = merchant == null ? null : storeOf(st, merchant, c.s("s_id"));
            String refusal = merchant == null ? "只有商户可以管理店铺" : store == null ? "店铺不存在" : shopRefusal(c);
            if (refusal != null) {
                return Reply.fail(refusal);
            }
            for (String key : new String[]{"name", "address", "address_s", "address_extra", "lng", "lat", "citycode",
                    "province", "city", "area"}) {
                store.addProperty(key, c.s(key));
            }
            return msg(Reply.ok(null), "修改成功");
        });

        // DELETE_SHOP: a branch shop without staff.
        s.route("api/v2.user/delStore", c -> {
            JsonObject merchant = ownMerchant(st, st.user(c.s("userid")));
            JsonObject store = merchant == null ? null : storeOf(st, merchant, c.s("s_id"));
            if (store == null) {
                return Reply.fail("店铺不存在");
            }
            if (store.get("type").getAsInt() == 1) {
                return Reply.fail("总店不能删除");
            }
            if (!staff(st, store).isEmpty()) {
                return Reply.fail("店铺还有店员，请先转移店员");
            }
            st.table("stores").remove(store.get("id").getAsString());
            return msg(Reply.ok(null), "删除成功");
        });

        // STAFF_MANAGER: the owner's shops, each with its staff.
        s.route("api/v2.user/merchants", c -> {
            JsonObject merchant = ownMerchant(st, st.user(c.s("userid")));
            if (merchant == null) {
                return Reply.fail("只有商户可以管理人员");
            }
            JsonArray items = new JsonArray();
            int count = 0;
            for (JsonObject store : stores(st, merchant)) {
                JsonArray refs = new JsonArray();
                for (JsonObject member : staff(st, store)) {
                    JsonObject ref = new JsonObject();
                    ref.addProperty("m_id", member.get("userid").getAsString());
                    ref.addProperty("u_tel", str(member, "user_tel"));
                    ref.addProperty("u_name", str(member, "user_name"));
                    ref.addProperty("is_boss", int0(member, "is_boss"));
                    refs.add(ref);
                }
                count += refs.size();
                JsonObject item = new JsonObject();
                item.addProperty("s_name", store.get("name").getAsString());
                item.addProperty("id", store.get("id").getAsString());
                item.addProperty("m_count", String.valueOf(refs.size()));
                item.add("m_store_ref_item", refs);
                items.add(item);
            }
            JsonObject info = new JsonObject();
            info.addProperty("m_name", merchant.get("m_name").getAsString());
            info.addProperty("ctime", merchant.get("c_time").getAsString());
            info.addProperty("merchant_count", count);
            info.add("m_store_item", items);
            return Reply.ok(info);
        });

        // ADD_STAFF: the user with this phone (a new one if there is none) becomes staff of the shop.
        s.route("api/v2.user/addMerchant", c -> {
            JsonObject merchant = ownMerchant(st, st.user(c.s("userid")));
            if (merchant == null) {
                return Reply.fail("只有商户可以管理人员");
            }
            JsonObject store = storeOf(st, merchant, c.s("s_id"));
            if (store == null) {
                return Reply.fail("请选择店铺");
            }
            if (c.s("username").isEmpty()) {
                return Reply.fail("请输入店员姓名");
            }
            if (!c.s("tel").matches("1\\d{10}")) {
                return Reply.fail("请输入正确的手机号");
            }
            JsonObject member = null;
            for (JsonObject u : st.table("users").values()) {
                if (c.s("tel").equals(str(u, "user_tel"))) {
                    member = u;
                }
            }
            if (member != null && uType(member) != 1) {
                return Reply.fail("该手机号已是商户或店员");
            }
            if (member == null) {
                member = new JsonObject();
                member.addProperty("user_tel", c.s("tel"));
                member.addProperty("password", "");
                member.addProperty("head_pic", "");
                member.addProperty("user_money", 0.0);
                st.insert("users", "userid", member);
            }
            member.addProperty("user_name", c.s("username"));
            member.addProperty("u_type", 3);
            member.addProperty("merchantid", merchant.get("merchantid").getAsString());
            member.addProperty("s_id", store.get("id").getAsString());
            member.addProperty("is_boss", 0);
            return msg(Reply.ok(null), "添加成功");
        });

        // STAFF_CHANGE_SHOP (CHANGE_STAFF): a staff member moves to another shop of the merchant.
        s.route("api/v2.user/changeStore", c -> {
            JsonObject merchant = ownMerchant(st, st.user(c.s("userid")));
            JsonObject member = merchant == null ? null : memberOf(st, merchant, c.s("m_id"));
            if (member == null) {
                return Reply.fail("店员不存在");
            }
            JsonObject store = storeOf(st, merchant, c.s("s_id"));
            if (store == null) {
                return Reply.fail("店铺不存在");
            }
            if (store.get("id").getAsString().equals(str(member, "s_id"))) {
                return Reply.fail("店员已在该店铺");
            }
            member.addProperty("s_id", store.get("id").getAsString());
            return msg(Reply.ok(null), "转移成功");
        });

        // DELETE_STAFF: a staff member (not the owner) leaves the merchant.
        s.route("api/v2.user/delMerchant", c -> {
            JsonObject merchant = ownMerchant(st, st.user(c.s("userid")));
            JsonObject member = merchant == null ? null : memberOf(st, merchant, c.s("m_id"));
            if (member == null) {
                return Reply.fail("店员不存在");
            }
            if (int0(member, "is_boss") == 1) {
                return Reply.fail("不能删除商户本人");
            }
            for (String key : new String[]{"merchantid", "s_id", "is_boss", "batch_s_id"}) {
                member.remove(key);
            }
            member.addProperty("u_type", 1);
            return msg(Reply.ok(null), "删除成功");
        });

        // BATCH_ORDER: the shop batch orders start from, the owner's shops and the user's unreleased orders.
        s.route("api/v2.user/batchOrder", c -> {
            JsonObject user = st.user(c.s("userid"));
            JsonObject merchant = merchantOf(st, user);
            if (merchant == null) {
                return Reply.fail("您还不是商户");
            }
            JsonObject store = batchStore(st, merchant, user);
            JsonObject info = new JsonObject();
            info.addProperty("u_type", uType(user));
            info.addProperty("u_name", str(user, "user_name"));
            info.addProperty("u_tel", str(user, "user_tel"));
            info.addProperty("m_money", money(num(user, "m_money")));
            info.add("store", storeItem(store));
            if (uType(user) == 2) {
                JsonArray items = new JsonArray();
                for (JsonObject shop : stores(st, merchant)) {
                    items.add(storeItem(shop));
                }
                info.add("m_store_item", items);
            }
            JsonArray orders = new JsonArray();
            for (JsonObject order : tempOrders(st, user)) {
                orders.add(order);
            }
            info.add("order_temp_item", orders);
            return Reply.ok(info);
        });

        // CHANGE_SHOP: the owner's batch orders start from another of the merchant's shops.
        s.route("store/change", c -> {
            JsonObject user = st.user(c.s("userid"));
            JsonObject merchant = ownMerchant(st, user);
            JsonObject store = merchant == null ? null : storeOf(st, merchant, c.s("s_id"));
            if (store == null) {
                return Reply.fail("店铺不存在");
            }
            if (!tempOrders(st, user).isEmpty()) {
                return Reply.fail("请先发布或删除已添加的订单");
            }
            user.addProperty("batch_s_id", store.get("id").getAsString());
            return Reply.ok(null);
        });

        // ADD_ORDER: adds a batch order from the shop, or changes the unreleased one with this orderid.
        s.route("api/v2.user/appendOrder", c -> {
            JsonObject user = st.user(c.s("userid"));
            JsonObject merchant = merchantOf(st, user);
            if (merchant == null) {
                return Reply.fail("您还不是商户");
            }
            JsonObject store = storeOf(st, merchant, c.s("s_id"));
            if (store == null) {
                return Reply.fail("店铺不存在");
            }
            if (c.s("g_address").isEmpty() || c.s("g_lat").isEmpty() || c.s("g_lng").isEmpty()) {
                return Reply.fail("请选择收货地址");
            }
            if (c.s("g_tel").isEmpty()) {
                return Reply.fail("请填写收货人电话");
            }
            double price = c.d("orderprice");
            if (price <= 0 || c.d("errand_price") <= 0) {
                return Reply.fail("订单金额有误");
            }
            JsonObject order;
            if (c.s("orderid").isEmpty()) {
                order = new JsonObject();
            } else {
                order = st.table("orders_temp").get(c.s("orderid"));
                if (order == null || !order.get("userid").getAsString().equals(user.get("userid").getAsString())) {
                    return Reply.fail("订单不存在");
                }
            }
            for (String key : new String[]{"g_address_extra", "g_address", "g_address_s", "g_tel", "g_name", "g_lng",
                    "g_lat", "g_adcode", "remark", "weight", "province", "city", "area"}) {
                order.addProperty(key, c.s(key));
            }
            order.addProperty("userid", user.get("userid").getAsString());
            order.addProperty("s_id", store.get("id").getAsString());
            order.addProperty("errand_price", money(c.d("errand_price")));
            order.addProperty("orderprice", money(price));
            order.addProperty("m_discount", c.d("m_discount"));
            order.addProperty("premium", c.d("premium"));
            order.addProperty("distance", c.d("distance"));
            if (c.s("orderid").isEmpty()) {
                st.insert("orders_temp", "orderid", order);
                order.addProperty("order_num", LocalDateTime.now().format(TIME).replaceAll("\\D", "") + order.get("orderid").getAsString());
            }
            return msg(Reply.ok(null), "添加成功");
        });

        // DELETE_ORDER: the user's unreleased orders among the comma-joined ids.
        s.route("api/v2.order/delOrderTemp", c -> {
            int deleted = 0;
            for (String id : c.s("orderids").split(",")) {
                JsonObject order = st.table("orders_temp").get(id.trim());
                if (order != null && order.get("userid").getAsString().equals(c.s("userid"))) {
                    st.table("orders_temp").remove(id.trim());
                    deleted++;
                }
            }
            return deleted == 0 ? Reply.fail("订单不存在") : msg(Reply.ok(null), "已删除");
        });

        // RELEASE_ORDER: the user's unreleased orders of the shop become unpaid orders of one batch: the shop's batch
        // still unpaid (its payment refused) if there is one, which is answered again so that it can be paid later.
        s.route("api/v2.user/placeBatchOrder", c -> {
            JsonObject user = st.user(c.s("userid"));
            JsonObject merchant = merchantOf(st, user);
            JsonObject store = merchant == null ? null : storeOf(st, merchant, c.s("s_id"));
            if (store == null) {
                return Reply.fail("店铺不存在");
            }
            List<JsonObject> temps = new ArrayList<>();
            for (JsonObject temp : tempOrders(st, user)) {
                if (temp.get("s_id").getAsString().equals(store.get("id").getAsString())) {
                    temps.add(temp);
                }
            }
            String batch = null;
            double total = 0;
            double errand = 0;
            for (JsonObject order : st.table("orders").values()) {
                if (unpaidBatchOrder(st, order) && str(order, "userid").equals(str(user, "userid"))
                        && str(order, "s_id").equals(str(store, "id"))) {
                    batch = str(order, "batch_num");
                    total += order.get("orderprice").getAsDouble();
                    errand += order.get("errand_price").getAsDouble();
                }
            }
            if (temps.isEmpty() && batch == null) {
                return Reply.fail("没有待发布的订单");
            }
            if (batch == null) {
                batch = "B" + LocalDateTime.now().format(TIME).replaceAll("\\D", "") + st.newId();
            }
            for (JsonObject temp : temps) {
                JsonObject order = new JsonObject();
                for (String key : new String[]{"g_address_extra", "g_address", "g_address_s", "g_tel", "g_name", "g_lng",
                        "g_lat", "g_adcode", "remark", "weight", "province", "city", "area", "distance", "premium"}) {
                    order.add(key, temp.get(key));
                }
                order.addProperty("userid", user.get("userid").getAsString());
                order.addProperty("merchantid", merchant.get("merchantid").getAsString());
                order.addProperty("s_id", store.get("id").getAsString());
                order.addProperty("s_name", store.get("name").getAsString());
                order.addProperty("s_tel", str(user, "user_tel"));
                order.addProperty("s_address", str(store, "address"));
                order.addProperty("s_address_s", str(store, "address_s"));
                order.addProperty("s_address_extra", str(store, "address_extra"));
                order.addProperty("s_lat", str(store, "lat"));
                order.addProperty("s_lng", str(store, "lng"));
                order.addProperty("citycode", str(store, "citycode"));
                order.addProperty("orderprice", temp.get("orderprice").getAsDouble());
                order.addProperty("errand_price", temp.get("errand_price").getAsDouble());
                OrderApi.amounts(order);
                order.addProperty("shoptype", "1");
                order.addProperty("shoptypeatrr", shopTypeName(st, "1"));
                order.addProperty("ordertype", 1);
                order.addProperty("batch_num", batch);
                order.addProperty("ctime", now());
                order.addProperty("cate", 1);
                order.addProperty("orderstatus", 1);
                st.insert("orders", "orderid", order);
                order.addProperty("order_num", now().replaceAll("\\D", "") + order.get("orderid").getAsString());
                total += temp.get("orderprice").getAsDouble();
                errand += temp.get("errand_price").getAsDouble();
                st.table("orders_temp").remove(temp.get("orderid").getAsString());
            }
            JsonObject info = new JsonObject();
            info.addProperty("order_num", batch);
            info.addProperty("orderprice", round(total));
            info.addProperty("errand_price", round(errand));
            info.addProperty("total_money", round(num(user, "m_money")));
            return Reply.ok(info);
        });

        // BATCH_ORDER_PAY: pays the unpaid orders of the batch from the merchant balance.
        s.route("api/v2.order/balancePayBatchOrder", c -> {
            JsonObject user = st.user(c.s("userid"));
            List<JsonObject> orders = new ArrayList<>();
            double total = 0;
            for (JsonObject order : st.table("orders").values()) {
                if (c.s("order_num").equals(str(order, "batch_num")) && c.s("userid").equals(str(order, "userid"))
                        && unpaidBatchOrder(st, order)) {
                    orders.add(order);
                    total += order.get("orderprice").getAsDouble();
                }
            }
            if (user == null || orders.isEmpty()) {
                return Reply.fail("订单不存在或已支付");
            }
            total = round(total);
            if (num(user, "m_money") < total) {
                return Reply.fail("余额不足，请先充值");
            }
            changeBalance(st, user, -total, "批量下单");
            for (JsonObject order : orders) {
                order.addProperty("orderstatus", 2);
                order.addProperty("cate", 2);
                order.addProperty("pay_type", "balance");
            }
            return msg(Reply.ok(null), "支付成功");
        });

        // MERCHANT_RECHARGE: the merchant recharge presets, each with the discount its orders get.
        s.route("api/v2.user/merchantPriceRule", c -> {
            if (merchantOf(st, st.user(c.s("userid"))) == null) {
                return Reply.fail("您还不是商户");
            }
            return Reply.ok(st.data.get("merchant_recharge"));
        });

        // MERCHANT_RECHARGE_PAY: a pending merchant recharge paid by WeChat (the payment notice completes it).
        s.route("api/v2.user/merchantRecharge", c -> {
            if (merchantOf(st, st.user(c.s("userid"))) == null) {
                return Reply.fail("您还不是商户");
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
            recharge.addProperty("r_money", 0);
            recharge.addProperty("u_type", 2);
            recharge.addProperty("status", 0);
            recharge.addProperty("pay_pending", "wechat");
            recharge.addProperty("time", now());
            String id = st.insert("recharges", "orderid", recharge).get("orderid").getAsString();
            // The payment parameters are built here without placing any order with WeChat Pay. The
            // prepay_id is "wx" followed by the recharge row's id. In WeChat Pay, by contrast, the
            // prepay_id is issued by WeChat's own order API.
            JsonObject info = new JsonObject();
            String nonce = Integer.toHexString((id + amount).hashCode());
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            info.addProperty("appid", "YOUR_WECHAT_APP_ID");
            info.addProperty("mch_id", "1000000001");
            info.addProperty("prepay_id", "wx" + id);
            info.addProperty("nonce_str", nonce);
            info.addProperty("pack_age", "Sign=WXPay");
            info.addProperty("timestamp", timestamp);
            // The sign is the upper-case hex of Java's String hashCode over the prepay id, nonce
            // and timestamp. WeChat Pay instead expects an MD5 or HMAC-SHA256 signature over the
            // sorted parameters together with the merchant's API key.
            info.addProperty("sign", Integer.toHexString(("wx" + id + nonce + timestamp).hashCode()).toUpperCase());
            return Reply.ok(info);
        });

        // ALL_SHOP: the owner's shops to query orders by.
        s.route("api/v2.order/oq_store", c -> {
            JsonObject merchant = ownMerchant(st, st.user(c.s("userid")));
            if (merchant == null) {
                return Reply.fail("只有商户可以查询店铺");
            }
            JsonArray items = new JsonArray();
            for (JsonObject store : stores(st, merchant)) {
                JsonObject item = new JsonObject();
                item.addProperty("id", store.get("id").getAsString());
                item.addProperty("name", store.get("name").getAsString());
                items.add(item);
            }
            return Reply.ok(items);
        });

        // QUERY_ORDER: the merchant's orders made between the two days: staff see their own; the owner sees all,
        // or those of one shop (s_id) and of one staff member (tel). Count and sum of all, one page of the list.
        s.route("api/v2.order/orderQuery", c -> {
            JsonObject user = st.user(c.s("userid"));
            JsonObject merchant = merchantOf(st, user);
            if (merchant == null) {
                return Reply.fail("您还不是商户");
            }
            LocalDate start;
            LocalDate end;
            try {
                start = LocalDate.parse(c.s("start_time"), DAY);
                end = LocalDate.parse(c.s("end_time"), DAY);
            } catch (DateTimeParseException e) {
                return Reply.fail("请选择查询日期");
            }
            if (start.isAfter(end)) {
                return Reply.fail("开始日期不能晚于结束日期");
            }
            String by = uType(user) == 2 ? "" : user.get("userid").getAsString();
            if (uType(user) == 2 && !c.s("tel").isEmpty()) {
                by = "-";
                for (JsonObject u : st.table("users").values()) {
                    if (c.s("tel").equals(str(u, "user_tel")) && merchant.get("merchantid").getAsString().equals(str(u, "merchantid"))) {
                        by = u.get("userid").getAsString();
                    }
                }
            }
            String shop = uType(user) == 2 ? c.s("s_id") : "";
            List<JsonObject> found = new ArrayList<>();
            double sum = 0;
            for (JsonObject order : st.table("orders").values()) {
                if (!merchant.get("merchantid").getAsString().equals(str(order, "merchantid"))) {
                    continue;
                }
                LocalDate day = LocalDate.parse(order.get("ctime").getAsString(), TIME);
                if ((by.isEmpty() || by.equals(str(order, "userid")))
                        && (shop.isEmpty() || shop.equals(str(order, "s_id")))
                        && !day.isBefore(start) && !day.isAfter(end)) {
                    found.add(0, order);
                    sum += order.get("orderprice").getAsDouble();
                }
            }
            JsonArray list = new JsonArray();
            int page = Math.max(1, c.i("page"));
            for (int i = (page - 1) * PAGE_SIZE; i < found.size() && i < page * PAGE_SIZE; i++) {
                JsonObject order = found.get(i);
                JsonObject item = new JsonObject();
                for (String key : new String[]{"orderid", "order_num", "s_address", "g_address", "ctime"}) {
                    item.addProperty(key, str(order, key));
                }
                item.addProperty("orderprice", money(order.get("orderprice").getAsDouble()));
                item.addProperty("desc", desc(int0(order, "cate")));
                list.add(item);
            }
            JsonObject info = new JsonObject();
            info.addProperty("order_sum", money(sum));
            info.addProperty("order_count", String.valueOf(found.size()));
            info.add("order_list", list);
            return Reply.ok(info);
        });
    }

    private static String desc(int cate) {
        String[] names = {"", "待支付", "待接单", "配送中", "待评价", "已完成", "已取消", "已取消"};
        return cate > 0 && cate < names.length ? names[cate] : "";
    }

    private static String shopRefusal(Call c) {
        if (c.s("name").isEmpty()) {
            return "请输入店铺名称";
        }
        if (c.s("address").isEmpty() || c.s("lat").isEmpty() || c.s("lng").isEmpty()) {
            return "请选择店铺地址";
        }
        if (c.s("address_s").isEmpty()) {
            return "请输入详细地址";
        }
        return null;
    }

    /** A shop at the request's (or the application's) address. */
    private static JsonObject newStore(Object from, String merchantid, int type) {
        JsonObject store = new JsonObject();
        for (String key : new String[]{"name", "address", "address_s", "address_extra", "lng", "lat", "citycode", "adcode",
                "province", "city", "area"}) {
            if (from instanceof Call) {
                store.addProperty(key, ((Call) from).s(key));
            } else {
                store.addProperty(key, str((JsonObject) from, key));
            }
        }
        store.addProperty("merchantid", merchantid);
        store.addProperty("type", type);
        store.addProperty("status", 0);
        return store;
    }

    private static JsonObject storeItem(JsonObject store) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "name", "address", "address_s", "lat", "lng"}) {
            item.addProperty(key, str(store, key));
        }
        return item;
    }

    /** The merchant of an owner or staff member. */
    static JsonObject merchantOf(Store st, JsonObject user) {
        if (user == null || uType(user) == 1 || !user.has("merchantid")) {
            return null;
        }
        return st.table("merchants").get(user.get("merchantid").getAsString());
    }

    /** The merchant of its owner; null for staff and other users. */
    private static JsonObject ownMerchant(Store st, JsonObject user) {
        return user != null && uType(user) == 2 ? merchantOf(st, user) : null;
    }

    /** The merchant's shops, the main shop first. */
    private static List<JsonObject> stores(Store st, JsonObject merchant) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject store : st.table("stores").values()) {
            if (store.get("merchantid").getAsString().equals(merchant.get("merchantid").getAsString())) {
                if (store.get("type").getAsInt() == 1) {
                    list.add(0, store);
                } else {
                    list.add(store);
                }
            }
        }
        return list;
    }

    private static JsonObject storeOf(Store st, JsonObject merchant, String id) {
        JsonObject store = st.table("stores").get(id);
        return store != null && store.get("merchantid").getAsString().equals(merchant.get("merchantid").getAsString()) ? store : null;
    }

    /** The shop's people: its staff and, at the shop they belong to, the owner. */
    private static List<JsonObject> staff(Store st, JsonObject store) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : st.table("users").values()) {
            if (store.get("id").getAsString().equals(str(u, "s_id")) && uType(u) != 1) {
                list.add(u);
            }
        }
        return list;
    }

    private static JsonObject memberOf(Store st, JsonObject merchant, String userid) {
        JsonObject member = st.user(userid);
        return member != null && uType(member) != 1 && merchant.get("merchantid").getAsString().equals(str(member, "merchantid"))
                ? member : null;
    }

    /** The shop batch orders start from: the one the owner switched to, else the user's own shop. */
    private static JsonObject batchStore(Store st, JsonObject merchant, JsonObject user) {
        JsonObject store = storeOf(st, merchant, str(user, "batch_s_id"));
        return store != null ? store : storeOf(st, merchant, str(user, "s_id"));
    }

    private static List<JsonObject> tempOrders(Store st, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject order : st.table("orders_temp").values()) {
            if (order.get("userid").getAsString().equals(user.get("userid").getAsString())) {
                list.add(order);
            }
        }
        return list;
    }

    private static String categoryName(Store st, String id) {
        for (JsonElement group : st.data.getAsJsonArray("categories")) {
            for (JsonElement item : group.getAsJsonObject().getAsJsonArray("type_item")) {
                if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return item.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        return null;
    }

    private static String shopTypeName(Store st, String id) {
        if (st.data.has("shoptypes")) {
            for (JsonElement e : st.data.getAsJsonArray("shoptypes")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return e.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        return "";
    }

    /** Changes the user's merchant balance (kept on the merchant row as text too) and records it. */
    private static void changeBalance(Store st, JsonObject user, double amount, String type) {
        double balance = BigDecimal.valueOf(num(user, "m_money")).add(BigDecimal.valueOf(amount)).doubleValue();
        user.addProperty("m_money", balance);
        JsonObject merchant = merchantOf(st, user);
        if (merchant != null && user.get("userid").getAsString().equals(str(merchant, "userid"))) {
            merchant.addProperty("m_money", money(balance));
        }
        JsonObject row = new JsonObject();
        row.addProperty("userid", user.get("userid").getAsString());
        row.addProperty("money", amount);
        row.addProperty("type", type);
        row.addProperty("time", now());
        st.insert("money", "recordid", row);
    }

    private static JsonObject msg(JsonObject reply, String msg) {
        reply.addProperty("msg", msg);
        return reply;
    }

    private static int uType(JsonObject user) {
        return user.has("u_type") ? user.get("u_type").getAsInt() : 1;
    }

    private static int int0(JsonObject row, String field) {
        return row.has(field) ? row.get(field).getAsInt() : 0;
    }

    /** A released batch order that is unpaid, neither cancelled nor past the pay limit. */
    private static boolean unpaidBatchOrder(Store st, JsonObject order) {
        return !str(order, "batch_num").isEmpty() && TrackApi.cate(TrackApi.order(st, str(order, "orderid"))) == 1;
    }

    private static String str(JsonObject row, String field) {
        return row != null && row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    private static double num(JsonObject row, String field) {
        return row != null && row.has(field) ? row.get(field).getAsDouble() : 0;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
