/*
 * Binds the jingxuan_rv_item layout, whose root must be a LinearLayout, to final typed fields for
 * four children found by ID and for the root itself. inflate creates the view and hands it to
 * bind. bind checks each ID in order and calls the private constructor only when all are present,
 * so every field of a built instance is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.R;

public final class JingxuanRvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productIcon;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final TextView productMore;

  @NonNull
  public final RelativeLayout productMoreView;

  /**
   * The root itself, obtained by a cast in bind rather than by lookup; getRoot returns the same
   * object.
   */
  @NonNull
  public final LinearLayout parentLayout;

  private JingxuanRvItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView productIcon,
      @NonNull LinearLayout productLayout, @NonNull TextView productMore,
      @NonNull RelativeLayout productMoreView, @NonNull LinearLayout parentLayout) {
    this.rootView = rootView;
    this.productIcon = productIcon;
    this.productLayout = productLayout;
    this.productMore = productMore;
    this.productMoreView = productMoreView;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JingxuanRvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JingxuanRvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below so that this returns the item's own LinearLayout rather
    // than the parent. The parent only supplies layout params, and passing true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.jingxuan_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JingxuanRvItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Suppose product_more is absent while product_icon and product_layout exist. The break leaves
    // id at R.id.product_more, the exception names that entry, and product_more_view is never
    // looked up.
    missingId: {
      id = R.id.product_icon;
      ImageView productIcon = ViewBindings.findChildViewById(rootView, id);
      if (productIcon == null) {
        break missingId;
      }

      id = R.id.product_layout;
      LinearLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = R.id.product_more;
      TextView productMore = ViewBindings.findChildViewById(rootView, id);
      if (productMore == null) {
        break missingId;
      }

      id = R.id.product_more_view;
      RelativeLayout productMoreView = ViewBindings.findChildViewById(rootView, id);
      if (productMoreView == null) {
        break missingId;
      }

      // A root of any other class throws ClassCastException here, after all four lookups have
      // succeeded.
      LinearLayout parentLayout = (LinearLayout) rootView;

      return new JingxuanRvItemBinding((LinearLayout) rootView, productIcon, productLayout,
          productMore, productMoreView, parentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
