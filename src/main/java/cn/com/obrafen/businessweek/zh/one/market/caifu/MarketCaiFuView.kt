/*
 * Shows a list of market news articles for one `type`, with a top banner image and a second header
 * above the articles, and loads more when the user pulls up. Construction inflates the layout,
 * attaches both headers and the adapter. `loadData` then requests one page through ApiManager. On
 * a fresh load it first resets paging and reloads the banner. The callback fills `articles` and
 * posts a code to CaiFuHandler, which hands the list to the adapter and ends the load-more
 * spinner. The `page` counter is shared: the pull-up listener increments it, and `loadData` resets
 * it or rolls it back.
 */
package cn.com.obrafen.businessweek.zh.one.market.caifu

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ImageView
import cn.com.obrafen.CommonApplication
import cn.com.obrafen.api.ApiManager
import cn.com.obrafen.businessweek.zh.one.R
import cn.com.obrafen.model.AdvUtils
import cn.com.obrafen.model.ArticleItem
import cn.com.obrafen.model.StockNewsEntry
import cn.com.obrafen.util.AnalyticsEvents
import cn.com.obrafen.util.LinkRouter
import cn.com.obrafen.widget.BaseView
import cn.com.obrafen.widget.newrefresh.PullToRefreshLayout
import cn.com.obrafen.widget.newrefresh.PullableListView
import cn.com.drararel.SlateApplication
import cn.com.drararel.model.Entry
import cn.com.drararel.unit.SystemUtils
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import callback.DataCallback
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

/**
 * Lint's ViewConstructor check is silenced because the only constructor needs the extra `type`
 * argument, so this view is built in code rather than inflated from XML.
 */
@SuppressLint("ViewConstructor")
class MarketCaiFuView(context: Context?, val type: String) : BaseView(context) {
    private var refreshLayout: PullToRefreshLayout? = null
    private var headerImage: ImageView? = null
    private var listView: PullableListView? = null
    private var adapter: CaifuListAdapter? = null
    private var bannerItems: MutableList<ArticleItem> = ArrayList()

    /**
     * Single backing list for the adapter; each loaded page is appended here and the same list is
     * passed to `setItems` again.
     */
    private var articles: MutableList<ArticleItem> = ArrayList()
    private var cursor: String = ""
    /**
     * One-based page number sent to `fetchStockNews`. It goes 1, 2, 3 as the user pulls up,
     * returns to 1 on a fresh load, and drops back by one when a load-more response fails, so the
     * next pull asks for the same page again.
     */
    private var page = 1

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, normally the
     * UI thread, so the network callback touches the adapter and refresh layout through this
     * handler.
     */
    private val handler: CaiFuHandler = CaiFuHandler()

    init {
        initView()
        initData()
    }

    private fun openArticle(articleItem: ArticleItem) {
        val intent = Intent(context, CommonApplication.articleActivityClass)
        intent.putExtra("key_push_article_id", "" + articleItem.articleId)
        intent.putExtra("key_push_article", articleItem)
        intent.putExtra("key_push_article_level", articleItem.level)
        context.startActivity(intent)
    }

