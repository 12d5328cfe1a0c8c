/*
 * Binds a list item whose RelativeLayout root holds an image and title, tag and input-time texts.
 * inflate creates the view and passes it to bind, which fetches the four children in order and
 * returns the binding, or throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.Resources2;

public final class ShangCaifuItemBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView inputTime;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView title;

  private ShangCaifuItemBinding(@NonNull RelativeLayout root, @NonNull ImageView image,
      @NonNull TextView inputTime, @NonNull TextView tag, @NonNull TextView title) {
    this.root = root;
    this.image = image;
    this.inputTime = inputTime;
    this.tag = tag;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShangCaifuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShangCaifuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params for that parent; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(Resources2.Layout.item_shang_caifu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShangCaifuItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break leaves id set to the child that was not found,
    // and the code after the block reports it.
    missingId: {
      id = Resources2.Id.shang_img;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = Resources2.Id.shang_inputtime;
      TextView inputTime = ViewBindings.findChildViewById(rootView, id);
      if (inputTime == null) {
        break missingId;
      }

      id = Resources2.Id.shang_tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      // shang_title is also used by MyVideoCourseListBinding; the search is limited to this
      // rootView's descendants, so the two layouts do not interfere.
      id = Resources2.Id.shang_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type throws ClassCastException here even
      // when all four children exist.
      return new ShangCaifuItemBinding((RelativeLayout) rootView, image, inputTime, tag, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
