package cn.com.obrafen.model;

import cn.com.drararel.model.Entry;

import java.util.ArrayList;
import java.util.List;

public class FavList extends Entry {
    private String uid;
    private int appid;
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
