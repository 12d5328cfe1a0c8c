/*
 * Floating, draggable mini-player that implements the widget contract over an inflated layout,
 * keeps its drag position in the presenter and routes taps to playback actions. The constructor
 * inflates the children through initViews, which must run before any setter because every child
 * field is null until then. Taps on the drag button reach handleClick, which picks an action by
 * comparing the tapped view with the child fields. Drags reach onPositionChanged, which saves X
 * and Y in the presenter. updateLayout reads those saved values and the keep-alive flag back to
 * place the button and to show or hide the info row.
 */
package cn.com.obrafen.views.listening.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.views.R;
import cn.com.obrafen.views.listening.ListeningPlayerActvity;
import cn.com.obrafen.views.listening.presenter.ListeningPresenter;
import cn.com.obrafen.views.widget.DragFloatActionButton;
import cn.com.drararel.unit.SystemUtils;

public class MainListeningFloatView extends FrameLayout implements ListeningFloatViewApi {
    private ListeningPresenter presenter;
    private ViewGroup infoLayout;
    private DragFloatActionButton floatButton;
    private CircleImageView progressImage;
    private TextView playingMsgView;
    private View closeView;
    private View playPauseView;
    private ImageView playPauseImage;

    public MainListeningFloatView(Context context, ListeningPresenter presenter) {
        super(context);
        this.presenter = presenter;
        initViews();
    }

    /**
     * One branch runs per tap. Tapping the cover toggles the presenter's keep-alive flag, saves
     * 5dp as the X position and re-lays out with changeX true, so the button snaps to the left
     * edge. Tapping the message opens the player screen with the current item. Tapping close
     * releases the presenter and sets its last position to -1. Tapping play/pause asks the
     * presenter to start playback, tagging the caller by class name.
     */
    private void handleClick(View view) {
        if (view == progressImage) {
            presenter.setProgressRatio(SystemUtils.dpToPx(getContext(), 5));
            if (presenter.isKeepAlive()) {
                presenter.setKeepAlive(false);
            } else {
                presenter.setKeepAlive(true);
            }
            updateLayout(true);
        } else if (view == playingMsgView) {
            if (presenter != null) {
                ArticleItem item = presenter.getCurrentItem();
                Intent intent = new Intent(getContext(), ListeningPlayerActvity.class);
                intent.putExtra("currentItem", item);
                intent.putExtra("SOURCE_PLAYER", 31);
                getContext().startActivity(intent);
            }
        } else if (view == closeView) {
            if (presenter != null) {
                presenter.release();
                presenter.setLastPosition(-1);
            }
        } else if (view == playPauseView) {
            if (presenter != null) {
                presenter.startPlayback("MainListeningFloatView");
            }
        }
    }

    /**
     * The info row is shown only while keep-alive is on. A value of -1 from either getter means no
     * coordinate was saved, so that axis stays where it is. X is pinned to 5dp when keep-alive is
     * on or changeX is true; otherwise the saved X is restored. For example, a saved X of 300 with
     * keep-alive off and changeX false puts the button at 300, while the same call with keep-alive
     * on puts it at 5dp.
     */
    private void updateLayout(boolean changeX) {
        if (presenter != null) {
            boolean isKeepAlive = presenter.isKeepAlive();
            infoLayout.setVisibility(isKeepAlive ? View.VISIBLE : View.GONE);
            float positionY = presenter.getBufferRatio();
            if (positionY != -1) {
                floatButton.setY(positionY);
            }
            if (isKeepAlive || changeX) {
                floatButton.setX(SystemUtils.dpToPx(getContext(), 5));
            } else {
                float positionX = presenter.getProgressRatio();
                if (positionX != -1) {
                    floatButton.setX(positionX);
                }
            }
        }
    }

    /**
     * Drag callback: X is stored through setProgressRatio and Y through setBufferRatio, the same
     * pair updateLayout reads back, so the button reappears where it was dropped.
     */
    private void onPositionChanged(float x, float y) {
        if (presenter != null) {
            presenter.setProgressRatio(x);
            presenter.setBufferRatio(y);
        }
    }

    @Override
    public void setCoverIm(@Nullable Bitmap bitmap) {
        progressImage.setImageBitmap(bitmap);
    }

    @Override
    public void setPlayInfoMsg(@Nullable String msg) {
        playingMsgView.setText(msg);
    }

    @Override
    public void setPlayPauseImState(int playState, int res) {
        // The icon change is posted to the view's message queue, so it runs on the UI thread even
        // when the caller is on another thread.
        post(() -> MainListeningFloatView.this.setPlayPauseImage(res));
    }

    private void setPlayPauseImage(int resource) {
        playPauseImage.setImageResource(resource);
    }


    @Override
    public void resetState() {

    }

    @Override
    public void setProgress(float current, int total) {
        // current is passed straight to the circular image as its angle.
        this.progressImage.setAngle(current);
    }

    /**
     * Overload of View.setVisibility: besides showing or hiding, it zeroes the progress angle and,
     * when showing, re-applies the saved position with changeX false; postInvalidate requests a
     * redraw and may be called from any thread.
     */
    @Override
    public void setVisibility(boolean show) {
        setVisibility(show ? View.VISIBLE : View.GONE);
        setProgress(0, 0);
        if (show) {
            updateLayout(false);
        }
        postInvalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews() {
        // attachToRoot is true, so the layout is added to this view and the returned v is this
        // view itself; the child lookups below search that inflated tree.
        View v = LayoutInflater.from(getContext()).inflate(R.Layout.listening_float_play_layout, this, true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        floatButton = v.findViewById(R.Id.play_info_layout);
        // The drag button delivers both taps and position changes, so all click handling goes
        // through handleClick.
        floatButton.setOnTapListener((view) -> MainListeningFloatView.this.handleClick(view));
        floatButton.setOnPositionListener((x, y) -> MainListeningFloatView.this.onPositionChanged(x, y));
        closeView = v.findViewById(R.Id.close_tv);
        playingMsgView = v.findViewById(R.Id.playing_msg_tv);
        playPauseImage = v.findViewById(R.Id.play_pause_im);
        playPauseView = v.findViewById(R.Id.play_pause_ll);
        infoLayout = v.findViewById(R.Id.ll_info);
        progressImage = v.findViewById(R.Id.article_listening_progress_im);
    }
}
