/*
 * Loads a paged list of video course articles for a VideoCourseView, handles their purchase, and
 * opens the related screens. loadVideoCourses fetches a page through ApiManager and either
 * replaces or appends to `articles`. It keeps the last item's offset as the cursor for the next
 * page and posts a code to `handler`, which tells the view to refresh. The purchase paths
 * (buyArticle, buyAndRefresh, handlePaidInfo) mark the article read in ReadStateCache, reload the
 * purchased-count header, and clear a row before showing a success banner that hides itself.
 * `user` is shared state set by ensureLoggedIn and loadVideoCourses and read by isVip and
 * reloadArticleCount; release should be called when the view goes away.
 */
package cn.com.obrafen.businessweek.zh.one.tab.share.presenter

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.annotation.RequiresApi
import cn.com.obrafen.api.ApiManager
import cn.com.obrafen.api.ApiUrls
import cn.com.obrafen.businessweek.zh.one.Resources2
import cn.com.obrafen.businessweek.zh.one.tab.share.VideoPurchasePopActivity
import cn.com.obrafen.businessweek.zh.one.tab.share.view.VideoCourseView
import cn.com.obrafen.businessweek.zh.one.tab.share.view.VideoCourseViewHolder
import cn.com.obrafen.businessweek.zh.one.videocourse.MyVideoCourseActivity
import cn.com.obrafen.businessweek.zh.one.videocourse.TopicVideoCourseActivity
import cn.com.obrafen.model.ArticleItem
import cn.com.obrafen.model.OMonenyPayEntry
import cn.com.obrafen.model.TagArticleList
import cn.com.obrafen.model.TagInfoList
import cn.com.obrafen.util.LinkRouter
import cn.com.obrafen.util.ReadStateCache
import cn.com.drararel.api.ApiConstants
import cn.com.drararel.model.Entry
import cn.com.drararel.unit.UserUtils
import cn.com.drararel.unit.ValueParser
import cn.com.ralrinix.util.NavigationUtil
import cn.com.ralrinix.vip.VipOpenActivity
import cn.jzvd.JZVideoPlayer
import org.json.JSONObject
import app.model.UserInfo

class VideoCoursePresenter(val view: VideoCourseView?)  {

    /**
     * Backing list the view renders: cleared and refilled on a first-page load, appended to on
     * load-more; its last element supplies `offset`.
     */
    val articles = mutableListOf<ArticleItem>()
    /**
     * Paging cursor taken from the last loaded article and sent as the start of the next load-more
     * request; empty until a page has loaded.
     */
    private var offset = ""
    private var api: ApiManager? = null

    /**
     * Null means no logged-in user, which makes isVip false and makes reloadArticleCount show zero
     * without a request.
     */
    private var user: UserInfo? = null

    init {
        api = ApiManager.getInstance(view?.context)
    }

