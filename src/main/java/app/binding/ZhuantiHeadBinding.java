/*
 * Wraps the zhuanti_head_rv layout, whose root is itself a MyRecyclerView. The binding has no
 * child fields, and bind only checks and casts the view it is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.ralrinix.widget.MyRecyclerView;
import cn.com.obrafen.businessweek.zh.one.Resources2;

public final class ZhuantiHeadBinding implements ViewBinding {
  @NonNull
  private final MyRecyclerView rootView;

  @Override
  @NonNull
  public final MyRecyclerView getRoot() {
    return this.rootView;
  }

  private ZhuantiHeadBinding(@NonNull MyRecyclerView rootView) {
    super();
    this.rootView = rootView;
  }

  @NonNull
  public static ZhuantiHeadBinding bind(@NonNull View view) {
    // With no child lookups, the only failures are a null view, reported as "rootView", or a root
    // of another class, which the cast below rejects with ClassCastException.
    if (view == null) {
      throw new NullPointerException("rootView");
    }
    ZhuantiHeadBinding binding = new ZhuantiHeadBinding((MyRecyclerView) view);
    return binding;
  }

  @NonNull
  public static ZhuantiHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZhuantiHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the MyRecyclerView root rather than the parent.
    View view = inflater.inflate(Resources2.Layout.zhuanti_head_rv, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }

    return bind(view);
  }
}
