/*
 * Wraps an inflated view tree whose RelativeLayout root holds a LinearLayout with id
 * my_video_course_root. Both inflate overloads build the tree from
 * Resources2.Layout.activity_my_video_course and end in bind. bind can also be called directly on
 * a view that is already inflated. It looks up the child, then either builds the binding or throws
 * with the missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.Resources2;

/**
 * Binding whose RelativeLayout root holds one required LinearLayout child.
 */
public final class ActivityMyVideoCourseBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view passed to bind, kept under its narrower
   * RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null in every instance, because bind throws before construction when my_video_course_root
   * is absent.
   */
  @NonNull
  public final LinearLayout myVideoCourseRoot;

  @Override
  @NonNull
  public final RelativeLayout getRoot() {
    return this.rootView;
  }

  /**
   * Private, so instances only come from bind, which has already checked both views.
   */
  private ActivityMyVideoCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout myVideoCourseRoot) {
    super();
    this.rootView = rootView;
    this.myVideoCourseRoot = myVideoCourseRoot;
  }

  @NonNull
  public static ActivityMyVideoCourseBinding bind(@NonNull View view) {
    // With a single required view the check is a plain if/else instead of a nested chain.
    int id = Resources2.Id.my_video_course_root;
    // The search runs below the given view; a null result sends bind to the exception branch.
    LinearLayout myVideoCourseRoot = ViewBindings.findChildViewById(view, id);
    if (myVideoCourseRoot == null) {
      // Converts the numeric id to its resource name so the exception says which view is absent.
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: " + missingId);
    } else {
      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      ActivityMyVideoCourseBinding binding = new ActivityMyVideoCourseBinding((RelativeLayout) view, myVideoCourseRoot);
      return binding;
    }
  }

  @NonNull
  public static ActivityMyVideoCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyVideoCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to the parent only on request.
    View view = inflater.inflate(Resources2.Layout.activity_my_video_course, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(view);
    }

    return bind(view);
  }
}
