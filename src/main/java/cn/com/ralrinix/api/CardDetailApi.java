/*
 * Follows the same flow as the timeline card request, but uses the UserCardDb store keyed by card
 * id, so clearing and saving only touch that id's cache. The current user's uid is read once in
 * the constructor and put into the URL as customer_uid.
 */
package cn.com.ralrinix.api;

import android.content.Context;

import app.cardcache.UserCardDb;
import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.model.Card;

import org.json.JSONObject;

import app.model.UserInfo;

/**
 * Loads the cards of a user and caches them per card id.
 */
public class CardDetailApi extends CardRequestApi {

    private String cardId;
    private UserCardDb cardStore;
    /**
     * Stays empty when no user info is stored, which leaves the customer_uid segment blank, e.g.
     * .../uid/42/customer_uid/ followed by the suffix.
     */
    private String uid = "";

    public CardDetailApi(Context context, String cardId, String cardType, boolean notifyBannerListener) {
        super(cardType, notifyBannerListener, context);
        this.cardId = cardId;
        cardStore = UserCardDb.getInstance(context);
        UserInfo info = UserUtils.getUserInfo(context);
        if (info != null) {
            uid = info.getUid();
        }
    }

    @Override
    protected Card loadCard() {
        return cardStore.loadCards(cardType, cardId);
    }

    @Override
    protected void parseResponse(JSONObject json) {
        super.parseResponse(json);
        Card card = getCard();
        if (card instanceof Card) {
            // "0" is the first page: drop the old cache before saving
            if (cardType
                    .equals("0")) {
                cardStore.clearCache(cardId);
            }
            cardStore.saveCards(card, cardId);
        }
    }

    @Override
    protected String getUrl() {
        return ApiUrls.getCardDetailUrl() + "/uid/" + cardId + "/customer_uid/" + uid + urlSuffix;
    }

}
