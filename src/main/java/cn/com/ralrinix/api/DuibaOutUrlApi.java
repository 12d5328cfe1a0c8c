/*
 * Requests an outbound URL for a user and stores the reply's "endterUrl" value in the
 * DuibaOutEntry returned by getDuibaOut; the body is fixed at construction.
 */
package cn.com.ralrinix.api;

import cn.com.obrafen.api.ApiRequest;
import cn.com.ralrinix.model.DuibaOutEntry;
import cn.com.obrafen.util.AppConfig;

import org.json.JSONObject;

public class DuibaOutUrlApi extends ApiRequest{
    private DuibaOutEntry duibaOut = new DuibaOutEntry();
    private String requestBody;
    public DuibaOutUrlApi(String uid,String usertoken){

        // appid and uid are written without quotes, so both must be plain numeric text for the
        // body to be valid JSON; usertoken is quoted but not escaped.
        requestBody = "{\"PointApiRequest\":{\"appid\":" +AppConfig.getAppId()+ ",\"uid\":" +uid+ ",\"usertoken\":\"" +usertoken+ "\"}}";
    }

    @Override
    protected void onFailure(String url) {

    }

    @Override
    protected void parseResponse(JSONObject obj) {
        if (obj!=null){
            duibaOut.setEndterUrl(obj.optString("endterUrl"));
        }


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

        // Integer division by 180000 ms yields a number that changes only every three minutes. For
        // example, 360000 ms and 539999 ms both give 2, so the URL stays the same within each
        // window.
        long time=System.currentTimeMillis()/(1000*60*3);
        return UserApiUrls.getDuibaOutUrl()+"&time="+time;

    }

    public DuibaOutEntry getDuibaOut(){
        return duibaOut;
    }
}
