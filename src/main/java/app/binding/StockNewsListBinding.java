/*
 * Binds the stock_news_list layout, exposing a PullToRefreshLayout and a PullableListView under a
 * LinearLayout root as typed fields. bind requires both ids, checking refresh_view first, and
 * inflate produces the view tree and then defers to bind.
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

public final class StockNewsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshLayout refreshView;

  @NonNull
  public final PullableListView stockNewsListView;

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return this.rootView;
  }

  private StockNewsListBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshLayout refreshView,
      @NonNull PullableListView stockNewsListView) {
    super();
    this.rootView = rootView;
    this.refreshView = refreshView;
    this.stockNewsListView = stockNewsListView;
  }

  @NonNull
  public static StockNewsListBinding bind(@NonNull View view) {
    int id = Resources2.Id.refresh_view;
    // The result is assigned straight to the widget type; if the layout declared a different class
    // at refresh_view, the assignment fails with ClassCastException rather than producing null.
    PullToRefreshLayout refreshView = ViewBindings.findChildViewById(view, id);
    if (refreshView != null) {
      id = Resources2.Id.stock_news_listview;
      // Searched from the same root, not from inside refreshView, so the list may sit anywhere
      // under the root.
      PullableListView stockNewsListView = ViewBindings.findChildViewById(view, id);
      if (stockNewsListView != null) {
        StockNewsListBinding binding = new StockNewsListBinding((LinearLayout) view, refreshView, stockNewsListView);
        return binding;
      }
    }
    // Reached only after a null lookup. id holds refresh_view if the first search failed, and
    // stock_news_listview otherwise.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }

  @NonNull
  public static StockNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root, while a given parent
    // still supplies layout params.
    View view = inflater.inflate(Resources2.Layout.stock_news_list, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }

    return bind(view);
  }
}
