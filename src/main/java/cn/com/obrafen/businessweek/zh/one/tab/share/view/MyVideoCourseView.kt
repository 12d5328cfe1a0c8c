/*
 * Shows a pull-to-refresh course list backed by a VideoCoursePresenter tagged "MY_VIDEO" and a
 * VideoCourseAdapter. It is built the same way as the serial variant but keeps the list's default
 * dividers. The presenter is created first because the view setup reads it for the adapter and the
 * initial load. Pull-down, reloadData and refreshData all issue the same loadData(false) call.
 */
package cn.com.obrafen.businessweek.zh.one.tab.share.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.AbsListView
import cn.com.obrafen.businessweek.zh.one.Resources2
import cn.com.obrafen.businessweek.zh.one.videocourse.VideoCourseAdapter
import cn.com.obrafen.businessweek.zh.one.videocourse.VideoCoursePresenter
import cn.com.obrafen.util.ReadStateCache
import cn.com.obrafen.widget.BaseView
import cn.com.obrafen.widget.newrefresh.PullToRefreshLayout
import cn.com.obrafen.widget.newrefresh.PullableListView
import cn.jzvd.JZVideoPlayer

class MyVideoCourseView constructor(context: Context?, val source: String = "", val cuTagName: String = "") : BaseView(context) {

    var videoCourseListview: PullableListView? = null
    var videoCourseAdapter: VideoCourseAdapter? = null
    var myVideoCoursePresenter: VideoCoursePresenter? = null
    var videoCourseRefreshLayout: PullToRefreshLayout? = null

    init {
        initPresenter()
        initView()
    }

    private fun initPresenter() {
        myVideoCoursePresenter = VideoCoursePresenter(context,"MY_VIDEO")
        // Empties the read flags held in ReadStateCache each time this view is constructed, before
        // any data is loaded.
        ReadStateCache.readIdFlags.clear()
    }

    private fun initView() {
        val layout = LayoutInflater.from(context).inflate(Resources2.Layout.my_video_course_view, null)
        this.videoCourseRefreshLayout = layout.findViewById<View>(Resources2.Id.refresh_view) as? PullToRefreshLayout
        videoCourseRefreshLayout?.setPadding(0, 0, 0, 0)
        videoCourseRefreshLayout?.setOnRefreshListener(object : PullToRefreshLayout.OnRefreshListener {
            override fun onRefresh(pullToRefreshLayout: PullToRefreshLayout) {
                myVideoCoursePresenter?.loadData(false)
            }

            override fun onLoadMore(pullToRefreshLayout: PullToRefreshLayout) {
                if(videoCourseRefreshLayout != null){
                    videoCourseRefreshLayout!!.loadMoreFinish(0)
                }
            }
        })

        this.videoCourseListview = layout.findViewById<View>(Resources2.Id.video_course_listview) as? PullableListView
        videoCourseListview?.setBackgroundColor(resources.getColor(Resources2.Color.white_bg))
        videoCourseListview?.setVerticalScrollBarEnabled(false)
        // Color 0 is fully transparent, so pressed rows get no highlight.
        videoCourseListview?.setSelector(ColorDrawable(0))
        // With pull-up disabled, onLoadMore above only closes a load-more gesture at once with
        // code 0.
        videoCourseListview?.setDisablePullUp(true)
        videoCourseListview?.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
            }

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
            }
        })

        videoCourseAdapter = VideoCourseAdapter("", context, myVideoCoursePresenter?.getCourseList(), myVideoCoursePresenter)
        videoCourseListview?.setAdapter(videoCourseAdapter)
        // The first load is requested before the layout is attached to this view.
        myVideoCoursePresenter?.loadData(false)
        addView(layout)
        initBaseViews()
    }

    override fun reloadData() {
        myVideoCoursePresenter?.loadData(false)
    }

    /**
     * Identical to reloadData; exposed for callers outside the BaseView hook.
     */
    fun refreshData() {
        myVideoCoursePresenter?.loadData(false)
    }

    fun notifyAdapterChanged() {
        videoCourseAdapter?.notifyDataSetChanged()
    }

    fun cancelLoading() {
        myVideoCoursePresenter?.cancelLoading()
    }

    /**
     * A static JZVideoPlayer call, not tied to any row of this view's list.
     */
    fun releasePlayer() {
        JZVideoPlayer.goOnPlayOnPause()
    }
}
