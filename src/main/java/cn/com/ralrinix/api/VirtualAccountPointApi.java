/*
 * Fetches point data for a user's virtual account. The constructor fixes a body that wraps app id,
 * uid and user token in a "PointApiRequest" object. parseResponse maps the whole reply with Gson
 * into VirtualAccountEntryReal and stores it on the entry returned by getVirtualAccount.
 */
package cn.com.ralrinix.api;

import cn.com.obrafen.api.ApiRequest;
import cn.com.ralrinix.model.VirtualAccountEntry;

import com.google.gson.Gson;

import org.json.JSONObject;

class VirtualAccountPointApi extends ApiRequest{

    private VirtualAccountEntry virtualAccount= new VirtualAccountEntry();
    private String requestBody;
    public VirtualAccountPointApi(String uid,String usertoken,int appid){

        // All three values are quoted as strings and not escaped, so none may contain a quote or
        // backslash.
        requestBody="{\"PointApiRequest\":{\"appid\":\"" + appid  + "\",\"uid\":\"" + uid + "\",\"usertoken\":\"" + usertoken +"\"}}";
    }

    @Override
    protected void onFailure(String url) {

    }

    @Override
    protected void parseResponse(JSONObject obj) {
        // With a null reply, setData is never called and the entry keeps its previous data.
        if (obj==null)
            return;
        virtualAccount.setData(new Gson().fromJson(obj.toString(), VirtualAccountEntry.VirtualAccountEntryReal.class));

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
    protected String getUrl() {
        return ApiUrls.getVirtualAccountPointUrl();

    }

    public VirtualAccountEntry getVirtualAccount(){
        return virtualAccount;
    }



}
