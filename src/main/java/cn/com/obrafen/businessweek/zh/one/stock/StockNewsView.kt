/*
 * Shows news articles for one stock in a plain list. loadData shows the loading state and requests
 * articles through ApiManager.fetchSpecialData with the stock entry's trans value. On a
 * StockNewsEntry result it hands the article list to the adapter. Both pull gestures are turned
 * off, and a row tap opens the article screen named by CommonApplication.
 */
package cn.com.obrafen.businessweek.zh.one.stock

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.AbsListView
import android.widget.AdapterView
import callback.DataCallback
import cn.com.obrafen.CommonApplication
import cn.com.obrafen.api.ApiManager
import cn.com.obrafen.businessweek.zh.one.Resources2
import cn.com.obrafen.model.ArticleItem
import cn.com.obrafen.model.StockListEntry.StockEntry
import cn.com.obrafen.model.StockNewsEntry
import cn.com.obrafen.widget.BaseView
import cn.com.obrafen.widget.newrefresh.PullToRefreshLayout
import cn.com.obrafen.widget.newrefresh.PullableListView
import cn.com.drararel.model.Entry

/**
 * 描述：单只股票 -- 股票新闻页
 */
class StockNewsView(context: Context?, var stockEntry: StockEntry? = null) : BaseView(context) {
    private var refreshLayout: PullToRefreshLayout? = null
    private var listView: PullableListView? = null
    private var adapter: StockNewsAdapter? = null


    init {
        initView()
        initProcess()
    }


    fun onPause() {

    }

    fun onResume() {

    }

    fun notifyAdapter() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * The id is prefixed with an empty string so it travels as a String extra. The whole item and
     * its level are passed as well.
     */
    private fun startArticleActivity(articleItem: ArticleItem) {
        val intent = Intent(context,
            CommonApplication.articleActivityClass)
        intent.putExtra("key_push_article_id", "" + articleItem.articleId)
        intent.putExtra("key_push_article", articleItem)
        intent.putExtra("key_push_article_level", articleItem.level)
        context.startActivity(intent);
    }

    /**
     * Both callbacks are empty, so setting this listener only replaces any earlier one.
     */
    class NewsScrollListener : AbsListView.OnScrollListener {

        override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {

        }

        override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        }
    }

    private fun initView() {
        val v = LayoutInflater.from(context).inflate(
            Resources2.Layout.stock_news_list,
            this, false)
        refreshLayout = v.findViewById(Resources2.Id.refresh_view)
        refreshLayout?.setPadding(0, 0, 0, 0)
        refreshLayout?.setOnRefreshListener(object : PullToRefreshLayout.OnRefreshListener {
            override fun onRefresh(pullToRefreshLayout: PullToRefreshLayout) {

            }

            override fun onLoadMore(pullToRefreshLayout: PullToRefreshLayout) {
                // Only stops the load-more indicator; no further page is fetched.
                refreshLayout?.finishLoading(0)
            }

        })
        adapter = StockNewsAdapter(context)
        listView = v.findViewById<View>(Resources2.Id.stock_news_listview) as? PullableListView
        // With pull-up and pull-down both off, the list content comes only from loadData.
        listView?.setDisablePullUp(true)
        listView?.setDisablePullDown(true)

        listView?.setOnScrollListener(NewsScrollListener())
        listView?.setBackgroundColor(resources.getColor(Resources2.Color.white_bg))
        listView?.isVerticalScrollBarEnabled = false
        listView?.selector = ColorDrawable(0)
        listView?.setDivider(null) // 去掉默认的分割线
        listView?.setOnItemClickListener(object : AdapterView.OnItemClickListener{
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // No header is added, so the tap position indexes the adapter's items directly.
                val item = adapter?.getItems()?.get(position)
                item?.let {
                    startArticleActivity(it)
                }
            }
        })
        listView?.setAdapter(adapter)
        addView(v)
    }

    override fun reLoad() {
    }

    fun loadData() {
        showLoading(false)
        // A null stockEntry sends a null trans. hideLoading runs on every result, while a result
        // of any other type leaves the current items in place.
        ApiManager.getInstance(context).fetchSpecialData(stockEntry?.trans, object : DataCallback {
            override fun setData(entry: Entry?) {
                hideLoading()
                if (entry is StockNewsEntry) {
                    adapter?.setItems(entry.articleList)

                }
            }

        })
    }
}
