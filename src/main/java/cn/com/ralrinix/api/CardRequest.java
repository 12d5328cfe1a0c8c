/*
 * Fetches a membership card from a URL built from publication, serial and password, and replaces
 * the local card store with the card parsed from the response.
 */
package cn.com.ralrinix.api;

import android.content.Context;

import org.json.JSONObject;

import app.cardcache.CardRepository;
import cn.com.ralrinix.model.Card;

/**
 * 会员卡接口，获取的卡片保存到本地
 * 
 * @param cardPublication
 * @param cardSerial
 * @param cardPassword
 */
public class CardRequest extends CardApi {
    private CardRepository cardStore;
    private String url;

    public CardRequest(Context context, String cardPublication,
            String cardSerial, String cardPassword) {
        super(context, "", false);
        cardStore = CardRepository.getInstance(context);
        url = ApiUrls.getCardUrl(cardPublication, cardSerial, cardPassword);
    }

    @Override
    protected void parseResponse(JSONObject json) {
        super.parseResponse(json);
    }

    @Override
    protected Card getCard() {
        Card card = parseCard();
        // instanceof is false for null, so when parsing yields no card the store is neither
        // cleared nor written and null is returned.
        if (card instanceof Card) {
            cardStore.clear();
            cardStore.save(card);
        }
        return card;
    }


    @Override
    protected String getUrl() {
        return url;
    }
}
