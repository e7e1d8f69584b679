// Part of the backend stand-in: one request, with its query and form fields.
package backend;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Call {
    public final String path;
    public final Map<String, String> params = new HashMap<>();
    private final Store store;
    /** The session that this answer starts, sent back as the cookie "sid". */
    String newSession;

    Call(HttpExchange ex, Store store) throws IOException {
        this.store = store;
        path = ex.getRequestURI().getPath();
        parse(ex.getRequestURI().getRawQuery());
        try (InputStream in = ex.getRequestBody()) {
            parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // A request that names no user is the user of its session (the app's HTTP client keeps cookies).
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (!params.containsKey("userid") && cookie != null) {
            for (String part : cookie.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("sid") && store.sessions.containsKey(kv[1])) {
                    params.put("userid", store.sessions.get(kv[1]));
                }
            }
        }
    }

    /** Starts a session of the user: the app's later requests without a userid are this user's. */
    public void startSession(String userid) {
        newSession = java.util.UUID.randomUUID().toString();
        store.sessions.put(newSession, userid);
    }

    private void parse(String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The field's text, "" where the request has none. */
    public String s(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    public int i(String name) {
        String v = s(name);
        return v.isEmpty() ? 0 : (int) Double.parseDouble(v);
    }

    public double d(String name) {
        String v = s(name);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }
}
