/*
 * Implements a list scroll listener whose scroll-state and scroll-position callbacks both do
 * nothing.
 */
package cn.com.obrafen.businessweek.zh.one.tab.share.view

import android.widget.AbsListView

class VideoPackageCourseScrollListener : AbsListView.OnScrollListener {
    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {

    }

    override fun onScroll(
        view: AbsListView,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    ) {

    }
}
