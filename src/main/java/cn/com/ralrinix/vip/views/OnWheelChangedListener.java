/*
 * Called by WheelView.setCurrentItem with the old and new index, after the rows are rebuilt, and
 * only when the index actually changes.
 */
package cn.com.ralrinix.vip.views;

/**
 * Told when the wheel's current item changes.
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
