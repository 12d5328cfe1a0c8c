/*
 * Concrete index header whose views, pager, dots and header animation come from a template built
 * by AttributeHelper and driven through its IndexHeadBinder. On each page selection it moves the
 * animation and, half a second later, checks the page's video: an ad video or a playing video
 * pauses auto-scroll and hides the overlay views, and anything else resumes scrolling. A listener
 * attached to the pager's video view pauses or resumes scrolling as playback changes, and activity
 * pause and resume do the same.
 */
package cn.com.obrafen.views.index.head;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.views.ViewsMainActivity;
import cn.com.obrafen.views.xmlparse.AttributeHelper;
import cn.com.obrafen.views.xmlparse.IndexHeadBinder;
import cn.com.obrafen.widget.FullVideoView;
import cn.com.obrafen.widget.PagerAdapterBase;
import cn.com.drararel.unit.ValueParser;
import cn.jzvd.JZUtils;
import config.LayoutConfig;

import java.util.HashMap;
import java.util.List;

public class IndexViewHead extends BaseIndexHeadView {
    /**
     * attributeHelper and binder have no initializers, so the values initViews sets during the
     * super constructor are kept; adding an initializer would overwrite them.
     */
    private AttributeHelper attributeHelper;
    private IndexHeadBinder binder;
    /**
     * Bound to the looper of the thread that constructs the view, and used for the delayed video
     * checks.
     */
    private Handler handler = new Handler();
    private FullVideoView.OnHeadRefreshListener videoRefreshListener = new FullVideoView.OnHeadRefreshListener() {

        // FullVideoView passes true when the video stops and false when it plays or prepares, so
        // auto-scroll pauses while a video plays.
        @Override
        public void onPlayStateChanged(boolean isPlay) {
            if (isPlay) {
                resumeAutoScroll();
            } else {
                pauseAutoScroll();
            }
        }
    };

    public IndexViewHead(Context context, LayoutConfig config) {
        super(context, config);
    }

    /**
     * Returns 0 when the page is not a video or no video view can be found, 1 when the pager's
     * video view is playing, and 2 when it is not. A page whose first picture has an empty video
     * link counts as not a video, while a page with no pictures goes on to the view checks.
     * Finding the view also attaches the play-state listener.
     */
    private int getVideoState(int position) {
        if (position < 0 || articles == null || articles.size() <= position) return 0;
        ArticleItem article = articles.get(position);
        // 非视频素材
        if (ValueParser.hasItems(article.getPicList())
                && TextUtils.isEmpty(article.getPicList().get(0).getVideolink())) {
            return 0;
        }
        if (viewPager == null || !(viewPager.getAdapter() instanceof PagerAdapterBase))
            return 0;
        PagerAdapterBase adapterBase = (PagerAdapterBase) viewPager.getAdapter();
        if (!(adapterBase.getRealAdapter() instanceof FocusArticleAdapter))
            return 0;
        FocusArticleAdapter adapter = (FocusArticleAdapter) adapterBase.getRealAdapter();
        // The position only picks the article; the video view itself comes from the adapter's
        // single entry under the key video.
        HashMap<String, View> map = adapter.getPageViews();
        if (map == null) return 0;
        if (!ValueParser.mapContainsKey(map, "video")) return 0;
        View view = map.get("video");
        if (!(view instanceof FullVideoView)) return 0;
        FullVideoView video = (FullVideoView) view;
        video.setOnHeadRefreshListener(videoRefreshListener);
        return video.getIsPlaying() ? 1 : 2;
    }

