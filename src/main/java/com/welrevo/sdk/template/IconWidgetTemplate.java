/*
 * Describes a widget with a title, an icon resource id, a text and a header view, extending
 * WidgetTemplate; createHeader and createRemoteViews are declared to return RemoteViews, and the
 * setters return IconWidgetTemplate for chaining. The constructor and every method throw
 * RuntimeException.
 */
package com.welrevo.sdk.template;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

public class IconWidgetTemplate extends WidgetTemplate {
    protected PendingIntent pendingIntent;

    public IconWidgetTemplate() {
        throw new RuntimeException("Stub!");
    }

    public RemoteViews createRemoteViews(Context context) {
        throw new RuntimeException("Stub!");
    }

    public RemoteViews createHeader() {
        throw new RuntimeException("Stub!");
    }

    public IconWidgetTemplate setTitle(CharSequence title) {
        throw new RuntimeException("Stub!");
    }

    public CharSequence getTitle() {
        throw new RuntimeException("Stub!");
    }

    public IconWidgetTemplate setIconResId(int iconResId) {
        throw new RuntimeException("Stub!");
    }

    public int getIconResId() {
        throw new RuntimeException("Stub!");
    }

    public IconWidgetTemplate setText(CharSequence text) {
        throw new RuntimeException("Stub!");
    }

    public CharSequence getText() {
        throw new RuntimeException("Stub!");
    }

    /**
     * setHeader takes a RemoteViews and createHeader returns one, but both throw, so no header
     * passes through.
     */
    public IconWidgetTemplate setHeader(RemoteViews header) {
        throw new RuntimeException("Stub!");
    }

}
