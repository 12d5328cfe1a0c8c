/*
 * Builds cache keys from a fixed prefix, the given key and the app id from AppConfig.
 */
package cn.com.ralrinix.util;

import cn.com.obrafen.util.AppConfig;

/**
 * App id and cache keys for the account requests.
 */
public class ApiUtils {

    public static int getAppId() {
        return AppConfig.getAppId();
    }

    /** The cache key of a customer's card file. */
    public static String getCacheKey(String key) {
        // With app id 5, the key "42" gives "customer_42_5".
        return "customer_" + key + "_" + getAppId();
    }

    /** The cache key of the coin goods list. */
    public static String getGoodsCacheKey() {
        return "goods_list_" + getAppId();
    }
}
