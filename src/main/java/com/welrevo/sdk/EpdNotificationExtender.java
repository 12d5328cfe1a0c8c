/*
 * Implements Notification.Extender, so an instance can be passed to Notification.Builder.extend,
 * which calls extend(builder) on it. setRemoteViews and setVisible both return
 * EpdNotificationExtender, so configuration calls can be chained before the extender is applied.
 */
package com.welrevo.sdk;

import android.app.Notification;
import android.widget.RemoteViews;

/**
 * Extension helper for {@link android.app.Notification}.
 */
public final class EpdNotificationExtender implements Notification.Extender {

    public EpdNotificationExtender() {
        throw new RuntimeException("Stub!");
    }

    public EpdNotificationExtender setRemoteViews(RemoteViews views) {
        throw new RuntimeException("Stub!");
    }

    public EpdNotificationExtender setVisible(boolean visible) {
        throw new RuntimeException("Stub!");
    }

    @Override
    public Notification.Builder extend(Notification.Builder builder) {
        throw new RuntimeException("Stub!");
    }

}
