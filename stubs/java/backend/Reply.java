// Part of the backend stand-in: the envelopes of its answers. Both success keys the app checks are given
// ("status" 0 and "code" 200), and "msg".
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Reply {
    private static final Gson GSON = new Gson();

    public static JsonObject ok(Object info) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("code", 200);
        o.addProperty("msg", "成功");
        if (info != null) {
            o.add("info", info instanceof JsonElement ? (JsonElement) info : GSON.toJsonTree(info));
        }
        return o;
    }

    public static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("code", 400);
        o.addProperty("msg", msg);
        return o;
    }
}
