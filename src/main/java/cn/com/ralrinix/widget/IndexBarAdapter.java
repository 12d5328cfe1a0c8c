/*
 * Reserves titleHeight pixels above each row whose suspension tag differs from the row before it,
 * then paints a background band and the tag text into that space. List positions map to data
 * indexes by subtracting the header count, so header rows and positions outside the data never get
 * a title. The setters only store values; init must run after setTitleTextSize, because the
 * paint's text size is set only there.
 */
package cn.com.ralrinix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cn.com.ralrinix.model.BaseIndexPinyinBean;

/**
 * Draws a title bar (the index tag) above the first row of each group of a list sorted by index tag.
 */
public class IndexBarAdapter extends RecyclerView.ItemDecoration {
    private List<? extends BaseIndexPinyinBean> data;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    private int titleHeight;
    private int titleBackgroundColor;
    private int titleTextSize;
    private int titleTextColor;
    private int headerViewCount;

    public IndexBarAdapter(Context context, List<? extends BaseIndexPinyinBean> data) {
        this.data = data;
    }

    public IndexBarAdapter setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
        return this;
    }

    public IndexBarAdapter setTitleBackgroundColor(int color) {
        this.titleBackgroundColor = color;
        return this;
    }

    public IndexBarAdapter setTitleTextSize(int size) {
        this.titleTextSize = size;
        return this;
    }

    public IndexBarAdapter setTitleTextColor(int color) {
        this.titleTextColor = color;
        return this;
    }

    public IndexBarAdapter init() {
        paint.setTextSize(titleTextSize);
        return this;
    }

    public IndexBarAdapter setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    public IndexBarAdapter setData(List<? extends BaseIndexPinyinBean> data) {
        this.data = data;
        return this;
    }

    /** Whether the row at this list position starts a group. */
    private boolean startsGroup(int position) {
        int index = position - headerViewCount;
        // Covers header rows, rows past the data and NO_POSITION (-1) for a child being removed.
        if (data == null || index < 0 || index >= data.size()) {
            return false;
        }
        String tag = data.get(index).getSuspensionTag();
        // A null tag never starts a group; for example, tags A, A, B put titles at data indexes 0
        // and 2.
        return tag != null && (index == 0 || !tag.equals(data.get(index - 1).getSuspensionTag()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The top offset opens the gap that onDraw paints into; both use startsGroup, so the space
        // and the title always go together.
        outRect.set(0, startsGroup(parent.getChildAdapterPosition(view)) ? titleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!startsGroup(position)) {
                continue;
            }
            // The title band fills the offset just above the child's top edge.
            int bottom = child.getTop();
            paint.setColor(titleBackgroundColor);
            // The band spans the list's width inside its left and right padding.
            canvas.drawRect(parent.getPaddingLeft(), bottom - titleHeight, parent.getWidth() - parent.getPaddingRight(),
                    bottom, paint);
            String tag = data.get(position - headerViewCount).getSuspensionTag();
            paint.setColor(titleTextColor);
            paint.getTextBounds(tag, 0, tag.length(), bounds);
            // The text starts at the child's left padding, and its baseline is lifted by half the
            // spare height to centre the text bounds vertically; for example, a 30 px title with
            // 12 px text puts the baseline 9 px above the row.
            canvas.drawText(tag, child.getPaddingLeft(), bottom - (titleHeight - bounds.height()) / 2f, paint);
        }
    }
}
