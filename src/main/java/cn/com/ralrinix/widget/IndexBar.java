/*
 * Draws the index tags collected from the source data, one per equal band of the view's height,
 * and turns a touch into a tag: the hint view shows it and the layout manager jumps to the first
 * data row carrying that tag, shifted by the header count. setSourceData must run first, because
 * an empty tag list draws nothing and ignores touches. The hint view, layout manager and header
 * count are all optional and are read on every touch.
 */
package cn.com.ralrinix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import cn.com.ralrinix.helper.SuspensionIndexHelper;
import cn.com.ralrinix.helper.SuspensionIndexHelperImpl;
import cn.com.ralrinix.model.BaseIndexPinyinBean;

/**
 * The side bar of index letters beside a list sorted by index tag: touching a letter shows it in the
 * hint view and scrolls the list to that letter's first row.
 */
public class IndexBar extends View {
    /**
     * Fills tags in setSourceData; the order of the tags and any merging of repeats are up to its
     * implementation.
     */
    private final SuspensionIndexHelper dataHelper = new SuspensionIndexHelperImpl();
    /**
     * One entry per band; drawing and touch both divide the height by its size, so the bands drawn
     * and the bands touched always match.
     */
    private final List<String> tags = new ArrayList<String>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<? extends BaseIndexPinyinBean> sourceData;
    private TextView hintTextView;
    private LinearLayoutManager layoutManager;
    private boolean usePressedDrawable;
    private int headerViewCount;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 scaled pixels, so the letters follow the user's font size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public SuspensionIndexHelper getDataHelper() {
        return dataHelper;
    }

    public IndexBar setHintTextView(TextView hintTextView) {
        this.hintTextView = hintTextView;
        return this;
    }

    public IndexBar setUsePressedDrawable(boolean usePressedDrawable) {
        this.usePressedDrawable = usePressedDrawable;
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public IndexBar setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    /** The letters are the index tags of the data, in its order. */
    public IndexBar setSourceData(List<? extends BaseIndexPinyinBean> sourceData) {
        this.sourceData = sourceData;
        // Cleared first so a second call replaces the letters instead of adding to them.
        tags.clear();
        dataHelper.collectTags(sourceData, tags);
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (tags.isEmpty()) {
            return;
        }
        // For example, 26 tags on a 520 px bar make 20 px bands, and tag 3 is centred at 70 px.
        float gap = (float) getHeight() / tags.size();
        for (int i = 0; i < tags.size(); i++) {
            // Text is drawn up from its baseline, so the baseline sits a third of the text size
            // below the band's centre to roughly centre the glyphs.
            canvas.drawText(tags.get(i), getWidth() / 2f, gap * i + gap / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tags.isEmpty()) {
            return false;
        }
        // Maps the touch to a band and clamps it, so a finger dragged above or below the bar still
        // picks the first or last tag; for example, y=130 on a 520 px bar with 26 tags gives index
        // 6.
        int index = Math.max(0, Math.min(tags.size() - 1, (int) (event.getY() / getHeight() * tags.size())));
        String tag = tags.get(index);
        // Lifting or cancelling only restores the background and hides the hint; it does not
        // scroll.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            setBackgroundColor(Color.TRANSPARENT);
            if (hintTextView != null) {
                hintTextView.setVisibility(GONE);
            }
            return true;
        }
        if (usePressedDrawable) {
            setBackgroundColor(0x39000000);
        }
        if (hintTextView != null) {
            hintTextView.setVisibility(VISIBLE);
            hintTextView.setText(tag);
        }
        // Takes the first row whose index tag matches, so the data must be sorted by tag to land
        // at the top of the group; a tag with no row leaves the list where it is.
        for (int i = 0; sourceData != null && i < sourceData.size(); i++) {
            if (tag.equals(sourceData.get(i).getBaseIndexTag())) {
                if (layoutManager != null) {
                    // Adapter positions count the header rows above the data; offset 0 puts the
                    // row at the top.
                    layoutManager.scrollToPositionWithOffset(i + headerViewCount, 0);
                }
                break;
            }
        }
        // Every event is consumed, DOWN included, so MOVE events keep arriving while the finger
        // drags along the bar.
        return true;
    }
}
