/*
 * Builds the library tab: a pull-to-refresh list whose header is a rotating ad banner and whose
 * rows are book groups, each showing up to three covers. refreshData or a pull-to-refresh clears
 * the row list and starts two requests. The user's library rows (or a placeholder row when there
 * is no user or the server reports an error) are put at the front, and the general category rows
 * are appended; each success posts message 0 to the handler. Once both sets have arrived and ad
 * items exist, the handler inserts one ad row at index 1 and refreshes the adapter. Tapping a
 * cover in row 0 while logged in unpacks and repacks an EPUB in the cache directory before opening
 * the reader, and other covers open a product web page.
 */
package cn.com.obrafen.businessweek.zh.one.tab.share.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import callback.DataCallback;
import cn.com.obrafen.CommonApplication;
import cn.com.obrafen.ResourceIds;
import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.breakpoint.ZipUtils;
import cn.com.obrafen.businessweek.zh.one.BookListActivity;
import cn.com.obrafen.businessweek.zh.one.MainActivity;
import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.businessweek.zh.one.epub.EpubActivity;
import cn.com.obrafen.businessweek.zh.one.jingxuan.pdf.PdfDownloadTask;
import cn.com.obrafen.model.AdvList;
import cn.com.obrafen.model.AppValue;
import cn.com.obrafen.model.BookEntry;
import cn.com.obrafen.util.CacheFiles;
import cn.com.obrafen.util.ColorConfig;
import cn.com.obrafen.util.LinkRouter;
import cn.com.obrafen.util.StringUtils;
import cn.com.obrafen.views.R;
import cn.com.obrafen.widget.BaseView;
import cn.com.obrafen.widget.RoundAngleImageView;
import cn.com.obrafen.widget.newrefresh.PullToRefreshLayout;
import cn.com.obrafen.widget.newrefresh.PullableRecyclerview;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.AppLog;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.ValueParser;
import cn.com.ralrinix.zone.BaseRecyclerAdapter;
import cn.com.ralrinix.zone.GoodsViewHolder;
import util.DensityUtil;
import archive.ArchiveException;
import app.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图书馆
 *
 */
public class BookStoreView extends BaseView {
    /**
     * Besides inflating and starting activities, this is cast to MainActivity in showFloatAdv and
     * showGuide, so those two need a MainActivity host.
     */
    private Context context;
    private ApiManager dataApi;
    private PullableRecyclerview recyclerView;
    private PullToRefreshLayout refreshLayout;
    /**
     * Draws tagList as rows and inflates the banner header; after tagList changes it is told via
     * notifyDataChanged.
     */
    private BaseRecyclerAdapter<BookEntry.BookRealEntry.ArticletagBean> bookAdapter;

    /**
     * Row data in display order: library rows first (inserted at index 0), then category rows
     * (appended), with the ad placeholder at index 1 once inserted.
     */
    private List<BookEntry.BookRealEntry.ArticletagBean> tagList = new ArrayList<>();
    /**
     * Collects every row container as it is bound, so a recycled holder can appear more than once;
     * emptied when new data arrives, and refreshData treats a non-empty list as already drawn.
     */
    private List<LinearLayout> pageLayouts = new ArrayList<>();
    /**
     * Stays null until refreshData finds the EPUB_CHANGING_ADV key; the ad row check, the banner
     * pages and the auto-scroll all read it.
     */
    private List<AdvList.AdvItem> advItems;
    /**
     * Once set it is never cleared here, which makes setupAdPager build the banner and its dots
     * only once.
     */
    private PagerAdapter pagerAdapter;
    /**
     * Filled with (tag name, display name) pairs from the category request, rebuilt on each
     * successful response.
     */
    private ArrayList<BookEntry.BookRealEntry.KindBean> kindList = new ArrayList<>();
    private UserInfo user;
    private ViewPager bannerPager;
    /**
     * True once the ad placeholder is in tagList, so it is inserted only once per load;
     * getItemViewType also reads it.
     */
    private boolean advShown;
    /**
     * Set when the library part of tagList is in place, whether from the server or from the
     * placeholder row.
     */
    private boolean bookLoaded;
    /**
     * Set when the category rows have been appended.
     */
    private boolean kindLoaded;
    private Runnable autoScrollTask;
    /**
     * Guards against posting the scroll task twice, which would make the banner advance twice per
     * period.
     */
    private boolean autoScrolling;

