/*
 * Wraps view_market_analysis_header_view, a LinearLayout root holding one required ImageView. bind
 * resolves that image by ID and either returns the binding or throws a NullPointerException naming
 * the missing ID. Both inflate methods route through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

//市场分析
public final class MarketAnalysisHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView viewMarketAnalysisHeaderIm;

  private MarketAnalysisHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView viewMarketAnalysisHeaderIm) {
    this.rootView = rootView;
    this.viewMarketAnalysisHeaderIm = viewMarketAnalysisHeaderIm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketAnalysisHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketAnalysisHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here; attaching happens below when the
    // flag is set.
    View root = inflater.inflate(cn.com.obrafen.businessweek.zh.one.Resources2.Layout.view_market_analysis_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketAnalysisHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a break skips the constructor call and lands on the error path after it, with
    // id still holding the ID that was not found.
    missingId: {
      id = cn.com.obrafen.businessweek.zh.one.Resources2.Id.view_market_analysis_header_im;
      ImageView viewMarketAnalysisHeaderIm = ViewBindings.findChildViewById(rootView, id);
      if (viewMarketAnalysisHeaderIm == null) {
        break missingId;
      }

      return new MarketAnalysisHeaderBinding((LinearLayout) rootView, viewMarketAnalysisHeaderIm);
    }
    // Resolves the numeric ID to its full resource name, so the exception message shows a name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
