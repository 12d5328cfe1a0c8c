/*
 * Wraps the epub_navigation layout so callers get typed references to its back image, title text
 * and root layout. Callers either inflate the layout through one of the two inflate methods, which
 * both end in bind, or pass an already inflated view straight to bind. bind checks each required
 * child in turn and fails fast with the name of the first one absent, so a returned binding always
 * holds non-null views.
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

public final class EpubNavigationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView epubBackTv;

  @NonNull
  public final TextView epubTitleTv;

  @NonNull
  public final RelativeLayout navigationRoot;

  private EpubNavigationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView epubBackTv,
      @NonNull TextView epubTitleTv, @NonNull RelativeLayout navigationRoot) {
    this.rootView = rootView;
    this.epubBackTv = epubBackTv;
    this.epubTitleTv = epubTitleTv;
    this.navigationRoot = navigationRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpubNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EpubNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, even when a parent is given; the parent only supplies
    // layout parameters. Attaching is done by hand below, so a non-null parent is required
    // whenever attachToParent is true.
    View root = inflater.inflate(cn.com.obrafen.businessweek.zh.one.Resources2.Layout.epub_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpubNavigationBinding bind(@NonNull View rootView) {
    // Holds the ID being searched for, so that after a break it names exactly the view that was
    // missing.
    int id;
    missingId: {
      id = cn.com.obrafen.businessweek.zh.one.Resources2.Id.epub_back_tv;
      ImageView epubBackTv = ViewBindings.findChildViewById(rootView, id);
      if (epubBackTv == null) {
        break missingId;
      }

      id = cn.com.obrafen.businessweek.zh.one.Resources2.Id.epub_title_tv;
      TextView epubTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (epubTitleTv == null) {
        break missingId;
      }

      // The root itself is the navigation root, so it is cast rather than looked up. A layout
      // whose root is not a RelativeLayout fails here with a ClassCastException.
      RelativeLayout navigationRoot = (RelativeLayout) rootView;

      return new EpubNavigationBinding((RelativeLayout) rootView, epubBackTv, epubTitleTv,
          navigationRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
