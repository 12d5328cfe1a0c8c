/*
 * Turns link strings into started activities. route hands an article link's id to openArticle and
 * sends every other link to openWeb. openWeb removes the web prefix and accepts only http or https
 * addresses. Both paths end in start, which returns false instead of throwing when no activity can
 * handle the intent. Every overload ends up in route or openWeb.
 */
package cn.com.obrafen.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.com.obrafen.CommonApplication;
import cn.com.obrafen.model.ArticleItem;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

/**
 * Opens the app's links: slate://article/ID opens the article screen, slate://web/URL and plain
 * http(s) addresses open the page. The several names callers use for the same step all end in
 * route (a link) or openWeb (a page).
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
        if (link.startsWith(ARTICLE)) {
            return openArticle(context, link.substring(ARTICLE.length()), false, "", "", null);
        }
        return openWeb(context, link);
    }

    public static boolean openLink(Context context, String link, Entry[] entries, Object extra) {
        return route(context, link, entries, extra);
    }

    public static boolean handleLink(Context context, String link, Entry[] entries, Object extra) {
        return route(context, link, entries, extra);
    }

    public static boolean openUrl(Context context, String link, Entry[] entries, Object extra) {
        return route(context, link, entries, extra);
    }

    /** Opens a web page (slate://web/URL or URL); the flag and title are the page's bar settings. */
    public static boolean openWebLink(Context context, String url, boolean showBar, String title) {
        return openWeb(context, url);
    }

    public static boolean openWebLink(Context context, String url, boolean showBar, String title, boolean share) {
        return openWeb(context, url);
    }

    public static boolean openLink(Context context, String url, boolean showBar, String title, boolean share) {
        return openWeb(context, url);
    }

    public static boolean openLinkEx(Context context, String url, boolean showBar, String title, boolean share,
                                     boolean close) {
        return openWeb(context, url);
    }

    public static boolean openSlateLink(Context context, String url, boolean showBar, String title, boolean share) {
        return openWeb(context, url);
    }

    /** Opens the article screen on the article with this id. */
    public static boolean openArticle(Context context, String articleId, boolean push, String tagName,
                                      String source, Object extra) {
        // The target screen class is read from CommonApplication at call time; while it is null,
        // nothing opens and the result is false.
        if (CommonApplication.articleActivityClass == null) {
            return false;
        }
        Intent intent = new Intent(context, CommonApplication.articleActivityClass);
        // The id travels as a String under the key that PushArticleActivity reads.
        intent.putExtra("key_push_article_id", articleId);
        return start(context, intent);
    }

    public static boolean openArticles(Context context, ArticleItem[] items) {
        // Only the first item is read, so the array must hold at least one. Its slate link takes
        // priority; without one, the numeric article id is opened.
        String link = items[0].getSlateLink();
        return !TextUtils.isEmpty(link) ? route(context, link, items, null)
                : openArticle(context, String.valueOf(items[0].getArticleId()), false, "", "", null);
    }

    /** Whether the user's levels cover the article's level (full audio, full text). */
    public static boolean isVip(Context context, ArticleItem item) {
        // The item and its property must not be null; the level check itself is done by
        // UserUtils.hasLevel.
        return UserUtils.hasLevel(context, item.getProperty().getLevel());
    }

    /** Whether a paid article gives free pages to read (a trial) without the permission. */
    public static boolean isFreeToRead(ArticleItem item) {
        // A free page count of zero or less means no trial.
        return item.getFreePage() > 0;
    }

    /** Shares the article's title and web address through the system share sheet. */
    public static void share(Context context, ArticleItem item) {
        if (item == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, item.getTitle());
        // The message body is the title and the web address joined by one space, and the chooser
        // uses the title as its heading.
        intent.putExtra(Intent.EXTRA_TEXT, item.getTitle() + " " + item.getWeburl());
        context.startActivity(Intent.createChooser(intent, item.getTitle()));
    }

    /** Plays the video full screen. */
    public static void openVideo(Context context, int articleId, String title, String videoUrl, String catName) {
        JZVideoPlayer.startFullscreen(context, JZVideoPlayerStandard.class, videoUrl, title);
    }

    private static boolean openWeb(Context context, String link) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        // A slate web link loses its prefix, and a plain address passes through unchanged.
        String url = link.startsWith(WEB) ? link.substring(WEB.length()) : link;
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            return false;
        }
        return start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static boolean start(Context context, Intent intent) {
        try {
            // Only ActivityNotFoundException is turned into false; any other exception from
            // startActivity still propagates.
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Opens a page link (the flag and title are the page screen's options). */
    public static boolean open(Context context, String link, boolean flag, String title) {
        // The four-argument overloads all go through openWebLink to openWeb, so an article link
        // passed to them is neither http nor a web link and returns false.
        return openWebLink(context, link, flag, title);
    }

    public static boolean openLink(Context context, String link, boolean flag, String title) {
        return openWebLink(context, link, flag, title);
    }

    public static boolean openWebPage(Context context, String link, boolean flag, String title) {
        return openWebLink(context, link, flag, title);
    }

    public static boolean openLink(Context context, String link) {
        // The two-argument form resolves to openUrl(Context, String), which also reaches openWeb,
        // so article links return false here too.
        return openUrl(context, link);
    }

    public static boolean openUrl(Context context, String link, boolean flag, String title) {
        return openWebLink(context, link, flag, title);
    }

    public static boolean openUrl(Context context, String link) {
        return openWebLink(context, link, false, "");
    }
}
