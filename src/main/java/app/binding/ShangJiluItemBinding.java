/*
 * Binds one item_shang_jilu row, whose LinearLayout root holds desc and title text views, an image
 * view and a FullVideoView. The inflate overloads create the row and defer attachment, then hand
 * it to bind. bind resolves the four ids in turn and throws on the first absent one, so every
 * public field is non-null once constructed.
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
import cn.com.obrafen.widget.FullVideoView;

public final class ShangJiluItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * Comes from shang_jilu_video. It is the only child typed as FullVideoView, so the layout must
   * declare that view class for this id.
   */
  @NonNull
  public final FullVideoView video;

  private ShangJiluItemBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull ImageView image, @NonNull TextView title, @NonNull FullVideoView video) {
    this.rootView = rootView;
    this.desc = desc;
    this.image = image;
    this.title = title;
    this.video = video;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShangJiluItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShangJiluItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below with addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_shang_jilu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShangJiluItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order is desc, img, title, video. A row lacking shang_jilu_img leaves id on that entry,
    // so the message names the image, and the title and video lookups are skipped.
    missingId: {
      id = R.id.shang_jilu_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.shang_jilu_img;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.shang_jilu_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.shang_jilu_video;
      FullVideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // The root cast requires item_shang_jilu's top-level view to be a LinearLayout. Any other
      // root type throws ClassCastException here.
      return new ShangJiluItemBinding((LinearLayout) rootView, desc, image, title, video);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
