/*
 * Binds the view_refresh layout, whose root is a SwipeRefreshLayout wrapping a LinearLayout
 * container. inflate creates the layout and delegates to bind. bind finds the container by id,
 * throws naming it if absent, and exposes the root twice, as getRoot() and as refreshLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.R;

public final class ViewRefreshBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * Located by the refresh_container id under the root, unlike refreshLayout, which is the root
   * itself.
   */
  @NonNull
  public final LinearLayout refreshContainer;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private ViewRefreshBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout refreshContainer, @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.refreshContainer = refreshContainer;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent while attachToRoot stays false. The addView below
    // attaches the view only on request, and parent must be non-null when it does.
    View root = inflater.inflate(R.layout.view_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRefreshBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.refresh_container;
      LinearLayout refreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (refreshContainer == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so this step cannot reach the missing-view
      // throw; a root of another type fails with ClassCastException.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      return new ViewRefreshBinding((SwipeRefreshLayout) rootView, refreshContainer, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
