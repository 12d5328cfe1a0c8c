/*
 * Keeps the listening playlist and the selected index, and plays one article at a time by binding
 * ListeningService with that article passed as intent extras. playAt drops any old binding,
 * records the article as loadedItem and sets startWhenPrepared. The binder arrives later in
 * onServiceConnected. When the service reports message 2, onMessage starts playing and applies the
 * stored speed. Until the bind completes, service stays null, so every call on it is guarded.
 * refreshView pushes title, cover, play/pause state and visibility to the page's
 * ListeningFloatViewApi, which attach picks by page number.
 */
package cn.com.obrafen.views.listening.presenter;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.NinePatchDrawable;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.com.drararel.SlateApplication;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.views.R;
import cn.com.obrafen.views.listening.ListeningManager;
import cn.com.obrafen.views.listening.service.ListeningService;
import cn.com.obrafen.views.listening.view.ArticleListeningView;
import cn.com.obrafen.views.listening.view.ListeningFloatViewApi;
import cn.com.obrafen.views.listening.view.MainListeningFloatView;
import imageloader.ImageLoadCallback;
import player.PlayerConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives article listening: holds the playable list and the selected index, binds ListeningService
 * for the selected article and shows the state on the page's player view (page 1: the main page's
 * floating bubble, 2: the article page's button, 3: the player screen itself).
 */
public class ListeningPresenter implements ListeningService.PlaybackListener {
    /**
     * setPlaylist replaces this with a copy; setArticles stores the caller's own list reference,
     * and neither of them moves index.
     */
    private List<ArticleItem> articles = new ArrayList<>();
    /**
     * May point past the end after setArticles; getCurrentItem checks both bounds and returns null
     * in that case.
     */
    private int index = 0;
    private boolean traditionalChinese = true;
    /**
     * Stored even before audio is ready, then applied by seekTo once prepared, or by message 2
     * when it differs from 1.
     */
    private float speed = 1f;

    private Context appContext;
    private int page;
    private ListeningFloatViewApi floatView;
    /**
     * Set true by playAt and false by release; syncFloatVisibility shows the view only when this
     * is true and an article is loaded, except on page 2 where it is always shown.
     */
    private boolean floatVisible;

    private ListeningService.PlayerBinder service;
    /**
     * The result of bindService; unbind calls unbindService only while this is true, so a bind
     * that failed is never unbound.
     */
    private boolean bound;
    // the article the service was bound with, and whether its audio is prepared
    private ArticleItem loadedItem;
    /**
     * Set only by message 2 and cleared by playAt and reset; until then pause/resume and speed
     * changes are not sent to the service.
     */
    private boolean prepared;
    /**
     * Whether message 2 should start playing; playAt sets it, and pressing play while the audio is
     * still preparing toggles it.
     */
    private boolean startWhenPrepared;

    // kept for the floating bubble: panel open, dragged x and y (-1 = none), last position
    private boolean keepAlive;
    private float progressRatio = -1;
    private float bufferRatio = -1;
    private int lastPosition = -1;

    /**
     * One connection object is reused for every bind, which is why unbind must run before each new
     * bindService.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = (ListeningService.PlayerBinder) binder;
            // The presenter becomes the receiver of onProgress and onMessage, then the service
            // gets the playlist, because a setPlaylist made before the connection could not reach
            // it.
            service.setCallback(ListeningPresenter.this);
            service.setPlaylist(articles);
            ListeningManager.INSTANCE.setServiceListener(service);
            // Redraws now that isPlaying can ask the service.
            refreshView();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // loadedItem is kept, but with service null the next startPlayback goes through playAt
            // and binds again.
            service = null;
            bound = false;
        }
    };

    public void attach(Activity activity, int page) {
        this.appContext = activity.getApplicationContext();
        this.page = page;
        // Page 1 and page 2 each have their own host container; any other page has none.
        ViewGroup host = page == 1 ? (ViewGroup) activity.findViewById(R.Id.main_page_listening_float_view)
                : page == 2 ? (ViewGroup) activity.findViewById(R.Id.article_page_listening_float_view) : null;
        // The player screen draws the state itself, so the activity is the view when it implements
        // the API.
        if (page == 3 && activity instanceof ListeningFloatViewApi) {
            floatView = (ListeningFloatViewApi) activity;
        } else if (host != null) {
            // the main page's floating bubble or the article page's button, made once in its host
            if (host.getChildCount() == 0) {
                host.addView(page == 1 ? new MainListeningFloatView(activity, this) : new ArticleListeningView(activity, this));
            }
            // The host's first child is cast, so whatever sits first in the host must implement
            // ListeningFloatViewApi.
            floatView = (ListeningFloatViewApi) host.getChildAt(0);
        } else {
            floatView = null;
        }
        refreshView();
    }

    public boolean isTraditionalChinese() {
        return traditionalChinese;
    }

    public void enableTraditionalChinese() {
        traditionalChinese = true;
    }

    public void disableTraditionalChinese() {
        traditionalChinese = false;
    }

    public ListeningService.PlayerBinder getService() {
        return service;
    }

    public List<ArticleItem> getArticles() {
        return articles;
    }

    public void setArticles(List<ArticleItem> articles) {
        this.articles = articles;
    }

    public void setPlaylist(List<ArticleItem> list) {
        // Copied so later changes to the caller's list leave the playlist alone; an index past the
        // new end falls back to 0, e.g. index 5 with a new list of 3 becomes 0.
        articles = new ArrayList<>(list);
        if (index >= articles.size()) {
            index = 0;
        }
        if (service != null) {
            service.setPlaylist(articles);
        }
    }

    public ArticleItem getCurrentItem() {
        return index >= 0 && index < articles.size() ? articles.get(index) : null;
    }

    public int getCurrentIndex() {
        return index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Selects an article; when audio is playing the selected one is played at once.
     */
    public void selectIndex(int i) {
        if (i < 0 || i >= articles.size()) {
            return;
        }
        // Read before index changes. If article 2 is playing and 4 is selected, playAt(4) runs;
        // selecting the article that is already loaded only redraws.
        boolean wasPlaying = isPlaying();
        index = i;
        if (wasPlaying && !isLoaded(articles.get(i))) {
            playAt(i);
        } else {
            refreshView();
        }
    }

