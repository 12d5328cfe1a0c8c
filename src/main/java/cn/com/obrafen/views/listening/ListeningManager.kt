/*
 * Holds the app-wide listening state and a sleep timer in one singleton. loadArticles keeps the
 * articles whose audio for the active language has a URL, fills playableArticles and
 * audioByArticleId, and passes the list to the presenter. playArticle and playArticleById turn a
 * position or an id into a playableArticles position before calling presenter.selectIndex.
 * scheduleStop reads clock as "-1" for off, "-2" for stop after the article, or otherwise
 * milliseconds for a SleepTimer whose finish calls stopAndReset.
 */
package cn.com.obrafen.views.listening

import android.app.Activity
import cn.com.obrafen.model.ArticleItem
import cn.com.obrafen.views.listening.presenter.ListeningPresenter
import cn.com.obrafen.views.listening.service.CountdownTimer
import cn.com.obrafen.views.listening.service.ListeningService
import cn.com.drararel.unit.ValueParser

object ListeningManager {
    // 状态常量
    const val STATE_STOPPED = 1
    const val STATE_PLAYING = 2
    const val STATE_PAUSED = 3

    var isResumePending = false

    var presenter = ListeningPresenter()
    var callback: TimerCallback? = null
    /**
     * Keyed by articleId, and only articles that passed hasPlayableUrl get an entry.
     */
    val audioByArticleId = mutableMapOf<Int, ArticleItem.ArticleAudio>()
    var allArticles: MutableList<ArticleItem> = mutableListOf()
    var playableArticles: MutableList<ArticleItem> = mutableListOf()
    /**
     * Kept apart from the playable list; replaceQueue and upsertQueueItem edit it in place.
     */
    var queue: MutableList<ArticleItem> = mutableListOf()
    var isStopAfterArticle = false
    var speed = "1.0"
    var clock = "-1"
    var service: ListeningService? = null
    var serviceListener: ListeningService.PlayerBinder? = null
    var timer: CountdownTimer? = null
    var state = STATE_STOPPED

    /** 创建并启动倒计时 */
    private fun startTimer(millisUntilFinished: Long) {
        // 先停止旧的倒计时
        stopTimer()
        // stopTimer has just set state to STOPPED, so the resume below always starts this new
        // timer.
        timer = SleepTimer(millisUntilFinished)
        // 设置状态并开始倒计时
        resume()
    }


    fun stopTimer() {
        // 释放旧定时器资源
        timer?.cancel()
        timer = null
        // 重置状态
        state = STATE_STOPPED
    }

    /** 设置睡眠模式 */
    fun scheduleStop(clock: String, callback: TimerCallback?) {
        this.clock = clock
        updateCallback(callback)
        // The two special values return before this number is used.
        val millisUntilFinished = ValueParser.parseLong(clock)
        if (clock == "-1") {
            // 关闭定时器
            stopTimer()
            callback?.onTimerFinished()
            isStopAfterArticle = false
            return
        }

        if (clock == "-2") {
            stopTimer()
            callback?.onTimerFinished()
            isStopAfterArticle = true
            return
        }

        // 启动新的倒计时
        startTimer(millisUntilFinished)
    }

    fun replaceQueue(newArticles: ArrayList<ArticleItem>) {
        // Refills the same list object instead of assigning a new one.
        queue.clear()
        queue.addAll(newArticles)
    }

    fun loadArticles(originArticles: List<ArticleItem>) {
        audioByArticleId.clear()
        playableArticles.clear()
        allArticles.clear()
        allArticles.addAll(originArticles)
        originArticles.forEach { article ->
            val articleId = article.articleId
            val audio = if (presenter.isTraditionalChinese()) {
                // An article without audio for the active language (a favourite the server sent
                // back holds none) has nothing to play.
                article.zh_hk ?: return@forEach
            } else {
                article.zh_cn ?: return@forEach
            }

            if (hasPlayableUrl(audio)) {
                playableArticles.add(article)
                audioByArticleId[articleId] = audio
            }
        }

        // With no playable article, the presenter is not handed a list.
        if (playableArticles.isNotEmpty()) {
            presenter.setPlaylist(playableArticles)
        }
    }

