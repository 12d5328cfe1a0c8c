/*
 * Shows articles of one type in an expandable list grouped under year headings, with an optional
 * advertisement banner image as the list header. A fresh loadData call resets the paging state,
 * sets up the banner from the first advertisement item and requests page 1. Scrolling to the end
 * of the list raises the page number and calls loadData again in load-more mode. StockNewsCallback
 * appends or replaces articleList and rebuilds the parallel years and otherArticleList via
 * groupArticlesByYear, then posts a message so that ListRefreshHandler passes both lists to the
 * adapter. A separate index item is fetched once during setup and later handed to
 * ShangchengInfoActivity by openShangchengInfo.
 */
package cn.com.obrafen.businessweek.zh.one.market.dubao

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
import android.widget.ExpandableListView
import android.widget.ImageView
import cn.com.obrafen.CommonApplication
import cn.com.obrafen.api.ApiManager
import cn.com.obrafen.businessweek.zh.one.Resources2
import cn.com.obrafen.businessweek.zh.one.jingxuan.ShangchengInfoActivity
import cn.com.obrafen.model.AdvUtils
import cn.com.obrafen.model.ArticleItem
import cn.com.obrafen.model.ShangchengIndex
import cn.com.obrafen.model.StockNewsEntry
import cn.com.obrafen.util.AnalyticsEvents
import cn.com.obrafen.util.LinkRouter
import cn.com.obrafen.widget.BaseView
import cn.com.drararel.SlateApplication
import cn.com.drararel.model.Entry
import cn.com.drararel.unit.SystemUtils
import cn.com.drararel.unit.TimeFormatUtils
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import callback.DataCallback
import java.util.Collections

class MarketDubaoView(context: Context?, val type: String) : BaseView(context) {
    private var bannerList: MutableList<ArticleItem> = arrayListOf()
    private var articleList = arrayListOf<ArticleItem>()
        private var listView: ExpandableListPageView? = null
        private var adapter: DubaoExpandableAdapter? = null
        private var header:ImageView? = null

    /**
     * Parallel to otherArticleList: otherArticleList[i] holds the articles whose formatted year
     * equals years[i], and groupArticlesByYear rebuilds both lists together.
     */
    private var years = arrayListOf<String>()
    private val otherArticleList = arrayListOf<ArrayList<ArticleItem>>()

    private var loadTag = ""
    /**
     * One-based page number sent to fetchStockNews; it is incremented before each load-more
     * request and decremented if the response is not a StockNewsEntry, so that page is requested
     * again on the next scroll.
     */
    private var page = 1

    private var shangchengItem: ShangchengIndex.ShangchengIndexItem? = null

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that builds this view,
     * so adapter updates posted from the callback run on that thread.
     */
    private var handler = ListRefreshHandler()

    /**
     * initView builds the list and its header first, so those views already exist when
     * afterViewCreated is called.
     */
    init {
        initView()
        afterViewCreated()
    }

    private fun startArticleActivity(aItem: ArticleItem) {
        val intent = Intent(context, CommonApplication.articleActivityClass)
        intent.putExtra("key_push_article_id", "" + aItem.articleId)
        intent.putExtra("key_push_article", aItem)
        intent.putExtra("key_push_article_level", aItem.level)
        context.startActivity(intent)
    }

    private fun loadShangchengIndex(){
        // The result is kept only when it is a ShangchengIndexItem, so shangchengItem stays null
        // until such an entry arrives.
        ApiManager.getInstance(context).fetchShangchengIndex(context, "app1_choice_readnewspaper_android") { entry ->
            if (entry is ShangchengIndex.ShangchengIndexItem) {
                shangchengItem = entry
            }
        }
    }

