/*
 * Loads note cards and their authors into the shared Card result. When caching is on, loadFirst
 * first tries getCache and reports success at once if a card is found. Otherwise the request runs,
 * parseResponse parses the reply through parseCard, and fill appends the cards and authors to
 * result. Subclasses give the address and may supply a local card by overriding getCache.
 */
package cn.com.ralrinix.api;

import android.content.Context;

import app.model.UserInfo;
import cn.com.drararel.api.ApiConstants.FetchPolicy;
import cn.com.ralrinix.model.Card;
import listener.ResultListener;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 卡片接口基类: reads {"card":[...],"user":[...]} into a Card; with the cache on, a card the
 * subclass holds locally (getCache) is served without a request.
 */
public abstract class BaseCardApi extends CachedRequest {
	protected String cardId;
	protected String cacheKey;
	private boolean cache;
	private Context context;
	private JSONObject json;
	private Card data;

	public BaseCardApi(String id, boolean isCache, Context context) {
		// The id doubles as the cache key until a subclass changes cacheKey.
		cardId = id;
		cacheKey = id;
		cache = isCache;
		this.context = context;
	}

	public void setCache(boolean cache) {
		this.cache = cache;
	}

	protected Context getContext() {
		return context;
	}

	@Override
	public void loadFirst(Context context, FetchPolicy policy, ResultListener listener) {
		// Here getCache returns null, so only a subclass override can serve a card without a
		// request.
		Card cached = cache ? getCache() : null;
		if (cached != null) {
			fill(cached);
			// Both flags true report success; fill has already put the cached cards into result.
			listener.onResult(true, true);
		} else {
			super.loadFirst(context, policy, listener);
		}
	}

	@Override
	protected void parseResponse(JSONObject json) {
		parseJson(json);
	}

	protected void parseJson(JSONObject json) {
		this.json = json;
		// A reply with no "card" array gives null, and result is left as it was.
		data = getCard();
		if (data != null) {
			fill(data);
		}
	}

	/** The card of the last reply; subclasses may also store it. */
	protected Card getCard() {
		return parseCard();
	}

	protected Card parseCard() {
		return parseCard(json);
	}

	protected Card getData() {
		return data;
	}

	/** A locally held card for cacheKey, or null. */
	protected Card getCache() {
		return null;
	}

	private void fill(Card card) {
		// This appends, so a second parse adds to the earlier cards, and an author with the same
		// uid replaces the earlier one.
		result.getCardItemList().addAll(card.getCardItemList());
		result.getUserInfoMap().putAll(card.getUserInfoMap());
	}

	static Card parseCard(JSONObject json) {
		JSONArray cards = json == null ? null : json.optJSONArray("card");
		if (cards == null) {
			return null;
		}
		Card card = new Card();
		for (int i = 0; i < cards.length(); i++) {
			JSONObject o = cards.optJSONObject(i);
			Card.CardItem item = new Card.CardItem();
			item.setId(o.optString("id", ""));
			item.setUid(o.optString("uid", ""));
			item.setTime(o.optString("time", ""));
			item.setArticleId(o.optInt("articleid", 0));
			item.setContents(o.optString("contents", ""));
			item.setCommentNum(o.optInt("commentnum", 0));
			item.setFavNum(o.optInt("collectnum", 0));
			item.setIsFav(o.optInt("collected", 0));
			// The timeline id is the card's own id.
			item.setTimeLineId(o.optString("id", ""));
			card.getCardItemList().add(item);
		}
		JSONArray users = json.optJSONArray("user");
		// A missing "user" array leaves the author map empty while the cards are still kept.
		for (int i = 0; users != null && i < users.length(); i++) {
			JSONObject o = users.optJSONObject(i);
			UserInfo user = new UserInfo();
			user.setUid(o.optString("uid", ""));
			user.setNickName(o.optString("nickname", ""));
			user.setAvatar(o.optString("avatar", ""));
			// The map is keyed by uid, so a user repeated in the array keeps the last entry.
			card.getUserInfoMap().put(user.getUid(), user);
		}
		return card;
	}
}
