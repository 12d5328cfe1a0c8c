/*
 * Fetches one Active record for a user. getUrl builds the address from the uid and token given to
 * the constructor. parseResponse copies the fields of the first "active" array entry into the
 * single Active instance that getActive returns, so callers read it only after the response has
 * been parsed.
 */
package cn.com.ralrinix.api;

import cn.com.ralrinix.model.Active;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActiveApi extends BaseUserApi {

    private Active active = new Active();
    private String uid;
    private String token;

    public ActiveApi (String uid, String token){
        this.uid = uid;
        this.token = token;
    }

    @Override
    protected String getUrl() {
        return UserApiUrls.getActiveUrl(uid,token);
    }


    @Override
    protected void parseResponse(JSONObject obj) {
        try {
            JSONObject error = obj.getJSONObject("error");
            // Only a reply whose "error" object carries code 200 fills the record; otherwise the
            // Active keeps its default values.
            if(error != null && error.optInt("code") == 200){
                JSONArray activeArray = obj.getJSONArray("active");
                // Entries after index 0 are ignored.
                if(activeArray != null && activeArray.length() > 0){
                    active.setId(activeArray.getJSONObject(0).optInt("id"));
                    active.setStatus(activeArray.getJSONObject(0).optInt("status"));
                    active.setName(activeArray.getJSONObject(0).optString("name"));
                    active.setUrl(activeArray.getJSONObject(0).optString("url"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onFailure(String url) {

    }

    @Override
    protected String getParams() {

        return null;
    }

    public Active getActive(){
        return active;
    }
}
