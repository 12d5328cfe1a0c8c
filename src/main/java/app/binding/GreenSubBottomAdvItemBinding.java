/*
 * Binds a single-image item layout: inflate creates the view tree, and bind checks that its one
 * required ImageView child exists before returning a binding that exposes that child alongside the
 * LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.Resources2;

public final class GreenSubBottomAdvItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView subArticleIm;

  private GreenSubBottomAdvItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView subArticleIm) {
    this.rootView = rootView;
    this.subArticleIm = subArticleIm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GreenSubBottomAdvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreenSubBottomAdvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the item root; when attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(Resources2.Layout.green_sub_bottom_adv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreenSubBottomAdvItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = Resources2.Id.sub_article_im;
      ImageView subArticleIm = ViewBindings.findChildViewById(rootView, id);
      if (subArticleIm == null) {
        break missingId;
      }

      // Throws ClassCastException if the passed root is not a LinearLayout, even after the child
      // was found.
      return new GreenSubBottomAdvItemBinding((LinearLayout) rootView, subArticleIm);
    }
    // Reached only when sub_article_im is absent; getResourceName turns the id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
