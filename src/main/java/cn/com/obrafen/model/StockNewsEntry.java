/*
 * Holds a public ArticleItem list that starts empty and that callers fill or replace directly.
 */
package cn.com.obrafen.model;

import cn.com.drararel.model.Entry;

import java.util.ArrayList;
import java.util.List;

public class StockNewsEntry extends Entry {

    private static final long serialVersionUID = 1L;
    public List<ArticleItem> articleList = new ArrayList<ArticleItem>();
    
}
