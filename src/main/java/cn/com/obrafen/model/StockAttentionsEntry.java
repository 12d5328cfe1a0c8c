/*
 * Holds a public list of ArticleItem records that starts empty; callers fill or replace it
 * directly.
 */
package cn.com.obrafen.model;

import cn.com.drararel.model.Entry;

import java.util.ArrayList;
import java.util.List;

public class StockAttentionsEntry extends Entry {

    private static final long serialVersionUID = 1L;
    public List<ArticleItem> articleList = new ArrayList<ArticleItem>();
    
}
