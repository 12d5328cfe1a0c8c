/*
 * Binds the stock_list_view layout: a pull-to-refresh container and the list it wraps, both
 * children of a LinearLayout root. inflate builds the tree and bind finds the two children by id,
 * refresh view first. If either is missing, a NullPointerException names the first one not found.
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

import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.widget.newrefresh.PullToRefreshLayout;
import cn.com.obrafen.widget.newrefresh.PullableListView;

public final class StockListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshLayout refreshView;

  @NonNull
  public final PullableListView stockNewsListview;

  private StockListViewBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshLayout refreshView, @NonNull PullableListView stockNewsListview) {
    this.rootView = rootView;
    this.refreshView = refreshView;
    this.stockNewsListview = stockNewsListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent contributes only layout params; with attachToParent
    // true the parent must be non-null, or addView throws.
    View root = inflater.inflate(Resources2.Layout.stock_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockListViewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // The refresh view is checked before the list, so if both are missing only refresh_view is
      // reported.
      id = Resources2.Id.refresh_view;
      PullToRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = Resources2.Id.stock_news_listview;
      PullableListView stockNewsListview = ViewBindings.findChildViewById(rootView, id);
      if (stockNewsListview == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a non-LinearLayout root throws a
      // ClassCastException only when both children exist.
      return new StockListViewBinding((LinearLayout) rootView, refreshView, stockNewsListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
