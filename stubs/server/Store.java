/*
 * Stand-in server (see StandInServer): the data files beside it (stubs/server/NAME.json, or the
 * directory -Dstandin.dir names), read once and then kept in memory together with what clients
 * send. Callers lock the returned object while they change it.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private static final Map<String, JsonObject> files = new HashMap<>();

    /** The data file NAME.json as a mutable tree (an empty object when the file is absent). */
    public static synchronized JsonObject data(String name) {
        JsonObject o = files.get(name);
        if (o == null) {
            File f = new File(System.getProperty("standin.dir", "stubs/server"), name + ".json");
            try {
                JsonElement j = Call.parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                o = j != null && j.isJsonObject() ? j.getAsJsonObject() : new JsonObject();
            } catch (Exception e) {
                o = new JsonObject();
            }
            files.put(name, o);
        }
        return o;
    }

    /** The array under key, created when absent. */
    public static JsonArray array(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    /** The object under key, created when absent. */
    public static JsonObject object(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonObject()) o.add(key, new JsonObject());
        return o.getAsJsonObject(key);
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The elements from offset, at most count of them (count <= 0: all). */
    public static JsonArray page(List<JsonElement> all, int offset, int count) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, offset); i < all.size() && (count <= 0 || out.size() < count); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    public static List<JsonElement> list(JsonArray a) {
        List<JsonElement> l = new ArrayList<>();
        a.forEach(l::add);
        return l;
    }

    /** {"error":{"code":code,"msg":msg}}, the shape of a refused or failed request. */
    public static JsonObject error(int code, String msg) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("msg", msg);
        JsonObject o = new JsonObject();
        o.add("error", e);
        return o;
    }
}
