/*
 * Asks the server to delete an entry by id for a user and, on success, tells the shared count
 * listener that one item is gone. The constructor prepares the whole request as a single "data"
 * part holding JSON text, which getMessages hands over. parseResponse reads the reply's "error"
 * object into the ApiResult.
 */
package cn.com.ralrinix.api;

import cn.com.obrafen.ApiItem;
import cn.com.obrafen.RequestPart;
import cn.com.drararel.api.ApiConstants;
import cn.com.ralrinix.AppState;
import cn.com.obrafen.util.AppConfig;

import app.model.ApiResult;

import java.util.ArrayList;

import org.json.JSONObject;

public class DeleteUserApi extends ApiConstants {
    private ArrayList<ApiItem> messages;
    private ApiResult result = new ApiResult();

    protected DeleteUserApi(String uid, String id) {
        ArrayList<ApiItem> ms = new ArrayList<ApiItem>();
        JSONObject json = new JSONObject();
        // If any step throws, setMessages is never reached and messages stays null.
        try {
            putParam(json, "uid", uid);
            putParam(json, "appid", AppConfig.getAppId() + "");
            putParam(json, "id", id);
            putParam(json, "submit", "delete");
            ms.add(new RequestPart("data", json.toString()));
            setMessages(ms);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getUrl() {
        return UserApiUrls.getDeleteUserUrl();
    }

    @Override
    protected void onFailure(String url) {

    }

    @Override
    protected void parseResponse(JSONObject obj) {
        JSONObject o = obj.optJSONObject("error");
        if (o != null) {
            // Code 0 means success here and is also the default, so an "error" object without a
            // "code" key counts as a successful delete.
            result.setNo(o.optInt("code", 0));
            result.setDesc(o.optString("msg", ""));
            // The count drops by exactly one per successful delete, and only when a listener is
            // registered.
            if (AppState.countListener != null
                    && result.getNo() == 0) {
                AppState.countListener.onDecrease(1);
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
