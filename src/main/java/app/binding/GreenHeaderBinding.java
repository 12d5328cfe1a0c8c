/*
 * Wraps the views of the green_header layout so callers reach its sixteen child views through
 * typed final fields instead of repeated lookups. Either inflate method builds the layout and
 * hands the root to bind. Bind looks up each required child by ID in a fixed order and stops at
 * the first one that is absent. Only when all are present does bind call the private constructor,
 * so every field of a returned binding is non-null. The root itself must be a LinearLayout, which
 * getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.R;
import cn.com.obrafen.widget.FullVideoView;

public final class GreenHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object bind received, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout articleInfoLl;

  @NonNull
  public final TextView articleReadInfo;

  @NonNull
  public final TextView articleTitle;

  @NonNull
  public final RelativeLayout bookstoreTitleRl;

  @NonNull
  public final ImageView coverArticleIm;

  @NonNull
  public final FullVideoView coverVideoPlayer;

  @NonNull
  public final ImageView greenBackIm;

  @NonNull
  public final TextView greenBloombergLogoIm;

  @NonNull
  public final Gallery greenGallery;

  @NonNull
  public final TextView greenLogo;

  @NonNull
  public final TextView greenTitle;

  @NonNull
  public final LinearLayout headerCoverLl;

  @NonNull
  public final ImageView headerGreenLogoIm;

  @NonNull
  public final RelativeLayout headerMainLl;

  @NonNull
  public final View headerTopBg;

  @NonNull
  public final ImageView style5HeadsetImg;

  /**
   * Private so the only route to an instance is bind, which has already checked each argument
   * against null.
   */
  private GreenHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout articleInfoLl,
      @NonNull TextView articleReadInfo, @NonNull TextView articleTitle,
      @NonNull RelativeLayout bookstoreTitleRl, @NonNull ImageView coverArticleIm,
      @NonNull FullVideoView coverVideoPlayer, @NonNull ImageView greenBackIm,
      @NonNull TextView greenBloombergLogoIm, @NonNull Gallery greenGallery,
      @NonNull TextView greenLogo, @NonNull TextView greenTitle,
      @NonNull LinearLayout headerCoverLl, @NonNull ImageView headerGreenLogoIm,
      @NonNull RelativeLayout headerMainLl, @NonNull View headerTopBg,
      @NonNull ImageView style5HeadsetImg) {
    this.rootView = rootView;
    this.articleInfoLl = articleInfoLl;
    this.articleReadInfo = articleReadInfo;
    this.articleTitle = articleTitle;
    this.bookstoreTitleRl = bookstoreTitleRl;
    this.coverArticleIm = coverArticleIm;
    this.coverVideoPlayer = coverVideoPlayer;
    this.greenBackIm = greenBackIm;
    this.greenBloombergLogoIm = greenBloombergLogoIm;
    this.greenGallery = greenGallery;
    this.greenLogo = greenLogo;
    this.greenTitle = greenTitle;
    this.headerCoverLl = headerCoverLl;
    this.headerGreenLogoIm = headerGreenLogoIm;
    this.headerMainLl = headerMainLl;
    this.headerTopBg = headerTopBg;
    this.style5HeadsetImg = style5HeadsetImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static GreenHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreenHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params matching its type;
    // attachment is always left to the explicit addView below, never to the inflater.
    View root = inflater.inflate(R.layout.green_header, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreenHeaderBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that after a break it names the first missing
    // view for the error message.
    int id;
    // A break out of this labeled block skips the return and falls through to the exception; for
    // example, if article_title is absent, the first two lookups succeed, id is left at
    // R.id.article_title, and that name is reported.
    missingId: {
      id = R.id.article_info_ll;
      LinearLayout articleInfoLl = ViewBindings.findChildViewById(rootView, id);
      if (articleInfoLl == null) {
        break missingId;
      }

      id = R.id.article_read_info;
      TextView articleReadInfo = ViewBindings.findChildViewById(rootView, id);
      if (articleReadInfo == null) {
        break missingId;
      }

      id = R.id.article_title;
      TextView articleTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleTitle == null) {
        break missingId;
      }

      id = R.id.bookstore_title_rl;
      RelativeLayout bookstoreTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (bookstoreTitleRl == null) {
        break missingId;
      }

      id = R.id.cover_article_im;
      ImageView coverArticleIm = ViewBindings.findChildViewById(rootView, id);
      if (coverArticleIm == null) {
        break missingId;
      }

      id = R.id.cover_videoPlayer;
      // The lookup is generic, so its result is assigned straight to the declared type; a view of
      // a different class under this ID would fail only at that assignment's implicit cast.
      FullVideoView coverVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (coverVideoPlayer == null) {
        break missingId;
      }

      id = R.id.green_back_im;
      ImageView greenBackIm = ViewBindings.findChildViewById(rootView, id);
      if (greenBackIm == null) {
        break missingId;
      }

      id = R.id.green_bloomberg_logo_im;
      TextView greenBloombergLogoIm = ViewBindings.findChildViewById(rootView, id);
      if (greenBloombergLogoIm == null) {
        break missingId;
      }

      id = R.id.green_gallery;
      Gallery greenGallery = ViewBindings.findChildViewById(rootView, id);
      if (greenGallery == null) {
        break missingId;
      }

      id = R.id.green_logo;
      TextView greenLogo = ViewBindings.findChildViewById(rootView, id);
      if (greenLogo == null) {
        break missingId;
      }

      id = R.id.green_title;
      TextView greenTitle = ViewBindings.findChildViewById(rootView, id);
      if (greenTitle == null) {
        break missingId;
      }

      id = R.id.header_cover_ll;
      LinearLayout headerCoverLl = ViewBindings.findChildViewById(rootView, id);
      if (headerCoverLl == null) {
        break missingId;
      }

      id = R.id.header_green_logo_im;
      ImageView headerGreenLogoIm = ViewBindings.findChildViewById(rootView, id);
      if (headerGreenLogoIm == null) {
        break missingId;
      }

      id = R.id.header_main_ll;
      RelativeLayout headerMainLl = ViewBindings.findChildViewById(rootView, id);
      if (headerMainLl == null) {
        break missingId;
      }

      id = R.id.header_top_bg;
      View headerTopBg = ViewBindings.findChildViewById(rootView, id);
      if (headerTopBg == null) {
        break missingId;
      }

      // The last lookup; success here means all sixteen views were found.
      id = R.id.style5_headset_img;
      ImageView style5HeadsetImg = ViewBindings.findChildViewById(rootView, id);
      if (style5HeadsetImg == null) {
        break missingId;
      }

      // Casting throws ClassCastException rather than NullPointerException if the layout root is
      // not a LinearLayout.
      return new GreenHeaderBinding((LinearLayout) rootView, articleInfoLl, articleReadInfo,
          articleTitle, bookstoreTitleRl, coverArticleIm, coverVideoPlayer, greenBackIm,
          greenBloombergLogoIm, greenGallery, greenLogo, greenTitle, headerCoverLl,
          headerGreenLogoIm, headerMainLl, headerTopBg, style5HeadsetImg);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
