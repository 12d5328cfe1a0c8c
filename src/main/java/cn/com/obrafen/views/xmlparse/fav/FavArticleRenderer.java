/*
 * Fills one favorites-list row from an ArticleItem, using views found by key in the inherited
 * viewMap, and handles taps on it. bindArticle binds the title, image and description, each
 * skipped silently when its key is absent or the view has the wrong type. It then passes the item
 * to the inherited setData in Fav mode. A row's title color depends on whether its position equals
 * the adapter's selected position, and a click either finishes the host screen or opens the
 * article in PushArticleActivity.
 */
package cn.com.obrafen.views.xmlparse.fav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.obrafen.CommonArticleActivity;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.obrafen.views.PushArticleActivity;
import cn.com.obrafen.views.R;
import cn.com.obrafen.views.adapter.ArticleListAdapter;
import cn.com.obrafen.views.util.ViewUtils;
import cn.com.obrafen.views.xmlparse.LevelIcons;
import cn.com.drararel.unit.ValueParser;

import java.util.HashMap;
import java.util.List;

/**
 * 收藏列表cell解析
 */
public class FavArticleRenderer extends LevelIcons {

    /**
     * Source of the selected position used for title coloring; bindArticle does nothing while this
     * is null.
     */
    private ArticleListAdapter adapter;

    public FavArticleRenderer(Context context, HashMap<String, View> views,
            List<View> red, List<View> green, ArticleListAdapter adapter) {
        super(context, views, red, green);
        this.adapter = adapter;
    }

    /**
     * 设置标题
     * 
     * @param item
     * @param position
     */
    private void bindTitle(ArticleItem item, int position) {
        if (!viewMap.containsKey("title"))
            return;
        View text = viewMap.get("title");
        if (!(text instanceof TextView))
            return;
        TextView view = (TextView) text;
        view.setText(item.getTitle());
        // Colors are read from string tags on the title view, select_color for the selected row
        // and unselect_color for the others; a missing tag keeps the current color, and
        // Color.parseColor throws IllegalArgumentException on an unparsable value.
        if (position == adapter.getSelectedPosition()) {
            if (view.getTag(R.Id.select_color) instanceof String) {
                view.setTextColor(Color.parseColor(view
                        .getTag(R.Id.select_color).toString()));
            }
        } else {
            if (view.getTag(R.Id.unselect_color) instanceof String) {
                view.setTextColor(Color.parseColor(view
                        .getTag(R.Id.unselect_color).toString()));
            }
        }
    }

    /**
     * 设置内容
     * 
     * @param item
     */
    private void bindDesc(ArticleItem item) {
        if (!viewMap.containsKey("desc"))
            return;
        View text = viewMap.get("desc");
        if (!(text instanceof TextView))
            return;
        TextView view = (TextView) text;
        view.setText(item.getDesc());
    }

    /**
     * 设置文章图
     * 
     * @param item
     */
    private void bindImage(ArticleItem item) {
        if (!viewMap.containsKey("image"))
            return;
        View imageView = viewMap.get("image");
        if (!(imageView instanceof ImageView))
            return;
        ImageView image = (ImageView) imageView;
        // Only the first thumbnail is shown (the row template starts the image hidden); an empty
        // or missing thumb list leaves the image unchanged.
        if (ValueParser.hasItems(item.getThumbList())) {
            image.setVisibility(View.VISIBLE);
            ViewUtils.loadImage(image, item.getThumbList().get(0)
                    .getUrl());
        }
    }

    /**
     * handle click
     *
     * @param v
     * @param item
     * @param load
     */
    @Override
    protected void handleClick(View v, ArticleItem item,
            CommonArticleActivity.LoadMode load) {
        // A click tag of "back" closes the screen instead of opening the article; the cast
        // requires the context to be an Activity.
        if (v.getTag(R.Id.click) instanceof String
                && TextUtils.equals(v.getTag(R.Id.click).toString(), "back")) {
            ((Activity) context).finish();
            return;
        }
        AnalyticsEvents.logOpenArticleFromFavorite(context, item.getArticleId() + "", "");
        Intent intent = new Intent(context, PushArticleActivity.class);
        // The extras mark the launch as coming from favorites and carry the item itself plus the
        // calling class's simple name as the source.
        intent.putExtra("is_fav", true);
        intent.putExtra("key_push_article", item);
        intent.putExtra("key_push_article_source", context.getClass().getSimpleName());
        context.startActivity(intent);

    }

    public void bindArticle(ArticleItem item, int position) {
        // Every guard must pass or the row is left as it was.
        if (viewMap == null || viewMap.isEmpty() || item == null || adapter == null)
            return;
        bindTitle(item, position);
        bindImage(item);
        bindDesc(item);
        setData(item, CommonArticleActivity.LoadMode.Fav);
    }

    public void clearContent() {
        setData(null, null);
    }

    public FavArticleRenderer(Context context, HashMap<String, View> views,
            List<View> red) {
        // This constructor passes null for the green list and leaves adapter null, so bindArticle
        // returns at its guard for renderers built this way.
        super(context, views, red, null);
    }
}
