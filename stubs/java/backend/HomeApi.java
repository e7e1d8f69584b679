// Part of the backend stand-in: the home screen, addresses, cities, messages and push registration.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class HomeApi {
    static void register(BackendServer s) {
        Store st = s.store;
        // HOME_IMG: the city's guide and banner images, imagedata1 to imagedata3 ("" where the city has fewer).
        s.route("city/get_city_img", c -> {
            JsonArray images = st.city(c.s("citycode")).getAsJsonArray("images");
            JsonObject info = new JsonObject();
            for (int i = 0; i < 3; i++) {
                info.addProperty("imagedata" + (i + 1), i < images.size() ? images.get(i).getAsString() : "");
            }
            return Reply.ok(info);
        });
    }
}
