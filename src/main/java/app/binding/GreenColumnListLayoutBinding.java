/*
 * Binds the column list screen: a title bar with back and buy-info icons, category and title
 * texts, and a pullable list in a pull-to-refresh container. Callers either inflate the layout
 * through the two inflate overloads or hand an existing root to bind. Every path ends in bind,
 * which checks that all seven children exist before the private constructor stores them in final
 * fields. A missing child stops construction with a NullPointerException carrying its resource
 * name, so a half-filled holder is never returned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.R;
import cn.com.obrafen.widget.newrefresh.PullToRefreshLayout;
import cn.com.obrafen.widget.newrefresh.PullableListView;

public final class GreenColumnListLayoutBinding implements ViewBinding {
  /**
   * The cast in bind means this layout's top element must stay a LinearLayout. Changing it in the
   * layout resource makes bind throw ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView buyInfoImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView catNameText;

  @NonNull
  public final PullableListView columnList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final PullToRefreshLayout refreshLayout;

  private GreenColumnListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout titleLayout, @NonNull ImageView buyInfoImage,
      @NonNull ImageView backImage, @NonNull TextView catNameText,
      @NonNull PullableListView columnList, @NonNull TextView titleText,
      @NonNull PullToRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.buyInfoImage = buyInfoImage;
    this.backImage = backImage;
    this.catNameText = catNameText;
    this.columnList = columnList;
    this.titleText = titleText;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GreenColumnListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreenColumnListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, but passing the parent still lets the inflater create layout
    // params suited to it. Calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.green_column_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreenColumnListLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The order below decides which id is reported. If the title bar and the refresh layout are
    // both absent, the message names the title bar id, since it is checked first.
    missingId: {
      id = R.id.bookstore_title_rl;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.buy_info_im;
      ImageView buyInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (buyInfoImage == null) {
        break missingId;
      }

      id = R.id.green_back_im;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.green_cat_name;
      TextView catNameText = ViewBindings.findChildViewById(rootView, id);
      if (catNameText == null) {
        break missingId;
      }

      id = R.id.green_column_ll;
      PullableListView columnList = ViewBindings.findChildViewById(rootView, id);
      if (columnList == null) {
        break missingId;
      }

      id = R.id.green_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      PullToRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed.
      return new GreenColumnListLayoutBinding((LinearLayout) rootView, titleLayout, buyInfoImage,
          backImage, catNameText, columnList, titleText, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
