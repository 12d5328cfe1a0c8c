/*
 * Reports a batch of user cards to the server and raises shared counters when that succeeds. The
 * constructor builds one "data" part holding the app id, the caller's uid and an "auid" array with
 * each card's uid, and it remembers how many cards were sent. parseResponse reads the "error"
 * object into the ApiResult. On code 0 it raises AppState.countListener by that count, and also
 * AppState.extraCountListener when notifyOnSuccess was set.
 */
package cn.com.ralrinix.api;

import cn.com.obrafen.ApiItem;
import cn.com.obrafen.RequestPart;
import cn.com.drararel.api.ApiConstants;
import cn.com.drararel.unit.ValueParser;
import cn.com.ralrinix.AppState;
import cn.com.ralrinix.model.UserCardInfoList;
import cn.com.obrafen.util.AppConfig;

import app.model.ApiResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserCardStatusApi extends ApiConstants {
    private ArrayList<ApiItem> messages;
    private ApiResult result;
    private int count;
    private boolean notifyOnSuccess;

    protected UserCardStatusApi(String uid, List<UserCardInfoList.UserCardInfo> list, boolean notifyOnSuccess) {
        this.notifyOnSuccess = notifyOnSuccess;
        result = new ApiResult();
        ArrayList<ApiItem> ms = new ArrayList<ApiItem>();
        JSONObject json = new JSONObject();
        try {
            // {"appid":"xxx","uid":"xxx","auid":[{"uid":"xxx"},{"uid":"xxx"}]}
            json.put("appid", AppConfig.getAppId());
            json.put("uid", uid);

            JSONArray array = new JSONArray();
            // The array holds one object per card, in list order, each carrying only that card's
            // uid.
            for (UserCardInfoList.UserCardInfo info : list) {
                JSONObject ob = new JSONObject();
                ob.put("uid", info.getUid());
                array.put(ob);
            }
            json.put("auid", array);
            ms.add(new RequestPart("data", json.toString()));
            setMessages(ms);
            // count stays 0 for an empty list, and also when a put throws earlier, so the
            // listeners then receive 0.
            if (ValueParser.hasItems(list))
                count = list.size();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected String getUrl() {
        return UserApiUrls.getUserCardStatusUrl();
    }

    @Override
    protected void onFailure(String url) {

    }

    @Override
    protected void parseResponse(JSONObject obj) {
        JSONObject o = obj.optJSONObject("error");
        if (o != null) {
            // Code 0 is success and is also the default when "code" is missing.
            result.setNo(o.optInt("code", 0));
            result.setDesc(o.optString("msg", ""));
            if (AppState.countListener != null
                    && result.getNo() == 0) {
                AppState.countListener.onIncrease(count);
            }
            // The extra listener is notified only when the constructor flag is true, a listener is
            // set and the reply succeeded. For example, three cards sent with the flag on raise
            // both counters by 3.
            if (notifyOnSuccess) {
                if (AppState.extraCountListener != null && result.getNo() == 0) {
                    AppState.extraCountListener.onIncrease(count);
                }
            }
        }
    }

    @Override
    protected String getParams() {

        return null;
    }

    protected void setMessages(ArrayList<ApiItem> messages) {
        this.messages = messages;
    }

    @Override
    protected ArrayList<ApiItem> getMessages() {
        return messages;
    }

    public ApiResult getResult() {
        return result;
    }

}
