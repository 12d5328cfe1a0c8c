/*
 * Collects static helpers for Views, RemoteViews, TextViews, Displays and window tokens, plus int
 * constants for modes, priorities, flags and timings. A View can be configured one setting at a
 * time through the setView* methods, or all at once by filling an EpdViewState and passing it to
 * setViewState; getViewState returns one. captureBitmap and captureBitmapRegion take an IBinder
 * window token, and getWindowToken returns an IBinder for an int hash. Nested holder classes list
 * update modes, legacy modes, view flag bits and per-Context resource queries.
 */
package com.welrevo.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.view.Display;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

/**
 * SDK helpers for views and remote views
 */
public final class EpdViewUtils {


    /**
     * MODE_FAST is 3, the same value as UPDATE_MODE_3 and LEGACY_MODE_3, and MODE_NONE is 0, like
     * UPDATE_MODE_0. The integers overlap, so a value alone does not say which group it came from.
     */
    public static final int MODE_FAST = 3;

    public static final int MODE_NONE = 0;

    /**
     * STATE_DEFAULT is 0, while the EpdConstants.ScreenState values start at 1.
     */
    public static final int STATE_DEFAULT = 0;

    /**
     * PRIORITY_LOW, value 2, is the only priority constant declared in this class.
     */
    public static final int PRIORITY_LOW = 2;

    /**
     * COLOR_WHITE is 0xFFFFFF: red, green and blue are each 255, and the top byte is 0. Read as an
     * Android ARGB color int, that top byte is the alpha.
     */
    public static final int COLOR_WHITE = 0xFFFFFF;

    /**
     * TIMEOUT_MS is 1000 milliseconds, one second.
     */
    public static final int TIMEOUT_MS = 1000;

    public static final int DURATION_SHORT = 400;

    /**
     * FLAG_ENABLED is bit 0, so flags & FLAG_ENABLED is nonzero only when that bit is set. For
     * example, 0x03 & 0x01 gives 1, while FLAG_NONE tested the same way gives 0.
     */
    public static final int FLAG_NONE = 0x00;

    public static final int FLAG_ENABLED = 0x01;

    EpdViewUtils() {
        throw new RuntimeException("Stub!");
    }

    /**
     * The region is given by its edges, not by width and height, so its width is right - left and
     * its height is bottom - top. For example, left 10, right 110, top 20 and bottom 70 give a 100
     * by 50 region.
     */
    public static Bitmap captureBitmapRegion(IBinder windowToken, int left, int top, int right,
            int bottom) {
        throw new RuntimeException("Stub!");
    }

    /**
     * captureBitmap takes only a width and height, with no left or top offset, unlike
     * captureBitmapRegion.
     */
    public static Bitmap captureBitmap(IBinder windowToken, int width, int height) {
        throw new RuntimeException("Stub!");
    }

    public static boolean isEpdDevice(Context context) {
        throw new RuntimeException("Stub!");
    }

    public static boolean isEpdDisplay(Display display) {
        throw new RuntimeException("Stub!");
    }

    /**
     * setViewBounds takes top, left and bottom but no right edge or width; setViewSize passes
     * width and height separately. Both are deprecated, as are setViewLevel, setViewPriority,
     * setViewTimeout and setRemoteViewBounds. EpdViewState carries the same position, size,
     * priority and timeout through setViewState.
     */
    @Deprecated
    public static void setViewBounds(View view, int top, int left, int bottom) {
        throw new RuntimeException("Stub!");
    }

    @Deprecated
    public static void setViewSize(View view, int width, int height) {
        throw new RuntimeException("Stub!");
    }

    @Deprecated
    public static void setViewLevel(View view, int level) {
        throw new RuntimeException("Stub!");
    }

    /**
     * setViewFlag takes a single boolean, not a mask of the ViewFlags bits.
     */
    public static void setViewFlag(View view, boolean flag) {
        throw new RuntimeException("Stub!");
    }

    public static void setViewMode(View view, int mode) {
        throw new RuntimeException("Stub!");
    }

    @Deprecated
    public static void setViewPriority(View view, int priority) {
        throw new RuntimeException("Stub!");
    }

    public static void setViewUpdateMode(View view, int updateMode) {
        throw new RuntimeException("Stub!");
    }

    /**
     * setViewRegions takes an int[], as EpdViewState.setRegions does.
     */
    public static void setViewRegions(View view, int[] regionSet) {
        throw new RuntimeException("Stub!");
    }

    @Deprecated
    public static void setViewTimeout(View view, int timeout) {
        throw new RuntimeException("Stub!");
    }

    public static void setTextBold(TextView view, boolean bold) {
        throw new RuntimeException("Stub!");
    }

    public static void refreshView(View view) {
        throw new RuntimeException("Stub!");
    }

    public static Context getEpdContext(Context context) {
        throw new RuntimeException("Stub!");
    }

