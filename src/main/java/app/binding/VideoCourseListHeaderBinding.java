/*
 * Wraps the header of a video course list: a video image, a count text and an arrow image under a
 * LinearLayout root. bind finds the three children. container is the root itself, so container and
 * getRoot() return one object. Either inflate overload ends in bind, which throws with the name of
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.R;

public final class VideoCourseListHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView videoImage;

  @NonNull
  public final TextView videoNumText;

  @NonNull
  public final ImageView arrowImage;

  /**
   * Identical to rootView; assigned from the cast root in bind, not from an id.
   */
  @NonNull
  public final LinearLayout container;

  private VideoCourseListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView videoImage, @NonNull TextView videoNumText,
      @NonNull ImageView arrowImage, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.videoImage = videoImage;
    this.videoNumText = videoNumText;
    this.arrowImage = arrowImage;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCourseListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCourseListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate returning the header itself, which bind needs as its root. The optional
    // addView then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_video_course_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCourseListHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Only the three image and text lookups can fail. The container step after them always
    // succeeds for a LinearLayout root.
    missingId: {
      id = R.id.my_purchase_video_im;
      ImageView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      id = R.id.my_purchase_video_num_tv;
      TextView videoNumText = ViewBindings.findChildViewById(rootView, id);
      if (videoNumText == null) {
        break missingId;
      }

      id = R.id.my_video_course_arrow_im;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      // The same cast is repeated in the constructor call. A root that is not a LinearLayout
      // throws ClassCastException here, before any holder is built.
      LinearLayout container = (LinearLayout) rootView;

      return new VideoCourseListHeaderBinding((LinearLayout) rootView, videoImage, videoNumText,
          arrowImage, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
