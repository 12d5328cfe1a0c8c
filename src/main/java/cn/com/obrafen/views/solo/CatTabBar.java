/*
 * Base horizontal category tab bar: subclasses fill the container and scroll view with tab views,
 * and this class handles selection, delayed highlighting and restoring the scroll position. A tap
 * goes through postSelect, which runs selectTag after 250 ms. selectTag forwards the choice to the
 * index view callback or, failing that, to the application-wide tab listener, then highlights the
 * tab. Selection lives in the static selectedIndex, which every bar shares, so a repeat tap on the
 * current position is ignored until something resets it to -1.
 */
package cn.com.obrafen.views.solo;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.views.ViewsApplication;
import cn.com.obrafen.views.ViewsMainActivity;
import cn.com.obrafen.views.index.IndexViewCallback;
import cn.com.obrafen.views.util.ViewUtils;
import cn.com.drararel.unit.ValueParser;

import config.LayoutConfig;

import java.util.List;

public class CatTabBar {

    protected Context context;
    protected IndexViewCallback indexView;
    protected LayoutConfig config = new LayoutConfig();
    protected ViewGroup container;
    protected HorizontalScrollView scrollView;
    /**
     * Static, so it is shared by all bars. The value -1 means nothing is selected, which lets a
     * first tap at position 0 through.
     */
    public static int selectedIndex = -1;
    public static final int DEFAULT_DELAY = 250;

    public CatTabBar(Context context, IndexViewCallback indexView, LayoutConfig config) {
        this.context = context;
        this.indexView = indexView;
        this.config = config;
    }

    /**
     * Does nothing unless the host is a ViewsMainActivity. The snap comes before the duplicate
     * check, so tapping the already selected tab still recentres the page. The index view gets the
     * current horizontal scroll offset, which setTags later hands back to scrollTo.
     */
    private void selectTag(final TagInfoList.TagInfo tagInfo, final int position) {
        if (context instanceof ViewsMainActivity) {
            ((ViewsMainActivity) context).getScrollView().snapToMiddle();
            // 已选中时不处理
            if (selectedIndex == position) {
                return;
            }
            selectedIndex = position;
            ViewUtils.handleTagClick(context, tagInfo);
            if (indexView != null) {
                int x = 0;
                if (scrollView != null) {
                    x = scrollView.getScrollX();
                }
                indexView.selectTab(position, x);
            } else if (ViewsApplication.tabSelectListener != null) {
                // Used only when no index view was given; the listener is whatever was last
                // registered on ViewsApplication.
                ViewsApplication.tabSelectListener.onTabSelected(position, tagInfo);
            }
            // 高亮栏目导航
            highlightTag(tagInfo.getTagName());
        }
    }

    protected void postSelect(final TagInfoList.TagInfo tagInfo, final int position) {
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                selectTag(tagInfo, position);
            }
        }, DEFAULT_DELAY);
    }

    public View getScrollView() {
        return scrollView;
    }

    protected void setTags(final List<TagInfoList.TagInfo> list, final String defaultTagName) {
        if (!ValueParser.hasItems(list)) {
            return;
        }
        // The highlight is delayed so that tab views a subclass has just added are in the
        // container; an empty name highlights the first tab.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                highlightTag(defaultTagName);
            }
        }, DEFAULT_DELAY);
        if (indexView != null && scrollView != null) {
            // post defers the scroll until after layout, when the bar has content width to scroll
            // over.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(indexView.getTabScrollX(), 0);
                }
            });
        }
    }

    protected void onTagAdded(TagInfoList.TagInfo tagInfo) {
    }


    public void setTagList(TagInfoList tagInfoList, String defaultTag) {
        List<TagInfoList.TagInfo> list = tagInfoList.getList();
        setTags(list, defaultTag);
    }

    /**
     * A child counts only if its tag is a TagInfo. For a non-empty name, the first matching child
     * is highlighted and the walk stops; no match highlights nothing. For an empty or null name
     * only child 0 is highlighted, so three tabs and "" give onTagHighlight(child0, true, 0).
     */
    protected void highlightTag(String tagName) {
        if (container == null || container.getChildCount() == 0) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            if (!TextUtils.isEmpty(tagName)) {
                if (view.getTag() instanceof TagInfoList.TagInfo) {
                    TagInfoList.TagInfo tag = (TagInfoList.TagInfo) view.getTag();
                    if (tag.getTagName().equals(tagName)) {
                        onTagHighlight(view, true, i);
                        return;
                    }
                }
            } else {
                if (i == 0) {
                    onTagHighlight(view, true, 0);
                }
            }
        }
    }

    public void onTagsLoaded(TagInfoList list) {

    }

    /**
     * Hook for subclasses; index is the child's position in the container, not in the tag list.
     */
    public void onTagHighlight(View view, boolean b, int index) {

    }

    public void setScrollView(HorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }
}
