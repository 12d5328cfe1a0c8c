/*
 * Sends a form request with the app id, user id, token and a string of action rule ids to the
 * action-rule URL, and stores the reply's status and message in an ApiResult. The constructor
 * builds the request parts once and the base class reads them through getItems; getResult only
 * holds reply data after parseResponse has run.
 */
package cn.com.ralrinix.api;

import cn.com.obrafen.ApiItem;
import cn.com.obrafen.RequestPart;
import cn.com.obrafen.util.AppConfig;
import cn.com.drararel.api.ApiConstants;

import java.util.ArrayList;

import org.json.JSONObject;

import app.model.ApiResult;

/**
 * 触发规则同步
 */
public class ActionRuleApi extends ApiConstants {
    private ApiResult result;
    private ArrayList<ApiItem> items;

    /**
     * Parts go in a fixed order of appid, uid, token and actionruleids, and the app id becomes
     * text by appending an empty string.
     */
    protected ActionRuleApi(String uid, String token, String actionruleids) {
        result = new ApiResult();
        ArrayList<ApiItem> items = new ArrayList<ApiItem>();
        items.add(new RequestPart("appid", AppConfig.getAppId() + ""));
        items.add(new RequestPart("uid", uid));
        items.add(new RequestPart("token", token));
        items.add(new RequestPart("actionruleids", actionruleids));
        setItems(items);
    }

    @Override
    protected String getUrl() {
        return ApiUrls.getActionRuleUrl();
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
        // A reply without status stores 0, and one without msg stores an empty string.
        result.setNo(json.optInt("status",0));
        result.setDesc(json.optString("msg",""));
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
