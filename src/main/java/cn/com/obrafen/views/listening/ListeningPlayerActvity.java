/*
 * Drives a full-screen player for the listening queue; nearly all playback work is handed to the
 * ListeningManager singleton and its presenter. onCreate binds the views and wires their handlers
 * in setupViews, then loadIntentArticle picks what to show: the article passed in the intent, the
 * manager's existing queue, or a freshly fetched home list. As a ListeningFloatViewApi, the screen
 * receives player callbacks (setCoverIm, setPlayInfoMsg, setPlayPauseImState, setProgress) that
 * update the cover, title, play icon and seek bar. A local articleList copies the manager's queue
 * and is reloaded into the manager after every queue change. currentArticle records what the
 * cover, title and share actions refer to.
 */
package cn.com.obrafen.views.listening;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.obrafen.CommonArticleActivity;
import cn.com.obrafen.ResourceIds;
import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.TagArticleList;
import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.obrafen.util.LinkRouter;
import cn.com.obrafen.views.R;
import cn.com.obrafen.views.listening.pop.PlayerControlPopup;
import cn.com.obrafen.views.listening.presenter.ListeningPresenter;
import cn.com.obrafen.views.listening.service.ArticleHistoryStore;
import cn.com.obrafen.views.listening.view.ListeningFloatViewApi;
import cn.com.obrafen.views.listening.view.TimeBubbleDrawable;
import cn.com.obrafen.views.util.ViewUtils;
import cn.com.drararel.SlateBaseActivity;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.ValueParser;
import cn.com.ralrinix.vip.OptionItem;
import cn.jzvd.MySeekBar;
import cn.jzvd.JZUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import player.PlayerConstants;

import java.util.ArrayList;
import java.util.List;

public class ListeningPlayerActvity extends SlateBaseActivity implements ListeningFloatViewApi {

    /**
     * Bound in setupViews; every method below that touches these views relies on onCreate having
     * run it first.
     */
    TextView titleText;
    ImageView coverImage;
    ImageView playButton;
    ImageView backButton;
    ImageView shareButton;
    View jumpArticleView;
    View speedView;
    TextView speedText;
    TextView timerTitleText;
    View timerView;
    View playListView;
    View lastButton;
    View nextButton;
    MySeekBar seekBar;

    boolean initialized = false;
    /**
     * Read from the "autoPlay" intent extra; when true, loadIntentArticle posts a click on the
     * play button once an article is chosen.
     */
    boolean autoPlay = false;
    /**
     * Read from the "SOURCE_PLAYER" extra and stays -1 when the extra is absent.
     */
    int sourcePlayer = -1;

