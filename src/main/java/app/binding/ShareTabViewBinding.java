/*
 * Binds the share_tab_view layout, whose root must be a LinearLayout, to its one required child: a
 * PullableListView found under video_course_listview. Both inflate overloads create the view
 * without letting the inflater attach it, then pass it to bind. bind either returns a filled
 * binding or throws naming the absent ID.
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
import cn.com.obrafen.widget.newrefresh.PullableListView;

public final class ShareTabViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PullableListView courseListView;

  private ShareTabViewBinding(@NonNull LinearLayout rootView,
      @NonNull PullableListView courseListView) {
    this.rootView = rootView;
    this.courseListView = courseListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching separately keeps the returned root the
    // inflated LinearLayout, and a true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.share_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareTabViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.video_course_listview;
      // Null when no descendant of the root carries this ID. The root itself is not checked, so
      // the list can never be the root view.
      PullableListView courseListView = ViewBindings.findChildViewById(rootView, id);
      if (courseListView == null) {
        break missingId;
      }

      // The root is cast only here, after the list was found, so a root of another class fails
      // with ClassCastException rather than the missing-view message.
      return new ShareTabViewBinding((LinearLayout) rootView, courseListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
