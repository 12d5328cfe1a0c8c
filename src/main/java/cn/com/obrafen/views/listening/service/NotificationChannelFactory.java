/*
 * Wraps the NotificationChannel constructor, passing id, name and importance through unchanged.
 */
package cn.com.obrafen.views.listening.service;

import android.app.NotificationChannel;

public final class NotificationChannelFactory {
    public static NotificationChannel createChannel(String channelId, CharSequence name, int importance) {
        return new NotificationChannel(channelId, name, importance);
    }
}
