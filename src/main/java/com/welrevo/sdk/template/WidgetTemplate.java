/*
 * Package-private base of the widget templates holding their shared content intent; its public
 * setContentIntent stays callable from other packages through the public subclasses. Its
 * constructor and methods throw RuntimeException.
 */
package com.welrevo.sdk.template;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

abstract class WidgetTemplate {
    protected PendingIntent contentIntent;

    WidgetTemplate() {
        throw new RuntimeException("Stub!");
    }

    public void setContentIntent(PendingIntent contentIntent) {
        throw new RuntimeException("Stub!");
    }

    protected RemoteViews bindContentIntent(Context context, RemoteViews remoteViews) {
        throw new RuntimeException("Stub!");
    }

}
