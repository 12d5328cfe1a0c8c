/*
 * Shows a pull-to-refresh list of articles under a full-screen header that holds a circular
 * gallery of articles merged with banner ads. Construction creates a CityLabFragment as the data
 * source, inflates the list layout, builds the header and shows the loading state.
 * onRefreshComplete hides loading and, when asked, calls refresh(), which adds or removes the
 * header, notifies the adapter and gives the merged list to the gallery. Each gallery page
 * selection rebuilds the header text and indicator dots from the same merge, then either triggers
 * video playback or restarts the auto-scroll timer. Touch handling snaps the list to the top or
 * past the header after a vertical drag.
 */
package cn.com.obrafen.businessweek.zh.one.citylab

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import cn.com.obrafen.CommonApplication
import cn.com.obrafen.businessweek.zh.one.Resources2
import cn.com.obrafen.model.AdvUtils
import cn.com.obrafen.model.ArticleItem
import cn.com.obrafen.util.AnalyticsEvents
import cn.com.obrafen.views.index.head.AutoScrollHandler
import cn.com.obrafen.widget.BaseView
import cn.com.obrafen.widget.newrefresh.PullToRefreshLayout
import cn.com.obrafen.widget.newrefresh.PullableListView
import cn.com.drararel.SlateApplication
import cn.com.drararel.unit.SystemUtils
import cn.jzvd.JZVideoPlayer
import cn.com.obrafen.widget.PagerSupport.PagerListener
import kotlin.jvm.internal.Ref

class CityLabView(context: Context?) : BaseView(context) {

    private var refreshLayout: PullToRefreshLayout? = null
    private var cityHeaderView: View? = null
    private var listView: PullableListView? = null
    private var listAdapter: CityLabAdapter? = null
    /**
     * Created with this view in initDataSource; every article list, reload and adapter in this
     * class reads from it.
     */
    private var dataSource: CityLabFragment? = null

    // header views
    private var headerContainer: FrameLayout? = null
    var headerArticleTitle: TextView? = null
    var headerArticleReadInfo: TextView? = null
    var greenGallery: CityLabCircularViewPager? = null
    var citylabIndexLl: LinearLayout? = null
    var citylabArrowLl: View? = null

