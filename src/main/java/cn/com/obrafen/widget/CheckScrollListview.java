/*
 * Tracks each drag step's direction and asks the parent not to intercept while the list can still
 * scroll that way, so an enclosing scroller gets the drag only once the list reaches its end.
 */
package cn.com.obrafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A ListView that keeps a drag for itself while it can still scroll that way. */
public class CheckScrollListview extends ListView {
    private float lastY;

    public CheckScrollListview(Context context) {
        super(context);
    }

    public CheckScrollListview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent ev) {
        if (ev.getActionMasked() == android.view.MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        } else if (ev.getActionMasked() == android.view.MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - lastY;
            lastY = ev.getY();
            // A finger moving down (dy > 0) scrolls the content up, so direction -1 is checked; a
            // zero step lets the parent intercept again.
            getParent().requestDisallowInterceptTouchEvent(dy != 0 && canScrollVertically(dy > 0 ? -1 : 1));
        }
        return super.dispatchTouchEvent(ev);
    }
}
