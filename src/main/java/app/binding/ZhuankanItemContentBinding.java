/*
 * Binds the item layout holding the cover images and title, exposing each child plus the root
 * through final fields. inflate builds the view tree and hands it to bind, which looks up five
 * children in a fixed order. It stops at the first missing child and throws with that child's id.
 * When all five are found, it returns a binding whose root is exposed a second time as rootLayout.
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
import cn.com.obrafen.widget.RoundAngleImageView;

public final class ZhuankanItemContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView coverBgIm;

  @NonNull
  public final RoundAngleImageView coverIm;

  @NonNull
  public final ImageView coverImErji2;

  @NonNull
  public final RelativeLayout coverRl;

  @NonNull
  public final TextView coverTitle;

  /**
   * Same object as rootView, set in bind; it takes no lookup of its own.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private ZhuankanItemContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView coverBgIm, @NonNull RoundAngleImageView coverIm,
      @NonNull ImageView coverImErji2, @NonNull RelativeLayout coverRl,
      @NonNull TextView coverTitle, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.coverBgIm = coverBgIm;
    this.coverIm = coverIm;
    this.coverImErji2 = coverImErji2;
    this.coverRl = coverRl;
    this.coverTitle = coverTitle;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZhuankanItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZhuankanItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the item root; parent, when given, only supplies layout
    // params, and a true attachToParent needs it non-null.
    View root = inflater.inflate(Resources2.Layout.zhuankan_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZhuankanItemContentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with both cover_bg_im and cover_title absent,
      // the first check breaks and only cover_bg_im is named.
      id = Resources2.Id.cover_bg_im;
      ImageView coverBgIm = ViewBindings.findChildViewById(rootView, id);
      if (coverBgIm == null) {
        break missingId;
      }

      id = Resources2.Id.cover_im;
      RoundAngleImageView coverIm = ViewBindings.findChildViewById(rootView, id);
      if (coverIm == null) {
        break missingId;
      }

      id = Resources2.Id.cover_im_erji2;
      ImageView coverImErji2 = ViewBindings.findChildViewById(rootView, id);
      if (coverImErji2 == null) {
        break missingId;
      }

      id = Resources2.Id.cover_rl;
      RelativeLayout coverRl = ViewBindings.findChildViewById(rootView, id);
      if (coverRl == null) {
        break missingId;
      }

      id = Resources2.Id.cover_title;
      TextView coverTitle = ViewBindings.findChildViewById(rootView, id);
      if (coverTitle == null) {
        break missingId;
      }

      // The root cast is reused as the rootLayout field, so getRoot() and rootLayout return the
      // same view; the cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ZhuankanItemContentBinding((RelativeLayout) rootView, coverBgIm, coverIm,
          coverImErji2, coverRl, coverTitle, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
