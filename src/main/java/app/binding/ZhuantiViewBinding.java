/*
 * Binds the view_zhuanti layout, whose root is itself the pull-to-refresh container. bind casts
 * the root directly for that field, because findChildViewById searches only below the root, and
 * then looks up the single list child. A missing list ends in a NullPointerException naming
 * zhuanti_listview.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.widget.newrefresh.PullToRefreshLayout;
import cn.com.obrafen.widget.newrefresh.PullableListView;

public final class ZhuantiViewBinding implements ViewBinding {
  /**
   * Points to the same object as refreshView; both are kept so getRoot and the named field each
   * return it.
   */
  @NonNull
  private final PullToRefreshLayout rootView;

  @NonNull
  public final PullToRefreshLayout refreshView;

  @NonNull
  public final PullableListView zhuantiListview;

  private ZhuantiViewBinding(@NonNull PullToRefreshLayout rootView,
      @NonNull PullToRefreshLayout refreshView, @NonNull PullableListView zhuantiListview) {
    this.rootView = rootView;
    this.refreshView = refreshView;
    this.zhuantiListview = zhuantiListview;
  }

  @Override
  @NonNull
  public PullToRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZhuantiViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZhuantiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the refresh layout itself; attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(Resources2.Layout.view_zhuanti, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZhuantiViewBinding bind(@NonNull View rootView) {
    // The root itself is the refresh layout; only the list is looked up.
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type throws a ClassCastException before the
      // list is searched.
      PullToRefreshLayout refreshView = (PullToRefreshLayout) rootView;

      // id is assigned only once, so when this lookup fails the error message always names
      // zhuanti_listview.
      id = Resources2.Id.zhuanti_listview;
      PullableListView zhuantiListview = ViewBindings.findChildViewById(rootView, id);
      if (zhuantiListview == null) {
        break missingId;
      }

      return new ZhuantiViewBinding((PullToRefreshLayout) rootView, refreshView, zhuantiListview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
