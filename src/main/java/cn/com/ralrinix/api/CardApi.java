/*
 * Fetches one card's details: the URL is the card endpoint plus the card id, with the signed-in
 * user's uid appended when one exists, and each parsed Card goes into the shared CardCache that
 * getCache reads back by cacheKey.
 */
package cn.com.ralrinix.api;

import android.content.Context;

import cardcache.CardCache;
import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.model.Card;
import app.model.UserInfo;

import org.json.JSONObject;

/**
 * 获取卡券详情
 */
public class CardApi extends BaseCardApi {
	private CardCache cache; //缓存中的数据
	private Context context;
	public CardApi(Context context,String id, boolean isCache) {
		super(id, isCache,context);
		cache = CardCache.getInstance(context);
		this.context = context;
	}

	@Override
	protected void parseJson(JSONObject json) {
		super.parseJson(json);
		// The instanceof check skips caching when the parent parse left no Card, including a null
		// result.
		if (getData() instanceof Card) {
			cache.addCard(getData());
		}
	}

	@Override
	protected Card getCache() {
		return  cache.getCard(cacheKey); //尝试根据该接口查找缓存
	}
	@Override
	protected String getUrl() {
		String urls = ApiUrls.getCardUrl()+cardId;
		UserInfo info = UserUtils.getUserInfo(context);
		if (info != null) {
			urls = urls + "/customer_uid/"+info.getUid();
		}
		return urls;
	}
}
