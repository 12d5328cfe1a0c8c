/*
 * Fetches several tags' articles from one whole url and, with isList set, turns each tag into one
 * group item instead of merging all the articles.
 */
package cn.com.obrafen.api;

import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.TagArticleList;

import org.json.JSONArray;

/**
 * The articles of several tags at once (the featured tab's sections): one item per tag, in the
 * order of the answer's "articletag" elements, whose sub-articles are that tag's articles.
 */
class TagGroupsRequest extends TagArticleRequest2 {

    TagGroupsRequest(String tagIds) {
        url = ApiUrls.getTagGroupsUrl(tagIds);
        directUrl = true;
        isList = true;
    }

    @Override
    protected void parseArticleTags(JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            // A fresh list per tag keeps each group's articles apart; the group then takes that
            // list's tag name and articles.
            TagArticleList list = new TagArticleList();
            new ArticleListBuilder(list).parseTagInfo(new JSONArray().put(array.opt(i)));
            ArticleItem group = new ArticleItem();
            group.setTagName(list.getTagName());
            group.setSubArticleList(list.getArticleList());
            // Groups are appended to the inherited list, so parsing twice into the same request
            // adds them again.
            tagArticleList.getArticleList().add(group);
        }
    }
}
