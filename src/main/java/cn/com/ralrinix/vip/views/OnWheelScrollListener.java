/*
 * Called in pairs by WheelView.moveTo around each tap or finished drag, even when the index stays
 * the same.
 */
package cn.com.ralrinix.vip.views;

/**
 * Told when the wheel starts and stops moving.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
