/*
 * Wraps the inflated noepub_view layout, whose LinearLayout root exposes no child views. bind only
 * checks and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.obrafen.businessweek.zh.one.Resources2;
import androidx.viewbinding.ViewBinding;

public final class NoepubViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private NoepubViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoepubViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoepubViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(Resources2.Layout.noepub_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoepubViewBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException whose message is rootView, despite the
    // NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root that is not a LinearLayout fails this cast with ClassCastException.
    return new NoepubViewBinding((LinearLayout) rootView);
  }
}
