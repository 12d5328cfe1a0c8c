/*
 * Plays article audio through a single static MediaPlayer for clients that bind to it, and shows
 * an ongoing custom notification with play, previous and next buttons. onBind hands the service to
 * ListeningManager, releases any earlier player, reads the item, position and item count from the
 * intent and starts loading the item's audio URL. Notification button taps come back as broadcasts
 * to ActionReceiver, which only forwards message codes to the binder's PlaybackListener and leaves
 * the player alone. PlayerBinder drives the player, reports progress every 100 ms while playing
 * and broadcasts each state change with a mode code. The fields player, playing and
 * suppressProgress are the shared state that nearly every binder method checks.
 */
package cn.com.obrafen.views.listening.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.util.LinkRouter;
import cn.com.obrafen.views.R;
import cn.com.obrafen.views.listening.ListeningManager;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

public class ListeningService extends Service {

    private static final int NOTIFICATION_ID = 1223;
    public static final String ACTION_PLAY = "play";
    public static final String ACTION_PREVIOUS = "previous";
    public static final String ACTION_NEXT = "next";
    private static final String CHANNEL_ID = "kpCloudGameDownload";
    private NotificationManager manager;
    /**
     * Static, so it outlives one service instance; onBind and onDestroy release it.
     */
    public static MediaPlayer player;
    /**
     * Set by start and resume, cleared by pause, stop, completion and onBind, and checked by the
     * progress ticker to decide whether to reschedule.
     */
    public boolean playing = false;
    /**
     * Item count from the play_count extra; with currentPosition it decides which navigation
     * buttons are greyed.
     */
    public int playCount;

    public boolean looping = false;
    /**
     * While true, tickProgress returns at once; it is set by stop, suppressUpdates and onBind, and
     * cleared only when play creates a new player.
     */
    private boolean suppressProgress = false;
    /**
     * Time in milliseconds of the last progress update, used to send at most one notification
     * update per second.
     */
    private long lastProgress = 0;
    private RemoteViews contentView;
    public int currentPosition = 0;
    private Notification notification;
    private Notification sacrificeNotification;
    public ArticleItem currentItem;
    private ActionReceiver actionReceiver;
    /**
     * All three button PendingIntents share this request code; their different actions keep them
     * apart.
     */
    private final int fixedOne = 1;/*固定值；*/


    public static List<ArticleItem> playlist;
    /**
     * Created with the service, so every onBind returns this same instance.
     */
    public PlayerBinder binder = new PlayerBinder();

    public void cancelNotification() {
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
    }

