/*
 * Loads the goods offered for a VIP plan. The constructor takes the URL from ApiUrls and picks the
 * JSON array key for the plan id. parseResponse empties the VipGoodList and refills it from that
 * array, field by field, and getEntry returns the list.
 */
package cn.com.obrafen.api;

import android.content.Context;

import cn.com.obrafen.model.VipGoodList;
import cn.com.drararel.model.Entry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 会员商品列表
 */
class VipGoodRequest extends ApiRequest {

    private String url;
    private String requestBody;
    private VipGoodList vipGoodList = new VipGoodList();
    private String listKey = "";

    public VipGoodRequest(Context context, String vip) {
        this.url = ApiUrls.getVipGoodListUrl();
        listKey = getListKey(vip);
    }

    /**
     * Only two plan ids are known; any other gives an empty key, so optJSONArray finds nothing and
     * the list stays empty after parsing. A null vip throws here.
     */
    private String getListKey(String vip) {
        if (vip.equals("app1_vip_1_2022")) {
            return "vip_1_list";
        } else if (vip.equals("app1_vip_2_2022")) {
            return "vip_2_list";
        } else {
            return "";
        }
    }

    @Override
    protected void parseResponse(JSONObject data) {
        if (data == null) {
            return;
        }
        // Clearing first means each parse replaces earlier goods instead of adding to them; a null
        // reply returns before this and keeps them.
        vipGoodList.getList().clear();
        JSONArray jsonArray = data.optJSONArray(listKey);
        if (!isEmpty(jsonArray)) {
            int size = jsonArray.length();
            List<VipGoodList.VipGood> list = new ArrayList<VipGoodList.VipGood>();
            for (int i = 0; i < size; i++) {
                JSONObject json = jsonArray.optJSONObject(i);
                VipGoodList.VipGood vipGood = new VipGoodList.VipGood();
                // Missing string fields become empty strings and a missing issign becomes 0, which
                // are the defaults of optString and optInt.
                vipGood.setGoodId(json.optString("pid"));
                vipGood.setGoodName(json.optString("name"));
                vipGood.setTitle(json.optString("title"));
                vipGood.setDesc(json.optString("desc"));
                vipGood.setNote(json.optString("note"));
                vipGood.setBtnText(json.optString("button"));
                vipGood.setShowPrice(json.optString("price"));
                vipGood.setShowPayPrice(json.optString("button"));
                vipGood.setIssign(json.optInt("issign"));
                list.add(vipGood);
            }
            vipGoodList.getList().addAll(list);
        }
    }

    @Override
    protected void onError(String error) {

    }

    public Entry getEntry() {
        return vipGoodList;
    }

    @Override
    protected String getParams() {
        return null;
    }

    @Override
    protected String getBody() {
        return requestBody;
    }

    @Override
    protected String getUrl() {
        return url;
    }

}
