/*
 * Requests a verification code for a phone tied to a virtual account. The constructor fixes a JSON
 * body of app id, uid, phone zone, phone and user token. parseResponse maps the whole reply with
 * Gson into the inner GetVerifyCodeForVirtualEntryReal type, stored on the entry that
 * getVerifyCode returns.
 */
package cn.com.ralrinix.api;

import cn.com.obrafen.api.ApiRequest;
import cn.com.ralrinix.model.GetVerifyCodeForVirtualEntry;

import com.google.gson.Gson;

import org.json.JSONObject;

class VerifyCodeForVirtualAccountApi extends ApiRequest{

    private GetVerifyCodeForVirtualEntry verifyCode = new GetVerifyCodeForVirtualEntry();
    private String requestBody;

    public VerifyCodeForVirtualAccountApi(String uid,String usertoken,int appid,String phonezone,String phone){

        // Every value, including the int appid, is written as a quoted string without escaping, so
        // values must contain no quote or backslash for the body to stay valid JSON.
        requestBody = "{\"appid\":\"" + appid + "\",\"uid\":\"" + uid + "\",\"phonezone\":\"" + phonezone + "\",\"phone\":\"" + phone + "\",\"usertoken\":\"" + usertoken + "\"}";
    }

    @Override
    protected void onFailure(String url) {

    }

    @Override
    protected void parseResponse(JSONObject obj) {
        // A null reply leaves the entry's data unset.
        if (obj==null)
            return;
        verifyCode.setData(new Gson().fromJson(obj.toString(),GetVerifyCodeForVirtualEntry.GetVerifyCodeForVirtualEntryReal.class));
    }

    @Override
    protected String getParams() {
        return null;
    }

    @Override
    protected String getRequestBody() {
        return requestBody;
    }

    @Override
    protected  String getUrl() {
        return ApiUrls.getVerifyCodeForVirtualUrl();
    }

    public GetVerifyCodeForVirtualEntry getVerifyCode(){

        return verifyCode;
    }

}
