/*
 * Binds the stock_list_view_header layout: two LinearLayout rows, a text view and an image under a
 * LinearLayout root. inflate creates the tree and calls bind, which looks up the four children in
 * field order and keeps them in final fields. The first id that is not found is turned into its
 * resource name and thrown as a NullPointerException. No later lookup runs after that.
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

public final class StockListViewHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout changeRateLl;

  @NonNull
  public final LinearLayout lastPxSortLl;

  @NonNull
  public final TextView refreshTimeTv;

  @NonNull
  public final ImageView stockTopBannerAdvIm;

  private StockListViewHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout changeRateLl, @NonNull LinearLayout lastPxSortLl,
      @NonNull TextView refreshTimeTv, @NonNull ImageView stockTopBannerAdvIm) {
    this.rootView = rootView;
    this.changeRateLl = changeRateLl;
    this.lastPxSortLl = lastPxSortLl;
    this.refreshTimeTv = refreshTimeTv;
    this.stockTopBannerAdvIm = stockTopBannerAdvIm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockListViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is involved: no parent layout params are applied and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockListViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false keeps the layout root as the return value while
    // still giving it the parent's layout params; attachToParent true with a null parent throws in
    // addView.
    View root = inflater.inflate(Resources2.Layout.stock_list_view_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockListViewHeaderBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants; the order here decides which id is
      // reported, so a header missing both change_rate_ll and refresh_time_tv is reported as
      // missing change_rate_ll.
      id = Resources2.Id.change_rate_ll;
      LinearLayout changeRateLl = ViewBindings.findChildViewById(rootView, id);
      if (changeRateLl == null) {
        break missingId;
      }

      id = Resources2.Id.last_px_sort_ll;
      LinearLayout lastPxSortLl = ViewBindings.findChildViewById(rootView, id);
      if (lastPxSortLl == null) {
        break missingId;
      }

      id = Resources2.Id.refresh_time_tv;
      TextView refreshTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (refreshTimeTv == null) {
        break missingId;
      }

      id = Resources2.Id.stock_top_banner_adv_im;
      ImageView stockTopBannerAdvIm = ViewBindings.findChildViewById(rootView, id);
      if (stockTopBannerAdvIm == null) {
        break missingId;
      }

      // Only reached when all four children exist; the LinearLayout cast fails with a
      // ClassCastException if the layout root has another type.
      return new StockListViewHeaderBinding((LinearLayout) rootView, changeRateLl, lastPxSortLl,
          refreshTimeTv, stockTopBannerAdvIm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
