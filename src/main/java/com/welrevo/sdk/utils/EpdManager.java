package com.welrevo.sdk.utils;

import android.content.Context;

/**
 * Access to the E Ink panel mode and its listeners.
 */
public class EpdManager {
    /**
     * Package-private, so callers cannot create an instance themselves and must use getInstance,
     * which throws here too.
     */
    EpdManager() { throw new RuntimeException("Stub!"); }

    /** No mode flag.
    **/
    public static final int FLAG_NONE    = 0x000;

    /** Value used as a parameter in {@link #registerListener(int, EpdListener)}.
    **/
    public static final int FLAG_2       = 0x002;
    /** Value used as a parameter in {@link #registerListener(int, EpdListener)}.
    **/
    @Deprecated
    public static final int FLAG_4       = 0x004;
    /** Value used as a parameter in {@link #registerListener(int, EpdListener)}.
    **/
    public static final int FLAG_8       = 0x008;
    /** Value used as a parameter in {@link #registerListener(int, EpdListener)}.
    **/
    @Deprecated
    public static final int FLAG_16      = 0x010;
    /**
     * Each flag is a single bit, from 0x002 up to 0x200, so flags can be ORed into one int without
     * overlap; FLAG_NONE is 0, so it adds no bit.
     */
    public static final int FLAG_32      = 0x020;
    public static final int FLAG_64      = 0x040;
    public static final int FLAG_128     = 0x080;
    public static final int FLAG_256     = 0x100;
    public static final int FLAG_512     = 0x200;

    /**
     * Takes a Context and throws, so no instance is ever returned.
     */
    public static EpdManager getInstance(Context context) {
        throw new RuntimeException("Stub!");
    }

    public void start() {
        throw new RuntimeException("Stub!");
    }

    public void stop() {
        throw new RuntimeException("Stub!");
    }

    public void refresh() {
        throw new RuntimeException("Stub!");
    }

    /**
     * The int mode has no range check here; the FLAG_ constants are the only values defined for
     * it.
     */
    public void setMode(int mode) {
        throw new RuntimeException("Stub!");
    }

    /**
     * The property is meant to be one of the FLAG_ values per their docs; the body throws.
     */
    public void registerListener(int PROPERTY, EpdListener listener) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Callback for monitoring changes in E Ink panel state.
     */
    public static interface EpdListener {

        /**
         * Called when epaper started
         */
        void onEnabled();

        /**
         * Called when epaper stopped
         */
        void onDisabled();

        /**
         * Called when EPD mode is changed
         */
        void onChanged();
    }

}
