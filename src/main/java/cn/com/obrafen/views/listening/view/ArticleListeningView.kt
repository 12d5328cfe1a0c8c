/*
 * A LinearLayout that inflates one circular progress image and serves as a small listening control
 * through ListeningFloatViewApi. Progress callbacks turn the image's angle, and player-state
 * callbacks choose its play or pause look. Tapping the image starts playback through the
 * presenter. If the presenter holds no articles yet, the tap first loads the current article from
 * the hosting activity, which is picked by the context's class simple name. The cover, message and
 * reset callbacks do nothing here.
 */
package cn.com.obrafen.views.listening.view

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import cn.com.obrafen.model.ArticleItem
import cn.com.obrafen.views.ArticleActivity
import cn.com.obrafen.views.PushArticleActivity
import cn.com.obrafen.views.R
import cn.com.obrafen.views.listening.ListeningManager
import cn.com.obrafen.views.listening.presenter.ListeningPresenter

/**
 * Besides starting playback, handleClick reads this presenter's article list and its
 * isTraditionalChinese flag.
 */
class ArticleListeningView(context: Context?, val articleListeningPresenter: ListeningPresenter) :
    LinearLayout(context), ListeningFloatViewApi {
    /**
     * Null until initViews binds it, so every use goes through a safe call.
     */
    var articleListeningProgressIm: CircleImageView? = null
    /**
     * Builds the child views during construction, so the image exists before any callback arrives.
     */
    init {
        initViews()
    }
    override fun resetState() {

    }

    /**
     * Every state other than 11, including the -1 used by initViews, passes false.
     */
    override fun setPlayPauseImState(playerState: Int, defautResId: Int ) {
        // state 11 means the player is currently playing
        articleListeningProgressIm?.setPlayerImageResource(defautResId,playerState==11)
    }

    override   fun setCoverIm(coverIm: Bitmap?) {
    }

    /**
     * currentPosition is ignored; only the progress value drives the image angle.
     */
    override  fun setProgress(progress: Float, currentPosition: Int) {
        articleListeningProgressIm?.setAngle(progress)
    }

    override  fun setPlayInfoMsg(msg: String?) {
    }

    /**
     * This overload takes a Boolean instead of View's Int codes, and every toggle also resets the
     * angle to 0.
     */
    override fun  setVisibility(visibility: Boolean){
        this.visibility = if (visibility) View.VISIBLE else View.GONE
        setProgress(0f,0)
    }
    /**
     * A host whose simple name matches neither case leaves the empty list as it is, and
     * startPlayback is still called.
     */
    private fun handleClick(listeningView: ArticleListeningView, view: View) {
        // With an empty playlist the clicked article is loaded first; otherwise the presenter
        // plays or pauses the list it already holds.
        if (listeningView.articleListeningPresenter.articles.isEmpty()) {
            when (listeningView.context.javaClass.simpleName) {
                "ArticleActivity" -> {
                    val articleActivity = listeningView.context as ArticleActivity
                    // The current index is read first, then listening is stopped and that same
                    // index is played.
                    val pos = articleActivity.currentIndex()
                    articleActivity.stopListening()
                    articleActivity.playArticle(pos)
                }
                "PushArticleActivity" -> {
                    var article = (listeningView.context as PushArticleActivity).currentArticle()
                    // The language flag picks zh_hk or zh_cn as the audio field before the
                    // one-item list is loaded and played by articleId.
                    if (listeningView.articleListeningPresenter.isTraditionalChinese)
                        article.articleAudio = article.zh_hk
                    else
                        article.articleAudio = article.zh_cn
                    val list: MutableList<ArticleItem> = java.util.ArrayList()
                    list.add(article!!)
                    ListeningManager.loadArticles(list)
                    ListeningManager.playArticleById(article.articleId)
                }
            }
        }
        // This runs on every tap, after any loading above, and passes "ArticleListeningView" as
        // the caller tag.
        listeningView.articleListeningPresenter.startPlayback("ArticleListeningView")
    }

    override   fun initViews() {
        val inflater = LayoutInflater.from(context)
        // The view is inflated with attachToRoot false and then attached by the explicit addView
        // below.
        val inflatedView = inflater.inflate(R.Layout.article_listening_view, this, false)
        articleListeningProgressIm = inflatedView.findViewById(R.Id.article_listening_progress_im)
        addView(inflatedView)
        articleListeningProgressIm?.setOnClickListener {  handleClick(this,it) }
        // The control starts in the non-playing state with the play icon.
        setPlayPauseImState(-1, R.Drawable.listening_play_icon)

    }

}