    /**
     * Gesture state shared by touchListener: downY is where the current gesture was first seen,
     * and isTabShow records the last vertical drag of more than 20 px (true after dragging down,
     * false after dragging up).
     */
    var downY = 0f
    var isMoving = false
    var isActionDown = false
    var isTabShow = true
    /**
     * Tracks drag direction and, on release, snaps the list so the header is either fully shown at
     * the top or scrolled past.
     */
    private val touchListener = View.OnTouchListener { _: View?, event: MotionEvent ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isActionDown = true
                downY = event.y
                isMoving = false
            }
            // A MOVE with no DOWN seen first is treated as the start of the gesture.
            MotionEvent.ACTION_MOVE -> if (!isActionDown) {
                isActionDown = true
                downY = event.y
                isMoving = true
            } else if (event.y - downY < -20 && isTabShow) {
                isTabShow = false
            } else if (event.y - downY > 20 && !isTabShow) {
                isTabShow = true
            }
            MotionEvent.ACTION_UP -> {
                isActionDown = false
                isMoving = false
                // Posted so the check runs after the list has handled this up event.
                cityHeaderView?.post {
                    // Despite its name, isViewCovered is true whenever any part of the header is
                    // on screen, so snapping happens only while the header is partly in view.
                    val isCovered = isViewCovered(cityHeaderView)
                    Log.e("hhjj", "isViewCovered=$isCovered")
                    if (isCovered) {
                        if (isTabShow) {
                            listView?.smoothScrollToPositionFromTop(0, 0)
                        } else {
                            scrollToHeader()
                        }
                    }
                }
            }
        }
        // Returning false leaves the event unconsumed, so the list still scrolls normally.
        false
    }

    val mOnTouchListener: View.OnTouchListener
        get() = touchListener

    protected var autoScrollHandler: AutoScrollHandler? = null

    init {
        initDataSource()
        initView()
    }

    private fun openArticle(articleItem: ArticleItem?) {
        if (articleItem != null) {
            val intent = Intent(context, CommonApplication.articleActivityClass)
            // The id is passed as a string, and the full item is also passed.
            intent.putExtra("key_push_article_id", "" + articleItem.articleId)
            intent.putExtra("key_push_article_source", "GREEN")
            intent.putExtra("key_push_article", articleItem)
            context.startActivity(intent)
        }
    }

    private fun initHeaderView() {
        val context = context
        // Each tick advances the gallery one page, which fires onPageSelected below.
        autoScrollHandler = object : AutoScrollHandler(context) {
            override fun onTick() {
                greenGallery?.showNextPage()
            }

            override fun onStart() {}
            override fun onStop() {}
        }
        headerContainer = FrameLayout(context)
        headerContainer!!.tag = "citylabHeader"
        // The header is attached only when articles exist; refresh() later keeps it in sync with
        // the list.
        if (dataSource != null && !dataSource!!.getArticleList().isNullOrEmpty()) {
            listView?.addHeaderView(headerContainer)
        }
        // The container is given only for layout params; the header is attached in
        // layoutHeaderForScreen once the screen size is known.
        val header = LayoutInflater.from(context).inflate(
            Resources2.Layout.citylab_header,
            headerContainer,
            false
        )

        cityHeaderView = header

        headerArticleTitle = header?.findViewById<View>(Resources2.Id.article_title) as? TextView
        headerArticleReadInfo = header?.findViewById<View>(Resources2.Id.article_read_info) as? TextView
        citylabArrowLl = header?.findViewById(Resources2.Id.citylab_arrow_ll)
        greenGallery = header?.findViewById<View>(Resources2.Id.citylab_gallery) as? CityLabCircularViewPager
        citylabIndexLl = header?.findViewById<View>(Resources2.Id.citylab_index_ll) as? LinearLayout
        greenGallery?.setListener(object : PagerListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(selectIndex: Int) {
                var s = ""
                val citylabBannerAdv = AdvUtils.getCityHeaderAdv()
                // The gallery pages come from the same article and banner ad merge used in
                // refresh(), so the circular gallery's index, wrapped, is an index into that merged list.
                val dataInArticleList = AdvUtils.insertAndSortAditems(dataSource?.getArticleList(), citylabBannerAdv)
                // Example: 2 articles plus 1 banner ad give count 3, so selectIndex 300 maps to
                // item 0; with no items wrapIndex returns -1 and curItem is null.
                val curItem = dataInArticleList?.getOrNull(wrapIndex(selectIndex))
                if (curItem != null) {
                    headerArticleTitle?.text = curItem.title
                    // Read info is shown only when a positive read time exists; otherwise it is
                    // cleared.
                    s = if (curItem.readtime > 0) {
                        curItem.catName + " | 阅读完需" + curItem.readtime + "分钟"
                    } else {
                        ""
                    }
                    headerArticleReadInfo?.text = s
                }
                // Gets the raw index; updateIndicator reduces it modulo the count itself.
                updateIndicator(selectIndex)

                // A shared reference lets VideoActionListener compare event URLs against this
                // page's video.
                val lastPosition = Ref.ObjectRef<String>()
                lastPosition.element = ""
                // The ad source's video link takes priority over the banner video URL.
                val videoLink: String? = curItem?.advSource?.getVideolink()
                if (curItem != null && videoLink != null
                    && videoLink.isNotEmpty()) {
                    lastPosition.element = videoLink
                } else if (curItem != null && curItem.getBannerVideoUrl()?.isNotEmpty() == true) {
                    lastPosition.element = curItem.getBannerVideoUrl()
                }
                if (lastPosition.element.isNotEmpty()) {
                    // While a video plays, auto-scroll is paused; after 1.5 s the page at the left
                    // edge is clicked, and VideoActionListener restarts scrolling on a matching
                    // video event.
                    JZVideoPlayer.setJzUserAction(VideoActionListener(lastPosition, this@CityLabView, selectIndex))
                    autoScrollHandler?.removeCallbacksAndMessages(null)
                    val gallery = greenGallery
                    gallery?.postDelayed({ clickLeftmostChild(gallery, this@CityLabView) }, 1500)
                } else {
                    // Pages without video restart the auto-scroll timer.
                    scheduleAutoScroll(wrapIndex(selectIndex))
                }

                // Impressions are reported only for items tagged as banner ads.
                if (curItem != null && "bannerAvd" == curItem.getSourceFromTag()) {
                    AdvUtils.reportArticleImpression(curItem)
                }

            }
        })

        citylabArrowLl?.setOnClickListener {
            scrollToHeader()
        }

        // Sizing is posted so the content view has been measured; for a non-Activity context the
        // header is never added to its container.
        if (context is Activity) {
            val act : Activity = context
            post {
                layoutHeaderForScreen(act, this@CityLabView)
            }
        }
    }

    private fun initDataSource() {
        dataSource = CityLabFragment(this)
    }

    private fun initView() {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent and attached by addView at the end.
        val view = inflater.inflate(Resources2.Layout.view_green, null)
        refreshLayout = view.findViewById<View>(Resources2.Id.refresh_view) as? PullToRefreshLayout
        refreshLayout?.setPadding(0, 0, 0, 0)
        refreshLayout?.setOnRefreshListener(object : PullToRefreshLayout.OnRefreshListener {
            override fun onRefresh(pullToRefreshLayout: PullToRefreshLayout) {
                dataSource?.loadData(false)
            }

            override fun onLoadMore(pullToRefreshLayout: PullToRefreshLayout) {
                // Load-more finishes at once, since pull-up is disabled on the list.
                refreshLayout?.finishLoadMore(0)
            }
        })
        listView = view.findViewById<View>(Resources2.Id.green_listview) as? PullableListView
        listView?.setDisablePullUp(true)
        // Must run after listView is assigned, because it may add the header to the list.
        initHeaderView()
        listView?.setBackgroundColor(resources.getColor(Resources2.Color.white_bg))
        listView?.isVerticalScrollBarEnabled = false
        listView?.selector = ColorDrawable(Color.TRANSPARENT)
        listAdapter = CityLabAdapter(dataSource, context)
        listView?.adapter = listAdapter
        addView(view)
        // Loading stays visible until onRefreshComplete hides it.
        showLoading()

        AnalyticsEvents.logAndroidCitylabShow(context)
    }

    private fun updateIndicator(selectIndex: Int) {
        // All dots are rebuilt on every selection.
        citylabIndexLl?.removeAllViews()
        val bigAdvCount = dataSource?.getArticleList()?.size ?: 0
        val citylabBannerAdv = AdvUtils.getCityHeaderAdv()
        val count = bigAdvCount + if (citylabBannerAdv != null ) {
            citylabBannerAdv.size
        } else { 0 }
        // With no articles or ads the indicator stays empty.
        if (count <= 0) return

        val current = selectIndex % count
        val totalWidth = dpToPx(26f)
        val gap = dpToPx(1f)
        // Example: width 1080 px at density 3 with 3 items gives 1080 - 78 - 2*3 = 996, so each
        // dot is 332 px wide.
        val parentWidth = SlateApplication.screenWidth - totalWidth - gap * (count - 1)
        val childWidth = parentWidth / count
        for (i in 0 until count) {
            val dot = View(citylabIndexLl?.context)
            if (i == current) {
                dot.setBackgroundColor(Color.parseColor("#ff6201"))
            } else {
                dot.setBackgroundColor(Color.parseColor("#ffffff"))
            }

            val lp = LinearLayout.LayoutParams(childWidth, ViewGroup.LayoutParams.MATCH_PARENT)
            if (i < count - 1) {
                lp.rightMargin = gap
            } else {
                lp.rightMargin = 0
            }
            citylabIndexLl?.addView(dot, lp)
        }
    }

    /**
     * Clears the error state and reloads, the same as reload().
     */
    fun stopRefresh() {
        showError(false)
        dataSource?.loadData(false)
    }

    val initGalleryPos : Int = 300

    private fun layoutHeaderForScreen(act: Activity, cityLabView: CityLabView) {
        // Screen height is used only when the content view cannot be found.
        val viewRoot: View? = act.window?.findViewById<View>(android.R.id.content)
        val decorHeight = viewRoot?.measuredHeight ?: SlateApplication.screenHeight
        // Clearing first lets the header be re-added without it already having a parent.
        cityLabView.headerContainer?.removeAllViews()
        val galleryWidth: Int = SlateApplication.screenWidth
        // The header is 50 dp shorter than the content area, and each gallery item is 98 dp
        // shorter.
        val galleryHeight: Int = decorHeight - SystemUtils.dpToPx(cityLabView.getContext(), 50f)
        val mainViewHeight: Int = decorHeight - SystemUtils.dpToPx(cityLabView.getContext(), 98f)
        cityLabView.greenGallery?.setBigGalleryItemWidth(galleryWidth)
        cityLabView.greenGallery?.setBigGalleryItemHeight(mainViewHeight)
        val layoutParams = FrameLayout.LayoutParams(galleryWidth, galleryHeight)
        cityLabView.headerContainer?.addView(cityLabView.cityHeaderView, layoutParams)
    }

    private fun clickLeftmostChild(greenGallery: CityLabCircularViewPager?, cityLabView: CityLabView) {
        val count = greenGallery?.childCount ?: 0
        for (i in 0 until count) {
            val child = greenGallery?.getChildAt(i)
            val loc = intArrayOf(0, 0)
            child?.getLocationInWindow(loc)
            // The child at window x 0 is the page aligned with the left edge; only the first match
            // is clicked.
            if (loc[0] == 0) {
                cityLabView.greenGallery?.clickVisibleControls(child)
                return
            }
        }
    }

    fun stopAutoScroll() {
        autoScrollHandler?.stopTimer()
    }

    fun onCleanup() {}

    private fun scrollToHeader() {
        val headerViewsCountg = listView?.headerViewsCount ?: 0
        // Targets the first article row after the headers; when the header is fully visible, that
        // row is scrolled to the top.
        if (isViewFullyVisible(cityHeaderView)) {
            listView?.smoothScrollToPositionFromTop(headerViewsCountg, 0)
        } else {
            listView?.smoothScrollToPosition(headerViewsCountg, SystemUtils.dpToPx(context, -20f))
        }
    }

    internal fun scheduleAutoScroll(position: Int) {
        // Starts the timer 500 ms later on the handler's own queue.
        autoScrollHandler?.postDelayed({ startAutoScroll(this@CityLabView) }, 500)
    }

    internal fun wrapIndex(selectIndex: Int): Int {
        val bigAdvCount = dataSource?.getArticleList()?.size ?: 0
        val citylabBannerAdv = AdvUtils.getCityHeaderAdv()
        val count = bigAdvCount + if (citylabBannerAdv != null ) {
            citylabBannerAdv.size
        } else { 0 }
        // Returning -1 makes getOrNull yield null, so callers skip the item.
        if (count <= 0) {
            return  -1
        }
        return selectIndex % count
    }

    private fun startAutoScroll(cityLabView: CityLabView) {
        cityLabView.autoScrollHandler?.startTimer()
    }

    fun dpToPx(dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel: 26 dp at density 2.75 is 71.5, which becomes 72.
        return (dpValue * scale + 0.5f).toInt()
    }

    fun isViewCovered(view: View?): Boolean {
        val rect = Rect()
        // True when any part of the view is on screen, false for a null view.
        return view?.getGlobalVisibleRect(rect) ?: false
    }

    fun isViewFullyVisible(view: View?): Boolean {
        val rect = Rect()
        val isVisible = view?.getGlobalVisibleRect(rect) ?: false
        // True only when the on-screen height covers the whole measured height.
        return isVisible && rect.height() >= (view?.measuredHeight ?: 0)
    }

    fun onPageSelected(pos: Int) {}

    public override fun refresh() {
        // header
        if (dataSource?.getArticleList()?.isEmpty() == true) {
            listView?.removeHeaderView(headerContainer)
        } else if (listView != null && listView!!.headerViewsCount == 0) {
            listView?.addHeaderView(headerContainer)
        }
        // list
        listAdapter?.notifyDataSetChanged()

        // gallery
        val citylabBannerAdv = AdvUtils.getCityHeaderAdv()
        val dataInArticleList = AdvUtils.insertAndSortAditems(dataSource?.getArticleList(), citylabBannerAdv)
        // This is the same merge the page listener indexes with wrapIndex.
        greenGallery?.setDataForPager(dataInArticleList)
    }

    fun onRefreshComplete(notify: Boolean) {
        hideLoading()
        refreshLayout?.finishRefresh(0)
        // Data is rebuilt only when notify is set; otherwise only loading and refresh state are
        // closed.
        if (notify) {
            refresh()
        }
    }

    override fun reload() {
        showError(false)
        dataSource?.loadData(false)
    }
}
