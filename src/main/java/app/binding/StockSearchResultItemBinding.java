/*
 * Holds the stock_search_result_item layout: a LinearLayout root, a plain View at divider and
 * three TextViews. The single bind path requires all four ids in order and throws naming the first
 * absent one. Both inflate overloads end in that path after inflating the item unattached.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.Resources2;

public final class StockSearchResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget class at the divider id is accepted without a cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView stockCodeTv;

  @NonNull
  public final TextView stockTitleTv;

  @NonNull
  public final TextView stockTitleTv1;

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return this.rootView;
  }

  private StockSearchResultItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView stockCodeTv, @NonNull TextView stockTitleTv,
      @NonNull TextView stockTitleTv1) {
    super();
    this.rootView = rootView;
    this.divider = divider;
    this.stockCodeTv = stockCodeTv;
    this.stockTitleTv = stockTitleTv;
    this.stockTitleTv1 = stockTitleTv1;
  }

  @NonNull
  public static StockSearchResultItemBinding bind(@NonNull View view) {
    // Example: if divider and stock_code_tv exist but stock_title_tv does not, id was set to
    // stock_title_tv before the null result, and stock_title_tv1 is never looked up.
    int id = Resources2.Id.divider;
    View divider = ViewBindings.findChildViewById(view, id);
    if (divider != null) {
      id = Resources2.Id.stock_code_tv;
      TextView stockCodeTv = ViewBindings.findChildViewById(view, id);
      if (stockCodeTv != null) {
        id = Resources2.Id.stock_title_tv;
        TextView stockTitleTv = ViewBindings.findChildViewById(view, id);
        if (stockTitleTv != null) {
          id = Resources2.Id.stock_title_tv1;
          // A separate view from stockTitleTv; both ids must resolve for the binding to be built.
          TextView stockTitleTv1 = ViewBindings.findChildViewById(view, id);
          if (stockTitleTv1 != null) {
            StockSearchResultItemBinding binding = new StockSearchResultItemBinding((LinearLayout) view, divider, stockCodeTv, stockTitleTv, stockTitleTv1);
            return binding;
          }
        }
      }
    }
    // Only a null lookup reaches here, and id names that lookup.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }

  @NonNull
  public static StockSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach step stays outside the inflater so bind always receives the item's own
    // LinearLayout root.
    View view = inflater.inflate(Resources2.Layout.stock_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }

    return bind(view);
  }
}
