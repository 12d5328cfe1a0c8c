/*
 * Gives typed access to the bookstore page: a pullable recycler list, a no-data text and a
 * pull-to-refresh layout. inflate builds the layout unattached, optionally adds it to a parent,
 * then passes the root to bind. bind resolves the three children and either returns a holder of
 * them or throws with the name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.R;
import cn.com.obrafen.widget.newrefresh.PullToRefreshLayout;
import cn.com.obrafen.widget.newrefresh.PullableRecyclerview;

public final class MainBookstoreViewBinding implements ViewBinding {
  /**
   * Unlike most bindings here, this root is a RelativeLayout, which both bind's cast and getRoot's
   * return type rely on.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PullableRecyclerview bookstoreList;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final PullToRefreshLayout refreshLayout;

  private MainBookstoreViewBinding(@NonNull RelativeLayout rootView,
      @NonNull PullableRecyclerview bookstoreList, @NonNull TextView noDataText,
      @NonNull PullToRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.bookstoreList = bookstoreList;
    this.noDataText = noDataText;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBookstoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBookstoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params. Attachment happens afterwards via
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_bookstore_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBookstoreViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The three lookups run in order. With the list present but both the no-data text and the
    // refresh layout missing, the message names the no-data text id.
    missingId: {
      id = R.id.bookstore_rv;
      PullableRecyclerview bookstoreList = ViewBindings.findChildViewById(rootView, id);
      if (bookstoreList == null) {
        break missingId;
      }

      id = R.id.no_data_tv;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_layout;
      PullToRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new MainBookstoreViewBinding((RelativeLayout) rootView, bookstoreList, noDataText,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
