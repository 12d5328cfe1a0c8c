/*
 * Binds the item_zhuanti_zhuankan layout, whose root must be a RelativeLayout, to final typed
 * fields for nine required children. Among them is a RoundAngleImageView under zhuankan_cover.
 * inflate creates the hierarchy and hands it to bind. bind resolves the nine IDs in a fixed order
 * and throws at the first absent one; otherwise it calls the private constructor, so every field
 * of a built instance is non-null. Each binding refers only to the one hierarchy it was built
 * from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.R;
import cn.com.obrafen.widget.RoundAngleImageView;

public final class ZhuantiZhuankanItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RoundAngleImageView, so bind fails unless the view under zhuankan_cover is of that
   * class.
   */
  @NonNull
  public final RoundAngleImageView zhuankanCover;

  @NonNull
  public final ImageView zhuantiCover;

  @NonNull
  public final ImageView zhuantiCoverBg;

  /**
   * Bound from the ID zhuanti_cover_r, which differs from the field name; search for that ID when
   * editing the layout.
   */
  @NonNull
  public final RelativeLayout zhuantiCoverLayout;

  @NonNull
  public final TextView zhuantiDate;

  @NonNull
  public final TextView zhuantiDesc;

  @NonNull
  public final ImageView zhuantiDown;

  @NonNull
  public final TextView zhuantiProgress;

  @NonNull
  public final TextView zhuantiTitle;

  /**
   * Private, so instances come only from bind after every lookup has returned a view.
   */
  private ZhuantiZhuankanItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundAngleImageView zhuankanCover, @NonNull ImageView zhuantiCover,
      @NonNull ImageView zhuantiCoverBg, @NonNull RelativeLayout zhuantiCoverLayout,
      @NonNull TextView zhuantiDate, @NonNull TextView zhuantiDesc, @NonNull ImageView zhuantiDown,
      @NonNull TextView zhuantiProgress, @NonNull TextView zhuantiTitle) {
    this.rootView = rootView;
    this.zhuankanCover = zhuankanCover;
    this.zhuantiCover = zhuantiCover;
    this.zhuantiCoverBg = zhuantiCoverBg;
    this.zhuantiCoverLayout = zhuantiCoverLayout;
    this.zhuantiDate = zhuantiDate;
    this.zhuantiDesc = zhuantiDesc;
    this.zhuantiDown = zhuantiDown;
    this.zhuantiProgress = zhuantiProgress;
    this.zhuantiTitle = zhuantiTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZhuantiZhuankanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZhuantiZhuankanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below so that this returns the
    // item's own RelativeLayout, because LayoutInflater would return the parent if it attached.
    View root = inflater.inflate(R.layout.item_zhuanti_zhuankan, parent, false);
    // Precondition: a true attachToParent needs a non-null parent, since addView is called on it
    // directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZhuantiZhuankanItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // The nine lookups run in this order. If zhuanti_date is absent, id is left at
    // R.id.zhuanti_date and the exception names it; zhuanti_desc, zhuanti_down, zhuanti_progress
    // and zhuanti_title are then not searched.
    missingId: {
      id = R.id.zhuankan_cover;
      // A plain ImageView under zhuankan_cover makes this assignment throw ClassCastException
      // rather than the missing-view error.
      RoundAngleImageView zhuankanCover = ViewBindings.findChildViewById(rootView, id);
      if (zhuankanCover == null) {
        break missingId;
      }

      id = R.id.zhuanti_cover;
      ImageView zhuantiCover = ViewBindings.findChildViewById(rootView, id);
      if (zhuantiCover == null) {
        break missingId;
      }

      id = R.id.zhuanti_cover_bg;
      ImageView zhuantiCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (zhuantiCoverBg == null) {
        break missingId;
      }

      id = R.id.zhuanti_cover_r;
      RelativeLayout zhuantiCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (zhuantiCoverLayout == null) {
        break missingId;
      }

      id = R.id.zhuanti_date;
      TextView zhuantiDate = ViewBindings.findChildViewById(rootView, id);
      if (zhuantiDate == null) {
        break missingId;
      }

      id = R.id.zhuanti_desc;
      TextView zhuantiDesc = ViewBindings.findChildViewById(rootView, id);
      if (zhuantiDesc == null) {
        break missingId;
      }

      id = R.id.zhuanti_down;
      ImageView zhuantiDown = ViewBindings.findChildViewById(rootView, id);
      if (zhuantiDown == null) {
        break missingId;
      }

      id = R.id.zhuanti_progress;
      TextView zhuantiProgress = ViewBindings.findChildViewById(rootView, id);
      if (zhuantiProgress == null) {
        break missingId;
      }

      id = R.id.zhuanti_title;
      TextView zhuantiTitle = ViewBindings.findChildViewById(rootView, id);
      if (zhuantiTitle == null) {
        break missingId;
      }

      // The root is cast only after all nine children were found, so a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new ZhuantiZhuankanItemBinding((RelativeLayout) rootView, zhuankanCover, zhuantiCover,
          zhuantiCoverBg, zhuantiCoverLayout, zhuantiDate, zhuantiDesc, zhuantiDown,
          zhuantiProgress, zhuantiTitle);
    }
    // getResourceName returns the package:type/entry form of the failing ID, which is used as the
    // tail of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
