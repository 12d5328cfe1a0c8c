/*
 * Describes a text widget extending WidgetTemplate; it is the only template here whose constructor
 * takes an argument, widgetSize, but the constructor and every method throw RuntimeException
 * before using it.
 */
package com.welrevo.sdk.template;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

public class TextWidgetTemplate extends WidgetTemplate{
    protected PendingIntent pendingIntent;

    public TextWidgetTemplate(int widgetSize) {
        throw new RuntimeException("Stub!");
    }

    public RemoteViews createRemoteViews(Context context) {
        throw new RuntimeException("Stub!");
    }

    public TextWidgetTemplate setText(CharSequence text) {
        throw new RuntimeException("Stub!");
    }

    public CharSequence getText() {
        throw new RuntimeException("Stub!");
    }
}
