package cn.com.obrafen.views;

import android.os.Bundle;
import android.view.View;

import cn.com.obrafen.CommonArticleActivity;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.common.SharePopupWindow;
import cn.com.obrafen.views.fav.FavItemHandler;
import cn.com.obrafen.views.listening.ListeningManager;
import cn.com.obrafen.widget.ArticleDetailItem;
import cn.com.obrafen.widget.AtlasViewPager;
import cn.com.obrafen.widget.CommonAtlasView;
import cn.com.drararel.unit.AppUtils;

/**
 * The article screen opened with ArticleArgs (extra "transferarticle"): the articles of a tag or
 * the user's favourites, one page each.
 */
public class ArticleActivity extends CommonArticleActivity {

    protected boolean favorite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShareCallback(new FavItemHandler(this));
        setContentView(-1);
    }

    /** The id the user's favourites are kept under: the signed-in user's id, "0" when nobody is signed in. */
    protected static String currentUid(android.content.Context context) {
        return AppUtils.getDeviceIdOrZero(context);
    }

    @Override
    public android.app.Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityTag() {
        return ArticleActivity.class.getName();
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

    public int currentIndex() {
        return viewPager.getCurrentItem();
    }

    /** Ends the listening session that is running, with its sleep timer. */
    public void stopListening() {
        ListeningManager.INSTANCE.stopAndReset();
    }

    /** Listens to this screen's articles from the one at pos. */
    public void playArticle(int pos) {
        ListeningManager.INSTANCE.loadArticles(articleList);
        ListeningManager.INSTANCE.playArticle(pos);
    }

    /** The share sheet (WeChat, moments, Weibo, QQ, picture card) for the shown article. */
    public void showShare() {
        new SharePopupWindow(this, getArticleAt(currentIndex()));
    }
}
