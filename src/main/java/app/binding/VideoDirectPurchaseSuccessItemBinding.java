/*
 * Binds a view that shows one text on a LinearLayout root, exposing that root both through getRoot
 * and as container. inflate builds the layout and passes it to bind, which requires the single
 * child text and otherwise throws a NullPointerException naming its id.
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

public final class VideoDirectPurchaseSuccessItemBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView purchaseSuccessText;

  private VideoDirectPurchaseSuccessItemBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout container, @NonNull TextView purchaseSuccessText) {
    this.root = root;
    this.container = container;
    this.purchaseSuccessText = purchaseSuccessText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoDirectPurchaseSuccessItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDirectPurchaseSuccessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root layout params for that parent; the add
    // follows only on request and needs a non-null parent.
    View root = inflater.inflate(Resources2.Layout.video_direct_purchase_success_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDirectPurchaseSuccessItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one child is required, so any break out of this block means
      // video_direct_purchase_success_tv was not found below the root.
      id = Resources2.Id.video_direct_purchase_success_tv;
      TextView purchaseSuccessText = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSuccessText == null) {
        break missingId;
      }

      // The root view doubles as the container.
      return new VideoDirectPurchaseSuccessItemBinding((LinearLayout) rootView,
          (LinearLayout) rootView, purchaseSuccessText);
    }
    // Converts that id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
