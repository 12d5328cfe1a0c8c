/*
 * Describes a widget with a title, a button, left and right intents, an optional header, a button
 * count and optional "more" text, on top of WidgetTemplate's content intent. Each setter is
 * declared to return ActionWidgetTemplate, so calls can be chained, while createRemoteViews and
 * createFooter return RemoteViews. The constructor and every method throw RuntimeException, so
 * none of these calls completes.
 */
package com.welrevo.sdk.template;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

public class ActionWidgetTemplate extends WidgetTemplate {
    /**
     * These three protected intents are readable by subclasses in any package; no method here
     * assigns them, so they hold null.
     */
    protected PendingIntent leftIntent;
    protected PendingIntent rightIntent;
    protected PendingIntent buttonIntent;

    public ActionWidgetTemplate() {
        throw new RuntimeException("Stub!");
    }

    public RemoteViews createRemoteViews(Context context) {
        throw new RuntimeException("Stub!");
    }

    public RemoteViews createFooter() {
        throw new RuntimeException("Stub!");
    }

    public ActionWidgetTemplate setTitle(CharSequence title) {
        throw new RuntimeException("Stub!");
    }

    public ActionWidgetTemplate setButton(PendingIntent intent, CharSequence text) {
        throw new RuntimeException("Stub!");
    }

    public ActionWidgetTemplate setLeftIntent(PendingIntent leftIntent) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Unlike setLeftIntent, this takes an extra int id beside the intent, and the body throws
     * before reading either.
     */
    public ActionWidgetTemplate setRightIntent(PendingIntent rightIntent, int id) {
        throw new RuntimeException("Stub!");
    }

    public ActionWidgetTemplate setHeader(RemoteViews header) {
        throw new RuntimeException("Stub!");
    }

    public ActionWidgetTemplate setButtonCount(int buttonCount) {
        throw new RuntimeException("Stub!");
    }

    public int getButtonCount() {
        throw new RuntimeException("Stub!");
    }

    public CharSequence getTitle() {
        throw new RuntimeException("Stub!");
    }

    public ActionWidgetTemplate setShowMore(boolean showMore) {
        throw new RuntimeException("Stub!");
    }

    public boolean isShowMore() {
        throw new RuntimeException("Stub!");
    }

    public ActionWidgetTemplate setMoreText(CharSequence moreText) {
        throw new RuntimeException("Stub!");
    }

    public CharSequence getMoreText() {
        throw new RuntimeException("Stub!");
    }
}
