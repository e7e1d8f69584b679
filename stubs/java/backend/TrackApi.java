// Part of the backend stand-in: order lists, detail, progress, rating, couriers; and the calls by which a test plays the courier.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Orders are rows of "orders" (made by OrderApi). Their state is read as the app reads it:
 * orderstatus 1 unpaid, 2 paid; cate 1 unpaid, 2 waiting for a courier, 3 in delivery, 4 delivered
 * and not rated, 5 rated, 6 cancelled, 7 unpaid past the 15-minute limit; r_order.receive_status
 * 2 taken, 4 picked up, 5 delivered. Each step adds a row to "records" (orderid, remark, c_time).
 * Ratings are rows of "appraisals"; favourites (type 0) and blacklist (type 1) rows of "collects".
 * The courier's side: courier/take, courier/pickup, courier/deliver (orderid, courierid) and courier/move
 * (courierid, lat, lng; kept in "courier_positions"). Taking and delivering an order each give its user a message
 * (HomeApi.message), and delivering it a red packet (WalletApi.giveRed). Sharing a delivered order gives one row of "coupons".
 */
class TrackApi {
    static final int PAGE_SIZE = 10;
    static final long PAY_LIMIT_MS = 15 * 60 * 1000L;

    static void register(BackendServer s) {
        Store st = s.store;
        s.route("api/v1/myOrder", c -> myOrders(st, c));
        s.route("api/v1/uCancelOrder", c -> cancelOrder(st, c));
        s.route("api/v2/orderInfo", c -> {
            JsonObject o = order(st, c.s("orderid"));
            return o == null ? Reply.fail("订单不存在") : Reply.ok(detailNew(st, o));
        });
        s.route("api/v2.order/cancelAppoint", c -> {
            JsonObject o = order(st, c.s("orderid"));
            if (o == null || !appointed(o) || cate(o) != 2) {
                return Reply.fail("无法取消指定骑士");
            }
            o.addProperty("appoint", 0);
            o.remove("couriers");
            record(st, o, "已取消指定骑士，订单向附近骑士开放");
            return Reply.ok(null);
        });
        s.route("api/v1/orderShare", c -> {
            JsonObject o = order(st, c.s("orderid"));
            if (o == null || (cate(o) != 4 && cate(o) != 5)) {
                return Reply.fail("订单完成后才能分享");
            }
            JsonObject info = new JsonObject();
            info.addProperty("title", "我的订单已送达，分享领优惠券");
            info.addProperty("content", "订单编号：" + str(o, "orderid"));
            info.addProperty("url", "http://share.example/shareorder.html?orderid=" + str(o, "orderid"));
            info.addProperty("logo", s.image(st.data.get("share_logo").getAsString()));
            return Reply.ok(info);
        });
        s.route("api/v1/shareCoupon", c -> shareCoupon(st, c));
        s.route("api/v1/orderInfo", c -> {
            JsonObject o = order(st, c.s("orderid"));
            return o == null ? Reply.fail("订单不存在") : Reply.ok(detailOld(st, o));
        });
        s.route("api/v1/getAllRecordByOrderId", c -> {
            if (order(st, c.s("orderid")) == null) {
                return Reply.fail("订单不存在");
            }
            return Reply.ok(records(st, c.s("orderid")));
        });
        s.route("api/v1/getOrderOkTimeByOrderId", c -> {
            JsonObject o = order(st, c.s("orderid"));
            if (o == null || str(o, "end_date").isEmpty()) {
                return Reply.fail("订单尚未送达");
            }
            JsonObject info = new JsonObject();
            info.addProperty("end_date", str(o, "end_date"));
            return Reply.ok(info);
        });
        s.route("api/v1/addOneAppraisal", c -> rate(st, c, str(order(st, c.s("orderid")), "courierid")));
        s.route("courier/get_location", c -> {
            JsonObject o = order(st, c.s("orderid"));
            JsonObject courier = o == null ? null : courier(st, str(o, "courierid"));
            if (courier == null) {
                return Reply.fail("暂无骑士位置");
            }
            JsonObject info = new JsonObject();
            JsonObject at = st.table("courier_positions").get(str(courier, "id"));
            info.addProperty("lat", dbl(at != null ? at : courier, "lat"));
            info.addProperty("lng", dbl(at != null ? at : courier, "lng"));
            for (String k : new String[]{"s_lat", "s_lng", "g_lat", "g_lng"}) {
                info.addProperty(k, dbl(o, k));
            }
            return Reply.ok(info);
        });
        s.route("api/v2.courier/appraisalPage", c -> {
            JsonObject courier = courier(st, c.s("courierid"));
            if (courier == null) {
                return Reply.fail("骑士不存在");
            }
            JsonObject info = new JsonObject();
            info.add("courier", courierOf(st, courier));
            info.add("appraisal", st.data.getAsJsonArray("appraisal_tags"));
            return Reply.ok(info);
        });
        s.route("api/v2.courier/appraisal", c -> rate(st, c, c.s("courierid")));
        s.route("api/v2.courier/courierDetails", c -> courierDetails(st, c));
        s.route("api/v2.User/collectionCourier", c -> {
            String userid = c.s("userid");
            if (st.user(userid) == null || courier(st, c.s("courierid")) == null) {
                return Reply.fail(st.user(userid) == null ? "请先登录" : "骑士不存在");
            }
            int type = c.i("type");
            JsonObject row = collect(st, userid, c.s("courierid"), type);
            JsonObject info = new JsonObject();
            if (row != null) {
                st.table("collects").remove(str(row, "id"));
                info.addProperty("status", 0);
                JsonObject r = Reply.ok(info);
                r.addProperty("msg", type == 0 ? "已取消收藏" : "已取消拉黑");
                return r;
            }
            row = new JsonObject();
            row.addProperty("userid", userid);
            row.addProperty("courierid", c.s("courierid"));
            row.addProperty("type", type);
            row.addProperty("ctime", now());
            st.insert("collects", "id", row);
            // A courier is either a favourite or blacklisted, not both.
            JsonObject other = collect(st, userid, c.s("courierid"), 1 - type);
            if (other != null) {
                st.table("collects").remove(str(other, "id"));
            }
            info.addProperty("status", 1);
            JsonObject r = Reply.ok(info);
            r.addProperty("msg", type == 0 ? "收藏成功" : "拉黑成功");
            return r;
        });
        s.route("api/v2.user/myCourier", c -> {
            if (st.user(c.s("userid")) == null) {
                return Reply.fail("请先登录");
            }
            JsonArray list = new JsonArray();
            for (JsonObject row : st.table("collects").values()) {
                if (str(row, "userid").equals(c.s("userid")) && num(row, "type") == c.i("type")) {
                    JsonObject courier = courier(st, str(row, "courierid"));
                    JsonObject item = new JsonObject();
                    item.addProperty("type", num(row, "type"));
                    item.addProperty("courierid", str(row, "courierid"));
                    JsonObject courierInfo = new JsonObject();
                    courierInfo.addProperty("realname", str(courier, "realname"));
                    courierInfo.addProperty("unique_id", str(courier, "id"));
                    courierInfo.addProperty("star", star(st, str(courier, "id")));
                    item.add("courier", courierInfo);
                    list.add(item);
                }
            }
            return Reply.ok(list);
        });

        // The courier's side: plain calls by which a test or a try plays the courier.
        s.route("courier/take", c -> {
            JsonObject o = order(st, c.s("orderid"));
            JsonObject courier = courier(st, c.s("courierid"));
            if (o == null || courier == null || cate(o) != 2) {
                return Reply.fail("订单不可接");
            }
            if (collect(st, str(o, "userid"), str(courier, "id"), 1) != null) {
                return Reply.fail("用户已拉黑该骑士");
            }
            if (appointed(o) && !("," + str(o, "couriers") + ",").contains("," + str(courier, "id") + ",")) {
                return Reply.fail("该订单已指定其他骑士");
            }
            o.addProperty("courierid", str(courier, "id"));
            o.addProperty("cate", 3);
            o.addProperty("receive_status", 2);
            o.addProperty("receive_date", now());
            record(st, o, "骑士" + str(courier, "realname") + "已接单，正赶往取货地点");
            HomeApi.message(st, str(o, "userid"), "骑士已接单", "骑士" + str(courier, "realname") + "已接单，正赶往取货地点",
                    "您的订单" + str(o, "orderid") + "已由骑士" + str(courier, "realname") + "（电话" + str(courier, "tel") + "）接单，骑士正赶往取货地点。");
            return Reply.ok(null);
        });
        s.route("courier/pickup", c -> step(st, c, 2, 4, "骑士已取货，正在配送中"));
        s.route("courier/deliver", c -> step(st, c, 4, 5, "订单已送达，感谢您的使用"));
        s.route("courier/move", c -> {
            JsonObject courier = courier(st, c.s("courierid"));
            if (courier == null || c.s("lat").isEmpty() || c.s("lng").isEmpty()) {
                return Reply.fail("位置无效");
            }
            JsonObject at = new JsonObject();
            at.addProperty("lat", c.d("lat"));
            at.addProperty("lng", c.d("lng"));
            st.table("courier_positions").put(str(courier, "id"), at);
            return Reply.ok(null);
        });
    }