    private fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.view_market_caifu_view, this, false)
        refreshLayout = view.findViewById(R.id.refresh_view)
        refreshLayout?.setPadding(0, 0, 0, 0)
        // Pull-down is disabled on the list further down, so only `onLoadMore` does anything.
        refreshLayout?.setOnRefreshListener(object : PullToRefreshLayout.OnRefreshListener {
            override fun onRefresh(pullToRefreshLayout: PullToRefreshLayout) {
            }

            override fun onLoadMore(pullToRefreshLayout: PullToRefreshLayout) {
                // The page is advanced before the request, which reads it when it is sent.
                page++
                loadData(true)
            }
        })
        adapter = CaifuListAdapter(context)
        listView = view.findViewById<View>(R.id.stock_news_listview) as? PullableListView
        listView?.setDisablePullUp(false)
        listView?.setDisablePullDown(true)
        listView?.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(view: AbsListView, i: Int, i1: Int, i2: Int) {
            }

            override fun onScrollStateChanged(view: AbsListView, i: Int) {
            }
        })
        listView?.setBackgroundColor(resources.getColor(R.color.white_bg))
        listView?.setVerticalScrollBarEnabled(false)
        // A colour of 0 is fully transparent, so pressed rows show no highlight.
        listView?.selector = ColorDrawable(0L.toInt())
        listView?.setDivider(null)
        listView?.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Positions count the two header views, so with two headers a tap at position 2
                // maps to `articles[0]`. A negative result means a header was tapped and is
                // ignored.
                val i1 = position - (listView?.headerViewsCount ?: 0)
                if (i1 >= 0) {
                    if (articles.size > 0) {
                        val intent = Intent(context, CommonApplication.articleActivityClass)
                        intent.putExtra("is_need_share", false)
                        intent.putExtra("key_push_article_id", "" + articles.get(i1).articleId)
                        intent.putExtra(
                            "key_push_article_level", articles.get(i1).property.level
                        )
                        context.startActivity(intent)
                        AnalyticsEvents.logMarketsFinanceArticleClick(context)
                    }
                }
            }
        })

        // The first header holds the banner ImageView, whose size is set only after the banner
        // bitmap arrives in `loadData`.
        LayoutInflater.from(context).inflate(R.layout.view_market_analysis_header_view, null).apply {
            headerImage = findViewById(R.id.view_market_analysis_header_im)
            listView?.addHeaderView(this)
        }
        LayoutInflater.from(context).inflate(R.layout.view_market_caifu_header_view, null).apply {
            listView?.addHeaderView(this)
        }

        listView?.setAdapter(adapter)
        notifyDataChanged()
        addView(view)
    }


    fun notifyDataChanged() {
        adapter?.notifyDataSetChanged()
    }

    fun onPause() {
    }

    fun onResume() {
    }

    override fun onRecycle() {
    }

    /**
     * The loading indicator shown here is hidden when the callback returns, whatever the response.
     */
    override fun loadData(isLoadMore: Boolean) {
        showLoading(false)

        // A fresh load clears the list, restarts paging at page 1 and rebuilds the banner before
        // the request goes out.
        if (!isLoadMore) {
            articles.clear()
            cursor = ""
            page = 1
            bannerItems.clear()
            AdvUtils.getMarketsCaifuTopBannerAdv().apply {
                // 大图焦点
                bannerItems.addAll(this)
                // Only the first banner item is shown, and only when it has a non-empty image URL.
                if (bannerItems.size > 0) {
                    var item = bannerItems[0]
                    val imagePath = AdvUtils.getImageUrl(item)
                    if (!TextUtils.isEmpty(imagePath)) {
                        val bannerHead = item.slateLink
                        headerImage?.setOnClickListener { v -> onHeaderClick(bannerHead, item, v) }
                        // The screen width is read now and captured for use when the image
                        // finishes loading.
                        val g1 = SlateApplication.screenWidth
                        ImageLoader.getInstance().loadImage(imagePath, SystemUtils.getImageOptions(),
                            object : ImageLoadingListener {
                                override fun onLoadingStarted(s: String, view: View?) {

                                }

                                override fun onLoadingComplete(
                                    s: String, view: View?, bitmap: Bitmap?,
                                ) {
                                    bitmap?.apply {
                                        var w = bitmap.getWidth()
                                        var h = bitmap.getHeight()
                                        // This guard keeps the ratio below from dividing by zero.
                                        if (w <= 0 || h <= 0) return
                                        // scale the banner to the screen width, keeping the image ratio
                                        var bannerItemHeight = g1 * (h.toFloat() / w)
                                        headerImage?.layoutParams?.apply {
                                            width = g1
                                            height = bannerItemHeight.toInt()

                                            headerImage?.layoutParams = this
                                            headerImage?.setImageBitmap(bitmap)
                                            headerImage?.scaleType = ImageView.ScaleType.FIT_XY
                                            // The impression is reported only after the bitmap is
                                            // actually shown, so a failed or cancelled load
                                            // reports nothing.
                                            AdvUtils.reportArticleImpression(item)
                                        }
                                    }
                                }

                                override fun onLoadingFailed(
                                    s: String,
                                    view: View?,
                                    failReason: FailReason,
                                ) {

                                }

                                override fun onLoadingCancelled(s: String, view: View) {

                                }
                            })
                    }

                }
            }
        }
        // The callback is handed the `isLoadMore` flag of this call, so it knows whether to append
        // the results or replace the list.
        ApiManager.getInstance(context).fetchStockNews(page, type, object : DataCallback {
            override fun setData(entry: Entry?) {
                hideLoading()
                // A response that is not a StockNewsEntry, including null, counts as a failure.
                // Only the load-more case rolls back and stops the spinner; a failed fresh load
                // leaves the list empty.
                if (entry is StockNewsEntry) {
                    if (isLoadMore) {
                        // An empty page is taken as the end of the data, so code 2 only stops the
                        // spinner and does not touch the adapter.
                        if (entry.articleList.size == 0) {
                            handler.sendEmptyMessage(2)
                        } else {
                            articles.addAll(entry.articleList)
                            handler.sendEmptyMessage(1)
                        }
                    } else {
                        // The list is cleared again here, so a fresh load always shows exactly the
                        // first page even if items were added while the request was pending.
                        articles.clear()
                        articles.addAll(entry.articleList)
                        handler.sendEmptyMessage(0)
                    }
                } else if (isLoadMore) {
                    page--
                    handler.sendEmptyMessage(2)
                }
            }
        })
    }

    /**
     * Opens the banner's link through LinkRouter and reports the click against the banner item.
     */
    private fun onHeaderClick(link: String, item: ArticleItem, view: View) {
        LinkRouter.openLink(context, link, arrayOf<Entry>(ArticleItem()), null)
        AdvUtils.reportArticleClick(item)
    }

    // 0: first page loaded, 1: more items loaded, 2: no more items
    private inner class CaiFuHandler : Handler() {
        /**
         * Code 0 only refreshes the adapter, because a fresh load never starts the load-more
         * spinner. Codes 1 and 2 both end that spinner, and code 1 also pushes the new items.
         */
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> adapter?.setItems(articles)
                1 -> {
                    adapter?.setItems(articles)
                    refreshLayout?.finishLoadMore(0)
                }
                2 -> refreshLayout?.finishLoadMore(0)
            }
        }
    }
}
