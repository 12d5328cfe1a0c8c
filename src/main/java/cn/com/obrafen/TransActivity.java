/*
 * Shows the point_num extra in a text view, then closes itself after a fixed delay.
 */
package cn.com.obrafen;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * A see-through screen that shows the points just earned ("point_num", e.g. "+5") for a moment.
 */
public class TransActivity extends Activity {

    /**
     * 1500 ms, so the screen closes about one and a half seconds after onCreate.
     */
    private static final int SHOW_MS = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.transactivity_layout);
        ((TextView) findViewById(R.id.add_point_num_tv)).setText(getIntent().getStringExtra("point_num"));
        // Posted to the main looper, so finish runs there even if the user has already left the
        // screen.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, SHOW_MS);
    }
}
