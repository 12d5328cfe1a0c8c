/*
 * Builds the same pull-to-refresh list layout as the single-course screen, but wires it to a
 * PackageVideoCoursePresenter and a PackageVideoCourseAdapter. Pull-down and onRefresh clear
 * ReadStateCache and call loadArticles. The presenter feeds results back through refresh and
 * updatePurchaseHeader. The EventBus registration made during construction lasts until
 * onDestroyView.
 */
package cn.com.obrafen.businessweek.zh.one.tab.share.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi

import cn.com.obrafen.EventMessage
import cn.com.obrafen.businessweek.zh.one.Resources2
import cn.com.obrafen.businessweek.zh.one.tab.share.presenter.PackageVideoCoursePresenter
import cn.com.obrafen.util.ReadStateCache
import cn.com.obrafen.widget.BaseView
import cn.com.obrafen.widget.newrefresh.PullToRefreshLayout
import cn.com.obrafen.widget.newrefresh.PullableListView
import cn.jzvd.JZVideoPlayer

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException

/**
 * Package-course version of the list screen, using PackageVideoCoursePresenter and
 * PackageVideoCourseAdapter; only the source "SHARE_TAP" enables the purchase header.
 */
class VideoPackageCourseView(
    context: Context?,
    val source: String = "",
    val cuTagName: String = ""
) : BaseView(context) {

    private var presenter: PackageVideoCoursePresenter? = null
    private var headerLayout: FrameLayout? = null
    private var purchaseImage: ImageView? = null
    private var purchaseCountText: TextView? = null
    private var arrowImage: View? = null
    private var refreshLayout: PullToRefreshLayout? = null
    private var headerView: View? = null
    private var listView: PullableListView? = null
    private var adapter: PackageVideoCourseAdapter? = null

    /**
     * The presenter must exist before initView runs, because initView passes it to the adapter and
     * the refresh listener.
     */
    init {
        initPresenter()
        initView()
    }

    private fun setupHeader() {
        if ("SHARE_TAP" == source) {
            headerLayout = FrameLayout(getContext()).apply {
                listView?.addHeaderView(this)
            }
            headerView = LayoutInflater.from(context)
                .inflate(Resources2.Layout.view_video_course_list_header, headerLayout, false)
            purchaseImage = headerView?.findViewById(Resources2.Id.my_purchase_video_im) as? ImageView
            purchaseCountText = headerView?.findViewById(Resources2.Id.my_purchase_video_num_tv) as? TextView
            arrowImage = headerView?.findViewById(Resources2.Id.my_video_course_arrow_im)
            headerLayout?.run {
                removeAllViews()
                addView(headerView)
            }
            headerView?.setOnClickListener {
                presenter?.openMyVideoCourses()
            }
        }
    }

    private fun initPresenter() {
        presenter = PackageVideoCoursePresenter(this)
        EventBus.getDefault().register(this)
    }

    /**
     * Uses the same layout resource as the single-course list. The null root means the root layout
     * attributes are ignored, and addView applies this container's defaults.
     */
    private fun initView() {
        val contentView = LayoutInflater.from(getContext())
            .inflate(Resources2.Layout.view_video_course, null).apply {
                // 设置刷新控件
                refreshLayout = findViewById<View>(Resources2.Id.refresh_view) as? PullToRefreshLayout
                refreshLayout?.setPadding(0, 0, 0, 0)
                refreshLayout?.setOnRefreshListener(object :
                    PullToRefreshLayout.OnRefreshListener {
                    override fun onRefresh(pullToRefreshLayout: PullToRefreshLayout) {
                        ReadStateCache.clear()
                        presenter?.loadArticles(false)

                    }

                    // Pull-up is disabled below, so this only closes a stray load-more gesture at
                    // once without loading anything.
                    override fun onLoadMore(pullToRefreshLayout: PullToRefreshLayout) {
                        refreshLayout?.refreshFinish(0)
                    }
                })
                // 设置列表控件，禁用上拉加载功能
                listView = findViewById<View>(Resources2.Id.video_course_listview) as? PullableListView
                listView?.run {
                    setDisablePullUp(true)
                    setOnScrollListener(VideoPackageCourseScrollListener())
                    setBackgroundColor(resources.getColor(Resources2.Color.white_bg))
                    isVerticalScrollBarEnabled = false
                    selector = ColorDrawable(Color.TRANSPARENT)
                }
                // The adapter receives cuTagName and the presenter; the view's source string is
                // stored in it as the category name.
                adapter = PackageVideoCourseAdapter(cuTagName, presenter, this@VideoPackageCourseView.context) {

                }.apply {
                    this.setCategoryName(source)
                }
                listView?.adapter = adapter

            }
        addView(contentView)
    }

        /**
         * Main-thread subscriber for every EventMessage; only a "videoPaidFinish" message forwards
         * its data to the presenter, and a null payload makes !! throw.
         */
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        @Subscribe(threadMode = ThreadMode.MAIN)
        @Throws(JSONException::class)
        fun event(event: EventMessage) {
            if ("videoPaidFinish" == event.getType()) {
                presenter?.handlePaidInfo(event.getData()!!)
            }
        }

        /**
         * Clears the read cache and then reloads, the same path a pull-down takes.
         */
        override fun onRefresh() {
            ReadStateCache.clear()
            presenter?.loadArticles(false)
        }

        /**
         * Reloads while keeping ReadStateCache intact.
         */
        override fun reloadData() {
            presenter?.loadArticles(false)
        }

        /**
         * refreshFinish(0) runs whatever reset is; when reset is true, the adapter is also told to
         * redraw its rows.
         */
        fun refresh(reset: Boolean) {
            refreshLayout?.refreshFinish(0)
            if (reset) {
                notifyAdapterChanged()
            }
        }

        /**
         * A count of 5 yields "已购5节", shows the arrow and enables the header. Zero or less
         * switches to the empty icon and "暂无已购", disables clicks on the header and makes the arrow
         * INVISIBLE rather than GONE.
         */
        fun updatePurchaseHeader(size: Int) {
            if (size <= 0) {
                purchaseImage?.setImageResource(Resources2.Drawable.my_empty_video_icon)
                purchaseCountText?.setText("暂无已购")
                headerView?.setEnabled(false)
                arrowImage?.setVisibility(View.INVISIBLE)
            } else {
                purchaseImage?.setImageResource(Resources2.Drawable.my_purchase_videos_icon)
                purchaseCountText?.setText("已购${size}节")
                arrowImage?.setVisibility(View.VISIBLE)
                headerView?.setEnabled(true)
            }
        }

        /**
         * Delegates to the player library's static pause, not to a player held by this view.
         */
        fun releasePlayer() {
            JZVideoPlayer.goOnPlayOnPause()
        }

        /**
         * Pairs with the register call in initPresenter; skipping it leaves this view subscribed
         * and referenced by the bus.
         */
        fun onDestroyView() {
            presenter?.release()
            EventBus.getDefault().unregister(this)
        }
        fun notifyAdapterChanged() {
            adapter?.notifyDataSetChanged()
        }
    }