    private fun initView() {
        // Inflated without attaching to this view; it is added by the addView call at the end of
        // this method.
        val stockNewsView = LayoutInflater.from(context).inflate(Resources2.Layout.market_dubao_view, this, false)
        adapter = DubaoExpandableAdapter(context);
        listView = stockNewsView.findViewById<View>(Resources2.Id.stock_news_listview) as? ExpandableListPageView;
        listView?.setOnScrollListener(ScrollListener());
        listView?.setBackgroundColor(resources.getColor(Resources2.Color.white_bg))
        listView?.setVerticalScrollBarEnabled(false);
        listView?.setSelector(ColorDrawable(0));
        listView?.setDivider(null)
        // Returning true marks group clicks as handled, so tapping a year heading does not run the
        // default expand or collapse.
        listView?.setOnGroupClickListener{ _: ExpandableListView?, _: View?, _: Int, _: Long -> true }
        listView?.setOnChildClickListener(object : ExpandableListView.OnChildClickListener {
            override fun onChildClick(parent: ExpandableListView?, v: View?, groupPosition: Int, childPosition: Int, id: Long): Boolean {
                // Children that are not ArticleItem are ignored, and returning false leaves the
                // click to default handling.
                val aItem = adapter?.getChild(groupPosition, childPosition) as? ArticleItem
                if (aItem != null) {
                    val intent = Intent(context, CommonApplication.articleActivityClass)
                    intent.putExtra("is_need_share", false)
                    intent.putExtra("key_push_article_id", "" + aItem.articleId)
                    intent.putExtra("key_push_article_level", aItem.property.level)
                    context.startActivity(intent)
                    AnalyticsEvents.logMarketsReadingArticleClick(context)
                }
                return false
            }
        });

        listView?.setLoadMessage("數據加載中")
        listView?.setOnPageLoadListener(object : ExpandableListPageView.OnPageLoadListener {
            override fun onPageLoad(start: Int, count: Int) {
                listView?.setProggressBarVisible(true)
                // The page is raised before the request, and StockNewsCallback undoes this only
                // when the response is not a StockNewsEntry.
                page++
                loadData(true)
            }

            // Always true; an empty page only hides the progress bar through message 2 and does
            // not stop later page loads.
            override fun hasMorePages(): Boolean {
                return true
            }
        })

        val headerView = LayoutInflater.from(context).inflate(Resources2.Layout.view_market_analysis_header_view, null, false);
        header = headerView.findViewById(Resources2.Id.view_market_analysis_header_im)
        listView?.addHeaderView(headerView);
        // The adapter receives the list before it is installed as that list's adapter.
        adapter?.setListView(listView)
        listView?.setAdapter(adapter);
        addView(stockNewsView)

        loadShangchengIndex()
    }

    /**
     * shangchengItem may still be null if the index fetch has not yet returned a matching item.
     */
    fun openShangchengInfo(){
        val intent = Intent(context, ShangchengInfoActivity::class.java)
        intent.putExtra("ShangchengInfo_info",shangchengItem)
        intent.putExtra("ShangchengInfo_type",8)
        context.startActivity(intent)
    }

    class ScrollListener: AbsListView.OnScrollListener{
        override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        }

