/*
 * Wraps the activity_shangcheng_list layout, whose root is a FrameLayout holding eight child
 * views, among them images, a title, nested layouts and a Button. inflate turns the resource into
 * views and gives the root to bind. bind checks the eight ids in order: close_cover_iv first and
 * vip_open_btn last. A missing one stops the check and throws with its resource name. Otherwise
 * the holder is built once and its public fields serve the caller for that view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.Resources2;

public final class ShangchengListBinding implements ViewBinding {
  /**
   * The root here is a FrameLayout, unlike the LinearLayout roots of the other item bindings, and
   * getRoot returns it typed that way.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeCoverIv;

  @NonNull
  public final LinearLayout coverLayout;

  @NonNull
  public final ImageView shangBack;

  @NonNull
  public final LinearLayout shangContainer;

  @NonNull
  public final RelativeLayout shangHeadview;

  @NonNull
  public final ImageView shangInfoIv;

  @NonNull
  public final TextView shangTitle;

  @NonNull
  public final Button vipOpenBtn;

  private ShangchengListBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeCoverIv,
      @NonNull LinearLayout coverLayout, @NonNull ImageView shangBack,
      @NonNull LinearLayout shangContainer, @NonNull RelativeLayout shangHeadview,
      @NonNull ImageView shangInfoIv, @NonNull TextView shangTitle, @NonNull Button vipOpenBtn) {
    this.rootView = rootView;
    this.closeCoverIv = closeCoverIv;
    this.coverLayout = coverLayout;
    this.shangBack = shangBack;
    this.shangContainer = shangContainer;
    this.shangHeadview = shangHeadview;
    this.shangInfoIv = shangInfoIv;
    this.shangTitle = shangTitle;
    this.vipOpenBtn = vipOpenBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShangchengListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShangchengListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is activity_shangcheng_list, not a name matching the class, so search
    // for that name when editing the XML. attachToParent true requires a non-null parent for the
    // addView below.
    View root = inflater.inflate(Resources2.Layout.activity_shangcheng_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShangchengListBinding bind(@NonNull View rootView) {
    // Look up each child view; the first missing one is reported by its resource name.
    int id;
    // id holds the last attempted lookup when a break occurs. If cover_ll and shang_title were
    // both absent, the exception would name cover_ll, because it is checked second and shang_title
    // seventh.
    missingId: {
      id = Resources2.Id.close_cover_iv;
      ImageView closeCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (closeCoverIv == null) {
        break missingId;
      }

      // The id is cover_ll while the field is coverLayout, so the field name does not match the id
      // in the layout.
      id = Resources2.Id.cover_ll;
      LinearLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = Resources2.Id.shang_back;
      ImageView shangBack = ViewBindings.findChildViewById(rootView, id);
      if (shangBack == null) {
        break missingId;
      }

      id = Resources2.Id.shang_container;
      LinearLayout shangContainer = ViewBindings.findChildViewById(rootView, id);
      if (shangContainer == null) {
        break missingId;
      }

      id = Resources2.Id.shang_headview;
      RelativeLayout shangHeadview = ViewBindings.findChildViewById(rootView, id);
      if (shangHeadview == null) {
        break missingId;
      }

      id = Resources2.Id.shang_info_iv;
      ImageView shangInfoIv = ViewBindings.findChildViewById(rootView, id);
      if (shangInfoIv == null) {
        break missingId;
      }

      id = Resources2.Id.shang_title;
      TextView shangTitle = ViewBindings.findChildViewById(rootView, id);
      if (shangTitle == null) {
        break missingId;
      }

      id = Resources2.Id.vip_open_btn;
      // A view under vip_open_btn that is not a Button fails on this assignment's cast instead of
      // the null check.
      Button vipOpenBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipOpenBtn == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; a layout changed to another root type throws here.
      return new ShangchengListBinding((FrameLayout) rootView, closeCoverIv, coverLayout,
          shangBack, shangContainer, shangHeadview, shangInfoIv, shangTitle, vipOpenBtn);
    }
    // The resource name lets the message identify which of the eight views is missing without
    // mapping the integer id back by hand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
