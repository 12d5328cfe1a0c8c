/*
 * Hosts one ShareTapView of video content inside a root layout and keeps its players paused on
 * resume and after a successful result. Back presses go to JZVideoPlayer first so it can consume
 * them. An activity opened from a parsed uri goes back to the main activity instead of just
 * closing. Every player is released when the activity is destroyed.
 */
package cn.com.obrafen.businessweek.zh.one.tab.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import cn.com.obrafen.BaseActivity;
import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.businessweek.zh.one.tab.share.view.ShareTapView;
import cn.com.drararel.AppResources;
import cn.com.drararel.SlateApplication;
import cn.jzvd.JZVideoPlayer;

public class VideoCourseActivity extends BaseActivity {
    LinearLayout rootLayout;

    ShareTapView shareTapView;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onErrorClicked() {
    }

    @Override
    public String getActivityTag() {
        return VideoCourseActivity.class.getSimpleName();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful result for request code 17 throws away the current ShareTapView and builds
        // a new one in its place.
        if (resultCode == RESULT_OK && requestCode == 17) {
            rootLayout.removeAllViews();
            shareTapView = new ShareTapView(this);
            rootLayout.addView(shareTapView);
            // Posted so the pause runs on a later turn of the main thread, after the new view has
            // been added to the layout.
            rootLayout.post(new Runnable() {
                @Override
                public void run() {
                    shareTapView.pauseVideos();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Returns early when the player has handled the back press itself.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
        Intent intent = getIntent();
        if (intent != null) {
            String source = intent.getStringExtra("source");
            // When the source extra is uri_parse, the main activity is started with from_activity
            // set to splash, and the switch uses fade animations; any other source just finishes.
            if ("uri_parse".equals(source)) {
                Intent backIntent = new Intent(this, SlateApplication.mainActivityClass);
                backIntent.putExtra("from_activity", "splash");
                startActivity(backIntent);
                finish();
                overridePendingTransition(AppResources.AnimIds.alpha_out_1s, AppResources.AnimIds.alpha_in_1s);
            } else finish();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JZVideoPlayer.setVideoImageDisplayType(0);
        setContentView(Resources2.Layout.activity_my_video_course);
        rootLayout = findViewById(Resources2.Id.my_video_course_root);
        // Removes any children from the inflated layout so that the ShareTapView is the only
        // content.
        rootLayout.removeAllViews();
        shareTapView = new ShareTapView(this);
        rootLayout.addView(shareTapView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pausing is posted for the same reason as in onActivityResult, so it runs once the
        // current main-thread work is done.
        rootLayout.post(new Runnable() {
            @Override
            public void run() {
                shareTapView.pauseVideos();
            }
        });
    }
}
