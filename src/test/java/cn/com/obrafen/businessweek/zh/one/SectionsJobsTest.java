package cn.com.obrafen.businessweek.zh.one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.drararel.unit.UserUtils;
import cn.com.obrafen.StartTest;
import cn.com.obrafen.businessweek.zh.one.citylab.CityLabTapView;
import cn.com.obrafen.businessweek.zh.one.epub.EpubActivity;
import cn.com.obrafen.businessweek.zh.one.green.GreenColumnListActivity;
import cn.com.obrafen.businessweek.zh.one.green.GreenTapView;
import cn.com.obrafen.businessweek.zh.one.jingxuan.JingxuanTabView;
import cn.com.obrafen.businessweek.zh.one.jingxuan.ShangchengInfoActivity;
import cn.com.obrafen.businessweek.zh.one.jingxuan.ShangchengListActivity;
import cn.com.obrafen.businessweek.zh.one.jingxuan.pdf.PdfDownloadTask;
import cn.com.obrafen.businessweek.zh.one.tab.share.VideoCourseActivity;
import cn.com.obrafen.businessweek.zh.one.tab.share.VideoPurchasePopActivity;
import cn.com.obrafen.businessweek.zh.one.tab.share.view.VideoCourseViewHolder;
import cn.com.obrafen.businessweek.zh.one.videocourse.MyVideoCourseActivity;
import cn.com.obrafen.businessweek.zh.one.videocourse.TopicVideoCourseActivity;
import server.Store;
import cn.com.ralrinix.LoginActivity;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.ShangchengIndex;
import cn.com.obrafen.util.CacheFiles;
import cn.com.obrafen.widget.BaseView;
import cn.com.obrafen.views.listening.ListeningPlayerActvity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

import server.StandInTest;
import server.Store;

