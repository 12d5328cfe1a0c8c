/*
 * Lets the user reorder grid items by long-pressing an item whose tag is checked and dragging a
 * floating copy of it. A long press snapshots the item into an ImageView shown in its own window
 * at the touch point. Move events then reposition that window and ask the ColumnGridAdapter to
 * move the item under the finger. Lifting the finger clears the adapter's selection and removes
 * the window. A long press on an unchecked item instead shows the BookActivity dialog, unless its
 * dialog flag is already set.
 */
package cn.com.obrafen.views.column.book;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import cn.com.obrafen.model.TagInfoList;

public class DragGridView extends GridView {

    private static final String LOG_TAG = "DragGridView";
    private static final float SCALE_FACTOR = 1.2f;
    /**
     * Stored as dragImage's tag to record whether it is currently added to the window manager, so
     * removeView is only called on an attached view.
     */
    private static final int STATE_SHOWN = 1;
    private static final int STATE_HIDDEN = 0;
    
    private Context context;
    
    // 触摸位置
    private int downX;
    /**
     * downX and downY hold raw screen coordinates from the last ACTION_DOWN, which the long-click
     * handler uses to centre the floating image on the finger.
     */
    private int downY;
    
    // 拖动相关变量
    private boolean dragging = false;
    private int dragPosition = -1;
    private ImageView dragImage;
    private WindowManager windowManager;
    private WindowManager.LayoutParams dragParams;
    
    
    public DragGridView(final Context context) {
        super(context);
        this.context = context;
        init();
    }

    public DragGridView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public DragGridView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public void init() {
        setSelector(new ColorDrawable(0));
        setOnItemLongClickListener(longClickListener);

        dragImage = new ImageView(getContext());
        dragImage.setTag(STATE_HIDDEN);
        dragParams = new WindowManager.LayoutParams();
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Swaps the height limit for a very large AT_MOST bound, so the grid measures to the full
        // height of all its rows instead of scrolling within a bounded area.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    private AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            // Stops the parent from intercepting the following move events, so the drag reaches
            // this grid.
            view.getParent().requestDisallowInterceptTouchEvent(true);
            final TagInfoList.TagInfo tagInfo = (TagInfoList.TagInfo) view.getTag();
            if (tagInfo == null || !tagInfo.isCheck()) {
                if(!((BookActivity)context).dialog) {
                    ((BookActivity)context).showDialog();
                }
                // Returning false leaves the long press unconsumed, so no drag starts.
                return false;
            } else {
                dragPosition = position;
                // The old cache is discarded first so the snapshot shows the item's current look.
                view.destroyDrawingCache();
                view.setDrawingCacheEnabled(true);
                final Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
                dragParams.gravity = Gravity.TOP | Gravity.LEFT;
                // The floating copy is 1.2 times the item size: a 100x80 item becomes 120x96 and
                // is placed with its centre on the touch point, for example x = downX - 60.
                dragParams.width = (int) (bitmap.getWidth() * SCALE_FACTOR);
                dragParams.height = (int) (bitmap.getHeight() * SCALE_FACTOR);
                dragParams.x = downX - dragParams.width / 2;
                dragParams.y = downY - dragParams.height / 2;
                // Not touchable, so touches pass through the floating window to this grid, which
                // keeps receiving the move and up events.
                dragParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
                dragParams.format = PixelFormat.TRANSLUCENT;
                dragParams.windowAnimations = 0;
                // A window left from an earlier drag is removed first, because a view already
                // added to the window manager cannot be added again.
                if ((Integer) dragImage.getTag() == STATE_SHOWN) {
                    windowManager.removeView(dragImage);
                    dragImage.setTag(STATE_HIDDEN);
                }
                dragImage.setImageBitmap(bitmap);
                windowManager.addView(dragImage, dragParams);
                dragImage.setTag(STATE_SHOWN);
                dragging = true;
                ((ColumnGridAdapter) getAdapter()).setSelectedPosition(position);
                return true;
            }
        }
    };

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getRawX();
            downY = (int) event.getRawY();
            Log.i(LOG_TAG, event.getRawX() + " " + event.getRawY());
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && dragging) {
            Log.i(LOG_TAG, event.getRawX() + " " + event.getRawY());
            // The window follows the finger in raw screen coordinates, while the target cell is
            // found from coordinates local to the grid.
            dragParams.x = (int) (event.getRawX() - (dragImage.getWidth() / 2));
            dragParams.y = (int) (event.getRawY() - (dragImage.getHeight() / 2));
            windowManager.updateViewLayout(dragImage, dragParams);
            int position = pointToPosition((int) event.getX(), (int) event.getY());
            if (position != INVALID_POSITION && position != dragPosition) {
                // dragPosition advances only when the adapter accepts the move, so a rejected move
                // is retried from the same index on the next event.
                if (((ColumnGridAdapter) getAdapter()).moveItem(dragPosition, position)) {
                    dragPosition = position;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP && dragging) {
            ((ColumnGridAdapter) getAdapter()).clearSelection();
            if ((Integer) dragImage.getTag() == STATE_SHOWN) {
                windowManager.removeView(dragImage);
                dragImage.setTag(STATE_HIDDEN);
            }
            dragging = false;
        }
        // Every event still reaches GridView, so its own touch handling, including long-press
        // detection, keeps working.
        return super.onTouchEvent(event);
    }
}
