/*
 * Talks to the account and VIP endpoints. Every call builds a JSON body, usually the logged-in
 * user's uid, token and app id, posts it through HttpRequestController and delivers the reply on
 * the main thread. postJson normalises the raw reply, and postChecked also requires an error
 * number of 0. refreshPayState writes the fetched VIP state into the stored login user.
 * verifyPurchase sends the body last given to setPayInfo on the same instance, so those two calls
 * must come in that order.
 */
package cn.com.obrafen.pay.newlogic;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import app.model.UserInfo;
import callback.ResultCallback;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.api.HttpRequestController;
import cn.com.drararel.unit.UserUtils;
import cn.com.obrafen.api.ApiUrls;
import cn.com.obrafen.model.ShangchengIndex;
import cn.com.obrafen.model.VipGoodList;
import cn.com.obrafen.util.AppConfig;
import cn.com.ralrinix.api.UserApiUrls;

/**
 * The user's paid state (VIP) as the server holds it. Replies reach the ResultCallback on the main
 * thread: success, the reply text, and whether the reply came from the network.
 */
public class PayLogic {

    /**
     * There is one instance per application context, and getInstance replaces it when given a
     * different one.
     */
    private static PayLogic instance;
    /**
     * All requests share this handler to move their results onto the main thread, whatever thread
     * the HTTP layer answers on.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    /**
     * This is the body verifyPurchase sends. It is "{}" until setPayInfo is called, and it stays
     * set after a verification.
     */
    private String payInfo = "{}";

    private PayLogic(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PayLogic getInstance(Context context) {
        // Application contexts are compared by identity. A new instance starts again from "{}", so
        // any payInfo set on the old one is lost.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PayLogic(context);
        }
        return instance;
    }

