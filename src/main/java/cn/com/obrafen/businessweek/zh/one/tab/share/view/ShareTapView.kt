/*
 * Builds a tabbed screen that stacks a VideoPackageCourseView and a VideoCourseView inside one
 * FrameLayout and shows one of them according to the ShareTabBtn selection. Both content views are
 * created with "SHARE_TAP" and "videoarticle" and load their data as soon as they are added. A
 * back button forwards to the hosting Activity. The buy-info button opens MyVideoCourseActivity
 * only for a logged-in user. Public methods let the owner pause players, destroy the store view,
 * refresh content and hide the second tab.
 */
package cn.com.obrafen.businessweek.zh.one.tab.share.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import cn.com.obrafen.businessweek.zh.one.Resources2
import cn.com.obrafen.businessweek.zh.one.jingxuan.JingxuanTabView
import cn.com.obrafen.businessweek.zh.one.tab.share.presenter.VideoCourseAgreementPresenter
import cn.com.obrafen.businessweek.zh.one.videocourse.MyVideoCourseActivity
import cn.com.drararel.unit.UserUtils
import cn.com.ralrinix.util.NavigationUtil
import cn.com.ralrinix.widget.ShareTabBtn

class ShareTapView constructor(context: Context?) : RelativeLayout(context) {

    var shangchengTabView: JingxuanTabView? = null
    var shareTabBtn: ShareTabBtn? = null
    var buyInfoIm: View? = null
    var tapPresenter: VideoCourseAgreementPresenter? = null
    var videoPackageCourseView: VideoPackageCourseView? = null
    var videoStoreView: VideoCourseView? = null

    init {
        initPresenter()
        initViews()
    }

    /**
     * Reads the login state through the store view's context. When no user is logged in, it opens
     * the login screen with argument 0 and returns false, so callers stop.
     */
    private fun checkLogin(): Boolean {
        if (UserUtils.getLoginUser(videoStoreView?.context) == null) {
            NavigationUtil.gotoLogin(videoStoreView?.context, 0)
            return false
        }
        return true
    }

    private fun initPresenter() {
        tapPresenter = VideoCourseAgreementPresenter(context)
    }

    private fun initViews() {
        // Inflated against this parent without attaching, so its layout parameters are resolved
        // here; addView(layout) adds it last.
        val layout = LayoutInflater.from(context).inflate(Resources2.Layout.share_tap_view_layout, this, false)
        val contentView = layout.findViewById<FrameLayout>(Resources2.Id.tab_content_view)

        val backBtn = layout.findViewById<View>(Resources2.Id.book_back)
        backBtn?.setVisibility(View.VISIBLE)
        backBtn?.setOnClickListener { onBackClick(it) }

        this.buyInfoIm = layout.findViewById(Resources2.Id.buy_info_im)
        buyInfoIm?.setVisibility(View.VISIBLE)
        buyInfoIm?.setOnClickListener { onBuyInfoClick(it) }

        videoPackageCourseView = VideoPackageCourseView(context, "SHARE_TAP", "videoarticle")

        videoStoreView = VideoCourseView(context, "SHARE_TAP", "videoarticle")

        // -1 is MATCH_PARENT, so both children fill and overlap the frame, and the visibility set
        // in onTabSelected decides which one is seen.
        contentView?.addView(videoPackageCourseView, RelativeLayout.LayoutParams(-1, -1))
        contentView?.addView(videoStoreView, RelativeLayout.LayoutParams(-1, -1))
        videoPackageCourseView?.reloadData()
        videoStoreView?.reloadData()
        this.shareTabBtn = layout.findViewById(Resources2.Id.sharetabbtn)
        // The listener is set before tab 0 is selected, so the initial selection can reach
        // onTabSelected.
        shareTabBtn?.setOnTabItemSelectedListener { onTabSelected(it) }
        shareTabBtn?.setSelectTab(0)
        addView(layout)
    }

    private fun onBackClick(view: View) {
        if (context is Activity) {
            (context as Activity).onBackPressed()
        }
    }

    private fun onBuyInfoClick(view: View) {
        openMyVideoCourse()
    }

    /**
     * Hides both views first, then shows only the chosen one; any index other than 0 or 1 leaves
     * both hidden. Switching to tab 0 also pauses playback through the store view.
     */
    private fun onTabSelected(index: Int) {
        videoStoreView?.setVisibility(View.INVISIBLE)
        videoPackageCourseView?.setVisibility(View.INVISIBLE)
        when (index) {
            0 -> {
                videoPackageCourseView?.setVisibility(View.VISIBLE)
                videoStoreView?.releasePlayer()
            }
            1 -> {
                videoStoreView?.setVisibility(View.VISIBLE)
            }
        }
    }

    fun openMyVideoCourse() {
        if (!checkLogin()) {
            return
        }
        val activity = videoStoreView?.context as? Activity
        val intent = Intent(activity, MyVideoCourseActivity::class.java)
        activity?.startActivity(intent)
        // Zero for both animations switches off the transition animation.
        activity?.overridePendingTransition(0, 0)
    }

    fun resetTabBtn() {
        shareTabBtn?.hideSecondTab()
    }

    fun pauseVideos() {
        videoPackageCourseView?.releasePlayer()
        videoStoreView?.releasePlayer()
        pauseTabView()
    }

    fun pauseTabView() {
        shangchengTabView?.pause()
    }

    fun stopVideoStore() {
        videoStoreView?.onDestroyView()
    }

    /**
     * Only the store view is reloaded, and only on request; this method never reloads the package
     * view.
     */
    fun refreshTab(refreshVideo: Boolean) {
        if (refreshVideo) {
            videoStoreView?.reloadData()
        }
        shangchengTabView?.reloadData()
    }

    fun setFmGif(play: Boolean, playingTitleId: String) {
        shangchengTabView?.setFmGif(play, playingTitleId)
    }
}
