/*
 * Fetches the shop index and parses each "datas" element into a section with its goods. With no
 * key, getEntry returns the whole index. With a key, the section whose id matches is written into
 * the preallocated item field, and getEntry returns that item instead. getUrl rebuilds the url
 * from key on every call.
 */
package cn.com.obrafen.api;

import android.content.Context;

import cn.com.obrafen.model.ShangchengIndex;
import cn.com.obrafen.model.VipGoodList;
import cn.com.drararel.model.Entry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The shop index ({"datas":[...]}): every section, or with a key the one section of that id,
 * each with its goods.
 */
class ShangchengIndexRequest extends ApiRequest {
    private String key;
    private ShangchengIndex index = new ShangchengIndex();
    /**
     * Keeps its unset fields when no section's id equals key, so getEntry then returns an empty
     * item rather than null.
     */
    private ShangchengIndex.ShangchengIndexItem item = new ShangchengIndex.ShangchengIndexItem();

    ShangchengIndexRequest(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    @Override
    protected String getUrl() {
        return ApiUrls.getShangchengIndexUrl(key);
    }

    @Override
    protected void parseJson(JSONObject json) {
        JSONArray datas = json.optJSONArray("datas");
        List<ShangchengIndex.ShangchengIndexItem> list = new ArrayList<ShangchengIndex.ShangchengIndexItem>();
        for (int i = 0; datas != null && i < datas.length(); i++) {
            JSONObject o = datas.optJSONObject(i);
            // Elements that isEmptyObject rejects are skipped, so the list keeps the answer's
            // order without them.
            if (isEmptyObject(o)) {
                continue;
            }
            // If several elements share the key's id, each one overwrites the same item, so the
            // last one wins.
            ShangchengIndex.ShangchengIndexItem it = key != null && key.equals(o.optString("id")) ? item
                    : new ShangchengIndex.ShangchengIndexItem();
            it.setId(o.optString("id"));
            it.setName(o.optString("name"));
            it.setCmsShowStyle(o.optInt("cmsShowStyle"));
            it.setCmsTagId(o.optString("cmsTagId"));
            it.setReadLevel(o.optInt("readLevel"));
            it.setProtocolList(o.optString("protocolList"));
            List<VipGoodList.VipGood> goods = new ArrayList<VipGoodList.VipGood>();
            JSONArray g = o.optJSONArray("goods");
            for (int j = 0; g != null && j < g.length(); j++) {
                JSONObject go = g.optJSONObject(j);
                VipGoodList.VipGood good = new VipGoodList.VipGood();
                good.setGoodId(go.optString("pid"));
                good.setGoodName(go.optString("name"));
                good.setTitle(go.optString("title"));
                good.setDesc(go.optString("desc"));
                good.setNote(go.optString("note"));
                good.setBtnText(go.optString("button"));
                good.setShowPrice(go.optString("price"));
                // The price is stored in hundredths: "12.5" gives Math.round(1250.0) = 1250, and a
                // missing or non-numeric price gives 0; showPrice keeps the text form.
                good.setPirce((int) Math.round(go.optDouble("price", 0) * 100));
                // The pay price starts equal to the list price.
                good.setPayPrice(good.getPirce());
                good.setShowPayPrice(go.optString("button"));
                good.setIssign(go.optInt("issign"));
                goods.add(good);
            }
            it.setGoods(goods);
            list.add(it);
        }
        index.setDatas(list);
    }

    /** The section of the key, or the whole index when there is no key. */
    public Entry getEntry() {
        return key == null ? index : item;
    }
}
