/*
 * Fills the index from the booked columns (menuColumns) when there are any, or else from the
 * top-level columns of AppValue.ensubscriptColumnList, which it fetches when that list is empty.
 * setColumns puts a featured page first when the host is a CommonMainActivity, hands the list to
 * the top menu and resets the pager adapter so that every page is built again. Top-menu taps and
 * outside calls go through selectTag, which finds a column's own page, or the page of its parent,
 * and passes the child's index on to that page. Swiping between pages updates the top menu and
 * ViewsApplication.tabSelectListener, and the static fields let other classes read the bar heights
 * and the current page.
 */
package cn.com.obrafen.views.index;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.obrafen.CommonMainActivity;
import cn.com.obrafen.adapter.BasePagerAdapter;
import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.model.AppValue;
import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.views.R;
import cn.com.obrafen.views.ViewsApplication;
import cn.com.obrafen.views.column.book.TopMenuHorizontalScrollView;
import cn.com.obrafen.views.solo.ChildCatItem;
import cn.com.obrafen.views.solo.SoloPagerView;
import cn.com.obrafen.views.xmlparse.ColumnTags;
import cn.com.obrafen.views.xmlparse.NavBarController;
import cn.com.obrafen.widget.BaseView;
import cn.com.obrafen.widget.MainHorizontalScrollView;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.ValueParser;

import callback.DataCallback;
import listener.TabSelectListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The News tab: the nav bar with the column and user buttons, the top menu of booked columns and
 * the index pager with one category pager (solo) per column; each of its pages is a column's
 * article list with the header carousel (ChildCatItem).
 */
public class IndexView extends BaseView implements IndexViewCallback {
    /** The nav bar's full height, and its height while a list scroll pushes it up. */
    public static int barHeight;
    public static int currentBarHeight;
    /** The index pager's page, and the page that counts as the start (pull-to-refresh there only). */
    public static int currentIndex;
    /**
     * handleBack returns the pager to this page.
     */
    public static int defaultIndex = 0;

    private NavBarController navBar;
    private TopMenuHorizontalScrollView topMenu;
    private ViewPager indexPager;
    private View cover;
    /**
     * Its pages are built from columns, so it is cleared and notified each time columns is
     * replaced.
     */
    private IndexPagerAdapter pagerAdapter = new IndexPagerAdapter();
    /**
     * What is shown: index i is both pager page i and top-menu tab i, with the featured column
     * first when there is one.
     */
    private List<TagInfoList.TagInfo> columns = new ArrayList<>();
    /**
     * The last booked list given; when it is not empty it wins over the column tree.
     */
    private List<TagInfoList.TagInfo> menuColumns = new ArrayList<>();
    /**
     * A tag name asked for before any page had it; setColumns tries it again and selectTag clears
     * it once it is found.
     */
    private String pendingTag = "";
    private int tabScrollX;
    private boolean indexSelected = true;
    private IssueListController issueList;
    /**
     * Marks the made-up featured column, which gets a host-filled slot as its page instead of a
     * CategoryPager.
     */
    private static final String FEATURED_TAG = "featured";
    private View issueContainer;

