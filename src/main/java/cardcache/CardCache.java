/*
 * Maps every card item id to its whole Card in memory, so getCard finds a card from any of its
 * items. addCard overwrites an earlier card that shares an item id. getCard returns null for an id
 * never added.
 */
package cardcache;

import android.content.Context;

import cn.com.ralrinix.model.Card;

import java.util.HashMap;
import java.util.Map;

/**
 * Cards loaded this session, found by the id of a card item they hold.
 */
public class CardCache {
    private static CardCache instance;
    private final Map<String, Card> cards = new HashMap<String, Card>();

    public static synchronized CardCache getInstance(Context context) {
        if (instance == null) {
            instance = new CardCache();
        }
        return instance;
    }

    public synchronized Card getCard(String id) {
        return cards.get(id);
    }

    public synchronized void addCard(Card card) {
        for (Card.CardItem item : card.getCardItemList()) {
            cards.put(item.getId(), card);
        }
    }
}
