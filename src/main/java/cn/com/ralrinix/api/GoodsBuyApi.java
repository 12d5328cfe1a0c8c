/*
 * Asks to exchange one goods item at the goods-buy URL. It sends app id, uid, token and goods id
 * as separate form parts, and can add a delivery address, name and phone after them. Both
 * constructors build a new list and pass it to setItems, and parseResponse later stores the
 * top-level status and msg in the ApiResult that getResult returns.
 */
package cn.com.ralrinix.api;

import cn.com.obrafen.RequestPart;
import cn.com.obrafen.util.AppConfig;
import cn.com.drararel.api.ApiConstants;

import java.util.ArrayList;

import org.json.JSONObject;

import app.model.ApiResult;
import cn.com.obrafen.ApiItem;

/**
 * 兑换商品
 */
public class GoodsBuyApi extends ApiConstants {
    private ArrayList<ApiItem> items;
    private ApiResult result;

    /**
     * Sends only the four common parts, so the base class gets no address, name or phone parts.
     */
    protected GoodsBuyApi(String uid, String token, String goodsId) {
        result = new ApiResult();
        ArrayList<ApiItem> items = new ArrayList<ApiItem>();
        items.add(new RequestPart("appid", AppConfig.getAppId() + ""));
        items.add(new RequestPart("uid", uid));
        items.add(new RequestPart("token", token));
        items.add(new RequestPart("goodsid", goodsId));
        setItems(items);
    }
    /**
     * Adds address, name and phone after the four common parts, in that order, which gives seven
     * parts in all.
     */
    protected GoodsBuyApi(String uid, String token, String goodsId, String address, String name, String phone) {
        result = new ApiResult();
        ArrayList<ApiItem> items = new ArrayList<ApiItem>();
        items.add(new RequestPart("appid", AppConfig.getAppId() + ""));
        items.add(new RequestPart("uid", uid));
        items.add(new RequestPart("token", token));
        items.add(new RequestPart("goodsid", goodsId));
        items.add(new RequestPart("address", address));
        items.add(new RequestPart("name", name));
        items.add(new RequestPart("phone", phone));
        setItems(items);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.getGoodsBuyUrl();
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
        if (json != null) {
            // A missing status stores 0, and a missing msg stores an empty string.
            result.setNo(json.optInt("status", 0));
            result.setDesc(json.optString("msg", ""));
        }
    }

    @Override
    protected void handleError(String error) {
    }

    protected ApiResult getResult() {
        return result;
    }

    protected void setItems(ArrayList<ApiItem> items) {
        this.items = items;
    }


}
