/*
 * Wraps one list row built from a layout template so the row can be recycled. create returns the
 * wrapper already stored in a recycled view's tag, or else builds a new view through
 * AttributeHelper and tags that view with its wrapper. The bind methods pass item, page, tag or
 * article data straight to the helper, which owns the child views.
 */
package cn.com.obrafen.views.index.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import cn.com.obrafen.CommonArticleActivity;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.views.adapter.ArticleListAdapter;
import cn.com.obrafen.views.column.TagAdapter;
import cn.com.obrafen.views.xmlparse.AttributeHelper;

import java.util.List;

public class IndexPageView {
    private AttributeHelper pageView;
    private View view;

    private IndexPageView(Context context, String columnKey, String type) {
        pageView = new AttributeHelper(context, null);
        view = pageView.createView(columnKey, null,
                type);
        // The tag is what lets create find this wrapper again when the list hands the view back as
        // convertView.
        view.setTag(this);
    }

    public static IndexPageView create(Context context, View convertView, String columnKey,
                                       String type) {
        // A missing view, a missing tag or a tag of another type means the view is not one of
        // these rows, so a fresh row is built from the given template and type.
        if (convertView == null || convertView.getTag() == null) return new IndexPageView(context,
                columnKey, type);
        Object tag = convertView.getTag();
        if (tag == null || !(tag instanceof IndexPageView))
            return new IndexPageView(context, columnKey, type);
        return (IndexPageView) convertView.getTag();
    }

    public View getView() {
        // List rows need AbsListView layout params; the width fills the list and the height
        // follows the content.
        if (view != null) view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        return view;
    }

    public AttributeHelper getPageView() {
        return pageView;
    }

    public void bindItem(ArticleItem item, int index, IndexArticleAdapter adapter,
                         CommonArticleActivity.LoadMode type, ListView listView) {
        pageView.bindItem(item, index, adapter, type, listView);
    }

    public void bindPage(List<ArticleItem> items, int index, int perPage,
                         IndexArticleAdapter adapter, CommonArticleActivity.LoadMode type) {
        pageView.bindPage(items, index, perPage, adapter, type);
    }

    public void bindTag(TagInfoList.TagInfo item, int index, TagAdapter adapter) {
        pageView.bindTag(item, index, adapter);
    }

    public void bindArticle(ArticleItem item, int index, ArticleListAdapter adapter) {
        pageView.bindArticle(item, index, adapter);
    }
}
