/*
 * Shows a paged, sortable stock list under a header that holds a banner advert, a time label and
 * two sort buttons. refreshList fetches from offset 0 and replaces stockList, while loadMore
 * fetches from the current list size and appends to it. Both call ApiManager.fetchStockList with
 * the shared sortField and sortOrder, and a page shorter than 20 rows clears hasMore. The sort
 * buttons set sortField, change sortOrder through toggleSortOrder and then refresh. Row taps map
 * the list position back into stockList and start a single-stock screen by intent action.
 */
package cn.com.obrafen.businessweek.zh.one.stock

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import callback.DataCallback
import cn.com.obrafen.api.ApiManager
import cn.com.obrafen.businessweek.zh.one.Resources2
import cn.com.obrafen.model.AdvUtils
import cn.com.obrafen.model.ArticleItem
import cn.com.obrafen.model.StockListEntry
import cn.com.obrafen.model.StockListEntry.StockEntry
import cn.com.obrafen.util.LinkRouter
import cn.com.obrafen.widget.BaseView
import cn.com.obrafen.widget.newrefresh.PullToRefreshLayout
import cn.com.obrafen.widget.newrefresh.PullableListView
import cn.com.drararel.SlateApplication
import cn.com.drararel.model.Entry
import cn.com.drararel.unit.SystemUtils
import cn.jzvd.JZVideoPlayer
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

/**
 * 描述：股票行情页
 */
class StockListView(context: Context?, var stockEntry: StockEntry? = null) : BaseView(context) {
    private var refreshLayout: PullToRefreshLayout? = null
    private var listView: PullableListView? = null
    private var topBannerImage: ImageView? = null
    private var adapter: StockListAdapter? = null
    private var changeRateLayout: View? = null
    private var lastPxSortLayout: View? = null
    /**
     * Sent as the sort field on every fetch. The header buttons switch it to px_change_rate or
     * last_px, and no shown code sets it back.
     */
    private var sortField = "market_value"
    /**
     * Sort direction, "1" or "0", sent with each fetch. toggleSortOrder is the only shown code
     * that changes it.
     */
    private var sortOrder = "1"
    /**
     * Row offset sent to the API as a string: 0 on refresh, stockList.size on load-more.
     */
    private var currentCount = 1
    /**
     * Cleared when a page returns fewer than 20 rows. loadMore returns at once while it is false,
     * and refreshList sets it back to true.
     */
    private var hasMore: Boolean = true
    /**
     * Holds the rows behind both the adapter and the click handler. Row clicks index into it
     * directly, so it must match what the adapter shows.
     */
    val stockList: MutableList<StockEntry> = ArrayList()
    // 第一次点击排序时固定使用 "1"，之后在 "1" 与 "0" 之间切换
    var fristOnSortClick: Boolean = false

    init {
        initView()
        initProcess()
        fristOnSortClick = true // 设置默认值为true
    }

    fun onPause() {

    }

    fun onResume() {

    }

    /**
     * Pull-up handler that requests the next page starting at the current row count. For example,
     * with 40 rows loaded it sends offset "40".
     */
    fun loadMore() {
        if (!hasMore) {
            return
        }
        currentCount = stockList.size
        ApiManager.getInstance(context).fetchStockList(stockEntry, sortField, sortOrder, currentCount.toString(), object :
                DataCallback {
            override fun setData(entry: Entry?) {
                if (entry is StockListEntry) {
                    // Appends to the list instance the adapter already holds, then passes it to
                    // setItems again.
                    stockList.addAll(entry.stockList)
                    adapter?.setItems(stockList)
                    // A short page is taken as the last one. For example, 12 rows against a full
                    // page of 20 clears hasMore.
                    if (entry.stockList.size < 20) {
                        hasMore = false
                    }
                }
                // Runs even when the entry is not a StockListEntry, so the load-more indicator is
                // stopped on every callback.
                refreshLayout?.finishLoading(0)
            }

        })
    }

