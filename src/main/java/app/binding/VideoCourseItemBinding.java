/*
 * Wraps item_video_course and exposes its ten required children, among them a FullVideoView, four
 * TextViews and three nested LinearLayouts, under a LinearLayout root. Each inflate overload
 * builds the tree and passes it to bind, the only place that fills the fields. bind resolves the
 * children by ID one after another and stops at the first absent one, throwing a
 * NullPointerException that carries its resource name. Because the constructor runs only after all
 * ten lookups succeed, a returned binding never holds a null child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.widget.FullVideoView;

public final class VideoCourseItemBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same view passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout videoCoverRootView;

  @NonNull
  public final TextView videoDesc;

  @NonNull
  public final TextView videoLableTv;

  @NonNull
  public final LinearLayout videoMoreTag;

  @NonNull
  public final TextView videoMoreTagTv;

  @NonNull
  public final FullVideoView videoPlayer;

  @NonNull
  public final FrameLayout videoPlayerRootView;

  @NonNull
  public final ImageView videoShareIm;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final LinearLayout videoTryPlayTipRootView;

  private VideoCourseItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout videoCoverRootView, @NonNull TextView videoDesc,
      @NonNull TextView videoLableTv, @NonNull LinearLayout videoMoreTag,
      @NonNull TextView videoMoreTagTv, @NonNull FullVideoView videoPlayer,
      @NonNull FrameLayout videoPlayerRootView, @NonNull ImageView videoShareIm,
      @NonNull TextView videoTitle, @NonNull LinearLayout videoTryPlayTipRootView) {
    this.rootView = rootView;
    this.videoCoverRootView = videoCoverRootView;
    this.videoDesc = videoDesc;
    this.videoLableTv = videoLableTv;
    this.videoMoreTag = videoMoreTag;
    this.videoMoreTagTv = videoMoreTagTv;
    this.videoPlayer = videoPlayer;
    this.videoPlayerRootView = videoPlayerRootView;
    this.videoShareIm = videoShareIm;
    this.videoTitle = videoTitle;
    this.videoTryPlayTipRootView = videoTryPlayTipRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always done without attaching; the parent only lends layout parameters, and
    // when attachToParent is true it must be non-null for the addView below.
    View root = inflater.inflate(cn.com.obrafen.businessweek.zh.one.Resources2.Layout.item_video_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCourseItemBinding bind(@NonNull View rootView) {
    int id;
    // The ten lookups run in field order, video_cover_root_view first and
    // video_try_play_tip_root_view last. The first null breaks out, so if several views are
    // missing only the earliest is reported.
    missingId: {
      id = cn.com.obrafen.businessweek.zh.one.Resources2.Id.video_cover_root_view;
      LinearLayout videoCoverRootView = ViewBindings.findChildViewById(rootView, id);
      if (videoCoverRootView == null) {
        break missingId;
      }

      id = cn.com.obrafen.businessweek.zh.one.Resources2.Id.video_desc;
      TextView videoDesc = ViewBindings.findChildViewById(rootView, id);
      if (videoDesc == null) {
        break missingId;
      }

      id = cn.com.obrafen.businessweek.zh.one.Resources2.Id.video_lable_tv;
      TextView videoLableTv = ViewBindings.findChildViewById(rootView, id);
      if (videoLableTv == null) {
        break missingId;
      }

      id = cn.com.obrafen.businessweek.zh.one.Resources2.Id.video_more_tag;
      LinearLayout videoMoreTag = ViewBindings.findChildViewById(rootView, id);
      if (videoMoreTag == null) {
        break missingId;
      }

      id = cn.com.obrafen.businessweek.zh.one.Resources2.Id.video_more_tag_tv;
      TextView videoMoreTagTv = ViewBindings.findChildViewById(rootView, id);
      if (videoMoreTagTv == null) {
        break missingId;
      }

      id = cn.com.obrafen.businessweek.zh.one.Resources2.Id.videoPlayer;
      // The generic lookup infers FullVideoView from this variable, so a view with this ID of
      // another class fails here with ClassCastException rather than through the null check.
      FullVideoView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = cn.com.obrafen.businessweek.zh.one.Resources2.Id.videoPlayerRootView;
      FrameLayout videoPlayerRootView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerRootView == null) {
        break missingId;
      }

      id = cn.com.obrafen.businessweek.zh.one.Resources2.Id.video_share_im;
      ImageView videoShareIm = ViewBindings.findChildViewById(rootView, id);
      if (videoShareIm == null) {
        break missingId;
      }

      id = cn.com.obrafen.businessweek.zh.one.Resources2.Id.video_title;
      TextView videoTitle = ViewBindings.findChildViewById(rootView, id);
      if (videoTitle == null) {
        break missingId;
      }

      id = cn.com.obrafen.businessweek.zh.one.Resources2.Id.video_try_play_tip_root_view;
      LinearLayout videoTryPlayTipRootView = ViewBindings.findChildViewById(rootView, id);
      if (videoTryPlayTipRootView == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the root cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new VideoCourseItemBinding((LinearLayout) rootView, videoCoverRootView, videoDesc,
          videoLableTv, videoMoreTag, videoMoreTagTv, videoPlayer, videoPlayerRootView, videoShareIm,
          videoTitle, videoTryPlayTipRootView);
    }
    // For example, a layout lacking video_title leaves id at that value after the eight earlier
    // lookups succeed, so the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
