/*
 * Turns the activity_businessweek_main_bak tree into typed fields so callers skip repeated
 * findViewById calls. inflate and bind follow the same path as the other bindings, but one child
 * is not stored as a view: the bottom navigation view is passed to
 * MainButtonRadiogroupBinding.bind, and its result is kept. That nested bind runs in the middle of
 * the sequence, so its own failures surface before the last three lookups. Every other child is
 * looked up in field order, and the first absent one is reported by resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.views.column.NewColumnView;

/**
 * Binds activity_businessweek_main_bak with a RelativeLayout root; nine children are required, and
 * one of them is bound through its own MainButtonRadiogroupBinding.
 */
public final class MainActivityBakBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, narrowed to RelativeLayout; getRoot returns this same instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView guideCustomIm;

  @NonNull
  public final LinearLayout guideLl;

  @NonNull
  public final LinearLayout indexContain;

  @NonNull
  public final DrawerLayout indexDrawerlayout;

  /**
   * A nested binding, not a view; the included layout's children are reached through it.
   */
  @NonNull
  public final MainButtonRadiogroupBinding mainBottomNav;

  @NonNull
  public final NewColumnView mainColumn;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final FrameLayout mainFav;

  private MainActivityBakBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView guideCustomIm,
      @NonNull LinearLayout guideLl, @NonNull LinearLayout indexContain,
      @NonNull DrawerLayout indexDrawerlayout, @NonNull MainButtonRadiogroupBinding mainBottomNav,
      @NonNull NewColumnView mainColumn, @NonNull LinearLayout mainContainer,
      @NonNull FrameLayout mainFav) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.guideCustomIm = guideCustomIm;
    this.guideLl = guideLl;
    this.indexContain = indexContain;
    this.indexDrawerlayout = indexDrawerlayout;
    this.mainBottomNav = mainBottomNav;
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
  public static MainActivityBakBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container: no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; attaching happens below
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(Resources2.Layout.activity_businessweek_main_bak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBakBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so at a break it holds the id that failed;
      // with fragment_container present but guide_custom_im missing, the message names
      // guide_custom_im.
      id = Resources2.Id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = Resources2.Id.guide_custom_im;
      ImageView guideCustomIm = ViewBindings.findChildViewById(rootView, id);
      if (guideCustomIm == null) {
        break missingId;
      }

      id = Resources2.Id.guide_ll;
      LinearLayout guideLl = ViewBindings.findChildViewById(rootView, id);
      if (guideLl == null) {
        break missingId;
      }

      id = Resources2.Id.index_contain;
      LinearLayout indexContain = ViewBindings.findChildViewById(rootView, id);
      if (indexContain == null) {
        break missingId;
      }

      id = Resources2.Id.index_drawerlayout;
      DrawerLayout indexDrawerlayout = ViewBindings.findChildViewById(rootView, id);
      if (indexDrawerlayout == null) {
        break missingId;
      }

      id = Resources2.Id.main_bottom_nav;
      // Typed as a plain View because it is only handed to the nested bind, which checks its own
      // children.
      View mainBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (mainBottomNav == null) {
        break missingId;
      }
      // A child missing inside the included layout throws from MainButtonRadiogroupBinding.bind with that
      // layout's id, before the lookups below run.
      MainButtonRadiogroupBinding binding_mainBottomNav = MainButtonRadiogroupBinding.bind(mainBottomNav);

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

      // Reached only after all nine children resolve; the cast to RelativeLayout throws a
      // ClassCastException if the layout root has another type.
      return new MainActivityBakBinding((RelativeLayout) rootView, fragmentContainer, guideCustomIm,
          guideLl, indexContain, indexDrawerlayout, binding_mainBottomNav, mainColumn,
          mainContainer, mainFav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
