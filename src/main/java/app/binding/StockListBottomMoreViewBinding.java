/*
 * Wraps the "more" footer of the stock list: a text and a relative layout under a LinearLayout
 * root. bind looks up those two children. The third field, container, is not looked up but set to
 * the root itself, so container and getRoot() return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.R;

public final class StockListBottomMoreViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView productMore;

  @NonNull
  public final RelativeLayout productMoreView;

  /**
   * Same object as rootView, set from the cast root in bind rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout container;

  private StockListBottomMoreViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView productMore, @NonNull RelativeLayout productMoreView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.productMore = productMore;
    this.productMoreView = productMoreView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockListBottomMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockListBottomMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView when asked keeps attachment in one place.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.stock_list_bottom_more_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockListBottomMoreViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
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

      // No lookup is needed, so this step cannot fail; only product_more and product_more_view can
      // reach the exception below.
      LinearLayout container = (LinearLayout) rootView;

      return new StockListBottomMoreViewBinding((LinearLayout) rootView, productMore,
          productMoreView, container);
    }
    // Reached when product_more or product_more_view is missing; whichever of those is checked
    // first is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
