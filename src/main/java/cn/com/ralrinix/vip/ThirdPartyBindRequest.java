/*
 * Builds the whole request body in the constructor. Card number, password, bind info and the app
 * id go into one JSON object, which is sent as the text of a single part named "data" to the VIP
 * bind URL.
 */
package cn.com.ralrinix.vip;

import cn.com.obrafen.ApiItem;
import cn.com.obrafen.RequestPart;
import cn.com.obrafen.util.AppConfig;
import cn.com.ralrinix.api.BaseApi;
import cn.com.ralrinix.api.UserApiUrls;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * vip兌換驗證是否綁定: checks a VIP card (number and password) bound through another party.
 */
public class ThirdPartyBindRequest extends BaseApi {

    public ThirdPartyBindRequest(String cardId, String cardPassword, String bindInfo) {
        JSONObject json = new JSONObject();
        putValue(json, "cardid", cardId);
        putValue(json, "password", cardPassword);
        putValue(json, "bindinfo", bindInfo);
        // Appending "" turns the app id into a string, so it goes into the JSON as text, not as a
        // number.
        putValue(json, "appid", AppConfig.getAppId() + "");
        ArrayList<ApiItem> items = new ArrayList<ApiItem>();
        // The JSON travels as one serialized string, not as separate form fields.
        items.add(new RequestPart("data", json.toString()));
        setItems(items);
    }

    @Override
    protected String getUrl() {
        return UserApiUrls.getVipBindUrl();
    }
}
