/*
 * Describes a widget with a title, a body text and one button intent, on top of WidgetTemplate's
 * content intent; setters are declared to return ButtonWidgetTemplate for chaining. The
 * constructor and every method throw RuntimeException.
 */
package com.welrevo.sdk.template;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

public class ButtonWidgetTemplate extends WidgetTemplate {
    /**
     * Separate from the inherited contentIntent; no method here assigns it, so it holds null.
     */
    protected PendingIntent buttonIntent;

    public ButtonWidgetTemplate() {
        throw new RuntimeException("Stub!");
    }

    public RemoteViews createRemoteViews(Context context) {
        throw new RuntimeException("Stub!");
    }

    public ButtonWidgetTemplate setTitle(CharSequence title) {
        throw new RuntimeException("Stub!");
    }

    public CharSequence getTitle() {
        throw new RuntimeException("Stub!");
    }

    public ButtonWidgetTemplate setButtonIntent(PendingIntent buttonIntent) {
        throw new RuntimeException("Stub!");
    }

    public PendingIntent getButtonIntent() {
        throw new RuntimeException("Stub!");
    }

    public ButtonWidgetTemplate setText(CharSequence text) {
        throw new RuntimeException("Stub!");
    }

    public CharSequence getText() {
        throw new RuntimeException("Stub!");
    }

}