/** The section tabs' jobs (green, city lab, featured PDFs), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SectionsJobsTest extends StandInTest {

    /** A featured PDF is downloaded once, reported up to 100 and then counts as complete. */
    @Test
    public void pdfIsDownloadedToTheCache() throws Exception {
        String url = server.url() + "pdf/green-finance.pdf";
        List<Integer> progress = new ArrayList<>();
        new PdfDownloadTask(context, progress::add).execute(url);
        waitFor(() -> progress.contains(100));
        assertTrue(new File(CacheFiles.getEpubPath(url)).length() > 0);
        assertTrue(CacheFiles.isEpubComplete(context, url));
    }

    /** Rule: a paid issue (level 2) asks a guest without the magazine level to pay, and nothing is downloaded. */
    @Test
    public void pdfScreenAsksAGuestToPay() {
        ArticleItem item = new ArticleItem();
        ArticleItem.PhonePageList page = new ArticleItem.PhonePageList();
        page.setUrl(server.url() + "pdf/green-finance.pdf");
        List<ArticleItem.PhonePageList> pages = new ArrayList<>();
        pages.add(page);
        item.setPageUrlList(pages);
        item.setTitle("green");
        item.getProperty().setLevel(2);
        PDFActivity activity = Robolectric.buildActivity(PDFActivity.class,
                new Intent(context, PDFActivity.class).putExtra("pdf_article_item", item)).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(Resources2.Id.pdf_gopay).getVisibility());
        assertFalse(new File(CacheFiles.getEpubPath(page.getUrl())).exists());
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** A tap on a book in my library (the Mine tab's row) downloads it and opens the reader at its first chapter; a tap
     * opens the menu under a 48dp top bar; a chapter tapped in its contents shows and closes them; leaving keeps the position it reopens at. */
    @Test
    public void libraryBookOpensInTheReaderAndKeepsItsPosition() throws Exception {
        logIn("reader");
        BookListActivity library = Robolectric.buildActivity(BookListActivity.class, new Intent(context, BookListActivity.class)
                .putExtra("booklist_tagname", "我的图书馆").putExtra("booklist_name", "我的图书馆").putExtra("position", 0)).setup().get();
        View list = library.findViewById(R.id.bookstore_rv);
        waitFor(() -> find(list, "貨幣簡史") != null);
        View book = find(list, "貨幣簡史");
        while (!book.hasOnClickListeners()) book = (View) book.getParent();
        book.performClick();
        waitFor(() -> shadowOf(library).peekNextStartedActivity() != null);
        Intent intent = shadowOf(library).getNextStartedActivity();
        ActivityController<EpubActivity> controller = Robolectric.buildActivity(EpubActivity.class, intent).setup();
        View root = controller.get().getWindow().getDecorView();
        TextView page = (TextView) find(root, "第一章");
        assertFalse(shows(root, "第二章"));
        Runnable layOut = () -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 720, 1280);
        };
        page.performClick();
        layOut.run();
        assertEquals(Math.round(48 * root.getResources().getDisplayMetrics().density),
                ((View) root.findViewById(Resources2.Id.epub_title_tv).getParent()).getHeight());
        root.findViewById(Resources2.Id.epub_toc_ll).performClick();
        layOut.run();
        ((ViewGroup) root.findViewById(Resources2.Id.epub_toc_rv)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(page.getText().toString().contains("第二章"));
        assertEquals(View.GONE, root.findViewById(Resources2.Id.epub_toc_bg).getVisibility());
        controller.pause();
        assertEquals("1.0", UserUtils.getString(context, "202book_position"));
        View reopened = Robolectric.buildActivity(EpubActivity.class, intent).setup().get().getWindow().getDecorView();
        assertTrue(shows(reopened, "第二章"));
        UserUtils.clearUserLoginInfo(context);
    }

    /** Rule: the purchase page closes its pop-up screen by going to a "web/close" address. */
    @Test
    public void purchasePageClosesOnWebClose() {
        String url = server.url() + "api/purchase?articleid=1";
        VideoPurchasePopActivity activity = Robolectric.buildActivity(VideoPurchasePopActivity.class,
                new Intent(context, VideoPurchasePopActivity.class).putExtra("url", url)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = activity.findViewById(Resources2.Id.active_webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "slate://web/close");
        assertTrue(activity.isFinishing());
    }
    /** A book list (a kind's books, as the Mine tab and the book store open it) shows that kind's books under a title bar with its back icon
     *  and has no more past them;
     *  a tap opens the book's product page; a priced book's EPUB is served to its owner only. */
    @Test
    public void bookListShowsTheKindsBooks() throws Exception {
        Intent intent = new Intent(context, BookListActivity.class).putExtra("booklist_tagname", "book-finance")
                .putExtra("booklist_name", "財經").putExtra("position", 2);
        BookListActivity activity = Robolectric.buildActivity(BookListActivity.class, intent).setup().get();
        View list = activity.findViewById(R.id.bookstore_rv);
        waitFor(() -> shows(list, "貨幣簡史"));
        assertTrue(shows(list, "投資的常識"));
        assertFalse(shows(list, "城市的未來"));
        ((cn.com.obrafen.widget.newrefresh.PullToRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(
                activity.findViewById(R.id.pull_to_refresh_layout), "listener")).onLoadMore(null);
        waitFor(() -> "没有更多".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        android.widget.ImageView back = activity.findViewById(R.id.book_back); // the back icon is drawn in the title bar
        assertTrue(back.getDrawable() != null && back.getParent() == activity.findViewById(R.id.bookstore_title).getParent());
        View book = find(list, "投資的常識");
        while (!book.hasOnClickListeners()) book = (View) book.getParent();
        book.performClick();
        assertEquals(server.url() + "page/book/201", shadowOf(activity).getNextStartedActivity().getDataString());
        String epub = "slate://epub/" + server.url() + "book/201.epub";
        List<Integer> progress = new ArrayList<>();
        new PdfDownloadTask(context, progress::add).execute(epub);
        waitFor(() -> progress.contains(-1));
        synchronized (Store.data("content")) {
            Store.array(Store.object(Store.data("content"), "paid"), "bookowner").add(201);
        }
        logIn("bookowner");
        new PdfDownloadTask(context, progress::add).execute(epub);
        waitFor(() -> progress.contains(100));
        UserUtils.clearUserLoginInfo(context);
    }

    /** A guest's library (the Mine tab's row) has no books: the loading ends on the empty-list text, and load-more says there are no more. */
    @Test
    public void guestLibraryShowsItIsEmpty() throws Exception {
        BookListActivity activity = Robolectric.buildActivity(BookListActivity.class, new Intent(context, BookListActivity.class)
                .putExtra("booklist_tagname", "我的图书馆").putExtra("booklist_name", "我的图书馆").putExtra("position", 0)).setup().get();
        waitFor(() -> activity.findViewById(R.id.no_data_tv).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.process_layout_activity).getVisibility());
        ((cn.com.obrafen.widget.newrefresh.PullToRefreshLayout.OnRefreshListener) org.robolectric.util.ReflectionHelpers.getField(
                activity.findViewById(R.id.pull_to_refresh_layout), "listener")).onLoadMore(null);
        waitFor(() -> "没有更多".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /** My booked sections are those the user's VIP opens, each to its page. */
    @Test
    public void myBookedListsTheSectionsTheVipOpens() throws Exception {
        logIn("811").addProperty("vipendtime", System.currentTimeMillis() / 1000 + 86400);

        MyBookedActivity activity = Robolectric.buildActivity(MyBookedActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.my_book_listiew);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter().getCount() > 0);
        assertEquals(5, list.getAdapter().getCount()); // the featured three, news reading and green membership
        View row = list.getAdapter().getView(0, null, list);
        assertTrue(shows(row, "专刊"));
        row.findViewById(R.id.item_book_goto).performClick();
        assertEquals(ShangchengInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        UserUtils.clearUserLoginInfo(context);
    }

    /** The featured header lists its sections' items from the server; a free issue opens the PDF reader, a paid one the section's info. */
    @Test
    public void featuredTabListsTheSectionsAndOpensAnIssue() throws Exception {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        JingxuanTabView tab = new JingxuanTabView(host);
        host.setContentView(tab);
        tab.refresh();
        waitFor(() -> find(tab, "2025年12月號") != null);
        assertTrue(shows(tab, "一分鐘看懂人工智能"));
        View cover = find(tab, "2025年12月號");
        while (!cover.hasOnClickListeners()) cover = (View) cover.getParent();
        cover.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(107, ((ArticleItem) next.getSerializableExtra("pdf_article_item")).getArticleId());
        // the free issue (level 0) downloads for a guest, without the pay prompt (the download is held
        // and its end not delivered: Robolectric has no PdfRenderer to draw the pages)
        List<Runnable> download = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(download::add);
        PDFActivity pdf = Robolectric.buildActivity(PDFActivity.class, next).setup().get();
        assertEquals(View.GONE, pdf.findViewById(Resources2.Id.pdf_gopay).getVisibility());
        download.get(0).run();
        assertTrue(CacheFiles.isEpubComplete(context, server.url() + "pdf/issue-2025-12.pdf"));
        // a paid issue without trial pages opens its section's info screen instead
        View paid = find(tab, "2025年11月號");
        while (!paid.hasOnClickListeners()) paid = (View) paid.getParent();
        paid.performClick();
        next = shadowOf(host).getNextStartedActivity();
        assertEquals(ShangchengInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("jx_issue", ((ShangchengIndex.ShangchengIndexItem) next.getSerializableExtra("ShangchengInfo_info")).getId());
    }

    /** With the server down, the featured header's loading ends. */
    @Test
    public void featuredTabLoadingEndsWhenTheServerIsDown() throws Exception {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        JingxuanTabView tab = new JingxuanTabView(host);
        host.setContentView(tab);
        withServerDown(() -> {
            tab.refresh();
            View loading = org.robolectric.util.ReflectionHelpers.getField(tab, "loadingView");
            assertEquals(View.VISIBLE, loading.getVisibility());
            waitFor(() -> loading.getVisibility() == View.GONE);
        });
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** An FM row asks the main screen to play it: the main screen binds MusicService, which plays the audio and names it in the mini player. */
    @Test
    public void fmRowPlaysThroughMusicService() throws Exception {
        MainActivity main = StartTest.startMainScreen();
        ShangchengListActivity fm = Robolectric.buildActivity(ShangchengListActivity.class,
                new Intent(context, ShangchengListActivity.class).putExtra("ShangchengList_type", 7)
                        .putExtra("ShangchengList_senid", "jx_fm")).setup().get();
        ViewGroup container = fm.findViewById(Resources2.Id.shang_container);
        waitFor(() -> container.getChildCount() > 0 && ((ListView) container.getChildAt(0)).getCount() == 1);
        ListView rows = (ListView) container.getChildAt(0);
        ArticleItem item = (ArticleItem) rows.getItemAtPosition(0);
        // what the system does on MainActivity's bindService: the service answers with its binder
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(item.getArticleAudio().getUrl()),
                new ShadowMediaPlayer.MediaInfo(180000, 100));
        Intent bind = new Intent(context, MusicService.class).putExtra("play_model", item);
        shadowOf((android.app.Application) context).setComponentNameAndServiceForBindService(
                new ComponentName(context, MusicService.class),
                Robolectric.buildService(MusicService.class, bind).create().get().onBind(bind));
        rows.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(MyApplication.musicBinder.isPlaying());
        assertTrue(((TextView) main.findViewById(cn.com.obrafen.views.R.Id.fm_music_title_tv)).getText().toString()
                .contains("早晨財經FM"));
    }

    /** A featured section's list shows its issues, not yet downloading; a free issue's row downloads its PDF; the info icon (簡介) opens the section's page;
     *  the row then opens the downloaded issue. */
    @Test
    public void featuredListDownloadsAnIssueAndOpensItsInfo() throws Exception {
        ShangchengListActivity list = Robolectric.buildActivity(ShangchengListActivity.class,
                new Intent(context, ShangchengListActivity.class).putExtra("ShangchengList_type", 6)
                        .putExtra("ShangchengList_senid", "jx_issue")).setup().get();
        waitFor(() -> list.findViewById(Resources2.Id.zhuanti_listview) != null
                && ((ListView) list.findViewById(Resources2.Id.zhuanti_listview)).getCount() == 2);
        ListView issues = list.findViewById(Resources2.Id.zhuanti_listview);
        assertEquals("专刊", ((TextView) list.findViewById(Resources2.Id.shang_title)).getText().toString());
        View row = issues.getAdapter().getView(0, null, issues);
        assertTrue(shows(row, "2025年12月號"));
        assertEquals(View.VISIBLE, row.findViewById(Resources2.Id.zhuanti_down).getVisibility()); // not downloading: no 0%
        row.performClick();
        String pdf = server.url() + "pdf/issue-2025-12.pdf";
        waitFor(() -> CacheFiles.isEpubComplete(context, pdf));

        assertEquals("簡介", list.findViewById(Resources2.Id.shang_info_iv).getContentDescription());
        list.findViewById(Resources2.Id.shang_info_iv).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        ShangchengInfoActivity info = Robolectric.buildActivity(ShangchengInfoActivity.class, next).setup().get();
        assertEquals("专刊", ((TextView) info.findViewById(Resources2.Id.shang_title)).getText().toString());
        assertEquals(server.url() + "page/vip",
                shadowOf((WebView) info.findViewById(Resources2.Id.shang_info_webview)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, info.findViewById(Resources2.Id.vip_open_btn).getVisibility());
        // the first run's clean is done once, not again for the info screen: a second tap opens the downloaded issue
        issues.getAdapter().getView(0, null, issues).performClick();
        assertEquals(PDFActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    /** The green tab loads the green list from the server for a logged-in user and shows a row per column, its cover article once, its picture
     *  opening its link; the column's 更多 lists its articles with their read time; a cover with audio shows its headset, which listens to it. */
    @Test
    public void greenTabListsTheColumns() throws Exception {
        logIn("greenreader");
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        GreenTapView tab = new GreenTapView(host);
        host.setContentView(tab);
        tab.pauseGreen();
        ListView list = tab.findViewById(Resources2.Id.green_listview);
        waitFor(() -> list.getAdapter().getCount() > 0);
        View row = list.getAdapter().getView(0, null, list);
        String cover = ((TextView) row.findViewById(Resources2.Id.cover_article_title)).getText().toString();
        assertFalse(shows(row.findViewById(Resources2.Id.sub_article_ll), cover));
        assertEquals("文章封面", row.findViewById(Resources2.Id.cover_article_im).getContentDescription());
        assertEquals("綠色", row.findViewById(Resources2.Id.item_extent_im).getContentDescription());
        android.widget.AdapterView<?> pdfs = list.getAdapter().getView(1, null, list).findViewById(Resources2.Id.pdf_gallery);
        assertEquals("期刊封面", pdfs.getAdapter().getView(0, null, pdfs).getContentDescription()); // a tap opens the PDF
        row.findViewById(Resources2.Id.item_extent_im).performClick(); // the first row's green picture opens its link
        assertEquals(server.url() + "page/green", shadowOf(host).getNextStartedActivity().getDataString());

        row.findViewById(Resources2.Id.green_cat_more).performClick();
        GreenColumnListActivity column = Robolectric.buildActivity(GreenColumnListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ListView articles = column.findViewById(Resources2.Id.green_column_ll);
        waitFor(() -> articles.getAdapter().getCount() > 0);
        TextView readTime = articles.getAdapter().getView(0, null, articles).findViewById(Resources2.Id.sub_article_read_info);
        assertEquals(((TextView) row.findViewById(Resources2.Id.cover_article_read_info)).getText().toString(),
                "閱讀完需 " + readTime.getText() + " 分鐘");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            row = list.getAdapter().getView(i, null, list);
            if (shows(row.findViewById(Resources2.Id.cover_article_title), "早晨財經FM")) break;
        }
        View headset = row.findViewById(Resources2.Id.style5_headset_img);
        assertTrue(headset.getVisibility() == View.VISIBLE && "收聽".equals(headset.getContentDescription()));
        headset.performClick();
        Intent listen = shadowOf(host).getNextStartedActivity();
        assertEquals(ListeningPlayerActvity.class.getName(), listen.getComponent().getClassName());
        assertEquals(109, ((ArticleItem) listen.getSerializableExtra("currentItem")).getArticleId());
        UserUtils.clearUserLoginInfo(context);
    }

    /** The city lab tab loads its column rows from the server (as the main screen's pauseCityLab asks) and shows them;
     *  the header names the gallery's article (its circular position wrapped into the list); its pages say 焦點圖, its arrow bar is 48dp. */
    @Test
    public void cityLabTabListsTheColumns() throws Exception {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        CityLabTapView tab = new CityLabTapView(host);
        host.setContentView(tab);
        tab.pauseCityLab();
        ListView list = tab.findViewById(Resources2.Id.green_listview);
        waitFor(() -> list.getAdapter().getCount() > list.getHeaderViewsCount());
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertTrue(row != null);
        waitFor(() -> tab.getCityLabView().getHeaderArticleTitle().getText().length() > 0);
        assertEquals("焦點圖", tab.getCityLabView().getGreenGallery().getChildAt(0).getContentDescription()); // a tap opens the page's article
        assertEquals(Math.round(48 * context.getResources().getDisplayMetrics().density), tab.findViewById(Resources2.Id.citylab_arrow_ll).getHeight());
    }

    private ListView topicCourses() throws Exception {
        Intent intent = new Intent(context, TopicVideoCourseActivity.class).putExtra("tagName", "名家講座").putExtra("tag", "lecture");
        TopicVideoCourseActivity activity = Robolectric.buildActivity(TopicVideoCourseActivity.class, intent).setup().get();
        ListView list = activity.findViewById(Resources2.Id.video_course_listview);
        waitFor(() -> list.getAdapter().getCount() == 2);
        return list;
    }

    private static View courseRow(ListView list, String title) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (shows(row, title)) return row;
        }
        throw new AssertionError(title);
    }

    /** The video course screen shows the stand-in's courses on both tabs; a store row's "more" line opens its topic's list. */
    @Test
    public void videoCourseScreenListsCoursesAndOpensATopic() throws Exception {
        VideoCourseActivity activity = Robolectric.buildActivity(VideoCourseActivity.class).setup().get();
        ViewGroup pages = activity.findViewById(Resources2.Id.tab_content_view);
        ListView packages = pages.getChildAt(0).findViewById(Resources2.Id.video_course_listview);
        ListView store = pages.getChildAt(1).findViewById(Resources2.Id.video_course_listview);
        waitFor(() -> packages.getAdapter().getCount() == 3 && store.getAdapter().getCount() == 3);
        assertTrue(shows(packages.getAdapter().getView(0, null, packages), "讀懂財報的十堂課"));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(Resources2.Id.sharetabbtn)).getChildAt(0);
        assertTrue(tabs.getChildAt(1).getHeight() >= 48 * activity.getResources().getDisplayMetrics().density);
        assertEquals("已購課程", activity.findViewById(Resources2.Id.buy_info_im).getContentDescription());
        tabs.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, pages.getChildAt(1).getVisibility());
        View more = courseRow(store, "利率周期與資產配置").findViewById(Resources2.Id.video_more_tag);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        Intent topic = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicVideoCourseActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("lecture", topic.getStringExtra("tag"));
    }

    /** A reload of the course lists (a pull, the tab's refresh after a log-in) lists the courses from the first again. */
    @Test
    public void reloadedCourseListStartsAgain() throws Exception {
        VideoCourseActivity activity = Robolectric.buildActivity(VideoCourseActivity.class).setup().get();
        ViewGroup pages = activity.findViewById(Resources2.Id.tab_content_view);
        ListView packages = pages.getChildAt(0).findViewById(Resources2.Id.video_course_listview);
        ListView store = pages.getChildAt(1).findViewById(Resources2.Id.video_course_listview);
        waitFor(() -> packages.getAdapter().getCount() == 3 && store.getAdapter().getCount() == 3);
        int[] reloads = {0};
        DataSetObserver counter = new DataSetObserver() {
            @Override
            public void onChanged() {
                reloads[0]++;
            }
        };
        packages.getAdapter().registerDataSetObserver(counter);
        store.getAdapter().registerDataSetObserver(counter);
        ((BaseView) pages.getChildAt(0)).onRefresh();
        waitFor(() -> reloads[0] > 0);
        assertEquals(3, packages.getAdapter().getCount());
        ((BaseView) pages.getChildAt(1)).reloadData();
        waitFor(() -> reloads[0] > 1);
        assertEquals(3, store.getAdapter().getCount());
    }

    /** A topic's course list comes from the stand-in; a row's share icon (分享) opens that course's page. */
    @Test
    public void topicCoursesListAndOpenTheirPage() throws Exception {
        ListView list = topicCourses();
        View row = courseRow(list, "利率周期與資產配置");
        courseRow(list, "讀懂財報的十堂課");
        assertEquals("分享", row.findViewById(Resources2.Id.video_share_im).getContentDescription());
        row.findViewById(Resources2.Id.video_share_im).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("302", page.getStringExtra("key_push_article_id"));
    }

    /** Rule: before play the player shows no failure; once its preview has played, an unpaid course shows the purchase cover; a guest's buy goes to log-in. */
    @Test
    public void unpaidCourseShowsThePurchaseGate() throws Exception {
        View row = courseRow(topicCourses(), "利率周期與資產配置");
        VideoCourseViewHolder holder = (VideoCourseViewHolder) row.getTag();
        assertEquals(View.GONE, holder.videoPlayer.findViewById(cn.jzvd.R.id.retry_layout).getVisibility());
        holder.videoPlayer.onAutoCompletion();
        assertEquals(View.VISIBLE, holder.coverContainer.getVisibility());
        assertTrue(shows(holder.coverContainer, "19.9元購買此視頻"));
        assertTrue(shows(holder.coverContainer, "開通VIP 立享9.9元購"));
        holder.coverContainer.findViewById(Resources2.Id.direct_purchase_video_tv).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The bought-courses screen lists the user's bought courses from the server, serial ones on its first tab, videos on the second. */
    @Test
    public void boughtCoursesAreSplitIntoSerialsAndVideos() throws Exception {
        synchronized (Store.data("content")) {
            Store.array(Store.object(Store.data("content"), "paid"), "buyer").add(301);
            Store.array(Store.object(Store.data("content"), "paid"), "buyer").add(302);
        }
        logIn("buyer");
        ViewGroup tabs = Robolectric.buildActivity(MyVideoCourseActivity.class).setup().get().findViewById(Resources2.Id.tab_content_view);
        ListView serials = tabs.getChildAt(0).findViewById(Resources2.Id.video_course_listview);
        ListView videos = tabs.getChildAt(1).findViewById(Resources2.Id.video_course_listview);
        waitFor(() -> serials.getAdapter().getCount() == 1 && videos.getAdapter().getCount() == 1);
        assertTrue(shows(serials.getAdapter().getView(0, null, serials), "讀懂財報的十堂課"));
        assertTrue(shows(videos.getAdapter().getView(0, null, videos), "利率周期與資產配置"));
    }
}
