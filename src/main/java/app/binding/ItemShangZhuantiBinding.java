/*
 * Wraps the inflated item_shang_zhuanti layout and exposes four child views, a title, a
 * description, an ImageView and a FullVideoView, as typed public final fields. inflate builds the
 * tree from Resources2.Layout.item_shang_zhuanti and passes it to bind. bind resolves each child
 * by id and returns the binding, or throws naming the first id not found.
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

import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.widget.FullVideoView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemShangZhuantiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView shangJiluDesc;

  @NonNull
  public final ImageView shangJiluImg;

  @NonNull
  public final TextView shangJiluTitle;

  @NonNull
  public final FullVideoView shangJiluVideo;

  /**
   * Invoked only from bind, once all four views have been found.
   */
  private ItemShangZhuantiBinding(@NonNull LinearLayout rootView, @NonNull TextView shangJiluDesc,
      @NonNull ImageView shangJiluImg, @NonNull TextView shangJiluTitle,
      @NonNull FullVideoView shangJiluVideo) {
    this.rootView = rootView;
    this.shangJiluDesc = shangJiluDesc;
    this.shangJiluImg = shangJiluImg;
    this.shangJiluTitle = shangJiluTitle;
    this.shangJiluVideo = shangJiluVideo;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShangZhuantiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShangZhuantiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and attaching is deferred to the check below;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(Resources2.Layout.item_shang_zhuanti, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShangZhuantiBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Each id is stored before its lookup, so a break leaves the missing view's id for the
    // exception message.
    missingId: {
      id = Resources2.Id.shang_jilu_desc;
      TextView shangJiluDesc = ViewBindings.findChildViewById(rootView, id);
      if (shangJiluDesc == null) {
        break missingId;
      }

      id = Resources2.Id.shang_jilu_img;
      ImageView shangJiluImg = ViewBindings.findChildViewById(rootView, id);
      if (shangJiluImg == null) {
        break missingId;
      }

      id = Resources2.Id.shang_jilu_title;
      TextView shangJiluTitle = ViewBindings.findChildViewById(rootView, id);
      if (shangJiluTitle == null) {
        break missingId;
      }

      id = Resources2.Id.shang_jilu_video;
      FullVideoView shangJiluVideo = ViewBindings.findChildViewById(rootView, id);
      if (shangJiluVideo == null) {
        break missingId;
      }

      // Needs a LinearLayout root element; any other type fails this cast with ClassCastException.
      return new ItemShangZhuantiBinding((LinearLayout) rootView, shangJiluDesc, shangJiluImg,
          shangJiluTitle, shangJiluVideo);
    }
    // Example: if shang_jilu_video is absent, the three earlier lookups pass and the message names
    // shang_jilu_video, the last id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
