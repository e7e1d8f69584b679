// Part of the backend stand-in: the home screen, addresses, cities, messages and push registration.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class HomeApi {
    /** The address fields a saved address keeps, as the address beans read them. */
    private static final String[] ADDRESS_FIELDS = {"address", "address_s", "address_extra", "lat", "lng", "citycode", "adcode", "user_name", "tel"};
    /** Couriers within this distance of the asked point count as nearby. */
    private static final double NEARBY_METRES = 5000;

    static void register(BackendServer s) {
        Store st = s.store;
        // HOME_IMG: the city's guide and banner images, imagedata1 to imagedata3 ("" where the city has fewer).
        s.route("city/get_city_img", c -> {
            JsonArray images = st.city(c.s("citycode")).getAsJsonArray("images");
            JsonObject info = new JsonObject();
            for (int i = 0; i < 3; i++) {
                info.addProperty("imagedata" + (i + 1), i < images.size() ? s.image(images.get(i).getAsString()) : "");
            }
            return Reply.ok(info);
        });

        // NEARBY_COURIER: the couriers near the point, at their last reported position (courier/move) or their own.
        s.route("amap/near/courier", c -> {
            if (c.s("lat").isEmpty() || c.s("lng").isEmpty()) {
                return Reply.fail("位置无效");
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : st.data.getAsJsonArray("couriers")) {
                JsonObject courier = e.getAsJsonObject();
                JsonObject at = st.table("courier_positions").get(courier.get("id").getAsString());
                JsonObject pos = at != null ? at : courier;
                double lat = pos.get("lat").getAsDouble(), lng = pos.get("lng").getAsDouble();
                if (distance(c.d("lat"), c.d("lng"), lat, lng) <= NEARBY_METRES) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", courier.get("id").getAsString());
                    row.addProperty("lat", lat);
                    row.addProperty("lng", lng);
                    list.add(row);
                }
            }
            return Reply.ok(list);
        });

        // NOTICE: the latest notice of the data file, its logo served.
        s.route("api/v2/msg/u_active", c -> {
            JsonArray notices = st.data.getAsJsonArray("notices");
            if (notices.size() == 0) {
                return Reply.fail("暂无通知");
            }
            JsonObject notice = notices.get(notices.size() - 1).getAsJsonObject();
            JsonObject info = new JsonObject();
            for (String k : new String[]{"id", "title"}) {
                info.add(k, notice.get(k));
            }
            info.addProperty("logo", s.image(str(notice, "logo")));
            return Reply.ok(info);
        });

        // NOTICE_WEB: a notice or one of the user's messages as a page.
        s.route("api/msg/info", c -> {
            for (JsonObject m : messages(st, null)) {
                if (str(m, "id").equals(c.s("id"))) {
                    return "<html><head><meta charset=\"utf-8\"><title>" + str(m, "title") + "</title></head><body><h3>"
                            + str(m, "title") + "</h3><p>" + str(m, "content") + "</p></body></html>";
                }
            }
            return "<html><head><meta charset=\"utf-8\"></head><body><p>消息不存在</p></body></html>";
        });

        // MESSAGE: the notices and the user's own messages, newest first; this answer carries error_code.
        s.route("v3/user/msg", c -> {
            JsonArray list = new JsonArray();
            for (JsonObject m : messages(st, c.s("userid"))) {
                JsonObject row = m.deepCopy();
                row.remove("content");
                row.remove("userid");
                if (row.has("logo")) {
                    row.addProperty("logo", s.image(str(row, "logo")));
                }
                list.add(row);
            }
            JsonObject reply = Reply.ok(list);
            reply.addProperty("error_code", 0);
            return reply;
        });

        // IS_HAVE_RED: 1 when the user has a red packet not yet opened (status 0 in "reds").
        s.route("v3/user/is_red", c -> {
            int isRed = 0;
            for (JsonObject red : st.table("reds").values()) {
                if (str(red, "userid").equals(c.s("userid")) && "0".equals(str(red, "status"))) {
                    isRed = 1;
                }
            }
            JsonObject info = new JsonObject();
            info.addProperty("is_red", isRed);
            return Reply.ok(info);
        });

        // ORDER_ADDRESS: the addresses of the user's orders, sender side for cate 0, receiver side otherwise, newest first.
        s.route("api/v1/orderAddressList", c -> {
            if (st.user(c.s("user_id")) == null) {
                return Reply.fail("用户不存在");
            }
            String prefix = c.i("cate") == 0 ? "s_" : "g_";
            List<JsonObject> orders = new ArrayList<>(st.table("orders").values());
            JsonArray list = new JsonArray();
            Set<String> seen = new HashSet<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject o = orders.get(i);
                if (!c.s("user_id").equals(str(o, "userid")) || !seen.add(str(o, prefix + "address") + str(o, prefix + "address_s"))) {
                    continue;
                }
                JsonObject row = new JsonObject();
                for (String k : new String[]{"address", "address_s", "address_extra", "adcode", "lat", "lng"}) {
                    row.addProperty(k, str(o, prefix + k));
                }
                row.addProperty("user_name", str(o, prefix + "name"));
                row.addProperty("tel", str(o, prefix + "tel"));
                list.add(row);
            }
            return Reply.ok(list);
        });

        // ADDRESS: the user's saved addresses, all for cate 2, else those saved for that side (type) or for both (2).
        s.route("api/v1/addressList", c -> {
            if (st.user(c.s("user_id")) == null) {
                return Reply.fail("用户不存在");
            }
            JsonArray list = new JsonArray();
            for (JsonObject a : addresses(st, c.s("user_id"), "collect")) {
                int type = a.get("type").getAsInt();
                if (c.i("cate") == 2 || type == c.i("cate") || type == 2) {
                    list.add(a);
                }
            }
            return Reply.ok(list);
        });

        // SHOUCANG_ADDRESS: saves an address of an order (type 0 sender, 1 receiver); answers its addressid.
        s.route("api/v1/collectionAddress", c -> collect(st, c, c.i("type")));

        // CANCLE_ADDRESS: unsaves the saved address.
        s.route("api/v1/canceCollectionAddress", c -> {
            JsonObject a = st.table("addresses").get(c.s("addressid"));
            if (a == null || !"collect".equals(str(a, "kind"))) {
                return Reply.fail("地址不存在");
            }
            st.table("addresses").remove(c.s("addressid"));
            return ok("已取消收藏");
        });

        // SHOUORCANCLE_ADDRESS: type 1 saves the address for both sides, type 0 unsaves the user's address id.
        s.route("v3/user/address/collect", c -> {
            if (c.i("type") == 1) {
                return collect(st, c, 2);
            }
            JsonObject a = st.table("addresses").get(c.s("id"));
            if (a == null || !"collect".equals(str(a, "kind")) || !str(a, "userid").equals(c.s("userid"))) {
                return Reply.fail("地址不存在");
            }
            st.table("addresses").remove(c.s("id"));
            return ok("已取消收藏");
        });

        // ADDRESS_MANGER: the address book: home, company (absent when not set) and the saved addresses.
        s.route("v3/address/list", c -> {
            if (st.user(c.s("userid")) == null) {
                return Reply.fail("请先登录");
            }
            JsonObject info = new JsonObject();
            List<JsonObject> home = addresses(st, c.s("userid"), "home");
            List<JsonObject> company = addresses(st, c.s("userid"), "company");
            if (!home.isEmpty()) {
                info.add("home", home.get(0));
            }
            if (!company.isEmpty()) {
                info.add("company", company.get(0));
            }
            JsonArray list = new JsonArray();
            addresses(st, c.s("userid"), "collect").forEach(list::add);
            info.add("list", list);
            return Reply.ok(info);
        });

        // MY_HOME / MY_COMPANY: with an address, it becomes the user's home (company); the answer is the one kept.
        s.route("v3/user/address/home", c -> place(st, c, "home"));
        s.route("v3/user/address/company", c -> place(st, c, "company"));

        // CITY: the served cities with their initial letter, by letter.
        s.route("api/v2/all_city", c -> {
            List<JsonObject> cities = new ArrayList<>();
            for (JsonElement e : st.data.getAsJsonArray("cities")) {
                String code = e.getAsJsonObject().get("citycode").getAsString();
                JsonObject row = new JsonObject();
                row.addProperty("citycode", code);
                row.addProperty("name", e.getAsJsonObject().get("cityname").getAsString());
                row.addProperty("sortLetters", st.data.getAsJsonObject("city_letters").get(code).getAsString());
                cities.add(row);
            }
            cities.sort(Comparator.comparing(r -> r.get("sortLetters").getAsString()));
            JsonArray list = new JsonArray();
            cities.forEach(list::add);
            return Reply.ok(list);
        });

        // UP_CLIENTID: the push client id of the user's device.
        s.route("api/user/bindClientId", c -> {
            JsonObject user = st.user(c.s("userid"));
            if (user == null || c.s("clientid").isEmpty()) {
                return Reply.fail("用户不存在");
            }
            user.addProperty("clientid", c.s("clientid"));
            return ok("绑定成功");
        });
    }

    /** Gives the user a message of the service (table "messages"), listed by MESSAGE and shown as a page by NOTICE_WEB. */
    static void message(Store st, String userid, String title, String abs, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("userid", userid);
        m.addProperty("title", title);
        m.addProperty("abs", abs);
        m.addProperty("ctime", TrackApi.now());
        m.addProperty("logo", "");
        m.addProperty("content", content);
        st.insert("messages", "id", m);
    }

    /** The notices of the data file and, for a user, the user's own messages (table "messages"; all users' for null), newest first. */
    private static List<JsonObject> messages(Store st, String userid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : st.table("messages").values()) {
            if (userid == null || userid.equals(str(m, "userid"))) {
                list.add(0, m);
            }
        }
        JsonArray notices = st.data.getAsJsonArray("notices");
        for (int i = notices.size() - 1; i >= 0; i--) {
            list.add(notices.get(i).getAsJsonObject());
        }
        return list;
    }

    private static List<JsonObject> addresses(Store st, String userid, String kind) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : st.table("addresses").values()) {
            if (userid.equals(str(a, "userid")) && kind.equals(str(a, "kind"))) {
                list.add(a);
            }
        }
        return list;
    }

    private static JsonObject address(Call c, String kind, int type) {
        JsonObject row = new JsonObject();
        row.addProperty("userid", c.s("userid"));
        row.addProperty("kind", kind);
        row.addProperty("type", type);
        for (String k : ADDRESS_FIELDS) {
            row.addProperty(k, c.s(k));
        }
        return row;
    }

    private static JsonObject collect(Store st, Call c, int type) {
        if (st.user(c.s("userid")) == null) {
            return Reply.fail("用户不存在");
        }
        if (c.s("address").isEmpty() || c.s("lat").isEmpty() || c.s("lng").isEmpty()) {
            return Reply.fail("地址信息不完整");
        }
        JsonObject row = st.insert("addresses", "id", address(c, "collect", type));
        JsonObject info = new JsonObject();
        info.addProperty("addressid", str(row, "id"));
        info.addProperty("type", type);
        JsonObject reply = Reply.ok(info);
        reply.addProperty("msg", "收藏成功");
        return reply;
    }

    private static JsonObject place(Store st, Call c, String kind) {
        if (st.user(c.s("userid")) == null) {
            return Reply.fail("用户不存在");
        }
        List<JsonObject> kept = addresses(st, c.s("userid"), kind);
        if (c.s("address").isEmpty()) {
            return Reply.ok(kept.isEmpty() ? null : kept.get(0));
        }
        if (c.s("lat").isEmpty() || c.s("lng").isEmpty()) {
            return Reply.fail("地址信息不完整");
        }
        for (JsonObject a : kept) {
            st.table("addresses").remove(str(a, "id"));
        }
        JsonObject reply = Reply.ok(st.insert("addresses", "id", address(c, kind, 2)));
        reply.addProperty("msg", "保存成功");
        return reply;
    }

    private static JsonObject ok(String msg) {
        JsonObject reply = Reply.ok(null);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    /** Great-circle (haversine) distance in metres. */
    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
