/*
 * Static helpers used by the column and article screens. Strings from templates and column data
 * become pictures or backgrounds, looked up by address or by drawable name. Others open the
 * article screen, tell the main screen that a tab changed, and choose the header and list adapter
 * for a column page from its LayoutConfig.
 */
package cn.com.obrafen.views.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.com.drararel.SlateApplication;
import cn.com.obrafen.CommonApplication;
import cn.com.obrafen.CommonArticleActivity;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.newtag.db.TagDatabase;
import cn.com.obrafen.CommonMainActivity;
import cn.com.obrafen.model.AppValue;
import cn.com.obrafen.views.index.adapter.IndexArticleAdapter;
import cn.com.obrafen.views.index.adapter.IndexPagedAdapter;
import cn.com.obrafen.views.index.adapter.RecommendListAdapter;
import cn.com.obrafen.views.index.head.BaseIndexHeadView;
import cn.com.obrafen.views.index.head.IndexViewHead;
import cn.com.obrafen.widget.CheckFooterListView;
import config.LayoutConfig;

import java.util.List;

/**
 * Small view helpers of the views module: pictures by address or by drawable name.
 */
public class ViewUtils {

    /**
     * Shows the picture at the address; a plain name (no "/", e.g. "placeholder") is a drawable of
     * the app.
     */
    public static void loadImage(ImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The test is only the presence of "/": "placeholder" is looked up as a drawable, while
        // any address with a path goes to the image loader.
        if (!url.contains("/")) {
            setPlaceholder(view, url);
        } else {
            SlateApplication.imageLoader.displayImage(view, url);
        }
    }

    /**
     * Shows the app's drawable of this name; an unknown name leaves the view as it is.
     */
    public static void setPlaceholder(ImageView view, String name) {
        Context context = view.getContext();
        // getIdentifier returns 0 for a name the app has no drawable for, which is what the check
        // below relies on.
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        if (id != 0) {
            view.setImageResource(id);
        }
    }

    /** A "#colour", or the app's drawable of this name, as the view's background. */
    public static void setBackground(View view, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (value.startsWith("#")) {
            // Color.parseColor accepts forms like "#RRGGBB" and "#AARRGGBB" and throws
            // IllegalArgumentException on anything else that starts with "#".
            view.setBackgroundColor(Color.parseColor(value));
            return;
        }
        Context context = view.getContext();
        int id = context.getResources().getIdentifier(value, "drawable", context.getPackageName());
        if (id != 0) {
            view.setBackgroundResource(id);
        }
    }

    /**
     * Shows the column's own picture, when the tag has one.
     */
    public static void setTagImage(String tagName, ImageView view) {
        // Looks the tag up in the local tag database; the first big picture is shown, and an empty
        // list or empty first entry leaves the view unchanged.
        TagInfoList.TagInfo info = TagDatabase.getInstance(view.getContext()).queryTagInfo(tagName, "", false);
        List<String> pictures = info.getColumnProperty().getBigPicture();
        if (!pictures.isEmpty() && !TextUtils.isEmpty(pictures.get(0))) {
            loadImage(view, pictures.get(0));
        }
    }

    /** Opens the article screen on the item; LoadMode.Fav opens it among the favourites. */
    public static void openArticle(Context context, ArticleItem item, CommonArticleActivity.LoadMode mode) {
        // Without a registered article activity class, or without an item, nothing is opened.
        if (CommonApplication.articleActivityClass == null || item == null) {
            return;
        }
        Intent intent = new Intent(context, CommonApplication.articleActivityClass);
        intent.putExtra("key_push_article", item);
        // Any mode other than Fav sends false.
        intent.putExtra("is_fav", mode == CommonArticleActivity.LoadMode.Fav);
        context.startActivity(intent);
    }

    /** True for the column that merges the subscribed child columns (the subscription tab). */
    public static boolean isSubscribeTag(Context context, String tagName) {
        String merged = AppValue.ensubscriptColumnList.getSubscriptTagMergeName();
        // An empty tag name never matches, even when the merge name is empty as well.
        return !TextUtils.isEmpty(tagName) && TextUtils.equals(tagName, merged);
    }

    /** A category tab was chosen: the main screen hears which column is now current. */
    public static void handleTagClick(Context context, TagInfoList.TagInfo tagInfo) {
        // Only a CommonMainActivity context is told; from any other context the click does nothing
        // here.
        if (context instanceof CommonMainActivity && tagInfo != null) {
            ((CommonMainActivity) context).notifyListeners(tagInfo.getTagName());
        }
    }

    /** The header carousel of a column page, when its layout config has a header template. */
    public static BaseIndexHeadView createIndexHead(Context context, LayoutConfig config) {
        // No config, or an empty column template, means the column page has no header.
        if (config == null || TextUtils.isEmpty(config.getColumn().getTemplate())) {
            return null;
        }
        return new IndexViewHead(context, config);
    }

    /** The article list adapter of a column page: pages of perPage items, or one row an item. */
    public static IndexArticleAdapter createIndexAdapter(Context context, LayoutConfig config,
                                                         CommonArticleActivity.LoadMode mode,
                                                         CheckFooterListView listView) {
        // More than one item per page uses the paged adapter, which fills several template blocks
        // per row; 1 or less uses one row per item.
        if (config.getList().getPerPage() > 1) {
            return new IndexPagedAdapter(context, config, mode);
        }
        return new RecommendListAdapter(context, config, mode, listView);
    }
}
