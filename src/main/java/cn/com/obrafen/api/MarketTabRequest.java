/*
 * Fetches the market tab list and turns each element of the reply's "data" array into a
 * MarketTabBean. The beans are held in one MarketTabColumnBean, which getTabColumns returns as an
 * Entry. Each non-null reply replaces the previous list, so the bean then holds only that reply's
 * tabs.
 */
package cn.com.obrafen.api;

import android.content.Context;

import cn.com.obrafen.model.MarketTabColumnBean;
import cn.com.drararel.model.Entry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MarketTabRequest extends ApiRequest {
    private MarketTabColumnBean bean = new MarketTabColumnBean();
    private String url = ApiUrls.getMarketTabUrl();
    private String body;

    public MarketTabRequest(Context context) {
    }

    @Override
    protected String getExtraParams() {
        return null;
    }

    @Override
    protected void parseJson(JSONObject json) {
        if (null == json) {
            return;
        }

        // The list is cleared before the array is read, so a reply without "data" leaves no tabs
        // instead of keeping the old ones.
        bean.getData().clear();
        JSONArray list = json.optJSONArray("data");
        if (!isNull(list)) {

            int len = list.length();
            List<MarketTabColumnBean.MarketTabBean> data = new ArrayList<MarketTabColumnBean.MarketTabBean>();
            for (int i = 0; i < len; i++) {
                JSONObject temp = list.optJSONObject(i);
                MarketTabColumnBean.MarketTabBean mBean = new MarketTabColumnBean.MarketTabBean();
                // optString gives an empty string for an absent key, so missing fields become ""
                // rather than null.
                mBean.setName(temp.optString("name"));
                mBean.setAlias(temp.optString("alias"));
                // optInt gives 0 when ishome is missing or not numeric.
                mBean.setIshome(temp.optInt("ishome"));
                mBean.setRender(temp.optString("render"));
                mBean.setUrl(temp.optString("url"));
                mBean.setId(temp.optString("id"));
                data.add(mBean);
            }
            // The tabs are collected in a local list and added to the bean in a single addAll
            // after the loop.
            bean.getData().addAll(data);
        }
    }

    @Override
    protected void handleError(String str) {

    }

    public Entry getTabColumns() {
        return bean;
    }

    @Override
    protected String getBody() {
        return body;
    }

    @Override
    protected String getUrl() {
        return ApiUrls.getMarketTabUrl();
    }
}
