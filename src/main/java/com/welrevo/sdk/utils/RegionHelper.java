/*
 * Holds region code constants and declares lookups for the current region and locale; both lookups
 * and both constructors throw RuntimeException.
 */
package com.welrevo.sdk.utils;

import java.util.Locale;

public final class RegionHelper {
    public RegionHelper() { throw new RuntimeException("Stub!"); }

    public Locale getLocale() {
        throw new RuntimeException("Stub!");
    }

    public static class RegionCodes {
        /**
         * Each constant is a static final String literal, so the compiler copies its value into
         * calling code, and changing a value means recompiling the callers. Each value equals the
         * text after REGION_ in its name.
         */
        public static final String REGION_CN1 = "CN1";
        public static final String REGION_EU1 = "EU1";
        public static final String REGION_US1 = "US1";
        public static final String REGION_RU1 = "RU1";
        public static final String REGION_HK1 = "HK1";
        public static final String REGION_VIT = "VIT";
        public static final String REGION_LTM = "LTM";
        public static final String REGION_ME1 = "ME1";
        public static final String REGION_HIT = "HIT";
        public static final String REGION_APC = "APC";
        public static final String REGION_CAN = "CAN";
        public static final String REGION_THA = "THA";

        public static final String REGION_FK1 = "FK1";
        public static final String REGION_UNKNOWN = "UNKNOWN";

        public RegionCodes() { throw new RuntimeException("Stub!"); }

        public static String getRegion() {
            throw new RuntimeException("Stub!");
        }
    }
}
