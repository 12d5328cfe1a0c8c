/*
 * Wraps the JZ player library's video view for article pages: it binds an article to a stream and
 * thumbnail, may run a start-advert countdown before playback, and shows a pause advert when
 * paused. setData is the entry point: it stores the page context, picks start and pause adverts
 * from the app-wide advert list through loadAdvForArticle, chooses a URL through setUp and may
 * auto-start. startVideo then either plays at once, plays a preview, refuses by member level, or
 * starts the countdown, whose runnable calls the library's startVideo when it reaches zero. The
 * library's state callbacks drive the show/hide helpers, which all funnel into
 * setAllControlsVisiblity, while a static Timer hides the overlays a moment after each tap.
 * Several fields are static and shared by every instance: muted, hideTimer, and the advert view
 * lists, together with the playing index kept in JZMediaManager.
 */
package cn.com.obrafen.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import callback.SimpleCallback;
import cn.com.obrafen.CommonApplication;
import cn.com.obrafen.model.AdvList;
import cn.com.obrafen.model.AdvUtils;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.pay.newlogic.PayLogic;
import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.obrafen.util.LinkRouter;
import cn.com.obrafen.util.ReadStateCache;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.ValueParser;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;
import cn.jzvd.JZVideoPlayerManager;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Views are looked up in init from the layout getLayoutId returns. Taps on them come back to
 * onClick, and touches on the surface and seek bar come back to onTouch.
 */
public class FullVideoView extends JZVideoPlayer {
    /**
     * Public view references are set in init and stay null until it has run. Any show/hide helper
     * used before then would dereference null.
     */
    public ImageView backButton;
    public ProgressBar bottomProgressBar;
    public ProgressBar loadingBar;
    public TextView titleView;
    public TextView advCountdownView;
    public ImageView openVolumeView;
    public ImageView thumbView;
    public ImageView backTinyButton;
    public LinearLayout batteryTimeLayout;
    public ImageView batteryLevelView;
    public TextView currentTimeView;
    public TextView retryText;
    public TextView clarityView;
    /**
     * Tapping this view calls openAdvLink. In the ovalue -1 path of setData, it is visible when
     * the article has an advert link or a banner video URL, unless hideVideoLinkImage is set.
     */
    public ImageView videoLinkView;
    /**
     * A new popup is built on every clarity tap. It is dismissed by choosing an item, by
     * hideOverlaysOnUi and by onCompletion.
     */
    public PopupWindow clarityPopup;

    /**
     * Set through setNeedAuto. When it is false, setData never clicks the start button by itself.
     */
    private boolean autoPlay = true;
    /**
     * Set through setAddReadHistory. Both startVideo branches that reach normal playback, whether
     * direct or after the countdown, record read history only while this is true.
     */
    private boolean addReadHistory = true;
    /**
     * Read only in the ovalue -1 path of setData. There it forces video_link invisible ahead of
     * every other rule.
     */
    private boolean hideVideoLinkImage = false;
    /**
     * Read at the end of setAllControlsVisiblity. There it re-shows the start button in
     * currentState 5.
     */
    private boolean showStartIcon = false;

    /**
     * Set by setData. setData and logPlayerClick dereference it without a null check, while
     * startVideo, onTapReplay and setAllControlsVisiblity tolerate null.
     */
    private ArticleItem article;
    /**
     * The listener startVideo tells with false when it plays a course preview or refuses playback
     * by level.
     */
    private AdvStateListener adListener;
    /**
     * The constructor's context, used for link routing, Glide, PayLogic and the level check. View
     * code uses getContext() instead.
     */
    private Context context;
    /**
     * Called from onAutoCompletion after the library has handled the end of playback.
     */
    private SimpleCallback dataCallback;
    /**
     * Consulted only by startVideo's level gate. When it is true and the article has a preview
     * URL, an unpermitted level does not block startVideo.
     */
    private boolean previewOnly;

    /**
     * Taken from setUp's first extra object when currentScreen is 2. The back button calls it
     * before backPress.
     */
    private OnVideoFinishListener backListener;
    /**
     * While it is true, setAllControlsVisiblity skips its first topContainer write, so callers can
     * manage the top bar themselves.
     */
    private boolean ignoreTopContainer = false;
    private int retryCount = 0;

    // What the player library has no place for: the page setData names, the City Lab and banner
    // taps, and the start and pause adverts.
    /** The source (a from_* name) and column id given to setData. */
    protected String source;
    protected String columnId;
    /** A City Lab advert (setCityLabAdv) whose tap opens its link cityLabAdvLink, or its article when it is a banner video (bannerVideo, setBannerVideo) and bannerTapEnabled allows. */
    protected boolean cityLabAdv;
    protected String cityLabAdvLink;
    protected boolean bannerVideo;
    protected boolean bannerTapEnabled = true;
    /** Start advert: image startAdvImageUrl (startAdvImageUrlPortrait upright), link startAdvLink; pause advert: image pauseAdvImageUrl (pauseAdvImageUrlLandscape in landscape), link pauseAdvLink; startAdvCountdown seconds of countdown. */
    protected String startAdvImageUrl;
    protected String startAdvImageUrlPortrait;
    protected String pauseAdvImageUrl;
    protected String pauseAdvImageUrlLandscape;
    protected String startAdvLink;
    protected String pauseAdvLink;
    protected int startAdvCountdown = 5;
    /** The advert image over the video (floatIv). */
    protected ImageView advImageView;
    /**
     * A main-looper handler, so countdownRunnable touches views on the UI thread.
     * removeCallbacksAndMessages(null) clears every pending post, whether it came from
     * startAdCountdown or from the runnable's own re-post.
     */
    protected final Handler countdownHandler = new Handler(Looper.getMainLooper());
    /** Playback starts muted while this is set; the open_volume toggle clears it. */
    public static boolean muted;
    /** The players' start advert images and countdowns; only the latest player's show. */
    public static final List<ImageView> advImages = new ArrayList<>();
    public static final List<TextView> advCountdowns = new ArrayList<>();

    /**
     * Both constructors keep the context, because setData and startVideo need it before any view
     * event arrives.
     */
    public FullVideoView(Context context) {
        super(context);
        this.context = context;
    }

    public FullVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Opens the advert source link of the bound article, passing a fresh ArticleItem as the entry
     * array, then reports the click. Nothing happens while article or its advert source is null.
     * Only the video_link tap reaches this method.
     */
    private void openAdvLink() {
        if (null != article && null != article.getAdvSource()) {
            LinkRouter.openLink(context, article.getAdvSource().getLink(),
                    new Entry[]{new ArticleItem()}, null);
            AdvUtils.reportArticleClick(article);
        }
    }

    /**
     * Starts the start-advert countdown for this player. Views that an earlier player registered
     * in advImages and advCountdowns are hidden and replaced by this player's, so only one advert
     * overlay and countdown are visible at a time.
     */
    private void startAdCountdown() {
        // Asks the library's manager to complete all players first, so the advert takes over from
        // whatever else was playing.
        JZVideoPlayerManager.completeAll();
        for (ImageView image : advImages) {
            image.setVisibility(GONE);
        }
        for (TextView text : advCountdowns) {
            text.setVisibility(GONE);
        }
        // Clearing before adding keeps each shared list at exactly one entry, this player's views.
        // The next player to start an advert can then hide them.
        advImages.clear();
        advImages.add(advImageView);
        advCountdowns.clear();
        advCountdowns.add(advCountdownView);
        // Only startAdvImageUrl is loaded here. startAdvImageUrlPortrait is filled by
        // loadAdvForArticle but not displayed by this method.
        SlateApplication.imageLoader.displayImage(advImageView, startAdvImageUrl);
        // Stores this player's index in the shared manager. setData compares it to decide which
        // bound player keeps its overlay, and onStatePlaying compares it to decide where the
        // volume toggle appears.
        JZMediaManager.instance().positionInList = positionInList;
        advImageView.setVisibility(View.VISIBLE);
        // The start button stays gone during the countdown. countdownRunnable shows it again when
        // the count hits zero.
        startButton.setVisibility(GONE);
        // Clearing pending callbacks first keeps a second call from running two countdowns that
        // would each decrement startAdvCountdown.
        countdownHandler.removeCallbacksAndMessages(null);
        // The first tick comes one second after the initial label is set below. With
        // startAdvCountdown 3 the label reads 3, then 2 and 1, and on the third tick it hits 0 and
        // playback starts.
        countdownHandler.postDelayed(countdownRunnable, 1000);
        advCountdownView.setVisibility(View.VISIBLE);
        advCountdownView.setText(startAdvCountdown + "s後開始播放");
    }

