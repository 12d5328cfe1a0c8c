package cn.com.obrafen.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.com.obrafen.CommonApplication;
import cn.com.drararel.model.Entry;

/**
 * Opens the app's links: slate://article/ID opens the article screen, slate://web/URL and plain
 * http(s) addresses open the page.
 */
public class LinkRouter {

    private static final String ARTICLE = "slate://article/";
    private static final String WEB = "slate://web/";

    /**
     * Opens the link; returns whether a screen was started for it. The entries and the last
     * argument give the item the link came from.
     */
    public static boolean route(Context context, String link, Entry[] entries, Object extra) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        Intent intent;
        if (link.startsWith(ARTICLE)) {
            if (CommonApplication.articleActivityClass == null) {
                return false;
            }
            intent = new Intent(context, CommonApplication.articleActivityClass);
            intent.putExtra("key_push_article_id", link.substring(ARTICLE.length()));
        } else {
            String url = link.startsWith(WEB) ? link.substring(WEB.length()) : link;
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                return false;
            }
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
