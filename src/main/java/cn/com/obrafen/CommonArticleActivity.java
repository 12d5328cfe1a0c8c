/*
 * Shows a swipeable pager of articles and leaves the page view, the atlas pager, the bar
 * visibility and the favorite icon to subclasses. onCreate reads the ArticleArgs from the intent
 * extra "transferarticle". setContentView then binds the pager, installs the page-selection
 * listener and calls loadByMode, which fills articleList from the favorites table, from a
 * single-article fetch, or from a tag's article list (cached or network). loadArticles drops
 * scroll-hidden items other than the requested one, splits multi-page articles, finds the start
 * page and builds a fragment adapter over the shared articleList. Each fragment, once shown, posts
 * message 110 to detailHandler, which inflates the subclass's article view into it and registers
 * it in fragmentHandlers so resume, start and stop reach the live pages.
 */
package cn.com.obrafen;

import callback.DataCallback;
import callback.FavOperations;
import callback.ResultCallback;
import app.model.UserInfo;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import cn.com.obrafen.adapter.BasePagerAdapter;
import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.model.AddPointOutEntry;
import cn.com.obrafen.model.ArticleItem;
import cn.com.ralrinix.model.PointListOutEntry;
import cn.com.obrafen.model.TagArticleList;
import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.newtag.db.TagDatabase;
import cn.com.obrafen.pay.newlogic.PayLogic;
import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.obrafen.util.ArticleArgsHolder;
import cn.com.obrafen.util.ColorConfig;
import cn.com.obrafen.util.ShareHelper;
import cn.com.obrafen.widget.ArticleDetailItem;
import cn.com.obrafen.widget.AtlasViewPager;
import cn.com.obrafen.widget.BaseArticleFragment;
import cn.com.obrafen.widget.CommonAtlasView;
import cn.com.obrafen.widget.CommonViewPager;
import cn.com.drararel.AppResources;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.api.ApiConstants;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.ValueParser;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base activity that owns the shared article list, the pager and the per-position page map.
 * Subclasses implement the four abstract hooks and may override onArticleSelected, onPageChanged,
 * onArticleListChanged and onTagArticleLoaded.
 */
public abstract class CommonArticleActivity extends BaseActivity {

    /**
     * Set to the activity itself in onCreate and used as the Context for caches, analytics, toasts
     * and the pay check.
     */
    private Context appContext;
    /**
     * Created in initViewPager and used for favorite queries, so it stays null if setContentView
     * ran with no article args.
     */
    public ArticleStorage.ArticleDb articleDb;
    /**
     * Receives one record for each selected article whose id is already in readArticleIds.
     */
    public ArticleStorage.PointDb pointDb;
    protected CommonViewPager viewPager;
    /**
     * Read from the intent in onCreate; while it is null setContentView binds and loads nothing.
     * switchArticle replaces it when the tag differs.
     */
    protected ArticleArgsHolder.ArticleArgs articleArgs;
    /**
     * Replaced by a new instance on every setupAdapter call.
     */
    private ArticlePagerAdapter pagerAdapter;
    /**
     * Set in onPageSelected and sent with the point requests.
     */
    private int currentArticleId;
    /**
     * Allows only one fallback fetch by id: it is set before each loadArticleById from loadByMode
     * or loadArticles and cleared only by onErrorClicked, so a second miss in loadArticles opens
     * the pager at index 0 instead.
     */
    private boolean tagLoadRequested;
    /**
     * Page view last marked primary by ArticleListAdapter, or null for page kinds it does not
     * handle.
     */
    protected View currentView;
    // 支付来源
    public String paySource;
    // 所有文章
    protected List<ArticleItem> articleList = new ArrayList<ArticleItem>();
    /**
     * Whole seconds since the epoch; started in initViewPager and advanced by isDebounceElapsed.
     */
    private long lastDebounceTime = 0;
    /**
     * Ids whose page content was built while that page was the current item; it gates read
     * recording in onPageSelected and the webview pause/resume, and is emptied on exit.
     */
    private List<Integer> readArticleIds = new ArrayList<Integer>();
    /**
     * Position of the requested article when it is flagged scroll hidden, else -1; onPageSelected
     * removes that item once the pager moves away from it.
     */
    private int scrollHiddenIndex = -1;
    /**
     * Kept so detailHandler can run the selection logic again after a page's content is built.
     */
    private ArticleCallbacks.PageChangeListener pageSelection;
    // 按位置保存页面，用于分发生命周期
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, ArticleCallbacks.LifecyclePage> fragmentHandlers = new HashMap<Integer, ArticleCallbacks.LifecyclePage>();
    /**
     * Index last marked primary by ArticleListAdapter; while it is -1 getCurrentArticle returns
     * null.
     */
    protected int selectedPosition = -1;
    /**
     * Passed to ShareHelper.share in shareCurrentArticle.
     */
    public FavOperations shareCallback;

