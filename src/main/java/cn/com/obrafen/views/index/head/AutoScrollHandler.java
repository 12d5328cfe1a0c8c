/*
 * Runs a repeating five-second tick on the handler's thread and relays start and stop requests to
 * subclass callbacks. Each instance registers with the shared manager when it is built. startTimer
 * clears every pending message before posting the next tick, and each tick re-arms the timer for
 * as long as running stays true.
 */
package cn.com.obrafen.views.index.head;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.com.obrafen.util.ColorConfig;
import cn.com.obrafen.views.ViewsApplication;

public abstract class AutoScrollHandler extends Handler {
    private static final int SCROLL_INTERVAL_MS = 5 * 1000;
    private static final int IDLE_MESSAGE = 1;
    private static final int START_MESSAGE = 2;
    private static final int STOP_MESSAGE = 3;
    private boolean running;
    private Context context;

    public AutoScrollHandler(Context context) {
        this.context = context;
        ViewsApplication.autoScrollManager.register(this);
        running = true;
    }

    public synchronized void sendStart() {
        this.sendEmptyMessage(START_MESSAGE);
    }

    public synchronized void sendStop() {
        this.sendEmptyMessage(STOP_MESSAGE);
    }

    public boolean isRunning() {
        return running;
    }

    public abstract void onTick();

    public abstract void onStop();

    public abstract void onStart();

    public synchronized void startTimer() {
        // Clearing first keeps at most one tick pending, but it also drops any start or stop
        // request still in the queue.
        removeCallbacksAndMessages(null);
        running = true;
        sendEmptyMessageDelayed(IDLE_MESSAGE, SCROLL_INTERVAL_MS);
    }

    public synchronized void stopTimer() {
        removeCallbacksAndMessages(null);
        running = false;
    }

    @Override
    public void handleMessage(Message msg) {
        // A tick that arrives after stopTimer does nothing and does not re-arm; while running,
        // onTick runs only when ColorConfig is enabled, yet the timer re-arms either way.
        if (msg.what == IDLE_MESSAGE) {
            if (!running)
                return;
            if (ColorConfig.isEnabled(context)) {
                onTick();
            }
            startTimer();
        } else if (msg.what == START_MESSAGE) {
            onStart();
        } else if (msg.what == STOP_MESSAGE) {
            onStop();
        }
    }
}
