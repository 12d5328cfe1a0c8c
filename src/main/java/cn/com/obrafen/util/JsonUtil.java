/*
 * Thin Gson wrappers that turn a JSON object string into a String-to-Object map wrapped in
 * RequestParams, turn RequestParams back into JSON, and parse any string into a given class; each
 * call builds a fresh Gson.
 */
package cn.com.obrafen.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * JSON工具类
 *
 */
public final class JsonUtil {

    private JsonUtil() {
        // avoid instantiate
    }

    public static RequestParams fromJsonToMap(String json) {
        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();
        Map<String, Object> myMap = new Gson().fromJson(json, type);
        return new RequestParams(myMap);
    }


    /**
     * params を json へ変換.
     *
     * @param params params
     * @return json
     */
    public static String toJson3(RequestParams params) {
        return new Gson().toJson(params);
    }

    public static <T> T fromJson2(String json, Class<T> classOfT) {
        return new Gson().fromJson(json, classOfT);
    }

}
