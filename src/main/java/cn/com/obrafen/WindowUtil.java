/*
 * Sets a window field that exists only from Android 9 on.
 */
package cn.com.obrafen;

import android.os.Build;
import android.view.WindowManager;

/**
 * Window helpers.
 */
public class WindowUtil {

    /**
     * Sets how the window lays out around a display cutout (0 default, 1 short edges, 2 never);
     * before Android 9 there is no cutout mode and nothing changes.
     */
    public static void setCutoutMode(WindowManager.LayoutParams lp, int mode) {
        // mode is stored as given, without checking it against the three documented values.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = mode;
        }
    }
}
