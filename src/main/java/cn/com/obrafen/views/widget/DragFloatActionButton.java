/*
 * A RelativeLayout the user can drag inside its parent; on release it animates to the nearer left
 * or right edge. It intercepts every touch, so its children never receive touches directly. A
 * press that never moves more than 2 px becomes a tap, which is sent to the child found under the
 * finger. ACTION_DOWN records the parent's size, and both move clamping and snapToEdge read those
 * values. isAnimating is set when a snap starts and cleared when it ends, and taps are ignored
 * while it is set.
 */
package cn.com.obrafen.views.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public class DragFloatActionButton extends RelativeLayout {
    private static final String TAG = "DragButton";
    /**
     * Raw screen coordinates of the previous touch event, used to compute each move's delta.
     */
    private int lastX;
    private int lastY;
    private ViewGroup parentView;         // 父容器
    private int parentHeight;
    private int parentWidth;
    /**
     * Becomes true once a move exceeds 2 px; it decides whether ACTION_UP snaps the view or counts
     * as a tap.
     */
    private boolean isDragging;
    private OnPositionListener positionListener;
    private OnTapListener tapListener;
    private boolean isAnimating;
    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(@NonNull Animator animation) {
        }

        @Override
        public void onAnimationEnd(@NonNull Animator animation) {
            isAnimating = false;
        }

        @Override
        public void onAnimationCancel(@NonNull Animator animation) {
        }

        @Override
        public void onAnimationRepeat(@NonNull Animator animation) {
        }
    };

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Converts dp to px, rounding to the nearest pixel. Example: at density 2.75, 50 dp gives
     * 137.5 + 0.5, which truncates to 138.
     */
    public static int dp(Context context, float value) {
        return (int) (value * context.getApplicationContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * x and y are relative to this view. Nothing is sent while a snap is running, when no listener
     * is set, or when no child is under the point.
     */
    private void notifyTap(float x, float y) {
        if (!isAnimating && tapListener != null) {
            View targetView = findClickableView(this, (int) x, (int) y);
            if (targetView != null) {
                tapListener.onTap(targetView);
            }
        }
    }

    /**
     * Depth-first search in child order. x and y are relative to viewGroup and are compared with
     * each child's layout bounds, edges included. Children that are not shown are skipped. A
     * clickable child wins at once; a non-clickable ViewGroup is searched in turn; a non-clickable
     * leaf is also returned.
     */
    public View findClickableView(ViewGroup viewGroup, int x, int y) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (!child.isShown()) {
                continue;
            }
            int l = child.getLeft();
            int t = child.getTop();
            int r = child.getRight();
            int b = child.getBottom();
            if (x < l || x > r || y < t || y > b) {
                continue;
            }
            if (child.isClickable()) {
                return child;
            } else if (child instanceof ViewGroup) {
                // The point is shifted into the child's own space. Example: x 40 over a child with
                // left 30 becomes 10.
                child = findClickableView((ViewGroup) child, x - l, y - t);
                if (child != null) {
                    return child;
                }

            } else {
                return child;
            }
        }
        return null;
    }

    /**
     * Keeps Y at least 50 dp from the parent's top and bottom. It then sends the view to the right
     * edge when x is at or past half the parent width, otherwise to the left, inset 5 dp. Example:
     * with parent width 1080, x 600 ≥ 540 picks the right edge.
     */
    public void snapToEdge(int x) {
        isAnimating = true;
        float targetY = getY();
        if (targetY > parentHeight - getHeight() - dp(getContext(), 50)) {
            targetY = parentHeight - getHeight() - dp(getContext(), 50);
        } else if (targetY < dp(getContext(), 50)) {
            targetY = dp(getContext(), 50);

        }
        float targetX;
        if (x >= parentWidth / 2) {
            targetX = parentWidth - getWidth() - dp(getContext(), 5);
        } else {
            targetX = 0 + dp(getContext(), 5);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(this, "x", getX(), targetX);
        // Y is animated only when the target Y is positive; otherwise only the horizontal move
        // runs.
        if (targetY > 0) {
            ObjectAnimator oa2 = ObjectAnimator.ofFloat(this, "y", getY(), targetY);
            oa2.setInterpolator(new DecelerateInterpolator());
            animatorSet.playTogether(oa1, oa2);
        } else {
            animatorSet.playTogether(oa1);
        }
        animatorSet.setDuration(500L);
        animatorSet.addListener(animatorListener);
        animatorSet.start();
        // The listener is told the final position as soon as the animation starts, not when it
        // ends.
        if (positionListener != null) {
            positionListener.onPosition(targetX, targetY);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Raw coordinates are relative to the screen, so deltas are not affected by this view
        // moving under the finger.
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:  //按下事件
                isDragging = false;
                setAlpha(0.9f);     //透明度设置
                setPressed(true);
                // Stops ancestors from taking over the gesture during the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = rawX;
                lastY = rawY;
                // The parent's size is captured at each press and used for clamping until the next
                // press.
                if (getParent() != null) {
                    parentView = (ViewGroup) getParent();
                    parentHeight = parentView.getHeight();
                    parentWidth = parentView.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE: //移动事件
                setAlpha(0.9F);
                int dx = rawX - lastX;
                int dy = rawY - lastY;
                // Example: dx 3 and dy 4 give distance 5, which is over 2, so the press becomes a
                // drag. The square root is truncated to an int.
                int movedDistance = (int) Math.sqrt(dx * dx + dy * dy);
                //如果移动距离较小则认为没有移动
                if (movedDistance > 2 && !isDragging) {
                    isDragging = true;
                }
                float targetX = getX() + dx;
                float targetY = getY() + dy;
                // Keeps the view horizontally inside the parent. Example: with parent width 1080
                // and view width 200, a target of 950 is pulled back to 880.
                if (targetX < 0) {
                    targetX = 0;
                } else if (targetX > (parentWidth - getWidth())) {
                    //右越界修正
                    targetX = parentWidth - getWidth();
                }
                // The vertical check uses the current Y rather than the target, so Y is reset only
                // once the view already sits past the top or bottom.
                if (getY() < 0) {
                    targetY = 0;
                }
                //下越界修正
                else if ((getY() + getHeight()) > parentHeight) {
                    targetY = parentHeight - getHeight();
                }
                setX(targetX);
                setY(targetY);
                lastX = rawX;
                lastY = rawY;
                break;
            case MotionEvent.ACTION_UP://抬起事件
                // Only a press that never became a drag is treated as a tap; event.getX and getY
                // are relative to this view, as notifyTap expects.
                if (isDragging) {
                    setPressed(false);
                    snapToEdge(rawX);
                } else {
                    //未发生拖动记做点击事件
                    notifyTap(event.getX(), event.getY());
                }
                break;
        }
        // Every event is consumed, so this view keeps receiving the MOVE and UP events that follow
        // a DOWN.
        return true;

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Taking every touch away from the children is what routes taps through findClickableView.
        return true;
    }

    public void setOnTapListener(OnTapListener tapListener) {
        this.tapListener = tapListener;
    }

    public void setOnPositionListener(OnPositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public interface OnTapListener {
        void onTap(View targetView);
    }

    public interface OnPositionListener {
        void onPosition(float targetX, float targetY);
    }
}
