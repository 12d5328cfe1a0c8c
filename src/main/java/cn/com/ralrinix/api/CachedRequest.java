/*
 * Base for card requests, holding the Card they fill; subclasses add to result, and getResult
 * returns that same object.
 */
package cn.com.ralrinix.api;

import cn.com.drararel.api.ApiConstants;
import cn.com.ralrinix.model.Card;

/**
 * 卡片请求基类: the Card that a card request fills.
 */
public abstract class CachedRequest extends ApiConstants {
	protected Card result = new Card();

	public Card getResult() {
		return result;
	}
}
