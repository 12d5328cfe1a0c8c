/*
 * Binds the video_try_play_tip_item1 layout: a LinearLayout root with a TextView found by
 * Resources2.Id.video_try_play_tip_tv. inflate creates the tree, adds it to the parent only on
 * request, and calls bind. bind either returns the binding or throws a NullPointerException naming
 * the missing id.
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

import cn.com.obrafen.businessweek.zh.one.Resources2;

/**
 * Binds video_try_play_tip_item1 with a single required text child.
 */
public final class VideoTryPlayTipItem1Binding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  /**
   * Never null: bind throws before construction when video_try_play_tip_tv is absent.
   */
  @NonNull
  public final TextView tryPlayTipText;

  private VideoTryPlayTipItem1Binding(@NonNull LinearLayout root,
      @NonNull TextView tryPlayTipText) {
    this.root = root;
    this.tryPlayTipText = tryPlayTipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoTryPlayTipItem1Binding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTryPlayTipItem1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource carries a numeric suffix; the ID video_try_play_tip_tv must exist in
    // that layout.
    View root = inflater.inflate(Resources2.Layout.video_try_play_tip_item1, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoTryPlayTipItem1Binding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out to the shared throw below, and a success returns from inside the
    // block; with one lookup, id is always video_try_play_tip_tv there.
    missingId: {
      id = Resources2.Id.video_try_play_tip_tv;
      TextView tryPlayTipText = ViewBindings.findChildViewById(rootView, id);
      if (tryPlayTipText == null) {
        break missingId;
      }

      // The cast runs after the lookup, so a root that is not a LinearLayout throws
      // ClassCastException only once the text view has been found.
      return new VideoTryPlayTipItem1Binding((LinearLayout) rootView, tryPlayTipText);
    }
    // Reached only when video_try_play_tip_tv is not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
