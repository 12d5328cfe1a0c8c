package cn.com.obrafen.views;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.obrafen.CommonArticleActivity;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.util.ArticleArgsHolder;
import cn.com.obrafen.common.SharePopupWindow;
import cn.com.obrafen.views.fav.FavItemHandler;
import cn.com.obrafen.widget.ArticleDetailItem;
import cn.com.obrafen.widget.AtlasViewPager;
import cn.com.obrafen.widget.CommonAtlasView;

/**
 * The article screen opened on one article: extras "key_push_article_id" (String) and/or
 * "key_push_article" (the item), "key_push_article_source", "is_fav" (open among the favourites).
 */
public class PushArticleActivity extends CommonArticleActivity {

    protected boolean favorite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShareCallback(new FavItemHandler(this));
        ArticleItem item = (ArticleItem) getIntent().getSerializableExtra("key_push_article");
        String id = getIntent().getStringExtra("key_push_article_id");
        articleArgs = new ArticleArgsHolder.ArticleArgs();
        articleArgs.setArticleId(!TextUtils.isEmpty(id) ? Integer.parseInt(id) : item != null ? item.getArticleId() : -1);
        if (item != null && item.getTagName() != null) {
            articleArgs.setTagName(item.getTagName());
        }
        articleArgs.setUid(ArticleActivity.currentUid(this));
        articleArgs.setLoadMode(getIntent().getBooleanExtra("is_fav", false) ? LoadMode.Fav : LoadMode.Default);
        paySource = getIntent().getStringExtra("key_push_article_source");
        setContentView(-1);
    }

    @Override
    public android.app.Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityTag() {
        return PushArticleActivity.class.getName();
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
