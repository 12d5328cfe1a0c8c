/*
 * Pairs an ArticleItem with a position, 0 by default, as an Entry; the article stays null until
 * setArticle runs.
 */
package player;

import cn.com.obrafen.model.ArticleItem;
import cn.com.drararel.model.Entry;

public class PlayerItem extends Entry {

    private ArticleItem article;
    private int position = 0;

    public ArticleItem getArticle() {
        return article;
    }

    public int getPosition() {
        return position;
    }

    public void setArticle(ArticleItem article) {
        this.article = article;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