    /**
     * Must run before any button broadcast can be handled; onDestroy unregisters the same
     * receiver.
     */
    private void registerActionReceiver() {
        actionReceiver = new ActionReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PLAY);
        filter.addAction(ACTION_PREVIOUS);
        filter.addAction(ACTION_NEXT);
        // From Android O on, the overload with flags is used and the receiver is registered as
        // exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(actionReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(actionReceiver, filter);
        }
    }

    /**
     * Holds the service through a WeakReference, so the registered receiver does not keep the
     * service reachable.
     */
    private static class ActionReceiver extends BroadcastReceiver {
        WeakReference<ListeningService> serviceRef;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores broadcasts once the service or its binder is gone.
            if (serviceRef == null || serviceRef.get() == null || serviceRef.get().binder == null) {
                return;
            }
            String pkgName = intent.getStringExtra("pkgName");
            // Acts only when the pkgName extra equals this app's package, which each notification
            // intent sets when it is built.
            if (pkgName != null && pkgName.equals(serviceRef.get().getPackageName())) {
                // The play button toggles: it sends 1 when the binder reports playing and 2
                // otherwise, the same codes that pause and start pass to broadcastChange; previous
                // sends 9 and next sends 10.
                if (intent.getAction().equals(ACTION_PLAY)) {
                    Message msg = new Message();
                    if (serviceRef.get().binder.isPlaying()) {
                        msg.what = 1;
                    } else {
                        msg.what = 2;
                    }
                    if (serviceRef.get().binder.callback != null) {
                        serviceRef.get().binder.callback.onMessage(msg);
                    }
                } else if (intent.getAction().equals(ACTION_PREVIOUS)) {
                    Message msg = new Message();
                    msg.what = 9;
                    if (serviceRef.get().binder.callback != null) {
                        serviceRef.get().binder.callback.onMessage(msg);
                    }
                } else if (intent.getAction().equals(ACTION_NEXT)) {
                    Message msg = new Message();
                    msg.what = 10;
                    if (serviceRef.get().binder.callback != null) {
                        serviceRef.get().binder.callback.onMessage(msg);
                    }
                }
            }
        }

        private ActionReceiver(ListeningService service) {
            serviceRef = new WeakReference<>(service);
        }
    }

    /**
     * Picks the VIP URL when LinkRouter.isVip accepts the item, and the non-VIP URL otherwise.
     */
    private String getAudioUrl(ArticleItem item) {
        if (LinkRouter.isVip(getBaseContext(), item)) {
            return item.getArticleAudio().getUrl();
        }
        return item.getArticleAudio().getUnvipurl();
    }

    @Override
    public IBinder onBind(Intent intent) {
        ListeningManager.INSTANCE.setService(this);
        // Releases the earlier player so that play below builds a new one; suppressProgress stays
        // true until then.
        if (player != null) {
            player.release();
            playing = false;
            player = null;
            suppressProgress = true;
        }
        this.currentItem = (ArticleItem) intent.getSerializableExtra("play_model");
        this.currentPosition = intent.getIntExtra("play_position", 0);
        this.playCount = intent.getIntExtra("play_count", 0);
        // Without an item that has audio, the binder is returned with no player loaded.
        if (currentItem != null && currentItem.getArticleAudio() != null) {
            updateNavButtons();
            String url = getAudioUrl(currentItem);
            // play only sets the source and prepares asynchronously; nothing here starts playback.
            binder.play(url);
        }
        return binder;
    }


    /**
     * Builds the notification and contentView before any bind, since updateNavButtons and
     * updatePlayButton use them.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        createNotification(this);
        registerActionReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending progress tick so that it cannot run against the released player.
        binder.handler.removeCallbacks(binder.progressTicker);
        if (player != null) {
            player.release();
            player = null;
        }
        if (actionReceiver != null) {
            unregisterReceiver(actionReceiver);
            actionReceiver = null;
        }
    }

    /**
     * Creates the channel on Android O and later and builds the notification but does not post it;
     * the update methods post it through manager.notify.
     */
    public void createNotification(Context context) {

        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = NotificationChannelFactory.createChannel(CHANNEL_ID, "music service", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("music service");
            notificationChannel.enableLights(false);
            notificationChannel.enableVibration(false);
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.setSound(null, null);
            manager.createNotificationChannel(notificationChannel);
        }

        // Stays 0 if the app icon lookup fails, and then the image view is left unset.
        int icon = 0;
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
        mBuilder.setOngoing(true);
        try {
            icon = this.getPackageManager().getApplicationInfo(
                    this.getPackageName(), 0).icon;
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBuilder.setSmallIcon(icon);
        mBuilder.setContentTitle("音频播放中");
        mBuilder.setVibrate(new long[]{0});
        mBuilder.setSound(null);
        // Kept as a field and changed later; the notification refers to it, so later notify calls
        // show the changes.
        contentView = new RemoteViews(context.getPackageName(), R.Layout.music_player_notification);
        if (icon > 0) {
            try {
                contentView.setImageViewResource(R.Id.iv, icon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PendingIntent btPlayIntent;

        // Each button fires a broadcast carrying this package's name, which ActionReceiver checks
        // before forwarding.
        Intent btPlay = new Intent(ACTION_PLAY);

        btPlay.putExtra("pkgName", getPackageName());
        // From Android S on a PendingIntent must declare mutability, so IMMUTABLE is used there
        // and UPDATE_CURRENT below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            btPlayIntent = PendingIntent.getBroadcast(this, fixedOne, btPlay, PendingIntent.FLAG_IMMUTABLE);
        } else {
            btPlayIntent = PendingIntent.getBroadcast(this, fixedOne, btPlay, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        contentView.setOnClickPendingIntent(R.Id.play, btPlayIntent);

        PendingIntent btPreIntent;
        Intent btPre = new Intent(ACTION_PREVIOUS);

        btPre.putExtra("pkgName", getPackageName());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            btPreIntent = PendingIntent.getBroadcast(this, fixedOne, btPre, PendingIntent.FLAG_IMMUTABLE);
        } else {
            btPreIntent = PendingIntent.getBroadcast(this, fixedOne, btPre, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        contentView.setOnClickPendingIntent(R.Id.previous, btPreIntent);

        PendingIntent btNextIntent;
        Intent btNext = new Intent(ACTION_NEXT);

        btNext.putExtra("pkgName", getPackageName());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            btNextIntent = PendingIntent.getBroadcast(this, fixedOne, btNext, PendingIntent.FLAG_IMMUTABLE);
        } else {
            btNextIntent = PendingIntent.getBroadcast(this, fixedOne, btNext, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        contentView.setOnClickPendingIntent(R.Id.next, btNextIntent);
        mBuilder.setContent(contentView);
        notification = mBuilder.build();
    }


    /**
     * Shows the pause icon while playing and the play icon otherwise, then reposts the
     * notification.
     */
    private void updatePlayButton() {
        if (playing) {
            contentView.setImageViewResource(R.Id.play, R.Drawable.notify_player_pause);
        } else {
            contentView.setImageViewResource(R.Id.play, R.Drawable.notify_player_play);
        }
        manager.notify(NOTIFICATION_ID, notification);
    }


    /**
     * Greys previous when currentPosition is 0 or less and next when it is at least playCount - 1;
     * with playCount 3, position 2 greys next and position 1 leaves both active. currentItem must
     * be non-null for the title.
     */
    private void updateNavButtons() {
        if (currentPosition <= 0) {
            contentView.setImageViewResource(R.Id.previous, R.Drawable.notify_player_previous_grey_icon);
        } else {
            contentView.setImageViewResource(R.Id.previous, R.Drawable.notify_player_previous_icon);
        }
        if (currentPosition >= (playCount - 1)) {
            contentView.setImageViewResource(R.Id.next, R.Drawable.notify_player_next_grey_icon);
        } else {
            contentView.setImageViewResource(R.Id.next, R.Drawable.notify_player_next_icon);
        }
        contentView.setTextViewText(R.Id.title, currentItem.getTitle());
        manager.notify(NOTIFICATION_ID, notification);
    }

    private void updateProgressNotification(int duration, int progress) {
        // For example, 45000 ms of 180000 ms gives round(0.25 * 100) = 25.
        int percentage = Math.round(((float) progress / duration) * 100);
        long now = new Date().getTime();
        // 1e3 is 1000 ms; the final position, where progress equals duration, is always shown.
        if ((now - lastProgress) > 1e3 || duration == progress) {
            contentView.setTextViewText(R.Id.start_time, cn.jzvd.JZUtils.stringForTime(progress));
            contentView.setTextViewText(R.Id.end_time, cn.jzvd.JZUtils.stringForTime(duration));
            contentView.setProgressBar(R.Id.processBar, 100, percentage, false);
            manager.notify(NOTIFICATION_ID, notification);
            lastProgress = now;
        }
    }

    /**
     * onProgress receives the position in milliseconds; onMessage receives 2 when preparing ends,
     * 3 on completion, and 1, 2, 9 or 10 from the notification buttons.
     */
    public interface PlaybackListener {
        public void onProgress(int position);

        public void onMessage(Message msg);
    }

    public class PlayerBinder extends Binder {

        /**
         * Created while the service is constructed, so progress ticks run on the main thread's
         * looper.
         */
        Handler handler = new Handler();
        private PlaybackListener callback;

        public boolean completed = false;

        /**
         * Sends the music_change broadcast with the current state and item; play_mode is 1 for
         * pause, 2 for start, 3 for completion or stop and 11 for resume. currentItem must be
         * non-null.
         */
        @SuppressLint("UseValueOf")
        public void broadcastChange(int msgId) {
            Intent intent = new Intent("cn.com.obrafen.articlelistening.music_change");
            intent.putExtra("playing_status", playing);
            intent.putExtra("playing_item", currentItem);
            intent.putExtra("playing_title", currentItem.getTitle());
            intent.putExtra("playing_title_id", currentItem.getArticleId());
            intent.putExtra("play_mode", msgId);
            sendBroadcast(intent);
        }

        public void setCallback(PlaybackListener callback) {
            this.callback = callback;
        }

        Runnable progressTicker = new Runnable() {
            @Override
            public void run() {
                tickProgress();
            }
        };

        /**
         * Reports the position, schedules itself again in 100 ms and updates the throttled
         * notification, but only while playing. Once playing turns false the loop stops until
         * start or resume posts it again. callback is used without a null check here, so a
         * listener must be set before playback starts.
         */
        private void tickProgress() {
            if (player == null || suppressProgress) {
                return;
            }
            if (playing) {
                int progress = player.getCurrentPosition();
                callback.onProgress(progress);
                handler.postDelayed(progressTicker, 100);
                updateProgressNotification(getDuration(), progress);
            }
        }

        /**
         * 歌曲的加载，play（String audioFile）函数不仅是播放参数中的mp3，他同时会改变一系列状态，Preparing ，Prepared等状态
         */
        public void play(String audioFile) {

            // An existing player is reused; MediaPlayer accepts setDataSource only in its idle
            // state, and otherwise the IllegalStateException is caught below.
            if (player == null && !playing) {
                player = new MediaPlayer();
                suppressProgress = false;//player 刚初始化的时候，Listening service监听不是关闭状态，要显示进度条
            }
            try {
                player.setDataSource(audioFile);
                // Reports readiness with code 2 and refreshes the navigation buttons; it does not
                // start playback.
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        Message message = new Message();
                        message.what = 2;
                        if (callback != null) {
                            callback.onMessage(message);
                        }
                        mp.getDuration();
                        updateNavButtons();
                    }
                });
                player.prepareAsync();
                // Clears playing and looping, marks the item completed, and tells both the
                // listener and broadcast receivers with code 3.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        playing = false;
                        completed = true;
                        looping = false;
                        Message message = new Message();
                        message.what = 3;
                        if (callback != null) {
                            callback.onMessage(message);
                        }
                        broadcastChange(3);
                        updatePlayButton();
                    }
                });
                player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // Returning false marks the info event as not handled.
                        return false;
                    }
                });

            } catch (IllegalArgumentException e) {
                // Every failure is printed and swallowed, so play returns normally and the
                // listener never gets code 2.
                Log.e("hhjj", "onPrepared  IllegalArgumentException");
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace(); // Called in the wrong state
            } catch (IOException e) {
                e.printStackTrace(); // File path is wrong or unreadable
            }
        }

        /**
         * 播放暂停后，点击再次重开播放器
         */
        public void resume() {
            // Runs only with a player that is not playing; the ticker is posted rather than run,
            // so on the handler's thread it runs after playing is set true.
            if (player != null && !playing) {
                Log.e("resume()", "点击重新播放");
                player.start();//invoke start（）函数 表示 播放开始
                handler.post(progressTicker);
                playing = true;
                broadcastChange(11);
                updatePlayButton();
            }
        }

        public void onIdle() {
        }

        protected boolean isCompleted() {
            return completed;
        }

        public void onReset() {
        }

        /**
         * Stores the flag even without a player; completion resets it to false.
         */
        public void setLooping(boolean loopin) {
            looping = loopin;
            if (player != null) {
                player.setLooping(looping);
            }
            String loopText = looping ? "循环" : "不循环";
            Log.e("改变循环状态", loopText);
        }

        /**
         * Ignored when there is no player.
         */
        public void seekTo(int position) {
            if (player != null) {
                player.seekTo(position);
            }
        }

        public List<ArticleItem> getPlaylist() {
            return playlist;
        }

        /**
         * Writes the static list, so every binder sees the same playlist.
         */
        public void setPlaylist(List<ArticleItem> playlist) {
            ListeningService.playlist = playlist;
        }

        public ArticleItem getCurrentItem() {
            return currentItem;
        }

        public int getLoopMode() {
            return looping ? 1 : 0;
        }

        /**
         * Returns 0 when paused, with no player, or when the player throws.
         */
        public int getDuration() {
            try {
                if (player != null && player.isPlaying()) {
                    return player.getDuration();
                } else {
                    return 0;
                }
            } catch (Exception e) {
                return 0;
            }
        }

        /**
         * Checks the MediaPlayer's own state, not the playing flag; the ticker stops on its next
         * run once playing is false.
         */
        public void pause() {//当正在播放且未结束的情况下，才可播放暂停
            if (player != null && player.isPlaying()) {
                player.pause();
                playing = false;
                broadcastChange(1);
                updatePlayButton();
            }
        }

        /**
         * setPlaybackParams with a non-zero speed starts a paused player, so the else branch
         * pauses it again. player must be non-null here.
         */
        public void setSpeed(float speed) {
            if (player.isPlaying()) {
                player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
            } else {
                player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
                player.pause();
            }
        }

        /**
         * Nulling the player makes the next play create a fresh one, which also clears
         * suppressProgress.
         */
        public void stop() {
            if (player != null) {
                player.release();
                suppressProgress = true;
                player = null;
                playing = false;
                broadcastChange(3);
                updatePlayButton();
            }
        }

        /**
         * Stops progress reports and notification updates until play creates a new player.
         */
        public void suppressUpdates() {//抑制更新
            suppressProgress = true;
        }

        public boolean isPlaying() {
            return playing;
        }

        /**
         * Same as resume, but broadcasts mode 2 instead of 11.
         */
        public void start() {//当未播放暂停时，执行下列内容
            if (player != null && !playing) {
                player.start();
                playing = true;
                broadcastChange(2);
                handler.post(progressTicker);
                updatePlayButton();
            }
        }
    }

}
