/*
 * Holds typed references into a citylab_header tree: two text views, a title bar, two linear
 * layouts, a CityLabCircularViewPager and four image views. inflate creates the tree without
 * attaching it during inflation, optionally adds it to the parent, and delegates to bind. bind can
 * also be called directly on an existing root. bind checks ten ids in a fixed order and throws on
 * the first absent one, so a constructed binding never holds a null reference.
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

import cn.com.obrafen.businessweek.zh.one.R;
import cn.com.obrafen.businessweek.zh.one.citylab.CityLabCircularViewPager;

public final class CityLabHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView readInfo;

  @NonNull
  public final TextView title;

  /**
   * Uses the same bookstore_title_rl id that the column list binding maps to its title bar.
   */
  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final LinearLayout arrowLayout;

  @NonNull
  public final CityLabCircularViewPager gallery;

  @NonNull
  public final LinearLayout indexLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView greenLogo;

  /**
   * Bound from green_title as an ImageView. The column list binding maps the same id to a
   * TextView, so the view type behind that id depends on which layout was inflated.
   */
  @NonNull
  public final ImageView greenTitle;

  private CityLabHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView readInfo,
      @NonNull TextView title, @NonNull RelativeLayout titleBar, @NonNull LinearLayout arrowLayout,
      @NonNull CityLabCircularViewPager gallery, @NonNull LinearLayout indexLayout,
      @NonNull ImageView logoImage, @NonNull ImageView backImage, @NonNull ImageView greenLogo,
      @NonNull ImageView greenTitle) {
    this.rootView = rootView;
    this.readInfo = readInfo;
    this.title = title;
    this.titleBar = titleBar;
    this.arrowLayout = arrowLayout;
    this.gallery = gallery;
    this.indexLayout = indexLayout;
    this.logoImage = logoImage;
    this.backImage = backImage;
    this.greenLogo = greenLogo;
    this.greenTitle = greenTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CityLabHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, no attachment. The caller places getRoot() into a container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CityLabHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the header root itself. Passing parent still lets its
    // layout params be generated. Attaching later with addView needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.citylab_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CityLabHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The ids are tried in declaration order. For example, if citylab_gallery is missing, id is
    // left as R.id.citylab_gallery. The exception then names the gallery, and the five later ids
    // are never searched.
    missingId: {
      id = R.id.article_read_info;
      TextView readInfo = ViewBindings.findChildViewById(rootView, id);
      if (readInfo == null) {
        break missingId;
      }

      id = R.id.article_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.bookstore_title_rl;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.citylab_arrow_ll;
      LinearLayout arrowLayout = ViewBindings.findChildViewById(rootView, id);
      if (arrowLayout == null) {
        break missingId;
      }

      id = R.id.citylab_gallery;
      CityLabCircularViewPager gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.citylab_index_ll;
      LinearLayout indexLayout = ViewBindings.findChildViewById(rootView, id);
      if (indexLayout == null) {
        break missingId;
      }

      id = R.id.citylab_logo_im;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.green_back_im;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.green_logo;
      ImageView greenLogo = ViewBindings.findChildViewById(rootView, id);
      if (greenLogo == null) {
        break missingId;
      }

      id = R.id.green_title;
      ImageView greenTitle = ViewBindings.findChildViewById(rootView, id);
      if (greenTitle == null) {
        break missingId;
      }

      // All ten children were found, so only the root cast can still fail here. It requires the
      // layout's top-level view to be a LinearLayout.
      return new CityLabHeaderBinding((LinearLayout) rootView, readInfo, title, titleBar,
          arrowLayout, gallery, indexLayout, logoImage, backImage, greenLogo, greenTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
