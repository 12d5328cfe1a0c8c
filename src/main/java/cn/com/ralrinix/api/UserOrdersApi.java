/*
 * Fetches a user's orders by posting app id, uid and token as form parts, then keeps only the
 * goods id of each valid entry in the reply's orders array. The results collect in one Order that
 * lasts as long as this object and is read through getOrder.
 */
package cn.com.ralrinix.api;

import cn.com.obrafen.ApiItem;
import cn.com.obrafen.RequestPart;
import cn.com.ralrinix.model.Order;
import cn.com.obrafen.util.AppConfig;
import cn.com.drararel.api.ApiConstants;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 同步订单
 */
public class UserOrdersApi extends ApiConstants {
    /**
     * This is created with the object, so getOrder returns an Order even when the reply is null or
     * has no orders.
     */
    private Order order = new Order();
    private ArrayList<ApiItem> items;

    protected UserOrdersApi(String uid, String token) {
        ArrayList<ApiItem> items = new ArrayList<ApiItem>();
        items.add(new RequestPart("appid", AppConfig.getAppId() + ""));
        items.add(new RequestPart("uid", uid));
        items.add(new RequestPart("token", token));
        setItems(items);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.getUserOrdersUrl();
    }

    @Override
    protected String getBody() {
        return null;
    }

    @Override
    protected ArrayList<ApiItem> getItems() {
        return items;
    }

    @Override
    protected void parseResponse(JSONObject json) {
        if (json == null) {
            return;
        }
        JSONArray array = json.optJSONArray("orders");
        if (isEmptyArray(array)) {
            return;
        }
        // Entries that isInvalidOrder rejects are skipped, and each other entry adds one
        // OrderItem, with goodsid 0 when the key is absent. For example, three entries with one
        // invalid give two items.
        for (int i = 0, len = array.length(); i < len; i++) {
            JSONObject object = array.optJSONObject(i);
            if (isInvalidOrder(object)) {
                continue;
            }
            Order.OrderItem order = new Order.OrderItem();
            order.setGoodsid(object.optInt("goodsid", 0));
            this.order.getList().add(order);
        }

    }

    @Override
    protected void handleError(String error) {
    }

    protected Order getOrder() {
        return order;
    }

    protected void setItems(ArrayList<ApiItem> items) {
        this.items = items;
    }

}
