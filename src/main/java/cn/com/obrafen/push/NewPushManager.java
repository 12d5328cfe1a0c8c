/*
 * Creates the app's notification channel for push messages, once, on Android 8.0 and later.
 * Earlier versions have no channels, so register does nothing there. The single instance keeps the
 * application context.
 */
package cn.com.obrafen.push;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Gets the device ready for push messages: the notification channel they are shown in. No push
 * service is linked into this build (Firebase Messaging is not served), so no device token is
 * sent anywhere.
 */
public class NewPushManager {

    /**
     * Notifications must use this id to be shown in this channel.
     */
    public static final String CHANNEL_ID = "push";

    private static NewPushManager instance;
    private final Context context;

    private NewPushManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized NewPushManager getInstance(Context context) {
        if (instance == null) {
            instance = new NewPushManager(context);
        }
        return instance;
    }

    public void register(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is created only when it is absent, so repeated register calls change
            // nothing. It is named after the app's label and has default importance.
            if (nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getApplicationInfo().loadLabel(context.getPackageManager()),
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
    }
}
