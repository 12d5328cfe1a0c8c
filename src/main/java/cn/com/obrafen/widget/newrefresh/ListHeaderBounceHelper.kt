/*
 * Tracks the vertical swipe direction from touch events that the caller passes in, and uses it to
 * hide or animate a list header tagged "citylabHeader". onTouchEvent records the down and move
 * points, the dragging flag and the direction. detectHeader then looks at the ListView's first
 * visible child. Once an upward swipe has been released and that header is at least a tenth of the
 * screen height off-screen, it scrolls to the first item after the header views. animateHeaderBack
 * moves the remembered header's top toward threshold. All of this runs through shared fields, so
 * onTouchEvent must see the gesture before the other two are called.
 */
package cn.com.obrafen.widget.newrefresh

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ListView
import cn.com.drararel.SlateApplication

/**
 * 监听上滑动自动显示隐藏的view
 */
class ListHeaderBounceHelper {
    /**
     * Every use checks for null, so a null list makes the helper do nothing.
     */
    val listView: ListView?
    var headerView: View? = null

    /**
     * Kept in a field so cancelAnimator can strip its listeners and stop it.
     */
    var animator: ValueAnimator? = null

    var downX = 0f
    var downY = 0f
    var moveX = 0f
    var moveY = 0f

    /**
     * Only equality with these is tested, and detectHeader reads only DIRECTION_UP.
     */
    val DIRECTION_NONE = 0
    val DIRECTION_UP = 1
    val DIRECTION_DOWN = 3

    // 滑动方向
    var direction = DIRECTION_NONE
    // 生效操作
    val TOUCH_SLOP = 10

    val duration: Long = 500 // 动画时间
    var offset = 0 // 移动偏移值
    val interpolator = DecelerateInterpolator() // 动画差值器
    /**
     * This is the end value of animateHeaderBack's animation, and its magnitude, 25, caps the
     * offset that may start one.
     */
    val threshold = -25 // 界限值
    var dragging = false // 是否在滑动
    val handler = Handler()

    constructor(listView: ListView?) {
        this.listView = listView
    }

    /**
     * The caller must send every event of the gesture, ACTION_DOWN first, because downX and downY
     * are reset only there.
     */
    fun onTouchEvent(event: MotionEvent) {
        moveX = event.getX()
        moveY = event.getY()

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = moveX
                downY = moveY
                dragging = true
            }

            // Clearing this on up or cancel lets a detectHeader call made on release see the swipe
            // as finished.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> dragging = false
        }

        // Example: from down (100,100) to (105,130), 25 < 900 is vertical and 30 > 10 gives DOWN;
        // a vertical move of 10 px or less leaves direction unchanged, and a mostly horizontal
        // move gives NONE.
        if (distanceSquared(moveX, downX) < distanceSquared(moveY, downY)) {
            if (moveY - downY > TOUCH_SLOP) { // ListView正在向下滑动

                direction = DIRECTION_DOWN

            } else if (downY - moveY > TOUCH_SLOP) { // ListView正在向上滑动

                direction = DIRECTION_UP
            }
        } else {

            direction = DIRECTION_NONE
        }
    }

    /**
     * 判断子View是否存在、并且可触碰
     */
    fun detectHeader(event: MotionEvent) {
        if (listView != null && listView.childCount > 0) {

            val firstChild = listView.getChildAt(0)

            // Cleared whenever the list has children, so a header is kept only when this call
            // finds it under a released upward swipe.
            headerView = null

            if (firstChild != null && "citylabHeader" == firstChild.tag) {

                if (direction == DIRECTION_UP && !dragging) {

                    headerView = firstChild

                    val top = firstChild.top.toFloat()

                    // Fraction of SlateApplication.screenHeight the header has scrolled off; e.g. top=-200
                    // with a 1920 px screen gives about 0.104, which hides it.
                    val ratio = Math.abs(top) / SlateApplication.screenHeight

                    // Below 10% nothing is scrolled and offset keeps its earlier value.
                    if (ratio >= 0.1f) {

                        offset = top.toInt()

                        // 自动隐藏
                        val selection = listView.headerViewsCount

                        // headerViewsCount is the first position after the list's header views,
                        // and setSelection is posted to run 20 ms later.
                        listView.postDelayed(Runnable { scrollToPosition(selection) }, 20)
                    }
                }
            }
        }
    }

    private fun scrollToPosition(position: Int) {
        listView?.setSelection(position)
    }

    // ================动画===============
    private fun cancelAnimator() {
        if (animator != null) {
            // Listeners are removed before cancel(), so the cancel call does not re-enter
            // onAnimationCancel.
            animator!!.removeAllUpdateListeners()
            animator!!.removeAllListeners()
            animator!!.cancel()
        }
    }

    /**
     * This runs only with a remembered header, |offset| under 25 and no drag in progress. For
     * example, with offset still 0 the top moves from 0 to -25 over 500 ms, slowing near the end.
     */
    fun animateHeaderBack() {
        if (headerView != null && Math.abs(offset) < Math.abs(threshold) && !dragging) {
            val header = headerView
            val currValue = offset
            val endValue = threshold
            animator = ValueAnimator.ofInt(currValue, endValue)

            animator?.duration = duration
            animator?.interpolator = interpolator
            animator?.addUpdateListener { animation -> updateHeaderTop(header, animation) }
            animator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    cancelAnimator()
                }

                override fun onAnimationCancel(animation: Animator) {
                    cancelAnimator()
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            animator?.start()
        }
    }

    private fun updateHeaderTop(header: View?, valueAnimator: ValueAnimator) {
        val top = valueAnimator.animatedValue as Int
        // setTop returns Unit, so also runs whenever header is non-null and relays out the list on
        // each frame.
        header?.setTop(top)?.also {
            listView?.requestLayout()
        }
    }

    /**
     * Comparing squared differences compares the sizes of the two axis moves without abs or sqrt.
     */
    fun distanceSquared(a: Float, b: Float): Float {
        val c = a - b
        return c * c
    }
}
