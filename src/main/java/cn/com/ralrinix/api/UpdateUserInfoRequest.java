/*
 * Updates one profile attribute per request: the constructor picks the JSON field from a numeric
 * type code, adds app version, app id, language, credentials and platform, and sends the object as
 * the "data" part. The same type code decides which of two endpoints getUrl returns, through a
 * flag set during construction, so the URL is only correct once the constructor has run.
 */
package cn.com.ralrinix.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import cn.com.obrafen.ApiItem;
import cn.com.obrafen.RequestPart;
import cn.com.ralrinix.util.ApiUtils;
import app.model.UserInfo;

/**
 * 1修改用户昵称、2修改用户真实姓名、3修改用户生日、4修改学历、6修改电话、7修改行业、8修改职位、9修改收入
 */
public class UpdateUserInfoRequest extends BaseApi {
    private boolean useAltUrl = false;

    protected UpdateUserInfoRequest(Context context, UserInfo userInfo,
            int type, String content) {
        super();
        List<ApiItem> items = new ArrayList<ApiItem>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appVersion", getAppVersion(context));
            jsonObject.put("appid", ApiUtils.getAppId());
            jsonObject.put("language", "zh-Hans-CN");
            jsonObject.put("uid", userInfo.getUid());
            jsonObject.put("token", userInfo.getToken());
            // This "type" is the platform string and is separate from the numeric type argument
            // that chooses the field.
            jsonObject.put("type", "android");
            // Types 1 to 4 go to the standard update URL and types 6 to 9 to the extended one; for
            // example type 7 puts "industry" and sets useAltUrl, so getUrl returns the ext URL.
            // Type 5 or any code outside 1 to 9 adds no attribute and keeps the standard URL.
            switch (type) {
            case 1:
                jsonObject.put("nickname", content);
                useAltUrl = false;
                break;
            case 2:
                jsonObject.put("realname", content);
                useAltUrl = false;
                break;
            case 3:
                jsonObject.put("birthday", content);
                useAltUrl = false;
                break;
            case 4:
                jsonObject.put("education", content);
                useAltUrl = false;
                break;
            case 6:
                jsonObject.put("phone", content);
                useAltUrl = true;
                break;
            case 7:
                jsonObject.put("industry", content);
                useAltUrl = true;
                break;
            case 8:
                jsonObject.put("position", content);
                useAltUrl = true;
                break;
            case 9:
                jsonObject.put("income", content);
                useAltUrl = true;
                break;
            default:
                break;
            }
            RequestPart json = new RequestPart("data", jsonObject.toString());
            items.add(json);
            // A JSONException skips this call, leaving the request with no data part.
            setParts(items);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得当前程序版本号
     */
    public static String getAppVersion(Context context) {
        // Returns the package's versionName, or an empty string when the package cannot be found.
        String version = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    @Override
    protected String getUrl() {
        return useAltUrl ? ApiUrls.getUpdateUserInfoExtUrl() : ApiUrls.getUpdateUserInfoUrl();
    }
}
