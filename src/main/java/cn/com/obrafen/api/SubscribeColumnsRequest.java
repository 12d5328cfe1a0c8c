/*
 * Sends one subscribe or unsubscribe request for a list of columns through SubscribeApi and
 * exposes its result as the entry.
 */
package cn.com.obrafen.api;

import cn.com.obrafen.model.SubscribeOrderList;
import cn.com.drararel.model.Entry;

import java.util.List;

/**
 * Subscribes (or, isdelete, unsubscribes) every column of the list in one request.
 */
class SubscribeColumnsRequest extends SubscribeApi {

    SubscribeColumnsRequest(String uid, String token, List<SubscribeOrderList.SubscribeColumn> columns) {
        super(uid, token, columns);
    }

    public Entry getEntry() {
        return getResult();
    }
}