    /**
     * loadByMode tests only Fav and Last; Default and Search take the id or tag branches.
     */
    public enum LoadMode {
        /**
         * 正常加载
         */
        Default,
        /**
         * 加载收藏
         */
        Fav,
        /**
         * Tag load runs after a one-second delay.
         */
        Last,
        Search;
    }

    /**
     * Flipped on each FullscreenListener toggle.
     */
    private boolean fullscreenEnabled = false;

    /**
     * Parses the cached point rule JSON in canAddReadPoint.
     */
    private Gson gson = new Gson();

    /**
     * Runs the delayed tag loads and the delayed resume forwarding.
     */
    protected Handler uiHandler = new Handler();

    /**
     * Each onToggle inverts fullscreenEnabled; handed out through getPageListener.
     */
    private ArticleCallbacks.FullscreenListener pageListener = new ArticleCallbacks.FullscreenListener() {
        @Override
        public void onToggle() {
            if (fullscreenEnabled) {
                fullscreenEnabled = false;
            } else {
                fullscreenEnabled = true;
            }
        }
    };

    // 延迟把文章页面填充到fragment的容器里
    private Handler detailHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Code 110 must match what ArticleDetailFragment.onPageShown sends; other codes are
            // ignored.
            if (msg.what == 110) {
                hideProcess();
                Object obj = msg.obj;
                if (obj != null && obj instanceof DetailMessage) {
                    DetailMessage detail = (DetailMessage) obj;
                    // onPageShown can fire again for the same fragment, so the old view is removed
                    // before a new one is built.
                    detail.container.removeAllViews();
                    ArticleItem item = detail.article;
                    View view = createArticleView(item);
                    // The tag holds the scroll-hidden flag as an Integer.
                    view.setTag(Integer.valueOf(item.getProperty().getScrollHidden()));
                    detail.container.addView(view);
                    // Registered by position so the activity's resume, start and stop reach it; a
                    // later page built at the same position replaces the entry.
                    if (view instanceof ArticleCallbacks.LifecyclePage) {
                        fragmentHandlers.put(detail.position, (ArticleCallbacks.LifecyclePage) view);
                    }
                    // The shown page reports its article, and its selection (the first page gets none from
                    // the pager, a swipe's came before the report) runs once more to record the read.
                    if (!readArticleIds.contains(item.getArticleId()) && detail.position == viewPager.getCurrentItem()) {
                        addReadId(item.getArticleId());
                        pageSelection.onPageSelected(detail.position);
                    }
                }
            }
        }
    };

    /**
     * Carries a page's position, its fragment container and its article from the fragment to
     * detailHandler.
     */
    public static class DetailMessage {
        private int position;
        private LinearLayout container;
        private ArticleItem article;

        public DetailMessage(int position, LinearLayout container,
                             ArticleItem article) {
            this.position = position;
            this.container = container;
            this.article = article;
        }
    }

    /**
     * Page fragment whose content is built later by the activity's handler. Only the
     * three-argument constructor sets the article, position and handler; with the no-argument
     * constructor the handler is null and onPageShown posts nothing.
     */
    @SuppressLint("ValidFragment")
    public static class ArticleDetailFragment extends BaseArticleFragment {

        private ArticleItem article;
        private int position;
        private LinearLayout rootView;
        private Handler handler;

        public ArticleDetailFragment(ArticleItem article, int position,
                                     Handler handler) {
            this.article = article;
            this.position = position;
            this.handler = handler;
        }

        public ArticleDetailFragment() {

            super();
        }

        @Override
        protected void onPageShown() {
            // rootView comes from onViewCreated, so it is null if the page is shown before its
            // view exists.
            DetailMessage message = new DetailMessage(position, rootView,
                    article);
            if (handler != null) {
                Message m = new Message();
                m.obj = message;
                m.what = 110;
                // All fragments share detailHandler, so this drops any other pending page build:
                // if pages 3 and 4 are shown 50 ms apart, only page 4's message is handled.
                handler.removeMessages(110);
                // The 100 ms delay lets quick swipes cancel builds for pages that are passed over.
                handler.sendMessageDelayed(m, 100);
            }
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The inflated layout must contain a LinearLayout with id root_view, which
            // onViewCreated casts and keeps as the page container.
            return inflater.inflate(ResourceIds.LayoutRes.article_web_detail_layout, container, false);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            rootView = (LinearLayout) view.findViewById(ResourceIds.IdRes.root_view);
        }
    }

    /**
     * Makes one ArticleDetailFragment per entry of the live articleList; since the count reads
     * that list, any change to it needs notifyDataSetChanged or a new adapter.
     */
    public class ArticlePagerAdapter extends FragmentStatePagerAdapter {

        public ArticlePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            ArticleItem item = articleList.get(position);
            // Every fragment gets the shared detailHandler and its own position, which
            // detailHandler later uses as the fragmentHandlers key.
            return new ArticleDetailFragment(item, position, detailHandler);
        }

        @Override
        public int getCount() {
            return articleList.size();
        }
    }

    /**
     * View-based pager adapter that builds page views directly through createArticleView and
     * tracks which page is primary.
     */
    private class ArticleListAdapter extends BasePagerAdapter<ArticleItem> {
        public ArticleListAdapter(Context context, List<ArticleItem> list) {
            super(context, list);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public View createView(ArticleItem item) {
            return CommonArticleActivity.this.createArticleView(item);
        }

        @Override
        public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
            super.destroyItem(arg0, arg1, arg2);
            // A destroyed page stays registered while it is the selected one, so lifecycle
            // forwarding still reaches it.
            if (fragmentHandlers.containsKey(arg1) && arg1 != selectedPosition) {
                fragmentHandlers.remove(arg1);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ArticleItem item = items.get(position);
            View view = createView(item);
            // Tags the view with the article's scroll-hidden value, boxed to an Integer.
            view.setTag(item.getProperty().getScrollHidden());
            container.addView(view);
            if (view instanceof ArticleCallbacks.LifecyclePage) {
                fragmentHandlers.put(position, (ArticleCallbacks.LifecyclePage) view);
            }
            return view;
        }

        @Override
        public void setPrimaryImage(ViewGroup container, int position, int index,
                                    Object object) {
            // A repeated call for the same index does nothing, so the read-point request and
            // webview switching happen once per page change.
            if (selectedPosition == index) {
                return;
            }
            // 给当前页面加阅读积分
            ApiManager.getInstance(context).addPointForRead("EVENT_ARTILCE_READ", "" + getCurrentArticleId());
            // 停用上一页面的webview
            setWebViewActive(currentView, false);
            if (object instanceof CommonAtlasView) {
                // Atlas pages hand the subclass-built AtlasViewPager to the CommonViewPager.
                viewPager.setPager(createAtlasPager(object));
                currentView = (View) object;
            } else if (object instanceof ArticleDetailItem) {
                currentView = (View) object;
                viewPager.setArticleDetailItem((ArticleDetailItem) object);
                setWebViewActive(currentView, true);
            } else {
                // Any other page kind clears both the nested pager and the detail item.
                currentView = null;
                viewPager.setPager(null);
                viewPager.setArticleDetailItem(null);
            }
            selectedPosition = index;
        }

        /**
         * 切换已读文章webview的激活状态
         *
         * @param v
         */
        private void setWebViewActive(View v, boolean active) {
            if (!(v instanceof ArticleDetailItem)) {
                return;
            }
            ArticleDetailItem item = (ArticleDetailItem) v;
            if (item == null || item.getDetail() == null
                    || item.getWebView() == null
                    || !readArticleIds.contains(item.getDetail()
                    .getArticleId())) {
                return;
            }
            if (active) {
                item.getWebView().onResume();
            } else {
                item.getWebView().onPause();
            }
        }
    }

    /**
     * Calls onStop on every registered page; adjustFontSize calls it after changing the color
     * mode.
     */
    private void stopAllPages() {
        if (!fragmentHandlers.isEmpty()) {
            Iterator<Integer> ite = fragmentHandlers.keySet().iterator();
            while (ite.hasNext()) {
                int index = ite.next();
                fragmentHandlers.get(index).onStop();
            }
        }
    }

    /**
     * Calls onStart on every registered page; adjustReadingOption calls it after changing the font
     * size.
     */
    private void startAllPages() {
        if (!fragmentHandlers.isEmpty()) {
            Iterator<Integer> ite = fragmentHandlers.keySet().iterator();
            while (ite.hasNext()) {
                int index = ite.next();
                fragmentHandlers.get(index).onStart();
            }
        }
    }

    /**
     * Builds the page view for one article; a view that implements LifecyclePage also receives
     * resume, start and stop.
     */
    protected abstract View createArticleView(ArticleItem item);

    /**
     * Given a CommonAtlasView page object, returns the pager installed into the CommonViewPager.
     */
    protected abstract AtlasViewPager createAtlasPager(Object object);

    protected abstract void applyBarVisibility(boolean showTopBar, boolean semi, boolean unused_hidden, boolean hidden);

    /**
     * Receives the favorite lookup for the article at the shown position.
     */
    protected abstract void setFavoriteState(boolean isFav);

    // 记录当前文章为滚动隐藏时的位置
    private void findScrollHiddenIndex() {
        for (int i = 0; i < articleList.size(); i++) {
            if (articleList.get(i).getArticleId() == articleArgs.getArticleId()) {
                if (articleList.get(i).getProperty().getScrollHidden() == 1) {
                    scrollHiddenIndex = i;
                }
                break;
            }
        }
    }

    // 当前时间是否可以加阅读分数
    private boolean canAddReadPoint(String type) {
        // Reads the cached rule JSON stored under the given key; no cached value means no point.
        String _read = UserUtils.getCachedString(appContext, type);
        if (TextUtils.isEmpty(_read)) {
            return false;
        }
        PointListOutEntry.PointListOutEntry2.RulesBean read = gson.fromJson(_read, PointListOutEntry.PointListOutEntry2.RulesBean.class);
        // Seconds, to match the rule's start and end values.
        long currentTime = System.currentTimeMillis() / 1000;
        // All three bounds are strict: num 2, maxnum 5, start 100, end 200 and now 150 gives true,
        // while num 5 or now 200 gives false.
        return (read.getNum() < read.getMaxnum() && currentTime > read.getStarttime() && currentTime < read.getEndtime());
    }

    // 多页文章拆分成单页
    private List<ArticleItem> isSplit(ArticleItem item) {
        List<ArticleItem> list = new ArrayList<ArticleItem>();
        if (item.getPageUrlList().size() > 1
                && item.getProperty().getType() == 1) {
            // The loop walks a separate item's page list, so clearing each copy's page list cannot
            // change what the loop visits.
            ArticleItem parentItem = new ArticleItem();
            parentItem.getPageUrlList().clear();
            parentItem.getPageUrlList().addAll(item.getPageUrlList());
            for (ArticleItem.PhonePageList page : parentItem.getPageUrlList()) {
                ArticleItem i = item.copy();
                i.getPageUrlList().clear();
                i.getPageUrlList().add(page);
                list.add(i);
            }
        } else {
            list.add(item);
        }
        return list;
    }

    // 加载的具体内容
    private void loadByMode(boolean activityChanged) {
        if (articleArgs.getLoadMode() == LoadMode.Fav) {
            loadFavorites();
        } else if (TextUtils.isEmpty(articleArgs.getTagName()) && articleArgs.getArticleId() != -1) {
            // An article opened by its id alone (no tag) is fetched by id.
            tagLoadRequested = true;
            loadArticleById(articleArgs.getArticleId(), true);
        } else if (articleArgs.getLoadMode() == LoadMode.Last) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadTagByName();
                }
            }, 1000);
        } else if (activityChanged) {
            showLoadingOverlay(false);
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadTagByName();
                }
            }, 1000);
        } else {
            loadTagByName();
        }
    }

    // 加载收藏的内容
    private void loadFavorites() {
        hideProcess();
        // Replaces the list object itself; the adapters read the field, so the new adapter built
        // by loadArticles sees this list.
        articleList = articleDb.queryFavorites(articleArgs.getUid());
        loadArticles();
    }

    // 加载标签下的文章
    private void loadTagInfo(TagInfoList.TagInfo info, boolean cacheOnly) {
        // Both branches feed onEntryLoaded; the cache-first call is used for tags found in the
        // local database, the network call for tags resolved through the tag info request.
        if (cacheOnly) { // 缓存优先
            ApiManager.getInstance(CommonArticleActivity.this).fetchTagArticlesCached(CommonArticleActivity.this, info, "", "", null, ApiConstants.FetchPolicy.USE_CACHE_FIRST, new DataCallback() {

                @Override
                public void setData(Entry data) {
                    onEntryLoaded(data);
                }
            });
        } else {
            ApiManager.getInstance(this).loadTagArticles(this, info, "", "", null, new DataCallback() {

                @Override
                public void setData(Entry data) {
                    onEntryLoaded(data);
                }
            });
        }
    }

    // 请求标签信息
    private void loadTagInfoList() {
        // The first tag of the result is loaded from the network; an empty list or another entry
        // type falls back to showLoading.
        ApiManager.getInstance(CommonArticleActivity.this).fetchTagInfoList(articleArgs.getTagName(), ApiConstants.FetchPolicy.USE_CACHE_FIRST, new DataCallback() {

            @Override
            public void setData(Entry data) {
                if (data instanceof TagInfoList) {
                    TagInfoList tagInfoList = (TagInfoList) data;
                    if (ValueParser.hasItems(tagInfoList.getList())) {
                        loadTagInfo((TagInfoList.TagInfo) tagInfoList.getList().get(0), false);
                    } else {
                        showLoading();
                    }
                } else {
                    showLoading();
                }
            }
        });
    }

    // 按标签名请求
    private void loadTagByName() {
        showLoadingOverlay(false);
        // 从数据库查询标签
        TagInfoList.TagInfo _info = TextUtils.isEmpty(articleArgs.getParent()) ? TagDatabase.getInstance(this)
                .queryTagInfo(articleArgs.getTagName(), "", true) : TagDatabase.getInstance(this).queryTagInfo(articleArgs.getTagName(), articleArgs.getParent(), false);
        if (TextUtils.isEmpty(_info.getTagName())) {//如果不存在请求tagname接口
            // request all tag info
            loadTagInfoList();
        } else {
            // The database tag is merged with its parent's info before its articles are requested
            // cache first.
            loadTagInfo(_info.getMergeParentTagInfo(CommonArticleActivity.this), true);
        }
    }

    // 读取intent传过来的数据transferarticle
    private void readIntentArticle() {
        // With no extras articleArgs stays null and setContentView skips all setup.
        if (getIntent() != null && getIntent().getExtras() != null) {
            articleArgs = (ArticleArgsHolder.ArticleArgs) getIntent().getExtras().get("transferarticle");
        }
    }

    // 定义好viewpager里面的-切换的时候请求的是哪些数据
    private void initViewPager() {
        articleDb = ArticleStorage.ArticleDb.getInstance(CommonArticleActivity.this);
        pointDb = ArticleStorage.PointDb.getInstance(CommonArticleActivity.this);
        // Starts the back-press debounce now: with init at 10.1 s, a back press at 10.9 s gives 10
        // - 10 = 0 and is swallowed, one at 11.0 s passes.
        lastDebounceTime = System.currentTimeMillis() / 1000;
        // add view pager change listener
        viewPager.setListener(pageSelection = new ArticleCallbacks.PageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // The list can shrink after the pager reports a position, so out-of-range
                // positions are ignored.
                if (articleList.size() <= arg0) {
                    return;
                }

                // 离开滚动隐藏的文章后将其移除
                if (scrollHiddenIndex != -1 && Math.abs(arg0 - scrollHiddenIndex) > 1) {
                    articleList.remove(articleList.get(scrollHiddenIndex));
                    // The hidden page's fragment was already destroyed by the pager, since it lies
                    // beyond the offscreen limit.
                    // The removal is kept only while the selected page stays next to the
                    // scroll-hidden article; once the pager moves two or more pages away (for
                    // example selected 5, hidden 3), the hidden item is dropped and the method
                    // returns without running the selection work for this page.
                    scrollHiddenIndex = -1;
                    pagerAdapter.notifyDataSetChanged();
                    return;
                }

                ArticleItem item = articleList.get(arg0);
                // Refreshes favorites, runs both hooks and sets currentArticleId for every
                // selection, read or not.
                updateFavoriteAt(arg0);
                onArticleSelected(arg0);
                onPageChanged(arg0);
                CommonArticleActivity.this.currentArticleId = item.getArticleId();

                // A selection that arrives before the page content is built stops here;
                // detailHandler runs it again after adding the id, and only that call records the
                // read.
                if (!readArticleIds.contains(currentArticleId)) {
                    return;
                }
                // Point record, analytics event and pay check run once per read selection; the pay
                // check's result is ignored.
                pointDb.addRecord(item.getArticleId());
                AnalyticsEvents.logShowArticle(appContext, articleArgs.getTagName(), item.getArticleId() + "", item.getTitle());

                PayLogic.getInstance(appContext).checkArticlePay(item.getArticleId(), 1, paySource, new ResultCallback() {
                    @Override
                    public void onResult(boolean active, String message, boolean available) {

                    }
                });
            }

        });
    }

    /**
     * Hook run on each selection before onPageChanged.
     */
    protected void onArticleSelected(int index) {

    }

    // 阅读加积分
    private void addReadPoint() {
        UserInfo userSession = UserUtils.getUserSession(appContext);
        if (userSession != null && userSession.isLoginState() && canAddReadPoint("4")) {
            String articleId = "" + getCurrentArticleId();
            ApiManager.getInstance(appContext).addPoint(ApiConstants.FetchPolicy.USE_HTTP_FIRST, userSession.getUid(), userSession.getToken(), "4", 0, articleId, new DataCallback() {
                @Override
                public void setData(Entry entry) {
                    if (entry != null && entry instanceof AddPointOutEntry) {
                        AddPointOutEntry pointEntry = (AddPointOutEntry) entry;
                        if (pointEntry.getData() != null && pointEntry.getData().getError().getNo() == 0) {
                            try {
                                String cached = UserUtils.getCachedString(appContext, "4");
                                JSONObject object = new JSONObject(cached);
                                // optInt yields 0 when "num" is missing; the bumped count makes
                                // the next canAddReadPoint see the new total.
                                object.put("num", object.optInt("num") + 1);
                                UserUtils.setCachedString(appContext, "4", object.toString());
                                // A fixed message followed by the first pointdata entry's point
                                // number.
                                showToast("\u52a0\u7a4d\u5206"
                                        + ((AddPointOutEntry.AddPointOutEntry2.PointdataBean) pointEntry.getData()
                                        .getPointdata().get(0)).getPointnum());
                            } catch (JSONException e) {
                                // On a JSON failure the cached count stays as it was and no toast
                                // is shown.
                                e.printStackTrace();
                            }
                        } else if (pointEntry.getData() != null) {
                            showToast(pointEntry.getData().getError().getDesc());
                        }
                    } else {
                        showToast("\u6578\u64da\u8fd4\u56de\u70ba\u7a7a");
                    }
                }
            });
        }
    }

    // 是否需要分开显示
    private void loadArticles() {
        // An empty list leaves the pager as it is.
        if (!ValueParser.hasItems(articleList)) {
            return ;
        }
        int total = articleList.size(); // 如果只有1篇文章
        // A single article is neither filtered nor split.
        if (total == 1) {
            setupAdapter(articleList, 0);
        } else {
            int selectedIndex = 0;
            // 超过一篇文章显示的逻辑处理，获取一篇文章里面的所有内容
            List<ArticleItem> list = new ArrayList<ArticleItem>();
            for (int i = 0; i < total; i++) {
                ArticleItem item = articleList.get(i);
                // Scroll-hidden items are dropped unless they are the requested article.
                if (item.getProperty().getScrollHidden() != 1 || item.getArticleId() == articleArgs.getArticleId()) {
                    list.addAll(isSplit(item));
                }
            }
            // Rebuilt in place so any adapter already holding this list sees the change.
            articleList.clear();
            articleList.addAll(list);
            // The ad id wins when it is positive; otherwise the article id is matched. With ad id
            // 0 and article id 7, the first item with article id 7 is selected.
            if (articleArgs.getArticleId() != -1 || articleArgs.getAdvId() != -1) {
                total = articleList.size();
                selectedIndex = -1;
                for (int i = 0; i < total; i++) {
                    if (articleArgs.getAdvId() > 0) {
                        if (articleList.get(i).getAdvId() == articleArgs.getAdvId()) {
                            selectedIndex = i;
                            break;
                        }

                    } else if (articleList.get(i).getArticleId() == articleArgs.getArticleId()) {
                        selectedIndex = i;
                        break;
                    }

                }

            }

            // Not found: one fetch by id appends the article and builds the adapter at it; after
            // that, a miss opens at index 0.
            if (selectedIndex == -1 && !tagLoadRequested) {
                tagLoadRequested = true;
                loadArticleById(articleArgs.getArticleId(), true);
                return;
            }
            selectedIndex = selectedIndex == -1 ? 0 : selectedIndex;
            // Must follow the list rebuild above.
            findScrollHiddenIndex();
            onArticleListChanged();
            setupAdapter(articleList, selectedIndex);

        }
    }

    /**
     * Jumps without animation to the first item with the ad id; no match leaves the pager
     * unchanged.
     */
    public void selectByAdvId(int advId) {
        int total = articleList.size();
        int selectIndex = -1;
        for (int i = 0; i < total; i++) {
            if (articleList.get(i).getAdvId() == advId) {
                selectIndex = i;
                break;
            }
        }
        if (selectIndex != -1) {
            updateFavoriteAt(selectIndex);
            viewPager.setCurrentItem(selectIndex, false);
        }
    }

    /**
     * Fetches a single article by id, appends it (split into pages if needed) to articleList and
     * shows it. An empty result only hides the progress; any other entry type calls showLoading.
     */
    private void loadArticleById(final int articleId, final boolean finishOnEmpty) {
        showLoadingOverlay(false);
        ApiManager.getInstance(CommonArticleActivity.this)
                .fetchSubscribeOrders(articleId, new DataCallback() {
                    @Override
                    public void setData(Entry entry) {
                        if (entry instanceof TagArticleList) {
                            TagArticleList data = (TagArticleList) entry;
                            if (ValueParser.hasItems(data.getArticleList())) {
                                ArticleItem item = (ArticleItem) data.getArticleList().get(0);
                                // The article (or its split pages) is appended at the end, so its
                                // first page is at the list's size before the append.
                                int index = articleList.size();
                                articleList.addAll(isSplit(item));
                                // With the flag set the adapter is rebuilt around the appended
                                // pages; otherwise the existing pager is told of the longer list
                                // and jumps.
                                if (finishOnEmpty) {
                                    onArticleListChanged();
                                    setupAdapter(articleList, index);
                                } else {
                                    if (pagerAdapter != null) {
                                        pagerAdapter.notifyDataSetChanged();
                                    }
                                    viewPager.setCurrentItem(index, false);
                                }

                            }
                            // Progress is hidden whether or not an article came back.
                            hideProcess();
                        } else {
                            showLoading();
                        }
                    }
                });
    }

    /**
     * With the same tag name the article is selected if present, or fetched and appended if not;
     * with another tag the args are replaced and the list is reloaded.
     */
    public void switchArticle(ArticleArgsHolder.ArticleArgs args) {
        if (args.getTagName().equals(articleArgs.getTagName())) {
            int total = articleList.size();
            int target = args.getArticleId();
            int selectIndex = -1;
            for (int i = 0; i < total; i++) {

                if (articleList.get(i).getArticleId() == target) {
                    selectIndex = i;
                    break;
                }
            }
            if (selectIndex != -1) {
                updateFavoriteAt(selectIndex);
                viewPager.setCurrentItem(selectIndex, false);
            } else {
                loadArticleById(target, false);
            }
        } else {
            articleArgs = args;
            loadByMode(false);
        }
    }

    /**
     * Does nothing for an empty list; otherwise a new adapter recreates every fragment, then the
     * pager jumps to the position, and favorites and onPageChanged follow for it.
     */
    private void setupAdapter(List<ArticleItem> list, int position) {
        if (!ValueParser.hasItems(list)) {
            return;
        }
        pagerAdapter = new ArticlePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setList(list);
        viewPager.setCurrentItem(position,false);
        updateFavoriteAt(position);
        onPageChanged(position);
    }

    public void onPageChanged(int index) {
    }

    public void onArticleListChanged() {
    }

    // 判断时间戳
    protected boolean isDebounceElapsed() {
        long timestamp = System.currentTimeMillis() / 1000;
        if (timestamp - lastDebounceTime >= 1) {
            lastDebounceTime = timestamp;
            return true;
        }
        return false;
    }

    public int getCurrentArticleId() {
        return currentArticleId;
    }

    public View getCurrentView() {
        return currentView;
    }

    protected void onTagArticleLoaded(TagArticleList data) {

    }

    /**
     * Clears the read ids, posts the "addread" event, then finishes with the zoom and slide
     * animations.
     */
    protected void exitWithAnimation() {// 退出动画
        readArticleIds.clear();
        EventBus.getDefault().post(new EventMessage("addread", "addread"));
        finish();
        overridePendingTransition(cn.com.drararel.R.anim.zoom_in, cn.com.drararel.R.anim.right_out);
    }

    /**
     * Logs the font-size analytics event for the current article and rebuilds the adapter at the
     * current page so every page is created again.
     */
    private void recordCurrentRead() {
        if (!ValueParser.hasItems(articleList)) {
            return;
        }
        int currentIndex = viewPager.getCurrentItem();
        if (articleList.size() <= currentIndex) {
            return;
        }
        ArticleItem item = articleList.get(currentIndex);
        AnalyticsEvents.logChangeArticleFontSize(this, item.getArticleId() + "", articleArgs.getTagName());
        setupAdapter(articleList, currentIndex);
    }

    public void onEntryLoaded(Entry entry) {
        if (entry instanceof TagArticleList) {
            // The tag's articles fill the pager, which opens on the requested article.
            hideProcess();
            articleList.clear();
            articleList.addAll(((TagArticleList) entry).getArticleList());
            loadArticles();
            onTagArticleLoaded((TagArticleList) entry);
        } else {
            showLoading();
        }
    }

    /**
     * A null item leaves the favorite state unchanged.
     */
    protected void updateFavoriteState(ArticleItem item, String uid) {
        if (item == null) {
            return;
        }
        if (articleDb.isFavorite(item.getArticleId(), uid)) {
            setFavoriteState(true);
        } else {
            setFavoriteState(false);
        }
    }

    /**
     * Returns null for -1 and for any index past the end of the list.
     */
    protected ArticleItem getArticleAt(int index) {
        if (index == -1) {
            return null;
        }
        if (articleList != null && articleList.size() > index) {
            return articleList.get(index);
        } else {
            return null;
        }
    }

    /**
     * Follows selectedPosition, which only ArticleListAdapter sets.
     */
    protected ArticleItem getCurrentArticle() {
        return getArticleAt(selectedPosition);
    }

    public void shareCurrentArticle() {
        if (!ValueParser.hasItems(articleList)) {
            return;
        }
        int currentIndex = viewPager.getCurrentItem();
        String uid = articleArgs.getUid();
        if (articleList.size() > currentIndex) {
            ArticleItem item = articleList.get(currentIndex);
            // Articles with a level above 0 that the user has not unlocked show a toast instead of
            // sharing.
            if (item.getProperty().getLevel() > 0
                    && !UserUtils.isLevelUnlocked(appContext, item.getProperty().getLevel())) {
                Toast.makeText(appContext, ResourceIds.StringRes.pay_for_fav, Toast.LENGTH_SHORT).show();
            } else {
                ShareHelper.share(this, item, uid, shareCallback);
            }
        }
        // Refreshes the favorite state for the current index after every share attempt on a
        // non-empty list.
        updateFavoriteAt(currentIndex);
    }

    protected void updateFavoriteAt(int index) {
        updateFavoriteState(getArticleAt(index), articleArgs.getUid());

    }

    public String getArticleKey() {
        return articleArgs.getArticleKey();
    }

    public void setShareCallback(FavOperations shareCallback) {
        this.shareCallback = shareCallback;
    }

    public void addReadId(int id) {// 阅读的id
        readArticleIds.add(id);
    }

    /**
     * Clearing the flag lets the reload make a fresh by-id fetch.
     */
    @Override
    public void onErrorClicked() {
        tagLoadRequested = false;
        loadByMode(false);
    }

    /**
     * The pager's layout params must be RelativeLayout params or the cast fails.
     */
    protected void adjustViewPagerMargin() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewPager.getLayoutParams();
        params.topMargin = getResources().getDimensionPixelSize(ResourceIds.DimenRes.article_bar_height);
    }

    public ArticleCallbacks.FullscreenListener getPageListener() {
        return pageListener;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the page references and the articles when the activity is destroyed.
        if (!fragmentHandlers.isEmpty()) {
            fragmentHandlers.clear();
        }
        articleList.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards onResume to every registered page after 500 ms.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Iterator<Integer> ite = fragmentHandlers.keySet().iterator();
                while (ite.hasNext()) {
                    int index = ite.next();
                    fragmentHandlers.get(index).onResume();
                }
            }
        }, 500);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // readIntentArticle must run before the subclass calls setContentView, which needs
        // articleArgs to start loading.
        super.onCreate(savedInstanceState);
        appContext = this;
        articleList.clear();
        readIntentArticle();
    }

    protected void bindViews() {
        viewPager = (CommonViewPager) findViewById(ResourceIds.IdRes.default_article_viewpager);
        // One page is kept on each side, which is why a scroll-hidden item two or more positions
        // away has already lost its fragment when onPageSelected removes it.
        viewPager.setOffscreenPageLimit(1);
    }

    @Override
    public void setContentView(int layoutResID) {
        // -1 selects the default article layout.
        super.setContentView(layoutResID == -1 ? ResourceIds.LayoutRes.default_article_activity : layoutResID);
        if (articleArgs == null) {
            return;
        }
        // Binding must come before initViewPager, which sets the listener on the bound pager, and
        // both before loadByMode.
        bindViews();
        initViews();
        initViewPager();
        loadByMode(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key event of a press is handled, and it is always consumed: debounced
        // presses do nothing, a pending splash restarts the splash activity, a visible share
        // overlay is removed, otherwise the activity exits.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!isDebounceElapsed()) {
                return true;
            }
            if (AdvActivity.splashPending) {
                Intent intent1 = new Intent(this, SlateApplication.splashActivity);
                intent1.putExtra("from_activity", "splash");
                startActivity(intent1);
                finish();
                overridePendingTransition(cn.com.drararel.R.anim.alpha_out_1s, cn.com.drararel.R.anim.alpha_in_1s);
                AdvActivity.splashPending = false;
            } else {
                ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
                View shareView = decorView.findViewById(ResourceIds.IdRes.shot_share_root_view);
                if (shareView != null && shareView.getVisibility() == View.VISIBLE) {
                    shareView.setVisibility(View.GONE);
                    decorView.removeView(shareView);
                    return true;
                }
                exitWithAnimation();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same as the back key path but without removing a share overlay.
     */
    public void onBackPressedDebounced() {
        if (isDebounceElapsed()) {
            if (AdvActivity.splashPending) {
                Intent intent1 = new Intent(this, SlateApplication.splashActivity);
                intent1.putExtra("from_activity", "splash");
                startActivity(intent1);
                finish();
                overridePendingTransition(cn.com.drararel.R.anim.alpha_out_1s, cn.com.drararel.R.anim.alpha_in_1s);
                AdvActivity.splashPending = false;
            } else {
                exitWithAnimation();
            }
        }
    }

    /**
     * Steps the color mode within 1 to 5 and stops all pages; at either end nothing changes, so
     * mode 5 with isPlus returns without stopping.
     */
    public void adjustFontSize(boolean isPlus) {
        int colorIndex = ColorConfig.getColorMode(CommonArticleActivity.this);
        if (isPlus) {
            if (colorIndex == 5) {
                return;
            } else {
                ++colorIndex;
            }
        } else {
            if (colorIndex == 1) {
                return;
            } else {
                --colorIndex;
            }
        }
        ColorConfig.setColorMode(this, colorIndex);
        stopAllPages();
    }

    /**
     * Steps the font size within 1 to 5 and starts all pages; an empty article list or an end
     * value leaves it unchanged.
     */
    public void adjustReadingOption(boolean increase) {
        if (!ValueParser.hasItems(articleList)) {
            return;
        }
        int fontIndex = ColorConfig.getFontSize(CommonArticleActivity.this);
        if (increase) {
            if (fontIndex == 5) {
                return;
            } else {
                ++fontIndex;
            }
        } else {
            if (fontIndex == 1) {
                return;
            } else {
                --fontIndex;
            }
        }
        ColorConfig.setFontSize(this, fontIndex);
        startAllPages();
    }

    /**
     * Mode 1 becomes 2 and any other mode becomes 1, then the pages are rebuilt at the current
     * position.
     */
    public void toggleColorMode() {
        int colorIndex = ColorConfig.getColorMode(CommonArticleActivity.this);
        if (colorIndex == 1) {
            ColorConfig.setColorMode(CommonArticleActivity.this, 2);
        } else {
            ColorConfig.setColorMode(CommonArticleActivity.this, 1);
        }

        recordCurrentRead();
    }

}
