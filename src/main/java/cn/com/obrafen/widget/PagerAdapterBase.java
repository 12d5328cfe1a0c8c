/*
 * Maps every wrapper position to a real one with position % realCount and hands view creation,
 * removal, primary marking and view matching to the wrapped adapter. A count of 0 or 1 is passed
 * through unchanged, so nothing repeats then.
 */
package cn.com.obrafen.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import cn.com.obrafen.adapter.BasePagerAdapter;

/**
 * Wraps a BasePagerAdapter so that its pages go round: page N shows item N mod count. The real
 * adapter makes the views and hears which one is primary through setPrimaryImage.
 */
public class PagerAdapterBase<T> extends PagerAdapter {
    /** Pages on each side of the start, enough that the ends are never reached by hand. */
    public static final int ROUNDS = 1000;
    private final BasePagerAdapter<T> realAdapter;

    public PagerAdapterBase(BasePagerAdapter<T> realAdapter) {
        this.realAdapter = realAdapter;
    }

    public BasePagerAdapter<T> getRealAdapter() {
        return realAdapter;
    }

    public int getRealCount() {
        return realAdapter.getCount();
    }

    @Override
    public int getCount() {
        int count = getRealCount();
        // Example: 3 real items give 3 * 1000 * 2 = 6000 pages; 1 item gives 1, so a lone page
        // cannot be swiped round.
        return count <= 1 ? count : count * ROUNDS * 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return realAdapter.instantiateItem(container, position % getRealCount());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        realAdapter.destroyItem(container, position % getRealCount(), object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Both numbers are passed, the raw position and its real index, e.g. 4001 and 4001 % 4 =
        // 1.
        realAdapter.setPrimaryImage(container, position, position % getRealCount(), object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return realAdapter.isViewFromObject(view, object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as gone on notifyDataSetChanged, so all visible pages are rebuilt from
        // the new data.
        return POSITION_NONE;
    }
}
