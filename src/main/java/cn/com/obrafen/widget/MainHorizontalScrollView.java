/*
 * Provides a three-stop sliding panel: a horizontal scroll view whose content rests at scroll 0
 * (left view shown), at middleStop, or at rightStop (right view shown). setupViews adds the middle
 * children hidden, and a one-shot LayoutListener sizes them on the first global layout, scrolls to
 * the first child's width and computes the stops in updateLayout. onInterceptTouchEvent leaves
 * registered views, inner pagers not at an edge and steep drags to the children. onTouchEvent
 * settles each release by fling, tap or nearest stop through moveToStop, and a 100 ms poll settles
 * again once scrolling stops. setIntercept freezes scrolling except for scrollTo calls admitted by
 * scrollAllowed.
 */
package cn.com.obrafen.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;

import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.obrafen.util.AppConfig;
import cn.com.drararel.unit.ValueParser;

import listener.PageCallback;
import listener.ScrollStateListener;
import listener.ViewLayouter;

import java.util.ArrayList;
import java.util.List;

public class MainHorizontalScrollView extends HorizontalScrollView {

	private static final long TAP_TIMEOUT_MS = 500;
	private static final int SCROLL_CHECK_DELAY_MS = 100;
	private static final int FLING_VELOCITY = 2000;

	private static final double STEEP_ANGLE = 30;

	/**
	 * Public static, so both margins are shared by every instance; updateLayout subtracts
	 * startMargin from the middle stop and endMargin from the right stop and the right view's
	 * padding.
	 */
	public static int startMargin;
	public static int endMargin;

	private float lastX;
	/**
	 * Last offset seen in onScrollChanged; it is not updated while intercepting, so stop decisions
	 * then use the older value.
	 */
	private int scrollX;

	private View leftView; // 左边的菜单
	private View rightView; // 右边的文章列表

	/**
	 * 1 when the last move took the finger left, 2 when right, reset to 0 after a fling is
	 * handled.
	 */
	private int touchDirection = 0; // 滑动时的方向
	private long touchDownTime = 0;

	private boolean leftOpen, rightOpen; // 菜单打开状态的标志

	private int halfwayStop; // 中间与右边停止位置之间的分界
	private int middleStop; // 中间的停止位置
	private int rightStop; // 右边的停止位置

	/**
	 * Side of middleStop during a drag: 1 left, 2 right, 0 at it; only updated while neither side
	 * is open, and reset by moveToStop.
	 */
	private int scrollDirection = 0; // 滑动过程中的方向
	private VelocityTracker velocityTracker; // 控件的当前速度

	private ScrollStateListener stateListener; // 监听滑动状态改变

	private int scrollStartX;
	private MainHorizontalScrollView self;
	/**
	 * Checked by scrollTo only while intercepting; it admits exactly one scrollTo and is then
	 * cleared.
	 */
	boolean scrollAllowed; // set true right before scrollTo is called

	private Runnable scrollCheckRunnable;
	private List<View> scrollViews = new ArrayList<View>();
	private boolean intercepting; // 是否拦截滑动
	private boolean passToUp = false; // 将滑动交给父节点处理
	/**
	 * Fired by scrollCheckRunnable once the offset stops changing, snapping to the nearest stop
	 * without animation.
	 */
	private PageCallback pageCallback = new PageCallback() {

		@Override
		public void onScrollStopped() {
			settleToStop(true, false);
		}
	};
	private View buttonLeft;
	private View buttonRight;
	private WidthListener viewListener;
	private double angle;
	private Context context;
	private float prevRawX;
	private float prevRawY;
	private float downX; // pager上按下时的x坐标

	public MainHorizontalScrollView(Context context) {
		super(context);
		this.context = context;
		this.init();
	}

