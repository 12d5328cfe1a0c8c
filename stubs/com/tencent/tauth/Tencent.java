/*
 * Stand-in for the QQ sign-in SDK (com.tencent.tauth), which no open registry serves. A plain stand-in:
 * there is no QQ app on this device, so a sign-in ends as cancelled, unless a test has set the account
 * that QQ would answer with (setSignedInAccount).
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

public class Tencent {

    public interface IUiListener {
        /** response: a JSONObject with openid, access_token, nickname and figureurl. */
        void onComplete(Object response);

        void onError(Object error);

        void onCancel();
    }

    private static JSONObject signedInAccount;

    /** For tests only. */
    public static void setSignedInAccount(JSONObject account) {
        signedInAccount = account;
    }

    public static Tencent createInstance(Context context) {
        return new Tencent();
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        // Answers at once, ignoring activity and scope; the QQ SDK opens QQ or a web sign-in
        // first.
        if (signedInAccount == null) {
            listener.onCancel();
        } else {
            listener.onComplete(signedInAccount);
        }
    }
}
