package com.welrevo.sdk;

import android.content.Intent;

/**
 * FLAG_* are single bits, so several fit in one int.
 */
public final class IntentFlags {

    /**
     * SDK extra intent flag number #1.
     */
    public static final int FLAG_1 = 0x01;

    /**
     * SDK extra intent flag number #2.
     */
    public static final int FLAG_2 = 0x02;

    /**
     * SDK extra intent flag number #4.
     */
    public static final int FLAG_4 = 0x04;

    /**
     * SDK extra intent flag number #8.
     */
    public static final int FLAG_8 = 0x08;

    /**
     * Returns an Intent, so calls can be chained. Like every method here, it throws when run from
     * this class.
     */
    public static Intent setIntentFlag(Intent intent, int flag) {
        throw new RuntimeException("Stub!");
    }

    public static int getIntentFlags(Intent intent) {
        throw new RuntimeException("Stub!");
    }

    public static Intent addIntentFlag(Intent intent, int flag) {
        throw new RuntimeException("Stub!");
    }

    IntentFlags() {
        throw new RuntimeException("Stub!");
    }
}