        override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        }

    }

    private inner class ListRefreshHandler : Handler() {
        /**
         * Loading is hidden for every message; 0 replaces the data after a fresh load, 1 also
         * hides the paging progress bar after a load-more, and 2 only hides that bar and leaves
         * the adapter data unchanged.
         */
        override fun handleMessage(msg: Message) {
            hideLoading();
            when (msg.what) {
                0 -> adapter?.setData(years, otherArticleList)
                1 -> {
                    adapter?.setData(years, otherArticleList)
                    listView?.setProggressBarVisible(false)
                }
                2 -> {
                    listView?.setProggressBarVisible(false)
                    return
                }
            }
        }
    }

    fun notifyAdapterChanged(){
        adapter?.notifyDataSetChanged()
    }

    fun onShow() {
    }

    fun onHide() {
    }

    /**
     * Resizes the header to imageWidth and keeps the bitmap's aspect ratio; for example, a width
     * of 1080 and a 750×300 bitmap give a ratio of 0.4 and a height of 432.
     */
    inner class BannerImageLoadListener(private val imageWidth: Int): ImageLoadingListener {
        override fun onLoadingStarted(imageUri: String, view: View?) {

        }

        override fun onLoadingComplete(imageUri: String, view: View?, loadedImage: Bitmap?) {
            if (loadedImage != null) {
                // The check rejects zero-sized bitmaps, so the width used as the divisor is never
                // zero.
                if (loadedImage.width > 0 && loadedImage.height > 0) {
                    val ratio = loadedImage.height.toFloat() / loadedImage.width
                    val height = imageWidth * ratio
                    val params = header?.layoutParams
                    // If the header has no layout params yet, the loaded bitmap is discarded.
                    if (params != null) {
                        params.width = imageWidth
                        params.height = height.toInt()
                        header?.layoutParams = params
                        header?.setImageBitmap(loadedImage)
                        header?.scaleType = ImageView.ScaleType.FIT_XY
                    }
                }
            }
        }

        override fun onLoadingFailed(imageUri: String, view: View?, failReason: FailReason) {
        }

        override fun onLoadingCancelled(imageUri: String, view: View) {
        }

    }

    /**
     * inputtime is multiplied by 1000 before formatting, so it is read as seconds. Each bucket
     * keeps articleList order. For example, times falling in 2021, 2020 and 2021 give two year
     * entries and buckets of sizes 2 and 1, in the order set by DubaoDescComparator.
     */
    fun groupArticlesByYear() {
        val mySet = HashSet<String>()
        for (item in articleList) {
            val yearUnit = "yyyy"
            val rep = TimeFormatUtils.formatDate(item.inputtime * 1000, yearUnit)
            mySet.add(rep)
        }
        years.clear()
        for (year in mySet) {
            years.add(year)
        }
        val comparator: Comparator<String> = DubaoDescComparator() as Comparator<String>
        Collections.sort(years, comparator)
        otherArticleList.clear()
        for (year in years) {
            val arrayList = arrayListOf<ArticleItem>()
            for (articleItem in articleList) {
                val yearUnit = "yyyy"
                val rep = TimeFormatUtils.formatDate(articleItem.inputtime * 1000, yearUnit)
                if (year == rep) {
                    arrayList.add(articleItem)
                }
            }
            otherArticleList.add(arrayList)
        }

    }


    /**
     * A fresh load clears all article and banner state and resets page to 1. Both modes then
     * request the current page with a callback that remembers the mode.
     */
    override fun loadData(isLoadMore: Boolean) {
        if (!isLoadMore) {
            page = 1
            showLoading(false)
            // 增加广告模块
            articleList.clear()
            years.clear()
            otherArticleList.clear()
            loadTag = ""
            bannerList.clear()
            bannerList.addAll(AdvUtils.getMarketsDuBaoTopBannerAdv())

            // Only the first banner item is used, and only when it has a non-empty image URL;
            // otherwise the header keeps its earlier click listener and image.
            if (bannerList.size > 0) {
                val bannerItem = bannerList[0]
                val imageUrl = AdvUtils.getImageUrl(bannerItem)
                if (!TextUtils.isEmpty(imageUrl)) {
                    val slateLink = bannerItem.slateLink
                    // The listener captures this banner's link and item, and the next fresh load
                    // with a banner replaces it.
                    header?.setOnClickListener {
                        LinkRouter.openLink(context, slateLink, arrayOf<Entry>(ArticleItem()), null)
                        AdvUtils.reportArticleClick(bannerItem)
                    }
                    // An impression is reported on each fresh load that has a banner, before its
                    // image has loaded.
                    AdvUtils.reportArticleImpression(bannerItem);
                    //加载图片
                    val imageWidth = SlateApplication.screenWidth
                    ImageLoader.getInstance().loadImage(imageUrl,
                        SystemUtils.getImageOptions(),
                        BannerImageLoadListener(imageWidth)
                    )
                }
            }
        }
        //接口
        ApiManager.getInstance(context).fetchStockNews(page, type, StockNewsCallback(isLoadMore))
    }

    private inner class StockNewsCallback(val isLoadMore: Boolean) : DataCallback{
        override fun setData(o: Entry?) {
            if(o is StockNewsEntry) {
                if (isLoadMore) {
                    // An empty page leaves page incremented, so the next scroll asks for the
                    // following page number.
                    if (o.articleList.size == 0) {
                        handler.sendEmptyMessage(2)
                    } else {
                        articleList.addAll(o.articleList)
                        groupArticlesByYear()
                        handler.sendEmptyMessage(1)
                    }
                } else {
                    // A fresh load replaces the whole list rather than appending to it.
                    articleList.clear()
                    articleList.addAll(o.articleList)
                    groupArticlesByYear()
                    handler.sendEmptyMessage(0)
                }
            } else {
                // Any other response counts as a failure; in load-more mode the page increment is
                // undone so the same page is fetched again.
                if (isLoadMore) page--
                handler.sendEmptyMessage(2)
            }
        }
    }

    override fun clearData() {
    }



}
