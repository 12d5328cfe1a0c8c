/*
 * Reacts to two broadcast actions. One opens the log-in screen through NavigationUtil. The other
 * asks UserApi for the user's campaign and, if the answer is an Active with a URL, opens that URL
 * with ACTION_VIEW.
 */
package cn.com.ralrinix.BroadcastReceiver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import callback.DataCallback;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.api.UserApi;
import cn.com.ralrinix.model.Active;
import cn.com.ralrinix.util.NavigationUtil;

/**
 * GooglePayActivity's requests by broadcast: "cn.com.ralrinix.LoginActivity" opens the log-in screen,
 * "cn.com.ralrinix.ActiveActivity" the page of the user's current campaign when the server holds one.
 */
public class PayToLoginReceiver extends android.content.BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        if ("cn.com.ralrinix.LoginActivity".equals(intent.getAction())) {
            NavigationUtil.gotoLogin(context, -1);
        } else if ("cn.com.ralrinix.ActiveActivity".equals(intent.getAction())) {
            // The request carries the stored uid and token; the reply arrives later in the
            // callback, which is why the context is final.
            UserApi.getInstance(context).requestPairOnlyAlt(UserUtils.getUid(context), UserUtils.getToken(context),
                    new DataCallback() {
                        @Override
                        public void setData(Entry entry) {
                            // A reply that is not an Active, or has an empty URL, opens nothing.
                            if (entry instanceof Active && !TextUtils.isEmpty(((Active) entry).getUrl())) {
                                // The receiver's context need not be an Activity, and starting an
                                // activity from a non-Activity context requires
                                // FLAG_ACTIVITY_NEW_TASK.
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(((Active) entry).getUrl()))
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            }
                        }
                    });
        }
    }
}
