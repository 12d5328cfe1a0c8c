/*
 * Loads a tag's article list into the hosting CommonArticleActivity. refresh first asks for cached
 * aggregated articles with no tag names. If that reply holds no articles, it fetches the tag tree,
 * joins the names of tags without children with commas, and requests their articles over HTTP
 * first. Results go to onEntryLoaded, while an empty or wrong-typed tree reply falls back to
 * showLoading. refresh does nothing unless the context is a CommonArticleActivity, which every
 * later step reaches through getCommonActivity.
 */
package cn.com.obrafen.util;

import callback.DataCallback;
import android.content.Context;

import cn.com.obrafen.CommonArticleActivity;
import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.model.TagArticleList;
import cn.com.obrafen.model.TagInfoList;
import cn.com.drararel.api.ApiConstants;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.ValueParser;

import java.util.List;

/**
 * 标签文章列表加载</br> 加载策略：
 * <ol>
 *   <li>首先尝试优先从缓存中读取数据</li>
 *   <li>若没有读取到，则先请求标签树，然后请求其中没有子标签的标签的文章列表</li>
 * </ol>
 */

public class TagArticleLoader {
    private Context                           context;
    private ArticleArgsHolder.ArticleArgs     callback;

    public TagArticleLoader(Context ctx, ArticleArgsHolder.ArticleArgs callback) {
        this.context = ctx;
        this.callback = callback;
    }

    /**
     * 请求标签树
     */
    private void requestTagTree() {
        getCommonActivity().showLoadingOverlay(false);
        ApiManager.getInstance(context).fetchTagTree(callback.getTagName(), new DataCallback() {
            @Override
            public void setData(Entry e) {
                if (e instanceof TagInfoList) {
                    List<TagInfoList.TagInfo> items = ((TagInfoList) e).getList();
                    if (ValueParser.hasItems(items)) {
                        StringBuilder sb = new StringBuilder();
                        for (TagInfoList.TagInfo info : items) {
                            // A haveChildren value of 0 marks a leaf tag, and only leaf tags add
                            // their names.
                            if (info.getHaveChildren() == 0) {
                                sb.append(info.getTagName()).append(",");
                            }
                        }
                        String s = sb.toString();
                        // Drops the trailing comma, so "a,b," becomes "a,b"; if no tag is a leaf
                        // the string stays empty and articles are requested with no tag names.
                        if (s.length() > 1) {
                            s = s.substring(0, s.length() - 1);
                        }
                        requestArticles(s, false);
                        return;
                    }
                }
                getCommonActivity().showLoading();
            }
        });
    }

    private CommonArticleActivity getCommonActivity() {
        if (context instanceof CommonArticleActivity) {
            return (CommonArticleActivity) context;
        }
        return null;
    }

    private boolean hasArticleList(Entry e) {
        if (!(e instanceof TagArticleList)) {
            return false;
        }
        TagArticleList l = (TagArticleList) e;
        return ValueParser.hasItems(l.getArticleList());
    }

    /**
     * 获取多个标签的文章聚合
     * @param useCache
     */
    private void requestArticles(String tagNames, final boolean useCache) {
        ApiConstants.FetchPolicy policy = useCache ? ApiConstants.FetchPolicy.USE_CACHE_FIRST
                : ApiConstants.FetchPolicy.USE_HTTP_FIRST;

        ApiManager.getInstance(context).fetchColumnArticlesByColumn(callback.getTagName(), tagNames, "",
                callback.getPublishTime(), policy, new DataCallback() {

                    @Override
                    public void setData(Entry entry) {
                        // Only the cache-first request falls back to the tag tree. The HTTP-first
                        // request made from requestTagTree passes its result on even when it is
                        // empty, so the two requests cannot call each other in a loop.
                        if (useCache && !hasArticleList(entry)) {
                            requestTagTree();
                            return;
                        }
                        getCommonActivity().onEntryLoaded(entry);
                    }
                });
    }

    /**
     * 刷新文章列表
     */
    public void refresh() {
        if (null == callback) {
            return;
        }
        if (null == getCommonActivity()) {
            return;
        }
        AppConfig.refreshTag(callback.getTagName());
        requestArticles("", true);
    }


}
