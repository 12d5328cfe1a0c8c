/*
 * Resolves the main_zhuanti_view layout into a LinearLayout root and seven required descendants:
 * four RadioButtons, a RadioGroup, a LinearLayout container and a RelativeLayout. bind checks them
 * one after another and builds the binding only when all are present. The inflate overloads create
 * the tree first and then call bind, so both routes end in the same checks and the same failure
 * message.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.Resources2;

public final class MainZhuantiViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton indexFm;

  @NonNull
  public final LinearLayout indexSpecialContainer;

  /**
   * Stored separately from the four RadioButtons. bind does not check that the buttons sit inside
   * this group, only that each id resolves somewhere under the root.
   */
  @NonNull
  public final RadioGroup indexSpecialRg;

  @NonNull
  public final RadioButton indexWangqi;

  @NonNull
  public final RadioButton indexZhuankan;

  @NonNull
  public final RadioButton indexZhuanti;

  @NonNull
  public final RelativeLayout zhuantiRelative;

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return this.rootView;
  }

  private MainZhuantiViewBinding(@NonNull LinearLayout rootView, @NonNull RadioButton indexFm,
      @NonNull LinearLayout indexSpecialContainer, @NonNull RadioGroup indexSpecialRg,
      @NonNull RadioButton indexWangqi, @NonNull RadioButton indexZhuankan,
      @NonNull RadioButton indexZhuanti, @NonNull RelativeLayout zhuantiRelative) {
    super();
    this.rootView = rootView;
    this.indexFm = indexFm;
    this.indexSpecialContainer = indexSpecialContainer;
    this.indexSpecialRg = indexSpecialRg;
    this.indexWangqi = indexWangqi;
    this.indexZhuankan = indexZhuankan;
    this.indexZhuanti = indexZhuanti;
    this.zhuantiRelative = zhuantiRelative;
  }

  @NonNull
  public static MainZhuantiViewBinding bind(@NonNull View view) {
    // Seven nested checks run in a fixed order: index_fm, index_special_container,
    // index_special_rg, index_wangqi, index_zhuankan, index_zhuanti, zhuanti_relative. A null at
    // any step skips the rest and leaves id on that step's id. For example, if index_wangqi is
    // missing after three hits, the message ends with its resource name.
    int id = Resources2.Id.index_fm;
    RadioButton indexFm = ViewBindings.findChildViewById(view, id);
    if (indexFm != null) {
      id = Resources2.Id.index_special_container;
      LinearLayout indexSpecialContainer = ViewBindings.findChildViewById(view, id);
      if (indexSpecialContainer != null) {
        id = Resources2.Id.index_special_rg;
        RadioGroup indexSpecialRg = ViewBindings.findChildViewById(view, id);
        if (indexSpecialRg != null) {
          id = Resources2.Id.index_wangqi;
          RadioButton indexWangqi = ViewBindings.findChildViewById(view, id);
          if (indexWangqi != null) {
            id = Resources2.Id.index_zhuankan;
            RadioButton indexZhuankan = ViewBindings.findChildViewById(view, id);
            if (indexZhuankan != null) {
              id = Resources2.Id.index_zhuanti;
              RadioButton indexZhuanti = ViewBindings.findChildViewById(view, id);
              if (indexZhuanti != null) {
                id = Resources2.Id.zhuanti_relative;
                RelativeLayout zhuantiRelative = ViewBindings.findChildViewById(view, id);
                if (zhuantiRelative != null) {
                  // Reaching this point means all seven lookups returned non-null, which is what
                  // the @NonNull fields promise.
                  MainZhuantiViewBinding binding = new MainZhuantiViewBinding((LinearLayout) view,
                      indexFm, indexSpecialContainer, indexSpecialRg, indexWangqi,
                      indexZhuankan, indexZhuanti, zhuantiRelative);
                  return binding;
                }
              }
            }
          }
        }
      }
    }
    // Runs only when some lookup returned null; the views found up to that point are discarded
    // along with the throw.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }

  @NonNull
  public static MainZhuantiViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainZhuantiViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled after inflation rather than by the inflater, so bind always receives
    // the layout's own root and never the parent.
    View view = inflater.inflate(Resources2.Layout.main_zhuanti_view, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }

    return bind(view);
  }
}
