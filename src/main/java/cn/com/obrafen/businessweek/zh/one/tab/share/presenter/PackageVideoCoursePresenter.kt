/*
 * Drives a video course list. loadArticles fetches tagged articles 20 at a time with an offset
 * cursor and posts message codes, which the handler turns into view.refresh calls. Purchases come
 * back from payArticle or as JSON passed to handlePaidInfo. On success the purchase header count
 * is refetched and the row is redone: it is cleared at once, and a success view appears 50 ms
 * later and hides 2 seconds after that. isLogin and loadArticles cache userInfo, and
 * refreshPurchaseCount and isVipActive read that cache without reading the user again.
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
import cn.com.obrafen.businessweek.zh.one.R
import cn.com.obrafen.businessweek.zh.one.tab.share.VideoPurchasePopActivity
import cn.com.obrafen.businessweek.zh.one.tab.share.view.VideoCourseViewHolder
import cn.com.obrafen.businessweek.zh.one.tab.share.view.VideoPackageCourseView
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
import app.model.UserInfo

import org.json.JSONObject

/**
 * 视频课程列表业务逻辑（Presenter 层）
 *
 * 本类负责：
 *   - API 请求（拉文章列表、拉已购文章数、调支付）
 *   - 列表状态管理（articles、lastOffset）
 *   - 业务 Handler 与消息分发
 *   - 支付面板控制（VipPayItem / DirectPayItem 的显示/隐藏）
 */
class PackageVideoCoursePresenter(val view: VideoPackageCourseView?) {

