/*
 * Requests the goods list, turns each entry of the response's "goods" array into a GoodsItem
 * appended to one Goods instance, and caches the raw response under the goods cache key. Callers
 * read the parsed result through getGoods.
 */
package cn.com.ralrinix.api;

import cn.com.obrafen.api.ApiRequest;
import cn.com.ralrinix.model.Goods;
import cn.com.ralrinix.util.ApiUtils;
import cn.com.ralrinix.util.CacheUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取商品信息接口
 */
public class GoodsListRequest extends ApiRequest {
    private Goods goods;

    public GoodsListRequest() {
        super();
        goods = new Goods();
    }

    @Override
    protected void parseResponse(JSONObject json) {
        JSONArray array = json.optJSONArray("goods");
        // When the array is missing or empty by isEmptyArray, parsing stops and no items are
        // added.
        if (isEmptyArray(array)) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            // Entries rejected by isEmptyObject are skipped; every missing field falls back to 0
            // or an empty string, so partial entries still produce items.
            if (isEmptyObject(obj)) {
                continue;
            }
            Goods.GoodsItem item = new Goods.GoodsItem();
            item.setAppId(obj.optInt("appid", 0));
            item.setId(obj.optString("id", ""));
            item.setName(obj.optString("name", ""));
            item.setCategeryname(obj.optString("categeryname", ""));
            item.setDesc(obj.optString("desc", ""));
            item.setPrice(obj.optInt("price", 0));
            goods.getList().add(item);
        }
    }

    @Override
    protected String getCacheKey() {
        return ApiUtils.getGoodsCacheKey();
    }

    @Override
    protected void cacheResponse(String data) {
        // Writes under the same key that getCacheKey reports.
        CacheUtils.saveCache(ApiUtils.getGoodsCacheKey(), data);
    }

    protected Goods getGoods() {
        return goods;
    }

    @Override
    protected String getUrl() {
        return ApiUrls.getGoodsListUrl();
    }
}
