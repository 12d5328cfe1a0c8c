/*
 * Binds the video course list layout: a LinearLayout root with back and share-info images, a
 * title, a ShareTabBtn and a FrameLayout content view. inflate creates the view tree and delegates
 * to bind, which checks the five children in turn and builds the binding only if all are found.
 * Otherwise bind throws a NullPointerException naming the first id that failed, so no binding ever
 * exists with a null field.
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

import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.ralrinix.widget.ShareTabBtn;

public final class MyVideoCourseListBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView shareInfoImage;

  @NonNull
  public final ShareTabBtn shareTabButton;

  @NonNull
  public final TextView title;

  private MyVideoCourseListBinding(@NonNull LinearLayout root, @NonNull FrameLayout contentView,
      @NonNull ImageView backImage, @NonNull ImageView shareInfoImage,
      @NonNull ShareTabBtn shareTabButton, @NonNull TextView title) {
    this.root = root;
    this.contentView = contentView;
    this.backImage = backImage;
    this.shareInfoImage = shareInfoImage;
    this.shareTabButton = shareTabButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MyVideoCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyVideoCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for that parent; a
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(Resources2.Layout.my_video_course_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyVideoCourseListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the id that was not found.
    missingId: {
      id = Resources2.Id.back_im;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = Resources2.Id.shang_info_iv;
      ImageView shareInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (shareInfoImage == null) {
        break missingId;
      }

      // The title is looked up under shang_title, the same id ShangCaifuItemBinding uses; each
      // lookup is scoped to its own rootView, so the ids do not collide.
      id = Resources2.Id.shang_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = Resources2.Id.sharetabbtn;
      // findChildViewById is generic, so the cast to ShareTabBtn happens at this assignment; a
      // view of another type under this id throws ClassCastException.
      ShareTabBtn shareTabButton = ViewBindings.findChildViewById(rootView, id);
      if (shareTabButton == null) {
        break missingId;
      }

      id = Resources2.Id.tab_content_view;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      return new MyVideoCourseListBinding((LinearLayout) rootView, contentView, backImage,
          shareInfoImage, shareTabButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
