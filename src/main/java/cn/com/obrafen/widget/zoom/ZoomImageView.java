/*
 * Lets the user zoom and pan an image by changing the inherited imageMatrix, using pinch, drag and
 * double tap. onTouchEvent sends every event to a ScaleGestureDetector, whose ScaleListener calls
 * zoomAt. A one-finger drag goes through constrainTranslate. A double tap goes to toggleZoom, then
 * animateZoom, which calls zoomAt on each animation frame. currentScale holds the zoom relative to
 * the base matrix, which onMeasure records and restoreMatrix rebuilds. touchMode holds the gesture
 * state, and both touch paths and onTouch read it. After any change the matrix is pushed to the
 * view with setImageMatrix.
 */
package cn.com.obrafen.widget.zoom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.animation.AccelerateInterpolator;

/**
 * 支持手势缩放
 */

public class ZoomImageView extends CSTImageView implements ZoomTouchListener
{

    /**
     * Values for touchMode. DRAG is set on the first finger down. ZOOM is set on a second pointer
     * or when a scale gesture begins, and while it holds, drags stop and onTouch returns true.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;
    private static final float MIN_SCALE = 1f; //最小缩放倍数
    /**
     * 正常缩放倍率
     */
    private static final float NORMAL_SCALE = 1f;
    private static final float MAX_SCALE = 10f; //最大缩放倍率
    private int touchMode = MODE_NONE; //初始化手势状态

    private ScaleGestureDetector scaleDetector; //缩放手势检测器
    /**
     * One shared buffer for Matrix.getValues, read through indices such as Matrix.MSCALE_X, so no
     * array is made on each event.
     */
    private float[] matrixValues = new float[9];
    /**
     * Base values are taken from the matrix in onMeasure, and restoreMatrix rebuilds the unzoomed
     * matrix from them.
     */
    private float baseScaleX;
    private float baseScaleY; //基础缩放比例
    private float baseTransX;
    private float baseTransY; //基础位移
    private float downX;
    private float downY; //按下点坐标
    private float lastX;
    private float lastY; //上一次触摸点坐标 (用于计算移动向量)

    /**
     * Zoom relative to the base matrix, not the raw matrix scale. onScale keeps it between
     * MIN_SCALE and MAX_SCALE, and toggleZoom sets it to 5, 10 or 1.
     */
    private float currentScale = NORMAL_SCALE; //当前缩放比例(初始1.0)
    /**
     * Last animated value already applied, so each frame applies only the ratio from it.
     */
    private float animScale; //动画过程中的 缩放比例
    /**
     * A value of 0 means no first tap is waiting to be paired.
     */
    private long lastTapTime; //上一次单击时间，用于触发双击事件
    private boolean animating; //是否正在执行动画

    public ZoomImageView(Context context)
    {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initScaleDetector();
    }

    /**
     * 在指定焦点缩放图片
     * 
     * @param scale
     *            缩放倍数
     * @param focusX
     *            缩放焦点x坐标
     * @param focusY
     *            缩放焦点y坐标
     */
    private void zoomAt (float scale, float focusX, float focusY)
    {
        // scale multiplies the current matrix scale and is not an absolute value. For example, a
        // matrix scale of 2 with scale 1.5 gives 3.
        float scaleX, scaleY;

        // getValues():SCALE_X[0]、SKEW_X[1]、TRANS_X[2]、SKEW_Y[3]、SCALE_Y[4]、TRANS_Y[5]
        // 获取当前matrix变换值
        imageMatrix.getValues(matrixValues);
        // 根据缩放倍率，计算当前缩放后的 缩放值
        scaleX = matrixValues[Matrix.MSCALE_X] * scale;
        // The scale after the zoom is worked out first so computeFocus can pick the focus from the
        // zoomed size. Afterwards, constrainTranslate(0, 0) re-centres the image or closes any gap
        // at an edge.
        scaleY = matrixValues[Matrix.MSCALE_Y] * scale;
        // 计算当前图片在视图中的真实焦点
        FocusPoint focuPoint = computeFocus(scaleX, scaleY, focusX, focusY);
        // 缩放当前的matrix内容
        imageMatrix.postScale(scale, scale, focuPoint.focusX, focuPoint.focusY);
        // 恢复图片到正常状态（距离空白位置移动）
        constrainTranslate(0f, 0f);
    }

