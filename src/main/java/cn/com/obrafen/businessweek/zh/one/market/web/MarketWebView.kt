/*
 * Shows one web page inside a BaseView. Construction inflates a layout that holds an IndexWebView
 * and turns off its pull-to-refresh. The stored url reaches that web view only when fetchData
 * runs.
 */
package cn.com.obrafen.businessweek.zh.one.market.web

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import cn.com.obrafen.businessweek.zh.one.Resources2
import cn.com.obrafen.views.index.IndexWebView
import cn.com.obrafen.widget.BaseView

/**
 * 描述：市场 web 页
 */
class MarketWebView(context: Context?, private var url: String) :
    BaseView(context) {
    private var webView: IndexWebView? = null

    init {
        initView()
    }


    fun onPause() {

    }

    fun onResume() {

    }

    /**
     * 初始化view
     */
    private fun initView() {
        val view = LayoutInflater.from(context)
            .inflate(
                Resources2.Layout.view_market_web_view,
                this,
                false
            )
        // The cast throws if the layout's pager_item_webview is not an IndexWebView, so this class
        // and the layout must agree.
        webView =
            view.findViewById<View>(Resources2.Id.pager_item_webview) as IndexWebView
        webView?.setDisablePullRefresh(true)
        addView(view)
    }

    /**
     * isSendMsg is ignored. Each call hands the same url to the web view again.
     */
    override fun fetchData(isSendMsg: Boolean) {
        if (webView != null) {
            webView?.setData(url)
        }
    }

    override fun reLoad() {

    }

}
