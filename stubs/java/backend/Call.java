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

    Call(HttpExchange ex) throws IOException {
        path = ex.getRequestURI().getPath();
        parse(ex.getRequestURI().getRawQuery());
        try (InputStream in = ex.getRequestBody()) {
            parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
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
