/*
 * Groups three callback interfaces of the article screen. They hold no code, and each implementer
 * decides what the calls do.
 */
package cn.com.obrafen;

/**
 * Callbacks of the article screen (CommonArticleActivity) and its pages.
 */
public class ArticleCallbacks {

    /** A page that follows the activity's lifecycle (pages are kept by position). */
    public interface LifecyclePage {
        void onStart();

        void onStop();

        void onResume();
    }

    /** Told when a page switches full screen on or off. */
    public interface FullscreenListener {
        /**
         * Takes no argument, so a listener that needs the new full-screen state must read it
         * itself.
         */
        void onToggle();
    }

    /** Page changes of the article pager (CommonViewPager.setListener). */
    public interface PageChangeListener {
        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }
}
