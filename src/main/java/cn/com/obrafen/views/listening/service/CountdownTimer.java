package cn.com.obrafen.views.listening.service;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Counts down on the Handler's thread using elapsed real time, so wall clock changes do not shift
 * the finish time.
 */
public abstract class CountdownTimer {

    private final long millisInFuture;

    /**
     * The interval in millis that the user receives callbacks
     */
    private final long countDownInterval;

    //结束时间
    private long stopTimeMillis;

    private boolean cancelled = false;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountdownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Cancel the countdown.
     */
    public final synchronized void cancel() {
        cancelled = true;
        mHandler.removeMessages(MSG);
    }

    /**
     * Start the countdown.
     */
    public synchronized final CountdownTimer start() {
        cancelled = false;
        // A non-positive duration finishes at once, without any tick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        //倒计时间截止时间
        stopTimeMillis = SystemClock.elapsedRealtime() + millisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }


    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();

    private static final int MSG = 1;


    // handles counting down
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // The lock keeps cancel and start from interleaving with a tick in progress.
            synchronized (CountdownTimer.this) {
                if (cancelled) {
                    return;
                }

                final long millisLeft = stopTimeMillis - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else {

                    long lastTickStart = SystemClock.elapsedRealtime();
                    //立即刷新
                    onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    // 当前开始时间系统启动经过毫秒，与经过毫秒值相减，就是刷新消耗的时间
                    long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;

                    long delay;
                    // For the last partial interval it waits only the remaining time, so onFinish
                    // is not late. Example: 300 ms left with a 1000 ms interval and a 20 ms onTick
                    // gives a 280 ms delay.
                    if (millisLeft < countDownInterval) {
                        // last tick: wait only until done
                        delay = millisLeft - lastTickDuration;
                        if (delay < 0) {
                            delay = 0;
                        }
                    } else {
                        delay = countDownInterval - lastTickDuration;

                        // special case: user's onTick took more than interval to
                        // complete, skip to next interval
                        while (delay < 0) {
                            delay += countDownInterval;
                        }
                    }
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }

    };

}
