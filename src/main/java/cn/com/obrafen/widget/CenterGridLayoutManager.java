package cn.com.obrafen.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CenterGridLayoutManager extends GridLayoutManager {


    public CenterGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);

    }


    public CenterGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);

    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Runs only when the layout has children and the adapter's structure changed since the last layout, and it pads
        // only the first laid-out child.
        if (getChildCount() > 0 && state.didStructureChange()) {
            View first = getChildAt(0);
            int itemWidth = getDecoratedMeasuredWidth(first);
            // 将剩余宽度平均分配为各列两侧的间距
            int pdding = (getWidth() - itemWidth * getSpanCount()) / (getSpanCount() + 1);
            first.setPadding(pdding, 0, pdding, 0);
            requestLayout();
        }
    }

}
