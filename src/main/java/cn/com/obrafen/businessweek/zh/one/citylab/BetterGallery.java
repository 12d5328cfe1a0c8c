/*
 * Keeps a horizontal swipe inside this gallery from being taken by an enclosing container or
 * pull-to-refresh list. Each touch tells the parent chain whether it may intercept, and each move
 * picks a direction from its distance to the down point. When a PullableListView has been set
 * through setParentView, its pull-down is disabled during horizontal drags and restored when the
 * gesture turns vertical or ends.
 */
package cn.com.obrafen.businessweek.zh.one.citylab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

import cn.com.obrafen.widget.newrefresh.PullableListView;

public class BetterGallery extends Gallery {
  private float downX;
  private float downY;
  private PullableListView parentListView;

  public BetterGallery(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override public boolean dispatchTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = event.getX();
        downY = event.getY();
        getParent().requestDisallowInterceptTouchEvent(true);
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        getParent().requestDisallowInterceptTouchEvent(false);
        if (parentListView != null) {
          parentListView.setDisablePullDown(false);
        }
        break;
      case MotionEvent.ACTION_MOVE:
        // Only a strictly larger horizontal distance keeps the gesture here: moving 30 right and
        // 10 down stays in the gallery, while 10 right and 10 down hands it back to the parent.
        if (Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY)) {
          getParent().requestDisallowInterceptTouchEvent(true);
          if (parentListView != null) {
            parentListView.setDisablePullDown(true);
          }
        } else {
          getParent().requestDisallowInterceptTouchEvent(false);
          if (parentListView != null) {
            parentListView.setDisablePullDown(false);
          }
        }
        break;
    }
    return super.dispatchTouchEvent(event);
  }

  public void setParentView(PullableListView parentView) {
    this.parentListView = parentView;
  }

  public BetterGallery(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BetterGallery(Context context) {
    super(context);
  }
}