    /**
     * The play/pause button: loads the selected article if the service does not hold it,
     * otherwise toggles playing.
     */
    public void startPlayback(String source) {
        ArticleItem item = getCurrentItem();
        if (item == null) {
            return;
        }
        // No binder, a different article loaded, or no player object: the selected article is
        // bound afresh instead of being toggled.
        if (service == null || !isLoaded(item) || ListeningService.player == null) {
            playAt(index);
            return;
        }
        if (!prepared) {
            // playAt leaves this true, so the first press while preparing cancels the automatic
            // start and a second press restores it.
            startWhenPrepared = !startWhenPrepared;
        } else if (service.isPlaying()) {
            service.pause();
        } else {
            start();
        }
        refreshView();
    }

    /**
     * Binds the service anew for the article at i; the service loads its audio on bind and
     * playing starts once it is prepared.
     */
    public void playAt(int i) {
        // Before attach there is no context to bind with, so the call is ignored.
        if (i < 0 || i >= articles.size() || appContext == null) {
            return;
        }
        index = i;
        ArticleItem item = articles.get(i);
        // The old binding goes first so the shared connection can be bound again; service is null
        // until the new onServiceConnected.
        unbind();
        loadedItem = item;
        prepared = false;
        // Playing starts on its own when message 2 arrives.
        startWhenPrepared = true;
        floatVisible = true;
        Intent intent = new Intent(appContext, ListeningService.class);
        intent.putExtra("play_model", item);
        intent.putExtra("play_position", i);
        intent.putExtra("play_count", articles.size());
        // BIND_AUTO_CREATE creates the service if it is not running; if the bind fails, bound is
        // false and service stays null.
        bound = appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        refreshView();
    }

    public void requestPrevious() {
        // On the first article, nothing happens.
        if (index > 0) {
            playAt(index - 1);
        }
    }

    public void requestNext() {
        // On the last article, nothing happens.
        if (index < articles.size() - 1) {
            playAt(index + 1);
        }
    }

    public void pausePlayback() {
        if (isPlaying()) {
            service.pause();
        }
        refreshView();
    }

    /**
     * Sets the playing speed (ListeningManager.applySpeed).
     */
    public void seekTo(float speed) {
        this.speed = speed;
        // Before message 2 the speed is only stored; onMessage applies it after starting.
        if (service != null && prepared && ListeningService.player != null) {
            service.setSpeed(speed);
        }
    }

    /**
     * Stops the audio; the selected article is loaded again on the next play.
     */
    public void reset() {
        if (service != null) {
            service.stop();
        }
        // With loadedItem cleared, isLoaded fails, so the next startPlayback calls playAt and
        // loads the audio again.
        loadedItem = null;
        prepared = false;
        refreshView();
    }

    /**
     * Stops the audio, lets the service go and hides the floating player.
     */
    public void release() {
        // reset runs first so stop reaches the service while it is still bound.
        reset();
        unbind();
        floatVisible = false;
        keepAlive = false;
        syncFloatVisibility();
    }

