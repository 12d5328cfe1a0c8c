/*
 * Binds the stock_list_sort_banner_view layout, giving callers its two LinearLayout children
 * change_rate_ll and last_px_sort_ll as final fields. The inflate methods build the layout and
 * pass its root to bind. Bind looks up both IDs in order and throws a NullPointerException naming
 * the first one absent; otherwise it builds the binding from the root cast to LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.R;

public final class StockListSortBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout changeRateLl;

  @NonNull
  public final LinearLayout lastPxSortLl;

  private StockListSortBannerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout changeRateLl, @NonNull LinearLayout lastPxSortLl) {
    this.rootView = rootView;
    this.changeRateLl = changeRateLl;
    this.lastPxSortLl = lastPxSortLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockListSortBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockListSortBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stock_list_sort_banner_view, parent, false);
    // A true attachToParent needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockListSortBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.change_rate_ll;
      LinearLayout changeRateLl = ViewBindings.findChildViewById(rootView, id);
      if (changeRateLl == null) {
        break missingId;
      }

      id = R.id.last_px_sort_ll;
      LinearLayout lastPxSortLl = ViewBindings.findChildViewById(rootView, id);
      if (lastPxSortLl == null) {
        break missingId;
      }

      return new StockListSortBannerBinding((LinearLayout) rootView, changeRateLl, lastPxSortLl);
    }
    // Reached only via break, with id still set to whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
