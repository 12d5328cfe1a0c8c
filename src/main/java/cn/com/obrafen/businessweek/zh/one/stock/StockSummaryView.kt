/*
 * Builds a stock detail panel with a web page, a list of recommended articles and two ad banners,
 * all filled in by loadData. loadData picks a market path and a code from stockEntry, posts
 * message 0 to mHandler so the WebView loads webUrl, and fetches attention articles that
 * showRecommendList renders. It also starts image loads for the top and middle banners, whose
 * listener classes resize the banner views to screen width while keeping the aspect ratio.
 * mHandler message 1 redraws the stored recommend list; it is sent 500 ms after each page finishes
 * loading and 8 s after loadData.
 */
package cn.com.obrafen.businessweek.zh.one.stock

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.com.obrafen.CommonApplication
import cn.com.obrafen.api.ApiManager
import cn.com.obrafen.api.ApiUrls
import cn.com.obrafen.businessweek.zh.one.R
import cn.com.obrafen.model.AdvUtils
import cn.com.obrafen.model.ArticleItem
import cn.com.obrafen.model.StockAttentionsEntry
import cn.com.obrafen.model.StockListEntry
import cn.com.obrafen.util.AnalyticsEvents
import cn.com.obrafen.util.LinkRouter
import cn.com.obrafen.views.xmlparse.LevelIcons
import cn.com.obrafen.common.CenteredImageSpan as DrawableSpan
import cn.com.obrafen.widget.BaseView
import cn.com.drararel.SlateApplication
import cn.com.drararel.unit.SystemUtils

import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

/**
 * loadData and showRecommendList both read stockEntry, and both treat a null entry as a non-HK
 * stock.
 */
