/*
 * Wraps item_special, a LinearLayout root with four required children: two images and two text
 * views. Both inflate methods end in bind, which resolves those children by ID in order and throws
 * with the resource name of the first missing one, so a returned binding has all four set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WangqiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemWangqiCover;

  @NonNull
  public final TextView itemWangqiDate;

  @NonNull
  public final TextView itemWangqiTitle;

  @NonNull
  public final ImageView specialPayLogo;

  private WangqiItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemWangqiCover,
      @NonNull TextView itemWangqiDate, @NonNull TextView itemWangqiTitle,
      @NonNull ImageView specialPayLogo) {
    this.rootView = rootView;
    this.itemWangqiCover = itemWangqiCover;
    this.itemWangqiDate = itemWangqiDate;
    this.itemWangqiTitle = itemWangqiTitle;
    this.specialPayLogo = specialPayLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WangqiItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and is left unattached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WangqiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attachment happens via addView below, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(cn.com.obrafen.businessweek.zh.one.Resources2.Layout.item_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WangqiItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is item_wangqi_cover, item_wangqi_date, item_wangqi_title, special_pay_logo.
    // If, say, the date and logo are both missing, the break fires at the date lookup and the logo
    // is never searched.
    missingId: {
      id = cn.com.obrafen.businessweek.zh.one.Resources2.Id.item_wangqi_cover;
      ImageView itemWangqiCover = ViewBindings.findChildViewById(rootView, id);
      if (itemWangqiCover == null) {
        break missingId;
      }

      id = cn.com.obrafen.businessweek.zh.one.Resources2.Id.item_wangqi_date;
      TextView itemWangqiDate = ViewBindings.findChildViewById(rootView, id);
      if (itemWangqiDate == null) {
        break missingId;
      }

      id = cn.com.obrafen.businessweek.zh.one.Resources2.Id.item_wangqi_title;
      TextView itemWangqiTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemWangqiTitle == null) {
        break missingId;
      }

      id = cn.com.obrafen.businessweek.zh.one.Resources2.Id.special_pay_logo;
      ImageView specialPayLogo = ViewBindings.findChildViewById(rootView, id);
      if (specialPayLogo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new WangqiItemBinding((LinearLayout) rootView, itemWangqiCover, itemWangqiDate,
          itemWangqiTitle, specialPayLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
