/*
 * Binds the view_video_course layout, whose root is a pull-to-refresh layout holding a pullable
 * list view. inflate creates the layout and delegates to bind, which casts the root, looks up the
 * list by id, and throws if the list is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.R;
import cn.com.obrafen.widget.newrefresh.PullToRefreshLayout;
import cn.com.obrafen.widget.newrefresh.PullableListView;

public final class ViewVideoCourseBinding implements ViewBinding {
  @NonNull
  private final PullToRefreshLayout rootView;

  /**
   * Same object as getRoot(); both fields point at the root view.
   */
  @NonNull
  public final PullToRefreshLayout refreshLayout;

  @NonNull
  public final PullableListView courseListView;

  private ViewVideoCourseBinding(@NonNull PullToRefreshLayout rootView,
      @NonNull PullToRefreshLayout refreshLayout, @NonNull PullableListView courseListView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.courseListView = courseListView;
  }

  @Override
  @NonNull
  public PullToRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The addView below attaches on request, and that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_video_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoCourseBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast before id is first assigned. That is allowed because every break follows
      // an assignment. A wrong root type ends in ClassCastException here, before the list lookup
      // runs.
      PullToRefreshLayout refreshLayout = (PullToRefreshLayout) rootView;

      id = R.id.video_course_listview;
      PullableListView courseListView = ViewBindings.findChildViewById(rootView, id);
      if (courseListView == null) {
        break missingId;
      }

      return new ViewVideoCourseBinding((PullToRefreshLayout) rootView, refreshLayout,
          courseListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
