/*
 * Holds favourites for sending: a uid, an appid and a list of ArticleItem, with every field marked
 * for Gson's @Expose.
 */
package cn.com.obrafen.model;

import cn.com.drararel.model.Entry;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The favourites sent to the server; only the fields marked @Expose are sent.
 */
public class FavList extends Entry {
    @Expose
    private String uid;
    @Expose
    private int appid;
    @Expose
    private List<ArticleItem> article;

    public String getUid() {
        return uid;
    }

    public int getAppid() {
        return appid;
    }

    public List<ArticleItem> getArticle() {
        return article;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAppid(int appid) {
        this.appid = appid;
    }

    public void setArticle(List<ArticleItem> article) {
        this.article = article;
    }
}