    /**
     * Called by pull-down, by the public refresh and by both sort buttons. It resets paging and
     * reloads from the top with the current sort settings.
     */
    fun refreshList() {
        hasMore = true
        // The result replaces the whole list below, so it is fetched from the first row.
        currentCount = 0
        ApiManager.getInstance(context).fetchStockList(stockEntry, sortField, sortOrder, currentCount.toString(), object :
                DataCallback {
            override fun setData(entry: Entry?) {
                // Runs before the type check, so the loading state is cleared even when the result
                // is not a StockListEntry.
                hideLoading()
                if (entry is StockListEntry) {
                    // Clear-then-add keeps the same list instance that the adapter and the click
                    // handler share.
                    stockList.clear()
                    stockList.addAll(entry.stockList)

                    adapter?.setItems(stockList)

                    if (entry.stockList.size < 20) {
                        hasMore = false
                    }
                    // Only the first banner advert is used, and its link is read only when it has
                    // an image URL.
                    val list = AdvUtils.getStockListTopBannerAdv()
                    val advList = arrayListOf<ArticleItem>()
                    advList.addAll(list)
                    var imgurl = ""
                    var link = ""
                    var articleItem: ArticleItem? = null
                    if (advList.size > 0) {
                        articleItem = advList[0]
                        imgurl = AdvUtils.getImageUrl(articleItem)
                        if (!TextUtils.isEmpty(imgurl)) {
                            link = articleItem.slateLink
                        }
                    }
                    // With no image URL nothing here clears the banner, so an image and click
                    // listener set by an earlier refresh stay in place.
                    if (!TextUtils.isEmpty(imgurl)) {
                        topBannerImage?.setOnClickListener { _ ->
                            LinkRouter.openLink(context, "slate://web/" + link, true, "", true)

                            AdvUtils.reportArticleClick(articleItem)
                        }

                        // An impression is reported each time a refresh finds a banner with an
                        // image, before that image has loaded.
                        AdvUtils.reportArticleImpression(articleItem)
                        val options = SystemUtils.getImageOptions()
                        // The bitmap is not bound to a view here. ImageLoadListener sizes it to
                        // the screen width and sets it on the banner.
                        ImageLoader.getInstance().loadImage(imgurl, options, ImageLoadListener(SlateApplication.screenWidth, this@StockListView))
                    }
                }
                refreshLayout?.finishLoading(0)
            }

        })
    }

    /**
     * Receives the banner bitmap and resizes the owner's topBannerImage to targetWidth while
     * keeping the bitmap's aspect ratio. As a nested Kotlin class, it can reach the owner's
     * private field.
     */
    class ImageLoadListener(private val targetWidth: Int, private val owner: StockListView) : ImageLoadingListener {

        override fun onLoadingStarted(imageUri: String, view: View?) {}

        override fun onLoadingComplete(imageUri: String, view: View?, bitmap: Bitmap?) {
            // A null or zero-sized bitmap is ignored, which also keeps the ratio below finite.
            if (bitmap != null && bitmap.width > 0 && bitmap.height > 0) {
                // For example, a 750x300 bitmap with a target width of 1080 gives a ratio of 0.4
                // and a height of 432.
                val ratio = bitmap.height.toFloat() / bitmap.width
                val newHeight = targetWidth * ratio
                val layoutParams = owner.topBannerImage?.layoutParams
                // If the image view has no layout params, nothing is applied, not even the bitmap.
                layoutParams?.run {
                    width = targetWidth
                    height = newHeight.toInt()
                    owner.topBannerImage?.layoutParams = this
                    owner.topBannerImage?.setImageBitmap(bitmap)
                    // FIT_XY stretches the bitmap to the computed size. That size follows the
                    // bitmap's own ratio, apart from the height being truncated to an int.
                    owner.topBannerImage?.scaleType = ImageView.ScaleType.FIT_XY

                }
            }
        }

        /**
         * A failed or cancelled load leaves the banner as it was.
         */
        override fun onLoadingFailed(imageUri: String, view: View?, failReason: FailReason) {}

        override fun onLoadingCancelled(imageUri: String, view: View?) {}

    }

