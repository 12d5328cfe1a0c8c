package cn.com.obrafen.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.model.UserInfo;
import cache.CacheStore;
import cn.com.drararel.unit.AppUtils;
import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.util.NavigationUtil;
import cn.com.obrafen.model.AppValue;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.model.TagInfoList.TagInfo;
import cn.com.obrafen.businessweek.zh.one.MainActivity;
import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.businessweek.zh.one.jingxuan.JingxuanTabView;
import cn.com.obrafen.util.FavUtil;
import cn.com.obrafen.util.ShareHelper;
import cn.com.obrafen.views.fav.FavActivity;
import cn.com.obrafen.views.fav.FavItemHandler;
import cn.com.obrafen.views.index.IndexView;
import cn.com.obrafen.views.index.head.IndexHeadCircularViewPager;
import cn.com.obrafen.views.index.IssueItemView;
import cn.com.obrafen.views.listening.ListeningManager;
import cn.com.obrafen.views.listening.ListeningPlayerActvity;
import cn.com.obrafen.views.listening.presenter.ListeningPresenter;
import cn.com.obrafen.views.listening.service.ListeningService;
import cn.com.obrafen.views.solo.ChildCatItem;
import cn.com.obrafen.widget.AtlasViewPager;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import server.StandInTest;
import server.Store;

