/*
 * Builds the ArticleArgs for a single article from the launching intent, then lets the base class
 * set its content.
 */
package cn.com.obrafen.views;

import android.text.TextUtils;

import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.util.ArticleArgsHolder;

/**
 * The article screen opened on one article: extras "key_push_article_id" (String) and/or
 * "key_push_article" (the item), "key_push_article_source", "is_fav" (open among the favourites).
 */
public class PushArticleActivity extends ArticlePagesActivity {

    /** The pages load when the layout is set (onCreate): the article to open is read from the extras first. */
    @Override
    public void setContentView(int layoutResID) {
        ArticleItem item = (ArticleItem) getIntent().getSerializableExtra("key_push_article");
        String id = getIntent().getStringExtra("key_push_article_id");
        articleArgs = new ArticleArgsHolder.ArticleArgs();
        // The string id takes priority over the serialized item, and with neither the id is -1. A
        // non-numeric string makes Integer.parseInt throw NumberFormatException.
        articleArgs.setArticleId(!TextUtils.isEmpty(id) ? Integer.parseInt(id) : item != null ? item.getArticleId() : -1);
        if (item != null && item.getTagName() != null) {
            articleArgs.setTagName(item.getTagName());
        }
        articleArgs.setUid(ArticleActivity.currentUid(this));
        // Without the "is_fav" extra, the default load mode is used.
        articleArgs.setLoadMode(getIntent().getBooleanExtra("is_fav", false) ? LoadMode.Fav : LoadMode.Default);
        paySource = getIntent().getStringExtra("key_push_article_source");
        // super is called last so that the base class reads the finished arguments and the pay
        // source.
        super.setContentView(layoutResID);
    }
}
