/*
 * Before passing each touch on, tells the parent whether it may intercept: interception is blocked
 * on DOWN; on each MOVE it stays blocked only while horizontal travel from the down point exceeds
 * vertical travel; it is released on UP, CANCEL and any other action.
 */
package cn.com.ralrinix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView for a sideways row inside a vertical list: it keeps sideways drags for itself
 * and leaves vertical ones to the list.
 */
public class MyRecyclerView extends RecyclerView {
    private float downX;
    private float downY;

    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every later MOVE measures from this down point; for example, 30 px across and 10
                // px down keeps the drag here.
                downX = ev.getX();
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY));
                break;
            default:
                // Releasing at the end of the gesture stops the block from carrying into the next
                // one.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
