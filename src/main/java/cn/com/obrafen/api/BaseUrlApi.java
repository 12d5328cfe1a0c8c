/*
 * Sends whatever part list a caller or subclass has filled in, and keeps the parsed error fields
 * in one result object held on the instance.
 */
package cn.com.obrafen.api;

import cn.com.obrafen.ApiItem;
import app.model.ApiResult;
import cn.com.drararel.model.Entry;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A request to a given url, sending postParams as multipart parts; the answer's error object
 * ({"error":{"code"|"no", "msg"|"desc"}}) fills an ApiResult.
 */
public class BaseUrlApi extends ApiRequest {
    /**
     * getPostParams returns this list live, so parts must be added before the fetch starts.
     */
    protected ArrayList<ApiItem> postParams = new ArrayList<ApiItem>();
    private ApiResult result = new ApiResult();

    @Override
    protected ArrayList<ApiItem> getPostParams() {
        return postParams;
    }

    @Override
    protected void parseResponse(JSONObject json) {
        JSONObject error = json.optJSONObject("error");
        // Without an error object, the result keeps its earlier values.
        if (error != null) {
            // code takes priority over no, and msg over desc. With neither number key the number
            // is 0, so {"no":5,"desc":"x"} gives 5 and "x".
            result.setNo(error.optInt("code", error.optInt("no")));
            result.setDesc(error.optString("msg", error.optString("desc")));
        }
    }

    /**
     * Always returns the same ApiResult instance, updated in place by each answer.
     */
    public Entry getEntry() {
        return result;
    }
}
