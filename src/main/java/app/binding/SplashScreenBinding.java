/*
 * Binds the splash_screen layout, a RelativeLayout root with one image. inflate builds the layout
 * and passes its root to bind. bind looks up the image by id, throws if it is missing, and reuses
 * the root as splashLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.R;

public final class SplashScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView splashImage;

  /**
   * Same object as getRoot(); bind assigns the root here, not a looked-up child.
   */
  @NonNull
  public final RelativeLayout splashLayout;

  private SplashScreenBinding(@NonNull RelativeLayout rootView, @NonNull ImageView splashImage,
      @NonNull RelativeLayout splashLayout) {
    this.rootView = rootView;
    this.splashImage = splashImage;
    this.splashLayout = splashLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without attaching. The addView below attaches only when
    // asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.splash_image;
      ImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      // No id is assigned for this step, so a failed cast throws ClassCastException, not the
      // missing-view exception.
      RelativeLayout splashLayout = (RelativeLayout) rootView;

      return new SplashScreenBinding((RelativeLayout) rootView, splashImage, splashLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
