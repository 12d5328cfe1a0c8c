/*
 * Gives typed access to a layout whose root is a TextView, returned both by getRoot and as
 * tipText. Its layout id comes from R, and a view passed to bind must be a non-null TextView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.obrafen.businessweek.zh.one.R;

public final class VideoTryPlayTipItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tipText;

  private VideoTryPlayTipItemBinding(@NonNull TextView rootView, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTryPlayTipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTryPlayTipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching sizes the view for it; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.video_try_play_tip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoTryPlayTipItemBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so this check is what stops a null view from producing a
    // binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tipText = (TextView) rootView;
    return new VideoTryPlayTipItemBinding((TextView) rootView, tipText);
  }
}