    /**
     * Set by showArticle and refreshed from the presenter in setCoverIm and setPlayInfoMsg, so
     * opening and sharing follow the track actually playing.
     */
    ArticleItem currentArticle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.Layout.activity_listening_player_layout);
        // setupViews must come first because loadIntentArticle calls showArticle and posts clicks
        // on playButton, and both need the bound views.
        setupViews();

        loadIntentArticle();
        AnalyticsEvents.logAudioPlayerShow(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initViews() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listening history is stored each time the screen leaves the foreground.
        ArticleHistoryStore.saveHistory(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // setupViews also makes this call, so on first start it runs twice: once from onCreate and
        // once from here.
        ListeningManager.INSTANCE.startPlayback(this, 3);
        ListeningManager.INSTANCE.resume();
    }

    @Override
    public void resetState() {
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setVisibility(boolean visibility) {

    }

    @Override
    public String getActivityTag() {
        return "ListeningPlayerActvity";
    }

    /**
     * Holds a copy of the manager's queue; getArticleList returns this same list object, so
     * callers see later reloads.
     */
    private ArrayList<ArticleItem> articleList = new ArrayList<ArticleItem>();

    /**
     * Puts the screen into an empty state: both lists cleared, presenter released, transport and
     * share buttons disabled and dimmed to 0.6 alpha, title blanked, placeholder cover, thumb
     * bubble reset, option views disabled, and stored history cleared. Nothing in this class
     * enables the controls again.
     */
    public void resetPlayer() {
        articleList.clear();
        ListeningManager.INSTANCE.clearArticles();
        ListeningManager.INSTANCE.getPresenter().release();
        playButton.setEnabled(false);
        playButton.setAlpha((float) 0.6);
        lastButton.setEnabled(false);
        lastButton.setAlpha((float) 0.6);
        nextButton.setEnabled(false);
        nextButton.setAlpha((float) 0.6);
        shareButton.setEnabled(false);
        shareButton.setAlpha((float) 0.6);
        titleText.setText("");
        coverImage.setImageResource(ResourceIds.DrawableRes.new_img_holder_fang);
        Drawable thumb = seekBar.getThumb();
        if (thumb != null) {
            if ((thumb instanceof TimeBubbleDrawable)) {
                TimeBubbleDrawable timeBubble = (TimeBubbleDrawable) thumb;
                timeBubble.reset();
            }
        }
        jumpArticleView.setEnabled(false);
        timerView.setEnabled(false);
        speedView.setEnabled(false);
        playListView.setEnabled(false);
        ArticleHistoryStore.clearHistory(this);
    }

    /**
     * Returns the index to select after removal. An out-of-range index changes nothing and returns
     * 0. Removing the only item resets the whole player and returns that index, 0.
     */
    public int removeArticle(int index) {
        int dstIndex = 0;
        List<ArticleItem> queue = ListeningManager.INSTANCE.getQueue();
        if (index < 0 || index >= queue.size()) {
            return dstIndex;
        }
        if (queue.size() == 1) {
            resetPlayer();
            dstIndex = index;
        } else if (queue.size() > 1) {
            ArticleItem articleItem = queue.get(index);
            ArticleItem currentItem = ListeningManager.INSTANCE.getServiceListener().getCurrentItem();
            if (currentItem.getArticleId() == articleItem.getArticleId()) {
                queue.remove(index);
                articleList.clear();
                articleList.addAll(ListeningManager.INSTANCE.getQueue());
                ListeningManager.INSTANCE.loadArticles(articleList);
                ListeningManager.INSTANCE.playArticle(index);
                showArticle(currentArticle);
            } else {
                queue.remove(index);
                articleList.clear();
                articleList.addAll(ListeningManager.INSTANCE.getQueue());
                ListeningManager.INSTANCE.loadArticles(articleList);
                ListeningManager.INSTANCE.playArticleById(currentItem.getArticleId());
            }
            // The returned index is the presenter's position after the reload, not the removed
            // index.
            dstIndex = ListeningManager.INSTANCE.getPresenter().getIndex();
        }
        return dstIndex;
    }

    public List<ArticleItem> getArticleList() {
        return articleList;
    }

    /**
     * Picks the starting article in one of three ways. An intent article is upserted into the
     * queue and played by id. If there is no intent article and the queue is empty, the home list
     * is fetched and its first item played. Otherwise the presenter's current item is resumed, or
     * the first queued item if there is none. Any exception is only printed, which leaves the
     * screen without an article.
     */
    void loadIntentArticle() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                currentArticle = (ArticleItem) intent.getSerializableExtra("currentItem");
                if (currentArticle != null) {
                    // Chooses which audio variant becomes articleAudio: zh_hk when the presenter's
                    // traditional flag is set, zh_cn otherwise. showArticle reads the title and
                    // cover from this value.
                    if (!ListeningManager.INSTANCE.getPresenter().isTraditionalChinese()) {
                        currentArticle.setArticleAudio(currentArticle.getZh_cn());
                    } else {
                        currentArticle.setArticleAudio(currentArticle.getZh_hk());
                    }
                }
                autoPlay = intent.getBooleanExtra("autoPlay", false);
                sourcePlayer = intent.getIntExtra("SOURCE_PLAYER", -1);
            }
            List<ArticleItem> stateQueue = ListeningManager.INSTANCE.getQueue();

            if (currentArticle != null) {
                ListeningPresenter presenter = ListeningManager.INSTANCE.getPresenter();
                // Read before the queue changes, so the automatic click happens only when no
                // service was already playing.
                boolean isPlaying = presenter != null ? (presenter.getService() != null ? presenter.getService().isPlaying() : false) : false;
                ListeningManager.INSTANCE.upsertQueueItem(currentArticle);
                articleList.clear();
                articleList.addAll(ListeningManager.INSTANCE.getQueue());
                ListeningManager.INSTANCE.loadArticles(articleList);
                ListeningManager.INSTANCE.playArticleById(currentArticle.getArticleId());
                showArticle(currentArticle);
                if (autoPlay && !isPlaying) {
                    // Posting defers the click until the UI thread's message queue reaches it,
                    // after the current onCreate work.
                    playButton.post(new Runnable() {
                        @Override
                        public void run() {
                            playButton.performClick();
                        }
                    });
                }
            } else if (stateQueue.isEmpty()) {
                // The dialog stays up until the fetch callback runs.
                showProgressDialog(true);
                ApiManager.getInstance(this).fetchHomeData(new callback.DataCallback() {
                    @Override
                    public void setData(Entry entry) {
                        if (entry instanceof TagArticleList) {
                            TagArticleList tagArticleList = (TagArticleList) entry;
                            if (ValueParser.hasItems(tagArticleList.getArticleList())) {
                                articleList.clear();
                                articleList.addAll(tagArticleList.getArticleList());
                                // The fetched list becomes the manager's queue, so the next launch
                                // with no intent article takes the existing-queue branch.
                                ListeningManager.INSTANCE.setQueue(articleList);
                                ListeningManager.INSTANCE.loadArticles(articleList);
                                ListeningManager.INSTANCE.playArticle(0);
                                showArticle(articleList.get(0));
                                if (autoPlay) {
                                    playButton.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            playButton.performClick();
                                        }
                                    });
                                }
                            }
                        }
                        // The dialog is hidden whether or not the entry held any articles.
                        showProgressDialog(false);
                    }
                });
            } else {
                articleList.clear();
                articleList.addAll(ListeningManager.INSTANCE.getQueue());
                ListeningManager.INSTANCE.loadArticles(articleList);
                // Resuming the presenter's current item keeps playback on the same track across
                // reopenings; here autoPlay is honoured only in the fallback to the first item.
                ArticleItem tmpArticle = ListeningManager.INSTANCE.getPresenter().getCurrentItem();
                if (tmpArticle != null) {
                    ListeningManager.INSTANCE.playArticleById(tmpArticle.getArticleId());
                    showArticle(tmpArticle);
                } else {
                    ListeningManager.INSTANCE.playArticle(0);
                    showArticle(articleList.get(0));
                    if (autoPlay) {
                        playButton.post(new Runnable() {
                            @Override
                            public void run() {
                                playButton.performClick();
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null article is ignored. Its articleAudio must already be set, since both the title and
     * the cover URL come from it.
     */
    private void showArticle(ArticleItem articleItem) {
        if (articleItem != null) {
            titleText.setText(articleItem.getArticleAudio().getName());
            ImageLoader.getInstance().displayImage(articleItem.getArticleAudio().getCoverimage(), coverImage);
            currentArticle = articleItem;
        }
    }

    // shows the article of the local list that has the given id
    private void playArticleById(int articleId) {
        int size = articleList.size();
        for (int i = 0; i < size; i++) {
            ArticleItem item = articleList.get(i);
            if (item.getArticleId() == articleId) {
                showArticle(item);
                break;
            }
        }
    }

    /**
     * Only the playlist popup is kept, so setPlayInfoMsg can refresh its highlighted row when the
     * track changes; clearPopup drops the reference.
     */
    private PlayerControlPopup popup;

    private ImageView voiceIcon;
    private TextView voiceText;

    void setupViews() {
        titleText = (TextView) findViewById(R.Id.player_title_tv);
        coverImage = (ImageView) findViewById(R.Id.player_cover_im);
        coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the cover and the title open the current article in Default mode.
                ViewUtils.openArticle(ListeningPlayerActvity.this, currentArticle, CommonArticleActivity.LoadMode.Default);
            }
        });
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.openArticle(ListeningPlayerActvity.this, currentArticle, CommonArticleActivity.LoadMode.Default);
            }
        });
        playButton = findViewById(R.Id.play_item_im);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListeningPresenter presenter = ListeningManager.INSTANCE.getPresenter();
                // The play button passes control to the presenter with a fixed tag.
                presenter.startPlayback("SingleListeningPlayer");
            }
        });
        backButton = findViewById(R.Id.back_im);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shareButton = findViewById(R.Id.share_im);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkRouter.share(ListeningPlayerActvity.this, currentArticle);
            }
        });
        playListView = findViewById(R.Id.play_list_item_view);
        playListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each playlist row carries an article id in entry.value. The screen shows that
                // article locally first, then the manager selects it by id, then playback starts.
                popup = new PlayerControlPopup(ListeningPlayerActvity.this, 21, new PlayerControlPopup.OnPlaylistItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, OptionItem entry) {
                        ListeningPresenter presenter = ListeningManager.INSTANCE.getPresenter();
                        playArticleById(ValueParser.parseInt(entry.value));
                        ListeningManager.INSTANCE.playArticleById(ValueParser.parseInt(entry.value));
                        presenter.startPlayback("SingleListeningPlayer");
                    }
                });
            }
        });
        timerTitleText = findViewById(R.Id.play_timer_item_title_tv);
        timerView = findViewById(R.Id.play_timer_item_view);
        timerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PlayerControlPopup(ListeningPlayerActvity.this, 22, new PlayerControlPopup.OnPlaylistItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, OptionItem entry) {
                        // entry.value from the timer popup goes straight to scheduleStop. Each
                        // tick with a non-negative remainder shows it as a time string; a negative
                        // remainder closes the screen. When the timer finishes, the label returns
                        // to its fixed text.
                        ListeningManager.INSTANCE.scheduleStop(entry.value, new ListeningManager.TimerCallback() {
                            @Override
                            public void onTimerTick(long remain) {
                                if (remain >= 0) {
                                    timerTitleText.setText(JZUtils.stringForTime((int) remain));
                                } else {
                                    finish();
                                }
                            }

                            @Override
                            public void onTimerFinished() {
                                timerTitleText.setText("定時");
                            }
                        });
                    }
                });
            }
        });
        ListeningManager manager = ListeningManager.INSTANCE;
        String clockDur = manager.getClock();
        // Any clock value other than "-1" while the manager is playing means a timer already runs.
        // A fresh callback is attached so this screen's label keeps counting down and the screen
        // still closes when the time runs out.
        if (!"-1".equals(clockDur)) {
            if (manager.isPlaying()) {
                manager.updateCallback(new ListeningManager.TimerCallback() {
                    @Override
                    public void onTimerTick(long remain) {
                        if (remain >= 0) {
                            timerTitleText.setText(JZUtils.stringForTime((int) remain));
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onTimerFinished() {
                        timerTitleText.setText("定時");
                    }
                });
            }
        }
        speedText = findViewById(R.Id.play_speed_item_tv);
        speedView = findViewById(R.Id.play_speed_item_view);
        speedView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PlayerControlPopup(ListeningPlayerActvity.this, 23, new PlayerControlPopup.OnPlaylistItemSelectListener() {
                    @Override
                    public void onItemSelected(int position, OptionItem entry) {
                        // The speed popup passes entry.value to the manager and shows entry.title
                        // as the label.
                        ListeningManager.INSTANCE.applySpeed(entry.value);
                        speedText.setText(entry.title);
                    }
                });

            }
        });
        voiceText = (TextView) findViewById(R.Id.tv_voice);
        voiceIcon = (ImageView) findViewById(R.Id.play_back_item_im);
        jumpArticleView = findViewById(R.Id.play_jump_acticle_item_view);
        jumpArticleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches every presenter article between its zh_hk and zh_cn audio, based on the
                // current traditional flag. setArticles runs before playAt so the same index
                // replays with the new audio; the flag, label and icon change afterwards.
                ListeningPresenter presenter = ListeningManager.INSTANCE.getPresenter();
                if (!presenter.isTraditionalChinese()) {
                    List<ArticleItem> list = presenter.getArticles();
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setArticleAudio(list.get(i).getZh_hk());
                    }
                    presenter.setArticles(list);
                    presenter.playAt(presenter.getIndex());
                    presenter.enableTraditionalChinese();
                    voiceText.setText("粵語");
                    voiceIcon.setImageResource(R.Drawable.article_hk);
                } else {
                    List<ArticleItem> list = presenter.getArticles();
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setArticleAudio(list.get(i).getZh_cn());
                    }
                    presenter.setArticles(list);
                    presenter.playAt(presenter.getIndex());
                    presenter.disableTraditionalChinese();
                    voiceText.setText("普通話");
                    voiceIcon.setImageResource(R.Drawable.article_hkorch);
                }
            }
        });
        lastButton = findViewById(R.Id.change_last_item_im);
        lastButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Previous and next are left entirely to the presenter; the title and cover update
                // through the player callbacks.
                ListeningManager.INSTANCE.getPresenter().requestPrevious();
            }
        });
        nextButton = findViewById(R.Id.change_next_item_im);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListeningManager.INSTANCE.getPresenter().requestNext();
            }
        });
        seekBar = (MySeekBar) findViewById(R.Id.seek_progress);
        // The bubble thumb is what resetPlayer and setProgress later find via getThumb. The
        // listener below is empty, so dragging the bar does not seek from this screen.
        seekBar.setThumb(new TimeBubbleDrawable(this));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Registers this screen with the manager so the player callbacks reach it.
        ListeningManager.INSTANCE.startPlayback(this, 3);
    }

    public void clearPopup() {
        popup = null;
    }

    @Override
    public void setCoverIm(@Nullable Bitmap bitmap) {
        coverImage.setImageBitmap(bitmap);
        // The presenter may be null here; in that case currentArticle keeps its previous value.
        ListeningPresenter presenter = ListeningManager.INSTANCE.getPresenter();
        if (presenter != null) {
            currentArticle = presenter.getCurrentItem();
        }
    }

    @Override
    public void setPlayInfoMsg(@Nullable String msg) {
        // Along with the title, currentArticle is resynced and any open playlist popup
        // re-highlights the playing row.
        titleText.setText(msg);
        ListeningPresenter presenter = ListeningManager.INSTANCE.getPresenter();
        if (presenter != null) {
            currentArticle = presenter.getCurrentItem();
        }
        if (popup != null) {
            popup.refreshSelection();
        }
    }

    @Override
    public void setPlayPauseImState(int state, int code) {
        switch (state) {
            // Besides showing the pause icon, state 11 also has the manager sync the floating view's visibility.
            case PlayerConstants.ACTION_PLAY:
                playButton.setImageResource(R.Drawable.player_change_pause_item_im);
                ListeningManager.INSTANCE.syncFloatVisibility();
                break;

            default:
                // Every state other than the play action shows the play icon.
                playButton.setImageResource(R.Drawable.player_change_play_item_im);
                break;
        }
    }

    @Override
    public void setProgress(float v, int timeout) {
        // Builds the bubble label as position, then "/" and duration. A zero position gives an
        // empty left part, so a zero position with a five-minute duration reads "/05:00"; a zero
        // duration adds nothing.
        String timeLeft = timeout != 0 ? JZUtils.stringForTime(timeout) : "";
        ListeningPresenter presenter = ListeningManager.INSTANCE.getPresenter();
        if (presenter.getService() != null) {
            int duration = presenter.getService().getDuration();
            timeLeft += (duration != 0 ? "/" + JZUtils.stringForTime(duration) : "");
        }
        if (seekBar != null) {
            // v is scaled by 100 onto the bar, so 0.42 sets progress 42.
            seekBar.setProgress((int) (v * 100));
        }
        Drawable thumb = seekBar.getThumb();
        if (thumb == null) {
            return;
        }
        if ((thumb instanceof TimeBubbleDrawable)) {
            TimeBubbleDrawable timeBubble = (TimeBubbleDrawable) thumb;
            // A progress of zero or below clears the bubble instead of drawing a label.
            if (v <= 0) {
                timeBubble.reset();
            } else {
                timeBubble.updateProgress(v, timeLeft);
            }
        }
    }
}
