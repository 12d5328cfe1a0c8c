/*
 * Stand-in server (see StandInServer): one request, with its parameters gathered from the query
 * string, a url-encoded form, a multipart form (text fields and files) and a JSON body.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Call {
    public final HttpExchange exchange;
    public final String method;
    /** The path without the query, e.g. "/api/articles/tag". */
    public final String path;
    /** What follows the route's own path, e.g. "5" for "/api/book/5" under route "/api/book". */
    public String rest = "";
    /** Query, form and multipart text fields, and the top-level fields of a JSON body; later ones win. */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Multipart file parts by field name. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final byte[] body;

    Call(HttpExchange ex) throws IOException {
        exchange = ex;
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getRawPath();
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        decodeForm(ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        // a JSON text sent as a form body (a request whose getParams is JSON) is read as JSON
        if (type.startsWith("application/x-www-form-urlencoded") && !text().trim().startsWith("{")) {
            decodeForm(text());
        } else if (type.startsWith("multipart/")) {
            decodeMultipart(type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            JsonElement j = parse(text());
            if (j != null && j.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : j.getAsJsonObject().entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonPrimitive()
                            ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        }
    }

    public String text() {
        return new String(body, StandardCharsets.UTF_8);
    }

    public String param(String name) {
        return param(name, "");
    }

    public String param(String name, String def) {
        String v = params.get(name);
        return v == null ? def : v;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /**
     * The request's JSON: the JSON body, or the JSON of the "data" field that multipart and form
     * requests carry; an empty object when there is none.
     */
    public JsonObject json() {
        JsonElement j = parse(text());
        if (j == null || !j.isJsonObject()) j = parse(param("data"));
        return j != null && j.isJsonObject() ? j.getAsJsonObject() : new JsonObject();
    }

    /** "http://host:port/" as the client reached this server. */
    public String base() {
        String host = header("Host");
        return "http://" + (host == null ? "127.0.0.1:" + exchange.getLocalAddress().getPort() : host) + "/";
    }

    static JsonElement parse(String s) {
        try {
            return s == null || s.trim().isEmpty() ? null : JsonParser.parseString(s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void decodeForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                params.put(k, v);
            }
        }
    }

    private void decodeMultipart(String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!m.find()) continue;
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) files.put(m.group(1), bytes);
            else params.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }
}