    /**
     * 初始化缩放检测器
     */
    private void initScaleDetector ()
    {
        // context is the inherited field. ScaleListener is an inner class because it changes
        // currentScale and touchMode.
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    /**
     * 恢复图片到正常状态（距离空白位置移动）
     * 
     * @param deltaX
     *            x向量
     * @param deltaY
     *            y向量
     */
    private void constrainTranslate (float deltaX, float deltaY)
    {
        // For each axis, if the image is smaller than the view, the delta is set to centre it. If
        // it is larger, the delta is clamped so that no edge pulls inside the view. If it is
        // equal, the translation is reset to 0.
        float tranX, tranY; // 当前matrix值
        float scaleX, scaleY; // 当前matrix值
        float currWidth, currHeight; // 图片当前显示宽高
        float boundaryW, boundaryH; // 图片宽高与view宽高之差

        imageMatrix.getValues(matrixValues);
        tranX = matrixValues[Matrix.MTRANS_X];
        tranY = matrixValues[Matrix.MTRANS_Y];
        scaleX = matrixValues[Matrix.MSCALE_X];
        currWidth = imageWidth * scaleX;
        scaleY = matrixValues[Matrix.MSCALE_Y];
        currHeight = imageHeight * scaleY;
        // Sizes are rounded to whole pixels so that float error is not treated as a gap.
        boundaryW = Math.round(viewWidth - currWidth);
        boundaryH = Math.round(viewHeight - currHeight);
        // 判断当前x方向调整粒度
        if (Math.round(boundaryW) != 0)
        {
            // Smaller case: with view 1000, image 600 and tranX 100, deltaX = 200 - 100 = 100,
            // which leaves 200 on each side.
            if (Math.round(boundaryW) > 0)
                deltaX = ((viewWidth - currWidth) / 2) - tranX;
            else
            {
                // Larger case: with view 1000, image 1500 (boundaryW -500), tranX -450 and deltaX
                // -100, the sum -550 is below -500, so deltaX = -50 and the right edge ends flush.
                if ((tranX + deltaX) > 0)
                    deltaX = -tranX;
                else if ((tranX + deltaX) < boundaryW)
                    deltaX = boundaryW - tranX;
            }
        }
        else
            deltaX = -tranX;
        // 判断当前y方向调整粒度
        if (Math.round(boundaryH) != 0)
        {
            if (Math.round(boundaryH) > 0)
                deltaY = ((viewHeight - currHeight) / 2) - tranY;
            else
            {
                if ((tranY + deltaY) > 0)
                    deltaY = -tranY;
                else if ((tranY + deltaY) < boundaryH)
                    deltaY = boundaryH - tranY;
            }
        }
        else
            deltaY = -tranY;
        // postTranslate is skipped when neither axis needs to move.
        if (deltaX != 0 || deltaY != 0)
            imageMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * 图片缩放坐标（按坐标轴）
     * 
     * @param newScaleX
     *            新的x轴缩放值
     * @param newScaleY
     *            新的y轴缩放值
     * @param focusX
     *            缩放焦点x坐标
     * @param focusY
     *            缩放焦点y坐标
     */
    private FocusPoint computeFocus (float newScaleX, float newScaleY,
            float focusX, float focusY)
    {
        // The size after the zoom decides the focus. An axis where the image will fit uses the
        // view centre so the image stays centred. An axis that will overflow uses the finger's
        // focus.
        float currWidth = imageWidth * newScaleX; // 缩放后图片当前显示宽
        float currHeight = imageHeight * newScaleY; // 缩放后图片当前显示高
        float boundaryW = viewWidth - currWidth; // 计算与view宽的差
        float boundaryH = viewHeight - currHeight; // 计算与view高的差

        FocusPoint point = new FocusPoint();
        // For example, if the zoomed image is narrower than the view but taller, the else branch
        // uses viewWidth / 2 for x and the finger's y.
        if (Math.round(boundaryW) >= 0 && Math.round(boundaryH) >= 0)
        { // 宽高均小于view宽高 缩放中心点为视图中点
            point.focusX = viewWidth / 2;
            point.focusY = viewHeight / 2;
        }
        else if (Math.round(boundaryW) < 0 && Math.round(boundaryH) < 0)
        { // 超出view宽高:x,y坐标均采用指定焦点坐标
            point.focusX = focusX;
            point.focusY = focusY;
        }
        else
        { // 按其坐标轴采用不同的焦点坐标
            if (Math.round(boundaryW) < 0)
            {
                point.focusX = focusX;
                point.focusY = viewHeight / 2;
            }
            else
            {
                point.focusX = viewWidth / 2;
                point.focusY = focusY;
            }
        }
        return point;
    }

    /**
     * 是否拦截轨迹事件
     */
    private boolean shouldInterceptMove (MotionEvent event)
    {
        // Returns true when the image is narrower than the view, when the move is mostly vertical,
        // or when the image is not at the edge it is being dragged toward. Returns false for a
        // rightward drag at the left edge or a leftward drag at the right edge.
        imageMatrix.getValues(matrixValues);
        float tranX = matrixValues[Matrix.MTRANS_X]; // 当前matrix值
        float scaleX = matrixValues[Matrix.MSCALE_X]; // 当前matrix值
        float currWidth = imageWidth * scaleX; // 缩放后图片当前显示宽
        float boundaryW = Math.round(viewWidth - currWidth); // 计算与view宽的差

        if (Math.round(boundaryW) > 0)
            return true;
        // 获取当前移动点的x坐标
        float moveX = event.getX();
        float moveY = event.getY();
        // 计算x，y向量位移
        float deltaX = moveX - downX;
        float deltaY = moveY - downY;

        // 判定adapterview滑动，滑动距离小于阈值，事件不交予父类(继续响应放大操作)
        if (Math.abs(deltaX) < Math.abs(deltaY * 2))
            return true;
        else if (tranX == 0 && deltaX > 0)
            return false;
        else if (Math.round(tranX - boundaryW) == 0 && deltaX < 0)
            return false;
        // Horizontal moves with room left to pan are claimed here.
        return true;
    }

    /**
     * 开启定点缩放动画（向中心点放大）
     * 
     * @param from
     *            起始缩放倍率
     * @param to
     *            目标缩放倍率
     * @param focusX
     *            缩放中心x坐标
     * @param focusY
     *            缩放中心y坐标
     * @param isSetdefaultImage
     *            是否还原图片
     */
    private void animateZoom (float from, float to, final float focusX,
            final float focusY, final boolean isSetdefaultImage)
    {
        // While animating is true, onTouchEvent swallows every event, until onAnimationEnd clears
        // it.
        animating = true;
        ValueAnimator zoomValue = ValueAnimator.ofFloat(from, to);
        animScale = from;
        zoomValue.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate (ValueAnimator animation)
            {

                float currentScale = (Float) animation.getAnimatedValue();
                // Ratios of successive values multiply to to/from. For example, from 1, values 1.4
                // then 2.0 give 1.4 × (2.0/1.4) = 2.0.
                float dScale = currentScale / animScale;
                ZoomImageView.this.zoomAt(dScale, focusX, focusY);
                // The matrix is pushed on each frame, because onTouchEvent returns before its own
                // setImageMatrix while animating.
                setImageMatrix(imageMatrix);
                animScale = currentScale;
            }
        });
        zoomValue.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd (Animator animation)
            {
                animating = false;
                // When the animation ends at normal scale, the base matrix is restored exactly,
                // which drops drift from the chained ratios.
                if (isSetdefaultImage)
                {
                    restoreMatrix();
                }
            }
        });
        zoomValue.setDuration(200);
        zoomValue.setInterpolator(new AccelerateInterpolator());
        zoomValue.start();
    }

    /**
     * 计算缩放状态 并以按下点坐标进行缩放
     */
    private void toggleZoom ()
    {
        // 调整缩放粒度
        float from = currentScale;
        // Cycles the zoom. Below 5 it goes to 5. Within rounding of 10 it goes to 1. Otherwise it
        // goes to 10. So a start at 1 gives 1, then 5, then 10, then 1.
        if (currentScale < 5f)
            currentScale = 5f;
        else if (Math.round(currentScale - MAX_SCALE) == 0)
            currentScale = NORMAL_SCALE;
        else
            currentScale = MAX_SCALE;
        float to = currentScale;
        // The focus is the last down point. Reaching NORMAL_SCALE asks for a full matrix restore
        // at the end.
        animateZoom(from, to, downX, downY, to == NORMAL_SCALE);
    }

    /**
     * 图片重置动画（图片恢复到view中心，大小恢复到系统默认值，恢复时的缩放焦点为view中点）
     */
    public void animateReset ()
    {
        // from is read before currentScale is set to 1. The view centre is the focus.
        animateZoom(currentScale, 1f, viewWidth / 2, viewHeight / 2, true);
        currentScale = 1f;
    }

    /**
     * 初始化matrix内容
     */
    public void restoreMatrix ()
    {
        // Rebuilds the matrix as base scale, then base translation, and drops any zoom or pan.
        clearAnimation();
        imageMatrix.setScale(baseScaleX, baseScaleY);
        imageMatrix.postTranslate(baseTransX, baseTransY);
        setImageMatrix(imageMatrix);
        currentScale = 1.0f;
    }

    @Override
    public boolean onTouch (MotionEvent event)
    {
        // During a scale gesture every event is claimed.
        if (touchMode == MODE_ZOOM)
            return true;
        // The mask strips the pointer index so that POINTER_DOWN matches whichever finger was
        // added.
        int actionMask = event.getAction() & MotionEvent.ACTION_MASK;
        switch (actionMask)
        {
        // 触碰
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // At normal scale, moves fall through to return false.
                if (Math.round(currentScale - NORMAL_SCALE) == 0)
                    break;
                return shouldInterceptMove(event);
        }
        return false;
    }

    @Override
    protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec)
    {
        // Records the matrix as it stands after super.onMeasure, which becomes the base for
        // restoreMatrix.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        imageMatrix.getValues(matrixValues);
        baseScaleX = matrixValues[Matrix.MSCALE_X];
        baseScaleY = matrixValues[Matrix.MSCALE_Y];
        baseTransX = matrixValues[Matrix.MTRANS_X];
        baseTransY = matrixValues[Matrix.MTRANS_Y];
    }

    @Override
    public boolean onTouchEvent (MotionEvent event)
    {
        if (animating)
            return true;
        // 检测缩放手势
        scaleDetector.onTouchEvent(event);
        // The detector has already seen this event, so onScale may have changed the matrix before
        // the switch below.
        float curX, curY, absCurX, absCurY;
        int actionMask = event.getAction() & MotionEvent.ACTION_MASK;
        curX = event.getX();
        curY = event.getY();

        // 匹配特定手势并作出处理
        switch (actionMask)
        {
        // 触碰
            case MotionEvent.ACTION_DOWN:
                downX = curX;
                lastX = curX;
                downY = curY;
                lastY = curY;
                // The first finger starts a drag and records the points for tap detection and move
                // deltas.
                touchMode = MODE_DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                touchMode = MODE_ZOOM;
                break;
            case MotionEvent.ACTION_MOVE:
                // Move事件向量
                float deltaX = curX - lastX;
                // lastX and lastY are updated even in ZOOM mode, so a later drag starts from the
                // real finger position.
                float deltaY = curY - lastY;
                lastX = curX;
                lastY = curY;
                if (touchMode == MODE_DRAG)
                    constrainTranslate(deltaX, deltaY);
                break;
            case MotionEvent.ACTION_UP:
                // A release within 10 px of the down point on both axes counts as a tap.
                absCurX = Math.abs(curX - downX);
                absCurY = Math.abs(curY - downY);
                if (absCurX < 10 && absCurY < 10)
                {
                    long downTime = System.currentTimeMillis();
                    // A second tap within 600 ms toggles the zoom. lastTapTime is reset to 0 so
                    // that a third tap starts a new pair.
                    if ((downTime - lastTapTime) <= 600)
                    {
                        toggleZoom();
                        lastTapTime = 0L;
                    }
                    else
                        lastTapTime = downTime;
                }
                else
                    lastTapTime = 0L;
                touchMode = MODE_NONE;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (currentScale < 1.0f)
                    animateReset();
                // The gesture ends when a second finger lifts, which lets drag handling start
                // again only after the next ACTION_DOWN.
                touchMode = MODE_NONE;
                break;
        }

        // The matrix is pushed on every handled event, including scale changes made by the
        // detector.
        setImageMatrix(imageMatrix);
        return true;
    }

    private class ScaleListener extends
            ScaleGestureDetector.SimpleOnScaleGestureListener
    {

        @Override
        public boolean onScale (ScaleGestureDetector detector)
        {
            // Each event changes the scale by at most 5%. For example, a factor of 1.2 becomes
            // 1.05.
            float minAdjustVal = Math.min(1.05f,
                    Math.max(0.95f, detector.getScaleFactor()));
            float preScale = currentScale;
            currentScale *= minAdjustVal;
            // At a limit, the multiplier is recomputed to land exactly on it. For example, 9.8 ×
            // 1.05 = 10.29 is capped at 10 with a multiplier of 10/9.8, about 1.0204.
            if (currentScale > MAX_SCALE)
            {
                currentScale = MAX_SCALE;
                minAdjustVal = MAX_SCALE / preScale;
            }
            else if (currentScale < MIN_SCALE)
            {
                currentScale = MIN_SCALE;
                minAdjustVal = MIN_SCALE / preScale;
            }
            ZoomImageView.this.zoomAt(minAdjustVal, detector.getFocusX(),
                    detector.getFocusY());
            return true;
        }

        @Override
        public boolean onScaleBegin (ScaleGestureDetector detector)
        {
            // Changing to ZOOM stops the drag translation in onTouchEvent.
            touchMode = MODE_ZOOM;
            return true;
        }
    }

    /**
     * Holds the x and y focus chosen by computeFocus.
     */
    private class FocusPoint
    {
        public float focusX;
        public float focusY;
    }
}
