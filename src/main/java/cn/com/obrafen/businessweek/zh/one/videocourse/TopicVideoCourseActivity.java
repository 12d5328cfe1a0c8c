/*
 * Shows one VideoCourseView for a topic. onCreate takes the title and tag from the intent, builds
 * the view and loads it at once. The view's player follows the activity's life. A back press goes
 * to the video player first and closes the screen only when the player does not take it. Pause
 * releases the player, and destroy tears the view down.
 */
package cn.com.obrafen.businessweek.zh.one.videocourse;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.binding.TopicVideoCourseListBinding;
import cn.com.obrafen.BaseActivity;
import cn.com.obrafen.businessweek.zh.one.tab.share.view.VideoCourseView;
import cn.jzvd.JZVideoPlayer;

/**
 * The video courses of one topic (a course row's "more" line): extras "tagName" (the title) and "tag" (the
 * list's tag).
 */
public class TopicVideoCourseActivity extends BaseActivity {
    private VideoCourseView courseView;

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onErrorClicked() {
    }

    @Override
    public String getActivityTag() {
        return TopicVideoCourseActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TopicVideoCourseListBinding binding = TopicVideoCourseListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.shangTitle.setText(getIntent().getStringExtra("tagName"));
        binding.backIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A missing tag becomes an empty string, so the view is never given null.
        String tag = getIntent().getStringExtra("tag");
        courseView = new VideoCourseView(this, "", tag == null ? "" : tag);
        // -1 is MATCH_PARENT for both width and height, so the list fills the content area.
        binding.contentLayout.addView(courseView, new LinearLayout.LayoutParams(-1, -1));
        courseView.reloadData();
    }

    @Override
    public void onBackPressed() {
        // JZVideoPlayer.backPress returns true when the player took the press itself, and the
        // activity then stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // courseView is set in onCreate, so it is present by the time pause or destroy runs.
        courseView.releasePlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        courseView.onDestroyView();
    }
}
