// Part of the backend stand-in: its state in memory (tables of JSON rows by id) and the reference data file.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class Store {
    /** Reference data: cities and their price rules, couriers, categories, presets, notices. */
    public final JsonObject data;
    private final Map<String, Map<String, JsonObject>> tables = new HashMap<>();
    private int nextId = 1000;
    /** Each SMS the service sends, as "phone code" lines: the stand-in's SMS gateway is this log. */
    public final List<String> smsLog = new ArrayList<>();
    /** Logged-in sessions: the cookie "sid" to the user id. */
    public final Map<String, String> sessions = new java.util.concurrent.ConcurrentHashMap<>();
    /** The route map's picture: a map renderer is not rebuilt, so it is a placeholder like the data file's pictures. */
    static final String ROUTE_MAP = "staticmap.png";
    /**
     * The images served (path under the base, such as "images/notice_1.png", to the bytes): a plain placeholder of
     * its own colour for each picture that the data file names and for the route map, and the uploaded avatars.
     */
    public final Map<String, byte[]> images = new java.util.concurrent.ConcurrentHashMap<>();

    Store() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/backend/data.json"), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend data file", e);
        }
        List<String> names = new ArrayList<>();
        for (JsonElement city : data.getAsJsonArray("cities")) {
            for (JsonElement image : city.getAsJsonObject().getAsJsonArray("images")) {
                names.add(image.getAsString());
            }
        }
        for (JsonElement notice : data.getAsJsonArray("notices")) {
            names.add(notice.getAsJsonObject().get("logo").getAsString());
        }
        names.add(data.get("share_logo").getAsString());
        names.add(ROUTE_MAP);
        for (int i = 0; i < names.size(); i++) {
            images.put("images/" + names.get(i), placeholder(Color.HSBtoRGB(i / (float) names.size(), 0.5f, 0.9f)));
        }
    }

    /** A small PNG of one colour. */
    private static byte[] placeholder(int rgb) {
        BufferedImage image = new BufferedImage(360, 360, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException("placeholder image", e);
        }
        return out.toByteArray();
    }

    /** The rows of a table by id, in the order they were added. */
    public Map<String, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new LinkedHashMap<>());
    }

    public String newId() {
        return String.valueOf(nextId++);
    }

    /** Adds the row under a new id, kept in its field idField. */
    public JsonObject insert(String table, String idField, JsonObject row) {
        String id = newId();
        row.addProperty(idField, id);
        table(table).put(id, row);
        return row;
    }

    public JsonObject user(String userid) {
        return table("users").get(userid);
    }

    /** The reference data of the city with this citycode, or the first city. */
    public JsonObject city(String citycode) {
        JsonArray cities = data.getAsJsonArray("cities");
        for (JsonElement c : cities) {
            if (c.getAsJsonObject().get("citycode").getAsString().equals(citycode)) {
                return c.getAsJsonObject();
            }
        }
        return cities.get(0).getAsJsonObject();
    }
}
