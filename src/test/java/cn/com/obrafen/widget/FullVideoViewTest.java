/*
 * Checks how FullVideoView answers a thumbnail tap once it has been given a clip and a level. A
 * tap either calls its PlayListener with false and leaves the player in the normal state, or
 * starts preparing the video with no callback. tapToPlay sets the player up the way the pages do
 * and collects every onPlayResult into a list, so an empty list means the listener was never
 * called. The second test goes full screen and checks the requested orientation and the back
 * button of the player that appears under jz_fullscreen_id.
 */
package cn.com.obrafen.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.obrafen.model.ArticleItem;
import cn.jzvd.JZVideoPlayer;

/** The video player's level gate: a clip above the user's level shows the gate, not the video. */
@RunWith(RobolectricTestRunner.class)
public class FullVideoViewTest {

    /**
     * Every article has id 7 and one picture that carries both a thumbnail URL and a video link,
     * so calls differ only in the level set on its property.
     */
    private static ArticleItem clip(int level) {
        ArticleItem article = new ArticleItem();
        article.setArticleId(7);
        ArticleItem.IndexProperty property = new ArticleItem.IndexProperty();
        property.setLevel(level);
        article.setProperty(property);
        ArticleItem.Picture picture = new ArticleItem.Picture();
        picture.setUrl("http://127.0.0.1/clip.jpg");
        picture.setVideolink("http://127.0.0.1/clip.mp4");
        article.setPicList(Collections.singletonList(picture));
        return article;
    }

    /** A page's player as the pages set it up, then the thumbnail tapped; returns the gate's answers. */
    private List<Boolean> tapToPlay(FullVideoView video, int level) {
        final List<Boolean> gate = new ArrayList<>();
        video.setAddReadHistory(false);
        // The same number goes both to the clip's property and to setData's following argument.
        // With 2 the test expects the gate, and with 0 it expects the video to start.
        video.setData("from_homepage_video", "0", null, false, clip(level), level, 1, new FullVideoView.PlayListener() {
            @Override
            public void onPlayResult(boolean fullScreen) {
                // Each call adds the fullScreen flag, so the list length counts how many times the
                // listener was called.
                gate.add(fullScreen);
            }
        });
        // The thumbnail click is the tap that reaches the level check. The list is returned
        // already filled, because the listener is called from inside performClick or not at all.
        video.thumbView.performClick();
        return gate;
    }

    @Test
    public void clipAboveTheUsersLevelShowsTheGateNotTheVideo() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // WIFI_TIP_DIALOG_SHOWED is a static field, so it stays set for later tests that run in
        // the same process.
        JZVideoPlayer.WIFI_TIP_DIALOG_SHOWED = true;   // no mobile-data question in the way
        FullVideoView video = new FullVideoView(activity);
        activity.setContentView(video);

        // Level 2 gives exactly one callback, with false.
        assertEquals(Collections.singletonList(false), tapToPlay(video, 2));
        // the play button says 播放 and is 48dp to tap
        assertEquals("播放", video.startButton.getContentDescription());
        // 48dp in pixels is 48 times the display density, for example 96 at a density of 2.0, so
        // the check holds on any screen density.
        assertTrue(video.startButton.getLayoutParams().width >= 48 * activity.getResources().getDisplayMetrics().density);
        // CURRENT_STATE_NORMAL after the tap means playback never began.
        assertEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, video.currentState);

        // A new player is set as the content view so that its state starts fresh. At level 0 it
        // reports nothing and moves to CURRENT_STATE_PREPARING.
        FullVideoView free = new FullVideoView(activity);
        activity.setContentView(free);
        assertTrue(tapToPlay(free, 0).isEmpty());
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, free.currentState);
    }

    @Test
    public void playerGoesFullScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FullVideoView video = new FullVideoView(activity);
        activity.setContentView(video);
        tapToPlay(video, 0);
        assertEquals("全螢幕", video.fullscreenButton.getContentDescription());
        // startWindowFullscreen is expected to change the activity's requested orientation and to
        // add a second player, which is then found by jz_fullscreen_id.
        video.startWindowFullscreen();
        assertEquals(JZVideoPlayer.FULLSCREEN_ORIENTATION, activity.getRequestedOrientation());
        // the full-screen player's back says 返回 and is 48dp to tap
        FullVideoView full = activity.findViewById(cn.jzvd.R.id.jz_fullscreen_id);
        assertEquals("返回", full.backButton.getContentDescription());
        assertTrue(full.backButton.getLayoutParams().width >= 48 * activity.getResources().getDisplayMetrics().density);
    }
}
