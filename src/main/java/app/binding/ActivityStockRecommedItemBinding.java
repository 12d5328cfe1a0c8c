/*
 * Wraps the stock recommendation item layout in a typed holder: a LinearLayout root with a
 * divider, an image and two text views. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind resolves each child by id, throws on the first one that is absent,
 * and otherwise hands all four to the private constructor. Callers then read the public final
 * fields, which stay tied to that one inflated tree because nothing is looked up again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.Resources2;

public final class ActivityStockRecommedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView stockIm;

  @NonNull
  public final TextView stockSummaryTv;

  @NonNull
  public final TextView stockTitleTv;

  private ActivityStockRecommedItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView stockIm, @NonNull TextView stockSummaryTv,
      @NonNull TextView stockTitleTv) {
    this.rootView = rootView;
    this.divider = divider;
    this.stockIm = stockIm;
    this.stockSummaryTv = stockSummaryTv;
    this.stockTitleTv = stockTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStockRecommedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent: the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStockRecommedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for that parent's type; the
    // inflater never attaches it, and the addView below does so instead, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(Resources2.Layout.activity_stock_recommed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStockRecommedItemBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id. If stock_im
    // and stock_title_tv were both absent, the message would name stock_im, since it is checked
    // first.
    missingId: {
      id = Resources2.Id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = Resources2.Id.stock_im;
      ImageView stockIm = ViewBindings.findChildViewById(rootView, id);
      if (stockIm == null) {
        break missingId;
      }

      id = Resources2.Id.stock_summary_tv;
      TextView stockSummaryTv = ViewBindings.findChildViewById(rootView, id);
      if (stockSummaryTv == null) {
        break missingId;
      }

      id = Resources2.Id.stock_title_tv;
      TextView stockTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (stockTitleTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here even when all four children were found.
      return new ActivityStockRecommedItemBinding((LinearLayout) rootView, divider, stockIm,
          stockSummaryTv, stockTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
