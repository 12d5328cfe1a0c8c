/*
 * Adapts favourite ArticleItems to list rows. Each row's view is delegated to IndexPageView, using
 * the item layout from the FavStore template.
 */
package cn.com.obrafen.views.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.views.index.adapter.IndexPageView;

import cn.com.ralrinix.adapter.ListBaseAdapter;
import config.FavStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite articles' list: each row is the favourites' item template, bound to its article.
 */
public class ArticleListAdapter extends ListBaseAdapter<ArticleItem> {

    private FavStore favStore;
    /** No row of the favourites list is marked as selected. */
    private int selectedPosition = -1;

    public ArticleListAdapter(Context context, FavStore favStore) {
        super(context);
        this.favStore = favStore;
    }

    public void setItems(List<ArticleItem> items) {
        // The list is copied, so later edits to the caller's list do not change the rows until
        // setItems is called again. A null list throws NullPointerException.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The template's item layout is read on every bind, so a changed template applies to the
        // next rows drawn.
        IndexPageView pageView = IndexPageView.create(context, convertView, favStore.getTemplate().getItemLayout(), "");
        pageView.bindArticle(items.get(position), position, this);
        return pageView.getView();
    }
}
