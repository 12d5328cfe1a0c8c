/*
 * Converts dp to whole pixels using the screen density.
 */
package cn.com.ralrinix.util;

import android.content.Context;

/**
 * dp to pixels.
 */
public class DpUtil {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 rounds the result: 3dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
