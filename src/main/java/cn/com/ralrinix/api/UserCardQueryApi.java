/*
 * Queries several user cards at once. The constructor sends one data part holding the uid, app id
 * and an auid array with one object per card, and keeps the number of cards asked for. When the
 * reply has an error object, its code and message go into the ApiResult. A code of 0 then reports
 * the stored count to the global count listener in AppState, and also to the extra count listener
 * if the caller asked for that.
 */
package cn.com.ralrinix.api;

import cn.com.obrafen.ApiItem;
import cn.com.obrafen.RequestPart;
import cn.com.ralrinix.AppState;
import cn.com.ralrinix.model.UserCardInfoList;
import cn.com.obrafen.util.AppConfig;
import cn.com.drararel.api.ApiConstants;
import cn.com.drararel.unit.ValueParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ApiResult;

/**
 * 卡券查询
 */
public class UserCardQueryApi extends ApiConstants {
    private ArrayList<ApiItem> items;
    private ApiResult result;
    /**
     * Holds the number of cards sent, and stays 0 when hasItems rejects the list.
     */
    private int count;
    private boolean notifyListener;

    protected UserCardQueryApi(String uid, List<UserCardInfoList.UserCardInfo> cardIds,
                               boolean notifyListener) {
        this.notifyListener = notifyListener;
        result = new ApiResult();
        JSONArray array;
        ArrayList<ApiItem> items = new ArrayList<ApiItem>();
        JSONObject object = new JSONObject();
        try {
            object.put("uid", uid);
            object.put("appid", AppConfig.getAppId());
            array = new JSONArray();
            // Only each card's uid is sent, so two cards give an auid array of two {"uid":...}
            // objects.
            for (UserCardInfoList.UserCardInfo card : cardIds) {
                JSONObject o = new JSONObject();
                o.put("uid", card.getUid());
                array.put(o);
            }
            object.put("auid", array);

            items.add(new RequestPart("data", object.toString()));
            setItems(items);
            if (ValueParser.hasItems(cardIds)) {
                count = cardIds.size();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getUrl() {
        return ApiUrls.getUserCardQueryUrl();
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

        JSONObject error = json.optJSONObject("error");
        // Listeners are only notified inside this branch, so a reply without an error object
        // reports no count at all.
        if (error != null) {
            result.setNo(error.optInt("code", 0));
            result.setDesc(error.optString("msg", ""));
            if (AppState.countListener != null) {
                if (result.getNo() == 0) {
                    AppState.countListener.onCount(count);
                }
            }
            if (notifyListener) {
                if (AppState.extraCountListener != null) {
                    // The extra listener is skipped unless notifyListener was set in the
                    // constructor.
                    if (result.getNo() == 0) {
                        AppState.extraCountListener.onCount(count);
                    }
                }
            }
        }
    }

    @Override
    protected void handleError(String error) {
    }

    public ApiResult getResult() {
        return result;
    }

    protected void setItems(ArrayList<ApiItem> items) {
        this.items = items;
    }

}
