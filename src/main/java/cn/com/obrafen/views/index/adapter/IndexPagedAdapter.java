/*
 * Shows articles as pages of a fixed size instead of one row each. Items accumulate in the
 * inherited list, getCount turns their number into a page count, and getView binds each page's
 * slice through a recycled IndexPageView built from the column template.
 */
package cn.com.obrafen.views.index.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.com.obrafen.CommonArticleActivity;
import cn.com.obrafen.model.ArticleItem;
import cn.com.drararel.unit.ValueParser;
import config.LayoutConfig;

import java.util.List;

public class IndexPagedAdapter extends IndexArticleAdapter {
    private String columnKey = "";

    public IndexPagedAdapter(Context context, LayoutConfig config,
                             CommonArticleActivity.LoadMode type) {
        super(context, config);
        this.articleType = type;
        // Takes the value of whichever key the map yields first; if that value is empty, the list
        // template is used instead.
        for (int key : config.getList().getMap().keySet()) {
            columnKey = config.getList().getMap().get(key);
            break;
        }
        if (TextUtils.isEmpty(columnKey)) columnKey = config.getList().getTemplate();
    }

    @Override
    public int getCount() {
        // Rounds up, so 7 items at 3 per page give (7 + 2) / 3 = 3 pages, and no items give 0.
        return ValueParser.hasItems(items) ? (items.size() + config.getList().getPerPage() - 1)
                / config.getList().getPerPage() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        needsNewView = convertView == null ? true : false;
        IndexPageView pageView = IndexPageView.create(context, convertView, columnKey,
                config.getType());
        pageView.bindPage(items, position, config.getList().getPerPage(), this, articleType);
        return pageView.getView();
    }

    @Override
    public void setItems(List<ArticleItem> items, String sourceName, String sourceTitle) {
        // Appends rather than replaces, and ignores the source labels, so repeated calls add more
        // pages until clearAll empties the list.
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}
