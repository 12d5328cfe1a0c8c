/*
 * Fetches the market section ordering from the URL that ApiUrls supplies, and turns the marketSort
 * array of the reply into sort beans. parseResponse fills the one list inside sortList, and
 * getEntry returns that same object.
 */
package cn.com.obrafen.api;

import android.content.Context;

import cn.com.obrafen.model.MarketSortBeanList;
import cn.com.drararel.model.Entry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取大盘概况排序
 *
 */
class MarketSortRequest extends ApiRequest {
    private String url;
    private String sortKey;
    private String referer;
    private MarketSortBeanList sortList = new MarketSortBeanList();

    public MarketSortRequest(Context context) {
        this.sortKey = "";
        this.url = ApiUrls.getMarketSortUrl();
    }

    @Override
    protected void parseResponse(JSONObject src) {
        if (src == null)
            return;
        // The list is cleared before the array check, so a reply with no marketSort entries leaves
        // it empty instead of keeping old beans.
        sortList.getList().clear();
        JSONArray array = src.optJSONArray("marketSort");
        if (isEmpty(array)) {
            return;
        }

        int length = array.length();
        // Beans are gathered in a local list and added in one step at the end, in array order.
        List<MarketSortBeanList.MarketSortBean> sortBeanList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            JSONObject o = array.optJSONObject(i);
            MarketSortBeanList.MarketSortBean marketSortBean = new MarketSortBeanList.MarketSortBean();
            marketSortBean.setSort(o.optInt("sort"));
            marketSortBean.setCat_id(o.optString("cat_id"));
            marketSortBean.setCat_name(o.optString("cat_name"));
            marketSortBean.setType(o.optInt("type"));
            marketSortBean.setUrl(o.optString("url"));

            sortBeanList.add(marketSortBean);
        }
        sortList.getList().addAll(sortBeanList);
    }

    @Override
    protected void parseText(String src) {
    }

    /**
     * Returns the same sortList every time; its contents change with each parse.
     */
    public Entry getEntry() {
        return sortList;
    }

    @Override
    protected String getRequestBody() {
        return null;
    }

    @Override
    protected String getReferer() {
        return referer;
    }

    @Override
    protected String getUrl() {
        return url;
    }

}
