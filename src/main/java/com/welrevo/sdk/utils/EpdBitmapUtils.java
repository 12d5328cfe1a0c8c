package com.welrevo.sdk.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * EpdBitmapUtils class encapsulates a set of functions to prepare {@link android.graphics.Bitmap} for E Ink display.
 */
public class EpdBitmapUtils {
    /**
     * These statics are mutable with no default assignment, so each starts at 0.0f.
     */
    public static float legacyScale;

    @Deprecated
    public static float defaultScale;

    public static float gammaValue;

    /**
     * Declared native, so calling it needs a matching native library loaded, or it throws
     * UnsatisfiedLinkError.
     */
    public static native void ditherBitmapForEpd(Bitmap bitmap, int color, boolean quick);

    /**
     * Final and null, so any read of an element throws NullPointerException.
     */
    public static final float[] ditherMatrix = null;

    public EpdBitmapUtils() {
        throw new RuntimeException("Stub!");
    }

    /**
     * The two scale arguments are separate and may differ; the body throws.
     */
    public static Bitmap scaleBitmap(Bitmap input, float scaleX, float scaleY) {
        throw new RuntimeException("Stub!");
    }

    /**
     * The angle is an int number of degrees; the body throws.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        throw new RuntimeException("Stub!");
    }

    /**
     * The target size is taken as x and y pixels; no range is checked here.
     */
    public static Bitmap resizeBitmap(Bitmap input, int x, int y) {
        throw new RuntimeException("Stub!");
    }

    public static Bitmap convertToEpd(Bitmap bitmap) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Convert a {@link android.graphics.Bitmap} to E Ink compatible.
     * @param context An application context.
     * @param original An original source bitmap.
     * @return An E Ink compatible bitmap
     */
    public static Bitmap toEpdCompatible(Context context, Bitmap original) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Declared final, which has no further effect on a static method beyond marking it; the body
     * throws.
     */
    public static final Bitmap cropBitmap(Bitmap original, int x, int y) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Apply a gamma value to a bitmap to be displayed on E Ink.
     * @param context An application context.
     * @param original An original source bitmap.
     * @param gamma An arbitrary external gamma value.
     * @return The adjusted bitmap
     */
    public static Bitmap adjustGamma(Context context, Bitmap original, float gamma) {
        throw new RuntimeException("Stub!");
    }

}
