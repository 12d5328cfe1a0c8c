/*
 * Feeds a scrolling list of articles. setItems walks the incoming articles, inserts a synthetic
 * title-bar row before any article that asks for one, turns off style-101 ads that the layout
 * config has no template for, and hands each row to the inherited add. Alongside this it tracks
 * which positions were read, whether an item with ad value 55 was seen, and the source labels.
 * When built from a CommonMainActivity it registers a listener so that activity data changes
 * redraw the list.
 */
package cn.com.obrafen.views.index.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.com.obrafen.CommonArticleActivity;
import cn.com.obrafen.CommonMainActivity;
import cn.com.obrafen.adapter.ScrollTrackingArrayAdapter;
import cn.com.obrafen.model.ArticleItem;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.unit.ValueParser;
import config.LayoutConfig;
import cache.CacheStore;
import listener.AdapterListener;

import java.util.ArrayList;
import java.util.List;

public class IndexArticleAdapter extends ScrollTrackingArrayAdapter<ArticleItem> {
    /**
     * Load mode passed on to page views; it stays Default until setArticleType or a subclass
     * constructor replaces it.
     */
    protected CommonArticleActivity.LoadMode articleType;
    protected LayoutConfig config;
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * Set by subclasses in getView to whether the list supplied no recycled view; read through
     * isNeedsNewView.
     */
    protected boolean needsNewView;
    public String sourceName;
    public String sourceTag;
    public String sourceTitle;
    /**
     * Backing list for subclasses such as the paged adapter; setItems in this class does not fill
     * it and uses the inherited add instead.
     */
    protected List<ArticleItem> items = new ArrayList<>();
    private CacheStore cache;
    private boolean fullWidth = false;
    private boolean hasAdv = false;
    /**
     * The caller's list as last passed to setItems, kept by reference and without the inserted
     * title bars.
     */
    private List<ArticleItem> articles;
    /**
     * Positions marked read; setItems and clearAll both empty it, so marks never carry over to a
     * new data set.
     */
    private List<Integer> readPositions = new ArrayList<>();
    private IndexArticleAdapter self = this;
    /**
     * Registered with the main activity in the constructor; only data changes have an effect, and
     * item changes and resets are ignored.
     */
    private AdapterListener mainListener = new AdapterListener() {

        @Override
        public void onDataChanged() {
            self.notifyDataSetChanged();
        }

        @Override
        public void onItemChanged(Object index) {
        }

        @Override
        public void onReset() {
        }

    };

    public IndexArticleAdapter(Context context, LayoutConfig config) {
        super(context);
        this.articleType = CommonArticleActivity.LoadMode.Default;
        this.config = new LayoutConfig();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.config = config;
        cache = CacheStore.getInstance(this.context);
        // Only a CommonMainActivity context gets the listener; with any other context, activity
        // data changes do not refresh this adapter on their own.
        if (context instanceof CommonMainActivity) ((CommonMainActivity) context).addListener(mainListener);
        items.clear();
    }

    /**
     * Adds a position only once, so calling markRead(3) twice leaves a single 3 and isRead(3) is
     * true.
     */
    public void markRead(int position) {
        try {
            if (!readPositions.contains(position)) readPositions.add(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the subclass item list and the read marks, but leaves the articles reference, the
     * source fields and any rows already passed to add.
     */
    public void clearAll() {
        items.clear();
        readPositions.clear();
    }

    /**
     * Loads only the first image of the chosen list, and the view must be an ImageView or the cast
     * throws; isScoll picks the full picture list, otherwise the thumbnail list is used.
     */
    public void loadImage(ArticleItem item, View view, boolean isScoll) {
        // 图片内容列表为空 则什么都不加载
        if (isScoll) {
            if (ValueParser.hasItems(item.getPicList())) SlateApplication.imageLoader.loadImage((ImageView) view,
                    item.getPicList().get(0).getUrl());
        } else {
            if (ValueParser.hasItems(item.getThumbList())) {
                SlateApplication.imageLoader.loadImage((ImageView) view, item.getThumbList().get(0).getUrl());
            }
        }
    }

    public List<ArticleItem> getArticles() {
        return this.articles;
    }

    public boolean isRead(int position) {
        return readPositions.contains(position);
    }

    public boolean isNeedsNewView() {
        return this.needsNewView;
    }

    protected boolean isCached(int articleId, String tagname) {
        return cache.contains(articleId, tagname);
    }

    public boolean hasAdv() {
        return hasAdv;
    }

    public boolean isFlinging() {
        return flinging;
    }

    public boolean isFullWidth() {
        return fullWidth;
    }

    public void setArticleType(CommonArticleActivity.LoadMode type) {
        this.articleType = type;
    }

    /**
     * Resets the source labels, the read marks and the inherited fling flag before any rows are
     * added; a null or empty list stops here, so earlier rows and the hasAdv flag are kept.
     */
    public void setItems(List<ArticleItem> items, String sourceName, String sourceTitle) {
        this.sourceTitle = sourceTitle;
        this.sourceName = sourceName;
        this.articles = items;
        this.readPositions.clear();
        this.flinging = false;
        if (!ValueParser.hasItems(items)) {
            return;
        }
        // Holds the caller's list lock while iterating, so other code that synchronizes on the
        // same list cannot change it mid-loop.
        synchronized (items) {
            for (ArticleItem item : items) {
                // A title bar becomes its own row ahead of its article, so two articles where only
                // the first shows a bar produce three rows: bar, first, second.
                if (item.isShowTitleBar()) {
                    ArticleItem bar = new ArticleItem();
                    bar.setShowTitleBar(true);
                    bar.setGroupname(item.getGroupname());
                    if (TextUtils.equals(item.getFromtagname(), "cat_244")) {  // 专栏
                        bar.getPosition().setStyle(103);
                        bar.setZhuanlanAuthor(item.getZhuanlanAuthor());
                    } else {
                        bar.getPosition().setStyle(100);
                        bar.setInputtime(item.getInputtime());
                        bar.setGroupdisplaycolor(item.getGroupdisplaycolor());
                        bar.setGroupdisplayname(item.getGroupdisplayname());
                    }
                    add(bar);
                }
                // A style-101 ad stays an ad only when the list layout map has key 101; otherwise
                // its ad value becomes 0 and it is added as a normal article.
                if (item.isAdv() != 0
                        && item.getPosition().getStyle()
                        == 101) {
                    if (!ValueParser.mapContainsKey(config.getList().getMap(),
                            101)) {
                        item.setAdv(0);
                    }
                }
                // Once set, hasAdv stays true for the adapter's lifetime, because nothing in this
                // class sets it back to false.
                if (item.isAdv() == 55) hasAdv = true;
                add(item);
            }
        }
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }
}
