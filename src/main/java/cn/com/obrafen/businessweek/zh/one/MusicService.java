/*
 * Plays one article's audio for the client that binds. onBind reads the article, picks the stream
 * address and starts preparing a MediaPlayer, then returns a binder whose methods drive that
 * player. The single player field is shared by the binder, the player callbacks and onDestroy. It
 * stays null until prepare succeeds, and becomes null again after stop, release or a failed setup,
 * so every binder call checks it first. Clients set a listener to learn when the audio is ready
 * and when it ends, and every state change also goes out as a broadcast.
 */
package cn.com.obrafen.businessweek.zh.one;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.os.Message;

import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.util.LinkRouter;

/**
 * Plays the audio of the article bound in ("play_model": the full audio for users whose level
 * covers it, the preview otherwise). It tells its listener message 2 when the audio is ready and
 * 3 when it has ended, and broadcasts each change of state as
 * android.iweekly.intent.action.Music_change (playing_status, playing_title, playing_title_id,
 * play_mode: 1 playing, 2 paused, 3 stopped).
 */
public class MusicService extends Service {

    public static final String ACTION_MUSIC_CHANGE = "android.iweekly.intent.action.Music_change";

    public interface PlaybackListener {
        void onMessage(Message message);

        void onPosition(int position);
    }

    private MediaPlayer player;
    private ArticleItem item;
    private PlaybackListener listener;

    public class MusicBinder extends Binder {
        public void setPlaybackListener(PlaybackListener playbackListener) {
            listener = playbackListener;
        }

        /** Starts the audio once it is ready. */
        public void start() {
            // MediaPlayer can only start once prepared, so callers wait for listener message 2
            // before calling this.
            if (player != null) {
                player.start();
                notifyState(1);
            }
        }

        /** Goes on after a pause. */
        public void play() {
            start();
        }

        public void pause() {
            if (player != null && player.isPlaying()) {
                player.pause();
                notifyState(2);
            }
        }

        public void stop() {
            if (player != null) {
                player.stop();
                // The player is released and cleared, so later start or pause calls do nothing; a
                // new player is only made on the next onBind.
                player.release();
                player = null;
                notifyState(3);
            }
        }

        public boolean isPlaying() {
            return player != null && player.isPlaying();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        item = (ArticleItem) intent.getSerializableExtra("play_model");
        prepare();
        return new MusicBinder();
    }

    private void prepare() {
        if (item == null || item.getArticleAudio() == null) {
            return;
        }
        String url = LinkRouter.isVip(this, item) ? item.getArticleAudio().getUrl()
                : item.getArticleAudio().getUnvipurl();
        try {
            player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
            player.setDataSource(url);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    send(2);
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    notifyState(3);
                    send(3);
                }
            });
            // Asynchronous preparation keeps onBind from blocking on the network; readiness
            // arrives through the prepared listener.
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // On any setup failure the player stays null, so the binder's calls do nothing and
            // message 2 is never sent.
            player = null;
        }
    }

    private void send(int what) {
        if (listener != null) {
            Message message = Message.obtain();
            message.what = what;
            listener.onMessage(message);
        }
    }

    private void notifyState(int mode) {
        // setPackage keeps the broadcast inside this app.
        Intent intent = new Intent(ACTION_MUSIC_CHANGE).setPackage(getPackageName());
        intent.putExtra("playing_status", mode == 1);
        intent.putExtra("playing_title", item == null ? "" : item.getTitle());
        // Without an article the title is empty and the id is -1.
        intent.putExtra("playing_title_id", item == null ? -1 : item.getArticleId());
        intent.putExtra("play_mode", mode);
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
