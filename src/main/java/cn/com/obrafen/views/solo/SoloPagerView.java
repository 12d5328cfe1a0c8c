/*
 * Hosts the category pages in a view pager with an optional separate tab bar above it, and turns
 * tab taps into page changes. It registers itself as the application-wide tab listener, so a tab
 * bar without an index view switches pages here, and page changes update currentPosition.
 * initPager must run before setupTabBar or setIntercept, and setTagInfoList before setupTabBar,
 * because those methods read the fields these set.
 */
package cn.com.obrafen.views.solo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.obrafen.CommonMainActivity;
import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.views.R;
import cn.com.obrafen.views.ViewsApplication;
import cn.com.obrafen.views.index.head.BaseIndexHeadView;
import cn.com.obrafen.widget.AtlasViewPager;

import config.LayoutConfig;

import cn.com.obrafen.widget.PagerSupport.PagerListener;
import listener.TabSelectListener;

public class SoloPagerView implements PagerListener, TabSelectListener, ChildCatCallback {
    private Context context;
    protected CatTabBar tabBar;
    protected AtlasViewPager viewPager;
    protected int offscreenLimit;
    protected FrameLayout frameLayout;
    private View contentView;
    protected BaseIndexHeadView headView;
    private boolean initialized = false;
    protected TagInfoList tagInfoList;
    private int currentPosition;

    public SoloPagerView(Context context) {
        this.context = context;
        ViewsApplication.tabSelectListener = this;
        // Resets the shared selection so the first tap on a new bar is not taken as a repeat.
        CatTabBar.selectedIndex = -1;
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    public View getContentView() {
        // Until initPager has run, callers get an empty placeholder view.
        return contentView == null ? new View(context) : contentView;
    }

    @Override
    public void onTabSelected(int position, TagInfoList.TagInfo tagInfo) {
        // Skips the switch when that page is already shown; false turns off the scroll animation.
        if (viewPager != null && currentPosition != position) {
            viewPager.setCurrentItem(position, false);
        }
    }

    public CatTabBar getTabBar() {
        return tabBar;
    }

    public int getOffscreenLimit() {
        return offscreenLimit;
    }

    public BaseIndexHeadView getHeadView() {
        return headView;
    }

    protected void initPager(int offscreenLimit) {
        contentView = LayoutInflater.from(context).inflate(R.Layout.solo_view, null);
        viewPager = (AtlasViewPager) contentView.findViewById(R.Id.solo_viewpager);
        frameLayout = (FrameLayout) contentView.findViewById(R.Id.child_cat_frame);
        viewPager.setListener(this);
        viewPager.setOffscreenPageLimit(offscreenLimit);
        // When the host is the main activity, both the pager and the tab frame are passed to it.
        if (context instanceof CommonMainActivity) {
            ((CommonMainActivity) context).setScrollView(viewPager);
            ((CommonMainActivity) context).setScrollView(frameLayout);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;

    }

    @Override
    public void setupTabBar(LayoutConfig config, boolean autoHighlight) {
        // Every child page calls this, but only the first call builds the bar and later configs
        // are ignored.
        if (initialized) {
            return;
        }
        initialized = true;
        frameLayout.removeAllViews();
        tabBar = new LinearCatTabBar(context, null, config);
        // Display mode 1 places the bar in the frame above the pager; any other mode hides the
        // frame and leaves the bar unattached.
        boolean isSeperatedTabBar = config.getColor().getDisplayMode() == 1;
        if (!isSeperatedTabBar) {
            frameLayout.setVisibility(View.GONE);
        } else {
            if (!isSeperatedTabBar) {
            } else {
                frameLayout.addView(tabBar.getScrollView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            }
        }
        if (tabBar != null) {
            if (autoHighlight) {
                // An empty tag name highlights the first tab after the base delay.
                tabBar.setTagList(tagInfoList, "");
            } else {
                tabBar.onTagsLoaded(tagInfoList);
            }
        }
    }

    public void setTagInfoList(TagInfoList tagInfoList) {
        this.tagInfoList = tagInfoList;
    }

    public void setIntercept(boolean b) {
        viewPager.setIntercept(b);
    }
}
