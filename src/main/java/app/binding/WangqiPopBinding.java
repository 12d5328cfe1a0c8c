/*
 * Binds the view_wangqi_pop layout, whose root LinearLayout also serves as contentLayout and holds
 * two TextViews found by ID. Inflation hands the root to bind, which checks chengwei, then
 * wangqi_pop_t. It throws a NullPointerException naming the first one absent, so all fields of a
 * returned binding are non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.R;

public final class WangqiPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chengweiText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView wangqiPopTitle;

  private WangqiPopBinding(@NonNull LinearLayout rootView, @NonNull TextView chengweiText,
      @NonNull LinearLayout contentLayout, @NonNull TextView wangqiPopTitle) {
    this.rootView = rootView;
    this.chengweiText = chengweiText;
    this.contentLayout = contentLayout;
    this.wangqiPopTitle = wangqiPopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WangqiPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WangqiPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, because addView is then called on it
    // directly.
    View root = inflater.inflate(R.layout.view_wangqi_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WangqiPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chengwei;
      TextView chengweiText = ViewBindings.findChildViewById(rootView, id);
      if (chengweiText == null) {
        break missingId;
      }

      // contentLayout is the root itself, not a looked-up child, so it needs no null check and id
      // is not changed; this cast fails with ClassCastException before the second lookup if the
      // root is not a LinearLayout.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.wangqi_pop_t;
      TextView wangqiPopTitle = ViewBindings.findChildViewById(rootView, id);
      if (wangqiPopTitle == null) {
        break missingId;
      }

      // rootView and contentLayout refer to the same object, so getRoot() and contentLayout are
      // interchangeable.
      return new WangqiPopBinding((LinearLayout) rootView, chengweiText, contentLayout, wangqiPopTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
