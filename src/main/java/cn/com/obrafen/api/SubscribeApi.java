/*
 * Sends a subscription change for one user, carrying one or many columns in a single "data"
 * request part, and reads back only the error object of the reply. Both constructors build the
 * same JSON shape: uid, appid, token and a "col" array of name, parent and isdelete objects. That
 * JSON is added to items, which getItems returns.
 */
package cn.com.obrafen.api;

import cn.com.obrafen.ApiItem;
import cn.com.obrafen.RequestPart;
import cn.com.obrafen.model.SubscribeOrderList;
import cn.com.obrafen.util.AppConfig;

import app.model.ApiResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeApi extends ApiRequest {

    private String uid;
    private ApiResult result;
    private ArrayList<ApiItem> items;

    public SubscribeApi(String uid, String token, SubscribeOrderList.SubscribeColumn column) {
        this.uid = uid;
        result = new ApiResult();
        items = new ArrayList<ApiItem>();
        JSONObject obj = new JSONObject();
        // If building the JSON throws, the exception is only printed and items stays empty, so no
        // data part is added.
        try {
            obj.put("uid", uid);
            obj.put("appid", AppConfig.getAppId());
            obj.put("token", token);
            JSONArray array = new JSONArray();
            JSONObject c = new JSONObject();
            c.put("name", column.getName());
            c.put("parent", column.getParent());
            c.put("isdelete", column.getIsDelete());
            array.put(c);
            if (!isEmptyArray(array))
                obj.put("col", array);
            items.add(new RequestPart("data", obj.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** Every column of the list in one request. */
    public SubscribeApi(String uid, String token, List<SubscribeOrderList.SubscribeColumn> columns) {
        this.uid = uid;
        result = new ApiResult();
        items = new ArrayList<ApiItem>();
        JSONObject obj = new JSONObject();
        try {
            obj.put("uid", uid);
            obj.put("appid", AppConfig.getAppId());
            obj.put("token", token);
            JSONArray array = new JSONArray();
            // Columns keep list order, and an empty list still sends "col" as an empty array.
            for (SubscribeOrderList.SubscribeColumn column : columns) {
                JSONObject c = new JSONObject();
                c.put("name", column.getName());
                c.put("parent", column.getParent());
                c.put("isdelete", column.getIsDelete());
                array.put(c);
            }
            obj.put("col", array);
            items.add(new RequestPart("data", obj.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getCacheKey() {
        return null;
    }

    @Override
    protected String getUrl() {
        return ApiUrls.getSubscribeUrl(uid);
    }

    @Override
    protected ArrayList<ApiItem> getItems() {
        return items;
    }

    @Override
    protected void parseResponse(JSONObject j) {
        // Only the error object is read, and its no and msg fill the result. A reply without it
        // leaves the result as new ApiResult created it.
        JSONObject error = j.optJSONObject("error");
        if (error != null) {
            result.setNo(error.optInt("no"));
            result.setDesc(error.optString("msg"));
        }
    }

    @Override
    protected void onError(String error) {

    }

    public ApiResult getResult() {
        return result;
    }

}
