/*
 * Stacks two full-size course lists in one FrameLayout and switches between them by visibility
 * when a tab is picked. The hidden list is made INVISIBLE rather than removed, so it keeps its
 * state. onCoursesLoaded routes a finished load to the list named by its source. Playback follows
 * the activity: pausing calls goOnPlayOnPause, and destroying cancels loading in both lists before
 * releasing all videos.
 */
package cn.com.obrafen.businessweek.zh.one.videocourse;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import app.binding.MyVideoCourseListBinding;
import cn.com.obrafen.BaseActivity;
import cn.com.obrafen.businessweek.zh.one.tab.share.view.MySerialVideoCourseView;
import cn.com.obrafen.businessweek.zh.one.tab.share.view.MyVideoCourseView;
import cn.com.ralrinix.widget.ShareTabBtn;
import cn.jzvd.JZVideoPlayer;

/**
 * The user's bought courses (ShareTapView's buy-info button, the course list's purchase header): serial
 * courses on the first tab, single videos on the second.
 */
public class MyVideoCourseActivity extends BaseActivity {
    private MySerialVideoCourseView serialCourseView;
    private MyVideoCourseView videoCourseView;

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Left empty, so an error click on this screen does nothing.
     */
    @Override
    public void onErrorClicked() {
    }

    @Override
    public String getActivityTag() {
        return MyVideoCourseActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyVideoCourseListBinding binding = MyVideoCourseListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.title.setText("已購課程");
        binding.backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Both lists are built here and added in this order; videoCourseView is added last, so it
        // is drawn above serialCourseView in the FrameLayout.
        serialCourseView = new MySerialVideoCourseView(this, "", "");
        videoCourseView = new MyVideoCourseView(this, "", "");
        // -1 is MATCH_PARENT for both width and height.
        binding.contentView.addView(serialCourseView, new FrameLayout.LayoutParams(-1, -1));
        binding.contentView.addView(videoCourseView, new FrameLayout.LayoutParams(-1, -1));
        binding.shareTabButton.setOnTabItemSelectedListener(new ShareTabBtn.OnTabItemSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                serialCourseView.setVisibility(index == 0 ? View.VISIBLE : View.INVISIBLE);
                videoCourseView.setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
                // videoCourseView's player is released on every tab change, including a switch to
                // its own tab.
                videoCourseView.releasePlayer();
            }
        });
        binding.shareTabButton.setSelectTab(0);
    }

    /** VideoCoursePresenter's answer for the list of this source: redraw it and end its refresh. */
    public void onCoursesLoaded(String source) {
        // Any source other than "SERIAL_VIDEO", null included, goes to the single-video list.
        if ("SERIAL_VIDEO".equals(source)) {
            serialCourseView.notifyAdapterChanged();
            serialCourseView.getVideoCourseRefreshLayout().refreshFinish(0);
        } else {
            videoCourseView.notifyAdapterChanged();
            videoCourseView.getVideoCourseRefreshLayout().refreshFinish(0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both views are created in onCreate, so both lists stop loading here before all players
        // are released.
        serialCourseView.cancelLoading();
        videoCourseView.cancelLoading();
        JZVideoPlayer.releaseAllVideos();
    }
}
