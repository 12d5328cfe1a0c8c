package cn.com.obrafen.util;

import android.text.TextUtils;

import cn.com.obrafen.model.AdvList;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reports advert impressions and clicks to the tracker addresses the advert list gives.
 */
public class AdvUtils2 {

    public static void reportAdvImpression(AdvList.AdvItem item) {
        if (item != null) {
            reportView(item.getTracker().getImpressionUrl(), null);
        }
    }

    public static void reportAdvClick(AdvList.AdvItem item) {
        if (item != null) {
            reportView(item.getTracker().getClickUrl(), null);
        }
    }

    /** Requests the tracker address off the main thread, with the given user agent if any. */
    public static void reportView(final String url, final String userAgent) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    if (userAgent != null) {
                        conn.setRequestProperty("User-Agent", userAgent);
                    }
                    conn.getResponseCode();
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
