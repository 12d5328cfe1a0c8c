/*
 * Adds listening controls and the shown page's index to the shared article screen. Listening goes
 * through the single ListeningManager, which receives this screen's whole article list before
 * playback starts at the chosen position.
 */
package cn.com.obrafen.views;

import cn.com.obrafen.views.listening.ListeningManager;
import cn.com.drararel.unit.AppUtils;

/**
 * The article screen opened with ArticleArgs (extra "transferarticle"): the articles of a tag or
 * the user's favourites, one page each.
 */
public class ArticleActivity extends ArticlePagesActivity {

    /** The id the user's favourites are kept under: the signed-in user's id, "0" when nobody is signed in. */
    protected static String currentUid(android.content.Context context) {
        return AppUtils.getDeviceIdOrZero(context);
    }

    public int currentIndex() {
        return viewPager.getCurrentItem();
    }

    /** Ends the listening session that is running, with its sleep timer. */
    public void stopListening() {
        ListeningManager.INSTANCE.stopAndReset();
    }

    /** Listens to this screen's articles from the one at pos. */
    public void playArticle(int pos) {
        // The list is loaded first so that pos indexes this screen's articles rather than a list
        // loaded earlier.
        ListeningManager.INSTANCE.loadArticles(articleList);
        ListeningManager.INSTANCE.playArticle(pos);
    }
}
