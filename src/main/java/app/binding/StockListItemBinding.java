/*
 * Binds one row of the stock list: a divider, an index color view and six texts for code, title,
 * current values and percentages. inflate and bind follow the same route as the other bindings:
 * unattached inflation, an optional addView, then eight ordered lookups. The holder is returned
 * only when all eight children exist. Otherwise a NullPointerException names the first missing
 * resource.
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

import cn.com.obrafen.businessweek.zh.one.R;

public final class StockListItemBinding implements ViewBinding {
  /**
   * Root of the row. bind casts to this type, so the layout's top element must remain a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, as is indexColorView, so only View members are available without a
   * cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView stockCodeText;

  @NonNull
  public final TextView stockCurrentText;

  @NonNull
  public final View indexColorView;

  @NonNull
  public final TextView percentageText;

  @NonNull
  public final TextView preCurrentText;

  @NonNull
  public final TextView prePercentageText;

  @NonNull
  public final TextView stockTitleText;

  private StockListItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView stockCodeText, @NonNull TextView stockCurrentText,
      @NonNull View indexColorView, @NonNull TextView percentageText,
      @NonNull TextView preCurrentText, @NonNull TextView prePercentageText,
      @NonNull TextView stockTitleText) {
    this.rootView = rootView;
    this.divider = divider;
    this.stockCodeText = stockCodeText;
    this.stockCurrentText = stockCurrentText;
    this.indexColorView = indexColorView;
    this.percentageText = percentageText;
    this.preCurrentText = preCurrentText;
    this.prePercentageText = prePercentageText;
    this.stockTitleText = stockTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the row with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the row itself rather than the parent, and bind needs
    // the row as its root. Attachment is then done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.stock_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Eight lookups in field order. If stock_percentage_tv and stock_title_tv are both absent, the
    // message names stock_percentage_tv, which is checked fifth, before the title's eighth.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.stock_code_tv;
      TextView stockCodeText = ViewBindings.findChildViewById(rootView, id);
      if (stockCodeText == null) {
        break missingId;
      }

      id = R.id.stock_current_tv;
      TextView stockCurrentText = ViewBindings.findChildViewById(rootView, id);
      if (stockCurrentText == null) {
        break missingId;
      }

      id = R.id.stock_index_color_view;
      View indexColorView = ViewBindings.findChildViewById(rootView, id);
      if (indexColorView == null) {
        break missingId;
      }

      id = R.id.stock_percentage_tv;
      TextView percentageText = ViewBindings.findChildViewById(rootView, id);
      if (percentageText == null) {
        break missingId;
      }

      id = R.id.stock_pre_current_tv;
      TextView preCurrentText = ViewBindings.findChildViewById(rootView, id);
      if (preCurrentText == null) {
        break missingId;
      }

      id = R.id.stock_pre_percentage_tv;
      TextView prePercentageText = ViewBindings.findChildViewById(rootView, id);
      if (prePercentageText == null) {
        break missingId;
      }

      id = R.id.stock_title_tv;
      TextView stockTitleText = ViewBindings.findChildViewById(rootView, id);
      if (stockTitleText == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Several arguments are
      // TextView, so a swap would still compile but bind texts to the wrong fields.
      return new StockListItemBinding((LinearLayout) rootView, divider, stockCodeText,
          stockCurrentText, indexColorView, percentageText, preCurrentText, prePercentageText,
          stockTitleText);
    }
    // Resolves the id of whichever check failed, as recorded in id just before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
