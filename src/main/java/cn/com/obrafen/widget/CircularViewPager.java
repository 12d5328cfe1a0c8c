/*
 * Wraps the subclass's adapter in PagerAdapterBase and starts in the middle of its long page
 * range, so the user can swipe both ways for a long time. Page changes and scroll states are
 * forwarded to one optional listener. It receives raw pager positions, so it must reduce them
 * modulo the real item count itself.
 */
package cn.com.obrafen.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import cn.com.obrafen.adapter.BasePagerAdapter;

/**
 * A ViewPager whose pages go round (PagerAdapterBase): the subclass makes the adapter of its
 * items; showNextPage moves one page on, and the listener hears the raw page numbers.
 */
public abstract class CircularViewPager<T> extends ViewPager {
    /**
     * Read on every page event; events before setListener, or after it is set to null, are
     * dropped.
     */
    private PagerSupport.PagerListener listener;

    public CircularViewPager(Context context) {
        this(context, null);
    }

    public CircularViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public abstract BasePagerAdapter<T> createAdapter(Context context, List<T> items);

    /** Shows the items, starting from the first one in the middle of the rounds. */
    public void setDataForPager(List<T> items) {
        PagerAdapterBase<T> adapter = new PagerAdapterBase<>(createAdapter(getContext(), items));
        setAdapter(adapter);
        if (adapter.getCount() > 1) {
            // With 4 items the wrapped count is 8000 and this starts at page 4000, and 4000 % 4 =
            // 0 gives the first item. With 0 or 1 item the pager stays at page 0.
            setCurrentItem(adapter.getRealCount() * PagerAdapterBase.ROUNDS, false);
        }
    }

    public void showNextPage() {
        // A single item has nowhere to move, since the wrapped count stays 1.
        if (getAdapter() != null && getAdapter().getCount() > 1) {
            setCurrentItem(getCurrentItem() + 1, true);
        }
    }

    public void setListener(PagerSupport.PagerListener listener) {
        this.listener = listener;
    }
}
