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
        // Runs only when the layout has children and the condition on the state holds, and it pads
        // only the view at position 0.
        if (g0() > 0 && state.j()) {
            View first = recycler.p(0);
            int itemWidth = a0(first);
            // 将剩余宽度平均分配为各列两侧的间距
            int pdding = (z0() - itemWidth * D3()) / (D3() + 1);
            first.setPadding(pdding, 0, pdding, 0);
            N1();
        }
    }

}
