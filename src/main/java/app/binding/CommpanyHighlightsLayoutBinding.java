/*
 * Wraps the inflated commpany_highlights_layout and exposes five of its child views, among them
 * the highlightList container, as typed public final fields. inflate builds the tree from
 * Resources2.Layout.commpany_highlights_layout and hands it to bind. bind resolves each child by
 * id and returns the binding, or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.obrafen.businessweek.zh.one.Resources2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CommpanyHighlightsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout bookstoreTitleRl;

  @NonNull
  public final ImageView buyInfoIm;

  @NonNull
  public final ImageView greenBackIm;

  @NonNull
  public final TextView greenTitle;

  @NonNull
  public final LinearLayout highlightList;

  /**
   * Reached only from bind, once all five lookups have found their views.
   */
  private CommpanyHighlightsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bookstoreTitleRl, @NonNull ImageView buyInfoIm,
      @NonNull ImageView greenBackIm, @NonNull TextView greenTitle,
      @NonNull LinearLayout highlightList) {
    this.rootView = rootView;
    this.bookstoreTitleRl = bookstoreTitleRl;
    this.buyInfoIm = buyInfoIm;
    this.greenBackIm = greenBackIm;
    this.greenTitle = greenTitle;
    this.highlightList = highlightList;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommpanyHighlightsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommpanyHighlightsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout params fit it; attaching is done separately.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(Resources2.Layout.commpany_highlights_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommpanyHighlightsLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Each assignment to id comes before its lookup, so on a break id names the view that was not
    // found.
    missingId: {
      id = Resources2.Id.bookstore_title_rl;
      RelativeLayout bookstoreTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (bookstoreTitleRl == null) {
        break missingId;
      }

      id = Resources2.Id.buy_info_im;
      ImageView buyInfoIm = ViewBindings.findChildViewById(rootView, id);
      if (buyInfoIm == null) {
        break missingId;
      }

      id = Resources2.Id.green_back_im;
      ImageView greenBackIm = ViewBindings.findChildViewById(rootView, id);
      if (greenBackIm == null) {
        break missingId;
      }

      id = Resources2.Id.green_title;
      TextView greenTitle = ViewBindings.findChildViewById(rootView, id);
      if (greenTitle == null) {
        break missingId;
      }

      id = Resources2.Id.highlight_list;
      LinearLayout highlightList = ViewBindings.findChildViewById(rootView, id);
      if (highlightList == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout. Otherwise
      // ClassCastException is thrown here.
      return new CommpanyHighlightsLayoutBinding((LinearLayout) rootView, bookstoreTitleRl,
          buyInfoIm, greenBackIm, greenTitle, highlightList);
    }
    // Example: with buy_info_im absent, bookstore_title_rl resolves, the second lookup breaks, and
    // the message names buy_info_im.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
