/*
 * Wraps the inflated citylab_sub_article_item_big layout and exposes six of its child views as
 * typed public final fields. Both inflate overloads build the tree from
 * Resources2.Layout.citylab_sub_article_item_big and pass it to bind. bind looks up each child by
 * its Resources2.Id and either returns a filled binding or throws. The root is kept private and
 * read back through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.views.widget.EllipsizeTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CitylabSubArticleItemBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View greenArticleDivierLine;

  @NonNull
  public final ImageView style5HeadsetImg;

  @NonNull
  public final ImageView subArticleIm;

  @NonNull
  public final TextView subArticleReadInfo;

  @NonNull
  public final RelativeLayout subArticleRl;

  @NonNull
  public final EllipsizeTextView subArticleTitle;

  /**
   * Only bind calls this constructor, and only after every lookup returned a non-null view, so
   * each child field holds a found view.
   */
  private CitylabSubArticleItemBigBinding(@NonNull LinearLayout rootView,
      @NonNull View greenArticleDivierLine, @NonNull ImageView style5HeadsetImg,
      @NonNull ImageView subArticleIm, @NonNull TextView subArticleReadInfo,
      @NonNull RelativeLayout subArticleRl, @NonNull EllipsizeTextView subArticleTitle) {
    this.rootView = rootView;
    this.greenArticleDivierLine = greenArticleDivierLine;
    this.style5HeadsetImg = style5HeadsetImg;
    this.subArticleIm = subArticleIm;
    this.subArticleReadInfo = subArticleReadInfo;
    this.subArticleRl = subArticleRl;
    this.subArticleTitle = subArticleTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitylabSubArticleItemBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CitylabSubArticleItemBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params for
    // that parent, while the attach step stays below. If attachToParent is true, parent must be
    // non-null or the addView call fails with a NullPointerException.
    View root = inflater.inflate(Resources2.Layout.citylab_sub_article_item_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CitylabSubArticleItemBigBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    // Lookups run in field order. The first one that returns null ends the block, so later ids are
    // never searched.
    missingId: {
      id = Resources2.Id.green_article_divier_line;
      View greenArticleDivierLine = ViewBindings.findChildViewById(rootView, id);
      if (greenArticleDivierLine == null) {
        break missingId;
      }

      id = Resources2.Id.style5_headset_img;
      ImageView style5HeadsetImg = ViewBindings.findChildViewById(rootView, id);
      if (style5HeadsetImg == null) {
        break missingId;
      }

      id = Resources2.Id.sub_article_im;
      ImageView subArticleIm = ViewBindings.findChildViewById(rootView, id);
      if (subArticleIm == null) {
        break missingId;
      }

      id = Resources2.Id.sub_article_read_info;
      TextView subArticleReadInfo = ViewBindings.findChildViewById(rootView, id);
      if (subArticleReadInfo == null) {
        break missingId;
      }

      id = Resources2.Id.sub_article_rl;
      RelativeLayout subArticleRl = ViewBindings.findChildViewById(rootView, id);
      if (subArticleRl == null) {
        break missingId;
      }

      id = Resources2.Id.sub_article_title;
      EllipsizeTextView subArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (subArticleTitle == null) {
        break missingId;
      }

      // This line runs only when all six lookups succeeded. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new CitylabSubArticleItemBigBinding((LinearLayout) rootView, greenArticleDivierLine,
          style5HeadsetImg, subArticleIm, subArticleReadInfo, subArticleRl, subArticleTitle);
    }
    // Example: if sub_article_rl is absent, the first four lookups pass and id still holds
    // Resources2.Id.sub_article_rl, so the message names that resource. When several views are
    // absent, only the first in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
