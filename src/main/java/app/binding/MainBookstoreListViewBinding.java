/*
 * Binds main_bookstore_list_view: a RelativeLayout root with back and search images, a title bar
 * with its text, a pull-to-refresh container, a pullable recycler and a no-data text. Both inflate
 * overloads end in bind, which can also take a root inflated elsewhere. bind resolves the seven
 * children in declaration order and stops at the first missing one. The constructor only stores
 * the references it is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.R;
import cn.com.obrafen.widget.newrefresh.PullToRefreshLayout;
import cn.com.obrafen.widget.newrefresh.PullableRecyclerview;

public final class MainBookstoreListViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView searchButton;

  /**
   * Found by the bookstore_rv id, like the pull-to-refresh container below; neither is taken from
   * the root, and both are typed with the project's own refresh widgets.
   */
  @NonNull
  public final PullableRecyclerview bookRecycler;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final PullToRefreshLayout pullToRefresh;

  private MainBookstoreListViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView searchButton,
      @NonNull PullableRecyclerview bookRecycler, @NonNull TextView titleText,
      @NonNull RelativeLayout titleLayout, @NonNull TextView noDataText,
      @NonNull PullToRefreshLayout pullToRefresh) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.searchButton = searchButton;
    this.bookRecycler = bookRecycler;
    this.titleText = titleText;
    this.titleLayout = titleLayout;
    this.noDataText = noDataText;
    this.pullToRefresh = pullToRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBookstoreListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBookstoreListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. The view is added to parent by the explicit
    // addView when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.main_bookstore_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBookstoreListViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, a layout missing both no_data_tv and pull_to_refresh_layout reports no_data_tv,
    // because that lookup comes first and breaks before id is reassigned.
    missingId: {
      id = R.id.book_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.book_search;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.bookstore_rv;
      PullableRecyclerview bookRecycler = ViewBindings.findChildViewById(rootView, id);
      if (bookRecycler == null) {
        break missingId;
      }

      id = R.id.bookstore_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.bookstore_title_rl;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.no_data_tv;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.pull_to_refresh_layout;
      PullToRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      // The cast assumes the root element is a RelativeLayout; otherwise a ClassCastException is
      // thrown here, after all seven lookups have succeeded.
      return new MainBookstoreListViewBinding((RelativeLayout) rootView, backButton, searchButton,
          bookRecycler, titleText, titleLayout, noDataText, pullToRefresh);
    }
    // Converts the id from the failed lookup into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
