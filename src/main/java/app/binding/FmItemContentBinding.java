/*
 * Holds typed references to the views of the fm_item_content layout: a RelativeLayout root with
 * two cover images, a cover container and a title text. Callers either inflate the layout through
 * one of the two inflate methods, both of which end in bind, or pass an already inflated root
 * straight to bind. bind resolves each child by id in a fixed order. It then either builds the
 * holder or throws, naming the first id it could not find.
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

public final class FmItemContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView secondCoverImage;

  @NonNull
  public final RelativeLayout coverLayout;

  @NonNull
  public final TextView coverTitle;

  /**
   * Not a separate child: bind fills this with the root itself, so itemLayout and getRoot() return
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  private FmItemContentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView coverImage,
      @NonNull ImageView secondCoverImage, @NonNull RelativeLayout coverLayout,
      @NonNull TextView coverTitle, @NonNull RelativeLayout itemLayout) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.secondCoverImage = secondCoverImage;
    this.coverLayout = coverLayout;
    this.coverTitle = coverTitle;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FmItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done below and only on request, so when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fm_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FmItemContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cover_im;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // Order decides the error: if cover_im is present but cover_im_erji2 is absent, id holds
      // cover_im_erji2 at the break, and the message names that id.
      id = R.id.cover_im_erji2;
      ImageView secondCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (secondCoverImage == null) {
        break missingId;
      }

      id = R.id.cover_rl;
      RelativeLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.cover_title;
      TextView coverTitle = ViewBindings.findChildViewById(rootView, id);
      if (coverTitle == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps the cover_title value. A root that is not a
      // RelativeLayout fails with ClassCastException instead of the missing-view message.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      return new FmItemContentBinding((RelativeLayout) rootView, coverImage, secondCoverImage,
          coverLayout, coverTitle, itemLayout);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception text says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