/** The views module's jobs, each from the Intent that starts it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ViewsJobsTest extends StandInTest {

    private static TagInfo tag(String name, String parent, int subscribed) {
        TagInfo info = new TagInfo();
        info.setTagName(name);
        info.setParent(parent);
        info.setTagLevel(parent.equals(name) ? 1 : 2);
        info.setHasSubscribe(subscribed);
        info.getColumnProperty().setCname(name);
        return info;
    }

    private static <T extends View> List<T> viewsOf(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                viewsOf(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    private static boolean shows(View view, String text) {
        for (TextView t : viewsOf(view, TextView.class, new ArrayList<TextView>())) {
            if (t.isShown() && text.contentEquals(t.getText())) return true;
        }
        return false;
    }

    /** The column page whose header carousel starts with that article, once built. */
    private static ChildCatItem page(View index, String headTitle) {
        for (ChildCatItem item : viewsOf(index, ChildCatItem.class, new ArrayList<ChildCatItem>())) {
            if (item.getHeadView() != null && !item.getHeadView().getDataList().isEmpty()
                    && headTitle.equals(item.getHeadView().getDataList().get(0).getTitle())) return item;
        }
        return null;
    }

    /**
     * The News tab leads with the featured sections (a video above its title); its first column page shows the server's focus
     * article in the header carousel (its pages say 焦點圖, the child column tabs are 48dp) and the column's other articles as list rows; choosing a child column
     * shows that column's page.
     */
    @Test
    public void newsTabShowsHeaderAndRowsFromTheServer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final IndexView index = (IndexView) main.getCurrentView();
        JingxuanTabView featured = viewsOf(index, JingxuanTabView.class, new ArrayList<JingxuanTabView>()).get(0);
        waitFor(() -> featured.findViewById(Resources2.Id.shang_jilu_title) != null);
        assertTrue(featured.findViewById(Resources2.Id.shang_jilu_title).getTop() > featured.findViewById(Resources2.Id.shang_jilu_video).getTop());
        waitFor(() -> page(index, "央行維持利率不變") != null);
        ChildCatItem economy = page(index, "央行維持利率不變");
        assertTrue(shows(economy.getHeadView(), "央行維持利率不變"));
        assertEquals("焦點圖", viewsOf(economy.getHeadView(), IndexHeadCircularViewPager.class, new ArrayList<IndexHeadCircularViewPager>()).get(0).getChildAt(0).getContentDescription());
        ViewGroup childTabs = (ViewGroup) ((ViewGroup) ((ViewGroup) index.findViewById(R.Id.child_cat_frame)).getChildAt(0)).getChildAt(0);
        assertEquals(Math.round(48 * context.getResources().getDisplayMetrics().density), childTabs.getChildAt(0).getHeight());
        assertTrue(shows(economy, "港股三連升"));
        assertFalse(shows(economy, "晶片出口新規生效"));

        index.selectTag("technology", false);
        assertEquals(1, viewsOf(index, AtlasViewPager.class, new ArrayList<AtlasViewPager>()).get(0).getCurrentItem());
        waitFor(() -> page(index, "晶片出口新規生效") != null);
        assertTrue(shows(page(index, "晶片出口新規生效"), "一分鐘看懂人工智能"));
    }

    /** A child column with no articles yet ends its page's loading on the error view. */
    @Test
    public void emptyColumnPageEndsItsLoading() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ChildCatItem page = new ChildCatItem(host, null, tag("markets", "news", 0), new TagInfoList(), (config, highlight) -> { });
        waitFor(() -> page.findViewById(R.Id.solo_item_error).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.Id.solo_item_loading).getVisibility());
    }

    /**
     * On a fresh start the column drawer (欄目) lists the server's fixed columns, then the booked ones, once the tree
     * arrives (the top menu's tabs 48dp high); a tap shows that column. The "+" grid starts with the columns shown, fixed first; booking one more keeps them,
     * and its drawer row shows its own page (not 新聞, which holds it as a child).
     */
    @Test
    public void columnDrawerListsFixedColumnsAndSwitchesTheIndex() throws Exception {
        UserUtils.clearUserLoginInfo(context);
        AppValue.ensubscriptColumnList = new TagInfoList();
        AppValue.bookColumnList = new TagInfoList();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        IndexView index = (IndexView) main.getCurrentView();
        ListView drawer = main.findViewById(R.Id.main_column);
        waitFor(() -> drawer.getAdapter().getCount() > 0);
        assertEquals(Arrays.asList("新聞", "綠色", "視頻"), Arrays.asList(drawer.getAdapter().getItem(0), drawer.getAdapter().getItem(1), drawer.getAdapter().getItem(2)));
        assertEquals(3, drawer.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) ((ViewGroup) index.findViewById(R.Id.column_contain)).getChildAt(0)).getChildAt(0);
        assertEquals(Math.round(48 * context.getResources().getDisplayMetrics().density), tabs.getChildAt(0).getHeight());
        index.getColumn().performClick();
        drawer.performItemClick(null, 1, 1);
        androidx.viewpager.widget.ViewPager pager = index.findViewById(R.Id.index_pager);
        assertEquals(2, pager.getCurrentItem());

        index.findViewById(R.Id.subscribe_add).performClick();
        Intent plus = shadowOf(main).getNextStartedActivity();
        Activity grid = Robolectric.buildActivity(cn.com.obrafen.views.column.book.BookActivity.class, plus).setup().get();
        android.widget.GridView booked = grid.findViewById(R.Id.booked_gridview);
        android.widget.GridView booking = grid.findViewById(R.Id.booking_gridview);
        assertEquals(3, booked.getAdapter().getCount());
        assertEquals("news", ((TagInfoList.TagInfo) booked.getAdapter().getItem(0)).getTagName());
        grid.findViewById(R.Id.orderordelete).performClick();
        int technology = 0;
        while (!"technology".equals(((TagInfoList.TagInfo) booking.getAdapter().getItem(technology)).getTagName())) technology++;
        booking.performItemClick(null, technology, technology);
        grid.onBackPressed();
        shadowOf(main).receiveResult(plus, shadowOf(grid).getResultCode(), null);
        index.getColumn().performClick();
        drawer.performItemClick(null, 0, 0);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("科技", drawer.getAdapter().getItem(3));
        drawer.performItemClick(null, 3, 3);
        assertEquals(4, pager.getCurrentItem());
    }

    /** The index's issue list shows the server's issues; a tap on a cover (期刊封面) opens that issue's articles. */
    @Test
    public void issueListOpensTheTappedIssue() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final IndexView index = (IndexView) main.getCurrentView();
        index.setDataForIssueList();
        waitFor(() -> shows(index, "2025年12月刊"));
        for (IssueItemView item : viewsOf(index, IssueItemView.class, new ArrayList<IssueItemView>())) {
            if (!shows(item, "2025年12月刊")) continue;
            assertEquals("期刊封面", item.findViewById(R.Id.issue_pic).getContentDescription());
            item.findViewById(R.Id.issue_pic).performClick();
        }
        final Intent[] next = {null};
        waitFor(() -> {
            Intent started = shadowOf(main).getNextStartedActivity();
            if (started != null && started.getComponent() != null
                    && started.getComponent().getClassName().equals(IssueListDetailActivity.class.getName())) next[0] = started;
            return next[0] != null;
        });
        assertEquals("issue-2025-12", ((TagInfo) next[0].getSerializableExtra("issue_taginfo")).getTagName());
        assertTrue(index.handleBack());
        assertTrue(index.isShowingIndex());
    }

    /** The issue's articles, those its dates take in, come from the server, titled by the dates. */
    @Test
    public void issueListShowsTheArticlesOfItsDates() throws Exception {
        TagInfo issue = tag("issue-2025-12", "issue", 0);
        issue.getIssueProperty().setStartTime(1764547200L);
        issue.getIssueProperty().setEndTime(1767225599L);
        Intent intent = new Intent(context, IssueListDetailActivity.class).putExtra("issue_taginfo", issue);
        Activity activity = Robolectric.buildActivity(IssueListDetailActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.Id.issue1_listview);
        waitFor(() -> list.getAdapter().getCount() > 0);
        assertEquals(8, list.getAdapter().getCount());
        assertEquals("2025.12.01 - 2025.12.31", ((TextView) activity.findViewById(R.Id.issue1_title)).getText().toString());
    }

    /** A pull-to-refresh that the server doesn't answer ends, so the list can be pulled again. */
    @Test
    public void issueListRefreshEndsWhenTheServerIsDown() throws Exception {
        Intent intent = new Intent(context, IssueListDetailActivity.class).putExtra("issue_taginfo", tag("issue-2025-12", "issue", 0));
        withServerDown(() -> {
            Activity activity = Robolectric.buildActivity(IssueListDetailActivity.class, intent).setup().get();
            cn.com.obrafen.widget.newrefresh.PullToRefreshLayout refresh = activity.findViewById(R.Id.refresh_view);
            refresh.autoRefresh();
            waitFor(() -> refresh.getState() != cn.com.obrafen.widget.newrefresh.PullToRefreshLayout.REFRESHING);
        });
    }

    /** Ticking a child column and confirming sends the subscription and keeps it as the saved one. */
    @Test
    public void childColumnSubscriptionIsSentAndSaved() throws Exception {
        UserInfo user = new UserInfo();
        user.setUid("77");
        user.setToken("t77");
        UserUtils.saveLoginUser(context, user);
        TagInfoList columns = new TagInfoList();
        TagInfo news = tag("news", "news", 1);
        news.setIsFix(1);
        news.setHaveChildren(1);
        columns.getList().add(news);
        columns.getParentList().add("news");
        columns.getChildMap().put("news", new ArrayList<>(Arrays.asList(tag("economy", "news", 1), tag("technology", "news", 0))));
        AppValue.ensubscriptColumnList = columns;

        Intent intent = new Intent(context, SelectChildColumnActivity.class).putExtra("PARENT", "news").putExtra("SINGLE", 1);
        ActivityController<SelectChildColumnActivity> controller = Robolectric.buildActivity(SelectChildColumnActivity.class, intent).setup();
        Activity activity = controller.get();
        ListView list = activity.findViewById(R.Id.select_child_column_list);
        list.getAdapter().getView(1, null, list).performClick();
        activity.findViewById(R.Id.select_child_column_sure).performClick();
        waitFor(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(1, AppValue.ensubscriptColumnList.getChildMap().get("news").get(1).getHasSubscribe());
        JsonArray sent = Store.object(Store.data("content"), "subscriptions").getAsJsonArray("77");
        assertTrue(sent.toString().contains("\"technology\""));
    }

    /** Each article shown on the article screen goes to the reading history, listed newest first under its column's name (no more past the last page); a video's row
     * plays it full screen; its 懸浮播放 starts the floating player; back leaves full screen, and leaving the screen releases the player. */
    @Test
    public void readingHistoryListsTheArticlesRead() throws Exception {
        JsonArray reads = Store.array(logIn("81"), "reads");
        for (String id : new String[]{"106", "102", "101"}) {
            Intent read = new Intent(context, PushArticleActivity.class).putExtra("key_push_article_id", id);
            Robolectric.buildActivity(PushArticleActivity.class, read).setup();
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                synchronized (Store.data("account")) {
                    return reads.toString().contains("\"articleid\":" + id);
                }
            });
        }
        ActivityController<ReadingHistoryActivity> history = Robolectric.buildActivity(ReadingHistoryActivity.class).setup();
        Activity activity = history.get();
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.Id.bookstore_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        assertEquals("央行維持利率不變", ((TextView) list.getChildAt(0).findViewById(R.Id.article_title_tv)).getText().toString());
        assertEquals("新聞", ((TextView) list.getChildAt(0).findViewById(R.Id.article_tag_tv)).getText().toString());
        assertEquals("港股三連升", ((TextView) list.getChildAt(1).findViewById(R.Id.article_title_tv)).getText().toString());
        ((cn.com.obrafen.widget.newrefresh.PullToRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(
                activity.findViewById(R.Id.pull_to_refresh_layout), "listener")).onLoadMore(null);
        waitFor(() -> "\u6ca1\u6709\u66f4\u591a".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        cn.jzvd.JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true; // no mobile-data question in the way
        list.getChildAt(2).performClick();
        cn.jzvd.JZVideoPlayer player = activity.findViewById(cn.jzvd.R.id.jz_fullscreen_id);
        assertEquals(server.url() + "video/ai.mp4", player.getCurrentUrl());

        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        for (TextView t : viewsOf(activity.getWindow().getDecorView(), TextView.class, new ArrayList<TextView>())) {
            if ("懸浮播放".contentEquals(t.getText())) t.performClick();
        }
        assertEquals(FloatingService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

        // back leaves full screen and the screen stays; played again, leaving the screen releases the player
        Thread.sleep(350); // JiaoZi takes no back or release within 300 ms of going full screen
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(null, activity.findViewById(cn.jzvd.R.id.jz_fullscreen_id));
        list.getChildAt(2).performClick();
        Thread.sleep(350);
        history.pause();
        assertEquals(null, cn.jzvd.JZVideoPlayerManager.getCurrentJzvd());
    }

    /** A pull-to-refresh of the reading history that the server doesn't answer ends, so the list can be pulled again. */
    @Test
    public void readingHistoryRefreshEndsWhenTheServerIsDown() throws Exception {
        logIn("84");
        withServerDown(() -> {
            Activity activity = Robolectric.buildActivity(ReadingHistoryActivity.class).setup().get();
            cn.com.obrafen.widget.newrefresh.PullToRefreshLayout refresh = activity.findViewById(R.Id.pull_to_refresh_layout);
            refresh.autoRefresh();
            waitFor(() -> refresh.getState() != cn.com.obrafen.widget.newrefresh.PullToRefreshLayout.REFRESHING);
        });
    }

    /** A feed with no topics says so; the add button opens the topics from the server; tapping one follows it there,
     * counts it and stores the follow time; back on the feed, the followed topics' articles are listed, a tap opens one
     * and a video plays in its row. */
    @Test
    public void followingATopicReachesTheServer() throws Exception {
        logIn("82");
        ActivityController<CustomPageActivity> feed = Robolectric.buildActivity(CustomPageActivity.class).setup();
        waitFor(() -> shows(feed.get().getWindow().getDecorView(), "還沒有關注的話題"));
        assertFalse(feed.get().findViewById(cn.com.obrafen.ResourceIds.IdRes.loading_activity).isShown());
        feed.get().findViewById(R.Id.add_iv).performClick();
        Intent config = shadowOf(feed.get()).getNextStartedActivity();
        feed.pause().stop();
        Activity activity = Robolectric.buildActivity(ConfigCustomPageActivity.class, config).setup().get();
        androidx.recyclerview.widget.RecyclerView grid = activity.findViewById(R.Id.rv);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        grid.measure(0, 0);
        grid.layout(0, 0, 720, 1280);
        grid.getChildAt(0).performClick();
        waitFor(() -> !UserUtils.getString(context, "follow_updatetime").isEmpty());
        assertEquals("已關注", ((TextView) grid.getChildAt(0).findViewById(R.Id.follow_tv)).getText().toString());
        assertEquals("現在您已關注1個主題", ((TextView) activity.findViewById(R.Id.now_config_num_tv)).getText().toString());
        assertEquals(1, Store.object(Store.data("content"), "follows").getAsJsonArray("82").size());
        grid.getChildAt(1).performClick();
        waitFor(() -> "現在您已關注2個主題".contentEquals(((TextView) activity.findViewById(R.Id.now_config_num_tv)).getText()));

        feed.restart().resume();
        androidx.recyclerview.widget.RecyclerView list = feed.get().findViewById(R.Id.rv);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        TextView title = list.getChildAt(0).findViewById(R.Id.title_tv);
        assertFalse(title.getText().toString().isEmpty());
        list.getChildAt(0).performClick();
        assertEquals(title.getText().toString(), ((ArticleItem) shadowOf(feed.get()).getNextStartedActivity()
                .getSerializableExtra("key_push_article")).getTitle());
        assertEquals(server.url() + "video/ai.mp4", ((cn.com.obrafen.widget.FullVideoView) list.getChildAt(3).findViewById(R.Id.video)).getCurrentUrl());
    }

    /** The column grid shows a column booked on its own page when it comes back, books a column in edit mode, unbooks one by its
     * check (取消訂閱), and hands the booked list back. */
    @Test
    public void columnGridBooksAndUnbooksColumns() {
        UserUtils.clearUserLoginInfo(context);
        AppValue.ensubscriptColumnList = new TagInfoList();
        AppValue.ensubscriptColumnList.getList().addAll(Arrays.asList(tag("news", "news", 1), tag("green", "green", 1), tag("video", "video", 1)));
        AppValue.bookColumnList = new TagInfoList();
        AppValue.bookColumnList.getList().add(AppValue.ensubscriptColumnList.getList().get(0));
        ActivityController<cn.com.obrafen.views.column.book.BookActivity> grid = Robolectric.buildActivity(cn.com.obrafen.views.column.book.BookActivity.class).setup();
        Activity activity = grid.get();
        android.widget.GridView booked = activity.findViewById(R.Id.booked_gridview);
        android.widget.GridView booking = activity.findViewById(R.Id.booking_gridview);
        assertEquals(1, booked.getAdapter().getCount());
        assertEquals(2, booking.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idle(); // a column to book is drawn 60dp high (it was its title's height)
        assertTrue(booking.getChildAt(0).getHeight() >= 60 * activity.getResources().getDisplayMetrics().density);
        booking.performItemClick(null, 1, 1); // 訂閱 on video's own page, then back to the grid
        Robolectric.buildActivity(cn.com.obrafen.views.column.book.BookColumnActivity.class, shadowOf(activity).getNextStartedActivity())
                .setup().get().findViewById(R.Id.detail_book).performClick();
        grid.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, booked.getChildCount());

        activity.findViewById(R.Id.orderordelete).performClick();
        booking.performItemClick(null, 0, 0);
        assertEquals(3, booked.getAdapter().getCount());
        View check = booked.getAdapter().getView(0, null, booked).findViewById(R.Id.book_item_check);
        assertEquals("取消訂閱", check.getContentDescription());
        check.performClick();
        assertEquals(2, booked.getAdapter().getCount());
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("video", AppValue.bookColumnList.getList().get(0).getTagName());
    }

    /** A favourite saved through the app shows on the favourites screen (NavigationUtil.gotoFavorite) and opens from
     * there; the sync sends it to the server, which marks it synced; the next sync brings the server's favourites down and the screen reloads. */
    @Test
    public void favouritesShowAndSyncWithTheServer() throws Exception {
        logIn("91");
        ShareHelper.toggleFav(context, audioArticle(102), AppUtils.getDeviceIdOrZero(context), new FavItemHandler(context));
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtil.gotoFavorite(home);
        ActivityController<FavActivity> controller = Robolectric.buildActivity(FavActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        Activity screen = controller.get();
        ListView list = screen.findViewById(R.Id.fav_list);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertEquals(102, ((ArticleItem) shadowOf(screen).getNextStartedActivity().getSerializableExtra("key_push_article")).getArticleId());

        FavUtil.syncFav(context);
        waitFor(() -> CacheStore.getInstance(context).getPendingFavorites("91").isEmpty());
        assertTrue(Store.object(Store.data("content"), "favourites").get("91").toString().contains("102"));

        synchronized (Store.data("content")) {
            Store.array(Store.object(Store.data("content"), "favourites"), "91").add(
                    com.google.gson.JsonParser.parseString("{\"articleid\":103,\"title\":\"a103\"}"));
        }
        FavUtil.syncFavorites(context);
        waitFor(() -> list.getAdapter().getCount() == 2);

        // a closed screen no longer follows the favourites
        controller.pause().stop().destroy();
        ShareHelper.toggleFav(context, audioArticle(104), AppUtils.getDeviceIdOrZero(context), new FavItemHandler(context));
        assertEquals(2, list.getAdapter().getCount());
    }

    /** The player opened with nothing queued asks the server for the home feed; with no reply its wait ends. */
    @Test
    public void listeningPlayerEndsItsWaitWhenTheServerIsDown() throws Exception {
        ListeningManager.INSTANCE.getQueue().clear();
        withServerDown(() -> {
            Robolectric.buildActivity(ListeningPlayerActvity.class).setup();
            android.app.Dialog wait = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            waitFor(() -> !wait.isShowing());
        });
    }

    /** Rules: a sleep time runs out into a reset; the queue takes a new article at its head and updates a known one. */
    @Test
    public void sleepTimerAndQueueRules() {
        ListeningManager manager = ListeningManager.INSTANCE;
        manager.getQueue().clear();
        assertEquals(-1, manager.upsertQueueItem(audioArticle(5)));
        assertEquals(-1, manager.upsertQueueItem(audioArticle(6)));
        assertEquals(1, manager.upsertQueueItem(audioArticle(5)));
        assertEquals(6, manager.getQueue().get(0).getArticleId());

        long[] left = {0};
        manager.scheduleStop("900000", new ListeningManager.TimerCallback() {
            @Override
            public void onTimerTick(long millis) {
                left[0] = millis;
            }

            @Override
            public void onTimerFinished() {
            }
        });
        assertTrue(manager.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(16));
        assertFalse(manager.isPlaying());
        assertEquals("-1", manager.getClock());
        assertEquals(-1, left[0]);
    }

    private static ArticleItem audioArticle(int id) {
        ArticleItem item = new ArticleItem();
        item.setArticleId(id);
        item.setTitle("a" + id);
        ArticleItem.ArticleAudio audio = new ArticleItem.ArticleAudio();
        audio.setName("audio " + id);
        audio.setUrl("http://127.0.0.1/full" + id + ".mp3");
        audio.setUnvipurl("http://127.0.0.1/preview" + id + ".mp3");
        item.setZh_hk(audio);
        item.setZh_cn(audio);
        item.setArticleAudio(audio);
        return item;
    }

    /** The presenter binds ListeningService for the chosen article; it plays once prepared (pausing the FM player), toggles, and the
     * "after this article" sleep option stops it when the article ends instead of going on to the next; the player
     * screen's buttons say what they do, and it names the speed picked from 48dp rows; what plays shows in the main screen's floating bubble, whose 播放/暫停 is 48dp;
     * the main screen's timer check runs with no video prepared. */
    @Test
    public void listeningPlaysTheQueueThroughTheService() throws Exception {
        ArrayList<ArticleItem> queue = new ArrayList<>(Arrays.asList(audioArticle(1), audioArticle(2)));
        ArticleItem noAudio = audioArticle(3);
        noAudio.getZh_hk().setUrl("");
        noAudio.getZh_hk().setUnvipurl("");
        queue.add(noAudio);
        ListeningManager.INSTANCE.loadArticles(queue);
        assertEquals(2, ListeningManager.INSTANCE.getPlayableArticles().size());

        // a guest gets the preview audio of a paid article
        queue.get(0).getProperty().setLevel(1);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://127.0.0.1/preview1.mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent bind = new Intent(context, ListeningService.class).putExtra("play_model", queue.get(0))
                .putExtra("play_position", 0).putExtra("play_count", 2);
        ListeningService service = Robolectric.buildService(ListeningService.class, bind).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context, ListeningService.class), service.binder);

        ListeningPresenter presenter = ListeningManager.INSTANCE.getPresenter();
        presenter.attach(Robolectric.buildActivity(Activity.class).setup().get(), 1);
        ListeningManager.INSTANCE.playArticle(0);
        presenter.startPlayback("test");
        service.onBind(bind); // what the system does for the bind the presenter asked for
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(presenter.getService().isPlaying());
        assertEquals(DataSource.toDataSource("http://127.0.0.1/preview1.mp3"), shadowOf(ListeningService.player).getDataSource());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "cn.com.obrafen.audio.pause".equals(i.getAction()))); // the FM player pauses for it

        presenter.startPlayback("test");
        assertFalse(presenter.getService().isPlaying());
        presenter.startPlayback("test");
        assertTrue(presenter.getService().isPlaying());
        // while it plays, the main screen's check for a video playing (which pauses it) reads no video when none is prepared,
        // and when one was played and released (whose player, as on a device, can't be asked then)
        Runnable timerTask = (Runnable) org.robolectric.util.ReflectionHelpers.getField(Robolectric.buildActivity(MainActivity.class).get(), "timerTask");
        timerTask.run();
        cn.jzvd.JZMediaSystem media = (cn.jzvd.JZMediaSystem) cn.jzvd.JZMediaManager.instance().jzMediaInterface;
        media.mediaPlayer = new MediaPlayer();
        shadowOf(media.mediaPlayer).setInvalidStateBehavior(org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        cn.jzvd.JZVideoPlayer.releaseAllVideos();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> shadowOf(media.mediaPlayer).getState() == org.robolectric.shadows.ShadowMediaPlayer.State.END);
        timerTask.run();

        ListeningManager.INSTANCE.scheduleStop("-2", null);
        MediaPlayer player = ListeningService.player;
        shadowOf(player).setCurrentPosition(60000);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertFalse(presenter.getService().isPlaying());
        assertEquals(0, presenter.getIndex());
        assertEquals("-1", ListeningManager.INSTANCE.getClock());

        // the player screen shows the article's audio; its title opens the article
        ListeningPlayerActvity screen = Robolectric.buildActivity(ListeningPlayerActvity.class,
                new Intent(context, ListeningPlayerActvity.class).putExtra("currentItem", queue.get(1))).setup().get();
        TextView title = screen.findViewById(R.Id.player_title_tv);
        assertEquals("audio 2", title.getText().toString());
        for (String word : new String[]{"返回", "分享", "上一篇", "播放/暫停", "下一篇"}) assertTrue(shows(screen.getWindow().getDecorView(), word));
        title.performClick();
        assertEquals(2, ((ArticleItem) shadowOf(screen).getNextStartedActivity()
                .getSerializableExtra("key_push_article")).getArticleId());
        screen.findViewById(R.Id.play_speed_item_view).performClick();
        ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(cn.com.obrafen.ResourceIds.IdRes.play_control_list);
        assertEquals(Math.round(48 * context.getResources().getDisplayMetrics().density),
                options.getAdapter().getView(0, null, options).getLayoutParams().height);
        options.performItemClick(null, 0, 0);
        assertEquals("1.5倍速", ((TextView) screen.findViewById(R.Id.play_speed_item_tv)).getText().toString());

        // playing on, the main screen shows the floating bubble of the article
        screen.findViewById(R.Id.play_item_im).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup bubble = main.findViewById(R.Id.main_page_listening_float_view);
        assertTrue(bubble.getChildAt(0).isShown());
        assertEquals("audio 2", ((TextView) bubble.findViewById(R.Id.playing_msg_tv)).getText().toString());
        View pause = bubble.findViewById(R.Id.play_pause_ll); // its panel's 播放/暫停, 48dp to tap
        assertTrue("播放/暫停".contentEquals(pause.getContentDescription()) && pause.getLayoutParams().width >= 48 * context.getResources().getDisplayMetrics().density);

        // the system lets the service go while it plays: its player is released
        presenter.seekTo(1f);
        service.onBind(bind);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.binder.isPlaying());
        MediaPlayer playing = ListeningService.player;
        service.onDestroy();
        assertNull(ListeningService.player);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        // the main screen's featured tab renders within this test, not in the next one
        View featuredLoading = org.robolectric.util.ReflectionHelpers.getField(viewsOf(main.getWindow().getDecorView(),
                cn.com.obrafen.businessweek.zh.one.jingxuan.JingxuanTabView.class, new ArrayList<>()).get(0), "loadingView");
        waitFor(() -> featuredLoading.getVisibility() == View.GONE);
    }
}
