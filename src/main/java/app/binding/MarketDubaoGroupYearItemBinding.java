/*
 * Gives typed access to the year group header item: a LinearLayout root containing a
 * RelativeLayout, two LinearLayouts and a TextView. inflate creates the views from
 * market_dubao_group_year_item and hands the root to bind. bind resolves the four children by id
 * in a fixed order. It throws on the first one that is absent, otherwise building the holder whose
 * public fields the caller then uses.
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

import cn.com.obrafen.businessweek.zh.one.Resources2;

public final class MarketDubaoGroupYearItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLeftLl;

  @NonNull
  public final LinearLayout headerRightLl;

  @NonNull
  public final RelativeLayout headerRootLl;

  @NonNull
  public final TextView headerTv;

  private MarketDubaoGroupYearItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerLeftLl, @NonNull LinearLayout headerRightLl,
      @NonNull RelativeLayout headerRootLl, @NonNull TextView headerTv) {
    this.rootView = rootView;
    this.headerLeftLl = headerLeftLl;
    this.headerRightLl = headerRightLl;
    this.headerRootLl = headerRootLl;
    this.headerTv = headerTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketDubaoGroupYearItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketDubaoGroupYearItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only decides which layout params the root receives. The inflater itself never
    // attaches, and the addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(Resources2.Layout.market_dubao_group_year_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketDubaoGroupYearItemBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one is reported by its resource name.
    int id;
    // id keeps the value of the lookup that broke out, which the code after the block turns into a
    // resource name for the message.
    missingId: {
      // The resource ids carry a markets_dubao_ prefix that the field names leave out. A search
      // for a field name will not match the id it is bound from.
      id = Resources2.Id.markets_dubao_header_left_ll;
      LinearLayout headerLeftLl = ViewBindings.findChildViewById(rootView, id);
      if (headerLeftLl == null) {
        break missingId;
      }

      id = Resources2.Id.markets_dubao_header_right_ll;
      LinearLayout headerRightLl = ViewBindings.findChildViewById(rootView, id);
      if (headerRightLl == null) {
        break missingId;
      }

      id = Resources2.Id.markets_dubao_header_root_ll;
      // Only the null result is checked; a view of another class under this id throws
      // ClassCastException on this assignment.
      RelativeLayout headerRootLl = ViewBindings.findChildViewById(rootView, id);
      if (headerRootLl == null) {
        break missingId;
      }

      id = Resources2.Id.markets_dubao_header_tv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout, whatever the
      // children are.
      return new MarketDubaoGroupYearItemBinding((LinearLayout) rootView, headerLeftLl,
          headerRightLl, headerRootLl, headerTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
