/*
 * Binds a layout whose only required child is a LinearLayout tab container. With one lookup, bind
 * skips the labeled block used elsewhere and throws directly with the container's resource name
 * when it is absent.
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

public final class VideoTabViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tabContainer;

  private VideoTabViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tabContainer) {
    this.rootView = rootView;
    this.tabContainer = tabContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout itself. attachToParent true requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_videotabview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoTabViewBinding bind(@NonNull View rootView) {
    LinearLayout tabContainer =
        ViewBindings.findChildViewById(rootView, R.id.videotabview_container);
    if (tabContainer == null) {
      String missingId =
          rootView.getResources().getResourceName(R.id.videotabview_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast to LinearLayout only after the container is found, so a missing container
    // is reported before a wrong root type would be.
    return new VideoTabViewBinding((LinearLayout) rootView, tabContainer);
  }
}
