/*
 * Base for paged card lists. The page marker becomes the card id and the URL suffix a subclass
 * appends, and getCache asks loadCard for a locally held page.
 */
package cn.com.ralrinix.api;

import android.content.Context;

import cn.com.ralrinix.model.Card;

/**
 * 分页卡片接口基类: cardType is the page, "0" for the first one, else the id of the last card
 * shown (urlSuffix "/offset/ID"); loadCard is the page held locally.
 */
public abstract class CardRequestApi extends BaseCardApi {
	protected String cardType;
	protected String urlSuffix;

	public CardRequestApi(String cardType, boolean notifyBannerListener, Context context) {
		// Caching starts off, so loadFirst sends a request unless setCache(true) is called.
		super(cardType, false, context);
		this.cardType = cardType;
		// "0" gives no suffix; "123" gives "/offset/123".
		urlSuffix = "0".equals(cardType) ? "" : "/offset/" + cardType;
	}

	protected Card loadCard() {
		return null;
	}

	@Override
	protected Card getCache() {
		return loadCard();
	}
}
