/*
 * Wraps the inflated main activity layout so callers reach its five named children through final
 * fields instead of repeated lookups. Either inflate method creates the view tree and passes it to
 * bind. bind looks each child up in a fixed order, wraps the bottom navigation child in its own
 * binding and builds the instance. A missing child ends bind with an exception naming that child's
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.views.column.NewColumnView;
import cn.com.obrafen.widget.MainHorizontalScrollView;

public final class ActivityBusinessweekMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MainHorizontalScrollView mainScrollView;

  @NonNull
  public final MainButtonRadiogroupBinding bottomNav;

  @NonNull
  public final NewColumnView mainColumn;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final FrameLayout mainFav;

  private ActivityBusinessweekMainBinding(@NonNull RelativeLayout rootView,
      @NonNull MainHorizontalScrollView mainScrollView, @NonNull MainButtonRadiogroupBinding bottomNav,
      @NonNull NewColumnView mainColumn, @NonNull LinearLayout mainContainer,
      @NonNull FrameLayout mainFav) {
    this.rootView = rootView;
    this.mainScrollView = mainScrollView;
    // Holds the nested binding built in bind, not the raw bottom navigation view.
    this.bottomNav = bottomNav;
    this.mainColumn = mainColumn;
    this.mainContainer = mainContainer;
    this.mainFav = mainFav;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusinessweekMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params declared on the root in XML are ignored, and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusinessweekMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root rather than the
    // parent; the parent, when given, only supplies layout params, and attaching is done just
    // below.
    View root = inflater.inflate(Resources2.Layout.activity_businessweek_main, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusinessweekMainBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = Resources2.Id.mScrollView;
      MainHorizontalScrollView mainScrollView = ViewBindings.findChildViewById(rootView, id);
      if (mainScrollView == null) {
        break missingId;
      }

      id = Resources2.Id.main_bottom_nav;
      // Fetched as a plain View and then wrapped via MainButtonRadiogroupBinding.bind, so the
      // later lookups run only after that call returns.
      View bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }
      MainButtonRadiogroupBinding bottomNavBinding = MainButtonRadiogroupBinding.bind(bottomNav);

      id = Resources2.Id.main_column;
      NewColumnView mainColumn = ViewBindings.findChildViewById(rootView, id);
      if (mainColumn == null) {
        break missingId;
      }

      id = Resources2.Id.main_container;
      LinearLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = Resources2.Id.main_fav;
      FrameLayout mainFav = ViewBindings.findChildViewById(rootView, id);
      if (mainFav == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new ActivityBusinessweekMainBinding((RelativeLayout) rootView, mainScrollView,
          bottomNavBinding, mainColumn, mainContainer, mainFav);
    }
    // id still holds the last id tried. If main_column is absent, the first two lookups pass, id
    // is set to main_column, and the break lands here with that id, so only the first missing
    // child is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
