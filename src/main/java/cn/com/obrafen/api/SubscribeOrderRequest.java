/*
 * Loads a user's subscription column order and uses the database cache. loadFromDb reads a stored
 * SubscribeOrderList for the uid. A network reply is parsed into uid, app id and columns, then
 * replaces that uid's stored entry. getOrderList returns whichever list was filled last.
 */
package cn.com.obrafen.api;

import android.text.TextUtils;

import cn.com.obrafen.model.SubscribeOrderList;
import cn.com.obrafen.newtag.db.SubscribeOrderListDb;
import cn.com.drararel.api.SlateApiRequest;
import cn.com.drararel.model.Entry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取订阅管理request
 */
public class SubscribeOrderRequest extends ApiRequest {

    private String uid;
    private String locale;
    private SubscribeOrderList orderList;

    public SubscribeOrderRequest(String uid, String locale) {
        this.uid = uid;
        // A null or empty locale becomes an empty string, so the locale passed to the URL builder
        // is never null.
        this.locale = TextUtils.isEmpty(locale) ? "" : locale;
        orderList = new SubscribeOrderList();
        useDbCache = true;
    }

    private List<SubscribeOrderList.SubscribeColumn> parseColumns(JSONArray array) {
        List<SubscribeOrderList.SubscribeColumn> list = new ArrayList<SubscribeOrderList.SubscribeColumn>();
        // A null or empty array yields an empty list, not null.
        if (isArrayEmpty(array))
            return list;
        int length = array.length();
        for (int i = 0; i < length; i++) {
            JSONObject object = array.optJSONObject(i);
            // Null or empty elements are skipped, so there can be fewer columns than array
            // elements.
            if (isObjectEmpty(object))
                continue;
            SubscribeOrderList.SubscribeColumn column = new SubscribeOrderList.SubscribeColumn();
            column.setName(object.optString("name"));
            column.setParent(object.optString("parent"));
            list.add(column);
        }
        return list;
    }

    @Override
    protected void parseJson(JSONObject object) {
        orderList.setUid(object.optString("uid"));
        orderList.setAppId(object.optInt("appid"));
        orderList.setColumnList(parseColumns(object.optJSONArray("col")));
        // Deleting before adding keeps one stored list per uid; the delete uses the constructor's
        // uid, not the uid in the reply.
        SubscribeOrderListDb.getInstance(getContext()).deleteByUid(uid);
        SubscribeOrderListDb.getInstance(getContext()).addEntry(orderList);
    }

    @Override
    protected void saveCache(String data) {
    }

    public SubscribeOrderList getOrderList() {
        return orderList;
    }

    @Override
    protected SlateApiRequest.DbResult loadFromDb() {
        SlateApiRequest.DbResult result = new SlateApiRequest.DbResult();
        Entry entry = SubscribeOrderListDb.getInstance(getContext()).getEntry(this, uid);
        // success is set only when the database returns a SubscribeOrderList; otherwise orderList
        // stays the empty list made in the constructor.
        if (entry instanceof SubscribeOrderList) {
            orderList = (SubscribeOrderList) entry;
            result.success = true;
        }
        return result;
    }

    @Override
    protected String getCacheKey() {
        return null;
    }

    @Override
    protected String getUrl() {
        return ApiUrls.getSubscribeOrderListUrl(uid, locale);
    }
}
