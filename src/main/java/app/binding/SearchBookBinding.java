/*
 * Wraps search_book_layout and exposes five required child views, among them a RecyclerView and an
 * EditText, under a LinearLayout root. Both inflate overloads produce the view tree and pass it to
 * bind, which resolves the children one by one in field order and stops at the first that is
 * absent. The error path turns that child's numeric ID into its resource name for the thrown
 * NullPointerException, so a binding that is returned has every field filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * 搜索页
 */
public final class SearchBookBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView bookKindRv;

  @NonNull
  public final ImageView moreKindIv;

  @NonNull
  public final RelativeLayout searchBarLayout;

  @NonNull
  public final TextView searchBookCancel;

  @NonNull
  public final EditText searchBookEt;

  private SearchBookBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView bookKindRv,
      @NonNull ImageView moreKindIv, @NonNull RelativeLayout searchBarLayout,
      @NonNull TextView searchBookCancel, @NonNull EditText searchBookEt) {
    this.rootView = rootView;
    this.bookKindRv = bookKindRv;
    this.moreKindIv = moreKindIv;
    this.searchBarLayout = searchBarLayout;
    this.searchBookCancel = searchBookCancel;
    this.searchBookEt = searchBookEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBookBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and never attaches, so the root's layout
    // parameters from the layout are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(cn.com.obrafen.businessweek.zh.one.Resources2.Layout.search_book_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBookBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before the lookup. For example, if book_kind_rv and more_kind_iv
    // resolve but search_bar_layout does not, the break leaves id equal to search_bar_layout, and
    // later children are never searched.
    missingId: {
      id = cn.com.obrafen.businessweek.zh.one.Resources2.Id.book_kind_rv;
      RecyclerView bookKindRv = ViewBindings.findChildViewById(rootView, id);
      if (bookKindRv == null) {
        break missingId;
      }

      id = cn.com.obrafen.businessweek.zh.one.Resources2.Id.more_kind_iv;
      ImageView moreKindIv = ViewBindings.findChildViewById(rootView, id);
      if (moreKindIv == null) {
        break missingId;
      }

      id = cn.com.obrafen.businessweek.zh.one.Resources2.Id.search_bar_layout;
      RelativeLayout searchBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBarLayout == null) {
        break missingId;
      }

      id = cn.com.obrafen.businessweek.zh.one.Resources2.Id.search_book_cancel;
      TextView searchBookCancel = ViewBindings.findChildViewById(rootView, id);
      if (searchBookCancel == null) {
        break missingId;
      }

      id = cn.com.obrafen.businessweek.zh.one.Resources2.Id.search_book_et;
      EditText searchBookEt = ViewBindings.findChildViewById(rootView, id);
      if (searchBookEt == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed; the root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new SearchBookBinding((LinearLayout) rootView, bookKindRv, moreKindIv, searchBarLayout,
          searchBookCancel, searchBookEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
