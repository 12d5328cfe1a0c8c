/*
 * Binds the view_market_caifu_view layout, whose root must be a LinearLayout, to two required
 * children: a PullToRefreshLayout under refresh_view and a PullableListView under
 * stock_news_listview. Both inflate overloads end in bind. bind looks the IDs up in that order and
 * throws for the first one that is absent; otherwise it returns an instance whose fields are all
 * non-null.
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
import cn.com.obrafen.widget.newrefresh.PullToRefreshLayout;
import cn.com.obrafen.widget.newrefresh.PullableListView;

public final class ViewMarketCaifuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullToRefreshLayout refreshLayout;

  @NonNull
  public final PullableListView stockNewsListView;

  private ViewMarketCaifuBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshLayout refreshLayout, @NonNull PullableListView stockNewsListView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.stockNewsListView = stockNewsListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarketCaifuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarketCaifuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching by hand keeps the inflated LinearLayout as
    // the value handed to bind, and passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_market_caifu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarketCaifuBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Looked up first, so if both views are absent the exception names refresh_view. The list
      // view is searched in the whole subtree of the root, not only inside this layout.
      id = R.id.refresh_view;
      PullToRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.stock_news_listview;
      PullableListView stockNewsListView = ViewBindings.findChildViewById(rootView, id);
      if (stockNewsListView == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once both children were found.
      return new ViewMarketCaifuBinding((LinearLayout) rootView, refreshLayout, stockNewsListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
