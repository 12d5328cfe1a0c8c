/*
 * Binds single_stock_detail_view_layout: a LinearLayout root with a back image, a title bar
 * holding a title text, and a FrameLayout for tab content. inflate builds the layout and calls
 * bind, which finds each child by id in order. bind throws on the first absent child, so callers
 * never receive a holder with a null view.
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

import cn.com.obrafen.businessweek.zh.one.R;

public final class SingleStockDetailViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView stockDetailTitle;

  /**
   * A FrameLayout content slot; this holder only stores the reference and adds nothing to it.
   */
  @NonNull
  public final FrameLayout tabContent;

  private SingleStockDetailViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backImage, @NonNull RelativeLayout titleLayout,
      @NonNull TextView stockDetailTitle, @NonNull FrameLayout tabContent) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.titleLayout = titleLayout;
    this.stockDetailTitle = stockDetailTitle;
    this.tabContent = tabContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleStockDetailViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingleStockDetailViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is left to the addView below, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.single_stock_detail_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleStockDetailViewLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back_im;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      // This layout uses the bookstore_title_rl id for its title bar; the lookup runs under this
      // rootView, so it finds this layout's view.
      id = R.id.bookstore_title_rl;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.stock_detail_title;
      TextView stockDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (stockDetailTitle == null) {
        break missingId;
      }

      id = R.id.tab_content_view;
      FrameLayout tabContent = ViewBindings.findChildViewById(rootView, id);
      if (tabContent == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException, after all four
      // lookups have succeeded.
      return new SingleStockDetailViewLayoutBinding((LinearLayout) rootView, backImage, titleLayout,
          stockDetailTitle, tabContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
