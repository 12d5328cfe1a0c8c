/*
 * Sets up an article reading screen on top of CommonArticleActivity. onCreate installs the
 * favourite handler, inflates the bar from the configured layout, lays it over the content and
 * then refreshes it. Each page is created as an ArticleDetailItem, and the favourite flag follows
 * what the base class reports. currentArticle, the bar and the share sheet all work from the
 * pager's current item.
 */
package cn.com.obrafen.views;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.com.obrafen.CommonArticleActivity;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.common.SharePopupWindow;
import cn.com.obrafen.views.fav.FavItemHandler;
import cn.com.obrafen.views.listening.ListeningManager;
import cn.com.obrafen.widget.ArticleDetailItem;
import cn.com.obrafen.widget.AtlasViewPager;
import cn.com.obrafen.widget.CommonAtlasView;
import cn.com.obrafen.views.xmlparse.AttributeHelper;
import cn.com.obrafen.views.xmlparse.article.ArticleBarParser;
import config.LayoutConfig;

/**
 * What the article screens (ArticleActivity, PushArticleActivity) share: the favourite and share
 * handler, the bar (favourite, font, share, card), one ArticleDetailItem a page, an atlas's own pager and the share sheet.
 */
public abstract class ArticlePagesActivity extends CommonArticleActivity {

    protected boolean favorite;
    /** The bar over the pages (ArticleBarParser's keys, LayoutConfig.getArticleBarLayout). */
    protected ArticleBarParser bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is set before setContentView, which in PushArticleActivity is where the
        // pages begin to load.
        setShareCallback(new FavItemHandler(this));
        AttributeHelper helper = new AttributeHelper(this, null);
        View barView = helper.createView(LayoutConfig.getArticleBarLayout(), null, "article_bar");
        // Only the single-article screen, PushArticleActivity, asks for its own bar parser
        // variant.
        bar = helper.getBarParser(this instanceof PushArticleActivity);
        setContentView(-1);
        // addContentView layers the bar over the content instead of replacing it, so it has to
        // come after setContentView.
        addContentView(barView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Margins are adjusted only when the content provided a pager.
        if (viewPager != null) adjustViewPagerMargin();
        bar.refresh();
    }

    /** The article page's listening button is the presenter's page 2. */
    @Override
    protected void onResume() {
        super.onResume();
        ListeningManager.INSTANCE.startPlayback(this, 2);
    }

    /** The listening button shows for an article that has audio (the pager shows the article at index, or the last). */
    @Override
    public void onPageChanged(int index) {
        findViewById(R.Id.article_page_listening_float_view).setVisibility(currentArticle().isHasAudio() ? View.VISIBLE : View.GONE);
    }

    @Override
    public android.app.Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityTag() {
        return getClass().getName();
    }

    @Override
    protected View createArticleView(ArticleItem item) {
        return new ArticleDetailItem(this, item);
    }

    @Override
    protected AtlasViewPager createAtlasPager(Object object) {
        // The object must be a CommonAtlasView; anything else throws ClassCastException.
        return ((CommonAtlasView) object).getPager();
    }

    @Override
    protected void applyBarVisibility(boolean showTopBar, boolean semi, boolean unused_hidden, boolean hidden) {
    }

    @Override
    protected void setFavoriteState(boolean isFav) {
        // The flag and the bar icon are updated together, so both always show the last state the
        // base class reported.
        favorite = isFav;
        bar.updateFavIcon(isFav);
    }

    public ArticleItem currentArticle() {
        return getArticleAt(viewPager.getCurrentItem());
    }

    /** The share sheet (WeChat, moments, Weibo, QQ, picture card) for the shown article. */
    public void showShare() {
        // The sheet is built from the article shown at the moment of the call.
        new SharePopupWindow(this, currentArticle());
    }
}
