/*
 * Wraps the inflated item_shang_makert_caifu layout and exposes four child views, two ImageViews
 * and two TextViews, as typed public final fields. inflate builds the tree from
 * Resources2.Layout.item_shang_makert_caifu and passes it to bind. bind resolves each child by id
 * and returns the binding, or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.obrafen.businessweek.zh.one.Resources2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemShangMakertCaifuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView shangImg;

  @NonNull
  public final TextView shangInputtime;

  @NonNull
  public final TextView shangTitle;

  @NonNull
  public final ImageView style5HeadsetImg;

  /**
   * Only bind calls this, after all four lookups found their views.
   */
  private ItemShangMakertCaifuBinding(@NonNull LinearLayout rootView, @NonNull ImageView shangImg,
      @NonNull TextView shangInputtime, @NonNull TextView shangTitle,
      @NonNull ImageView style5HeadsetImg) {
    this.rootView = rootView;
    this.shangImg = shangImg;
    this.shangInputtime = shangInputtime;
    this.shangTitle = shangTitle;
    this.style5HeadsetImg = style5HeadsetImg;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShangMakertCaifuBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShangMakertCaifuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params here; with attachToParent true it must be non-null or
    // addView fails.
    View root = inflater.inflate(Resources2.Layout.item_shang_makert_caifu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShangMakertCaifuBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Lookups stop at the first null result, and id then holds that view's id.
    missingId: {
      id = Resources2.Id.shang_img;
      ImageView shangImg = ViewBindings.findChildViewById(rootView, id);
      if (shangImg == null) {
        break missingId;
      }

      id = Resources2.Id.shang_inputtime;
      TextView shangInputtime = ViewBindings.findChildViewById(rootView, id);
      if (shangInputtime == null) {
        break missingId;
      }

      id = Resources2.Id.shang_title;
      TextView shangTitle = ViewBindings.findChildViewById(rootView, id);
      if (shangTitle == null) {
        break missingId;
      }

      id = Resources2.Id.style5_headset_img;
      ImageView style5HeadsetImg = ViewBindings.findChildViewById(rootView, id);
      if (style5HeadsetImg == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root element, or ClassCastException is thrown.
      return new ItemShangMakertCaifuBinding((LinearLayout) rootView, shangImg, shangInputtime,
          shangTitle, style5HeadsetImg);
    }
    // Example: with shang_title absent, shang_img and shang_inputtime resolve, id becomes
    // Resources2.Id.shang_title, and the message names it; style5_headset_img is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
