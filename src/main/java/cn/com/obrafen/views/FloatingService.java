/*
 * Runs as a started, unbound service that places a view inflated from fm_play_layout on screen as
 * an overlay window. The overlay is added only when the app may draw overlays. mShownView records
 * the view, so later start commands add no second copy and onDestroy can remove it.
 */
package cn.com.obrafen.views;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.Nullable;

public class FloatingService extends Service {

    /**
     * Null until the overlay is added and again after it is removed; it guards both the add and
     * the removal.
     */
    private View mShownView;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    private void showFloatingWindow() {
        if (mShownView != null) {
            return;
        }
        // Without overlay permission nothing is added and mShownView stays null, so a later start
        // command tries again.
        if (Settings.canDrawOverlays(this)) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Button button = new Button(getApplicationContext());
            button.setText("Floating Window");
            button.setBackgroundColor(Color.BLUE);

            View mFloatView;
            mFloatView = LayoutInflater.from(this).inflate(R.Layout.fm_play_layout, null, false);

            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // 设置LayoutParam
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O on, app overlays must use TYPE_APPLICATION_OVERLAY, and older
                // releases use TYPE_PHONE.
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            // Not focusable, so key input stays with the windows beneath. Split touch lets a
            // gesture's pointers go to this window and to others.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_SPLIT_TOUCH;
            params.format = PixelFormat.RGBA_8888;
            // Size and offset are in pixels: 500 by 100, placed at 300, 300.
            params.width = 500;
            params.height = 100;
            params.x = 300;
            params.y = 300;

            wm.addView(mFloatView, params);
            mShownView = mFloatView;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The overlay is added on the first start command only and removed when the service is destroyed.
        showFloatingWindow();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (mShownView != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            // Pairs with the addView in showFloatingWindow, and the field is cleared after
            // removal.
            wm.removeView(mShownView);
            mShownView = null;
        }
        super.onDestroy();
    }
}
