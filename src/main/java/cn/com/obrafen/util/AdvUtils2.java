package cn.com.obrafen.util;

import android.text.TextUtils;

import cn.com.drararel.unit.ValueParser;
import cn.com.obrafen.model.AdvList;
import cn.com.obrafen.model.ArticleItem;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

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

    /** Reports an advert article's impression to each of its monitoring platforms. */
    public static void reportArticleImpression(ArticleItem item) {
        if (item != null && item.getPlatformMonitoring() != null) {
            for (AdvList.PlatformItem platform : item.getPlatformMonitoring()) {
                reportView(platform.getImpressionUrl(), null);
            }
        }
    }

    /** Requests the click trackers of an advert article's monitoring platforms. */
    public static void reportArticleClick(ArticleItem item) {
        if (item != null && item.getPlatformMonitoring() != null) {
            for (AdvList.PlatformItem platform : item.getPlatformMonitoring()) {
                reportView(platform.getClickUrl(), null);
            }
        }
    }

    /** Whether today lies between the advert's start and end dates (yyyy-MM-dd; empty = open). */
    public static boolean isCurrent(AdvList.AdvItem item) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        String start = item.getStartTime();
        String end = item.getEndTime();
        return (TextUtils.isEmpty(start) || start.substring(0, Math.min(10, start.length())).compareTo(today) <= 0)
                && (TextUtils.isEmpty(end) || end.substring(0, Math.min(10, end.length())).compareTo(today) >= 0);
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

    /**
     * A page rule with "*": "*" is every page, "N*" every page from N on.
     */
    public static boolean matchesPageRule(String rule, int page) {
        String from = rule.replace("*", "").trim();
        return from.isEmpty() || page >= ValueParser.parseIntOrDefault(from, Integer.MAX_VALUE);
    }

    /**
     * Whether the advert shows on page pageIndex of column columnId: its page (if it names one)
     * and its tag (if not empty or "all") must match.
     */
    public static boolean isAdvVisible(int pageIndex, AdvList.AdvItem item, String columnId) {
        String page = item.getPage();
        String tag = item.getTagname();
        return (TextUtils.isEmpty(page) || page.equals(String.valueOf(pageIndex)))
                && (TextUtils.isEmpty(tag) || tag.equals("all") || tag.equals(columnId));
    }
}
