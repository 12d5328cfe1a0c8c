/*
 * A Gallery that turns each fling into one d-pad key press, so a fling moves a single item, and
 * sets a flag on touch events.
 */
package cn.com.obrafen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 翻页
 * 
 */
public class PageGallery extends Gallery {

	private boolean scrollEnabled = false;

	public PageGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean isScrollEnabled() {
		return scrollEnabled;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Finger moving right or not at all sends DPAD_LEFT, otherwise DPAD_RIGHT; a missing event
		// falls back to the Gallery fling.
		if (e1 != null && e2 != null) {
			float distance = e1.getX();
			float distance2 = e2.getX();
			int eventKey = distance2 >= distance ? KeyEvent.KEYCODE_DPAD_LEFT
					: KeyEvent.KEYCODE_DPAD_RIGHT;
			KeyEvent event = new KeyEvent(e2.getAction(), eventKey);
			return onKeyDown(eventKey, event);
		} else {
			return super.onFling(e1, e2, velocityX, velocityY);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Set by every touch event and cleared only by ACTION_CANCEL or setScroll(false);
		// ACTION_UP leaves it true.
		this.scrollEnabled = true;
		if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			scrollEnabled = false;
		}
		return super.onTouchEvent(event);
	}
	
	public void setScroll(boolean flag){
		this.scrollEnabled=flag;
	}

}