    /** Posts a JSON body and hands the reply to the callback on the main thread. */
    static void postJson(Context context, String url, final String json, final ResultCallback callback) {
        // The instance initializer of this anonymous subclass sets POST and the JSON body before
        // the task is executed.
        HttpRequestController.HttpRequestTask task = new HttpRequestController.HttpRequestTask(context, url, null) {
            {
                setPost(true);
                setJsonBody(json);
            }
        };
        task.setResultCallback(new ResultCallback() {
            @Override
            public void onResult(final boolean success, final String result, final boolean fromNet) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            // A null reply is reported as a failure with "" as its text, so
                            // callers can parse it without a null check. When the callback is
                            // null, the reply goes nowhere.
                            callback.onResult(success && result != null, result == null ? "" : result, fromNet);
                        }
                    }
                });
            }
        });
        HttpRequestController.getInstance().execute(task);
    }

    /** postJson, successful only for a reply whose error number is 0 (isOk). */
    static void postChecked(Context context, String url, String json, final ResultCallback callback) {
        postJson(context, url, json, new ResultCallback() {
            @Override
            public void onResult(boolean success, String result, boolean fromNet) {
                // A network success whose error number is not 0, or whose reply does not parse,
                // becomes a failure. The reply text is still passed on.
                callback.onResult(success && isOk(result), result, fromNet);
            }
        });
    }

    /** {uid, usertoken, appid} of the logged-in user. */
    private String userBody() {
        // Failures in put are caught, and the fields added so far still go out. A body may
        // therefore lack a key instead of the call failing.
        JSONObject json = new JSONObject();
        try {
            json.put("uid", UserUtils.getUid(context));
            json.put("usertoken", UserUtils.getToken(context));
            // The app id is sent as a string, not a number.
            json.put("appid", AppConfig.getAppId() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /** One page (from 1) of the logged-in user's reading history: {code, data:[{articleid, title, catname, style, video}]}. */
    public void requestReadHistory(String url, int page, int pageSize, ResultCallback callback) {
        String body = userBody();
        try {
            // The user body is parsed again to add the paging fields. If that throws, the plain
            // user body goes out without page and pagesize.
            body = new JSONObject(body).put("page", page).put("pagesize", pageSize).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        postJson(context, url, body, callback);
    }

    /** Records that the user read (type 1: watched) an article of the column. */
    public void addReadHistory(int articleId, int type, String columnId, ResultCallback callback) {
        String body = userBody();
        try {
            // On a JSON error, the body is sent without the article, type and column fields.
            body = new JSONObject(body).put("articleid", articleId).put("type", type).put("columnid", columnId).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        postJson(context, cn.com.ralrinix.api.ApiUrls.getReadHistoryUrl(), body, callback);
    }

    /** The article screen's check on a shown article: the read is recorded for the user on the server. */
    public void checkArticlePay(int articleId, int type, String paySource, ResultCallback callback) {
        // paySource is sent as the column id, so this check is only a read-history post.
        addReadHistory(articleId, type, paySource, callback);
    }

    /** The VIP goods on sale: {"good":[VipGood...]}. */
    public static void fetchGoodList(ResultCallback callback) {
        // The method is static, so it uses the application's static context. Its body is an empty
        // JSON object, not the user body.
        postJson(SlateApplication.appContext, UserApiUrls.getVipGoodsUrl(), "{}", callback);
    }

    /** A reply whose error number (error.no or error.code, or error_no) is 0. */
    static boolean isOk(String reply) {
        try {
            JSONObject json = new JSONObject(reply);
            JSONObject error = json.optJSONObject("error");
            // Examples: {"error":{"no":0}} and {"error":{"code":0}} pass, and {"error":{"code":3}}
            // fails. {"error_no":0} passes only when there is no error object. A missing number
            // counts as -1 and fails, and a null reply or non-JSON text also fails.
            return error != null ? error.optInt("no", error.optInt("code", -1)) == 0 : json.optInt("error_no", -1) == 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** The purchase (store receipt with the user's uid, token and app id) the next verifyPurchase sends. */
    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

    /** Has the server check the receipt set by setPayInfo; success only when it accepts it. */
    public void verifyPurchase(boolean subscription, String url, final ResultCallback callback) {
        // payInfo is sent exactly as it was set, with no user fields added.
        postChecked(context, url, payInfo, callback);
    }

    /** The logged-in user's VIP state: {isvip, viplevel, endtime, duedays}. */
    public void fetchVipInfo(ResultCallback callback) {
        postJson(context, UserApiUrls.getVipInfoUrl(), userBody(), callback);
    }

    /**
     * Reads the VIP state again and keeps it with the stored user (VIP type, end time in epoch seconds), so
     * the VIP checks see what the server holds; the user's own level stays as the user reply gave it.
     */
    public void refreshPayState(final ResultCallback callback) {
        fetchVipInfo(new ResultCallback() {
            @Override
            public void onResult(boolean success, String result, boolean fromNet) {
                UserInfo user = UserUtils.getLoginUser(context);
                // The reply must pass isOk as well as arrive, because fetchVipInfo itself does not
                // check the error number.
                success = success && isOk(result);
                if (success && user != null) {
                    try {
                        JSONObject json = new JSONObject(result);
                        // optInt and optLong return 0 for missing keys, so a reply without them
                        // clears the user's VIP fields instead of keeping the old values.
                        user.setVipType(json.optInt("viplevel"));
                        user.setVipStatus(json.optInt("isvip"));
                        // endtime is written to both the VIP end time and the general end time.
                        user.setVipEndTime(json.optLong("endtime"));
                        user.setEndTime(json.optLong("endtime"));
                        // The user is saved only after all fields are set. When there is no stored
                        // user, the reply is passed on and nothing is saved.
                        UserUtils.saveLoginUser(context, user);
                    } catch (Exception e) {
                        success = false;
                    }
                }
                if (callback != null) {
                    // The callback runs after the save, so it already sees the updated stored
                    // user.
                    callback.onResult(success, result, fromNet);
                }
            }
        });
    }

    /** The Mine tab's look-up of the user's VIP (its goodId when the server names the plan held). */
    public void getMyVip(ResultCallback callback) {
        fetchVipInfo(callback);
    }

    /** The main screen's start-up check of a paying user's orders: the VIP state is read again. */
    public void checkOrders(ResultCallback callback) {
        refreshPayState(callback);
    }

    public void refreshPayStatus(ResultCallback callback) {
        refreshPayState(callback);
    }

    /**
     * The audiences the logged-in user's in-site adverts aim at: {"error":{code,msg},"tag":"t1,t2"}; fails for a guest.
     */
    public void fetchAdvTag(final ResultCallback callback) {
        postChecked(context, cn.com.ralrinix.api.ApiUrls.getAdvTagUrl(), userBody(), callback);
    }

    /** The shop sections the logged-in user has booked: {"error":{code,msg},"order":[section with goods[{goodName, end_data}]]}. */
    public static void recoverOrders(Context context, final ResultCallback callback) {
        // The method is static, so it borrows the current instance to build the user body.
        postChecked(context, cn.com.ralrinix.api.ApiUrls.getRecoverOrdersUrl(), getInstance(context).userBody(), callback);
    }

    /** One booked section of a recoverOrders reply. */
    public ShangchengIndex.ShangchengIndexItem parseItem(JSONObject json) {
        // Gson is given the text form of the org.json object, so the section makes one round trip
        // through JSON text.
        return new Gson().fromJson(json.toString(), ShangchengIndex.ShangchengIndexItem.class);
    }

    /** The VIP notice: {code, data{show, info}}; show 1 asks for it to be shown. */
    public void fetchVipNotice(ResultCallback callback) {
        postJson(context, ApiUrls.getNoticeUrl(), userBody(), callback);
    }

    /** One good and its bundle (sublist) from its address: {"good":{...}}. */
    public void fetchGood(String url, ResultCallback callback) {
        postJson(context, url, userBody(), callback);
    }

    /** The goods of one address, as VipGoodList reads them: {"good":[...]}. */
    public void requestGoods(boolean cache, String url, ResultCallback callback) {
        postJson(context, url, userBody(), callback);
    }

    /** The user's magazine purchases: {error_no, error_desc, data:[{goodId, goodName, startTime, endTime}]}. */
    public void queryPurchaseHistory(String url, ResultCallback callback) {
        postJson(context, url, userBody(), callback);
    }

    /** The digital card page's notice: {code, data{show, showtype (1 a dialog, 2 a cover), info}}. */
    public void requestCardNotice(ResultCallback callback) {
        postJson(context, cn.com.ralrinix.api.ApiUrls.getCardNoticeUrl(), userBody(), callback);
    }

    /** The digital card's privileges, DES-encrypted with the last 8 characters of the user's key: {item:[Fun...]}. */
    public void requestFunList(ResultCallback callback) {
        postJson(context, cn.com.ralrinix.api.ApiUrls.getFunListUrl(), userBody(), callback);
    }

    /** Provinces with their cities and districts: {code, data{updatetime, list:[{name, child:[...]}]}}. */
    public static void getAddressList(String updateTime, ResultCallback callback) {
        JSONObject json = new JSONObject();
        try {
            json.put("updatetime", updateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The application's static context is used. If put fails, the body is "{}".
        postJson(SlateApplication.appContext, cn.com.ralrinix.api.ApiUrls.getAddressListUrl(), json.toString(), callback);
    }

    /** The user's current VIP good from a VIP state reply (null when not a VIP). */
    public VipGoodList.VipGood parseVipGood(JSONObject json) {
        // Only isvip equal to 1 counts as a VIP; a missing key reads as 0 and gives null.
        if (json.optInt("isvip") != 1) {
            return null;
        }
        VipGoodList.VipGood good = new VipGoodList.VipGood();
        // The plan id comes from pid, and the end comes from endtime as a long.
        good.setGoodId(json.optString("pid"));
        good.setEnd_data(json.optLong("endtime"));
        return good;
    }

    public VipGoodList.VipGood parseGood(JSONObject json) {
        return json == null ? null : VipGoodList.VipGood.objectFromData(json.toString());
    }

    public void parseGoodList(JSONArray array, List<VipGoodList.VipGood> list) {
        list.clear();
        // The list is emptied first, so a null array leaves it empty rather than unchanged.
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(VipGoodList.VipGood.objectFromData(array.optJSONObject(i).toString()));
        }
    }

    /** Changes the logged-in user's phone on the server. */
    public static void changePhone(String phone, final ResultCallback callback) {
        Context context = SlateApplication.appContext;
        JSONObject json = new JSONObject();
        try {
            // Unlike userBody, this body sends "token" rather than "usertoken" and carries no app
            // id.
            json.put("uid", UserUtils.getUid(context));
            json.put("token", UserUtils.getToken(context));
            json.put("phone", phone);
        } catch (Exception e) {
            e.printStackTrace();
        }
        postChecked(context, cn.com.ralrinix.api.ApiUrls.getUpdateUserInfoExtUrl(), json.toString(), callback);
    }
}
