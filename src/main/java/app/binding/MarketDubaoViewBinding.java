/*
 * Binds the market_dubao_view layout, a LinearLayout root holding one ExpandableListPageView, and
 * throws naming the id if that list view is absent.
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
import cn.com.obrafen.businessweek.zh.one.market.dubao.ExpandableListPageView;

public final class MarketDubaoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListPageView stockNewsListView;

  private MarketDubaoViewBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListPageView stockNewsListView) {
    this.rootView = rootView;
    this.stockNewsListView = stockNewsListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketDubaoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketDubaoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the addView below, so true with a null parent fails there; the
    // parent passed here only sets the root's layout params.
    View root = inflater.inflate(Resources2.Layout.market_dubao_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketDubaoViewBinding bind(@NonNull View rootView) {
    // With only one child to find, the lookup and its error are inline instead of inside a labeled
    // block.
    int id = Resources2.Id.stock_news_listview;
    ExpandableListPageView stockNewsListView = ViewBindings.findChildViewById(rootView, id);
    if (stockNewsListView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Fails with ClassCastException if the layout root is not a LinearLayout, even though the list
    // view was found.
    return new MarketDubaoViewBinding((LinearLayout) rootView, stockNewsListView);
  }
}
