/*
 * Wraps the inflated view_fm layout and exposes nine child views as typed public final fields.
 * These are a PullableListView inside a PullToRefreshLayout, play-control ImageViews, two time
 * TextViews and a SeekBar. inflate builds the tree from Resources2.Layout.view_fm and passes it to
 * bind. bind looks up all nine children in order and returns the binding, or throws naming the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.widget.newrefresh.PullToRefreshLayout;
import cn.com.obrafen.widget.newrefresh.PullableListView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FmViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullableListView fmListview;

  @NonNull
  public final ImageView musicImgBox;

  @NonNull
  public final ImageView musicNext;

  @NonNull
  public final ImageView musicPlayPause;

  @NonNull
  public final TextView musicPlayTime;

  @NonNull
  public final ImageView musicPrevious;

  @NonNull
  public final TextView musicWholeTime;

  @NonNull
  public final SeekBar playseekbar;

  @NonNull
  public final PullToRefreshLayout refreshView;

  /**
   * Called only from bind after every one of the nine lookups returned a view.
   */
  private FmViewBinding(@NonNull LinearLayout rootView, @NonNull PullableListView fmListview,
      @NonNull ImageView musicImgBox, @NonNull ImageView musicNext,
      @NonNull ImageView musicPlayPause, @NonNull TextView musicPlayTime,
      @NonNull ImageView musicPrevious, @NonNull TextView musicWholeTime,
      @NonNull SeekBar playseekbar, @NonNull PullToRefreshLayout refreshView) {
    this.rootView = rootView;
    this.fmListview = fmListview;
    this.musicImgBox = musicImgBox;
    this.musicNext = musicNext;
    this.musicPlayPause = musicPlayPause;
    this.musicPlayTime = musicPlayTime;
    this.musicPrevious = musicPrevious;
    this.musicWholeTime = musicWholeTime;
    this.playseekbar = playseekbar;
    this.refreshView = refreshView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent false here keeps the inflater from attaching. The parent argument only shapes
    // the root's layout params, and parent must be non-null if attachToParent is true.
    View root = inflater.inflate(Resources2.Layout.view_fm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmViewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // id is updated before each lookup, so leaving the block on a null result leaves the failing
    // id in place for the message below.
    missingId: {
      id = Resources2.Id.fm_listview;
      PullableListView fmListview = ViewBindings.findChildViewById(rootView, id);
      if (fmListview == null) {
        break missingId;
      }

      id = Resources2.Id.music_img_box;
      ImageView musicImgBox = ViewBindings.findChildViewById(rootView, id);
      if (musicImgBox == null) {
        break missingId;
      }

      id = Resources2.Id.music_next;
      ImageView musicNext = ViewBindings.findChildViewById(rootView, id);
      if (musicNext == null) {
        break missingId;
      }

      id = Resources2.Id.music_play_pause;
      ImageView musicPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayPause == null) {
        break missingId;
      }

      id = Resources2.Id.music_play_time;
      TextView musicPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (musicPlayTime == null) {
        break missingId;
      }

      id = Resources2.Id.music_previous;
      ImageView musicPrevious = ViewBindings.findChildViewById(rootView, id);
      if (musicPrevious == null) {
        break missingId;
      }

      id = Resources2.Id.music_whole_time;
      TextView musicWholeTime = ViewBindings.findChildViewById(rootView, id);
      if (musicWholeTime == null) {
        break missingId;
      }

      id = Resources2.Id.playseekbar;
      SeekBar playseekbar = ViewBindings.findChildViewById(rootView, id);
      if (playseekbar == null) {
        break missingId;
      }

      // refresh_view is checked last. A missing refresh view is reported only if the eight lookups
      // before it all succeeded.
      id = Resources2.Id.refresh_view;
      PullToRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root element, or ClassCastException is thrown.
      return new FmViewBinding((LinearLayout) rootView, fmListview, musicImgBox, musicNext,
          musicPlayPause, musicPlayTime, musicPrevious, musicWholeTime, playseekbar, refreshView);
    }
    // Example: if music_play_time is absent, fm_listview through music_play_pause resolve, id is
    // set to Resources2.Id.music_play_time, and the exception names that resource. Views later in
    // the order are not examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
