/*
 * Feeds a list of articles into list rows, each with a title, a subtitle, a preview image and a
 * favorite toggle, and can open an article. Rows are recycled through a view holder stored in each
 * row's tag. Favorite state is read from the shared CacheStore, keyed by article id and user id.
 * After each toggle, the row's icon is set again from that store rather than from the toggle's own
 * result.
 */
package cn.com.obrafen.businessweek.zh.one.stock;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.util.LinkRouter;
import cn.com.obrafen.util.ShareHelper;
import cn.com.obrafen.views.fav.FavItemHandler;
import cn.com.obrafen.views.xmlparse.LevelIcons;
import cn.com.obrafen.common.CenteredImageSpan;
import cn.com.drararel.unit.AppUtils;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.SystemUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import cache.CacheStore;

import java.util.ArrayList;
import java.util.List;

public class StockNewsAdapter extends BaseAdapter {

    private Context context;

    /**
     * Starts empty, so getCount returns 0 until setItems is called.
     */
    private List<ArticleItem> items = new ArrayList<ArticleItem>();

    /**
     * Used with the article id as the key for favorite lookups; it falls back to "0" when the uid
     * is empty, so all such users share that one key.
     */
    String userId;

    public CacheStore favoriteManager;

    public StockNewsAdapter(Context context) {
        this.context = context;
        favoriteManager = CacheStore.getInstance(context);
        userId = UserUtils.getUid(context);
        if (TextUtils.isEmpty(userId)) {
            userId = "0";
        }
    }

    /**
     * Hands the add or remove to ShareHelper, then asks favoriteManager for the new state and sets
     * the matching icon; when item is null the icon is left as it was.
     */
    public void toggleFavorite(ArticleItem item, ImageView favBtn) {
        ShareHelper.toggleFavorite(context, item, userId, new FavItemHandler(context));

        if (item != null) {
            if (favoriteManager.isFavorite(item.getArticleId(), userId)) {
                favBtn.setImageResource(Resources2.Drawable.stock_marked_icon);
            } else favBtn.setImageResource(Resources2.Drawable.stock_mark_icon);
        }

    }

    public List<ArticleItem> getItems() {
        return items;
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to that list are seen by
     * getCount and getView.
     */
    public void setItems(List<ArticleItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    /**
     * Opens a single article by wrapping it in a one-element array for LinkRouter.
     */
    public void openArticle(ArticleItem item) {
        LinkRouter.openArticles(context, new ArticleItem[]{item});
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    /**
     * The position serves as the id, so ids follow list order and change whenever setItems
     * reorders the data.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final ArticleItem article = items.get(i);
        StockNewsViewHolder holder = null;
        // A new row is inflated and given a holder only when there is no recycled view to reuse.
        if (convertView == null) {
            holder = new StockNewsViewHolder();
            convertView = LayoutInflater.from(context).inflate(Resources2.Layout.stock_news_item, viewGroup, false);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else holder = (StockNewsViewHolder) convertView.getTag();

        // Clears the text left by a recycled row; the badge branch appends to the view, so without
        // this the old title would stay in front of the new one.
        holder.titleView.setText("");

        // Articles whose property level is above 0 get a level icon drawn inline before the title.
        if (article.getProperty() != null && article.getProperty().getLevel() > 0) {
            Drawable drawable = context.getResources().getDrawable(
                    LevelIcons.getLevelIcon(article.getProperty().getLevel()));

            // Shrinks the icon to three quarters of its minimum size, so a 40x32 minimum becomes
            // 30x24, with the casts truncating any fraction.
            drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() * .75f),
                    (int) (drawable.getMinimumHeight() * .75f));

            CenteredImageSpan drawableSpan = new CenteredImageSpan(drawable);

            SpannableString sp = new SpannableString(" 專享  ");
            // The text has five characters, so the span covers indices 0 to 4 and the image
            // replaces the first four, leaving one trailing space between the badge and the title.
            sp.setSpan(drawableSpan, 0, sp.length() - 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.titleView.append(sp);
            holder.titleView.append(article.getTitle());
        } else {
            holder.titleView.setText(article.getTitle());
        }

        holder.summaryView.setText(article.getSubtitle());
        // Listeners are set on every bind because a recycled row would otherwise keep acting on
        // the previous article.
        holder.shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openArticle(article);
            }
        });

        holder.markView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFavorite(article, (ImageView) view);
            }
        });

        // Favorite state is read again on every bind, since a recycled row may carry another
        // article's icon.
        if (favoriteManager.isFavorite(article.getArticleId(), userId)) {
            holder.markView.setImageResource(Resources2.Drawable.stock_marked_icon);
        } else holder.markView.setImageResource(Resources2.Drawable.stock_mark_icon);

        // The layout may lack headsetView, so it is checked first; it is hidden by default and
        // shown only for articles that have audio.
        if (holder.headsetView != null) {
            holder.headsetView.setVisibility(View.GONE);
            if (article.isHasAudio()) {
                holder.headsetView.setVisibility(View.VISIBLE);
                holder.headsetView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else holder.headsetView.setVisibility(View.GONE);
        }

        // Made visible again on each bind before ImageLoader loads the preview with the shared
        // options.
        holder.imageView.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(article.getPreviewUrl(), holder.imageView, SystemUtils.getImageOptions());
        return convertView;
    }
}