    /**
     * getWindowToken maps an int hash to an IBinder, the same pair of types that
     * EpdManager.registerToken receives.
     */
    public static IBinder getWindowToken(int hash) {
        throw new RuntimeException("Stub!");
    }

    public static EpdViewState getViewState(View view) {
        throw new RuntimeException("Stub!");
    }

    public static int getDisplayMode() {
        throw new RuntimeException("Stub!");
    }

    public static int getViewX(View view) {
        throw new RuntimeException("Stub!");
    }

    public static int getViewY(View view) {
        throw new RuntimeException("Stub!");
    }

    /**
     * getDisplayRotation takes a specific Display, while getDisplayMode takes no argument.
     */
    public static int getDisplayRotation(Display display) {
        throw new RuntimeException("Stub!");
    }

    /**
     * setViewState applies a whole EpdViewState in one call, in place of the separate setView*
     * calls.
     */
    public static void setViewState(View view, EpdViewState epdState) {
        throw new RuntimeException("Stub!");
    }

    /**
     * setRemoteViewMode works on RemoteViews, the views Android draws in another process, for
     * example in notifications and app widgets.
     */
    public static void setRemoteViewMode(RemoteViews remoteViews, int mode) {
        throw new RuntimeException("Stub!");
    }

    @Deprecated
    public static void setRemoteViewBounds(RemoteViews remoteViews, int top, int left,
            int bottom) {
        throw new RuntimeException("Stub!");
    }

    /**
     * The update modes run from 0 to 12 with 6 absent, giving 12 values. A loop from 0 to 12 would
     * reach 6, which matches no constant here.
     */
    public static final class UpdateModes {
        public static final int UPDATE_MODE_0 = 0;
        public static final int UPDATE_MODE_1 = 1;
        public static final int UPDATE_MODE_2 = 2;
        public static final int UPDATE_MODE_3 = 3;
        public static final int UPDATE_MODE_4 = 4;
        public static final int UPDATE_MODE_5 = 5;
        public static final int UPDATE_MODE_7 = 7;
        public static final int UPDATE_MODE_8 = 8;
        public static final int UPDATE_MODE_9 = 9;
        public static final int UPDATE_MODE_10 = 10;
        public static final int UPDATE_MODE_11 = 11;
        public static final int UPDATE_MODE_12 = 12;

        public UpdateModes() {
            throw new RuntimeException("Stub!");
        }
    }

    /**
     * All eight legacy values from 0 to 7 are present, with 7 declared before 6. The order has no
     * effect, because each field is an independent constant.
     */
    @Deprecated
    public static final class LegacyModes {

        public static final int LEGACY_MODE_0 = 0;
        public static final int LEGACY_MODE_1 = 1;
        public static final int LEGACY_MODE_2 = 2;
        public static final int LEGACY_MODE_3 = 3;
        public static final int LEGACY_MODE_4 = 4;
        public static final int LEGACY_MODE_5 = 5;
        public static final int LEGACY_MODE_7 = 7;
        public static final int LEGACY_MODE_6 = 6;

        public LegacyModes() {
            throw new RuntimeException("Stub!");
        }
    }

    /**
     * Each flag is one bit, from bit 0 (0x01) to bit 7 (0x80), so flags combine with OR within the
     * low byte. For example, FLAG_1 | FLAG_8 | FLAG_128 gives 0x89, which is 137, and 137 & FLAG_8
     * is nonzero.
     */
    public static final class ViewFlags {
        public static final int FLAG_1 = 0x01;
        public static final int FLAG_2 = 0x02;
        public static final int FLAG_4 = 0x04;
        public static final int FLAG_8 = 0x08;
        public static final int FLAG_16 = 0x10;
        public static final int FLAG_32 = 0x20;
        public static final int FLAG_64 = 0x40;
        public static final int FLAG_128 = 0x80;

        public ViewFlags() {
            throw new RuntimeException("Stub!");
        }
    }

    /**
     * Each of the eight queries takes a Context and returns an int[], so every list of modes,
     * waveforms, presets, themes, sizes or orientations is read per Context.
     */
    public static class EpdResources {

        public static int[] getDisplayModes(Context context) {
            throw new RuntimeException("Stub!");
        }

        public static int[] getRefreshModes(Context context) {
            throw new RuntimeException("Stub!");
        }

        public static int[] getColorModes(Context context) {
            throw new RuntimeException("Stub!");
        }

        public static int[] getWaveforms(Context context) {
            throw new RuntimeException("Stub!");
        }

        public static int[] getPresets(Context context) {
            throw new RuntimeException("Stub!");
        }

        public static int[] getThemes(Context context) {
            throw new RuntimeException("Stub!");
        }

        public static int[] getSizes(Context context) {
            throw new RuntimeException("Stub!");
        }

        public static int[] getOrientations(Context context) {
            throw new RuntimeException("Stub!");
        }

        /**
         * The constructor is public even though every method of EpdResources is static.
         */
        public EpdResources() {
            throw new RuntimeException("Stub!");
        }
    }
}
