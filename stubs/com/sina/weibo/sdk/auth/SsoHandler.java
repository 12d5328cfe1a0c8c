/*
 * Stand-in for the Weibo sign-in SDK (com.sina.weibo.sdk.auth), which no open registry serves. A plain
 * stand-in: there is no Weibo app on this device, so a sign-in ends as cancelled, unless a test has set
 * the account that Weibo would answer with (setSignedInAccount).
 */
package com.sina.weibo.sdk.auth;

import android.app.Activity;

import org.json.JSONObject;

public class SsoHandler {

    public interface WbAuthListener {
        /** token: a JSONObject with uid, access_token, nickname and avatar. */
        void onSuccess(JSONObject token);

        void cancel();

        void onFailure(String message);
    }

    private static JSONObject signedInAccount;

    /** For tests only. */
    public static void setSignedInAccount(JSONObject account) {
        signedInAccount = account;
    }

    public SsoHandler(Activity activity) {
    }

    public void authorize(WbAuthListener listener) {
        if (signedInAccount == null) {
            listener.cancel();
        } else {
            listener.onSuccess(signedInAccount);
        }
    }
}
