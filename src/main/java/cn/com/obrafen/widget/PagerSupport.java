/*
 * Declares the callback pair through which CircularViewPager forwards page selection and
 * scroll-state changes.
 */
package cn.com.obrafen.widget;

/** What the app's pagers tell the page that holds them. */
public class PagerSupport {
    public interface PagerListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
