/*
 * Builds a market page from one inflated layout: a news block from the market info response, a
 * list of highlight articles, HK and USA hot stock lists and six banners. fetchData drives it: on
 * a MarketBasicInfosEntry it renders the entries, starts the news, stock list and banner loads,
 * and queues a 60 second refresh on refreshHandler. loadBanners takes the first ad of each slot,
 * binds its click and hands the image to a per-slot load callback that sizes the ImageView. The
 * scroll listener and those callbacks share per-slot article fields and visibility flags to report
 * impressions. Detaching stops the timer, and reattaching restarts it.
 */
package cn.com.obrafen.businessweek.zh.one.market.basicinfo

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.annotation.RequiresApi

import cn.com.obrafen.CommonApplication
import cn.com.obrafen.api.ApiManager
import cn.com.obrafen.businessweek.zh.one.R
import cn.com.obrafen.model.AdvUtils
import cn.com.obrafen.model.ArticleItem
import cn.com.obrafen.model.MarketBasicInfosEntry
import cn.com.obrafen.model.StockListEntry
import cn.com.obrafen.model.StockNewsEntry
import cn.com.obrafen.util.LinkRouter
import cn.com.obrafen.util.AnalyticsEvents
import cn.com.obrafen.widget.BaseView
import cn.com.drararel.SlateApplication
import cn.com.drararel.model.Entry
import cn.com.drararel.unit.SystemUtils

import com.nostra13.universalimageloader.core.ImageLoader

import callback.DataCallback
import cn.com.obrafen.views.listening.ListeningPlayerActvity

/**
 * Refresh runs through fetchData, which this class overrides from BaseView; reload is left empty.
 */
class MarketBasicInfoView : BaseView {
    /**
     * Internal, not private, because the banner load callbacks in this package resize these
     * ImageViews and set their bitmaps through their owner reference.
     */
    internal var hkBannerImage: ImageView? = null
    internal var usaBannerImage: ImageView? = null
    internal var leftBannerImage: ImageView? = null
    internal var rightBannerImage: ImageView? = null
    internal var topBannerImage: ImageView? = null
    internal var middleBannerImage: ImageView? = null
    /**
     * Containers for the HK and USA hot stock rows filled by StockListRenderer, and for the news
     * block rendered by MarketBasicInfoRenderer.
     */
    private var hkStockListView: LinearLayout? = null
    private var usaStockListView: LinearLayout? = null
    private var stockNewsListView: LinearLayout? = null
    private var layoutInflater: LayoutInflater? = null
    /**
     * Scrolling this view runs the banner visibility checks set up in setUpView; loadBanners also
     * scrolls it to trigger those checks.
     */
    var basic_scroll: ScrollView? = null

    /**
     * Footers under the two stock lists. Each gets its click handler only when its stock list
     * response arrives, and does nothing when tapped before that.
     */
    private var hkMoreView: View? = null
    private var usaMoreView: View? = null

    /**
     * Holds the highlight article rows built by showSubArticles, plus a trailing more row.
     */
    private var subArticleLayout: LinearLayout? = null
    private var stockListAdapter: StockListRenderer? = null
    private var spareStockListAdapter: StockListRenderer? = null