    /**
     * In currentState 5 the pause advert link pauseAdvLink opens. Otherwise the start advert link startAdvLink opens and startAdvCountdown
     * is set to 1, so the next countdown tick reaches 0 and starts playback. An empty link does
     * nothing.
     */
    private void openPauseAdLink() {
        if (currentState == 5) {
            if (!TextUtils.isEmpty(pauseAdvLink)) {
                LinkRouter.openLink(context, pauseAdvLink, null, null);
            }
        } else {
            if (!TextUtils.isEmpty(startAdvLink)) {
                LinkRouter.openLink(context, startAdvLink, null, null);
                startAdvCountdown = 1;
            }
        }
    }

    /**
     * Reapplies the layout for currentState 1, 3, 5 and 6, and only when bottomContainer is visible; other states
     * are left alone. The gesture overlays call this after each update.
     */
    public void refreshControlsVisibility() {
        if (currentState == 1) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                // This is the same layout onStatePreparing applies, so a gesture dialog shown
                // while preparing restores the loading bar and thumbnail.
                showLoadingAndThumb();
            }
        } else if (currentState == 3) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                // It collapses to the bottom progress bar only, matching onStatePlaying's layout.
                showProgressOnlyWhilePlaying();
            }
        } else if (currentState == 5) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                showBottomProgressOnly();
            }
        } else if (currentState == 6) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                showBasicControls();
            }
        }
    }

    /**
     * Pre-decrements startAdvCountdown once a second. From 5 the label reads 5, 4, 3, 2, 1, and on the fifth tick
     * startAdvCountdown reaches 0: the overlay is hidden and playback starts. startAdvCountdown is then reset to 5, which drops
     * any autoClose value until loadAdvForArticle sets it again.
     */
    private Runnable countdownRunnable = new Runnable() {
        public void run() {
            // The pre-decrement means the value shown is the one just reached. When it reaches 0,
            // the label is hidden in the same tick.
            advCountdownView.setText(--startAdvCountdown + "s後開始播放");
            // The test is == 0, so startAdvCountdown must be at least 1 when the countdown starts.
            if (startAdvCountdown == 0) {
                advCountdownView.setVisibility(GONE);
                advImageView.setVisibility(View.INVISIBLE);
                startButton.setVisibility(View.VISIBLE);
                // The library's startVideo is called directly, bypassing this class's override.
                // The override would still see startAdvImageUrl set and begin another countdown
                // instead of playing.
                FullVideoView.super.startVideo();
                // Drops any countdown post still queued, so no stray tick decrements the freshly
                // reset value below.
                countdownHandler.removeCallbacksAndMessages(null);
                // The count goes back to the default, e.g. after an autoClose of 3 it becomes 5
                // again. The next countdown then uses 5 unless loadAdvForArticle is called again.
                startAdvCountdown = 5;
                return;
            }
            // The chain continues only through this re-post. Clearing the handler's callbacks is
            // what stops a running countdown.
            countdownHandler.postDelayed(countdownRunnable, 1000);
        }
    };

    /**
     * Refreshes the controls for the current state, then routes the tap. It goes to
     * AdvUtils.onAdvClick when cityLabAdv is set, cityLabAdvLink is non-empty and bannerVideo is false. It goes to the article
     * page when cityLabAdv and bannerVideo are set and bannerTapEnabled is true.
     */
    public void onTapReplay() {
        // The time, battery and clarity label are refreshed only when the bottom bar is hidden,
        // that is, just before controls may be shown again.
        if (bottomContainer.getVisibility() != View.VISIBLE) {
            setSystemTimeAndBattery();
            // Shows the clarity name keyed by currentUrlMapIndex in the data source map.
            clarityView.setText(JZUtils.getKeyFromDataSource(dataSourceObjects, currentUrlMapIndex));
        }
        if (currentState == 1) {
            showLoadingAndThumb();
            if (bottomContainer.getVisibility() != View.VISIBLE) {
                setSystemTimeAndBattery();
            }
        } else if ((currentState == 3)) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                showProgressOnlyWhilePlaying();
            } else {
                showTopControlsOnly();
            }
        } else if (currentState == 5) {
            if (bottomContainer.getVisibility() == View.VISIBLE) {
                showBottomProgressOnly();
            } else {
                showTopAndPlayControls();
            }

        }
        // The advert routing below runs after the layout step on every tap, whatever the state. A
        // City Lab advert that is not a banner goes to AdvUtils.onAdvClick.
        if (cityLabAdv && !TextUtils.isEmpty(cityLabAdvLink) && !bannerVideo) {
            AdvUtils
                    .onAdvClick(context, cityLabAdvLink);
        } else {
            if (article != null && cityLabAdv && bannerVideo) {
                if (!bannerTapEnabled) {
                    return;
                }
                // Articles of property type 6 open the first slate link, so getSlateLinkList must
                // hold at least one entry.
                if (article.getProperty().getType() == 6) {
                    String url = article.getSlateLinkList().get(0);
                    LinkRouter.openSlateLink(context, url, true, "",
                            true);
                } else {
                    // Other types open the article activity, passing the article id as a string,
                    // the source marker and the article itself as extras.
                    Intent intent = new Intent(
                            context,
                            CommonApplication.articleActivityClass);
                    intent.putExtra("key_push_article_id",
                            "" + article.getArticleId());
                    intent.putExtra("key_push_article_source",
                            "GREEN");
                    intent.putExtra("key_push_article", article);
                    context.startActivity(intent);
                }
            }
        }

    }

    /**
     * This Timer is static, so it is shared by every player. Each scheduleControlsHide replaces
     * it, and cancelHideTimer on any player cancels whichever timer is current.
     */
    protected static Timer hideTimer;
    /**
     * Per instance, unlike hideTimer. It is cancelled alongside the timer.
     */
    protected HideControlsTask hideTask;

    /**
     * It runs on the Timer's background thread. That is why the work goes through
     * hideOverlaysOnUi, which posts view changes to the Activity's UI thread.
     */
    public class HideControlsTask extends TimerTask {
        @Override
        public void run() {
            hideOverlaysOnUi();
        }
    }

    // Hides the overlay controls after 2.5 seconds.
    public void scheduleControlsHide() {
        // A cancelled java.util.Timer cannot schedule again, so a new Timer is created after
        // cancelling the old one. This leaves at most one pending hide.
        cancelHideTimer();
        hideTimer = new Timer();
        hideTask = new HideControlsTask();
        hideTimer.schedule(hideTask, 2500);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        showBasicControls();
        cancelHideTimer();
        bottomProgressBar.setProgress(100);
        if (headRefreshListener != null) {
            headRefreshListener.onRefreshState(true);
        }
    }

    /**
     * Chooses the start button icon by currentState: pause in 3, error in 7, replay in 6 and play
     * otherwise. retryText is visible only in state 6.
     */
    public void updatePlayIcon() {
        if (currentState == 3) {
            startButton.setImageResource(cn.jzvd.R.drawable.jz_click_pause_selector);
            retryText.setVisibility(INVISIBLE);
        } else if (currentState == 7) {
            startButton.setImageResource(cn.jzvd.R.drawable.jz_click_error_selector);
            retryText.setVisibility(View.INVISIBLE);
        } else if (currentState == 6) {
            startButton.setImageResource(cn.jzvd.R.drawable.jz_click_replay_selector);
            retryText.setVisibility(VISIBLE);
        } else {
            startButton.setImageResource(cn.jzvd.R.drawable.jz_click_play_selector);
            retryText.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onStateError() {
        super.onStateError();
        advImageView.setVisibility(INVISIBLE);
        hideBasicControls();
        if (headRefreshListener != null) {
            headRefreshListener.onRefreshState(true);
        }
    }

    @Override
    public void onStateNormal() {
        // Back to the idle layout: top bar, start button and thumbnail, with updatePlayIcon
        // picking the icon.
        super.onStateNormal();
        showMinimalControls();
    }

    @Override
    public void onStatePause() {
        // The pause advert is drawn before the controls are laid out. The hide timer is cancelled
        // so the pause controls stay on screen.
        super.onStatePause();
        showPauseAdv();
        showTopAndPlayControls();
        cancelHideTimer();
        if (headRefreshListener != null) {
            headRefreshListener.onRefreshState(true);
        }
    }

    @Override
    public void onStatePlaying() {
        // Checked before super.onStatePlaying(): the volume toggle appears only on the player whose positionInList matches
        // the index startAdCountdown stored.
        if (JZMediaManager.isPlaying() && positionInList == JZMediaManager.instance().positionInList) {
            openVolumeView.setVisibility(View.VISIBLE);
        }
        super.onStatePlaying();
        // The mute is applied again on every play start, so any player that starts while muted
        // begins silent. It only applies when the manager has a media interface.
        if (muted && JZMediaManager.instance().jzMediaInterface != null) {
            JZMediaManager.instance().jzMediaInterface.setVolume(0, 0);
        }
        // Whichever advert image is showing, start or pause, is hidden once playback runs.
        advImageView.setVisibility(INVISIBLE);
        showProgressOnlyWhilePlaying();
        if (headRefreshListener != null) {
            headRefreshListener.onRefreshState(false);
        }
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        // While preparing, the loading bar and thumbnail are shown, and the head listener hears
        // false.
        showLoadingAndThumb();
        if (headRefreshListener != null) {
            headRefreshListener.onRefreshState(false);
        }
    }

    @Override
    public void onStatePreparingChangingUrl(int position, long allcount) {
        // During a clarity switch the loading bar replaces the start button until the new source
        // is prepared.
        super.onStatePreparingChangingUrl(position, allcount);
        loadingBar.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void resetProgressAndTime() {
        // The thin bottom bar is cleared too, both played and buffered parts. setProgressAndText
        // and setBufferProgress ignore 0, so this is where it returns to 0.
        super.resetProgressAndTime();
        bottomProgressBar.setProgress(0);
        bottomProgressBar.setSecondaryProgress(0);
    }

    /**
     * The brightness dialog and its views are created on first use and reused afterwards.
     * dismissBrightnessDialog only hides it.
     */
    protected Dialog brightnessDialog;
    protected ProgressBar brightnessProgress;
    protected TextView brightnessText;

    @Override
    public void showBrightnessDialog(int screen) {
        super.showBrightnessDialog(screen);
        if (brightnessDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(
                    cn.jzvd.R.layout.jz_dialog_brightness, null);
            brightnessText = (TextView) localView
                    .findViewById(cn.jzvd.R.id.tv_brightness);
            brightnessProgress = (ProgressBar) localView
                    .findViewById(cn.jzvd.R.id.brightness_progressbar);
            // It is built through createOverlayDialog, so it takes neither focus nor touches and
            // the brightness gesture keeps reaching the player.
            brightnessDialog = createOverlayDialog(localView);
        }
        if (!brightnessDialog.isShowing()) {
            brightnessDialog.show();
        }
        // The value is clamped to 0..100 for display: 120 shows 100% and -3 shows 0%.
        if (screen > 100) {
            screen = 100;
        } else if (screen < 0) {
            screen = 0;
        }
        brightnessText.setText(screen + "%");
        brightnessProgress.setProgress(screen);
        refreshControlsVisibility();
    }

    /**
     * Called from onStatePause. The overlay is sized to 5/6 of the screen's short side, with a
     * 16:9 height. A 1280 screen width in portrait gives about 1066 by 600 after the float result
     * is truncated.
     */
    protected void showPauseAdv() {
        // Draws the pause advert only in currentState 5. When currentScreen is 3, the image is left untouched.
        if (currentState != 5) {
            return;
        }
        switch (currentScreen) {
            case 2:
                // Visibility depends on pauseAdvImageUrl alone, although pauseAdvImageUrlLandscape is the image loaded in landscape.
                if (!TextUtils.isEmpty(pauseAdvImageUrl)) {
                    advImageView.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(advImageView.getLayoutParams());
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    // In landscape the size is derived from screenHeight instead of screenWidth,
                    // keeping the advert at the same share of the shorter side.
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        params.width = (int) (SlateApplication.screenHeight * 0.8333333F);
                        params.height = (int) (SlateApplication.screenHeight * 9 / 16 * 0.8333333F);
                        advImageView.setLayoutParams(params);
                        SlateApplication.imageLoader.displayImage(advImageView, pauseAdvImageUrlLandscape);
                    } else {
                        params.width = (int) (SlateApplication.screenWidth * 0.8333333F);
                        params.height = (int) (SlateApplication.screenWidth * 9 / 16 * 0.8333333F);
                        advImageView.setLayoutParams(params);
                        SlateApplication.imageLoader.displayImage(advImageView, pauseAdvImageUrl);
                    }

                } else {
                    advImageView.setVisibility(View.INVISIBLE);
                }
                break;
            case 3:
                break;
            default:
                if (!TextUtils.isEmpty(pauseAdvImageUrl)) {
                    advImageView.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(advImageView.getLayoutParams());
                    params.width = (int) (SlateApplication.screenWidth * 0.8333333F);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    params.height = (int) (SlateApplication.screenWidth * 9 / 16 * 0.8333333F);
                    advImageView.setLayoutParams(params);
                    SlateApplication.imageLoader.displayImage(advImageView, pauseAdvImageUrl);
                } else {
                    advImageView.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    /**
     * Like the brightness dialog, the seek dialog is inflated once and then shown or dismissed.
     */
    protected Dialog durationDialog;
    protected ProgressBar durationProgress;
    protected TextView durationCurrentText;
    protected TextView durationTotalText;
    protected ImageView durationTipView;

    @Override
    public void showProgressDialog(float mDownX, String thisTime, long seekTime, String totalTime, long totalTimeDuration) {
        super.showProgressDialog(mDownX, thisTime, seekTime, totalTime,
                totalTimeDuration);
        if (durationDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(
                    cn.jzvd.R.layout.jz_dialog_progress, null);
            durationProgress = (ProgressBar) localView
                    .findViewById(cn.jzvd.R.id.duration_progressbar);
            durationCurrentText = (TextView) localView
                    .findViewById(cn.jzvd.R.id.tv_current);
            durationTotalText = (TextView) localView
                    .findViewById(cn.jzvd.R.id.tv_duration);
            durationTipView = (ImageView) localView
                    .findViewById(cn.jzvd.R.id.duration_image_tip);
            durationDialog = createOverlayDialog(localView);
        }
        if (!durationDialog.isShowing()) {
            durationDialog.show();
        }
        durationCurrentText.setText(thisTime);
        durationTotalText.setText(" / " + totalTime);
        // Percent of the total. A duration of 0 or less shows 0 instead of dividing by zero.
        // Seeking to 30000 of 120000 gives 25.
        durationProgress.setProgress(totalTimeDuration <= 0 ? 0 : (int) (seekTime * 100 / totalTimeDuration));
        // A positive mDownX picks the forward icon. Zero or a negative value picks the backward
        // one.
        if (mDownX > 0) {
            durationTipView
                    .setBackgroundResource(cn.jzvd.R.drawable.jz_forward_icon);
        } else {
            durationTipView
                    .setBackgroundResource(cn.jzvd.R.drawable.jz_backward_icon);
        }
        // Reapplies the state layout after the dialog update, so a seek while paused keeps the
        // pause layout.
        refreshControlsVisibility();
    }

    protected Dialog volumeDialog;
    protected ProgressBar volumeProgress;
    protected TextView volumeText;
    protected ImageView volumeTipView;

    @Override
    public void showVolumeDialog(float percent, int volumeTemp) {
        super.showVolumeDialog(percent, volumeTemp);
        if (volumeDialog == null) {
            View localView = LayoutInflater.from(getContext()).inflate(
                    cn.jzvd.R.layout.jz_dialog_volume, null);
            volumeTipView = (ImageView) localView
                    .findViewById(cn.jzvd.R.id.volume_image_tip);
            volumeText = (TextView) localView.findViewById(cn.jzvd.R.id.tv_volume);
            volumeProgress = (ProgressBar) localView
                    .findViewById(cn.jzvd.R.id.volume_progressbar);
            volumeDialog = createOverlayDialog(localView);
        }
        if (!volumeDialog.isShowing()) {
            volumeDialog.show();
        }
        if (volumeTemp <= 0) {
            volumeTipView.setBackgroundResource(cn.jzvd.R.drawable.jz_close_volume);
        } else {
            volumeTipView.setBackgroundResource(cn.jzvd.R.drawable.jz_add_volume);
        }
        int currentVolume = volumeTemp;
        if (currentVolume > 100) {
            currentVolume = 100;
        } else if (currentVolume < 0) {
            currentVolume = 0;
        }
        volumeText.setText(currentVolume + "%");
        volumeProgress.setProgress(currentVolume);
        refreshControlsVisibility();
    }

    /**
     * Asks for confirmation before playing. onClick shows it when the URL is not local and both
     * JZUtils.isWifiConnected and WIFI_TIP_DIALOG_SHOWED are false.
     */
    @Override
    public void showWifiDialog() {
        super.showWifiDialog();
        AlertDialog.Builder
                builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getResources().getString(cn.jzvd.R.string.tips_not_wifi));
        builder.setPositiveButton(getResources().getString(cn.jzvd.R.string.tips_not_wifi_confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Confirming sets JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED, which onClick checks, so later starts
                        // skip this dialog.
                        onEvent(101);
                        // This is the override in this class, so the course, level and advert
                        // branches still decide what actually plays.
                        startVideo();
                        JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;
                    }
                }
        );
        builder.setNegativeButton(getResources().getString(cn.jzvd.R.string.tips_not_wifi_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Declining or cancelling calls clearFullscreenLayout() only when currentScreen is 2.
                        if (currentScreen == 2) {
                            dialog.dismiss();
                            clearFullscreenLayout();
                        }
                    }
                }
        );
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                if (currentScreen == 2) {
                    dialog.dismiss();
                    clearFullscreenLayout();
                }
            }
        });
        // A new dialog is built on every call. The only state kept across calls is the static
        // WIFI_TIP_DIALOG_SHOWED flag.
        builder.create().show();
    }


    @Override
    public void startVideo() {
        logPlayerClick();
        // column stays 0, meaning no level gate, for adverts and banner videos. Only a plain
        // article carries its property level into the gate below.
        int column = 0;
        if (article != null) {
            column = article.getAdvSource() == null ? article.getProperty().getLevel() : 0;
            column = TextUtils.isEmpty(article.getBannerVideoUrl()) ? column : 0;
        }
        boolean isPayed = false;
        // An article counts as paid when the read-state cache has its id or its purchased field is
        // 1.
        if (null != article) {
            isPayed = ReadStateCache.INSTANCE.isArticleRead(String.valueOf(article.getArticleId()))
                    || article.getPurchased() == 1;
        }
        String previewVideoLink = "";
        String videoLink = "";
        // Course links come from the first pic entry. With no pics both stay empty, and an unpaid
        // course then falls through to the later branches.
        if (null != article && ValueParser.hasItems(article.getPicList())) {
            previewVideoLink = article.getPicList().get(0).getPrevideolink();
            videoLink = article.getPicList().get(0).getVideolink();
        }
        if ("from_video_course".equals(source) && !isPayed
                && !TextUtils.isEmpty(previewVideoLink)) {
            setUp(previewVideoLink, 1, Boolean.FALSE);
            super.startVideo();
            if (adListener != null) {
                adListener.onAdvState(false);
            }
        } else if ("from_video_course".equals(source) && isPayed) {
            setUp(videoLink, 1, Boolean.FALSE);
            super.startVideo();
        } else if (article != null && !TextUtils.isEmpty(article.getBannerVideoUrl())) {
            setUp(article.getBannerVideoUrl(), 1, Boolean.FALSE);
            super.startVideo();
        } else if (column > 0 && !isPlayAllowed(column)
                && (!previewOnly || isPlayAllowed(column)
                || TextUtils.isEmpty(article.getPreviewUrl()))) {
            if (adListener != null) {
                adListener.onAdvState(false);
            }
        } else if (TextUtils.isEmpty(startAdvImageUrl)) {
            super.startVideo();
            if (article != null && addReadHistory) {
                PayLogic.getInstance(context)
                        .addReadHistory(article.getArticleId(), 1, columnId, new callback.ResultCallback() {
                            @Override
                            public void onResult(boolean isPayed, String msg, boolean isBack) {
                            }
                        });
            }
        } else {
            // With an advert, the countdown starts, and the library's startVideo runs only when
            // countdownRunnable reaches zero.
            startAdCountdown();
            if (article != null && addReadHistory) {
                PayLogic.getInstance(context)
                        .addReadHistory(article.getArticleId(), 1, columnId, new callback.ResultCallback() {
                            @Override
                            public void onResult(boolean isPayed, String msg, boolean isBack) {
                            }
                        });
            }
        }

    }

    /**
     * Logs a player click for the listed sources. An empty or unknown source logs nothing. For the
     * listed sources, article must be non-null.
     */
    protected void logPlayerClick() {
        if (TextUtils.isEmpty(source)) {
            return;
        }
        switch (source) {
            case "from_custom_video":
            case "from_homepage_video":
                // The two TV-list sources and from_recommend_zhuantipian log the same TV event
                // with the column list label. The zhuantipian sources log the V-TV event with a
                // choice label.
                AnalyticsEvents.logTvPlayerClick(context, columnId, "" + article.getArticleId(), article.getTitle(), "column_article_list");
                break;
            case "from_list_zhuantipian":
            case "from_sublist_zhuantipian":
                AnalyticsEvents.logVTvPlayerClick(context, columnId, "" + article.getArticleId(), article.getTitle(), "choice_article_list");
                break;
            case "from_special_zhuantipian":
                AnalyticsEvents.logVTvPlayerClick(context, columnId, "" + article.getArticleId(), article.getTitle(), "choice_home");
                break;
            case "from_recommend_zhuantipian":
                AnalyticsEvents.logTvPlayerClick(context, columnId, "" + article.getArticleId(), article.getTitle(), "column_article_list");
                break;
        }
    }

    @Override
    public void startWindowTiny() {
    }

    @Override
    public int getLayoutId() {
        // This is the library layout whose view ids init looks up.
        return cn.jzvd.R.layout.jz_layout_standard;
    }

    /**
     * This class passes false from onStatePlaying and onStatePreparing, and true from
     * onStateAutoComplete, onStateError and onStatePause.
     */
    public interface HeadRefreshListener {
        void onRefreshState(boolean state);
    }

    /**
     * Holds only one listener. Setting a new one replaces the old, and null stops the
     * notifications.
     */
    private HeadRefreshListener headRefreshListener;

    /** The player's play state for a page that reacts to it: true when it stops, false when it plays or prepares. */
    public interface OnHeadRefreshListener extends HeadRefreshListener {
        default void onPlayStateChanged(boolean isPlay) {
        }

        default void onHeadRefresh(boolean isRefresh) {
        }

        /**
         * The default forwards the same flag to both hooks, so an implementer overrides whichever
         * one it needs.
         */
        @Override
        default void onRefreshState(boolean state) {
            onPlayStateChanged(state);
            onHeadRefresh(state);
        }
    }

    public void setOnHeadRefreshListener(HeadRefreshListener listener) {
        this.headRefreshListener = listener;
    }

    @Override
    public void dismissBrightnessDialog() {
        // The library's dismissal runs first. This dialog is dismissed only if it was ever
        // created.
        super.dismissBrightnessDialog();
        if (brightnessDialog != null) {
            brightnessDialog.dismiss();
        }
    }

    @Override
    public void dismissProgressDialog() {
        super.dismissProgressDialog();
        if (durationDialog != null) {
            durationDialog.dismiss();
        }
    }

    @Override
    public void dismissVolumeDialog() {
        super.dismissVolumeDialog();
        if (volumeDialog != null) {
            volumeDialog.dismiss();
        }
    }

    /**
     * Both the shared timer and this player's task are cancelled. They are not nulled, so calling
     * this again is harmless, and with nothing scheduled it does nothing.
     */
    public void cancelHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        if (hideTask != null) {
            hideTask.cancel();
        }
    }

    /**
     * Edits the existing LayoutParams of the start button and loading bar in place to a
     * size-by-size square. setUp passes the normal start-button dimension.
     */
    public void setProgressSize(int size) {
        ViewGroup.LayoutParams layoutParams = startButton.getLayoutParams();
        layoutParams.height = size;
        layoutParams.width = size;
        ViewGroup.LayoutParams layoutParams1 = loadingBar.getLayoutParams();
        layoutParams1.height = size;
        layoutParams1.width = size;
    }

    /**
     * States currentScreen other than 0, 1 and 2 leave the controls unchanged; the same holds for the other
     * show and hide helpers.
     */
    public void showBasicControls() {
        switch (currentScreen) {
            case 0:
            case 1:
                // Arguments in order are top bar, bottom bar, start button, loading bar, thumbnail
                // and thin progress bar. Here the top bar, start button and thumbnail show, the
                // same values showMinimalControls uses.
                setAllControlsVisiblity(VISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                updatePlayIcon();
                break;
            case 2:
                setAllControlsVisiblity(VISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                updatePlayIcon();
                break;
        }
    }

    @Override
    @SuppressLint("WrongViewCast")
    public void init(Context context) {
        // The library's init runs first, because the lookups below need its inflated layout.
        super.init(context);
        batteryTimeLayout = findViewById(cn.jzvd.R.id.battery_time_layout);
        bottomProgressBar = findViewById(cn.jzvd.R.id.bottom_progress);
        openVolumeView = findViewById(cn.jzvd.R.id.open_volume);
        titleView = findViewById(cn.jzvd.R.id.title);
        backButton = findViewById(cn.jzvd.R.id.back);
        thumbView = findViewById(cn.jzvd.R.id.thumb);
        loadingBar = findViewById(cn.jzvd.R.id.loading);
        backTinyButton = findViewById(cn.jzvd.R.id.back_tiny);
        batteryLevelView = findViewById(cn.jzvd.R.id.battery_level);
        currentTimeView = findViewById(cn.jzvd.R.id.video_current_time);
        retryText = findViewById(cn.jzvd.R.id.retry_text);
        clarityView = findViewById(cn.jzvd.R.id.clarity);
        videoLinkView = findViewById(cn.jzvd.R.id.video_link);
        advCountdownView = findViewById(cn.jzvd.R.id.adv_cutdown);
        advImageView = findViewById(cn.jzvd.R.id.floatIv);
        // Each registered view routes its tap back to onClick, which dispatches on the view id.
        advImageView.setOnClickListener(this);
        thumbView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        backTinyButton.setOnClickListener(this);
        clarityView.setOnClickListener(this);
        videoLinkView.setOnClickListener(this);
        openVolumeView.setOnClickListener(this);
        retryText.setOnClickListener(this);
    }

    public void hideBasicControls() {
        // Only the start button stays visible, with updatePlayIcon choosing its icon. onStateError
        // uses this.
        switch (currentScreen) {
            case 0:
            case 1:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE);
                updatePlayIcon();
                break;
            case 2:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE);
                updatePlayIcon();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The library's click handling runs first, then the extra views are dispatched by id.
        super.onClick(v);
        int i = v.getId();
        if (i == cn.jzvd.R.id.thumb) {
            // With no data source, or an empty URL at currentUrlMapIndex, a toast is shown and
            // nothing starts.
            if (dataSourceObjects == null || TextUtils.isEmpty(((String) JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex)))) {
                Toast.makeText(getContext(), getResources().getString(cn.jzvd.R.string.no_url), Toast.LENGTH_SHORT).show();
                return;
            }
            if (currentState == 0) {
                // Local sources that start with file or a slash play without the prompt, and so
                // does Wi-Fi or an earlier confirmation. Otherwise the mobile-data dialog asks
                // first.
                if (((String) JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex)).startsWith("file") ||
                        ((String) JZUtils.getCurrentFromDataSource(dataSourceObjects, currentUrlMapIndex)).startsWith("/") ||
                        JZUtils.isWifiConnected(getContext()) ||
                        WIFI_TIP_DIALOG_SHOWED) {
                    onEvent(101);
                    startVideo();
                } else {
                    showWifiDialog();
                }
            } else if (currentState == 6) {
                onTapReplay();
            }
        } else if (i == cn.jzvd.R.id.surface_container) {
            // A tap on the surface only restarts the auto-hide delay.
            scheduleControlsHide();
        } else if (i == cn.jzvd.R.id.back) {
            // The listener hears the back tap before backPress leaves full screen, so it sees the
            // player still in full screen.
            if (backListener != null) {
                backListener.onFinish();
            }
            backPress();
        } else if (i == cn.jzvd.R.id.back_tiny) {
            // When JZVideoPlayerManager.getFirstFloor().currentScreen is 1, quitFullscreenOrTinyWindow() is called; any other value calls backPress(), like the back button
            // without its listener.
            if (JZVideoPlayerManager.getFirstFloor().currentScreen == 1) {
                quitFullscreenOrTinyWindow();
            } else {
                backPress();
            }
        } else if (i == cn.jzvd.R.id.video_link) {
            openAdvLink();
        } else if (i == cn.jzvd.R.id.clarity) {
            // The clarity list is rebuilt from the data source on every tap, so it always reflects
            // the current map.
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final LinearLayout clarityLayout = (LinearLayout) inflater.inflate(cn.jzvd.R.layout.jz_layout_clarity, null);
            final OnClickListener clarityItemListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is the item's index in dataSourceObjects, set when the item was added below.
                    int position = (Integer) v.getTag();
                    onStatePreparingChangingUrl(position, getCurrentPositionWhenPlaying());
                    // currentUrlMapIndex is read after onStatePreparingChangingUrl runs, so the label and highlight follow whatever index it
                    // applied.
                    clarityView.setText(JZUtils.getKeyFromDataSource(dataSourceObjects, currentUrlMapIndex));
                    for (int j = 0; j < clarityLayout.getChildCount(); j++) {
                        if (j == currentUrlMapIndex) {
                            TextView clarityText = ((TextView) clarityLayout.getChildAt(j));
                            clarityText.setTextColor(Color.parseColor("#fff85959"));
                        } else {
                            TextView clarityText = ((TextView) clarityLayout.getChildAt(j));
                            clarityText.setTextColor(Color.parseColor("#ffffff"));
                        }
                    }
                    if (clarityPopup != null) {
                        clarityPopup.dismiss();
                    }
                }
            };

            // One item per entry in the first data-source map, which must be a LinkedHashMap. Each
            // item is tagged with its index, and the current one is highlighted.
            for (int j = 0; j < ((LinkedHashMap) dataSourceObjects[0]).size(); j++) {
                String clarityScaleName = JZUtils.getKeyFromDataSource(dataSourceObjects, j);
                TextView clarityItem = (TextView) View.inflate(getContext(), cn.jzvd.R.layout.jz_layout_clarity_item, null);
                clarityItem.setText(clarityScaleName);
                clarityItem.setTag(j);
                clarityLayout.addView(clarityItem, j);
                clarityItem.setOnClickListener(clarityItemListener);
                if (j == currentUrlMapIndex) {
                    clarityItem.setTextColor(Color.parseColor("#fff85959"));
                }
            }
            clarityPopup = new PopupWindow(clarityLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            clarityPopup.setContentView(clarityLayout);
            clarityPopup.showAsDropDown(clarityView);
            // The popup is measured after it is shown, then moved to a fixed offset from
            // clarityView with twice the measured width.
            clarityLayout.measure(0,0);
            clarityPopup.update(clarityView, -40, 46, clarityLayout.getMeasuredWidth()*2, clarityLayout.getMeasuredHeight());
        } else if (i == cn.jzvd.R.id.open_volume) {
            try {
                if (JZMediaManager.instance().jzMediaInterface != null) {
                    // Unselected means muted. A tap unmutes to volume 1 and clears muted; the
                    // next tap mutes to 0 and sets it. Exceptions are printed and leave the icon
                    // unchanged.
                    if(!openVolumeView.isSelected()){
                        JZMediaManager.instance().jzMediaInterface.setVolume(1, 1);
                        muted=false;
                        openVolumeView.setSelected(true);
                        openVolumeView.setImageResource(cn.jzvd.R.drawable.volume);
                    }else{
                        JZMediaManager.instance().jzMediaInterface.setVolume(0, 0);
                        muted=true;
                        openVolumeView.setSelected(false);
                        openVolumeView.setImageResource(cn.jzvd.R.drawable.mute);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (i == cn.jzvd.R.id.floatIv) {
            // floatIv carries both adverts, and openPauseAdLink tells them apart by currentState.
            openPauseAdLink();
        } else if (i == cn.jzvd.R.id.retry_text) {
            // Retry goes through this class's startVideo, so advert and level rules still apply.
            startVideo();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Dragging the seek bar stops the auto-hide, so the controls stay while the thumb moves.
        super.onStartTrackingTouch(seekBar);
        cancelHideTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        // While currentState is 3, the controls hide at once after a seek; in other states they hide after
        // the usual delay.
        if (currentState == 3) {
            hideOverlaysOnUi();
        } else {
            scheduleControlsHide();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int i = v.getId();
        if (i == cn.jzvd.R.id.surface_container) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                scheduleControlsHide();
                if (mChangePosition) {
                    long duration = getDuration();
                    // A duration of 0 is replaced with 1 to avoid dividing by zero; mSeekTimePosition 45000 of
                    // 90000 gives 50.
                    int progress = (int) (mSeekTimePosition * 100 / (duration == 0 ? 1 : duration));
                    bottomProgressBar.setProgress(progress);
                }
                // A lift counts as a tap only when neither mChangePosition nor mChangeVolume is set.
                if (!mChangePosition && !mChangeVolume) {
                    onEvent(102);
                    onTapReplay();
                }
            }
        } else if (i == cn.jzvd.R.id.bottom_seek_progress) {
            // On the seek bar, pressing stops the auto-hide and lifting schedules it again.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    cancelHideTimer();
                    break;
                case MotionEvent.ACTION_UP:
                    scheduleControlsHide();
                    break;
            }
        }
        return super.onTouch(v, event);
    }

    public void showMinimalControls() {
        // onStateNormal uses this; its values match showBasicControls.
        switch (currentScreen) {
            case 0:
            case 1:
                setAllControlsVisiblity(VISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                updatePlayIcon();
                break;
            case 2:
                setAllControlsVisiblity(VISIBLE, INVISIBLE,
                        VISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
                updatePlayIcon();
                break;
        }
    }

    public void showBottomProgressOnly() {
        // Only the thin progress bar stays, with the start button hidden too. It is used when a
        // tap or gesture collapses the paused controls.
        switch (currentScreen) {
            case 0:
            case 1:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE,
                        INVISIBLE, VISIBLE);
                break;
            case 2:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE,
                        INVISIBLE, VISIBLE);
                break;
        }
    }

    public void showTopAndPlayControls() {
        // Top bar, bottom bar and start button show. This is the pause layout, and in state 5 it
        // is what a tap brings back.
        switch (currentScreen) {
            case 0:
            case 1:
                setAllControlsVisiblity(VISIBLE, VISIBLE,
                        VISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE);
                updatePlayIcon();
                break;
            case 2:
                setAllControlsVisiblity(VISIBLE, VISIBLE,
                        VISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE);
                updatePlayIcon();
                break;
        }
    }

    public void showProgressOnlyWhilePlaying() {
        // The same values as showBottomProgressOnly, applied while playing.
        switch (currentScreen) {
            case 0:
            case 1:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE,
                        INVISIBLE, VISIBLE);
                break;
            case 2:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE,
                        INVISIBLE, VISIBLE);
                break;
        }
    }

    public void setAddReadHistory(boolean addRead) {
        this.addReadHistory = addRead;
    }

    /**
     * Applies the arguments in order, then two overrides. For an article with an advert source,
     * both containers and startButton are always hidden. With showStartIcon set, startButton is shown again in currentState
     * 5, even for advert articles. ignoreTopContainer only protects topContainer from the first assignment,
     * not from the advert override.
     */
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg,
                                        int bottomProgress) {
        if (!ignoreTopContainer) {
            topContainer.setVisibility(topCon);
        }
        bottomContainer.setVisibility(bottomCon);
        startButton.setVisibility(startBtn);
        loadingBar.setVisibility(loadingPro);
        thumbView.setVisibility(thumbImg);
        bottomProgressBar.setVisibility(bottomProgress);
        if (article != null && article.getAdvSource() != null) {
            bottomContainer.setVisibility(INVISIBLE);
            topContainer.setVisibility(INVISIBLE);
            startButton.setVisibility(INVISIBLE);
        }
        if (showStartIcon) {
            if (currentState == 5) {
                startButton.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void setBufferProgress(int bufferProgress) {
        super.setBufferProgress(bufferProgress);
        // A 0 report leaves the secondary progress as it is; resetProgressAndTime() is where both bars are reset to
        // 0.
        if (bufferProgress != 0) {
            bottomProgressBar.setSecondaryProgress(bufferProgress);
        }
    }

    /**
     * The bound article must be non-null, since both setUp paths read it. The views must already
     * exist from init. Calling it again rebinds the adverts and the source, and it may auto-start.
     */
    public void setData(String source, String columnId, SimpleCallback dataCallback, boolean previewOnly, ArticleItem
            article, int ovalue, int screenscale, AdvStateListener listener) {
        // source and columnId are assigned before loadAdvForArticle because that method reads source to skip
        // tag-matched adverts for "from_custom_video".
        this.source = source;
        this.columnId = columnId;
        this.dataCallback = dataCallback;
        this.previewOnly = previewOnly;
        this.article = article;
        adListener = listener;
        loadAdvForArticle(article);
        advCountdownView.setVisibility(GONE);
        startButton.setVisibility(VISIBLE);
        int playingIndex = JZMediaManager.instance().positionInList;
        // Only the player whose positionInList equals the index stored by startAdCountdown keeps its overlay
        // image; every other bound player hides it.
        if(positionInList != playingIndex){
            advImageView.setVisibility(INVISIBLE);
        }
        if (ovalue == -1) {
            String videoUrl = "";
            String imgUrl = "";
            // An advert source with a video link wins over a banner video URL. With neither, setUp
            // gets an empty URL and Glide an empty image URL.
            if (null != article.getAdvSource() && !TextUtils.isEmpty(article.getAdvSource().getVideolink())) {
                videoUrl = article.getAdvSource().getVideolink();
                imgUrl = article.getAdvSource().getUrl();
            } else if (!TextUtils.isEmpty(article.getBannerVideoUrl())) {
                videoUrl = article.getBannerVideoUrl();
                imgUrl = AdvUtils.getImageUrl(article);
            }
            // screenscale goes in as the screen and ovalue as the single extra object. The setUp
            // override therefore runs its currentScreen layout and battery refresh.
            setUp(videoUrl, screenscale, ovalue);
            if (hideVideoLinkImage) {
                videoLinkView.setVisibility(View.INVISIBLE);
            } else if (null != article.getAdvSource() && !TextUtils.isEmpty(article.getAdvSource().getLink())) {
                videoLinkView.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(article.getBannerVideoUrl())) {
                videoLinkView.setVisibility(View.VISIBLE);
            } else {
                videoLinkView.setVisibility(View.INVISIBLE);
            }
            // The placeholder and background show until Glide replaces them with the
            // centre-cropped image.
            thumbView.setTag(cn.com.drararel.R.id.scale_type, "centerCrop");
            thumbView.setImageResource(cn.com.obrafen.R.drawable.new_img_holder_fang);
            thumbView.setBackgroundColor(Color.parseColor("#f9f9f9"));

            Glide.with(context).load(imgUrl).centerCrop().into(thumbView);

        } else {
            if (!(isPlayAllowed(ovalue) || TextUtils.isEmpty(article
                    .getPreviewUrl()))) {  // level not allowed but a preview exists: play the preview
                setUp(article.getPreviewUrl(), screenscale, ovalue);
                thumbView.setTag(cn.com.drararel.R.id.scale_type, "centerCrop");
                thumbView.setImageResource(cn.com.obrafen.R.drawable.new_img_holder_fang);
                thumbView.setBackgroundColor(Color.parseColor("#f9f9f9"));
                if (ValueParser.hasItems(article.getPicList())) {
                    Glide.with(context).load(article.getPicList().get(0).getUrl()).centerCrop().into(thumbView);
                }
            } else {
                if (ValueParser.hasItems(article.getPicList())) {
                    setUp(article.getPicList().get(0).getVideolink(), screenscale, ovalue);
                    thumbView.setTag(cn.com.drararel.R.id.scale_type, "centerCrop");
                    thumbView.setImageResource(cn.com.obrafen.R.drawable.new_img_holder_fang);
                    thumbView.setBackgroundColor(Color.parseColor("#f9f9f9"));
                    Glide.with(context).load(article.getPicList().get(0).getUrl()).centerCrop().into(thumbView);
                }
            }
        }
        if (autoPlay) {
            // CommonApplication.autoPlayed is shared across the app, so the positionInList 0 auto-start
            // happens once per app run. The cityLabAdv branch clicks regardless of that flag and of the
            // level.
            if (positionInList == 0 && !CommonApplication.autoPlayed && isPlayAllowed(ovalue)) {
                // This simulates a tap on the start button, so the same path a user tap takes
                // decides whether a prompt, an advert or playback follows.
                startButton.performClick();
                CommonApplication.autoPlayed = true;
                // Auto-started players begin silent. onStatePlaying applies the mute, and the
                // open_volume toggle lifts it.
                muted = true;
            } else if (cityLabAdv) {
                startButton.performClick();
                CommonApplication.autoPlayed = true;
                muted = true;
            }
        }

    }

    public boolean isPlayAllowed(int level) {
        // Delegates to UserUtils with the stored context. setData passes ovalue, and startVideo
        // passes the article's level.
        return UserUtils.isLevelAllowed(context, level);
    }

    public void setHideVideoLinkImageView(boolean hide) {
        hideVideoLinkImage = hide;
    }

    /**
     * It takes effect on the next setAllControlsVisiblity call. Views already shown are not
     * changed.
     */
    public void setIgnoreTopContainer(boolean ignoreTopContainer) {
        this.ignoreTopContainer = ignoreTopContainer;
    }

    public void setNeedAuto(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setNeedShowVideoStartIcon(boolean need) {
        showStartIcon = need;
    }

    @Override
    public void setProgressAndText(int progress, long position, long
            duration) {
        super.setProgressAndText(progress, position, duration);
        // A 0 report is ignored, so the thin bar keeps its last value. resetProgressAndTime is
        // what sets it to 0.
        if (progress != 0) {
            bottomProgressBar.setProgress(progress);
        }
    }

    public void setSystemTimeAndBattery() {
        // Shows the wall-clock time as two-digit hours and minutes, e.g. 14:05. Then a battery
        // reading is requested.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        Date date = new Date();
        String strTime = formatter.format(date);
        currentTimeView.setText(strTime);
        if (!receiverRegistered) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED), Context.RECEIVER_EXPORTED);
            } else {
                getContext().registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            }
        }
    }

    private boolean receiverRegistered = false;
    /**
     * Handles one battery broadcast and then removes itself, so each setSystemTimeAndBattery call
     * yields one icon update.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                // Integer percent of level over scale: level 37 of 100 gives 37, which takes the
                // 30 icon (15 to 39). The bands are <15, 15-39, 40-59, 60-79, 80-94 and 95-100,
                // and a value above 100 leaves the icon unchanged.
                int percentage = (level * 100) / scale;
                if (percentage < 15) {
                    batteryLevelView.setBackgroundResource(cn.jzvd.R.drawable.jz_battery_level_10);
                } else if (percentage >= 15 && percentage < 40) {
                    batteryLevelView.setBackgroundResource(cn.jzvd.R.drawable.jz_battery_level_30);
                } else if (percentage >= 40 && percentage < 60) {
                    batteryLevelView.setBackgroundResource(cn.jzvd.R.drawable.jz_battery_level_50);
                } else if (percentage >= 60 && percentage < 80) {
                    batteryLevelView.setBackgroundResource(cn.jzvd.R.drawable.jz_battery_level_70);
                } else if (percentage >= 80 && percentage < 95) {
                    batteryLevelView.setBackgroundResource(cn.jzvd.R.drawable.jz_battery_level_90);
                } else if (percentage >= 95 && percentage <= 100) {
                    batteryLevelView.setBackgroundResource(cn.jzvd.R.drawable.jz_battery_level_100);
                }
                getContext().unregisterReceiver(batteryReceiver);
                receiverRegistered = false;
            }
        }
    };

    @Override
    public void setUp(Object[] dataSourceObjects, int defaultUrlMapIndex, int screen, Object... objects) {
        super.setUp(dataSourceObjects, defaultUrlMapIndex, screen, objects);
        // With no extra objects, both the layout by currentScreen and the battery refresh are skipped.
        if (objects.length == 0) {
            return;
        }
        // currentScreen 0 and 1 set the inline look: enlarge icon, no back buttons, normal button
        // size, no battery, time or clarity. Screen 3 keeps only the tiny back button.
        switch (currentScreen) {
            case 0:
            case 1:
                fullscreenButton.setImageResource(cn.jzvd.R.drawable.jz_enlarge);
                backButton.setVisibility(GONE);
                backTinyButton.setVisibility(INVISIBLE);
                setProgressSize((int) getResources().getDimension(cn.jzvd.R.dimen.jz_start_button_w_h_normal));
                batteryTimeLayout.setVisibility(GONE);
                clarityView.setVisibility(GONE);
                break;
            case 2:
                // When currentScreen is 2, objects[0] becomes the back listener only if it is an
                // OnVideoFinishListener; other types are ignored.
                if (objects[0] instanceof OnVideoFinishListener) {
                    this.backListener = (OnVideoFinishListener) objects[0];
                }
                clarityView.setVisibility(GONE);
                break;
            case 3:
                backTinyButton.setVisibility(VISIBLE);
                setAllControlsVisiblity(INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE,
                        INVISIBLE, INVISIBLE);
                batteryTimeLayout.setVisibility(GONE);
                clarityView.setVisibility(GONE);
                break;
        }
        // Reached for every screen value once extra objects were passed, so the time and battery
        // refresh on each such setUp.
        setSystemTimeAndBattery();
    }

    public void showTopControlsOnly() {
        // Top bar, bottom bar and start button show. A tap in state 3 with hidden controls uses
        // this.
        switch (currentScreen) {
            case 0:
            case 1:
                setAllControlsVisiblity(VISIBLE, VISIBLE,
                        VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updatePlayIcon();
                break;
            case 2:
                setAllControlsVisiblity(VISIBLE, VISIBLE,
                        VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
                updatePlayIcon();
                break;
        }
    }

    @Override
    public void onAutoCompletion() {
        // After the library has handled the end of playback, the auto-hide is stopped and
        // dataCallback is told.
        super.onAutoCompletion();
        cancelHideTimer();
        if (dataCallback != null) {
            dataCallback.onCallback();
        }
    }

    public void showLoadingAndThumb() {
        // Only the loading bar and thumbnail show. onStatePreparing and refreshControlsVisibility
        // in state 1 use this.
        switch (currentScreen) {
            case 0:
            case 1:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE,
                        INVISIBLE, VISIBLE, VISIBLE, INVISIBLE);
                break;
            case 2:
                setAllControlsVisiblity(INVISIBLE, INVISIBLE,
                        INVISIBLE, VISIBLE, VISIBLE, INVISIBLE);
                break;
        }
    }

    public Dialog createOverlayDialog(View contentView) {
        // The three window flags keep the dialog from taking focus or touches, so swipes continue
        // to reach the player beneath. The dialog is sized to its content and centred.
        Dialog dialog = new Dialog(getContext(), cn.jzvd.R.style.jz_style_dialog_progress);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        return dialog;
    }

    /**
     * Does nothing in currentState 0, 6 and 7, so the icon for those states stays visible. When the
     * context is not an Activity, nothing is hidden, because there is no runOnUiThread to post to.
     */
    public void hideOverlaysOnUi() {
        if (currentState == 0 || currentState == 7 || currentState == 6) {
            return;
        }
        if (getContext() != null && (getContext() instanceof Activity)) {
            ((Activity) getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bottomContainer.setVisibility(View.INVISIBLE);
                    topContainer.setVisibility(View.INVISIBLE);
                    startButton.setVisibility(View.INVISIBLE);
                    if (clarityPopup != null) {
                        clarityPopup.dismiss();
                    }
                    // When currentScreen is 3, the bottom progress bar stays hidden.
                    if (currentScreen != 3) {
                        bottomProgressBar.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    public boolean isVideoLinkHidden() {
        // Reports the flag set through setHideVideoLinkImageView.
        return hideVideoLinkImage;
    }

    @Override
    public void onCompletion() {
        // On completion, the auto-hide is cancelled and any open clarity popup is dismissed.
        super.onCompletion();
        cancelHideTimer();
        if (clarityPopup != null) {
            clarityPopup.dismiss();
        }
    }

    /**
     * This class only calls onAdvState with false, from startVideo's preview and level-gate branches.
     */
    /** Told when the user leaves a full-screen player by its back button. */
    public interface OnVideoFinishListener {
        /**
         * Implementations arrive through setUp's first extra object while currentScreen is 2.
         */
        void onFinish();
    }

    public interface AdvStateListener {
        void onAdvState(boolean show);
    }

    // The names the pages give to setData's listener.
    public interface PlayListener extends AdvStateListener {
        void onPlayResult(boolean fullScreen);

        /**
         * Forwards the show flag, false being the only value this class sends, to onPlayResult.
         */
        @Override
        default void onAdvState(boolean show) {
            onPlayResult(show);
        }
    }

    public interface PermissionCallback extends AdvStateListener {
        void onResult(boolean isSuccess);

        /**
         * Forwards the flag to onResult. ResultCallback inherits this unchanged.
         */
        @Override
        default void onAdvState(boolean show) {
            onResult(show);
        }
    }

    public interface ResultCallback extends PermissionCallback {
    }

    public interface OnPlayClickListener extends AdvStateListener {
        void onPlayClick(boolean isClick);

        /**
         * Forwards the flag to onPlayClick.
         */
        @Override
        default void onAdvState(boolean show) {
            onPlayClick(show);
        }
    }

    public interface OnPreviewEndListener extends AdvStateListener {
        void onPreviewEnd(boolean isLastPage);

        /**
         * Forwards the flag to onPreviewEnd.
         */
        @Override
        default void onAdvState(boolean show) {
            onPreviewEnd(show);
        }
    }

    public interface OnStateListener extends AdvStateListener {
        void onStateChanged(boolean isShow);

        /**
         * Forwards the flag to onStateChanged.
         */
        @Override
        default void onAdvState(boolean show) {
            onStateChanged(show);
        }
    }

    /**
     * It is read by onTapReplay for tap routing, and by setData, where a City Lab advert
     * auto-starts whenever autoPlay is set.
     */
    public void setCityLabAdv(boolean cityLabAdv, String link) {
        this.cityLabAdv = cityLabAdv;
        cityLabAdvLink = link;
    }

    /**
     * Combined with cityLabAdv in onTapReplay, it sends taps to the article instead of the advert
     * link.
     */
    public void setBannerVideo(boolean bannerVideo) {
        this.bannerVideo = bannerVideo;
    }

    public boolean getIsPlaying() {
        // Compares against the library's playing constant, not a literal.
        return currentState == CURRENT_STATE_PLAYING;
    }

    // Picks the start and pause adverts for the article: by article id, by "all", or by a shared tag.
    public void loadAdvForArticle(ArticleItem desArticle) {
        // The first matching item in list order wins and ends the loop. An item matches when its
        // id string contains the article id, when its id and tag are both "all", or when its id is
        // "all" and it shares at least one comma-separated tag with the article. Fields are
        // cleared first, so when nothing matches no advert from an earlier call remains.
        startAdvLink = null;
        startAdvImageUrl = null;
        startAdvImageUrlPortrait = null;
        pauseAdvLink = null;
        pauseAdvImageUrl = null;
        pauseAdvImageUrlLandscape = null;
        // The countdown goes back to 5 as well, so an autoClose from an earlier article does not
        // carry over.
        startAdvCountdown = 5;
        // With no advert list, or an empty start list, the start fields stay null, and startVideo
        // then plays without a countdown.
        if (CommonApplication.advList != null && ValueParser.hasItems(CommonApplication.advList
                .getAdvMap().get(AdvList.VIDEO_START_ADV))) {
            for (AdvList.AdvItem item : CommonApplication.advList.getAdvMap().get(AdvList
                    .VIDEO_START_ADV)) {
                // contains is a substring test on the item's id string, so article id 12 also
                // matches an id string holding 112.
                if (item.getArticleId().contains(
                        "" + desArticle.getArticleId())) {
                    if (ValueParser.hasItems(item.getSourceList())) {
                        startAdvLink = item.getSourceList().get(0).getLink();
                        startAdvImageUrl = item.getSourceList().get(0).getUrl();
                    }
                    // A portrait source overrides the link taken from the landscape list but
                    // leaves startAdvImageUrl alone. An item with only portrait sources therefore
                    // yields no image for the countdown.
                    if (ValueParser.hasItems(item.getSourceListV())) {
                        startAdvLink = AdvUtils.getSourceLink(item);
                        startAdvImageUrlPortrait = item.getSourceListV().get(0).getUrl();
                    }
                    // An autoClose of 0 keeps the current startAdvCountdown.
                    if (item.getAutoClose() != 0) {
                        startAdvCountdown = item.getAutoClose();
                    }
                    break;
                } else if ("all".equals(item.getArticleId())) {
                    String tagname = item.getTagname();
                    if ("all".equals(tagname)) {
                        if (ValueParser.hasItems(item.getSourceList())) {
                            startAdvLink = item.getSourceList().get(0).getLink();
                            startAdvImageUrl = item.getSourceList().get(0).getUrl();
                        }
                        if (ValueParser.hasItems(item.getSourceListV())) {
                            startAdvLink = AdvUtils.getSourceLink(item);
                            startAdvImageUrlPortrait = item.getSourceListV().get(0).getUrl();
                        }
                        if (item.getAutoClose() != 0) {
                            startAdvCountdown = item.getAutoClose();
                        }
                        break;
                    } else if ("from_custom_video".equals(source)) {
                        continue;
                    }
                    String tagName = desArticle.getTagName();
                    // An empty tag on either side cannot match, so the item is passed over.
                    if (TextUtils.isEmpty(tagName) || TextUtils.isEmpty(tagname)) {
                        continue;
                    }
                    // Both tag strings are split on commas and compared exactly. Item tags
                    // "news,sport" and article tags "sport" match on "sport", and isBreak stops
                    // the outer loop at the first hit.
                    String[] tagnameSource = tagname.split(",");
                    String[] tagNameSource = tagName.split(",");
                    boolean findTag = false;
                    for (int iMain = 0; iMain < tagnameSource.length; iMain++) {
                        boolean isBreak = false;
                        for (int iSub = 0; iSub < tagNameSource.length; iSub++) {
                            if (TextUtils.equals(tagnameSource[iMain], tagNameSource[iSub])) {
                                findTag = true;
                                isBreak = true;
                                break;
                            }
                        }
                        if (isBreak) {
                            break;
                        }
                    }
                    if (!findTag) {
                        continue;
                    }
                    if (ValueParser.hasItems(item.getSourceList())) {
                        startAdvLink = item.getSourceList().get(0).getLink();
                        startAdvImageUrl = item.getSourceList().get(0).getUrl();
                    }
                    if (ValueParser.hasItems(item.getSourceListV())) {
                        startAdvLink = AdvUtils.getSourceLink(item);
                        startAdvImageUrlPortrait = item.getSourceListV().get(0).getUrl();
                    }
                    if (item.getAutoClose() != 0) {
                        startAdvCountdown = item.getAutoClose();
                    }
                    break;
                }
            }
        }
        // Same matching rules for the pause advert, writing pauseAdvLink, pauseAdvImageUrl and pauseAdvImageUrlLandscape. Both lists write startAdvCountdown,
        // and this one runs last.
        if (CommonApplication.advList != null && ValueParser.hasItems(CommonApplication.advList
                .getAdvMap().get(AdvList.VIDEO_PAUSE_ADV))) {
            for (AdvList.AdvItem item : CommonApplication.advList.getAdvMap().get(AdvList
                    .VIDEO_PAUSE_ADV)) {
                if (item.getArticleId().contains(
                        "" + desArticle.getArticleId())) {
                    if (ValueParser.hasItems(item.getSourceList())) {
                        pauseAdvLink = item.getSourceList().get(0).getLink();
                        pauseAdvImageUrl = item.getSourceList().get(0).getUrl();
                    }
                    if (ValueParser.hasItems(item.getSourceListV())) {
                        pauseAdvLink = AdvUtils.getSourceLink(item);
                        // The sourceListV image goes into pauseAdvImageUrlLandscape, which
                        // showPauseAdv loads in landscape. The sourceList image becomes
                        // pauseAdvImageUrl.
                        pauseAdvImageUrlLandscape = item.getSourceListV().get(0).getUrl();
                    }
                    if (item.getAutoClose() != 0) {
                        startAdvCountdown = item.getAutoClose();
                    }
                    break;
                } else if ("all".equals(item.getArticleId())) {
                    String tagname = item.getTagname();
                    if ("all".equals(tagname)) {
                        if (ValueParser.hasItems(item.getSourceList())) {
                            pauseAdvLink = item.getSourceList().get(0).getLink();
                            pauseAdvImageUrl = item.getSourceList().get(0).getUrl();
                        }
                        if (ValueParser.hasItems(item.getSourceListV())) {
                            pauseAdvLink = AdvUtils.getSourceLink(item);
                            pauseAdvImageUrlLandscape = item.getSourceListV().get(0).getUrl();
                        }
                        if (item.getAutoClose() != 0) {
                            startAdvCountdown = item.getAutoClose();
                        }
                        break;
                    } else if ("from_custom_video".equals(source)) {
                        continue;
                    }
                    String tagName = desArticle.getTagName();
                    if (TextUtils.isEmpty(tagName) || TextUtils.isEmpty(tagname)) {
                        continue;
                    }
                    // The same comma split and exact match as the start list, against the same
                    // article tags.
                    String[] tagnameSource = tagname.split(",");
                    String[] tagNameSource = tagName.split(",");
                    boolean findTag = false;
                    for (int iMain = 0; iMain < tagnameSource.length; iMain++) {
                        boolean isBreak = false;
                        for (int iSub = 0; iSub < tagNameSource.length; iSub++) {
                            if (TextUtils.equals(tagnameSource[iMain], tagNameSource[iSub])) {
                                findTag = true;
                                isBreak = true;
                                break;
                            }
                        }
                        if (isBreak) {
                            break;
                        }
                    }
                    if (!findTag) {
                        continue;
                    }
                    if (ValueParser.hasItems(item.getSourceList())) {
                        pauseAdvLink = item.getSourceList().get(0).getLink();
                        pauseAdvImageUrl = item.getSourceList().get(0).getUrl();
                    }
                    if (ValueParser.hasItems(item.getSourceListV())) {
                        pauseAdvLink = AdvUtils.getSourceLink(item);
                        pauseAdvImageUrlLandscape = item.getSourceListV().get(0).getUrl();
                    }
                    if (item.getAutoClose() != 0) {
                        startAdvCountdown = item.getAutoClose();
                    }
                    break;
                }
            }
        }
    }
}