    /**
     * Inflates the list layout and wires pull-down to refreshList and pull-up to loadMore. It then
     * builds the header and attaches it to the list before the adapter.
     */
    private fun initView() {
        val v = LayoutInflater.from(context)
            .inflate(
                Resources2.Layout.stock_list_view,
                this, false
            )
        refreshLayout = v.findViewById(Resources2.Id.refresh_view)
        refreshLayout?.setPadding(0, 0, 0, 0)
        refreshLayout?.setOnRefreshListener(object : PullToRefreshLayout.OnRefreshListener {
            override fun onRefresh(pullToRefreshLayout: PullToRefreshLayout) {
                refreshList()
            }

            override fun onLoadMore(pullToRefreshLayout: PullToRefreshLayout) {
                loadMore()
            }

        })
        listView = v.findViewById<View>(Resources2.Id.stock_news_listview) as? PullableListView
        listView?.setOnScrollListener(VideoScrollListener())
        listView?.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The header sits at list position 0, so positions are shifted by the header
                // count. For example, a tap at position 3 with one header opens stockList[2]. A
                // tap on the header gives a negative index and is ignored.
                val position: Int = position - (listView?.headerViewsCount ?: 0)
                if (position >= 0) {
                    val entry = stockList[position]
                    val intent = Intent()
                    // The single-stock screen is started by an implicit action, with the tapped
                    // StockEntry passed as a Serializable under "stockEntry".
                    intent.action = "cn.com.obrafen.businessweek.singlestock.launch.action"
                    val bundle = Bundle()
                    bundle.putSerializable("stockEntry", entry)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                }
            }
        })
        listView?.setBackgroundColor(resources.getColor(Resources2.Color.white_bg))
        listView?.isVerticalScrollBarEnabled = false
        // A transparent selector removes the pressed highlight on rows.
        listView?.selector = ColorDrawable(0)
        adapter = StockListAdapter(context)

        val headerView = LayoutInflater.from(context)
            .inflate(
                Resources2.Layout.stock_list_view_header, null, false
            )
        topBannerImage =
            headerView.findViewById<View>(Resources2.Id.stock_top_banner_adv_im) as? ImageView

        val timeTV = headerView.findViewById<TextView>(Resources2.Id.refresh_time_tv)
        // When isHKStock is true the date is shown as given. Otherwise " EDT" is appended. A
        // missing date leaves the label empty, or " EDT" alone in the second case.
        if (stockEntry?.isHKStock == true) {
            timeTV?.text = stockEntry?.date ?: ""
        } else {
            timeTV?.text = (stockEntry?.date ?: "") + " EDT"
        }


        // Each sort button picks its field, updates the direction, then reloads from the top, so
        // paging starts over.
        changeRateLayout =  headerView.findViewById(Resources2.Id.change_rate_ll)
        changeRateLayout?.setOnClickListener {
            sortField = "px_change_rate"
            toggleSortOrder()
            refreshList()
        }

        lastPxSortLayout =   headerView.findViewById(Resources2.Id.last_px_sort_ll)
        lastPxSortLayout?.setOnClickListener {
            sortField = "last_px"
            toggleSortOrder()
            refreshList()
        }

        // The header is added before setAdapter, which older ListView versions require.
        listView?.addHeaderView(headerView)
        listView?.setAdapter(adapter)
        addView(v)
    }

    /**
     * Reports the on-screen rows to JZVideoPlayer so that videos scrolled out of view are
     * released. The indexes are shifted to leave out the header row.
     */
    class VideoScrollListener : AbsListView.OnScrollListener {

        override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {

        }

        override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
            // 滑动的时候监听 , 因为添加了头部 , 所以管理的item是0开始, 需要减一
            // 中间的ite是从1 开始, size需要减
            JZVideoPlayer.onScrollReleaseAllVideos(view, if (firstVisibleItem == 0) 0 else firstVisibleItem - 1, if (firstVisibleItem == 0) visibleItemCount - 1 else visibleItemCount, totalItemCount - 1)
        }
    }

    override fun reLoad() {
    }

    /**
     * True until the first tap on either sort button.
     */
    fun isFristOnSortClick(): Boolean {
        return fristOnSortClick
    }

    //点击日涨跌排序或 最新价排序
    private fun toggleSortOrder() {
        if (fristOnSortClick) {
            fristOnSortClick = false
            sortOrder = "1"
            return
        }
        if (sortOrder == "1") {
            sortOrder = "0"
        } else {
            sortOrder = "1"
        }

    }

    /**
     * Shows the loading state and reloads from the top. The refreshList callback hides the loading
     * state again.
     */
    public override fun refresh() {
        showLoading(false)
        refreshList()
    }

    /**
     * Redraws from the adapter's current items without fetching anything.
     */
    fun notifyAdapter() {
        adapter?.notifyDataSetChanged()
    }
}