    private var marketBasicInfoAdapter: MarketBasicInfoRenderer? = null
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the view, so
     * refresh ticks run on that same thread that built the views.
     */
    private var refreshHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // 333 is the only message id this handler acts on, and every post and removal in
                // the class uses it.
                333 -> {
                    fetchData(isSendMsg = false)
                    // Removing before posting keeps at most one tick from this path queued. The
                    // next tick is posted 60000 ms later whatever the fetch result, so while the
                    // view is attached the timer continues without waiting for the response.
                    removeMessages(333)
                    sendEmptyMessageDelayed(333, 1000 * 60.toLong())
                }
            }
        }
    }


    /**
     * Starts false and is set only by onDetachedFromWindow, so the first attach does not post a
     * tick; the timer first starts from the fetchData callback or a handler tick.
     */
    private var detached = false

    /**
     * Ad item currently bound to each banner slot. Each starts as an empty ArticleItem and is
     * replaced by loadBanners or loadTopSideBanners with the first ad of its list. Impression and
     * click reports read these fields at the moment they fire.
     */
    var articleItemForMiddle: ArticleItem = ArticleItem()
    var articleItemForUSA: ArticleItem = ArticleItem()
    var articleItemForHK: ArticleItem = ArticleItem()
    var articleItemForTopLeft: ArticleItem = ArticleItem()
    var articleItemForTopRight: ArticleItem = ArticleItem()
    var articleItemForTop: ArticleItem = ArticleItem()

    /**
     * Set by the scroll listener while a banner is fully visible and cleared when it is not. The
     * load callbacks read them to decide whether to report an impression when the image arrives.
     */
    var marketsBasicHotHKBannerAdvImVis = false
    var marketsBasicHotUSABannerAdvImVis = false
    var marketsBasicMiddleBannerAdvImVis = false
    var marketsBasicLeftTopBannerAdvImVis = false
    var marketsBasicRightTopBannerAdvImVis = false
    var marketsBasicTopBannerAdvImVis = false

    /**
     * Latches for the scroll listener: true after a slot's impression has been reported for its
     * current stay on screen, and reset when the slot leaves view.
     */
    var requestHK = false
    var requestUSA = false
    var requestMiddle = false
    var requestTop = false
    var requestTopLeft = false
    var requestTopRight = false

    /**
     * With judgeAll true, the view counts as visible only when its visible rect starts at its own
     * top edge (top == 0) and covers its full height. With judgeAll false, any non-negative top
     * counts. A view that getLocalVisibleRect reports as fully off screen never counts.
     */
    fun isViewVisibleOnScreen(target: View, judgeAll: Boolean): Boolean {
        var visible = Rect()
        val shown = target.getLocalVisibleRect(visible)
        if (judgeAll) {
            if (shown && visible.top == 0 && visible.height() == target.height) {
                return true
            } else {
                return false
            }
        } else {
            if (shown && visible.top >= 0) {
                return true
            } else {
                return false
            }

        }


    }

    constructor(context: Context?) : super(context) {

        setUpView()
        initData()
    }


    /**
     * View.setOnScrollChangeListener, used below, exists only from API 23, which is what this
     * annotation declares.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    private fun setUpView() {
        // Inflated with attachToRoot false so the root gets layout params generated by this view,
        // then added explicitly with addView.
        val view: View? = LayoutInflater.from(context).inflate(R.layout.market_basic_info_view, this, false)

        this.marketBasicInfoAdapter = MarketBasicInfoRenderer(context)
        this.stockListAdapter = StockListRenderer(context)
        this.spareStockListAdapter = StockListRenderer(context)

        // as? casts yield null when an id is absent or of another type. The scroll listener
        // dereferences all six banner images with !!, so the layout has to contain them as
        // ImageViews.
        this.topBannerImage = view?.findViewById<View>(R.id.markets_basic_top_banner_adv_im) as? ImageView
        this.stockNewsListView = view?.findViewById<View>(R.id.stock_news_listview) as? LinearLayout
        stockNewsListView?.setBackgroundColor(resources.getColor(R.color.white_bg))

        this.subArticleLayout = view?.findViewById<View>(R.id.company_stock_highlight_list) as? LinearLayout

        this.hkStockListView = view?.findViewById<View>(R.id.hk_hot_stock_listview) as? LinearLayout

        this.usaStockListView = view?.findViewById<View>(R.id.usa_hot_stock_listview) as? LinearLayout

        this.hkMoreView = view?.findViewById(R.id.hk_stock_list_bottom_more_view)
        this.usaMoreView = view?.findViewById(R.id.usa_stock_list_bottom_more_view)

        this.hkBannerImage = view?.findViewById<View>(R.id.markets_basic_hk_hot_banner_adv_im) as? ImageView
        this.usaBannerImage = view?.findViewById<View>(R.id.markets_basic_hot_usa_banner_adv_im) as? ImageView
        this.leftBannerImage = view?.findViewById<View>(R.id.markets_basic_left_banner_adv_im) as? ImageView
        this.rightBannerImage = view?.findViewById<View>(R.id.markets_basic_right_banner_adv_im) as? ImageView
        this.middleBannerImage = view?.findViewById<View>(R.id.markets_basic_middle_banner_adv_im) as? ImageView


        addView(view)
        // Looked up in the inflated root. If the id is missing, basic_scroll stays null and no
        // scroll listener is set, so no banner impressions come from scrolling.
        this.basic_scroll = view?.findViewById(R.id.basic_scroll)
        this.basic_scroll?.setOnScrollChangeListener(object : View.OnScrollChangeListener {
            override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // Each of the six blocks below works as a latch. The first scroll event that finds
                // the banner fully visible reports one impression and sets its request flag. Later
                // events report nothing until the banner leaves view, which resets the latch, so
                // each new appearance counts once.
                if (isViewVisibleOnScreen(hkBannerImage!!, true)) {
                    if (!requestHK) {
                        marketsBasicHotHKBannerAdvImVis = true
                        AdvUtils.reportArticleImpression(articleItemForHK)
                        requestHK = true
                    }
                } else {
                    // Leaving view clears both flags, so the next full appearance reports again
                    // and the load callback stops reporting.
                    marketsBasicHotHKBannerAdvImVis = false
                    requestHK = false
                }

                if (isViewVisibleOnScreen(usaBannerImage!!, true)) {
                    if (!requestUSA) {
                        marketsBasicHotUSABannerAdvImVis = true
                        AdvUtils.reportArticleImpression(articleItemForUSA)
                        requestUSA = true
                    }
                } else {
                    marketsBasicHotUSABannerAdvImVis = false
                    requestUSA = false
                }

                if (isViewVisibleOnScreen(middleBannerImage!!, true)) {
                    if (!requestMiddle) {
                        marketsBasicMiddleBannerAdvImVis = true
                        AdvUtils.reportArticleImpression(articleItemForMiddle)
                        requestMiddle = true
                    }
                } else {
                    marketsBasicMiddleBannerAdvImVis = false
                    requestMiddle = false
                }

                if (isViewVisibleOnScreen(leftBannerImage!!, true)) {
                    if (!requestTopLeft) {
                        marketsBasicLeftTopBannerAdvImVis = true
                        AdvUtils.reportArticleImpression(articleItemForTopLeft)
                        requestTopLeft = true

                    }
                } else {
                    marketsBasicLeftTopBannerAdvImVis = false
                    requestTopLeft = false
                }

                if (isViewVisibleOnScreen(rightBannerImage!!, true)) {
                    if (!requestTopRight) {
                        marketsBasicRightTopBannerAdvImVis = true
                        AdvUtils.reportArticleImpression(articleItemForTopRight)
                        requestTopRight = true
                    }
                } else {
                    marketsBasicRightTopBannerAdvImVis = false
                    requestTopRight = false
                }

                // With judgeAll true, the top banner counts only while its visible rect starts at
                // its own top edge. Once any part of it has scrolled off, it resets.
                if (isViewVisibleOnScreen(topBannerImage!!, true)) {
                    if (!requestTop) {
                        marketsBasicTopBannerAdvImVis = true
                        AdvUtils.reportArticleImpression(articleItemForTop)
                        requestTop = true
                    }
                } else {
                    marketsBasicTopBannerAdvImVis = false
                    requestTop = false
                }
            }
        })
    }


    /**
     * Lifecycle hooks with empty bodies, so calling them changes nothing.
     */
    fun onStart() {

    }

    fun onStop() {
    }

    /**
     * Fills the top side banners first, then the top, middle, HK and USA slots, each from its own
     * AdvUtils list. A slot with no ads keeps its previous item, listener and image.
     */
    fun loadBanners() {
        loadTopSideBanners()
        // One list is reused for every slot and cleared between slots, so each slot reads only its
        // own ads.
        var itemArray: ArrayList<ArticleItem> = ArrayList()

        itemArray.addAll(AdvUtils.getMarketsBasicTopBannerAdv())
        if (itemArray.size > 0) {
            // Only the first ad of a slot is shown, and later entries are ignored.
            articleItemForTop = itemArray.get(0)

            var imgUrl: String? = AdvUtils.getImageUrl(articleItemForTop)
            // Without an image URL the slot keeps its old click listener and bitmap, even though
            // articleItemForTop already holds the new item.
            if (!TextUtils.isEmpty(imgUrl)) {
                // The link is captured now, while the click report reads articleItemForTop at
                // click time.
                var link: String = articleItemForTop.slateLink
                this.topBannerImage?.setOnClickListener(View.OnClickListener {
                    LinkRouter.openLink(getContext(), link, arrayOf<Entry>(ArticleItem()), null)
                    AdvUtils.reportArticleClick(articleItemForTop)
                })
                // The top banner spans the full screen width, and TopBannerLoadCallback derives
                // its height from the bitmap ratio.
                ImageLoader.getInstance().loadImage(imgUrl, SystemUtils.getImageOptions(), TopBannerLoadCallback(SlateApplication.screenWidth, this))
            }

        }
        itemArray.clear()

        itemArray.addAll(AdvUtils.getMarketsBasicMiddleBannerAdv())
        if (itemArray.size > 0) {
            articleItemForMiddle = itemArray.get(0)
            var imgUrl: String? = AdvUtils.getImageUrl(articleItemForMiddle)
            if (!TextUtils.isEmpty(imgUrl)) {
                var link: String = articleItemForMiddle.slateLink
                this.middleBannerImage?.setOnClickListener(View.OnClickListener {
                    LinkRouter.openLink(getContext(), link, arrayOf<Entry>(ArticleItem()), null)
                    AdvUtils.reportArticleClick(articleItemForMiddle)
                })
                ImageLoader.getInstance().loadImage(imgUrl, SystemUtils.getImageOptions(), MiddleBannerLoadCallback(SlateApplication.screenWidth, this))

            }
        }
        itemArray.clear()

        itemArray.addAll(AdvUtils.getMarketsBasicHotHkBannerAdv())
        if (itemArray.size > 0) {
            articleItemForHK = itemArray.get(0)
            var imgUrl: String? = AdvUtils.getImageUrl(articleItemForHK)
            if (!TextUtils.isEmpty(imgUrl)) {
                var link: String = articleItemForHK.slateLink
                this.hkBannerImage?.setOnClickListener(View.OnClickListener {
                    LinkRouter.openLink(getContext(), link, arrayOf<Entry>(ArticleItem()), null)
                    AdvUtils.reportArticleClick(articleItemForHK)
                })
                ImageLoader.getInstance().loadImage(imgUrl, SystemUtils.getImageOptions(), HkBannerLoadCallback(SlateApplication.screenWidth, this))

            }
        }
        itemArray.clear()

        itemArray.addAll(AdvUtils.getMarketsBasicHotUSABannerAdv())

        if (itemArray.size > 0) {
            articleItemForUSA = itemArray.get(0)
            var imgUrl: String? = AdvUtils.getImageUrl(articleItemForUSA)
            if (!TextUtils.isEmpty(imgUrl)) {
                var link: String = articleItemForUSA.slateLink
                this.usaBannerImage?.setOnClickListener(View.OnClickListener {
                    LinkRouter.openLink(getContext(), link, arrayOf<Entry>(ArticleItem()), null)
                    AdvUtils.reportArticleClick(articleItemForUSA)
                })
                ImageLoader.getInstance().loadImage(imgUrl, SystemUtils.getImageOptions(), UsaBannerLoadCallback(SlateApplication.screenWidth, this))

            }
        }
        // Scrolling to y = 2 when the view sits above that fires the scroll listener, so the
        // banner visibility checks and impression reports run without the user scrolling. A view
        // already at 2 or further down is left alone.
        if ((basic_scroll?.scrollY ?: 0) < 2) {
            basic_scroll?.smoothScrollTo(0, 2)
        }
    }

    /**
     * Binds the two banners that share the top row. Their widths split the screen width minus 8 dp
     * in a two-to-one ratio.
     */
    fun loadTopSideBanners() {
        var itemArray: ArrayList<ArticleItem> = ArrayList()
        itemArray.addAll(AdvUtils.getMarketsBasicTopLeftBannerAdv())
        if (itemArray.size > 0) {
            articleItemForTopLeft = itemArray.get(0)
            var imgUrl: String? = AdvUtils.getImageUrl(articleItemForTopLeft)
            if (!TextUtils.isEmpty(imgUrl)) {
                var link: String = articleItemForTopLeft.slateLink
                this.leftBannerImage?.setOnClickListener(View.OnClickListener {
                    LinkRouter.openLink(getContext(), link, arrayOf<Entry>(ArticleItem()), null)
                    AdvUtils.reportArticleClick(articleItemForTopLeft)
                })
                // Example: screenWidth 1080 and 24 px for 8 dp give (1080 - 24) * 2 / 3 = 704 for
                // the left banner; integer division truncates.
                var expectwidth = (SlateApplication.screenWidth - SystemUtils.dpToPx(getContext(), 8.0f)) * 2 / 3
                ImageLoader.getInstance().loadImage(imgUrl, SystemUtils.getImageOptions(), TopLeftBannerLoadCallback(expectwidth, this))

            }
        }
        itemArray.clear()

        itemArray.addAll(AdvUtils.getMarketsBasicTopRightBannerAdv())
        if (itemArray.size > 0) {
            articleItemForTopRight = itemArray.get(0)
            var imgUrl: String? = AdvUtils.getImageUrl(articleItemForTopRight)
            if (!TextUtils.isEmpty(imgUrl)) {
                var link: String = articleItemForTopRight.slateLink
                this.rightBannerImage?.setOnClickListener(View.OnClickListener {
                    LinkRouter.openLink(getContext(), link, arrayOf<Entry>(ArticleItem()), null)
                    AdvUtils.reportArticleClick(articleItemForTopRight)

                })
                // Same base, one third: (1080 - 24) / 3 = 352. Left and right together give 1056,
                // the screen width minus the 8 dp.
                var expectwidth = (SlateApplication.screenWidth - SystemUtils.dpToPx(getContext(), 8.0f)) / 3
                ImageLoader.getInstance().loadImage(imgUrl, SystemUtils.getImageOptions(), TopRightBannerLoadCallback(expectwidth, this))

            }
        }
    }

    /**
     * An empty list returns at once and leaves the existing rows. A non-empty one replaces every
     * row, adding one item_style5 row per article in list order and a more row last.
     */
    fun showSubArticles(subArticleList: List<ArticleItem>) {
        if (subArticleList.size > 0) {
            subArticleLayout?.removeAllViews()

            for (i in 0 until subArticleList.size) {
                var articleItem = subArticleList.get(i)
                // Inflated against subArticleLayout without attaching, so the row gets that
                // parent's layout params; it is added explicitly after binding.
                var subLayoutView: ViewGroup = LayoutInflater.from(getContext()).inflate(cn.com.obrafen.views.R.Layout.item_style5, subArticleLayout, false) as ViewGroup
                bindSubArticle(subLayoutView, articleItem)
                subArticleLayout?.addView(subLayoutView)
            }

            //add more config
            var moreView: ViewGroup = LayoutInflater.from(getContext()).inflate(R.layout.market_corp_item_more, subArticleLayout, false) as ViewGroup
            // The more row opens CommpanyHighLightsActivity and logs the trends-more click.
            moreView.setOnClickListener(View.OnClickListener {
                var intent = Intent(getContext(), CommpanyHighLightsActivity::class.java)
                getContext().startActivity(intent)
                AnalyticsEvents.logMarketsTrendsMoreClick(getContext())

            })
            subArticleLayout?.addView(moreView)

        }
    }

    /**
     * Binds one highlight row. The cover image and the title open the article and log a trends
     * article click. The headset icon is shown only when the article has audio and opens the
     * listening player.
     */
    private fun bindSubArticle(subArticleView: ViewGroup, articleItem: ArticleItem) {
        var titleTV: TextView = subArticleView.findViewById<View>(cn.com.obrafen.views.R.Id.style5_title) as TextView
        var coverImage: ImageView = subArticleView.findViewById<View>(cn.com.obrafen.views.R.Id.style5_image) as ImageView

        ImageLoader.getInstance().displayImage(AdvUtils.getImageUrl(articleItem), coverImage, SystemUtils.getImageOptions())

        titleTV.text = articleItem.title

        var headsetImage: ImageView? = subArticleView.findViewById<View>(cn.com.obrafen.views.R.Id.style5_headset_img) as? ImageView

        if (articleItem.isHasAudio) {
            headsetImage?.visibility = View.VISIBLE
        } else {
            headsetImage?.visibility = View.GONE
        }
        // The listener is set even when the icon is GONE. It passes the article and autoPlay true
        // to ListeningPlayerActvity.
        headsetImage?.setOnClickListener(View.OnClickListener {
            var intent = Intent(getContext(), ListeningPlayerActvity::class.java)
            intent.putExtra("currentItem", articleItem)
            intent.putExtra("autoPlay", true)
            getContext().startActivity(intent)
        })
        coverImage.setOnClickListener(View.OnClickListener {
            AnalyticsEvents.logMarketsTrendsArticleClick(getContext())
            openArticle(articleItem)
        })
        titleTV.setOnClickListener(View.OnClickListener {
            AnalyticsEvents.logMarketsTrendsArticleClick(getContext())

            openArticle(articleItem)
        })
    }

    /**
     * Opens the article in CommonApplication.articleActivityClass, passing the id as a string, the
     * whole item and its level.
     */
    private fun openArticle(articleItem: ArticleItem) {
        var intent = Intent(getContext(), CommonApplication.articleActivityClass)
        intent.putExtra("key_push_article_id", "" + articleItem.articleId)
        intent.putExtra("key_push_article", articleItem)
        intent.putExtra("key_push_article_level", articleItem.level)
        getContext().startActivity(intent)
    }

    /**
     * Cancels any queued tick first, so a manual call and the timer cannot both keep a refresh
     * pending. The next tick is scheduled only when a MarketBasicInfosEntry arrives while the view
     * is attached, so any other result, or no callback at all, ends the periodic refresh.
     */
    override fun fetchData(isSendMsg: Boolean) {
        refreshHandler.removeMessages(333)

        // Only a MarketBasicInfosEntry is acted on; null or any other entry type is ignored.
        ApiManager.getInstance(getContext()).fetchMarketBasicInfo(object : DataCallback {
            override fun setData(entry: Entry?) {
                when (entry) {
                    is MarketBasicInfosEntry -> {
                        // Renders the entries, then starts the news, stock list and banner loads.
                        // Each of these updates only its own part of the page.
                        marketBasicInfoAdapter?.renderEntries(stockNewsListView, entry.marketBasicInfos)
                        loadStockNews()
                        loadStockLists()
                        loadBanners()
                        // If the view was detached while the request ran, no tick is queued, so a
                        // detached view has no timer until it is attached again.
                        if (!detached) {
                            refreshHandler?.sendEmptyMessageDelayed(333, 1000 * 60.toLong())//every 60 second refresh
                        }
                    }
                }
            }
        })
    }

    override fun reload() {

    }

    /**
     * Requests the latest stock news with arguments 1 and 3. Only a non-empty article list reaches
     * showSubArticles, so a null, empty or other response leaves the current rows in place.
     */
    fun loadStockNews() {

        var api = ApiManager.getInstance(getContext())
        api.fetchLatestStockNews(object : DataCallback {
            override fun setData(entry: Entry?) {
                when (entry) {
                    is StockNewsEntry -> {
                        if (null != entry.articleList && entry.articleList.size > 0) {
                            showSubArticles(entry.articleList)
                        }
                    }
                }

            }
        }, 1, 3)

    }

    /**
     * Starts the HK and USA hot stock requests. Each response refills its own container and
     * rebinds its footer.
     */
    fun loadStockLists() {
        var api = ApiManager.getInstance(getContext())

        // The HK list is filled from fetchHkHotStocks and the US list from fetchUsHotStocks. Both use the
        // same stockListAdapter, and spareStockListAdapter is never used for them.
        api.fetchHkHotStocks(object : DataCallback {

            override fun setData(entry: Entry?) {
                when (entry) {
                    is StockListEntry -> {
                        AnalyticsEvents.logMarketsHomeTrendsHkShow(getContext())
                        // The show event is logged on every HK response, including each refresh,
                        // before the rows are refilled.
                        stockListAdapter?.fillStockList(hkStockListView, entry.stockList)

                        // Rebound on every response. Until the first response arrives, the footer
                        // does nothing when tapped.
                        hkMoreView?.setOnClickListener(View.OnClickListener {
                            // Builds a fixed index entry instead of using a list item, marks it as
                            // an HK stock and opens it with anchorIndex 2.
                            var stockEntry = StockListEntry.StockEntry()
                            stockEntry.name = "恒生指数"
                            stockEntry.bourseName = "恒生指数"
                            stockEntry.allCode = "HSI.HKI"
                            stockEntry.trans = "HKM.MKT"
                            stockEntry.isHKStock = true
                            stockEntry.enFinanceMic = "HKG.ES,HKM.ES"
                            AnalyticsEvents.logMarketsHomeTrendsHkDetailClick(getContext())
                            launchStock(stockEntry, anchorIndex = 2)
                        })

                    }
                }

            }
        })

        api.fetchUsHotStocks(object : DataCallback {

            override fun setData(entry: Entry?) {
                when (entry) {
                    is StockListEntry -> {
                        AnalyticsEvents.logMarketsHomeTrendsUsShow(getContext())

                        // Uses the same adapter as the HK list, fed the USA response's stock list.
                        stockListAdapter?.fillStockList(usaStockListView, entry.stockList)

                        usaMoreView?.setOnClickListener(View.OnClickListener {
                            // Fixed entry for the USA footer. Unlike the HK one, it sets
                            // bourseCode and marks isHKStock false.
                            var stockEntry = StockListEntry.StockEntry()
                            stockEntry.name = "纳斯达克"
                            stockEntry.bourseName = "纳斯达克"
                            stockEntry.bourseCode = "NASDAQ"
                            stockEntry.allCode = "AAPL.O"
                            stockEntry.trans = "O.MKT"
                            stockEntry.isHKStock = false
                            stockEntry.enFinanceMic = "O"
                            AnalyticsEvents.logMarketsHomeTrendsUsDetailClick(getContext())
                            launchStock(stockEntry, anchorIndex = 2)
                        })
                    }
                }
            }

        })

    }

    /**
     * Starts the stock screen through an implicit intent matched by its action string. The entry
     * goes into the bundle as a Serializable under stockEntry, and anchorIndex goes in as an int.
     */
    private fun launchStock(stockEntry: StockListEntry.StockEntry?, anchorIndex: Int) {
        var intent = Intent()
        intent.setAction("cn.com.obrafen.businessweek.stock.launch.action")
        var bundle = Bundle()
        bundle.putInt("anchorIndex", anchorIndex)
        bundle.putSerializable("stockEntry", stockEntry)
        intent.putExtras(bundle)
        getContext().startActivity(intent)
    }

    /**
     * Restarts the refresh timer on reattach without fetching at once, so the first fresh data
     * comes 60000 ms later.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // detached is true only after a detach, so the first attach posts nothing.
        if (detached) {
            detached = false
            refreshHandler.sendEmptyMessageDelayed(333, 1000 * 60.toLong())
        }
    }

    /**
     * Clears all queued ticks so the handler stops refreshing a detached view. Attaching the view
     * again starts the timer again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        detached = true
        refreshHandler.removeMessages(333)
        refreshHandler.removeCallbacksAndMessages(null)
    }
}