    public void syncFloatVisibility() {
        if (floatView != null) {
            // Page 2's button stays visible whether or not anything is loaded.
            floatView.setVisibility(page == 2 || (floatVisible && loadedItem != null));
        }
    }

    public void setFloatVisibility(boolean visible) {
        floatVisible = visible;
        syncFloatVisibility();
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    public float getProgressRatio() {
        return progressRatio;
    }

    public void setProgressRatio(float progressRatio) {
        this.progressRatio = progressRatio;
    }

    public float getBufferRatio() {
        return bufferRatio;
    }

    public void setBufferRatio(float bufferRatio) {
        this.bufferRatio = bufferRatio;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    @Override
    public void onProgress(int position) {
        if (floatView != null && service != null) {
            int duration = service.getDuration();
            // Guards against a zero duration: position 30000 of 120000 gives 0.25, and a duration
            // of 0 gives 0.
            floatView.setProgress(duration > 0 ? (float) position / duration : 0, position);
        }
    }

    /**
     * Codes from the service: 1 pause (notification, while playing), 2 prepared or play
     * (notification, while paused), 3 completed, 9 previous, 10 next.
     */
    @Override
    public void onMessage(Message msg) {
        if (service == null) {
            return;
        }
        switch (msg.what) {
            case 1:
                service.pause();
                break;
            case 2:
                // Computed before prepared is set. A later 2 (play from the notification while
                // paused) always starts; the first 2 starts only if startWhenPrepared is still
                // set.
                boolean start = prepared || startWhenPrepared;
                prepared = true;
                if (start) {
                    start();
                    // Only a speed other than the default is sent, because the service was just
                    // prepared at its own rate.
                    if (speed != 1f) {
                        service.setSpeed(speed);
                    }
                }
                break;
            case 3:
                if (ListeningManager.INSTANCE.isStopAfterArticle()) {
                    // Returns without refreshView, leaving the redraw to the manager's reset.
                    ListeningManager.INSTANCE.stopAndReset();
                    return;
                }
                if (index < articles.size() - 1) {
                    // playAt redraws itself; after the last article the switch falls through to a
                    // redraw that shows the paused state.
                    playAt(index + 1);
                    return;
                }
                break;
            case 9:
                // requestPrevious and requestNext redraw through playAt when they move, so the
                // shared refresh is skipped.
                requestPrevious();
                return;
            case 10:
                requestNext();
                return;
            default:
                break;
        }
        refreshView();
    }

    // the FM player (MainActivity's MusicService) pauses for the article's audio
    private void start() {
        // setPackage limits the broadcast to this app's own receivers, and it is sent before the
        // service starts playing.
        appContext.sendBroadcast(new Intent("cn.com.obrafen.audio.pause").setPackage(appContext.getPackageName()));
        service.start();
    }

    private boolean isPlaying() {
        return service != null && service.isPlaying();
    }

    private boolean isLoaded(ArticleItem item) {
        // Compared by article id, so a different ArticleItem object for the same article counts as
        // loaded.
        return loadedItem != null && loadedItem.getArticleId() == item.getArticleId();
    }

    private void unbind() {
        if (bound && appContext != null) {
            appContext.unbindService(connection);
        }
        // Cleared even when nothing was bound, so callers can always treat the service as gone
        // afterwards.
        bound = false;
        service = null;
    }

    private void refreshView() {
        if (floatView == null) {
            return;
        }
        // Captured because the cover loads later: if attach has replaced floatView by then, the
        // old view's cover is not set.
        final ListeningFloatViewApi view = floatView;
        ArticleItem item = getCurrentItem();
        if (item != null) {
            ArticleItem.ArticleAudio audio = item.getArticleAudio();
            String name = audio != null ? audio.getName() : null;
            // Falls back to the article title when the audio has no name.
            view.setPlayInfoMsg(TextUtils.isEmpty(name) ? item.getTitle() : name);
            String cover = audio != null ? audio.getCoverimage() : null;
            if (!TextUtils.isEmpty(cover) && SlateApplication.imageLoader != null) {
                SlateApplication.imageLoader.loadImage(cover, new ImageLoadCallback() {
                    @Override
                    public void onLoadSuccess(Bitmap bitmap, NinePatchDrawable drawable, byte[] chunk) {
                        if (floatView == view) {
                            view.setCoverIm(bitmap);
                        }
                    }
                });
            }
        }
        boolean playing = isPlaying();
        // While playing, the view gets ACTION_PLAY with the pause icon; otherwise it gets
        // ACTION_PAUSE with the play icon.
        view.setPlayPauseImState(playing ? PlayerConstants.ACTION_PLAY : PlayerConstants.ACTION_PAUSE,
                playing ? R.Drawable.listening_pause_icon : R.Drawable.listening_play_icon);
        syncFloatVisibility();
    }
}
