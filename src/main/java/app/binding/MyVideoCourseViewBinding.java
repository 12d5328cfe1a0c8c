/*
 * Binds the my_video_course_view layout: a LinearLayout root holding a PullToRefreshLayout
 * (refresh_view) and a PullableListView (video_course_listview). Both inflate overloads produce
 * the tree from R.layout.my_video_course_view and delegate to bind. bind resolves the two children
 * in that order and constructs the binding only when both exist. A missing view surfaces as a
 * NullPointerException whose message carries the resource name of the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.R;
import cn.com.obrafen.widget.newrefresh.PullToRefreshLayout;
import cn.com.obrafen.widget.newrefresh.PullableListView;

/**
 * Holds the refresh container and list of my_video_course_view, bound once after inflation.
 */
public final class MyVideoCourseViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up before the list, so when both views are absent the exception names refresh_view.
   */
  @NonNull
  public final PullToRefreshLayout refreshLayout;

  /**
   * Never null in a constructed binding; found by video_course_listview.
   */
  @NonNull
  public final PullableListView listView;

  private MyVideoCourseViewBinding(@NonNull LinearLayout rootView,
      @NonNull PullToRefreshLayout refreshLayout, @NonNull PullableListView listView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyVideoCourseViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyVideoCourseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation; it is added only when attachToParent is true,
    // so a null parent with true fails at addView.
    View root = inflater.inflate(R.layout.my_video_course_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyVideoCourseViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in order and stop at the first missing view, so only that id appears in the
      // exception.
      id = R.id.refresh_view;
      PullToRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reassigned before the second lookup, so a break here reports video_course_listview rather
      // than refresh_view.
      id = R.id.video_course_listview;
      PullableListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new MyVideoCourseViewBinding((LinearLayout) rootView, refreshLayout, listView);
    }
    // Only reached by a break, so id is always the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
