/*
 * Wraps shang_rv_item, a LinearLayout root with six required children (two images, three text
 * views and an inner LinearLayout) plus itemRoot, which is the root itself. inflate builds the
 * tree and delegates to bind, which resolves the six children by ID in a fixed order. On the first
 * absent child it breaks to an error path that throws with that child's resource name. Both
 * rootView and itemRoot point at the same view, so either can be used as the item's outer layout.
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

public final class ShangItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productIcon;

  @NonNull
  public final LinearLayout productLayout;

  @NonNull
  public final TextView productMore;

  @NonNull
  public final TextView productName;

  @NonNull
  public final ImageView productOrder;

  @NonNull
  public final TextView productPrice;

  /**
   * Same object as rootView; it is filled by casting the root in bind, not by an ID lookup.
   */
  @NonNull
  public final LinearLayout itemRoot;

  private ShangItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView productIcon,
      @NonNull LinearLayout productLayout, @NonNull TextView productMore,
      @NonNull TextView productName, @NonNull ImageView productOrder,
      @NonNull TextView productPrice, @NonNull LinearLayout itemRoot) {
    this.rootView = rootView;
    this.productIcon = productIcon;
    this.productLayout = productLayout;
    this.productMore = productMore;
    this.productName = productName;
    this.productOrder = productOrder;
    this.productPrice = productPrice;
    this.itemRoot = itemRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShangItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShangItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout parameters; the explicit addView below attaches
    // the view and needs a non-null parent.
    View root = inflater.inflate(cn.com.obrafen.businessweek.zh.one.Resources2.Layout.shang_rv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShangItemBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is reassigned before every lookup so that, after any break, it still names
    // the child whose lookup failed. For example, a missing product_name leaves id at that value
    // even though product_icon, product_layout and product_more were found.
    missingId: {
      id = cn.com.obrafen.businessweek.zh.one.Resources2.Id.product_icon;
      ImageView productIcon = ViewBindings.findChildViewById(rootView, id);
      if (productIcon == null) {
        break missingId;
      }

      id = cn.com.obrafen.businessweek.zh.one.Resources2.Id.product_layout;
      LinearLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      id = cn.com.obrafen.businessweek.zh.one.Resources2.Id.product_more;
      TextView productMore = ViewBindings.findChildViewById(rootView, id);
      if (productMore == null) {
        break missingId;
      }

      id = cn.com.obrafen.businessweek.zh.one.Resources2.Id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = cn.com.obrafen.businessweek.zh.one.Resources2.Id.product_order;
      ImageView productOrder = ViewBindings.findChildViewById(rootView, id);
      if (productOrder == null) {
        break missingId;
      }

      id = cn.com.obrafen.businessweek.zh.one.Resources2.Id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException before the
      // constructor runs.
      LinearLayout itemRoot = (LinearLayout) rootView;

      return new ShangItemBinding((LinearLayout) rootView, productIcon, productLayout, productMore,
          productName, productOrder, productPrice, itemRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
