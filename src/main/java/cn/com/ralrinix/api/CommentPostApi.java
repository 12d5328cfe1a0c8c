/*
 * Posts one comment. The constructor packs the comment's uid, app id, card id, time and content
 * into a single JSON string sent as the data part, and parseResponse copies the code and message
 * of an error object into the ApiResult. Unlike the form-style requests, the outcome here is read
 * from a nested error object and not from top-level status fields.
 */
package cn.com.ralrinix.api;

import cn.com.obrafen.ApiItem;
import cn.com.obrafen.RequestPart;
import cn.com.ralrinix.model.MultiComment;
import cn.com.obrafen.util.AppConfig;
import cn.com.drararel.api.ApiConstants;

import java.util.ArrayList;

import org.json.JSONObject;

import app.model.ApiResult;

/**
 * 评论
 */
public class CommentPostApi extends ApiConstants {
    private ApiResult result;
    private ArrayList<ApiItem> items;

    protected CommentPostApi(MultiComment.CommentItem commentItem) {
        result = new ApiResult();
        ArrayList<ApiItem> items = new ArrayList<ApiItem>();
        JSONObject json = new JSONObject();
        // If building the JSON throws, the exception is only printed and setItems is skipped, so
        // items stays null.
        try {
            putField(json, "uid", commentItem.getUid());
            putField(json, "appid", AppConfig.getAppId() + "");
            putField(json, "cardid", commentItem.getCardId() + "");
            putField(json, "time", commentItem.getTime());
            putField(json, "content", commentItem.getContent());
            items.add(new RequestPart("data", json.toString()));
            setItems(items);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected String getUrl() {
        return ApiUrls.getCommentPostUrl();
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
        // With no error object in the reply, result is left as it was built.
        if (error != null) {
            result.setNo(error.optInt("code", 0));
            result.setDesc(error.optString("msg", ""));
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