    public IndexView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View content = LayoutInflater.from(context).inflate(R.Layout.index_view, null);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        HashMap<String, View> navViews = new HashMap<>();
        // The title bar is registered under both the bar key and the background key, so the
        // controller treats it as both.
        navViews.put(ColumnTags.NAV_BAR, findViewById(R.Id.index_titleBar));
        navViews.put(ColumnTags.NAV_BG, findViewById(R.Id.index_titleBar));
        navViews.put(ColumnTags.COLUMN, findViewById(R.Id.column_menu));
        navViews.put(ColumnTags.FAV_OR_USER, findViewById(R.Id.indexview_search));
        navViews.put("title", findViewById(R.Id.text));
        navViews.put(ColumnTags.DIVIDER, findViewById(R.Id.title_line));
        navViews.put(ColumnTags.TOP_MENU, findViewById(R.Id.column_contain));
        navBar = new NavBarController(context, navViews, new ArrayList<View>(), new ArrayList<View>());
        // Taken from the declared layout height rather than a measured one, and both heights start
        // equal.
        barHeight = currentBarHeight = findViewById(R.Id.index_titleBar).getLayoutParams().height;
        topMenu = new TopMenuHorizontalScrollView(context);
        topMenu.setListener(new TabSelectListener() {
            @Override
            public void onTabSelected(int position, TagInfoList.TagInfo tagInfo) {
                selectTag(tagInfo.getTagName(), true);
            }
        });
        navBar.setTopMenu(topMenu);
        cover = findViewById(R.Id.index_cover);
        issueContainer = findViewById(R.Id.index_issuelist);
        indexPager = (ViewPager) findViewById(R.Id.index_pager);
        // Keeps one page on each side alive; pages further away are destroyed and later rebuilt
        // through instantiateItem.
        indexPager.setOffscreenPageLimit(1);
        indexPager.setAdapter(pagerAdapter);
        indexPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                // The page position indexes columns directly, because columns and the pager share
                // the same order.
                topMenu.setSelected(columns.get(position).getTagName());
                CategoryPager page = pagerAdapter.getPage(position);
                // The featured slot has no CategoryPager, so while it is shown the previous
                // listener stays in place.
                if (page != null) {
                    ViewsApplication.tabSelectListener = page;
                }
            }
        });
        // The column and user buttons open the side views of a sideways main screen; without one
        // the column button opens the column menu and there is no user side. The add button opens
        // the column booking screen.
        getColumn().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getMainScroller() != null) {
                    getMainScroller().toggleStop(true);
                } else if (context instanceof CommonMainActivity) {
                    ((CommonMainActivity) context).showEmptyView();
                }
            }
        });
        // The user button is only shown when there is a main scroller for it to slide.
        getFav().setVisibility(getMainScroller() != null ? VISIBLE : GONE);
        getFav().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getMainScroller() != null) {
                    getMainScroller().toggleStop(false);
                }
            }
        });
        findViewById(R.Id.subscribe_add).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof CommonMainActivity) {
                    ((CommonMainActivity) context).refreshTabs();
                }
            }
        });
        initBaseViews();
    }

    private MainHorizontalScrollView getMainScroller() {
        return context instanceof CommonMainActivity ? ((CommonMainActivity) context).getScrollView() : null;
    }

    public View getColumn() {
        return navBar.getColumnView();
    }

    public View getFav() {
        return navBar.getFavOrUserView();
    }

    public View getNav() {
        return navBar.getNavBar();
    }

    public void setTitle(String title) {
        navBar.setTitle(title);
    }

    /** The booked columns: the top menu and the index pager show them, in their order. */
    public void setTopMenuData(TagInfoList list) {
        // A copy, so later changes to the caller's list do not change the pages.
        menuColumns = list == null ? new ArrayList<TagInfoList.TagInfo>()
                : new ArrayList<>(list.getList());
        // An empty list leaves the columns already shown in place.
        if (ValueParser.hasItems(menuColumns)) {
            setColumns(menuColumns);
        }
    }

    public void setTopMenuSelect(String tagName) {
        topMenu.setSelected(tagName);
    }

    /**
     * The index data is ready: shows the booked columns, or the top-level columns of the app's
     * column tree (fetched when AppValue has none yet).
     */
    public void setDataForIndexPager() {
        if (ValueParser.hasItems(menuColumns)) {
            setColumns(menuColumns);
            return;
        }
        if (ValueParser.hasItems(AppValue.ensubscriptColumnList.getList())) {
            setColumns(topColumns(AppValue.ensubscriptColumnList));
            return;
        }
        showLoading();
        ApiManager.getInstance(context).fetchTagTree("", new DataCallback() {
            @Override
            public void setData(Entry entry) {
                // Only a non-empty TagInfoList is accepted; anything else shows the error view,
                // and its reload calls setDataForIndexPager again.
                if (entry instanceof TagInfoList && ValueParser.hasItems(((TagInfoList) entry).getList())) {
                    AppValue.ensubscriptColumnList = (TagInfoList) entry;
                    if (!ValueParser.hasItems(AppValue.bookColumnList.getList())) {
                        // Nothing booked yet: the booked list starts as the columns shown, the
                        // fixed ones (which the column grid keeps in front) first.
                        List<TagInfoList.TagInfo> booked = new ArrayList<>(topColumns(AppValue.ensubscriptColumnList));
                        // Sorts by isFix from high to low, so a column with isFix 1 comes before
                        // one with 0; the sort is stable, so ties keep the tree's order.
                        Collections.sort(booked, (a, b) -> b.getIsFix() - a.getIsFix());
                        AppValue.bookColumnList.setList(booked);
                    }
                    ((CommonMainActivity) context).onStateChanged();
                    hideLoading();
                } else {
                    showError(true);
                }
            }
        });
    }

    @Override
    protected void reload() {
        setDataForIndexPager();
    }

    /** The columns without a parent, in the list's order. */
    private List<TagInfoList.TagInfo> topColumns(TagInfoList list) {
        List<TagInfoList.TagInfo> tops = new ArrayList<>();
        for (TagInfoList.TagInfo info : list.getList()) {
            if (TextUtils.isEmpty(info.getParent())) {
                tops.add(info);
            }
        }
        // When every column has a parent, the whole list is used rather than showing nothing.
        return tops.isEmpty() ? list.getList() : tops;
    }

    private void setColumns(List<TagInfoList.TagInfo> list) {
        // A new list rather than clear(), because the top menu keeps the old one and must not see
        // it change.
        columns = new ArrayList<>();
        // The main screen's featured sections lead the columns, in a page of their own.
        if (context instanceof CommonMainActivity) {
            TagInfoList.TagInfo featured = new TagInfoList.TagInfo();
            featured.setTagName(FEATURED_TAG);
            featured.getColumnProperty().setName(context.getString(cn.com.obrafen.R.string.index_featured));
            columns.add(featured);
        }
        columns.addAll(list);
        topMenu.setData(columns);
        // Clearing the map makes getItemPosition return POSITION_NONE for every old view, so
        // notifying makes the pager destroy and rebuild all of its pages.
        pagerAdapter.clear();
        pagerAdapter.notifyDataSetChanged();
        // A tag asked for earlier is tried before anything else; otherwise the tab of the current
        // page is highlighted.
        if (!TextUtils.isEmpty(pendingTag)) {
            selectTag(pendingTag, false);
        } else if (!columns.isEmpty()) {
            topMenu.setSelected(columns.get(indexPager.getCurrentItem()).getTagName());
        }
    }

    /** The column's child columns from the column tree, or the column alone. */
    private List<TagInfoList.TagInfo> childTags(TagInfoList.TagInfo column) {
        // The column tree's child map is keyed by the parent's tag name.
        List<TagInfoList.TagInfo> children = AppValue.ensubscriptColumnList.getChildMap()
                .get(column.getTagName());
        List<TagInfoList.TagInfo> tags = new ArrayList<>();
        if (ValueParser.hasItems(children)) {
            tags.addAll(children);
        } else {
            tags.add(column);
        }
        return tags;
    }

    /**
     * Shows the column of that name: a booked column's page, or, when no page is that column, the
     * page of the column holding it as a child. A name not shown yet is kept and selected once the
     * columns arrive.
     */
    public void selectTag(String tagName, boolean isClick) {
        // Stored first, so a name that matches no page stays pending for the next setColumns.
        pendingTag = tagName;
        boolean ownPage = false;
        // True when some column has this name itself; in that case matches among other columns'
        // children are ignored. With columns [featured, news, sport] and news holding a child
        // sport, selecting "sport" opens the sport page and not news.
        for (TagInfoList.TagInfo column : columns) {
            ownPage |= TextUtils.equals(column.getTagName(), tagName);
        }
        for (int i = 0; i < columns.size(); i++) {
            TagInfoList.TagInfo column = columns.get(i);
            List<TagInfoList.TagInfo> tags = childTags(column);
            int child = -1;
            // A column with no children has just itself as its only tag, so selecting it by name
            // gives child 0.
            for (int j = 0; j < tags.size(); j++) {
                if (TextUtils.equals(tags.get(j).getTagName(), tagName)) {
                    child = j;
                }
            }
            // && binds tighter than ||: a page matches by its own name, or, only when no page has
            // that name, because one of its children does.
            if (TextUtils.equals(column.getTagName(), tagName) || !ownPage && child >= 0) {
                pendingTag = "";
                indexPager.setCurrentItem(i, isClick);
                topMenu.setSelected(column.getTagName());
                CategoryPager page = pagerAdapter.getPage(i);
                // A page that has not been built yet, outside the offscreen limit, only switches
                // the pager; the child tab is not passed on.
                if (page != null && child >= 0) {
                    page.onTabSelected(child, tags.get(child));
                }
                return;
            }
        }
    }

    public void switchToTag(String tagName, boolean needAnim) {
        selectTag(tagName, needAnim);
    }

    /** Loads the shown column page again. */
    public void refreshCurrent() {
        // Guards against an empty column list, where there is no page to reload.
        if (indexPager.getCurrentItem() < columns.size()) {
            pagerAdapter.reload(indexPager.getCurrentItem());
        }
    }

    public void setSelection(int position) {
        if (position >= 0 && position < pagerAdapter.getCount()) {
            indexPager.setCurrentItem(position, false);
        }
    }

    /** The main screen shows (true) or leaves (false) the index: header carousels run only while shown. */
    public void setIndexSelected(boolean selected) {
        indexSelected = selected;
        if (!selected) {
            pause();
        }
    }

    public void refreshState() {
        navBar.refreshNav();
    }

    public boolean isShowingIndex() {
        // While the issue list is shown it covers the columns, so the index does not count as
        // shown.
        return indexSelected && issueContainer.getVisibility() != VISIBLE;
    }

    public boolean isIndexVisible() {
        return isShowingIndex() && isShown();
    }

    /** Shows the magazine issues over the column pages (the nav bar's issue button). */
    public void setDataForIssueList() {
        if (issueList == null) {
            // Made once on first use and reused; every later call only reloads its data.
            issueList = new IssueListController(context);
            ((ViewGroup) issueContainer).addView(issueList.getView(), new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        issueContainer.setVisibility(VISIBLE);
        issueList.loadData(false, "0");
    }

    public void pause() {
        ViewsApplication.autoScrollManager.stopAll();
    }

    /** Keys the index consumes before the main screen: none, it has no key handling of its own. */
    public boolean interceptKeyDown() {
        return false;
    }

    /**
     * Back closes the issue list, or steps from a later column page to the first one, before the
     * screen handles it.
     */
    public boolean handleBack() {
        if (issueContainer.getVisibility() == VISIBLE) {
            issueContainer.setVisibility(GONE);
            return true;
        }
        // Also needs that page to exist, so back is not consumed when the pager is empty or
        // shorter.
        if (indexPager.getCurrentItem() != defaultIndex && pagerAdapter.getCount() > defaultIndex) {
            indexPager.setCurrentItem(defaultIndex, false);
            return true;
        }
        return false;
    }

    public void setShadowAlpha(int alpha) {
        // Maps 0–255 onto the cover's 0–1 alpha: 128 gives about 0.5.
        cover.setAlpha(alpha / 255f);
        navBar.setDividerAlpha(alpha);
    }

    @Override
    public void selectTab(int position, int scrollX) {
        // Stored even when no page is found, so getTabScrollX still returns the bar's latest
        // offset.
        tabScrollX = scrollX;
        CategoryPager page = pagerAdapter.getPage(indexPager.getCurrentItem());
        // The position must fall within the shown page's own tabs; other positions are ignored.
        if (page != null && position < page.getTags().size()) {
            page.onTabSelected(position, page.getTags().get(position));
        }
    }

    @Override
    public int getTabScrollX() {
        return tabScrollX;
    }

    /** One column's pager: a ChildCatItem page per child column, under the shared tab bar. */
    private class CategoryPager extends SoloPagerView {
        /**
         * The column's child columns, or the column alone, fixed when the page is built.
         */
        private final List<TagInfoList.TagInfo> tags;

        CategoryPager(TagInfoList.TagInfo column) {
            super(context);
            tags = childTags(column);
            TagInfoList list = new TagInfoList();
            list.setList(tags);
            setTagInfoList(list);
            initPager(1);
            viewPager.setAdapter(new BasePagerAdapter<TagInfoList.TagInfo>(context, tags) {
                @Override
                public View createView(TagInfoList.TagInfo tag) {
                    return new ChildCatItem(context, null, tag, tagInfoList, CategoryPager.this);
                }
            });
        }

        List<TagInfoList.TagInfo> getTags() {
            return tags;
        }
    }

    /** The index pager's pages, one CategoryPager per column, kept while they are attached. */
    private class IndexPagerAdapter extends PagerAdapter {
        /**
         * Keyed by pager position, so after the columns are replaced the entries are stale;
         * setColumns clears the map for that reason.
         */
        private final HashMap<Integer, CategoryPager> pages = new HashMap<>();
        private View featuredPage;

        CategoryPager getPage(int position) {
            return pages.get(position);
        }

        void clear() {
            pages.clear();
            featuredPage = null;
        }

        void reload(int position) {
            if (FEATURED_TAG.equals(columns.get(position).getTagName())) {
                featuredPage = null;
            } else {
                // Dropping the entry makes getItemPosition report this view as gone, so notifying
                // builds a new page in its place.
                pages.remove(position);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return columns.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // A view stays when it is the featured slot or its CategoryPager, stored as the view's
            // tag, is still in the map; anything cleared or reloaded is rebuilt.
            return object == featuredPage || pages.containsValue(((View) object).getTag())
                    ? POSITION_UNCHANGED : POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (FEATURED_TAG.equals(columns.get(position).getTagName())) {
                // The host fills the slot with its featured sections and shows it.
                LinearLayout slot = new LinearLayout(context);
                slot.setOrientation(LinearLayout.VERTICAL);
                slot.setVisibility(GONE);
                container.addView(slot, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                ((CommonMainActivity) context).addHeaderView(slot);
                featuredPage = slot;
                return slot;
            }
            CategoryPager page = new CategoryPager(columns.get(position));
            pages.put(position, page);
            View view = page.getContentView();
            // Links the view back to its page; getItemPosition and destroyItem rely on this tag.
            view.setTag(page);
            container.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            // A page rebuilt at the current position gets no onPageSelected, so it is made the tab
            // listener here.
            if (position == indexPager.getCurrentItem()) {
                ViewsApplication.tabSelectListener = page;
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            if (object == featuredPage) {
                featuredPage = null;
            } else if (pages.get(position) == ((View) object).getTag()) {
                pages.remove(position);
            }
        }
    }
}
