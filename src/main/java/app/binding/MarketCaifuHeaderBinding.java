/*
 * Wraps view_market_caifu_header_view, whose binding exposes only its LinearLayout root. No child
 * is looked up, so bind can fail only on a null view or on a root of another type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class MarketCaifuHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MarketCaifuHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketCaifuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketCaifuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters; when attachToParent is true it must be non-null for
    // the addView below.
    View root = inflater.inflate(cn.com.obrafen.businessweek.zh.one.Resources2.Layout.view_market_caifu_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketCaifuHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a LinearLayout.
    return new MarketCaifuHeaderBinding((LinearLayout) rootView);
  }
}
