/*
 * Holds one tag's article list together with its display flags, paging offset and template
 * property, and groups, tests, extends and merges that list. getMap rebuilds the grouping from
 * articleList on every call, so hasData always sees the current list. addTagArticleList and
 * insertSubscribeArticle both change articleList in place: the first appends a page and moves
 * endOffset forward, the second adds articles from another list that are not already present.
 */
package cn.com.obrafen.model;

import android.content.Context;

import cn.com.drararel.model.Entry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The articles of one tag (column), page by page.
 */
public class TagArticleList extends Entry {
    private int appid;
    private String tagName;
    private String viewbygroup;
    private int isRadio;
    private int showCount;
    private int type;
    private String link;
    private int enablesubscribe;
    private int ispay;
    private int showPayBar;
    private String senceId;
    /**
     * Replaced by addTagArticleList with the offset of each appended page, so after several pages
     * it holds the last page's value.
     */
    private String endOffset;
    private TagProperty property = new TagProperty();
    private List<ArticleItem> articleList = new ArrayList<ArticleItem>();

    public int getAppid() {
        return appid;
    }

    public String getTagName() {
        return tagName;
    }

    public String getViewbygroup() {
        return viewbygroup;
    }

    public int getIsRadio() {
        return isRadio;
    }

    public int getShowCount() {
        return showCount;
    }

    public int getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public int getEnablesubscribe() {
        return enablesubscribe;
    }

    public int getIspay() {
        return ispay;
    }

    public int getShowPayBar() {
        return showPayBar;
    }

    public String getSenceId() {
        return senceId;
    }

    public String getEndOffset() {
        return endOffset;
    }

    public TagProperty getProperty() {
        return property;
    }

    public List<ArticleItem> getArticleList() {
        return articleList;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setViewbygroup(String viewbygroup) {
        this.viewbygroup = viewbygroup;
    }

    public void setIsRadio(int isRadio) {
        this.isRadio = isRadio;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setEnablesubscribe(int enablesubscribe) {
        this.enablesubscribe = enablesubscribe;
    }

    public void setIspay(int ispay) {
        this.ispay = ispay;
    }

    public void setShowPayBar(int showPayBar) {
        this.showPayBar = showPayBar;
    }

    public void setSenceId(String senceId) {
        this.senceId = senceId;
    }

    public void setEndOffset(String endOffset) {
        this.endOffset = endOffset;
    }

    public void setProperty(TagProperty property) {
        this.property = property;
    }

    public void setArticleList(List<ArticleItem> articleList) {
        this.articleList = articleList;
    }

    /**
     * The articles grouped by their position id, in list order.
     */
    public Map<Integer, List<ArticleItem>> getMap() {
        Map<Integer, List<ArticleItem>> map = new LinkedHashMap<Integer, List<ArticleItem>>();
        for (ArticleItem item : articleList) {
            // An article with no position is grouped under -1. Example: positions 3, null, 3, 5
            // give keys 3, -1, 5 in that order, with key 3 holding the first and third article,
            // because the LinkedHashMap keeps the order in which each key first appears.
            int id = item.getPosition() == null ? -1 : item.getPosition().getId();
            if (!map.containsKey(id)) {
                map.put(id, new ArrayList<ArticleItem>());
            }
            map.get(id).add(item);
        }
        return map;
    }

    public boolean hasData(Integer position) {
        // Builds the whole map on each call, so the cost grows with articleList; a null position
        // matches no key, since every key comes from an int in the loop above, and the method
        // returns false.
        List<ArticleItem> items = getMap().get(position);
        return items != null && !items.isEmpty();
    }

    /**
     * Appends the articles of the next page and takes over its end offset.
     */
    public void addTagArticleList(TagArticleList list) {
        if (list == null) {
            return;
        }
        articleList.addAll(list.getArticleList());
        // Taken over even when the new page's offset is null, so endOffset always reflects the
        // last page appended.
        endOffset = list.getEndOffset();
    }

    /**
     * Puts the articles of the subscribed columns that this list does not hold yet in front of the
     * list (atTop) or after it.
     */
    public void insertSubscribeArticle(Context context, TagArticleList subList, boolean atTop) {
        if (subList == null) {
            return;
        }
        List<ArticleItem> added = new ArrayList<ArticleItem>();
        for (ArticleItem item : subList.getArticleList()) {
            boolean found = false;
            for (ArticleItem own : articleList) {
                // Matching is by getArticleId only; an item of subList whose id is already in this
                // list is skipped.
                if (own.getArticleId() == item.getArticleId()) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                added.add(item);
            }
        }
        // All new items go in as one block that keeps subList's order, at index 0 when atTop is
        // set and at the end otherwise. Example: this list A,B and subList B,C,D with atTop give
        // C,D,A,B.
        articleList.addAll(atTop ? 0 : articleList.size(), added);
    }

    public static class TagProperty extends Entry {
        private String template;

        public String getTemplate() {
            return template;
        }

        public void setTemplate(String template) {
            this.template = template;
        }
    }
}