class StockSummaryView(context: Context?, var stockEntry: StockListEntry.StockEntry? = null) : BaseView(context) {
    private var loader: ApiManager? = null
    private var topBannerImage: ImageView? = null
    private var middleBannerImage: ImageView? = null
    private var webView: WebView? = null
    private var webUrl: String? = null
    private var backButton: ImageView? = null
    private var recommendTitle: TextView? = null
    private var recommendList: LinearLayout? = null
    private var layoutInflater: LayoutInflater? = null
    /**
     * Handler() with no Looper binds to the thread that builds the view. Message 0 loads webUrl
     * and message 1 redraws the recommend list from recommendItems.
     */
    val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> webView?.loadUrl(webUrl.toString())
                1 -> updateRecommendView()
            }
        }
    }

    /**
     * Chooses which AdvUtils banner sources loadData reads, so it must be set before loadData is
     * called.
     */
    var singleStockType: Boolean = false

    protected fun getMLayoutInflater(): LayoutInflater? {
        return layoutInflater
    }

    protected fun setMLayoutInflater(mLayoutInflater: LayoutInflater?) {
        this.layoutInflater = mLayoutInflater
    }

    /**
     * initView calls addView, so the inflated layout is already attached when the constructor
     * returns.
     */
    init {
        initData()
        initView()
    }

    override fun initData() {
    }

    private fun initView() {
        layoutInflater = LayoutInflater.from(context)
        // The layout is inflated with no parent, so its root only gets layout params when addView
        // attaches it.
        val view = layoutInflater?.inflate(R.layout.stock_summary_layout, null)
        backButton = view?.findViewById(R.id.back_im)
        backButton?.setOnClickListener(EmptyClickListener())

        webView = view?.findViewById(R.id.stock_webview)
        val s: WebSettings? = webView?.getSettings()
        if (s != null) {
            s.setUseWideViewPort(true)
            s.setLoadWithOverviewMode(true)
            s.setSupportMultipleWindows(false)
            s.setSupportZoom(false)
            s.setPluginState(WebSettings.PluginState.ON)
            s.setDomStorageEnabled(true)
            s.setAllowFileAccess(true)
            s.setJavaScriptEnabled(true)
            s.setJavaScriptCanOpenWindowsAutomatically(false)
            s.setMediaPlaybackRequiresUserGesture(true)
            s.setLoadsImagesAutomatically(true)
            s.setRenderPriority(WebSettings.RenderPriority.HIGH)
        }
        webView?.setVerticalScrollBarEnabled(false)
        webView?.setHorizontalScrollBarEnabled(false)
        webView?.setWebChromeClient(EmptyWebChromeClient())
        // Every link loads inside this same WebView, and returning true stops the system from
        // handing the URL elsewhere.
        webView?.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                view.loadUrl(url)
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Removing any pending message 1 first means several page finishes within 500 ms
                // cause only one redraw.
                mHandler.removeMessages(1)
                mHandler.sendEmptyMessageDelayed(1, 500)
            }
        })

        webView?.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        recommendTitle = view?.findViewById(R.id.stock_recommed_tv)
        recommendList = view?.findViewById(R.id.stock_recommed_list)

        // The safe cast leaves the field null if the id is not an ImageView, and later ?. calls
        // then do nothing.
        topBannerImage = view?.findViewById<View>(R.id.stock_top_banner_adv_im) as? ImageView
        middleBannerImage =
                view?.findViewById<View>(R.id.stock_middle_banner_adv_im) as? ImageView

        addView(view)

        setupLayout()
    }

    fun loadData() {
        showLoading(false)
        var code = ""
        // For an HK stock the page URL uses allCode under "/hk/" but the fetch uses trans. Every
        // other case uses allCode for both.
        if (stockEntry != null && stockEntry!!.isHKStock) {
            webUrl = ApiUrls.getStockBaseUrl() + "/hk/?code=" + stockEntry?.allCode
            code = stockEntry?.trans ?: ""
        } else {
            webUrl = ApiUrls.getStockBaseUrl() + "/us/?code=" + stockEntry?.allCode
            code = stockEntry?.allCode ?: ""
        }
        // The page load is posted rather than called directly, so it runs in a later message on
        // the handler's thread.
        mHandler.sendEmptyMessage(0)
        ApiManager.getInstance(context).fetchStockAttentions(code) { entry ->
            hideLoading()
            // Only a StockAttentionsEntry result renders the list. Any other result still hides
            // loading but leaves the list unchanged.
            if (entry is StockAttentionsEntry) {
                showRecommendList(entry.articleList)
            }
        }

        val adv = ArrayList<ArticleItem>()
        if (singleStockType) {
            adv.addAll(AdvUtils.getSingleStockDetailTopBannerAdv())
        } else {
            adv.addAll(AdvUtils.getStockDetailTopBannerAdv())
        }
        // Only the first ad of the list is used, and it is skipped when it has no image URL.
        if (adv.size > 0) {
            val item = adv[0]
            val url = AdvUtils.getImageUrl(item)
            if (!TextUtils.isEmpty(url)) {
                val link = item.slateLink
                topBannerImage?.setOnClickListener {
                    LinkRouter.openLink(context, "slate://web/$link", true, "", true)
                    AdvUtils.reportArticleClick(item)
                }
                // The impression is reported when the load starts, before the bitmap arrives or
                // even if the load fails.
                AdvUtils.reportArticleImpression(item)
                ImageLoader.getInstance().loadImage(url,SystemUtils.getImageOptions(), BannerImageLoadListener(SlateApplication.screenWidth, this))
            }
        }

        // The same list is cleared and reused for the middle banner ads.
        adv.clear();
        if (singleStockType) {
            adv.addAll(AdvUtils.getSingleStockDetailMiddleBannerAdv());
        } else {
            adv.addAll(AdvUtils.getStockDetailMiddleBannerAdv())
        }
        if (adv.size > 0) {
            val item = adv[0];
            val url = AdvUtils.getImageUrl(item);
            if (!TextUtils.isEmpty(url)) {
                val link = item.slateLink
                middleBannerImage?.setOnClickListener {
                    LinkRouter.openLink(context, "slate://web/$link", true, "", true)
                    AdvUtils.reportArticleClick(item)
                }
                AdvUtils.reportArticleImpression(item)
                // The middle banner uses ArticleImageLoadListener, so the ad's own size can
                // override the bitmap's size.
                ImageLoader.getInstance().loadImage(url, SystemUtils.getImageOptions(), ArticleImageLoadListener(item, SlateApplication.screenWidth, this))
            }
        }

        // This redraws whatever list is stored after 8 s. If the fetch has not replied by then,
        // recommendItems is still null and the list is shown empty with its title hidden.
        mHandler.sendEmptyMessageDelayed(1, 8 * 1000);
    }

    /**
     * Holds the last list given to showRecommendList, so that message 1 and onDataChanged can
     * redraw it. It is null until the first fetch reply.
     */
    private var recommendItems: List<ArticleItem>? = null

    /** Rebuilds the recommend area from the last attentions list. */
    private fun updateRecommendView() {
        showRecommendList(recommendItems)
    }

    /**
     * Every row is removed and rebuilt on each call, so repeated redraws never duplicate rows.
     */
    private fun showRecommendList(result: List<ArticleItem>?) {
        recommendItems = result
        recommendList?.removeAllViews()
        val size = result?.size ?: 0
        if (size > 0) {
            recommendTitle?.visibility = View.VISIBLE
            // HK stocks get one fixed heading and all other stocks, including a null entry, get
            // the other.
            if (stockEntry != null && stockEntry!!.isHKStock) {
                recommendTitle?.text = "重点关注"
            } else {
                recommendTitle?.text = "相关资讯"
            }
        } else {
            recommendTitle?.visibility = View.GONE
        }
        for (i in 0 until size) {
            val item = result?.get(i)
            // Passing recommendList with attachToRoot false applies its layout params to the row
            // without adding it yet. The row is added at the end of the loop.
            val view =
                    layoutInflater?.inflate(R.layout.activity_stock_recommed_item, recommendList, false) as ViewGroup
            // These !! calls throw if the row layout lacks these ids.
            val title = view.findViewById<TextView>(R.id.stock_title_tv)!!
            val summary =
                    view.findViewById<TextView>(R.id.stock_summary_tv)!!
            val stockImageView = view.findViewById<ImageView>(R.id.stock_im)!!
            // A null item still adds a blank row, with no click handler.
            if (item != null) {
                val prefix = item.prefix

                if (item.property != null && item.property.level > 0) {
                    //设置专享
                    val drawable = context.resources.getDrawable(LevelIcons.getLevelIcon(item.property.level))
                    // The icon is scaled to 75% of its minimum size, so a 40x20 drawable is drawn
                    // at 30x15.
                    drawable.setBounds(0, 0,
                            (drawable.minimumWidth * 0.75f).toInt(),
                            (drawable.minimumHeight * 0.75f).toInt())
                    val span = DrawableSpan(drawable)
                    val desp = SpannableString(" 专享  ")
                    // The string has length 5, so the span covers indices 0 to 3 and the icon
                    // replaces them. The last space stays as a gap before the title.
                    desp.setSpan(span, 0, desp.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    title.append(desp)
                }
                title.append(item.title)
                summary.text = item.subtitle
                stockImageView.visibility = View.VISIBLE
                ImageLoader.getInstance().displayImage(item.previewUrl,stockImageView,SystemUtils.getImageOptions())
                view.setOnClickListener { openArticle(item) }
            }
            recommendList?.addView(view)
        }
    }

    private fun openArticle(item: ArticleItem) {
        val intent = Intent(context, CommonApplication.articleActivityClass)
        // Appending "" keeps the value a String, and the full item is passed as an extra as well.
        intent.putExtra("key_push_article_id", item.articleId.toString() + "")
        intent.putExtra("key_push_article_source", "GREEN")
        intent.putExtra("key_push_article", item)
        context.startActivity(intent)
        AnalyticsEvents.logMarketsDetailArticleClick(context)
    }

    fun onShown() {

    }

    fun onHidden() {

    }

    /**
     * isResume is ignored, and the list is redrawn from recommendItems without refetching.
     */
    fun onDataChanged(isResume: Boolean) {
        updateRecommendView()
    }

    fun dpToPx(dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 +
        // 0.5 = 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    override fun onRecycle() {
    }

    /**
     * Attached to the back button, where it consumes clicks without doing anything.
     */
    private class EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }
    }

    private class EmptyWebChromeClient : WebChromeClient() {
        // Custom views are ignored
        override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        }
    }

    // banner广告部分
    private class BannerImageLoadListener(private val width: Int, private val stockView: StockSummaryView) : ImageLoadingListener {

        override fun onLoadingStarted(s: String, view: View?) {

        }

        /**
         * The banner keeps the bitmap's aspect ratio at the given width. For example, a width of
         * 1080 and a 750x200 bitmap give a rate of 0.2667 and a height of 288. Nothing changes if
         * the view has no layout params yet.
         */
        override fun onLoadingComplete(s: String, view: View?, bitmap: Bitmap?) {
            if (bitmap != null && bitmap.width > 0 && bitmap.height > 0) {
                val rate = bitmap.height.toFloat() / bitmap.width
                val height = width * rate
                val params = stockView.topBannerImage?.layoutParams
                if (params != null) {
                    params.width = width
                    params.height = height.toInt()
                    stockView.topBannerImage?.layoutParams = params
                    stockView.topBannerImage?.setImageBitmap(bitmap)
                    stockView.topBannerImage?.scaleType = ImageView.ScaleType.FIT_XY
                }
            }
        }

        /**
         * On failure the banner keeps its current layout and image.
         */
        override fun onLoadingFailed(s: String, view: View?, failReason: FailReason) {

        }

        override fun onLoadingCancelled(s: String, view: View?) {

        }

    }

    // Uses the ad's own size when given, otherwise the bitmap's
    private class ArticleImageLoadListener(private val item: ArticleItem, private val width: Int, private val stockView: StockSummaryView) : ImageLoadingListener {

        override fun onLoadingStarted(s: String, view: View?) {

        }

        /**
         * Width and height fall back to the bitmap independently. For example, an item of 640x100
         * with a 1280x300 bitmap gives a rate of 0.15625, so a width of 1080 yields a height of
         * 168.
         */
        override fun onLoadingComplete(s: String, view: View?, bitmap: Bitmap?) {
            if (bitmap != null && bitmap!!.width > 0 && bitmap!!.height > 0) {
                val bitmapWidth = bitmap.width
                val bitmapHeight = bitmap.height
                val itemWidth = item.getWidth()
                val itemHeight = item.getHeight()
                val mWidth = if (itemWidth > 0) itemWidth else bitmapWidth
                val mHeight = if (itemHeight > 0) itemHeight else bitmapHeight
                val rate = mHeight.toFloat() / mWidth
                val height = width * rate
                val params = stockView.middleBannerImage?.layoutParams
                if (params != null) {
                    params.width = width
                    params.height = height.toInt()
                    stockView.middleBannerImage?.layoutParams = params
                    stockView.middleBannerImage?.setImageBitmap(bitmap)
                    stockView.middleBannerImage?.scaleType = ImageView.ScaleType.FIT_XY
                }
            }
        }

        /**
         * On failure the middle banner keeps its current layout and image.
         */
        override fun onLoadingFailed(s: String, view: View?, failReason: FailReason) {

        }

        override fun onLoadingCancelled(s: String, view: View?) {

        }

    }

}
