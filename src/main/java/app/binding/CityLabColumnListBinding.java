/*
 * Wraps an inflated citylab_column_list_layout tree and keeps typed references to seven of its
 * descendants, so callers skip repeated id lookups. Both inflate overloads build the tree and pass
 * it to bind. A caller can also hand an already-inflated root straight to bind. bind resolves
 * every required id before it calls the private constructor, so a binding either holds all its
 * references or is never created.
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

public final class CityLabColumnListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final PullableListView columnList;

  @NonNull
  public final ImageView titleBarImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final PullToRefreshLayout refreshLayout;

  private CityLabColumnListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout titleBar, @NonNull ImageView backImage,
      @NonNull PullableListView columnList, @NonNull ImageView titleBarImage,
      @NonNull ImageView logoImage, @NonNull TextView titleText,
      @NonNull PullToRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.backImage = backImage;
    this.columnList = columnList;
    this.titleBarImage = titleBarImage;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityLabColumnListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached, and the root's XML layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityLabColumnListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params can be built from it. Attachment is
    // false so that inflate returns the inflated root rather than the parent, and addView below
    // attaches it only on request. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.citylab_column_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityLabColumnListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching. Breaking out therefore leaves id on the view
    // that was not found. For example, if green_column_ll is absent, id holds
    // R.id.green_column_ll, and the four later lookups never run.
    missingId: {
      id = R.id.bookstore_title_rl;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.green_back_im;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.green_column_ll;
      PullableListView columnList = ViewBindings.findChildViewById(rootView, id);
      if (columnList == null) {
        break missingId;
      }

      id = R.id.green_column_title_bar_im;
      ImageView titleBarImage = ViewBindings.findChildViewById(rootView, id);
      if (titleBarImage == null) {
        break missingId;
      }

      id = R.id.green_logo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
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

      return new CityLabColumnListBinding((LinearLayout) rootView, titleBar, backImage, columnList,
          titleBarImage, logoImage, titleText, refreshLayout);
    }
    // getResourceName maps the int id back to its full package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
