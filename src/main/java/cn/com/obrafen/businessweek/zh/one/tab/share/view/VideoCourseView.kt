/*
 * Shows a pull-to-refresh list of video courses and passes user actions and purchase events to a
 * VideoCoursePresenter that is created in the constructor. A pull-down or onRefresh clears
 * ReadStateCache and asks the presenter to reload. The presenter's results come back through
 * refresh and updatePurchaseHeader. The view registers with the default EventBus when it is built
 * and stays registered until onDestroyView, which also releases the presenter.
 */
package cn.com.obrafen.businessweek.zh.one.tab.share.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.AbsListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi

import cn.com.obrafen.EventMessage
import cn.com.obrafen.businessweek.zh.one.Resources2
import cn.com.obrafen.businessweek.zh.one.tab.share.presenter.VideoCoursePresenter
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
 * List screen for video courses, driven by VideoCoursePresenter; source and cuTagName default to
 * empty, and only the source "SHARE_TAP" enables the purchase header.
 */
class VideoCourseView(
    context: Context?,
    val source: String = "",
    val cuTagName: String = ""
) : BaseView(context) {

    private var presenter: VideoCoursePresenter? = null
    private var headerLayout: FrameLayout? = null
    /**
     * These header widgets stay null until the header is inflated; every use goes through a safe
     * call, so updates made while they are null change nothing.
     */
    private var purchaseImage: ImageView? = null
    private var purchaseCountText: TextView? = null
    private var arrowImage: View? = null
    private var refreshLayout: PullToRefreshLayout? = null
    private var headerView: View? = null
    private var listView: PullableListView? = null
    private var adapter: VideoCourseAdapter? = null

    /**
     * Order matters: initView hands the presenter to the adapter and the refresh listener, so
     * swapping these calls would give the adapter null.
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
                presenter?.openMyCourses()
            }
        }
    }

    private fun initPresenter() {
        presenter = VideoCoursePresenter(this)
        EventBus.getDefault().register(this)
    }

    private fun initView() {
        // Inflating with a null root means the layout's root layout_* attributes are not applied;
        // addView below gives the content this container's default layout params instead.
        val contentView = LayoutInflater.from(getContext())
            .inflate(Resources2.Layout.view_video_course, null).apply {
                // 设置刷新控件
                refreshLayout = findViewById<View>(Resources2.Id.refresh_view) as? PullToRefreshLayout
                refreshLayout?.setPadding(0, 0, 0, 0)
                refreshLayout?.setOnRefreshListener(object :
                    PullToRefreshLayout.OnRefreshListener {
                    override fun onRefresh(pullToRefreshLayout: PullToRefreshLayout) {
                        ReadStateCache.clear()
                        presenter?.loadVideoCourses(false)
                    }

                    // Pull-up is disabled on the list, so a load-more gesture, if one fires, is
                    // ended at once and nothing is fetched.
                    override fun onLoadMore(pullToRefreshLayout: PullToRefreshLayout) {
                        refreshLayout?.refreshFinish(0)
                    }
                })
                // 设置列表控件，禁用上拉加载功能
                listView = findViewById<View>(Resources2.Id.video_course_listview) as? PullableListView
                listView?.run {
                    setDisablePullUp(true)
                    setOnScrollListener(object : AbsListView.OnScrollListener {
                        override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {

                        }

                        override fun onScroll(
                            view: AbsListView,
                            firstVisibleItem: Int,
                            visibleItemCount: Int,
                            totalItemCount: Int
                        ) {
                        }
                    })
                    setBackgroundColor(resources.getColor(Resources2.Color.white_bg))
                    isVerticalScrollBarEnabled = false
                    // A transparent selector removes the pressed-row highlight.
                    selector = ColorDrawable(Color.TRANSPARENT)
                }
                // The adapter shares the presenter, so row actions reach it; the view's source
                // string is handed on through setSource.
                adapter = VideoCourseAdapter(cuTagName, presenter, this@VideoCourseView.context) {
                }.also {
                    it.setSource(source)
                }
                listView?.adapter = adapter

            }

        addView(contentView)


    }

    /**
     * Runs on the main thread for every EventMessage posted to the default bus, but acts only on
     * type "videoPaidFinish"; its data must be non-null, because !! throws a NullPointerException
     * otherwise.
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
     * Does the same work as the pull-down listener: the read-state cache is cleared before the
     * reload, which reloadData does not do.
     */
    override fun onRefresh() {
        ReadStateCache.clear()
        presenter?.loadVideoCourses(false)
    }

    override fun reloadData() {
        presenter?.loadVideoCourses(false)
    }

    /**
     * Ends the refresh animation on every call, but redraws rows only when reset is true; for
     * example, refresh(false) stops the spinner and leaves the rows as drawn.
     */
    fun refresh(reset: Boolean) {
        refreshLayout?.refreshFinish(0)
        if (reset) {
            notifyAdapterChanged()
        }
    }

    /**
     * Example: size 3 shows the purchased icon and the text "已购3节", makes the arrow visible and
     * enables the header. Size 0 or any negative count shows the empty icon and "暂无已购", disables
     * the header and sets the arrow to INVISIBLE, so it keeps its space.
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
     * This is a static call, so it acts on the player library's current video rather than on a
     * player owned by this view.
     */
    fun releasePlayer() {
        JZVideoPlayer.goOnPlayOnPause()
    }

    /**
     * Must be called to undo the EventBus registration made at construction; otherwise the bus
     * keeps a reference to this view.
     */
    fun onDestroyView() {
        presenter?.release()
        EventBus.getDefault().unregister(this)
    }

    fun notifyAdapterChanged() {
        adapter?.notifyDataSetChanged()
    }
}
