/*
 * Fetches a page of cards of the given type from the card-action URL, built from the card id and a
 * shared suffix, and copies each parsed page into the TimelineCardDb store that loadCard reads
 * back from. The parent parses first, so getCard only has a value to save after
 * super.parseResponse.
 */
package cn.com.ralrinix.api;

import android.content.Context;

import app.cardcache.TimelineCardDb;
import cn.com.ralrinix.model.Card;

import org.json.JSONObject;

/**
 * Loads the timeline cards of a user and caches them.
 */
public class CardActionApi extends CardRequestApi {

    private String cardId;
    private TimelineCardDb cardStore;

    public CardActionApi(Context context, String cardId, String cardType,
            boolean notifyBannerListener) {
        super(cardType, notifyBannerListener, context);
        this.cardId = cardId;
        cardStore = TimelineCardDb.getInstance(context);
    }

    @Override
    protected Card loadCard() {
        return cardStore.loadCards(cardType);
    }

    @Override
    protected void parseResponse(JSONObject json) {
        super.parseResponse(json);
        // instanceof is false for null, so nothing is cleared or saved when the parent produced no
        // card.
        if (getCard() instanceof Card) {
            // "0" is the first page: drop the old cache before saving
            if (cardType
                    .equals("0")) {
                cardStore.clearCache();
            }
            cardStore.saveCards(getCard());
        }
    }

    @Override
    protected String getUrl() {
        return ApiUrls.getCardActionUrl() + "/uid/" + cardId + urlSuffix;
    }

}
