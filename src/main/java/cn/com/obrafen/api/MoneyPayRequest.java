/*
 * Builds a pay call whose only post part, named "data", carries one JSON string. That string holds
 * the stored user id and token, the article id, the app id, the activity id and fixed fields such
 * as type "6". The reply's error number, error description and optional data object are copied
 * into one OMonenyPayEntry, which getPayEntry returns. The URL is looked up from the context that
 * the constructor saves.
 */
package cn.com.obrafen.api;

import android.content.Context;

import cn.com.obrafen.CommonApplication;
import cn.com.obrafen.ApiItem;
import cn.com.obrafen.RequestPart;
import cn.com.obrafen.model.OMonenyPayEntry;
import cn.com.obrafen.util.AppConfig;
import cn.com.drararel.unit.UserUtils;

import java.util.ArrayList;

import org.json.JSONObject;

class MoneyPayRequest extends ApiRequest {
    private OMonenyPayEntry payEntry = new OMonenyPayEntry();
    private ArrayList<ApiItem> params;

    public MoneyPayRequest(Context context, String activeNum, String id) {
        this.context = context;
        // All fields go into a single JSON object that is sent as the value of one "data" part,
        // not as separate parameters.
        ArrayList<ApiItem> entry = new ArrayList<ApiItem>();
        JSONObject json = new JSONObject();
        try {
            putJson(json, "uid", UserUtils.getUid(context));
            putJson(json, "usertoken", UserUtils.getToken(context));
            putJson(json, "articleid", id);// ---------------------文章id
            // The app id is joined with an empty string to turn it into text.
            putJson(json, "appid", AppConfig.getAppId() + "");
            putJson(json, "couponid", "");
            putJson(json, "pid", activeNum);// --------------------------活动的id
            putJson(json, "marketkey", CommonApplication.D0);
            putJson(json, "type", "6");// --------支付类型
            putJson(json, "password", "");
            entry.add(new RequestPart("data", json.toString()));
            setParams(entry);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void parseJson(JSONObject json) {
        if (null == json) {
            return;
        }
        // error_no falls back to -1 when it is absent or not a number, which keeps a reply with no
        // code apart from code 0.
        int errorNo = json.optInt("error_no", -1);
        String errorDesc = json.optString("error_desc");
        JSONObject data = json.optJSONObject("data");
        payEntry.setError_no(errorNo);
        payEntry.setError_desc(errorDesc);
        // With no data object, only the error fields are updated and the data fields are not
        // touched.
        if (null != data) {
            // The object returned by getData is filled in place, and absent keys become empty
            // strings.
            OMonenyPayEntry.MonenyPayData payData = payEntry.getData();
            payData.setId(data.optString("id"));
            payData.setAppid(data.optString("appid"));
            payData.setUid(data.optString("uid"));
            payData.setPassword(data.optString("password"));
            payData.setIntotal(data.optString("intotal"));
            payData.setFreetotal(data.optString("freetotal"));
            payData.setWithdrawed(data.optString("withdrawed"));
            payData.setWithdrawing(data.optString("withdrawing"));
            payData.setWithdrawfree(data.optString("withdrawfree"));
            payData.setConsumetotal(data.optString("consumetotal"));
            payData.setPrivate_key(data.optString("private_key"));
        }
    }

    @Override
    protected void handleError(String str) {

    }

    public OMonenyPayEntry getPayEntry() {
        return payEntry;
    }

    protected void setParams(ArrayList<ApiItem> entry) {
        this.params = entry;
    }

    @Override
    protected ArrayList<ApiItem> getPostParams() {
        return params;
    }

    @Override
    protected String getExtraParams() {
        return null;
    }

    @Override
    protected String getBody() {
        return null;
    }

    @Override
    protected String getUrl() {
        return ApiUrls.getMoneyPayUrl(context);
    }
}