    /**
     * Returns true when the article has an ad source with a video link and the pager exposes a
     * FullVideoView. In that case it attaches the play-state listener and, with isAutoPlay, either
     * plays after a delay on Wi-Fi or marks the video to start automatically later.
     */
    private boolean handleAdvVideo(final int position, boolean isAutoPlay) {
        if (articles == null || articles.size() <= position)
            return false;
        ArticleItem article = articles.get(position);
        if (article.getAdvSource() == null) return false;
        if (TextUtils.isEmpty(article.getAdvSource().getVideolink()))
            return false;
        if (viewPager == null || !(viewPager.getAdapter() instanceof PagerAdapterBase))
            return false;
        PagerAdapterBase adapterBase = (PagerAdapterBase) viewPager.getAdapter();
        if (!(adapterBase.getRealAdapter() instanceof FocusArticleAdapter))
            return false;

        FocusArticleAdapter adapter = (FocusArticleAdapter) adapterBase.getRealAdapter();
        HashMap<String, View> map = adapter.getPageViews();
        if (map == null) return false;
        if (!ValueParser.mapContainsKey(map, "video"))
            return false;
        View view = map.get("video");
        if (!(view instanceof FullVideoView)) return false;
        FullVideoView video = (FullVideoView) view;
        video.setOnHeadRefreshListener(videoRefreshListener);
        if (isAutoPlay) {
            if (JZUtils.isWifiConnected(getContext())) {
                // 播放当前显示在窗口最左侧的页面中的视频
                viewPager.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        int childCount = viewPager.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View child = viewPager.getChildAt(i);
                            int[] location = {0, 1};
                            child.getLocationInWindow(location);
                            // getLocationInWindow overwrites both array slots; only a child whose
                            // window x is 0, the page at the left edge, is played.
                            if (location[0] == 0) {
                                viewPager.playVideo(child);
                            }
                        }
                    }
                }, 500);
            } else video.setNeedAuto(true);
        }
        return true;
    }

    private boolean hasAdvLink(int postion) {
        if (articles == null || articles.size() <= postion)
            return false;
        ArticleItem article = articles.get(postion);
        if (article.getAdvSource() == null) return false;
        return !TextUtils.isEmpty(article.getAdvSource().getUrl());
    }

    /**
     * The 500 ms delay lets the page change settle before the check. An ad video or a playing
     * video stops the timer and queues STOP so the overlays hide; otherwise the timer resumes and
     * the overlays show unless the page has an ad link. startTimer and stopTimer clear pending
     * messages, so sendStop and sendStart must come after them to survive.
     */
    private void checkAdvVideo(final int currentPostion, final int realPostion) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (handleAdvVideo(currentPostion, true) || getVideoState(currentPostion) == 1) {
                    pauseAutoScroll();
                    autoScroll.sendStop();
                } else {
                    resumeAutoScroll();
                    if (hasAdvLink(currentPostion)) autoScroll.sendStop();
                    else autoScroll.sendStart();
                }
            }
        }, 500);
    }

    /**
     * Runs when a drag starts: after 500 ms it attaches the listener to the current page's ad
     * video without autoplay, and restarts the timer if a video is playing.
     */
    private void prepareVideoAt(final int position) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (articles != null) {
                    int size = articles.size();
                    if (size > position) {
                        handleAdvVideo(position, false);
                        if (getVideoState(position) == 1) {
                            resumeAutoScroll();
                        }
                    }
                }
            }
        }, 500);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // 滑动前设置广告下个视频
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            prepareVideoAt(viewPager.getCurrentItem());
        }
    }

    /**
     * Pauses on activity PAUSE and resumes on RESUME; any other state leaves the timer alone.
     */
    public void onActivityStateChanged(ViewsMainActivity.ActivityState state) {
        if (state == ViewsMainActivity.ActivityState.PAUSE) {
            pauseAutoScroll();
        } else if (state == ViewsMainActivity.ActivityState.RESUME) {
            resumeAutoScroll();
        }
    }

    @Override
    protected void initViews() {
        // Builds the header from the column template and the layout type; the binder supplies the
        // pager that the base constructor wires next.
        attributeHelper = new AttributeHelper(context, null);
        addView(attributeHelper.createView(config.getColumn().getTemplate(),
                null, config.getType()));
        binder = attributeHelper.getHeadBinder();
        viewPager = binder.getHeadViewPager();
    }

    @Override
    protected void createDots(List<ArticleItem> items, List<ImageView> dotViews) {
        binder.createDots(items, dotViews);
    }

    @Override
    protected void setDataToGallery(List<ArticleItem> items) {
        super.setDataToGallery(items);
        // Runs after the base has copied the data, even when the base returned early, and receives
        // the caller's list.
        binder.fillHeadAnim(items);
    }

    @Override
    public void onPageSelected(int position) {
        // The base rebinds the item and dots first; then the animation moves and the video check
        // is scheduled.
        super.onPageSelected(position);
        binder.moveHeadAnim(articles, position);
        checkAdvVideo(position, viewPager.getRealCurrentItem());
    }

    @Override
    protected void showViews() {
        binder.showViews();
    }

    @Override
    protected void hideViews() {
        binder.hideViews();
    }

    @Override
    protected void bindItem(ArticleItem item) {
        binder.bindItem(item);
    }
}