    /**
     * Bound to the looper of the thread that builds this view; it receives message 0 after each
     * load and also runs the banner auto-scroll task.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 0 is sent after each of the two loads, so this runs twice per refresh; only
            // the call where both flags are set can insert the ad row.
            if (msg.what == 0) {
                if (bookLoaded && kindLoaded && ValueParser.hasItems(advItems) && !advShown) {
                    BookEntry.BookRealEntry.ArticletagBean initArticletagBean = new BookEntry.BookRealEntry.ArticletagBean();
                    initArticletagBean.setTagname("EPUB_CHANGING_ADV");
                    initArticletagBean.setPhoneColumnProperty(new BookEntry.BookRealEntry.ArticletagBean.PhoneColumnPropertyBean());
                    // Index 1 puts the ad row after the first library row; the library rows were
                    // inserted at index 0, so they are at the front by the time both flags are
                    // set.
                    tagList.add(1, initArticletagBean);//设置adv
                    AppLog.log("ceshi", "add adv:" + "size" + tagList.size() + "=" + tagList.toString());
                    advShown = true;
                }
                // Resets the pull-to-refresh state before the adapter redraws.
                refreshLayout.setState(0);
                bookAdapter.notifyDataChanged();
            }
        }
    };


    /**
     * initViews must run before any load, because the handler uses refreshLayout and bookAdapter,
     * which it creates.
     */
    public BookStoreView(Context context) {
        super(context);
        this.context = context;
        dataApi = ApiManager.getInstance(context);
        initViews();
        afterInit();
    }

