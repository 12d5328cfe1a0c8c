/*
 * Describes a widget with a footer view, four padding values, a text and a visibility flag,
 * extending WidgetTemplate; setters are declared to return FooterWidgetTemplate for chaining. The
 * constructor and every method throw RuntimeException.
 */
package com.welrevo.sdk.template;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

public class FooterWidgetTemplate extends WidgetTemplate {
    protected PendingIntent pendingIntent;

    public FooterWidgetTemplate() {
        throw new RuntimeException("Stub!");
    }

    public RemoteViews createRemoteViews(Context context) {
        throw new RuntimeException("Stub!");
    }

    public RemoteViews createFooter() {
        throw new RuntimeException("Stub!");
    }

    public FooterWidgetTemplate setFooter(RemoteViews footer) {
        throw new RuntimeException("Stub!");
    }

    /**
     * The parameters run top, bottom, left, right, unlike the left, top, right, bottom order of
     * View.setPadding, so match arguments by name.
     */
    public FooterWidgetTemplate setPadding(int paddingTop, int paddingBottom, int paddingLeft, int paddingRight) {
        throw new RuntimeException("Stub!");
    }

    public FooterWidgetTemplate setText(CharSequence text) {
        throw new RuntimeException("Stub!");
    }

    public CharSequence getText() {
        throw new RuntimeException("Stub!");
    }

    public boolean isVisible() {
        throw new RuntimeException("Stub!");
    }

    public FooterWidgetTemplate setVisible(boolean visible) {
        throw new RuntimeException("Stub!");
    }


}