	public MainHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.init();
	}

	/**
	 * 是否为陡峭拖拽
	 */
	private boolean isSteepDrag(MotionEvent ev) {
		// ACTION_DOWN also resets lastX, which onTouchEvent uses for direction.
		float y = ev.getRawY();
		float x = ev.getRawX();
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			prevRawX = lastX = x;
			prevRawY = y;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// Angle from horizontal, in degrees, of the movement since the previous event; above
			// 30 the drag is left to the children. Example: dx 10, dy 20 gives atan(2), about 63
			// degrees, steep. With dx 0 the float division gives infinity and 90 degrees; with no
			// movement it gives NaN and the test is false.
			angle = Math.atan(Math.abs((y - prevRawY)) / Math.abs((x - prevRawX))) / Math.PI * 180;
			prevRawX = x;
			prevRawY = y;
			if (angle > STEEP_ANGLE) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 处理在pager上的手势
	 */
	private boolean shouldPassToPager(MotionEvent ev, AtlasViewPager pager) {
		// True, leaving the gesture to the pager, only when the touch is inside the pager's
		// visible screen rectangle and the pager is not at an edge being swiped outward.
		Rect bound = new Rect();
		pager.getGlobalVisibleRect(bound);
		if (bound.contains((int) ev.getRawX(), (int) ev.getRawY())) {
			return !isPagerEdgeReached(pager, ev);
		}
		return false;
	}

	/**
	 * 判断手势在哪个interceptView中
	 */
	private boolean isTouchInViews(MotionEvent ev) {
		// Stops at the first registered view that claims the touch; null entries are skipped.
		if (!ValueParser.hasItems(scrollViews)) {
			return false;
		}
		boolean isIn = false;
		for (View v : scrollViews) {
			if (v == null) {
				continue;
			}
			if (v instanceof AtlasViewPager) {
				isIn = shouldPassToPager(ev, (AtlasViewPager) v);
			} else {
				isIn = isTouchInView(ev, v);
			}
			if (isIn) {
				break;
			}
		}
		return isIn;
	}

	/**
	 * scroll view滑动到一个预设的停顿位置
	 */
	private void settleToStop(boolean force, boolean isAuto) {
		// Picks the nearest stop: at or left of middle, below half of middleStop goes to 0,
		// otherwise middle; right of middle, below halfwayStop goes to middle, otherwise
		// rightStop. Example with middleStop 400 and halfwayStop 800: scrollX 150 gives 0, 300
		// gives 400, 850 gives rightStop. targetScrollX is written even when not forced.
		if (scrollX <= middleStop) {
			if (scrollX < middleStop / 2) {
				targetScrollX = 0;
			} else {
				targetScrollX = middleStop;
			}
		} else {
			if (scrollX < halfwayStop) {
				targetScrollX = middleStop;
			} else {
				targetScrollX = rightStop;
			}
		}
		// Maps the target to a stop number, tested in this order, so when middleStop is 0 a target
		// of 0 opens the left stop.
		if (force) {
			if (targetScrollX == 0) {
				moveToStop(1, isAuto);
			} else if (targetScrollX == middleStop) {
				moveToStop(0, isAuto);
			} else {
				moveToStop(2, isAuto);
			}
		} else {
			// Unforced calls come from onScrollChanged; they only recentre when the app type
			// matches and the view sits at 0.
			if (AppConfig.getAppType() == 102 && scrollX == 0) {
				moveToStop(0, false);
			}
		}
	}

	/**
	 * 判断手势是否在列表中
	 */
	private boolean isTouchInView(MotionEvent ev, View v) {
		Rect r = new Rect();
		v.getGlobalVisibleRect(r);
		if (r.contains((int) ev.getRawX(), (int) ev.getRawY())) {
			return true;
		}
		return false;
	}

	/**
	 * 记录滑动方向
	 */
	private void updateScrollDirection() {
		if (leftOpen || rightOpen) {
			return;
		}
		if (scrollX > middleStop) {
			scrollDirection = 2;
		} else if (scrollX < middleStop) {
			scrollDirection = 1;
		} else {
			scrollDirection = 0;
		}
	}

	private int targetScrollX;

	/**
	 * 初始化
	 */
	private void init() {
		setHorizontalFadingEdgeEnabled(false);
		setVerticalFadingEdgeEnabled(false);
		setFillViewport(true);
		// 初始隐藏，至视图初始化完成再会显示出来
		setVisibility(View.INVISIBLE);
		setFadingEdgeLength(0);
		clearInterceptViews();
		self = this;
		// initial: both are closed
		leftOpen = rightOpen = false;

		// 滚动停止后停靠到停止位置，否则继续检查
		scrollCheckRunnable = new Runnable() {
			@Override
			public void run() {
				// Compares with the offset recorded by startScrollCheck 100 ms earlier; unchanged
				// means scrolling stopped, otherwise it records the new offset and polls again.
				if (getScrollX() == scrollStartX) {
					if (pageCallback != null) {
						pageCallback.onScrollStopped();
					}
				} else {
					startScrollCheck();
				}
			}
		};
	}

	private void updateLayout() {
		// Stops come from measured widths, each computed once while still 0. Example: left 500,
		// left button 80, startMargin 20 gives middleStop 400; right 700, right button 80,
		// endMargin 20 gives rightStop 1000 and halfwayStop 1000 - 200 = 800. setButtons must have
		// run first, since both buttons are measured.
		if (leftView.getVisibility() == View.GONE) {
			middleStop = 0;
			// With the left view gone the middle stop is 0 and targetScrollX takes the right
			// view's usable width instead.
			targetScrollX = rightView.getMeasuredWidth() - buttonRight.getMeasuredWidth()- startMargin;
		} else {
			if (middleStop == 0) {
				middleStop = targetScrollX = leftView.getMeasuredWidth() - buttonLeft.getMeasuredWidth()- startMargin;
			}
		}

		if (rightStop == 0) {
			if (buttonRight.getVisibility() == View.VISIBLE) {
				rightStop = middleStop + rightView.getMeasuredWidth()- buttonRight.getMeasuredWidth() - endMargin;
			} else {
				rightStop = middleStop + leftView.getMeasuredWidth()	- buttonLeft.getMeasuredWidth() - endMargin;
			}
		}
		// Boundary between middle and right used by settleToStop: half a target width before
		// rightStop.
		halfwayStop = rightStop - targetScrollX / 2;
		// The left view is resized to targetScrollX, the same width reported to viewListener
		// below.
		leftView.getLayoutParams().width = targetScrollX;
		if (rightView != null) {
			if (buttonRight.getVisibility() == View.VISIBLE) {
				// Padding keeps the right view's content clear of the visible button's width plus
				// endMargin.
				rightView.setPadding(buttonRight.getMeasuredWidth() + endMargin, 0, 0, 0);
			} else {
				rightView.setPadding(buttonLeft.getMeasuredWidth() + endMargin, 0, 0, 0);
			}
		}
		if (viewListener != null) {
			viewListener.onWidthChanged(targetScrollX);
		}
	}

	/**
	 * Receives the width given to the left view each time updateLayout runs.
	 */
	public interface WidthListener {
		public void onWidthChanged(int width);
	}

	public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

		private View[] childViews;
		private ViewGroup container;
		private ViewLayouter layouter;
		/**
		 * Width of the first child, used as the initial scroll offset; 0 when that child is gone.
		 */
		private int layoutOffset;

		public LayoutListener(ViewGroup container, View[] childViews, ViewLayouter l) {
			this.container = container;
			this.childViews = childViews;
			layouter = l;
		}

		@Override
		public void onGlobalLayout() {
			// remove listener as we don't require it no more
			self.getViewTreeObserver().removeGlobalOnLayoutListener(this);
			// remove all children first, then add them back with their sizes
			container.removeViewsInLayout(0, childViews.length);
			// let the layouter compute the width and height of each child
			final int totalWidth = self.getMeasuredWidth();
			final int totalHeight = self.getMeasuredHeight();
			final int[] result = new int[2];
			layoutOffset = 0;
			// Each child's tag, parsed as an int, is passed to the layouter as its item width (0
			// without a tag); layoutChild writes width and height into result.
			for (int i = 0; i < childViews.length; i++) {
				if (childViews[i].getTag() == null) {
					layouter.setItemWidth(0);
				} else {
					layouter.setItemWidth(ValueParser.parseInt(childViews[i].getTag().toString()));
				}
				layouter.layoutChild(i, totalWidth, totalHeight, result);
				// Gone children are sized but not re-added, so container indexes can differ from
				// childViews indexes.
				if (childViews[i].getVisibility() != View.GONE) {
					childViews[i].setVisibility(View.VISIBLE);
					container.addView(childViews[i], result[0], result[1]);
				}

				if (i == 0) {
					layoutOffset += result[0];
				}
			}
			// 如果第一个为gone 则偏移量为0
			if (childViews[0].getVisibility() == View.GONE) {
				layoutOffset = 0;
			}
			// Posted so the scroll and reveal run after the current layout pass; scrollAllowed
			// admits this scrollTo even while intercepting.
			new Handler().post(new Runnable() {

				@Override
				public void run() {
					MainHorizontalScrollView.this.scrollAllowed = true;
					self.scrollTo(layoutOffset, 0);
					self.setVisibility(View.VISIBLE);
				}
			});
			// Runs before the posted runnable, so the stops exist when the view becomes visible.
			updateLayout();
		}
	}

	/**
	 * 判断手势点是否在pager的一个边缘
	 */
	private boolean isPagerEdgeReached(AtlasViewPager pager, MotionEvent event) {
		// 处理pager手势
		// 当Pager位于首页时,且手势向左滑动,不拦截
		// 当Pager位于尾页时，且手势向右滑动,不拦截
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// A down only records the start x and counts as an edge, so the pager never claims the
			// down itself.
			downX = event.getX();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// A move counts as an edge on the first page with the finger moved right, or on the
			// last page with it moved left; other moves stay with the pager.
			if (pager.getCurrentItem() == 0 && downX <= event.getX()) {
			} else if (pager.getCurrentItem() == pager.getTotalNum() - 1
					&& downX >= event.getX()) {
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * scroll出现惯性后停靠到间隔点
	 */
	private void settleFling() {
		// An open side returns to the middle when flung back toward it; flung the other way
		// nothing happens. From the middle a leftward finger opens the right stop and a rightward
		// one the left; from either side of middle a fling toward it returns there and one away
		// opens that side.
		if (leftOpen) {
			if (touchDirection == 1) {
				moveToStop(0, false);
			}
		} else if (rightOpen) {
			if (touchDirection == 2) {
				moveToStop(0, false);
			}
		} else {
			if (scrollDirection == 0) {
				if (touchDirection == 1) {
					moveToStop(2, false);
				} else if (touchDirection == 2) {
					moveToStop(1, false);
				}
			} else if (scrollDirection == 1) {
				if (touchDirection == 1) {
					moveToStop(0, false);
				} else if (touchDirection == 2) {
					moveToStop(1, false);
				}
			} else {
				if (touchDirection == 1) {
					moveToStop(2, false);
				} else if (touchDirection == 2) {
					moveToStop(0, false);
				}
			}
		}
	}

	/**
	 * 滑动到指定位置
	 */
	private void scrollToPosition(int scrollToX, boolean shouldAnimate) {
		// Set first so the call passes scrollTo even while intercepting.
		scrollAllowed = true;
		if (shouldAnimate) {
			smoothScrollTo(scrollToX, 0);
		} else {
			scrollTo(scrollToX, 0);
		}
	}

	/**
	 * 更新左右视图的显示状态
	 */
	private void updateButtonVisibility() {
		// Only the side being uncovered is shown: left of middleStop the left view, right of it
		// the right view, and exactly at middleStop neither.
		if (scrollX < middleStop) {
			if (leftView.getVisibility() != View.VISIBLE) {
				leftView.setVisibility(View.VISIBLE);
			}
			if (rightView != null) {
				if (rightView.getVisibility() != View.GONE) {
					rightView.setVisibility(View.GONE);
				}
			}
		} else if (scrollX > middleStop) {
			if (leftView.getVisibility() != View.GONE) {
				leftView.setVisibility(View.GONE);
			}
			if (rightView != null) {
				if (rightView.getVisibility() != View.VISIBLE) {
					rightView.setVisibility(View.VISIBLE);
				}
			}
		} else {
			if (leftView.getVisibility() != View.GONE) {
				leftView.setVisibility(View.GONE);
			}
			if (rightView != null) {
				if (rightView.getVisibility() != View.GONE) {
					rightView.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	protected void onScrollChanged(int currentX, int currentY, int oldScrollX,
			int oldScrollY) {
		// While intercepting, scroll changes are ignored: scrollX keeps its old value and neither
		// settling nor visibility updates run.
		if (intercepting) {
			return;
		}
		super.onScrollChanged(currentX, currentY, oldScrollX, oldScrollY);
		scrollX = currentX;
		settleToStop(false, true);
		updateButtonVisibility();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// ignore event on scrollview if its intercept is true
		if (intercepting) {
			return false;
		}
		// Obtained lazily per gesture and recycled on ACTION_UP.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		// y holds the raw screen x.
		float y = ev.getRawX();
		// 处理滑动到最左或者最右的边界时，对手势的判断
		if (scrollX <= middleStop) {
			// At the left stop, touches left of middleStop are not consumed; at the right stop,
			// touches past the right button's width plus endMargin are not consumed.
			if (scrollX == 0 && y < middleStop) {
				return false;
			}
		} else {
			if (scrollX == rightStop && y > buttonRight.getMeasuredWidth()
					+ endMargin) {
				return false;
			}
		}
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			touchDownTime = System.currentTimeMillis();
			lastX = y;
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			// No horizontal change keeps the previous direction.
			if (lastX < y) {
				touchDirection = 2;
			} else if (lastX > y) {
				touchDirection = 1;
			}
			lastX = y;
			updateScrollDirection();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			// The poll starts on every release, so a later stop of scrolling still snaps.
			startScrollCheck();
			velocityTracker.computeCurrentVelocity(1000);
			boolean mIsFling = false;
			// Pixels per second after computeCurrentVelocity(1000); above 2000 either way counts
			// as a fling.
			if (Math.abs((int) velocityTracker.getXVelocity()) > FLING_VELOCITY) {
				mIsFling = true;
			}
			if (velocityTracker != null) {
				velocityTracker.recycle();
				velocityTracker = null;
			}
			if (mIsFling) {
				settleFling();
				touchDirection = 0;
				return true;
			}
			// A release within 500 ms of the down snaps to the middle; slower drags settle to the
			// nearest stop. The UP never reaches the superclass.
			if (System.currentTimeMillis() - touchDownTime < TAP_TIMEOUT_MS) {
				snapToMiddle();
			} else {
				settleToStop(true, true);
			}
			touchDownTime = 0;
			return true;
		}
		// Other events go to the superclass for drag scrolling; an exception there is printed and
		// the event still reported handled.
		try {
			return super.onTouchEvent(ev);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * 滑动到中间位置, 中间小图全部显示
	 */
	public void snapToMiddle() {
		moveToStop(0, true);
	}

	/**
	 * 滑动到指定的停止位置，并通知状态改变
	 */
	private void moveToStop(int numStop, boolean shouldAnimate) {
		// Stop 0 is the middle, 1 the left (scroll 0), 2 the right; the open flags are set before
		// scrolling.
		if (numStop == 0) {
			leftOpen = false;
			rightOpen = false;
			targetScrollX = middleStop;
			scrollToPosition(targetScrollX, shouldAnimate);
		} else if (numStop == 1) {
			leftOpen = true;
			rightOpen = false;
			targetScrollX = 0;
			scrollToPosition(targetScrollX, shouldAnimate);
			// show left view
			AnalyticsEvents.logShowVipList(context);
			// While intercepting, onScrollChanged skips visibility updates, so they are done here.
			if (intercepting && leftView != null) {
				if (leftView.getVisibility() != View.VISIBLE) {
					leftView.setVisibility(View.VISIBLE);
				}
			}
			if (intercepting && rightView != null) {
				if (rightView.getVisibility() != View.GONE) {
					rightView.setVisibility(View.GONE);
				}
			}
		} else {
			leftOpen = false;
			rightOpen = true;
			targetScrollX = rightStop;
			scrollToPosition(targetScrollX, shouldAnimate);
			AnalyticsEvents.logOpenFavoriteArticleList(context);
			// show right view
			if (intercepting && rightView != null) {
				if (rightView.getVisibility() != View.VISIBLE) {
					rightView.setVisibility(View.VISIBLE);
				}
			}
			if (intercepting && leftView != null) {
				if (leftView.getVisibility() != View.GONE) {
					leftView.setVisibility(View.GONE);
				}
			}
		}

		// The listener receives the same 0/1/2 stop number.
		if (stateListener != null) {
			stateListener.onStateChanged(numStop);
		}
		// reset direction
		scrollDirection = 0;
	}

	/**
	 * 添加一个滑动拦截的view
	 * 
	 * @param view
	 */
	public void addInterceptView(View view) {
		// Duplicates are ignored; isTouchInViews checks views in insertion order.
		if (!scrollViews.contains(view)) {
			scrollViews.add(view);
		}
	}

	/**
	 * 清除内部所有的拦截view
	 */
	public void clearInterceptViews() {
		scrollViews.clear();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Declines when frozen, when setPassToUp asked, when a registered view claims the touch,
		// or on a steep drag; otherwise HorizontalScrollView decides.
		if (intercepting) {
			return false;
		}
		// onInterceptTouchEvent用于处理scrollview对内部horizontal scroll
		// view的事件的拦截，同时可以处理自身的touch事件
		if (passToUp) {
			return false;
		} 
		if (isTouchInViews(ev)) { // 判断是否在拦截列表中
			return false;
		} else if (isSteepDrag(ev)) {// 判断是否为陡峭拖拽
			return false;
		}
		return super.onInterceptTouchEvent(ev);
	}

	/**
	 * 切换关闭还是打开
	 * 
	 * @param open
	 *            true表示打开
	 */
	public void toggleStop(boolean open) {
		// true toggles the left stop (open, or back to middle if open); false toggles the right
		// stop; neither animates.
		if (open) {
			moveToStop(!leftOpen ? 1 : 0, false);
		} else {
			moveToStop(rightOpen ? 0 : 2, false);
		}
	}

	/**
	 * 关闭左侧视图
	 * 
	 * @return true表示要关闭
	 */
	public boolean closeLeftIfOpen() {
		if (leftOpen) {
			// Returns to the middle, since leftOpen is set.
			toggleStop(true);
			return true;
		}
		return false;
	}

	/**
	 * 设置左侧和右侧view
	 * 
	 * @param views
	 *            中间view
	 * @param viewLayouter
	 *            view布局
	 * @param leftView
	 *            左侧频道栏
	 * @param rightView
	 *            右侧文章列表
	 */
	public void setupViews(View[] views, ViewLayouter viewLayouter,
			View leftView, View rightView) {
		this.leftView = leftView;
		this.rightView = rightView;
		// The first child must be a ViewGroup; views are added hidden (gone ones stay gone) until
		// LayoutListener re-adds them on the first global layout.
		ViewGroup container = (ViewGroup) getChildAt(0);
		for (int i = 0; i < views.length; i++) {
			if (views[i].getVisibility() != View.GONE) {
				views[i].setVisibility(View.INVISIBLE);
			}
			container.addView(views[i]);
		}
		LayoutListener listener = new LayoutListener(container, views,
				viewLayouter);
		getViewTreeObserver().addOnGlobalLayoutListener(listener);
	}

	private void startScrollCheck() {
		// Offset the runnable compares against after 100 ms.
		scrollStartX = getScrollX();
		postDelayed(scrollCheckRunnable, SCROLL_CHECK_DELAY_MS);
	}

	@Override
	public void scrollTo(int x, int y) {
		// While intercepting, each scrollTo needs scrollAllowed, which admits one call and is
		// cleared.
		if (intercepting) {
			if (scrollAllowed) {
				super.scrollTo(x, y);
				scrollAllowed = false;
			}
		} else {
			super.scrollTo(x, y);
		}
	}

	public void setButtons(View buttonLeft2, View select2) {
		// buttonLeft2 and select2 become the left and right buttons whose widths updateLayout
		// subtracts.
		this.buttonLeft = buttonLeft2;
		this.buttonRight = select2;

	}

	public void setIntercept(boolean flag) {
		// true makes onScrollChanged, onTouchEvent and onInterceptTouchEvent ignore input;
		// moveToStop still scrolls via scrollAllowed.
		this.intercepting = flag;
	}

	public void setListener(ScrollStateListener stateListener) {
		this.stateListener = stateListener;
	}

	public void setPassToUp(boolean passToUp) {
		// true makes onInterceptTouchEvent leave every event to the children.
		this.passToUp = passToUp;
	}

	public void setViewListener(WidthListener viewListener) {
		this.viewListener = viewListener;
	}
}