    /**
     * Both requests fill the same tagList; since one prepends and the other appends, their
     * callbacks can arrive in either order and the final order stays library rows, then category
     * rows.
     */
    private void loadBookData() {
        // Clearing here and not in the callbacks means a slow response is added to a list already
        // emptied for this load.
        tagList.clear();
        user = UserUtils.getUserInfo(context);
        if (user != null) {
            // Requires a logged-in user, since uid and token come from the stored user info.
            dataApi.fetchBookList(context, "", "", user.getUid(), user.getToken(), new DataCallback() {
                @Override
                public void setData(Entry e) {
                    if (e == null || !(e instanceof BookEntry)) {
                        return;
                    }
                    BookEntry bookEntry = (BookEntry) e;
                    if (bookEntry.getBookRealEntry() == null) {
                        return;
                    }
                    // getBookRealEntry() is dereferenced here after the null check above.
                    if (bookEntry.getBookRealEntry().getError().getNo() == 0) {
                        if (bookEntry.getBookRealEntry() != null) {
                            // With error number 0 but no tags, nothing is added and bookLoaded
                            // stays false, so no ad row is inserted on this load.
                            if (ValueParser.hasItems(bookEntry.getBookRealEntry().getArticletag())) {
                                clearPageLayouts();
                                // Put at the front so the library rows come before category rows
                                // that may already be in the list.
                                tagList.addAll(0, bookEntry.getBookRealEntry().getArticletag());
                                bookLoaded = true;
                                AppLog.log("ceshi", "图书馆:" + "size" + tagList.size() + "=" + tagList.toString());

                                handler.sendEmptyMessage(0);
                            }
                        }
                    } else {
                        // On a server error the tab still shows a single library row, built the
                        // same way as the logged-out placeholder below.
                        clearPageLayouts();
                        List<BookEntry.BookRealEntry.ArticletagBean> ms = new ArrayList<>();
                        BookEntry.BookRealEntry.ArticletagBean bean1 = new BookEntry.BookRealEntry.ArticletagBean();
                        // This row has no articles and its tag name contains 图书馆, so bindItem
                        // shows the no-EPUB view and hides the more button.
                        bean1.setAppid(1);
                        BookEntry.BookRealEntry.ArticletagBean.PhoneColumnPropertyBean bean2 = new BookEntry.BookRealEntry.ArticletagBean.PhoneColumnPropertyBean();
                        bean2.setName("我的图书馆");
                        bean1.setPhoneColumnProperty(bean2);
                        bean1.setTagname("我的图书馆");
                        ms.add(bean1);
                        tagList.addAll(0, ms);
                        bookLoaded = true;
                        handler.sendEmptyMessage(0);
                    }
                }
            });
        } else {
            // Without a user the placeholder is added at once; the handler message is only handled
            // later on the looper, after this method returns.
            clearPageLayouts();
            List<BookEntry.BookRealEntry.ArticletagBean> ms = new ArrayList<>();
            BookEntry.BookRealEntry.ArticletagBean bean1 = new BookEntry.BookRealEntry.ArticletagBean();
            bean1.setAppid(1);
            BookEntry.BookRealEntry.ArticletagBean.PhoneColumnPropertyBean bean2 = new BookEntry.BookRealEntry.ArticletagBean.PhoneColumnPropertyBean();
            bean2.setName("我的图书馆");
            bean1.setPhoneColumnProperty(bean2);
            bean1.setTagname("我的图书馆");
            ms.add(bean1);
            tagList.addAll(0, ms);
            bookLoaded = true;
            handler.sendEmptyMessage(0);
        }

        // Category rows are requested for every load, whether or not a user is logged in.
        dataApi.fetchBookDetail("epubindex", "", "", context, new DataCallback() {
            @Override
            public void setData(Entry e) {
                if (e == null || !(e instanceof BookEntry)) {
                    return;
                }
                BookEntry bookEntry = (BookEntry) e;
                if (bookEntry.getBookRealEntry() != null) {
                    if (ValueParser.hasItems(bookEntry.getBookRealEntry().getArticletag())) {
                        clearPageLayouts();
                        // Appended so they follow the library rows that are at index 0.
                        tagList.addAll(bookEntry.getBookRealEntry().getArticletag());
                        kindLoaded = true;
                        AppLog.log("ceshi", "list:" + "size" + tagList.size() + "=" + tagList.toString());

                        kindList.clear();
                        // Each tag's phone column property is read for its name, so a tag without
                        // one would throw here.
                        for (BookEntry.BookRealEntry.ArticletagBean tagBean : bookEntry.getBookRealEntry().getArticletag()) {
                            kindList.add(new BookEntry.BookRealEntry.KindBean(tagBean.getTagname(), tagBean.getPhoneColumnProperty().getName()));
                        }

                        handler.sendEmptyMessage(0);

                        // The stored value is written as "true" by showGuide for type 1.
                        String guide = UserUtils.getPreference(context, "guide_epub2_1");
                        if (TextUtils.isEmpty(guide)) {
                            new android.os.Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                }
                            }, 100);
                        }
                    }
                }
            }
        });
    }

    /**
     * Called before new rows are added, so pageLayouts only refers to containers bound for the
     * current data.
     */
    private void clearPageLayouts() {
        pageLayouts.clear();
    }

    /**
     * Inflates the layout, wires pull-to-refresh to reload, and builds the adapter, scroll
     * listener and divider; the adapter is attached last.
     */
    private void initViews() {
        View view = LayoutInflater.from(context).inflate(Resources2.Layout.main_bookstore_view, null);
        addView(view);

        recyclerView = view.findViewById(Resources2.Id.bookstore_rv);
        recyclerView.setCanRefreshLoad(false, false);

        refreshLayout = view.findViewById(Resources2.Id.pull_to_refresh_layout);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull refreshes through reload, which resets the flags so the ad row can be
                // inserted again.
                reload();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // ignore
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Built over tagList; bindItem, the header binding and the view type work together so that
        // position 1 is the ad row once advShown is set.
        bookAdapter = new BaseRecyclerAdapter<BookEntry.BookRealEntry.ArticletagBean>(context, Resources2.Layout.book_layout_item, tagList) {
            @Override
            public void bindItem(GoodsViewHolder goodsViewHolder, BookEntry.BookRealEntry.ArticletagBean item, int position) {
                // The title comes from the phone column property, which both placeholder rows set.
                goodsViewHolder.setText(Resources2.Id.book_tagname, item.getPhoneColumnProperty().getName());

                LinearLayout linearLayout = (LinearLayout) goodsViewHolder.getView(Resources2.Id.book_layout);
                // Holders are recycled, so covers from a previously bound row are removed before
                // new ones are added.
                linearLayout.removeAllViews();
                if (ValueParser.hasItems(item.getArticle())) {
                    // At most three covers per row; for example a row with five articles shows
                    // articles 0, 1 and 2, and one with two shows only those two.
                    for (int i = 0; i < 3; i++) {
                        if (item.getArticle().size() > i) {
                            linearLayout.addView(createBookItem(item.getArticle().get(i), i, position));
                            AppLog.log("rv滑动", item.getPhoneColumnProperty().getName() + "；position = " + position);
                        }
                    }
                    // The more button only appears when the row has at least one article.
                    goodsViewHolder.setVisible(Resources2.Id.book_more, true);
                } else {
                    // An empty library row shows the no-EPUB view at full width; other empty rows
                    // stay blank.
                    if (item.getTagname().contains("图书馆")) {
                        LayoutInflater inflater = LayoutInflater.from(context);
                        View noEpubView = inflater.inflate(Resources2.Layout.noepub_view, null);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        linearLayout.addView(noEpubView, params);
                        goodsViewHolder.setVisible(Resources2.Id.book_more, false);
                    } else {
                        goodsViewHolder.setVisible(Resources2.Id.book_more, false);
                    }
                }
                // Recorded on every bind so refreshData can tell that rows have been drawn.
                pageLayouts.add(linearLayout);

                // Passes the row's tag name, display name and adapter position to the full list
                // screen.
                goodsViewHolder.setOnClickListener(Resources2.Id.book_more, new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, BookListActivity.class);
                        intent.putExtra("booklist_tagname", item.getTagname());
                        intent.putExtra("booklist_name", item.getPhoneColumnProperty().getName());
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    }
                });
            }

            @Override
            protected int getHeaderLayoutId() {
                // 设置轮播
                return Resources2.Layout.layout_adv_viewpager;
            }

            @Override
            protected void bindHeader(GoodsViewHolder goodsViewHolder, int i) {
                // Kept so the scroll listener and auto-scroll task can reach the pager;
                // setupAdPager itself only runs its body once.
                bannerPager = (ViewPager) goodsViewHolder.getView(Resources2.Id.viewpager);
                setupAdPager(bannerPager);
            }

            @Override
            public int getItemViewType(int pos) {
                // Only the slot at position 1 gets type 1 while the ad row is present; every other
                // slot is type 2.
                if (advShown && pos == 1) {
                    return 1;// adv
                }
                return 2;// product
            }
        };
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The banner's on-screen top is read on each scroll: exactly 0 stops the rotation,
                // any other value restarts it; start and stop both ignore repeated calls.
                if (bannerPager != null) {
                    int[] location = new int[2];
                    bannerPager.getLocationOnScreen(location);
                    if (location[1] == 0) {
                        stopAutoScroll();
                    } else {
                        startAutoScroll();
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Draws the gray drawable between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(context, ResourceIds.DrawableRes.shape_gray_bgb);
        dividerItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(bookAdapter);
    }

    // 创建一本书
    private View createBookItem(final BookEntry.BookRealEntry.ArticletagBean.ArticleBean bean, int i, final int position) {
        // 获取书的间距
        int padding = (SlateApplication.screenWidth - DensityUtil.dpToPx(context, 353)) / 2;

        // 获取布局
        RelativeLayout layout = new RelativeLayout(context);
        // The book spacing computed above is (screen width − 353dp) / 2; for example a 1080px
        // screen at density 3 gives (1080 − 1059) / 2 = 10px, applied as the left margin of the
        // second and third books only, with a 5dp bottom margin on each.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        // 书间距
        params.setMargins(i == 0 ? 0 : padding, 0, 0, DensityUtil.dpToPx(context, 5));
        layout.setLayoutParams(params);

        // 书的背景图片
        ImageView bc = new ImageView(context);
        // A 111 × 157dp frame image sits behind the cover.
        bc.setBackground(context.getResources().getDrawable(Resources2.Drawable.book_bg));
        bc.setLayoutParams(new RelativeLayout.LayoutParams(
                DensityUtil.dpToPx(context, 111),
                DensityUtil.dpToPx(context, 157)));
        layout.addView(bc);

        // 书的图片
        RoundAngleImageView book = new RoundAngleImageView(context, DensityUtil.dpToPx(context, 5));
        // The placeholder image stays visible when the article has no picture.
        book.setImageResource(Resources2.Drawable.new_img_holder_chang);// 默认图
        // The id only needs to be unique inside this book's RelativeLayout, so the badge rules
        // below can point at the cover; for example book 1 in row 2 gets 1003.
        final int id = i + position + 1000;
        book.setId(id);
        book.setBackgroundColor(Color.parseColor("#f9f9f9"));

        // The cover is 103 × 149dp, inset 3dp left, 2dp top and bottom, 7dp right inside the
        // frame.
        RelativeLayout.LayoutParams bookParams = new RelativeLayout.LayoutParams(
                DensityUtil.dpToPx(context, 103),
                DensityUtil.dpToPx(context, 149));
        bookParams.setMargins(
                DensityUtil.dpToPx(context, 3),
                DensityUtil.dpToPx(context, 2),
                DensityUtil.dpToPx(context, 7),
                DensityUtil.dpToPx(context, 2));
        book.setLayoutParams(bookParams);

        layout.addView(book);

        // 已赠送
        if (bean.getIsgiving() == 1) {
            // The badge is shown only when isgiving is 1, placed at the cover's top right corner
            // by the two alignment rules.
            ImageView given = new ImageView(context);
            given.setImageResource(Resources2.Drawable.given);
            RelativeLayout.LayoutParams giveParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            giveParams.addRule(RelativeLayout.ALIGN_RIGHT, id);
            giveParams.addRule(RelativeLayout.ALIGN_TOP, id);
            giveParams.setMargins(0, 0, -given.getMeasuredWidth(), 0);
            given.setLayoutParams(giveParams);
            layout.addView(given);
        }

        // 获取书的图片（如果为空会使用默认图）
        if (bean.getPicture() != null && bean.getPicture().size() > 0) {
            // The first picture's URL is kept as the view tag and then loaded into the cover.
            book.setTag(bean.getPicture().get(0).getUrl());
            SlateApplication.imageLoader.displayImage(book, (String) book.getTag());
        }

        // 点击事件
        layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only covers in row 0 while a user is stored open the EPUB reader; position is
                // the adapter position given to bindItem.
                if (user != null && position == 0) {
                    // 点击的是我的图书馆下的书
                    if (ValueParser.hasItems(bean.getLinks())) {
                        // Only the first link is used as the EPUB source; a book with no links
                        // does nothing on click.
                        String epubUrl = bean.getLinks().get(0).getUrl();

                        // Both branches show the loading view first; a completed file is opened at
                        // once, otherwise it is downloaded first and opened when the download
                        // reports 100.
                        if (CacheFiles.isEpubComplete(context, epubUrl)) {
                            // epub已下载完成过
                            showLoading(true);

                            downloadAndOpenEpub(epubUrl, bean.getArticleid(), bean.getTitle());
                        } else {
                            // 没下载完成
                            showLoading(true);

                            startPdfDownload(epubUrl, bean.getArticleid(), bean.getTitle());
                        }
                    }
                } else {
                    // The row's display name becomes the web page title, with a default string
                    // used when it is empty.
                    String title = tagList.get(position).getPhoneColumnProperty().getName();
                    // 打开goods
                    LinkRouter.openWebPage(context, bean.getProductLink(), true, TextUtils.isEmpty(title) ?
                            getResources().getString(cn.com.ralrinix.ResourceIds.StringResources.default_web_title)
                            : title);
                }
            }
        });

        return layout;
    }

    /**
     * The int parameter carries the article id through to the reader; the downloader is started
     * with the EPUB URL.
     */
    private void startPdfDownload(final String epubUrl, final int bean, final String title) {
        // 下载
        new PdfDownloadTask(context, new PdfDownloadTask.PdfProgressListener() {
            @Override
            public void onProgress(int progress) {
                // Only the 100 report triggers opening, so intermediate progress values are
                // ignored.
                if (progress == 100) {
                    Toast.makeText(context, "下載完成", Toast.LENGTH_SHORT).show();
                    downloadAndOpenEpub(epubUrl, bean, title);
                }
            }
        }).execute(epubUrl);
    }


    /**
     * Builds two cache paths from the EPUB name: a work directory ending in "_" and the final
     * ".epub" file. A non-empty ".epub" is reused; otherwise the downloaded file is unpacked into
     * the work directory, repacked into the ".epub", the work directory removed, and the reader
     * opened.
     */
    private void downloadAndOpenEpub(String epubUrl, final int bean, final String title) {
        String epubUnzipPath, tempEpubPath;
        String name = CacheFiles.getEpubName(epubUrl.replaceFirst("slate://epub/", ""));
        tempEpubPath = context.getCacheDir().getAbsolutePath()//数据文件->data/data/包名/cache
                + File.separator + name + "_";
        epubUnzipPath = context.getCacheDir().getPath() + File.separator + name + ".epub";

        // A zero-length file counts as missing, so an empty leftover is rebuilt, not opened.
        if (new File(epubUnzipPath).exists() && new File(epubUnzipPath).length() > 0) {//如果压缩包存在
            openEpub(epubUnzipPath, bean, title);
        } else {
            String url = CacheFiles.getEpubPath(epubUrl);
            try {
                // The unpack key is derived from the same name, so name and key must stay in step.
                ZipUtils.unzip(url, tempEpubPath, StringUtils.toKey(name));//下载并且保存为临时路径
            } catch (ArchiveException e) {
                e.printStackTrace();
                // On an unpack failure the partial work directory is removed and the loading view
                // dismissed, leaving no ".epub" behind for the existence check to accept.
                CacheFiles.deleteRecursively(new File(tempEpubPath));
                dismissLoading();
                return;
            }
            // The merge runs only after a successful download, and openEpub is reached only after
            // a successful merge.
            try {
                // Packs the work directory back into the single ".epub" file the reader receives.
                ZipUtils.zip(tempEpubPath, epubUnzipPath, null);
            } catch (ArchiveException e) {
                // A partly written ".epub" is deleted so the non-empty check above cannot later
                // treat it as ready.
                CacheFiles.deleteRecursively(new File(epubUnzipPath));
                Toast.makeText(context, "請檢查網絡，並重試", Toast.LENGTH_SHORT)
                        .show();
                e.printStackTrace();
                CacheFiles.deleteRecursively(new File(tempEpubPath));
                dismissLoading();
                return;
            }
            // The work directory is only needed for repacking, so it is removed before the reader
            // opens.
            CacheFiles.deleteRecursively(new File(tempEpubPath));

            openEpub(epubUnzipPath, bean, title);
        }
    }

    // articleid 点击的书籍id
    private void openEpub(String epubUnzipPath, int articleid, String title) {
        // Dismisses the loading view shown by the cover click, then passes the path, the id as a
        // string and the title to the reader.
        dismissLoading();
        Intent intent = new Intent(context, EpubActivity.class);
        intent.putExtra("epub_path", epubUnzipPath);
        intent.putExtra("epub_id", "" + articleid);
        intent.putExtra("epub_name", title);
        context.startActivity(intent);
    }

    /**
     * Builds the endless banner adapter, starts auto-scroll, centers the pager and adds one
     * indicator dot per ad item to the pager's parent FrameLayout, updated on each page change.
     */
    private void setupAdPager(final ViewPager POPAD_PAGER) {
        // 避免重复设置
        if (pagerAdapter != null) return;

        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                // A single item gives one page; otherwise the count is multiplied by 10000 so
                // swiping seems endless, for example 3 items give 30000 pages.
                return advItems.size() == 1 ? advItems.size() : advItems.size() * 10000;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(context);
                // Every page maps back to a real item by position modulo the item count, as does
                // its click link.
                SlateApplication.imageLoader.displayImage(imageView, advItems
                        .get(position % advItems.size()).getSourceList().get(0).getUrl());
                container.addView(imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LinkRouter.openLink(context,
                                advItems.get(position % advItems.size())
                                        .getSourceList().get(0).getLink(), null, null);
                    }
                });
                return imageView;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        // Runs before the adapter is set; the first step is three seconds away, so the adapter is
        // in place by then.
        startAutoScroll();
        POPAD_PAGER.setAdapter(pagerAdapter);
        // Starting at size × 5000 lands on item 0 in the middle of the range; for example 3 items
        // start at page 15000, and 15000 % 3 = 0.
        POPAD_PAGER.setCurrentItem(advItems.size() == 1 ? 0 : advItems.size() * 5000);
        // The dots are added to the pager's parent, which is cast to FrameLayout.
        final FrameLayout frame = (FrameLayout) POPAD_PAGER.getParent();
        LinearLayout linearLayout = new LinearLayout(context);
        for (int i = 0; i < advItems.size(); i++) {
            View v = new ImageView(context);
            // Dots use ids 1000 and up; lookups below search only this frame, so cover ids
            // elsewhere in the list cannot match.
            v.setId(i + 1000);
            // The first dot starts with the dot drawable; the selected dot gets the same drawable
            // later on.
            if (i == 0) {
                v.setBackgroundResource(R.Drawable.dot);
            } else {
                v.setBackgroundResource(R.Drawable.dot_active);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 9), DensityUtil.dpToPx(context, 9));
            if (i != 0) {
                lp.leftMargin = DensityUtil.dpToPx(context, 11);
            }
            linearLayout.addView(v, lp);
        }
        FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        fp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        fp.bottomMargin = DensityUtil.dpToPx(context, 10);
        frame.addView(linearLayout, fp);
        POPAD_PAGER.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For example page 15004 with 3 items gives 15004 % 3 = 1, so dot 1 gets the dot
                // drawable and the rest dot_active.
                int newPos = position % advItems.size();
                for (int i = 0; i < advItems.size(); i++) {
                    if (i == newPos) {
                        frame.findViewById(i + 1000).setBackgroundResource(R.Drawable.dot);
                    } else {
                        frame.findViewById(i + 1000).setBackgroundResource(R.Drawable.dot_active);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Posts the scroll task every 3000 ms; it skips a single ad item and a task that is already
     * running.
     */
    private void startAutoScroll() {
        if (!autoScrolling && advItems.size() != 1) {
            // The task is created once and reused so removeCallbacks can find it.
            if (autoScrollTask == null) {
                autoScrollTask = new Runnable() {
                    @Override
                    public void run() {
                        // Advances one page with animation and reposts itself, so it keeps running
                        // until stopAutoScroll or cancelPendingMessages removes it.
                        bannerPager.setCurrentItem(bannerPager
                                .getCurrentItem() + 1, true);
                        if (handler != null) {
                            handler.postDelayed(autoScrollTask, 3000);
                        }
                    }
                };
            }
            handler.postDelayed(autoScrollTask, 3000);
            autoScrolling = true;
        }
    }

    /**
     * Removing the callbacks cancels only the posted scroll step; message 0 is left queued.
     */
    private void stopAutoScroll() {
        if (autoScrollTask != null && autoScrolling) {
            handler.removeCallbacks(autoScrollTask);
            autoScrolling = false;
        }
    }

    /**
     * Shows the floating ad at most once per 24 hours (24 × 60 × 60 × 1000 = 86,400,000 ms), using
     * the stored time in milliseconds; nothing happens when no floating ad items exist.
     */
    public void showFloatAdv() {
        String time = UserUtils.getPreference(context, "float_adv_last_show_time");
        // An empty preference means the ad was never shown, so it shows at once.
        if (TextUtils.isEmpty(time) || System.currentTimeMillis() - Long.parseLong(time) > 24 * 60 * 60 * 1000) {
            if (CommonApplication.advList != null
                    && ValueParser.hasItems(CommonApplication.advList.getAdvMap()
                    .get(AdvList.EPUB_FLOATING_ADV))) {
                ((MainActivity) context).guideLayout.removeAllViews();
                ((MainActivity) context).guideLayout.setOrientation(LinearLayout.VERTICAL);
                ((MainActivity) context).guideLayout.setGravity(Gravity.CENTER);
                // A 280 × 420dp image showing the first item's first source.
                View v = new RoundAngleImageView(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        DensityUtil.dpToPx(context,
                                280), DensityUtil.dpToPx(context,
                        420));
                // Kept final so the image click can open the same item's link.
                final List<AdvList.AdvItem> items = CommonApplication.advList.getAdvMap()
                        .get(AdvList.EPUB_FLOATING_ADV);
                SlateApplication.imageLoader.displayImage((ImageView) v, items.get(0).getSourceList().get(0)
                        .getUrl());
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                        DensityUtil.dpToPx(context,
                                30), DensityUtil.dpToPx(context,
                        30));
                ImageView close = new ImageView(context);
                close.setImageResource(Resources2.Drawable.close_btn);
                // Closing hides the overlay and re-enables the guide layout, which is disabled
                // while the ad is up.
                close.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((MainActivity) context).guideLayout.setVisibility(
                                GONE);
                        ((MainActivity) context).guideLayout.setEnabled(true);
                    }
                });
                // Tapping the image also dismisses the overlay before opening the link.
                v.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ((MainActivity) context).guideLayout.setVisibility(
                                GONE);
                        ((MainActivity) context).guideLayout.setEnabled(true);
                        LinkRouter.openLink(context,
                                items.get(0).getSourceList().get(0)
                                        .getLink(), null,
                                null);
                    }
                });
                // Places the 30 × 30dp close button 35dp below the image in the vertical, centered
                // layout.
                lp2.topMargin = DensityUtil.dpToPx(context,
                        35);
                ((MainActivity) context).guideLayout.addView(v, lp);
                ((MainActivity) context).guideLayout.setEnabled(false);
                ((MainActivity) context).guideLayout.addView(close, lp2);
                ((MainActivity) context).guideLayout.setVisibility(
                        VISIBLE);
                // Stored when shown, not when closed, so the 24 hour wait starts at display.
                UserUtils.setPreference(context,
                        "float_adv_last_show_time",
                        System.currentTimeMillis() + "");
            }
        }

    }

    /**
     * Draws one of three guide images over the list in MainActivity's guide layout, placed
     * relative to this view's top, and stores a preference so it is recorded as shown.
     */
    public void showGuide(int type) {
        int res = 0;
        int group = 0, pos = 0;
        // Type 1 points at the second book in row 1, type 2 at the title of row 0, type 3 at the
        // more button of row 1; any other type shows nothing.
        switch (type) {
            case 1:
                // epub引导页一
                res = Resources2.Drawable.guide_epub2_1;
                group = 1;
                pos = 1;
                break;
            case 2:
                // epub引导页二
                res = Resources2.Drawable.guide_epub2_2;
                break;
            case 3:
                // epub引导页三
                res = Resources2.Drawable.guide_epub2_3;
                group = 1;
                break;
            default:
                return;
        }

        try {
            // Needs the target row laid out; if it is not, a null holder makes the lookups throw
            // and the catch below skips the guide.
            GoodsViewHolder goodsViewHolder = (GoodsViewHolder) recyclerView.findViewHolderForAdapterPosition(group);

            LinearLayout linearLayout = (LinearLayout) goodsViewHolder.getView(Resources2.Id.book_layout);
            View book = linearLayout.getChildAt(pos);
            int[] locations = new int[2];
            // This view's screen position is subtracted from each target's so top margins are
            // relative to the guide layout.
            getLocationOnScreen(locations);

            ((MainActivity) context).guideLayout.removeAllViews();
            ImageView v = new ImageView(context);
            v.setImageResource(res);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            int imageWidth = v.getDrawable().getIntrinsicWidth();
            String key = "";
            int left = 0, top = 0;
            if (type == 1) {
                int[] temp = new int[2];
                book.getLocationOnScreen(temp);
                // Type 1 centers the image horizontally, shifted 3dp left, and places it 3dp below
                // the book's top.
                left = (SlateApplication.screenWidth - imageWidth) / 2 - DensityUtil.dpToPx(context, 3);
                top = temp[1] - locations[1] + DensityUtil.dpToPx(context, 3);
                key = "guide_epub2_1";
            } else if (type == 2) {
                // Type 2 aligns the image's top left corner with the row title.
                View more = goodsViewHolder.getView(Resources2.Id.book_tagname);
                int[] temp = new int[2];
                more.getLocationOnScreen(temp);
                left = temp[0];
                top = temp[1] - locations[1];
                key = "guide_epub2_2";
            } else if (type == 3) {
                View more = goodsViewHolder.getView(Resources2.Id.book_more);
                int[] temp = new int[2];
                more.getLocationOnScreen(temp);
                // Type 3 aligns the image to the right screen edge at the more button's height.
                left = SlateApplication.screenWidth - imageWidth;
                top = temp[1] - locations[1];
                key = "guide_epub2_3";
            }

            lp.setMargins(left, top, 0, 0);
            ((MainActivity) context).guideLayout.addView(v, lp);
            ((MainActivity) context).guideLayout.setVisibility(VISIBLE);
            // Written only after the overlay is added, so a failed attempt leaves the key unset.
            UserUtils.setPreference(context, key, "true");
        } catch (Exception e) {
            // Any failure is printed and nothing is shown or saved.
            e.printStackTrace();
        }

    }

    /**
     * Pull-to-refresh entry point: clears the load flags, then fetches both lists again.
     */
    @Override
    protected void reload() {
        resetFlags();
        loadBookData();
    }

    /**
     * Without this the ad row would not be inserted again after a reload, since advShown would
     * still be true.
     */
    private void resetFlags() {
        bookLoaded = false;
        kindLoaded = false;
        advShown = false;
    }

    /**
     * Skips reloading when rows are drawn and the app's update time equals the cached one;
     * otherwise takes the current changing-ad list and reloads.
     */
    public void refreshData() {
        if (ValueParser.hasItems(pageLayouts) && TextUtils.equals(AppValue.appInfo.getUpdatetime(), ColorConfig.getCachedUpdatetime(context))) {
            return;
        }

        // If the key is absent the previous advItems is kept.
        if (CommonApplication.advList != null && ValueParser.mapContainsKey(CommonApplication.advList.getAdvMap(), AdvList.EPUB_CHANGING_ADV)) {
            advItems = CommonApplication.advList.getAdvMap().get(AdvList.EPUB_CHANGING_ADV);
        }

        resetFlags();
        loadBookData();
    }

    /**
     * Clears every queued message and posted task on the handler, both the load refresh and the
     * banner scroll.
     */
    public void cancelPendingMessages() {
        handler.removeCallbacksAndMessages(null);
    }
}
