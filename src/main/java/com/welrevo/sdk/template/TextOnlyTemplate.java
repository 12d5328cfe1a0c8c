/*
 * Describes a text-only widget extending WidgetTemplate, with a protected pendingIntent that holds
 * null and a text setter declared to return TextOnlyTemplate; the constructor and every method
 * throw RuntimeException.
 */
package com.welrevo.sdk.template;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

public class TextOnlyTemplate extends WidgetTemplate {
    protected PendingIntent pendingIntent;

    public TextOnlyTemplate() {
        throw new RuntimeException("Stub!");
    }

    public RemoteViews createRemoteViews(Context context) {
        throw new RuntimeException("Stub!");
    }

    public TextOnlyTemplate setText(CharSequence text) {
        throw new RuntimeException("Stub!");
    }

    public CharSequence getText() {
        throw new RuntimeException("Stub!");
    }
}