    /**
     * Rows shown by the list; requestArticles replaces them on a first load and appends to them on
     * "more".
     */
    val articles = mutableListOf<ArticleItem>()
    /**
     * Paging cursor: the offset of the last loaded article, sent with the next request. If the
     * last of 20 loaded items has offset "A20", the next "more" call asks for the page after
     * "A20".
     */
    private var lastOffset = ""
    /**
     * The user as last read by isLogin or loadArticles; it is null until one of them runs, or when
     * nobody is logged in.
     */
    private var userInfo: UserInfo? = null
    /**
     * Taken once from the view's context at construction; loadArticles gets its own instance
     * instead of using this one.
     */
    private var api: ApiManager? = ApiManager.getInstance(view?.context)
    /**
     * API callbacks are turned into messages so the view refreshes through this handler. Codes 0
     * (first load) and 1 (more rows added) call refresh(true); 2 (a "more" page came back empty)
     * calls refresh(false).
     */
    private val handler: Handler = object : Handler() {
        // Handler() binds to the Looper of the thread that builds the presenter, so the refresh
        // calls run on that thread, whichever thread the API callback came from.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> view?.refresh(true)
                1 -> view?.refresh(true)
                2 -> view?.refresh(false)
            }
        }
    }

    // -----------------------------------------------------------------------
    // 动画
    // -----------------------------------------------------------------------
    private fun animateSlideUp(target: View?, itemHeight: Int, statusBarHeight: Int) {
        val offset = dpToPx(view?.context, 12f)
        // Slides from fully hidden (-itemHeight) to 1.5 times a 12dp margin. At density 3 the
        // margin is 36px, so the end value is 54.
        val animator = ValueAnimator.ofInt(-itemHeight, (offset * 1.5f).toInt())
        animator.interpolator = LinearInterpolator()
        animator.duration = 400
        val top = target?.top ?: 0
        animator.addUpdateListener { anim ->
            val animatedValue = anim.animatedValue as Int
            val l1 = animatedValue + itemHeight
            val l2 = top + statusBarHeight
            target?.post { target.layout(animatedValue, top, l1, l2) }
            // Once the slide passes the 12dp margin, the hide animation is scheduled from the
            // current position.
            if (animatedValue >= offset) {
                animateHideAfterDelay(target, animatedValue, itemHeight, statusBarHeight)
            }
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                animator.removeAllUpdateListeners()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.start()
    }

    /**
     * Slides back to -itemHeight after a 2 second pause, then leaves the view INVISIBLE so it
     * keeps its layout space.
     */
    private fun animateHideAfterDelay(target: View?, currentOffset: Int, itemHeight: Int, statusBarHeight: Int) {
        val animator = ValueAnimator.ofInt(currentOffset, -itemHeight)
        animator.interpolator = LinearInterpolator()
        animator.duration = 400
        val top = target?.top ?: 0
        animator.addUpdateListener { anim ->
            val animatedValue = anim.animatedValue as Int
            val l1 = animatedValue + itemHeight
            val l2 = top + statusBarHeight
            target?.post { target.layout(animatedValue, top, l1, l2) }
        }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                animator.removeAllUpdateListeners()
                target?.visibility = View.INVISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.startDelay = 2000
        animator.start()
    }

    // -----------------------------------------------------------------------
    // 面板显隐
    // -----------------------------------------------------------------------
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun showView(view: View?) {
        if (view != null && view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
        }
        // Every call schedules its own hide 2 seconds later, even when the view was already
        // visible.
        view?.postDelayed({ hideView(view) }, 2000)
    }

    /**
     * GONE drops the view's layout space, unlike the INVISIBLE used for labelView in the reset.
     */
    private fun hideView(view: View?) {
        view?.visibility = View.GONE
    }

    // -----------------------------------------------------------------------
    // 支付面板
    // -----------------------------------------------------------------------
    /**
     * 显示支付面板。
     *
     * 传入具体 ViewHolder，仅操作该条视频的支付面板。
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun openPanel(viewHolder: VideoCourseViewHolder, isVip: Boolean) {
        // The reset is posted first and the panel is opened 50 ms later, so the player and custom
        // container are cleared before a pay item is shown.
        view?.post { resetCoursePanel(viewHolder) }
        // Both steps go through the view's message queue; with a null view neither runs and the
        // row is left as it was.
        view?.postDelayed({ openCoursePanel(isVip, viewHolder) }, 50)
    }

    /**
     * labelView is made INVISIBLE so the row keeps its space, while the cover container is hidden
     * and emptied of any views added to it.
     */
    private fun resetCoursePanel(holder: VideoCourseViewHolder) {
        holder.labelView.visibility = View.INVISIBLE
        holder.coverContainer.visibility = View.GONE
        holder.coverContainer.removeAllViews()
        // Stops or resets this row's player before the pay panel covers it.
        holder.videoPlayer.release()
    }

    private fun openCoursePanel(isVip: Boolean, holder: VideoCourseViewHolder) {
        // VIP users get vipPurchaseSuccessView and others get directPurchaseSuccessView. The panel hides itself after 2
        // seconds through showView.
        showView(if (isVip) holder.vipPurchaseSuccessView else holder.directPurchaseSuccessView)
    }

    /**
     * 根据 [isVip] 展示对应的支付面板。
     * 传入具体 ViewHolder，仅操作该条视频的支付面板。
     */
    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun updateCoursePanel(viewHolder: VideoCourseViewHolder, isVip: Boolean) {
        // Same sequence as openPanel: the row is cleared at once and the success view chosen by
        // isVip appears 50 ms later. The payment callbacks pass true and handlePaidInfo passes
        // false.
        view?.post { updatePanel(viewHolder) }
        view?.postDelayed({ openCoursePanel(isVip, viewHolder) }, 50)
    }

    /**
     * Performs the same four steps as resetCoursePanel.
     */
    private fun updatePanel(holder: VideoCourseViewHolder) {
        holder.labelView.visibility = View.INVISIBLE
        holder.coverContainer.visibility = View.GONE
        holder.coverContainer.removeAllViews()
        holder.videoPlayer.release()
    }

    /**
     * Has a side effect: it caches the current user, and when no user is logged in it opens the
     * login screen and returns false.
     */
    private fun isLogin(): Boolean {
        val context = view?.context
        // The user is read again on every call, so a login finished since the last check is picked
        // up.
        userInfo = UserUtils.getUserInfo(context)
        if (userInfo == null) {
            NavigationUtil.openLogin(context, 0)
            return false
        }
        return true
    }

    /**
     * The header shows the number of entries in the response. Any other response type shows 0.
     */
    private fun updateTitlePayNumber(response: Entry?) {
        if (response is TagArticleList) {
            view?.updatePurchaseHeader(response.articleList.size)
        } else {
            view?.updatePurchaseHeader(0)
        }
    }

    fun isVipActive(): Boolean {
        // VIP requires level 2 or higher and a vipEndTime that is still in the future. vipEndTime
        // is compared in seconds, so the millisecond clock is divided by 1000. With no user, level
        // counts as 0 and the result is false.
        return if (userInfo?.level ?: 0 < 2) {
            false
        } else (userInfo?.vipEndTime ?: 0L) > System.currentTimeMillis() / 1000
    }

    /**
     * Clears the read cache and players, and drops pending refresh messages so none reach the view
     * after release.
     */
    fun release() {
        // ReadStateCache and JZVideoPlayer are reached through class-level calls, so what they
        // clear is not limited to this presenter's list.
        ReadStateCache.clear()
        JZVideoPlayer.releaseAllVideos()
        handler.removeCallbacksAndMessages(null)
    }

    // -----------------------------------------------------------------------
    // API 调用
    // -----------------------------------------------------------------------

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun purchaseArticle(pid: String, articleid: String, viewHolder: VideoCourseViewHolder) {
        // Only an OMonenyPayEntry response is handled; any other response shows no toast and
        // changes nothing.
        api?.payArticle(pid, articleid) { response ->
            if (response is OMonenyPayEntry) {
                // error_no 0 is the only value treated as success.
                if (response.error_no == 0) {
                    // On success the article is marked read locally, the header count is
                    // refetched, and the VIP panel is shown. The server message is toasted whether
                    // the payment succeeded or not.
                    ReadStateCache.markArticleRead(articleid)
                    refreshPurchaseCount()
                    updateCoursePanel(viewHolder, true)
                }
                Toast.makeText(view?.context, response.error_desc, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun openPurchasePage(acticleId: String, pid: String) {
        // Without a user nothing else here runs, because isLogin has already opened the login
        // screen.
        if (!isLogin()) return
        val context = view?.context
        val intent = Intent(context, VideoPurchasePopActivity::class.java)
        // The purchase page URL is built with the pid passed as "catname=<pid>".
        intent.putExtra("url", getPurchaseUrl(acticleId, "catname=$pid"))
        context?.startActivity(intent)
    }

    fun openArticle(item: ArticleItem) {
        // The single item is wrapped in a one-element array for LinkRouter.
        LinkRouter.openArticles(view?.context, arrayOf(item))
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun onArticlePaid(pid: String, articleid: String, viewHolder: VideoCourseViewHolder) {
        // Runs the same steps as purchaseArticle. Only an OMonenyPayEntry with error_no 0 marks
        // the article read, refetches the count and shows the VIP success view, while error_desc
        // is toasted for any OMonenyPayEntry.
        api?.payArticle(pid, articleid) { response ->
            if (response is OMonenyPayEntry) {
                if (response.error_no == 0) {
                    ReadStateCache.markArticleRead(articleid)
                    refreshPurchaseCount()
                    updateCoursePanel(viewHolder, true)
                }
                Toast.makeText(view?.context, response.error_desc, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun refreshPurchaseCount() {
        // userInfo is set only by isLogin or requestArticles. Until one of them runs, the header
        // shows 0 without a request.
        if (userInfo == null) {
            view?.updatePurchaseHeader(0)
            return
        }
        // Asks for purchases from offset "0" with a limit of "100", so the header count can be at
        // most the size of that one page.
        api?.fetchPurchasedArticles("0", "100", null, ApiConstants.FetchPolicy.USE_HTTP_FIRST) {
            updateTitlePayNumber(it)
        }
    }

    fun getPreviewVideoLink(item: ArticleItem): String {
        // Uses the first picture's preview link. Returns an empty string when there are no
        // pictures.
        if (ValueParser.hasItems(item.picList)) {
            return item.picList[0].prevideolink
        }
        return ""
    }

    /**
     * Passes both arguments through unchanged, whatever the second one holds.
     */
    fun getPurchaseUrl(acticleId: String, title: String) = ApiUrls.getPurchaseUrl(acticleId, title)

    fun openMyVideoCourses() {
        if (!isLogin()) return
        // The cast fails quietly for a non-Activity context, and then nothing is started.
        val context = view?.context as? Activity
        // A null view also gives a null context, so nothing is started in that case either.
        val intent = Intent(context, MyVideoCourseActivity::class.java)
        context?.startActivity(intent)
        // A transition of (0, 0) switches screens with no animation.
        context?.overridePendingTransition(0, 0)
    }

    /**
     * Needs no login, unlike openMyVideoCourses. The tag name and tag go into the extras "tagName"
     * and "tag".
     */
    fun openTopicCourse(articleItem: ArticleItem) {
        val context = view?.context as? Activity
        val intent = Intent(context, TopicVideoCourseActivity::class.java)
        intent.putExtra("tagName", articleItem.moreTagName)
        intent.putExtra("tag", articleItem.moreTag)
        context?.startActivity(intent)
        context?.overridePendingTransition(0, 0)
    }

    fun openVipPage() {
        // Needs no login and uses the plain context, so no transition override is applied.
        val context = view?.context
        val intent = Intent(context, VipOpenActivity::class.java)
        context?.startActivity(intent)
    }

    fun loadArticles(isMore: Boolean) {
        // userInfo is refreshed here, before refreshPurchaseCount runs below, so the header
        // request sees the current user.
        userInfo = UserUtils.getUserInfo(view?.context)
        // A fresh TagInfo for each request carries the view's cuTagName and source; with a null
        // view both are null.
        val entry = TagInfoList.TagInfo()
        entry.tagName = view?.cuTagName
        entry.source = view?.source
        if (!isMore) {
            // The purchase header is refreshed only on a first load from the "SHARE_TAP" source.
            if ("SHARE_TAP" == view?.source) {
                refreshPurchaseCount()
            }
        }
        // The page size is fixed at "20". A first load starts from an empty offset, so it always
        // returns the first page; a "more" load goes on from lastOffset.
        ApiManager.getInstance(view?.context).fetchTagArticlesPaged(entry, if (isMore) lastOffset else "", "20", null, ApiConstants.FetchPolicy.USE_HTTP_FIRST) { response ->
            if (response is TagArticleList) {
                // Any other response type sends no message and leaves articles and lastOffset as
                // they were.
                if (isMore) {
                    if (response.articleList.size == 0) {
                        // Code 2 leaves articles alone, and below lastOffset is set again to the
                        // same last offset.
                        handler.sendEmptyMessage(2)
                    } else {
                        // New rows go after the existing ones, so earlier rows keep their
                        // positions.
                        articles.addAll(response.articleList)
                        handler.sendEmptyMessage(1)
                    }
                } else {
                    // A first load replaces the list. A "more" load appends, and an empty page
                    // leaves the list unchanged.
                    articles.clear()
                    articles.addAll(response.articleList)
                    // Message 0 is sent even when the first page is empty.
                    handler.sendEmptyMessage(0)
                }
                // With an empty list the cursor keeps its previous value.
                if (articles.size > 0) {
                    lastOffset = articles[articles.size - 1].offset
                }
            }
        }
    }

    // -----------------------------------------------------------------------
    // 工具方法
    // -----------------------------------------------------------------------
    fun dpToPx(context: Context?, dp: Float): Int {
        val scale = context?.resources?.displayMetrics?.density ?: 0f
        // Adding 0.5 rounds to the nearest pixel: 12dp at density 2.75 gives 33.5, which becomes
        // 33. A null context gives a density of 0, so the result is 0.
        return (dp * scale + 0.5f).toInt()
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun handlePaidInfo(paidInfo: String) {
        // paidInfo must be valid JSON, otherwise the JSONObject constructor throws. Missing keys
        // read as "" or 0.
        val obj = JSONObject(paidInfo)
        val message = obj.optString("payStateMsg")
        val payState = obj.optInt("payState")
        val articleId = obj.optString("articleid")
        // Example: {"payState":1,"articleid":"123"} shows no toast, refetches the header count and
        // gives the on-screen row for article 123 the direct-purchase success view.
        if (message.isNotEmpty()) {
            Toast.makeText(view?.context, message, Toast.LENGTH_SHORT).show()
        }
        // Only payState 1 goes on to update the count and the row.
        if (payState != 1) return

        refreshPurchaseCount()

        // If the list view is not found or is not a ViewGroup, count is 0 and no row is updated,
        // though the article is still marked read.
        val lv = view?.findViewById<View>(R.id.video_course_listview)
        val listView = lv as? ViewGroup
        val count = listView?.childCount ?: 0
        // The article is marked read even when its row is not on screen, so rows bound later can
        // use the cache.
        ReadStateCache.markArticleRead(articleId)
        // Only the currently attached child rows are scanned, and only the first one whose
        // articleId matches is updated.
        for (i in 0 until count) {
            // This local view shadows the presenter's view property for the rest of the loop.
            val view = listView?.getChildAt(i)
            val holder = view?.tag as? VideoCourseViewHolder
            val article = holder?.article
            // articleid must parse as an integer, otherwise toInt throws.
            if (article != null && holder != null && article.articleId == articleId.toInt()) {
                // false selects directPurchaseSuccessView for this row.
                updateCoursePanel(holder, false)
                return
            }
        }
    }
}
