/*
 * Declares onTouch, which takes a MotionEvent and returns a boolean.
 */
package cn.com.obrafen.widget.zoom;

import android.view.MotionEvent;

public interface ZoomTouchListener
{

    boolean onTouch(MotionEvent event);
}
