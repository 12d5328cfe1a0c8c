/*
 * Wraps the inflated package_video_course_cover_layout, whose FrameLayout root holds the six child
 * views exposed here. Two LinearLayout panels are exposed, directPurchaseContentView and
 * retryPlayView, along with four TextViews. inflate builds the tree from
 * Resources2.Layout.package_video_course_cover_layout and passes it to bind. bind resolves each
 * child by id and returns the binding, or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.obrafen.businessweek.zh.one.Resources2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PackageVideoCourseCoverLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout directPurchaseContentView;

  @NonNull
  public final TextView directPurchaseTipTv;

  @NonNull
  public final TextView directPurchaseVideoTv;

  @NonNull
  public final TextView retryPlayTv;

  @NonNull
  public final LinearLayout retryPlayView;

  @NonNull
  public final TextView videoTotalTimeTv;

  /**
   * Only bind calls this, and only after all six lookups returned a view.
   */
  private PackageVideoCourseCoverLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout directPurchaseContentView, @NonNull TextView directPurchaseTipTv,
      @NonNull TextView directPurchaseVideoTv, @NonNull TextView retryPlayTv,
      @NonNull LinearLayout retryPlayView, @NonNull TextView videoTotalTimeTv) {
    this.rootView = rootView;
    this.directPurchaseContentView = directPurchaseContentView;
    this.directPurchaseTipTv = directPurchaseTipTv;
    this.directPurchaseVideoTv = directPurchaseVideoTv;
    this.retryPlayTv = retryPlayTv;
    this.retryPlayView = retryPlayView;
    this.videoTotalTimeTv = videoTotalTimeTv;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageVideoCourseCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so it stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageVideoCourseCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(Resources2.Layout.package_video_course_cover_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageVideoCourseCoverLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Lookups run in field order, and the first null result ends the block with id still holding
    // the id that failed.
    missingId: {
      id = Resources2.Id.direct_purchase_content_view;
      LinearLayout directPurchaseContentView = ViewBindings.findChildViewById(rootView, id);
      if (directPurchaseContentView == null) {
        break missingId;
      }

      id = Resources2.Id.direct_purchase_tip_tv;
      TextView directPurchaseTipTv = ViewBindings.findChildViewById(rootView, id);
      if (directPurchaseTipTv == null) {
        break missingId;
      }

      id = Resources2.Id.direct_purchase_video_tv;
      TextView directPurchaseVideoTv = ViewBindings.findChildViewById(rootView, id);
      if (directPurchaseVideoTv == null) {
        break missingId;
      }

      id = Resources2.Id.retry_play_tv;
      TextView retryPlayTv = ViewBindings.findChildViewById(rootView, id);
      if (retryPlayTv == null) {
        break missingId;
      }

      id = Resources2.Id.retry_play_view;
      LinearLayout retryPlayView = ViewBindings.findChildViewById(rootView, id);
      if (retryPlayView == null) {
        break missingId;
      }

      id = Resources2.Id.video_total_time_tv;
      TextView videoTotalTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (videoTotalTimeTv == null) {
        break missingId;
      }

      // Unlike most bindings, this root must be a FrameLayout, or the cast throws
      // ClassCastException.
      return new PackageVideoCourseCoverLayoutBinding((FrameLayout) rootView,
          directPurchaseContentView, directPurchaseTipTv, directPurchaseVideoTv, retryPlayTv,
          retryPlayView, videoTotalTimeTv);
    }
    // Example: if retry_play_tv is absent, the three direct purchase views resolve, id becomes
    // Resources2.Id.retry_play_tv, and the message names it; retry_play_view and
    // video_total_time_tv are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
