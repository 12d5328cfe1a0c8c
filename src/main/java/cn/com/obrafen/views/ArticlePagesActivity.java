package cn.com.obrafen.views;

import android.os.Bundle;
import android.view.View;

import cn.com.obrafen.CommonArticleActivity;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.common.SharePopupWindow;
import cn.com.obrafen.views.fav.FavItemHandler;
import cn.com.obrafen.widget.ArticleDetailItem;
import cn.com.obrafen.widget.AtlasViewPager;
import cn.com.obrafen.widget.CommonAtlasView;

/**
 * What the article screens (ArticleActivity, PushArticleActivity) share: the favourite and share
 * handler, one ArticleDetailItem a page, an atlas's own pager and the share sheet.
 */
public abstract class ArticlePagesActivity extends CommonArticleActivity {

    protected boolean favorite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShareCallback(new FavItemHandler(this));
        setContentView(-1);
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
        return ((CommonAtlasView) object).getPager();
    }

    @Override
    protected void applyBarVisibility(boolean showTopBar, boolean semi, boolean unused_hidden, boolean hidden) {
    }

    @Override
    protected void setFavoriteState(boolean isFav) {
        favorite = isFav;
    }

    public ArticleItem currentArticle() {
        return getArticleAt(viewPager.getCurrentItem());
    }

    /** The share sheet (WeChat, moments, Weibo, QQ, picture card) for the shown article. */
    public void showShare() {
        new SharePopupWindow(this, currentArticle());
    }
}
