/*
 * Holds the head_rv_item layout, a LinearLayout root with one ImageView and one TextView. Both are
 * found once by id, so code that fills each item can set them without searching the tree again.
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

import cn.com.obrafen.businessweek.zh.one.Resources2;

public final class HeadRvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemImgIv;

  @NonNull
  public final TextView itemNameTv;

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return this.rootView;
  }

  private HeadRvItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemImgIv,
      @NonNull TextView itemNameTv) {
    super();
    this.rootView = rootView;
    this.itemImgIv = itemImgIv;
    this.itemNameTv = itemNameTv;
  }

  @NonNull
  public static HeadRvItemBinding bind(@NonNull View view) {
    // If item_img_iv is missing, the first check fails at once with id still on it. If only
    // item_name_tv is missing, id was reassigned first, so the exception names item_name_tv.
    int id = Resources2.Id.item_img_iv;
    ImageView itemImgIv = ViewBindings.findChildViewById(view, id);
    if (itemImgIv != null) {
      id = Resources2.Id.item_name_tv;
      TextView itemNameTv = ViewBindings.findChildViewById(view, id);
      if (itemNameTv != null) {
        // The cast needs the layout's top element to be a LinearLayout, or it throws
        // ClassCastException after both children were found.
        HeadRvItemBinding binding = new HeadRvItemBinding((LinearLayout) view, itemImgIv, itemNameTv);
        return binding;
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }

  @NonNull
  public static HeadRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeadRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the item root rather than the parent,
    // which bind requires.
    View view = inflater.inflate(Resources2.Layout.head_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }

    return bind(view);
  }
}
