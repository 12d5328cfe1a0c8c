/*
 * Binds the stock tab page layout: a LinearLayout root with a back image, a title bar, a
 * StockShareTabBtn, two text views, a search image and a FrameLayout content area. inflate creates
 * the tree from stock_tap_view_layout and passes the root to bind. bind resolves the seven
 * children in a fixed order. It throws naming the first one absent, or else builds the holder.
 * Callers keep the holder and use its fields, such as tabContentView, without looking views up
 * again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.ralrinix.widget.StockShareTabBtn;

public final class StockTapViewLayoutBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backIm;

  @NonNull
  public final RelativeLayout bookstoreTitleRl;

  @NonNull
  public final StockShareTabBtn shareTabBtn;

  @NonNull
  public final TextView stockDetailTitle;

  @NonNull
  public final ImageView stockSearchIm;

  @NonNull
  public final TextView stockSearchTitle;

  @NonNull
  public final FrameLayout tabContentView;

  private StockTapViewLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView backIm,
      @NonNull RelativeLayout bookstoreTitleRl, @NonNull StockShareTabBtn shareTabBtn,
      @NonNull TextView stockDetailTitle, @NonNull ImageView stockSearchIm,
      @NonNull TextView stockSearchTitle, @NonNull FrameLayout tabContentView) {
    this.rootView = rootView;
    this.backIm = backIm;
    this.bookstoreTitleRl = bookstoreTitleRl;
    this.shareTabBtn = shareTabBtn;
    this.stockDetailTitle = stockDetailTitle;
    this.stockSearchIm = stockSearchIm;
    this.stockSearchTitle = stockSearchTitle;
    this.tabContentView = tabContentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockTapViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockTapViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here only shapes layout params. Attaching is the addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(Resources2.Layout.stock_tap_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockTapViewLayoutBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one is reported by its resource name.
    int id;
    // Lookups run from back_im through tab_content_view. If every view were absent, only back_im
    // would be reported, because the first break ends the search.
    missingId: {
      id = Resources2.Id.back_im;
      ImageView backIm = ViewBindings.findChildViewById(rootView, id);
      if (backIm == null) {
        break missingId;
      }

      id = Resources2.Id.bookstore_title_rl;
      RelativeLayout bookstoreTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (bookstoreTitleRl == null) {
        break missingId;
      }

      // The id is sharetabbtn, written without underscores, while the field is shareTabBtn. Its
      // value is cast to the library's StockShareTabBtn on assignment, so another view class under
      // this id throws ClassCastException.
      id = Resources2.Id.sharetabbtn;
      StockShareTabBtn shareTabBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareTabBtn == null) {
        break missingId;
      }

      id = Resources2.Id.stock_detail_title;
      TextView stockDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (stockDetailTitle == null) {
        break missingId;
      }

      id = Resources2.Id.stock_search_im;
      ImageView stockSearchIm = ViewBindings.findChildViewById(rootView, id);
      if (stockSearchIm == null) {
        break missingId;
      }

      id = Resources2.Id.stock_search_title;
      TextView stockSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (stockSearchTitle == null) {
        break missingId;
      }

      id = Resources2.Id.tab_content_view;
      // tabContentView is declared as a FrameLayout, so the layout must use a FrameLayout or a
      // subclass under tab_content_view.
      FrameLayout tabContentView = ViewBindings.findChildViewById(rootView, id);
      if (tabContentView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new StockTapViewLayoutBinding((LinearLayout) rootView, backIm, bookstoreTitleRl,
          shareTabBtn, stockDetailTitle, stockSearchIm, stockSearchTitle, tabContentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