    private static JsonObject myOrders(Store st, Call c) {
        if (st.user(c.s("userid")) == null) {
            return Reply.fail("请先登录");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : st.table("orders").values()) {
            if (str(o, "userid").equals(c.s("userid")) && (c.s("status").isEmpty() || cate(o) == c.i("status"))) {
                mine.add(o);
            }
        }
        Collections.reverse(mine);
        int page = Math.max(c.i("page"), 1);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, mine.size()); i++) {
            JsonObject row = mine.get(i).deepCopy();
            row.addProperty("cate", cate(mine.get(i)));
            row.addProperty("orderstatus", num(row, "orderstatus"));
            row.addProperty("order_num", str(row, "order_num").isEmpty() ? str(row, "orderid") : str(row, "order_num"));
            list.add(row);
        }
        JsonObject r = Reply.ok(list);
        if (list.size() == 0) {
            r.addProperty("msg", page == 1 ? "暂无订单" : "没有更多了");
        }
        return r;
    }

    /** Unpaid, waiting and not-yet-picked-up orders can be cancelled; a paid order is refunded to the balance. */
    private static JsonObject cancelOrder(Store st, Call c) {
        JsonObject o = order(st, c.s("orderid"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        int cate = cate(o);
        if (cate == 3 && num(o, "receive_status") >= 4) {
            return Reply.fail("骑士已取货，无法取消订单");
        }
        if (cate != 1 && cate != 2 && cate != 3) {
            return Reply.fail("该订单无法取消");
        }
        if (num(o, "orderstatus") == 2) {
            JsonObject user = st.user(str(o, "userid"));
            double money = dbl(o, "orderprice");
            if (user != null) {
                user.addProperty("user_money", dbl(user, "user_money") + money);
                JsonObject m = new JsonObject();
                m.addProperty("userid", str(o, "userid"));
                m.addProperty("money", money);
                m.addProperty("type", "取消订单退款");
                m.addProperty("time", now());
                st.insert("money", "recordid", m);
            }
            o.addProperty("is_refund", 1);
        }
        o.addProperty("cate", 6);
        o.addProperty("is_cancel", 1);
        record(st, o, "订单已取消");
        JsonObject r = Reply.ok(null);
        r.addProperty("msg", "订单已取消");
        return r;
    }

    /** Gives one coupon for a delivered order of the user, once per order. */
    private static JsonObject shareCoupon(Store st, Call c) {
        JsonObject o = order(st, c.s("order_id"));
        if (o == null || (cate(o) != 4 && cate(o) != 5)) {
            return Reply.fail("订单完成后才能分享");
        }
        if (num(o, "is_share") == 1) {
            return Reply.fail("该订单已分享过");
        }
        o.addProperty("is_share", 1);
        Date end = new Date(System.currentTimeMillis() + 7L * 24 * 3600 * 1000);
        String endDate = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(end);
        JsonObject coupon = new JsonObject();
        coupon.addProperty("userid", str(o, "userid"));
        coupon.addProperty("type", 2);
        coupon.addProperty("discount", "5.00元");
        coupon.addProperty("desc", "满20元可用");
        coupon.addProperty("min_price", 20);
        coupon.addProperty("expire_time", endDate);
        coupon.addProperty("is_use", 0);
        coupon.addProperty("orderid", str(o, "orderid"));
        coupon.addProperty("ctime", now());
        st.insert("coupons", "id", coupon);
        JsonObject r = Reply.ok(null);
        r.addProperty("msg", "分享成功，获得一张5元优惠券");
        return r;
    }

    /** Rates a delivered order of the user and its courier once (both rating screens end here). */
    private static JsonObject rate(Store st, Call c, String courierid) {
        JsonObject o = order(st, c.s("orderid"));
        if (o == null || !str(o, "userid").equals(c.s("userid"))) {
            return Reply.fail("订单不存在");
        }
        if (cate(o) != 4 || num(o, "is_judge") == 1) {
            return Reply.fail(cate(o) == 5 ? "该订单已评价" : "订单送达后才能评价");
        }
        if (!str(o, "courierid").equals(courierid)) {
            return Reply.fail("骑士不符");
        }
        double star = c.d("star");
        if (star < 1 || star > 5) {
            return Reply.fail("请选择星级");
        }
        JsonObject a = new JsonObject();
        a.addProperty("orderid", str(o, "orderid"));
        a.addProperty("userid", c.s("userid"));
        a.addProperty("courierid", courierid);
        a.addProperty("star", star);
        a.addProperty("tags", c.s("tags"));
        a.addProperty("content", c.s("content"));
        a.addProperty("ctime", now());
        st.insert("appraisals", "id", a);
        o.addProperty("is_judge", 1);
        o.addProperty("cate", 5);
        record(st, o, "您已评价骑士");
        JsonObject r = Reply.ok(null);
        r.addProperty("msg", "评价成功");
        return r;
    }

    private static JsonObject courierDetails(Store st, Call c) {
        JsonObject courier = courier(st, c.s("courierid"));
        if (courier == null) {
            return Reply.fail("骑士不存在");
        }
        String id = str(courier, "id");
        int done = delivered(st, id);
        int onTime = 0;
        for (JsonObject o : st.table("orders").values()) {
            if (id.equals(str(o, "courierid")) && !str(o, "end_date").isEmpty()
                    && millis(str(o, "end_date")) - millis(str(o, "receive_date")) <= 3600 * 1000L) {
                onTime++;
            }
        }
        int rated = 0, good = 0;
        JsonArray tags = new JsonArray();
        int[] counts = new int[st.data.getAsJsonArray("appraisal_tags").size()];
        for (JsonObject a : st.table("appraisals").values()) {
            if (id.equals(str(a, "courierid"))) {
                rated++;
                if (dbl(a, "star") >= 4) {
                    good++;
                }
                for (String t : str(a, "tags").split(",")) {
                    for (int i = 0; i < counts.length; i++) {
                        if (str(st.data.getAsJsonArray("appraisal_tags").get(i).getAsJsonObject(), "id").equals(t)) {
                            counts[i]++;
                        }
                    }
                }
            }
        }
        for (int i = 0; i < counts.length; i++) {
            if (counts[i] > 0) {
                JsonObject t = new JsonObject();
                t.addProperty("title", str(st.data.getAsJsonArray("appraisal_tags").get(i).getAsJsonObject(), "title"));
                t.addProperty("num", counts[i]);
                tags.add(t);
            }
        }
        // The rank of the courier by delivered orders among all couriers.
        int rank = 1;
        for (JsonElement e : st.data.getAsJsonArray("couriers")) {
            if (delivered(st, str(e.getAsJsonObject(), "id")) > done) {
                rank++;
            }
        }
        JsonObject info = new JsonObject();
        JsonObject courierInfo = new JsonObject();
        courierInfo.addProperty("courier_name", str(courier, "realname"));
        courierInfo.addProperty("courier_tel", str(courier, "tel"));
        info.add("courier", courierInfo);
        info.addProperty("zs_ratio", (done == 0 ? 100 : onTime * 100 / done) + "%");
        info.addProperty("hp_ratio", (rated == 0 ? 100 : good * 100 / rated) + "%");
        info.addProperty("average_order", String.valueOf(done));
        info.addProperty("order_num", String.valueOf(rank));
        // Here (as the profile screen reads it) 0 means the courier is a favourite / blacklisted.
        JsonObject sc = new JsonObject();
        sc.addProperty("status", collect(st, c.s("userid"), id, 0) != null ? 0 : 1);
        info.add("sc_status", sc);
        JsonObject lh = new JsonObject();
        lh.addProperty("status", collect(st, c.s("userid"), id, 1) != null ? 0 : 1);
        info.add("lh_status", lh);
        info.add("tags", tags);
        return Reply.ok(info);
    }

    /** A courier moves the order on from one receive_status to the next. */
    private static JsonObject step(Store st, Call c, int from, int to, String remark) {
        JsonObject o = order(st, c.s("orderid"));
        if (o == null || cate(o) != 3 || num(o, "receive_status") != from || !str(o, "courierid").equals(c.s("courierid"))) {
            return Reply.fail("订单状态不符");
        }
        o.addProperty("receive_status", to);
        if (to == 5) {
            o.addProperty("cate", 4);
            o.addProperty("end_date", now());
            HomeApi.message(st, str(o, "userid"), "订单已送达", "您的订单已送达，送您一个红包",
                    "您的订单" + str(o, "orderid") + "已送达，感谢您的使用。送您一个红包，可在我的钱包中拆开。");
            WalletApi.giveRed(st, o);
        }
        record(st, o, remark);
        return Reply.ok(null);
    }

    private static JsonObject detailNew(Store st, JsonObject o) {
        JsonObject info = o.deepCopy();
        info.addProperty("cate", cate(o));
        info.addProperty("distance", (int) Math.round(dbl(o, "distance")));
        for (String k : new String[]{"orderstatus", "ordertype", "insured", "order_time", "extra_price", "is_cancel", "is_judge", "is_refund"}) {
            info.addProperty(k, num(o, k));
        }
        for (String k : new String[]{"orderprice", "errand_price", "errand_price_s", "markup_price", "price"}) {
            info.addProperty(k, dbl(o, k));
        }
        info.addProperty("appoint", appointed(o) ? 1 : 0);
        if (!o.has("paytype")) {
            info.addProperty("paytype", "wechat".equals(str(o, "pay_type")) ? 1 : "balance".equals(str(o, "pay_type")) ? 2 : "alipay".equals(str(o, "pay_type")) ? 3 : 0);
        }
        JsonObject courier = courier(st, str(o, "courierid"));
        if (courier != null) {
            JsonObject courierInfo = new JsonObject();
            courierInfo.addProperty("id", str(courier, "id"));
            courierInfo.addProperty("realname", str(courier, "realname"));
            courierInfo.addProperty("courier_tel", str(courier, "tel"));
            courierInfo.addProperty("star", (int) Math.round(star(st, str(courier, "id"))));
            info.add("courier", courierInfo);
            JsonObject r = new JsonObject();
            r.addProperty("receive_status", num(o, "receive_status"));
            r.addProperty("receive_date", str(o, "receive_date"));
            r.addProperty("end_date", str(o, "end_date"));
            info.add("r_order", r);
        } else {
            info.remove("courier");
        }
        if (!(info.get("coupon") instanceof JsonObject)) {
            info.remove("coupon");
            JsonObject coupon = st.table("coupons").get(str(o, "coupon_id"));
            if (coupon != null) {
                JsonObject couponInfo = new JsonObject();
                couponInfo.addProperty("type", num(coupon, "type"));
                couponInfo.addProperty("discount", str(coupon, "discount").replaceAll("[^0-9.]", ""));
                info.add("coupon", couponInfo);
            }
        }
        return info;
    }

    private static JsonObject detailOld(Store st, JsonObject o) {
        JsonObject info = o.deepCopy();
        info.addProperty("cate", cate(o));
        JsonObject courier = courier(st, str(o, "courierid"));
        info.addProperty("courier_name", str(courier, "realname"));
        info.addProperty("courier_tel", str(courier, "tel"));
        info.addProperty("end_date", str(o, "end_date"));
        for (String k : new String[]{"orderstatus", "ordertype", "receive_status", "is_judge", "is_cancel", "is_share"}) {
            info.addProperty(k, num(o, k));
        }
        info.remove("coupon");
        info.remove("courier");
        return info;
    }

    private static JsonArray records(Store st, String orderid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : st.table("records").values()) {
            if (str(r, "orderid").equals(orderid)) {
                JsonObject item = new JsonObject();
                item.addProperty("remark", str(r, "remark"));
                item.addProperty("c_time", str(r, "c_time"));
                rows.add(item);
            }
        }
        JsonObject submitted = new JsonObject();
        submitted.addProperty("remark", "订单已提交");
        submitted.addProperty("c_time", str(st.table("orders").get(orderid), "ctime"));
        rows.add(0, submitted);
        Collections.reverse(rows);
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return list;
    }

    static void record(Store st, JsonObject o, String remark) {
        JsonObject r = new JsonObject();
        r.addProperty("orderid", str(o, "orderid"));
        r.addProperty("remark", remark);
        r.addProperty("c_time", now());
        st.insert("records", "id", r);
    }

    /** The order, with an unpaid order past the pay limit turned into a timed-out one. */
    static JsonObject order(Store st, String orderid) {
        JsonObject o = st.table("orders").get(orderid);
        if (o != null && cate(o) == 1 && millis(str(o, "ctime")) > 0
                && System.currentTimeMillis() - millis(str(o, "ctime")) > PAY_LIMIT_MS) {
            o.addProperty("cate", 7);
            o.addProperty("is_cancel", 1);
            record(st, o, "订单支付超时，已自动取消");
        }
        return o;
    }

    /** The order's cate; an order that has none yet reads as unpaid or waiting by its orderstatus. */
    static int cate(JsonObject o) {
        if (o.has("cate")) {
            return num(o, "cate");
        }
        return num(o, "orderstatus") == 2 ? 2 : 1;
    }

    /** Appointed: flagged so, or (as a new order leaves it) with chosen couriers. */
    static boolean appointed(JsonObject o) {
        return o.has("appoint") ? num(o, "appoint") == 1 : !str(o, "couriers").isEmpty();
    }

    static JsonObject courier(Store st, String id) {
        JsonArray couriers = st.data.getAsJsonArray("couriers");
        if (couriers == null || id == null || id.isEmpty()) {
            return null;
        }
        for (JsonElement e : couriers) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject courierOf(Store st, JsonObject courier) {
        JsonObject courierInfo = new JsonObject();
        courierInfo.addProperty("realname", str(courier, "realname"));
        courierInfo.addProperty("courier_tel", str(courier, "tel"));
        return courierInfo;
    }

    /** The courier's rating: the mean of the stars users gave, or the listed star before any. */
    static double star(Store st, String courierid) {
        double sum = 0;
        int n = 0;
        for (JsonObject a : st.table("appraisals").values()) {
            if (courierid.equals(str(a, "courierid"))) {
                sum += dbl(a, "star");
                n++;
            }
        }
        return n == 0 ? dbl(courier(st, courierid), "star") : Math.round(sum / n * 10) / 10.0;
    }

    private static int delivered(Store st, String courierid) {
        int n = 0;
        for (JsonObject o : st.table("orders").values()) {
            if (courierid.equals(str(o, "courierid")) && (cate(o) == 4 || cate(o) == 5)) {
                n++;
            }
        }
        return n;
    }

    private static JsonObject collect(Store st, String userid, String courierid, int type) {
        for (JsonObject row : st.table("collects").values()) {
            if (str(row, "userid").equals(userid) && str(row, "courierid").equals(courierid) && num(row, "type") == type) {
                return row;
            }
        }
        return null;
    }

    static String str(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() || !o.get(k).isJsonPrimitive() ? "" : o.get(k).getAsString();
    }

    static int num(JsonObject o, String k) {
        return (int) dbl(o, k);
    }

    /** The field as a number; 0 where it is absent or no number. */
    static double dbl(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