    // 0: first page loaded, 1: more items loaded, 2: nothing more to load
    private val handler = object : Handler() {
        // Message codes other than 0, 1 and 2 are ignored.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    view?.refresh(true)
                }
                1 -> {
                    view?.refresh(true)
                }
                2 -> {
                    view?.refresh(false)
                }
            }
        }
    }


    /**
     * vipEndTime is compared in seconds, so the millisecond clock is divided by 1000; e.g. level
     * 2, vipEndTime 1000 and a clock of 999500 ms (999 s) gives true.
     */
    fun isVip(): Boolean = user != null
            && user!!.level >= 2
            && (user?.vipEndTime ?: 0L) > System.currentTimeMillis() / 1000


    /**
     * Removing pending handler messages stops a late page callback from refreshing a view that is
     * being torn down.
     */
    fun release() {
        ReadStateCache.clear()
        JZVideoPlayer.releaseAllVideos()
        handler.removeCallbacksAndMessages(null)
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun buyArticle(pid: String, articleid: String, viewHolder: VideoCourseViewHolder) {
        // Only an OMonenyPayEntry result is handled; error_no 0 means success, and error_desc is
        // shown as a toast whether or not the purchase succeeded.
        api?.fetchArticlePurchase(pid, articleid) { entry ->
            if (entry is OMonenyPayEntry) {
                if (entry.error_no == 0) {
                    ReadStateCache.markArticleRead(articleid)
                    reloadArticleCount()
                    resetHolderState(viewHolder, true)
                }
                Toast.makeText(view?.context, entry.error_desc, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun openPurchasePage(acticleId: String) {
        // Without a user this opens the login screen and starts no purchase page.
        if (!ensureLoggedIn())
            return
        val context = view?.context
        val intent = Intent(context, VideoPurchasePopActivity::class.java)
        intent.putExtra(
            "url",
            buildVideoUrl(
                acticleId,
                "经济读物"
            )
        )
        context?.startActivity(intent)
    }

    fun openArticle(item: ArticleItem) {
        LinkRouter.openArticles(view?.context, arrayOf(item))
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel; e.g. 12 dp at density 2 gives
     * 24.5, which becomes 24. A null context gives density 0 and so 0 px.
     */
    fun dpToPx(context: Context?, dp: Float): Int {
        val scale = context?.resources?.displayMetrics?.density ?: 0f
        return (dp * scale + 0.5f).toInt()
    }

    /**
     * Moves the view's left edge linearly over 400 ms from fully off-screen (-viewWidth) to 1.5
     * times 12 dp, e.g. 36 px at density 2. Once left reaches 12 dp (24 px in that example), the
     * slide-out is started from the current position. The height is fixed at iconWidth and top is
     * read once, before the animation starts.
     */
    private fun slideIn(view: View?, viewWidth: Int, iconWidth: Int) {
        val backgroundX = dpToPx(this.view?.context, 12f)
        val animator = ValueAnimator.ofInt(-viewWidth, (backgroundX * 1.5f).toInt())
        animator.interpolator = LinearInterpolator()
        animator.duration = 400
        val top = view?.top ?: 0
        animator.addUpdateListener {
            val left = it.animatedValue as Int
            val right = left + viewWidth
            val bottom = top + iconWidth
            // layout is posted to the view's own queue rather than called directly from the
            // animator callback.
            view?.post {
                view?.layout(left, top, right, bottom)
            }
            if (left >= backgroundX) {
                slideOutDelayed(view, left, viewWidth, iconWidth)
            }
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                // Dropping the update listener at the end stops any further layout or slide-out
                // calls from this animator.
                animator.removeAllUpdateListeners()
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        animator.start()
    }

    /**
     * Waits 2000 ms, then slides the left edge from startWidth back to -viewWidth over 400 ms.
     * INVISIBLE at the end hides the view but keeps its layout space.
     */
    private fun slideOutDelayed(view: View?, startWidth: Int, viewWidth: Int, iconWidth: Int) {
        val animator =
            ValueAnimator.ofInt(startWidth, -viewWidth)
        animator.interpolator = LinearInterpolator()
        animator.duration = 400
        val top = view?.top ?: 0
        animator.addUpdateListener {
            val left = it.animatedValue as Int
            val right = left + viewWidth
            val bottom = top + iconWidth
            view?.post {
                view?.layout(left, top, right, bottom)
            }
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                animator.removeAllUpdateListeners()
                view?.visibility = View.INVISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        animator.startDelay = 2000
        animator.start()
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun showViewTemporarily(view: View?) {
        if (view?.visibility != View.VISIBLE) {
            view?.visibility = View.VISIBLE
        }
        view?.postDelayed({
            view?.visibility = View.GONE
        }, 2000)
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun updateHolderState(viewHolder: VideoCourseViewHolder, isVip: Boolean) {
        // The row is cleared first on the view's queue; the banner is posted 50 ms later so it
        // appears after the cover and player are gone.
        view?.post {
            viewHolder.apply {
                labelView.visibility = View.INVISIBLE
                coverContainer.visibility = View.GONE
                coverContainer.removeAllViews()
                videoPlayer.release()
            }
        }
        view?.postDelayed({
            showViewTemporarily(if (isVip) viewHolder.vipPurchaseSuccessView else viewHolder.directPurchaseSuccessView)
        }, 50)
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun resetHolderState(viewHolder: VideoCourseViewHolder, isVip: Boolean) {
        view?.post {
            viewHolder.apply {
                labelView.visibility = View.INVISIBLE
                coverContainer.visibility = View.GONE
                coverContainer.removeAllViews()
                videoPlayer.release()
            }
        }
        view?.postDelayed({
            showViewTemporarily(if (isVip) viewHolder.vipPurchaseSuccessView else viewHolder.directPurchaseSuccessView)
        }, 50)
    }

    /**
     * Runs the same success steps as a successful buyArticle, without a network call.
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun buyAndRefresh(pid: String, articleid: String, viewHolder: VideoCourseViewHolder) {
        ReadStateCache.markArticleRead(articleid)
        reloadArticleCount()
        resetHolderState(viewHolder, true)
    }

    private fun ensureLoggedIn(): Boolean {
        // The user is read again on every call, so a login made elsewhere is picked up here.
        user = UserUtils.getUserInfo(view?.context)
        if (user == null) {
            NavigationUtil.openLogin(view?.context, 0)
            return false
        }
        return true
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun handlePaidInfo(paidInfo: String) {
        // JSONObject rejects malformed text; for missing keys optString gives "" and optInt gives
        // 0, so an absent payState counts as not paid.
        val jsonObject = JSONObject(paidInfo)
        val payStateMsg = jsonObject.optString("payStateMsg")
        val payState = jsonObject.optInt("payState")
        val articleId = jsonObject.optString("articleid")
        if (payStateMsg.isNotEmpty()) Toast.makeText(
            view?.context,
            payStateMsg,
            Toast.LENGTH_SHORT
        ).show()
        // Only payState 1 counts as paid; any other value stops after the toast.
        if (payState != 1)
            return
        reloadArticleCount()
        val listView = view?.findViewById<ViewGroup>(Resources2.Id.video_course_listview)
        val childCount = listView?.childCount ?: 0
        ReadStateCache.markArticleRead(articleId)
        // Only rows currently attached to the list are scanned, so rows off screen are not reset
        // here. The first row whose article matches is reset with the direct purchase banner.
        // articleid must parse as an integer once a row with an article is reached.
        for (i in 0 until childCount) {
            val childAt = listView?.getChildAt(i)
            val viewHolder = childAt?.tag as? VideoCourseViewHolder
            val article = viewHolder?.article
            if (viewHolder != null && article != null && article.articleId == articleId.toInt()) {
                resetHolderState(viewHolder, false)
                break
            }
        }
    }

    /**
     * With a user, requests up to 100 purchased articles starting at "0" and shows how many came
     * back, so the header count is capped at 100. Any other result type shows 0.
     */
    fun reloadArticleCount() {
        if (user == null) {
            view?.updatePurchaseHeader(0)
            return
        }
        api?.fetchPurchasedArticles(
            "0", "100", null,
            ApiConstants.FetchPolicy.USE_HTTP_FIRST
        ) { entry ->
            if (entry is TagArticleList) {
                view?.updatePurchaseHeader(entry.articleList.size)
            } else {
                view?.updatePurchaseHeader(0)
            }
        }
    }

    fun getPreviewVideoLink(item: ArticleItem): String {
        // Uses the first picture's preview link, or an empty string when the item has no pictures.
        if (ValueParser.hasItems(item.picList)) {
            return item.picList[0].prevideolink
        }
        return ""
    }

    fun buildVideoUrl(acticleId: String, title: String): String {
        return ApiUrls.getPurchaseUrl(acticleId, title)
    }

    fun openMyCourses() {
        if (!ensureLoggedIn()) return
        // When the view's context is not an Activity, `activity` is null and nothing is started.
        val activity = view?.context as? Activity
        val intent = Intent(activity, MyVideoCourseActivity::class.java)
        activity?.startActivity(intent)
        // Passing 0 for both animations suppresses the window transition.
        activity?.overridePendingTransition(0, 0)
    }

    fun openTopicCourse(articleItem: ArticleItem) {
        val activity = view?.context as? Activity
        val intent = Intent(activity, TopicVideoCourseActivity::class.java)
        intent.putExtra("tagName", articleItem.moreTagName)
        intent.putExtra("tag", articleItem.moreTag)
        activity?.startActivity(intent)
        activity?.overridePendingTransition(0, 0)
    }

    fun openVipPage() {
        val context = view?.context
        val intent = Intent(context, VipOpenActivity::class.java)
        context?.startActivity(intent)
    }

    fun loadVideoCourses(isLoadMore: Boolean) {
        // Refreshes `user` before loading, so isVip and reloadArticleCount see the current login.
        // The tag name and source come from the view, and pages hold 20 items.
        user = UserUtils.getUserInfo(view?.context)
        val info = TagInfoList.TagInfo()
        info.tagName = view?.cuTagName
        info.source = view?.source
        if (!isLoadMore) {
            // The purchased-count header is only reloaded on first-page loads from the SHARE_TAP
            // source.
            if ("SHARE_TAP" == view?.source) {
                reloadArticleCount()
            }
        }
        ApiManager.getInstance(view?.context).fetchTagArticlesExtra(
            info,
            if (isLoadMore) offset else "",
            "20",
            null,
            ApiConstants.FetchPolicy.USE_HTTP_FIRST
        ) { entry ->
            if (entry is TagArticleList) {
                if (isLoadMore) {
                    // An empty load-more page leaves `articles` as it is and sends code 2, so the
                    // view refreshes with false.
                    if (entry.articleList.size == 0) {
                        handler.sendEmptyMessage(2)
                    } else {
                        articles.addAll(entry.articleList)
                        handler.sendEmptyMessage(1)
                    }
                } else {
                    // A first-page load replaces the list. Its request starts from an empty offset,
                    // so a refresh always returns the first page.
                    articles.clear()
                    articles.addAll(entry.articleList)
                    handler.sendEmptyMessage(0)
                }
                // When the list stays empty, the previous offset is kept.
                if (articles.size > 0) {
                    offset = articles[articles.size - 1].offset
                }
            }
        }
    }
}
