/*
 * Wraps the fragment_usercenter_layout layout, whose root LinearLayout is itself the only view the
 * holder exposes. inflate builds the layout and hands its root to bind, which checks for null and
 * casts; nothing is looked up by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.obrafen.businessweek.zh.one.R;

public final class FragmentUsercenterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root returned by getRoot(); bind assigns the root here rather than a child.
   */
  @NonNull
  public final LinearLayout container;

  private FragmentUsercenterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUsercenterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUsercenterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_usercenter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUsercenterLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout fails this cast with ClassCastException.
    LinearLayout container = (LinearLayout) rootView;

    return new FragmentUsercenterLayoutBinding((LinearLayout) rootView, container);
  }
}
