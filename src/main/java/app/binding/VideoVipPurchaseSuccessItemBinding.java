/*
 * Binds a video_vip_purchase_success_item tree: its LinearLayout root and one text view found by
 * id. inflate creates the tree, optionally adds it to a parent, and calls bind. bind looks up the
 * single id and throws with its resource name if it is absent.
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

public final class VideoVipPurchaseSuccessItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView purchaseSuccessText;

  /**
   * The same object as rootView, exposed as a public field. It is not a separate child view.
   */
  @NonNull
  public final LinearLayout container;

  private VideoVipPurchaseSuccessItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView purchaseSuccessText, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.purchaseSuccessText = purchaseSuccessText;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoVipPurchaseSuccessItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoVipPurchaseSuccessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so the item root is returned. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.video_vip_purchase_success_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoVipPurchaseSuccessItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only one id is searched, so a failure always reports video_vip_purchase_success_tv.
    missingId: {
      id = R.id.video_vip_purchase_success_tv;
      TextView purchaseSuccessText = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSuccessText == null) {
        break missingId;
      }

      // The root is reused rather than found by id, so this step cannot break out. It throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      return new VideoVipPurchaseSuccessItemBinding((LinearLayout) rootView, purchaseSuccessText,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
