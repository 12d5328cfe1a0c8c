/*
 * Shows a pull-to-refresh course list backed by a VideoCoursePresenter tagged "SERIAL_VIDEO" and
 * rendered by a SerialVideoCourseAdapter. Construction builds the presenter, then inflates the
 * layout, binds the adapter to the presenter's course list and starts the first load. After that,
 * the owner forwards refreshes, redraws, cancellation and player pausing through the public
 * methods.
 */
package cn.com.obrafen.businessweek.zh.one.tab.share.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.AbsListView
import cn.com.obrafen.businessweek.zh.one.Resources2
import cn.com.obrafen.businessweek.zh.one.videocourse.SerialVideoCourseAdapter
import cn.com.obrafen.businessweek.zh.one.videocourse.VideoCoursePresenter
import cn.com.obrafen.util.ReadStateCache
import cn.com.obrafen.widget.BaseView
import cn.com.obrafen.widget.newrefresh.PullToRefreshLayout
import cn.com.obrafen.widget.newrefresh.PullableListView
import cn.jzvd.JZVideoPlayer

class MySerialVideoCourseView constructor(context: Context?, val source: String = "", val cuTagName: String = "") : BaseView(context) {

    var videoCourseListview: PullableListView? = null
    var videoCourseAdapter: SerialVideoCourseAdapter? = null
    var myVideoCoursePresenter: VideoCoursePresenter? = null
    var videoCourseRefreshLayout: PullToRefreshLayout? = null

    /**
     * Order matters: initView reads myVideoCoursePresenter for the adapter and the first load. If
     * initView ran first, both would get null and the ?. calls would silently skip loading.
     */
    init {
        initPresenter()
        initView()
    }

    private fun initPresenter() {
        myVideoCoursePresenter = VideoCoursePresenter(context,"SERIAL_VIDEO")
        ReadStateCache.readIdFlags.clear()
    }

    private fun initView() {
        // Inflated with a null parent, so the root's XML layout attributes are not applied;
        // addView below attaches it with this view's default parameters.
        val layout = LayoutInflater.from(context).inflate(Resources2.Layout.my_video_course_view, null)
        this.videoCourseRefreshLayout = layout.findViewById<View>(Resources2.Id.refresh_view) as? PullToRefreshLayout
        videoCourseRefreshLayout?.setPadding(0, 0, 0, 0)
        videoCourseRefreshLayout?.setOnRefreshListener(object : PullToRefreshLayout.OnRefreshListener {
            override fun onRefresh(pullToRefreshLayout: PullToRefreshLayout) {
                myVideoCoursePresenter?.loadData(false)
            }

            // Closes a load-more gesture at once with code 0 and loads nothing; pull-up is also
            // disabled on the list below.
            override fun onLoadMore(pullToRefreshLayout: PullToRefreshLayout) {
                if(videoCourseRefreshLayout != null){
                    videoCourseRefreshLayout!!.loadMoreFinish(0)
                }
            }
        })

        this.videoCourseListview = layout.findViewById<View>(Resources2.Id.video_course_listview) as? PullableListView
        videoCourseListview?.setBackgroundColor(resources.getColor(Resources2.Color.white_bg))
        videoCourseListview?.setVerticalScrollBarEnabled(false)
        videoCourseListview?.setSelector(ColorDrawable(0))
        videoCourseListview?.setDisablePullUp(true)
        // Row dividers are removed here, unlike in MyVideoCourseView.
        videoCourseListview?.setDivider(null);
        videoCourseListview?.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
            }

            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
            }
        })

        // The adapter receives whatever getCourseList() returns at this moment, together with the
        // presenter. notifyAdapterChanged is the shown way to make it redraw later.
        videoCourseAdapter = SerialVideoCourseAdapter("", context, myVideoCoursePresenter?.getCourseList(), myVideoCoursePresenter)
        videoCourseListview?.setAdapter(videoCourseAdapter)
        myVideoCoursePresenter?.loadData(false)
        addView(layout)
        initBaseViews()
    }

    override fun reloadData() {
        myVideoCoursePresenter?.loadData(false)
    }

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
     * goOnPlayOnPause is a static JZVideoPlayer call, so it acts on the library's player state
     * rather than on a player held by this view.
     */
    fun releasePlayer() {
        JZVideoPlayer.goOnPlayOnPause()
    }
}
