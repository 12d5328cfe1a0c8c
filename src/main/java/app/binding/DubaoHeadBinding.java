/*
 * Wraps the inflated view_dubao_head layout, whose RelativeLayout root holds the one child exposed
 * here, dubaoBack. The inflate overloads feed bind, which finds that child or throws naming its
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.obrafen.businessweek.zh.one.Resources2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DubaoHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dubaoBack;

  private DubaoHeadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dubaoBack) {
    this.rootView = rootView;
    this.dubaoBack = dubaoBack;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DubaoHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DubaoHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; when attachToParent is true it must be non-null for the
    // addView below.
    View root = inflater.inflate(Resources2.Layout.view_dubao_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DubaoHeadBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = Resources2.Id.dubao_back;
      ImageView dubaoBack = ViewBindings.findChildViewById(rootView, id);
      if (dubaoBack == null) {
        break missingId;
      }

      // Requires a RelativeLayout root, or the cast throws ClassCastException.
      return new DubaoHeadBinding((RelativeLayout) rootView, dubaoBack);
    }
    // Only reachable when dubao_back was not found, so id always holds Resources2.Id.dubao_back
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
