/*
 * Wraps view_green, giving typed access to a PullableListView and a PullToRefreshLayout under a
 * RelativeLayout root. Either inflate overload builds the view tree and hands it to bind. bind
 * resolves both widgets by ID and, if either cannot be found, throws with the name of the first
 * one missing, so a returned binding never holds a null widget.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.widget.newrefresh.PullToRefreshLayout;
import cn.com.obrafen.widget.newrefresh.PullableListView;

public final class RefreshListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PullableListView greenListview;

  @NonNull
  public final PullToRefreshLayout refreshView;

  private RefreshListBinding(@NonNull RelativeLayout rootView,
      @NonNull PullableListView greenListview, @NonNull PullToRefreshLayout refreshView) {
    this.rootView = rootView;
    this.greenListview = greenListview;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below rather than by the inflater, so
    // calling with true and a null parent fails there.
    View root = inflater.inflate(cn.com.obrafen.businessweek.zh.one.Resources2.Layout.view_green, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list view is checked before the refresh layout, so when both are missing the message
      // names green_listview.
      id = cn.com.obrafen.businessweek.zh.one.Resources2.Id.green_listview;
      PullableListView greenListview = ViewBindings.findChildViewById(rootView, id);
      if (greenListview == null) {
        break missingId;
      }

      id = cn.com.obrafen.businessweek.zh.one.Resources2.Id.refresh_view;
      PullToRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      return new RefreshListBinding((RelativeLayout) rootView, greenListview, refreshView);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
