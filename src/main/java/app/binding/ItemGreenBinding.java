/*
 * Gives typed access to the green item layout: a LinearLayout root holding twelve child views,
 * among them images, text views, nested layouts and a project EllipsizeTextView for the cover
 * article title. The two inflate methods build the tree from the item_green resource and pass its
 * root to bind. bind looks each child up in a fixed order and stops at the first one absent,
 * throwing with that view's resource name. When all twelve are present it passes them to the
 * private constructor. The holder keeps those references for the life of that view tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.views.widget.EllipsizeTextView;

public final class ItemGreenBinding implements ViewBinding {
  /**
   * Kept private so callers reach it only through getRoot, which returns it already typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView catTitle;

  @NonNull
  public final ImageView coverArticleIm;

  @NonNull
  public final LinearLayout coverArticleInfoLl;

  @NonNull
  public final TextView coverArticleReadInfo;

  @NonNull
  public final EllipsizeTextView coverArticleTitle;

  @NonNull
  public final ImageView greenAdvTopIm;

  @NonNull
  public final RelativeLayout greenCatMore;

  @NonNull
  public final LinearLayout itemExtentContainer;

  @NonNull
  public final ImageView itemExtentIm;

  @NonNull
  public final ImageView style5HeadsetImg;

  @NonNull
  public final LinearLayout subArticleLl;

  @NonNull
  public final LinearLayout subPdfLl;

  private ItemGreenBinding(@NonNull LinearLayout rootView, @NonNull ImageView catTitle,
      @NonNull ImageView coverArticleIm, @NonNull LinearLayout coverArticleInfoLl,
      @NonNull TextView coverArticleReadInfo, @NonNull EllipsizeTextView coverArticleTitle,
      @NonNull ImageView greenAdvTopIm, @NonNull RelativeLayout greenCatMore,
      @NonNull LinearLayout itemExtentContainer, @NonNull ImageView itemExtentIm,
      @NonNull ImageView style5HeadsetImg, @NonNull LinearLayout subArticleLl,
      @NonNull LinearLayout subPdfLl) {
    this.rootView = rootView;
    this.catTitle = catTitle;
    this.coverArticleIm = coverArticleIm;
    this.coverArticleInfoLl = coverArticleInfoLl;
    this.coverArticleReadInfo = coverArticleReadInfo;
    this.coverArticleTitle = coverArticleTitle;
    this.greenAdvTopIm = greenAdvTopIm;
    this.greenCatMore = greenCatMore;
    this.itemExtentContainer = itemExtentContainer;
    this.itemExtentIm = itemExtentIm;
    this.style5HeadsetImg = style5HeadsetImg;
    this.subArticleLl = subArticleLl;
    this.subPdfLl = subPdfLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is created without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater. Passing the parent only shapes the root's
    // layout params, and attaching happens by hand below, which fails if parent is null while
    // attachToParent is true.
    View root = inflater.inflate(Resources2.Layout.item_green, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGreenBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one is reported by its resource name.
    int id;
    // The id variable lives outside the labeled block so that, after any break, it still names the
    // view whose lookup returned null. That lets one throw site below report whichever of the
    // twelve was missing.
    missingId: {
      id = Resources2.Id.cat_title;
      ImageView catTitle = ViewBindings.findChildViewById(rootView, id);
      if (catTitle == null) {
        break missingId;
      }

      id = Resources2.Id.cover_article_im;
      ImageView coverArticleIm = ViewBindings.findChildViewById(rootView, id);
      if (coverArticleIm == null) {
        break missingId;
      }

      id = Resources2.Id.cover_article_info_ll;
      LinearLayout coverArticleInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (coverArticleInfoLl == null) {
        break missingId;
      }

      id = Resources2.Id.cover_article_read_info;
      TextView coverArticleReadInfo = ViewBindings.findChildViewById(rootView, id);
      if (coverArticleReadInfo == null) {
        break missingId;
      }

      id = Resources2.Id.cover_article_title;
      // The lookup's result is cast to the declared type on assignment, so if the layout declares
      // a plain TextView under cover_article_title, bind throws ClassCastException instead of the
      // missing-view error.
      EllipsizeTextView coverArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (coverArticleTitle == null) {
        break missingId;
      }

      id = Resources2.Id.green_adv_top_im;
      ImageView greenAdvTopIm = ViewBindings.findChildViewById(rootView, id);
      if (greenAdvTopIm == null) {
        break missingId;
      }

      id = Resources2.Id.green_cat_more;
      // Like the other lookups, this one checks only for presence. A view with this id but a
      // different class fails on the assignment's cast, not on the null check.
      RelativeLayout greenCatMore = ViewBindings.findChildViewById(rootView, id);
      if (greenCatMore == null) {
        break missingId;
      }

      id = Resources2.Id.item_extent_container;
      LinearLayout itemExtentContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemExtentContainer == null) {
        break missingId;
      }

      id = Resources2.Id.item_extent_im;
      ImageView itemExtentIm = ViewBindings.findChildViewById(rootView, id);
      if (itemExtentIm == null) {
        break missingId;
      }

      id = Resources2.Id.style5_headset_img;
      ImageView style5HeadsetImg = ViewBindings.findChildViewById(rootView, id);
      if (style5HeadsetImg == null) {
        break missingId;
      }

      id = Resources2.Id.sub_article_ll;
      LinearLayout subArticleLl = ViewBindings.findChildViewById(rootView, id);
      if (subArticleLl == null) {
        break missingId;
      }

      // This is the last of the twelve checks, so a layout missing only sub_pdf_ll still runs all
      // eleven earlier lookups before the break.
      id = Resources2.Id.sub_pdf_ll;
      LinearLayout subPdfLl = ViewBindings.findChildViewById(rootView, id);
      if (subPdfLl == null) {
        break missingId;
      }

      // The cast fails if the inflated root is not a LinearLayout, even though every child lookup
      // succeeded.
      return new ItemGreenBinding((LinearLayout) rootView, catTitle, coverArticleIm,
          coverArticleInfoLl, coverArticleReadInfo, coverArticleTitle, greenAdvTopIm,
          greenCatMore, itemExtentContainer, itemExtentIm, style5HeadsetImg, subArticleLl,
          subPdfLl);
    }
    // getResourceName turns the numeric id back into its package:type/entry form, so the message
    // names the view, not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
