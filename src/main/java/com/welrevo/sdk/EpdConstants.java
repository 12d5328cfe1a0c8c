/*
 * Groups the SDK's int and String constants into nested holder classes by topic: screen states, a
 * feature name, intent extra keys, a permission name, and widget keys and values. Callers read the
 * static final fields directly. Most holder constructors are package-private. WidgetConstants is a
 * public non-static inner class, so constructing it needs an enclosing EpdConstants instance. The
 * String fields are compile-time constants, so their values are inlined into every class that
 * reads them, and changing one means recompiling those callers.
 */
package com.welrevo.sdk;

/**
 * SDK constants
 */
public final class EpdConstants {

    /**
     * The states run consecutively from 1 to 7, so 0 is not one of them; getCurrentState returns
     * an int of the same type, to compare against these fields.
     */
    public static final class ScreenState {

        public static final int STATE_1 = 1;

        public static final int STATE_2 = 2;

        public static final int STATE_3 = 3;

        public static final int STATE_4 = 4;

        public static final int STATE_5 = 5;

        public static final int STATE_6 = 6;

        public static final int STATE_7 = 7;

        public static int getCurrentState() {
            throw new RuntimeException("Stub!");
        }

        ScreenState() {
            throw new RuntimeException("Stub!");
        }
    }

    public static final class FeatureNames {
        public static final String API_FEATURE = "com.welrevo.feature.API_YD201_005";

        FeatureNames() {
            throw new RuntimeException("Stub!");
        }
    }

    /**
     * These extra keys share the com.welrevo.intent.extra prefix with the extra keys in
     * WidgetConstants. Each string must stay distinct across both classes, or putting both into
     * one Intent's extras would overwrite one value with the other.
     */
    public static final class ExtraKeys {
        public static final String EXTRA_INTENT = "com.welrevo.intent.extra.INTENT";

        public static final String EXTRA_PENDING_INTENT = "com.welrevo.intent.extra.PENDING_INTENT";

        public static final String EXTRA_EPD = "com.welrevo.intent.extra.EXTRA_EPD";

        public static final String EXTRA_FROM_COVER = "com.welrevo.intent.extra.EXTRA_FROM_COVER";

        public static final String EXTRA_FLAGS = "com.welrevo.intent.extra.EXTRA_FLAGS";

        ExtraKeys() {
            throw new RuntimeException("Stub!");
        }
    }

    public static final class PermissionNames {
        public static final String BACK_SCREEN_PERMISSION = "com.welrevo.permission.ACCESS_BACK_SCREEN";

        PermissionNames() {
            throw new RuntimeException("Stub!");
        }
    }

    EpdConstants() {
        throw new RuntimeException("Stub!");
    }

    public class WidgetConstants {
        public static final String ACTION_APPWIDGET_NOTIFICATION = "com.welrevo.intent.action.APPWIDGET_NOTIFICATION";

        public static final String ACTION_SWIPE_DOWN = "com.welrevo.action.SWIPE_DOWN";

        public static final String ACTION_SWIPE_UP = "com.welrevo.action.SWIPE_UP";

        public static final String ACTION_APPWIDGET_VISIBILITY_CHANGED = "com.welrevo.intent.action.APPWIDGET_VISIBILITY_CHANGED";

        public static final String EXTRA_VISIBLE = "com.welrevo.intent.extra.VISIBLE";

        public static final String EXTRA_INVISIBLE = "com.welrevo.intent.extra.INVISIBLE";

        public static final String EXTRA_NOTIFICATION_DESCRIPTION = "com.welrevo.intent.extra.NOTIFICATION_DESCRIPTION";

        public static final String EXTRA_WIDGET_ID = "com.welrevo.intent.extra.WIDGET_ID";

        /**
         * The six widget keys below use the epdlauncher.widget prefix, not the com.welrevo prefix
         * used by the actions and extras above.
         */
        public static final String WIDGET_DEMO_MODE = "epdlauncher.widget.demomode";
        public static final String WIDGET_DISPLAY = "epdlauncher.widget.display";
        public static final String WIDGET_OLD_ID = "epdlauncher.widget.oldwidgetid";
        public static final String WIDGET_PRIVATE = "epdlauncher.widget.private";
        public static final String WIDGET_SIZE = "epdlauncher.widget.size";
        public static final String WIDGET_THEME = "epdlauncher.widget.theme";

        /**
         * The THEME, VISIBILITY and DISPLAY pairs each use 0 and 1, and SIZE_UNDEFINED is also 0,
         * so an int alone does not say which group it came from; keep each value paired with its
         * key.
         */
        public static final int THEME_LIGHT = 0;
        public static final int THEME_DARK = 1;

        /**
         * The sizes are ordinals spread across this block: UNDEFINED 0, SMALL 1, MEDIUM 2, LARGE
         * 3, EXTRA_LARGE 4, FULL 5. They are not bit masks, since SMALL | MEDIUM gives 3, which
         * equals SIZE_LARGE.
         */
        public static final int SIZE_EXTRA_LARGE = 4;
        public static final int VISIBILITY_HIDDEN = 0;
        public static final int VISIBILITY_SHOWN = 1;

        public static final int DISPLAY_FRONT = 0;
        public static final int DISPLAY_BACK = 1;
        public static final int SIZE_FULL = 5;
        /**
         * FLAG_PRIVATE and FLAG_DEMO_MODE are single bits, 8 and 16, above the 0 to 7 range that
         * the sizes fit in. For example, SIZE_LARGE | FLAG_PRIVATE | FLAG_DEMO_MODE gives 3 + 8 +
         * 16 = 27, and 27 & 7 gives back 3.
         */
        public static final int FLAG_PRIVATE = 8;
        public static final int FLAG_DEMO_MODE = 16;
        public static final int SIZE_UNDEFINED = 0;
        public static final int SIZE_SMALL = 0x1;
        public static final int SIZE_MEDIUM = 0x2;
        public static final int SIZE_LARGE = 0x3;

        public WidgetConstants() {
            throw new RuntimeException("Stub!");
        }
    }
}