    // 队列中已有同一文章时用新文章的属性更新它，否则把新文章添加到队头。
    fun upsertQueueItem(articleItem: ArticleItem): Int {
        // Returns the index of the updated entry, or -1 when the article was new and was inserted
        // at index 0; only the first match is updated.
        val targetId = articleItem.articleId
        var foundIndex = -1
        // 遍历队列查找是否存在
        for (i in queue.indices) {
            val existingItem = queue[i]
            if (existingItem.articleId == targetId) {
                foundIndex = i
                // 用新文章的属性更新已有文章
                existingItem.freshProperty(articleItem.property)
                existingItem.level = articleItem.level
                break
            }
        }

        // 不存在时添加到队头
        if (foundIndex < 0) {
            queue.add(0, articleItem)
        }
        return foundIndex
    }

    // 仅更新回调，不启动新定时器
    fun updateCallback(callback: TimerCallback?) {
        this.callback = callback
    }

    fun applySpeed(speed: String) {
        this.speed = speed
        // A default of 1.0f is passed for a speed string that cannot be parsed.
        val speedFloat = ValueParser.parseFloatOrDefault(speed, 1.0f)
        presenter.seekTo(speedFloat)
    }

    fun clearArticles() {
        audioByArticleId.clear()
        queue.clear()
        playableArticles.clear()
        allArticles.clear()
        presenter.articles?.clear()
    }

    fun isPlaying(): Boolean {
        // True only while a countdown object exists and resume has run; it does not consult the
        // presenter.
        return state == STATE_PLAYING && timer != null
    }

    /** 根据原始索引查找在playableArticles列表中的索引 */
    fun findPlayableIndex(index: Int): Int {
        // Example: allArticles [A, B, C] where only B and C have audio gives playableArticles [B,
        // C], so index 2 maps to 1 and index 0 to -1.
        val articleId = allArticles.getOrNull(index)?.articleId ?: -1
        for (i in playableArticles.indices) {
            if (playableArticles[i].articleId == articleId) {
                return i
            }
        }
        return -1
    }

    fun startPlayback(activity: Activity?, index: Int) {
        presenter.attach(activity, index)
    }

    fun resume() {
        // Calling this while PLAYING does nothing, so the timer is not started twice.
        if (state != STATE_PLAYING) {
            timer?.start()
            // 设置状态为正在播放倒计时
            state = STATE_PLAYING
        }
    }

    fun hasPlayableUrl(articleAudio: ArticleItem.ArticleAudio): Boolean {
        return !articleAudio.unvipurl.isEmpty() || !articleAudio.url.isEmpty()
    }

    fun stopAndReset() {
        // 停止并清理资源
        callback?.onTimerTick(-1)
        stopTimer()
        presenter.reset()
        clock = "-1"
        isStopAfterArticle = false
    }

    fun pause() {
        presenter.pausePlayback()
    }

    fun playArticle(index: Int) {
        val playableIndex = findPlayableIndex(index)
        // An article outside the playable list hides the float view instead of playing.
        if (playableIndex == -1) {
            presenter.syncFloatVisibility()
            presenter.setFloatVisibility(false)
            return
        }

        presenter.selectIndex(playableIndex)
    }

    fun playArticleById(articleId: Int) {
        var playableIndex = -1
        // There is no break here, so with repeated ids the last match is chosen, unlike
        // findPlayableIndex.
        for (i in 0 until playableArticles.size) {
            if (playableArticles[i].articleId == articleId) {
                playableIndex = i
            }
        }

        if (playableIndex >= 0) {
            presenter.selectIndex(playableIndex)
            return
        }

        presenter.syncFloatVisibility()
        presenter.setFloatVisibility(false)
    }

    fun syncFloatVisibility() {
        presenter.syncFloatVisibility()
    }

    private class SleepTimer(millisInFuture: Long) :
        CountdownTimer(millisInFuture, 1000) {
        /**
         * Ticks every 1000 ms and forwards the remaining time to whichever callback is current.
         */
        override fun onTick(millisUntilFinished: Long) {
            callback?.onTimerTick(millisUntilFinished)
        }

        override fun onFinish() {
            // Ending the countdown also resets the presenter and clears clock and
            // isStopAfterArticle.
            stopAndReset()
        }
    }

    interface TimerCallback {
        fun onTimerTick(millisUntilFinished: Long)
        fun onTimerFinished()
    }

}
