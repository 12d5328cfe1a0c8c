/*
 * Both methods take the same article and user id; they differ only in how the favourite is kept.
 */
package callback;

import cn.com.obrafen.model.ArticleItem;

/**
 * How an article becomes a favourite of a user id: kept as a server favourite, or kept whole on
 * the device until it is sent.
 */
public interface FavOperations {

	void addFav(ArticleItem item, String uid);

	void addFavLocal(ArticleItem item, String uid);
}
