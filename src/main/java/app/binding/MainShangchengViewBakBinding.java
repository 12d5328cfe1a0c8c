/*
 * Binds the main_shangcheng_view_bak layout: a pager, a second ad block with image, time and
 * title, a recycler list, a nested scroll view, a titled header row and an image, all under a
 * LinearLayout root. inflate creates the tree and bind resolves the ten children in field order
 * into final fields. The first child not found aborts binding with a NullPointerException carrying
 * its resource name, so later children are never checked.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.com.obrafen.businessweek.zh.one.Resources2;

public final class MainShangchengViewBakBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Lookup casts are unchecked generics, so a child whose view class differs from the declared
   * field type throws a ClassCastException at assignment in bind.
   */
  @NonNull
  public final ViewPager shangAd1;

  @NonNull
  public final RelativeLayout shangAd2;

  @NonNull
  public final ImageView shangAd2Img;

  @NonNull
  public final TextView shangAd2Time;

  @NonNull
  public final TextView shangAd2Title;

  @NonNull
  public final RecyclerView shangRv;

  @NonNull
  public final NestedScrollView shangScrollview;

  @NonNull
  public final TextView specialTitle;

  @NonNull
  public final RelativeLayout specialTitleRl;

  @NonNull
  public final ImageView zhiboAdv;

  private MainShangchengViewBakBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager shangAd1, @NonNull RelativeLayout shangAd2,
      @NonNull ImageView shangAd2Img, @NonNull TextView shangAd2Time,
      @NonNull TextView shangAd2Title, @NonNull RecyclerView shangRv,
      @NonNull NestedScrollView shangScrollview, @NonNull TextView specialTitle,
      @NonNull RelativeLayout specialTitleRl, @NonNull ImageView zhiboAdv) {
    this.rootView = rootView;
    this.shangAd1 = shangAd1;
    this.shangAd2 = shangAd2;
    this.shangAd2Img = shangAd2Img;
    this.shangAd2Time = shangAd2Time;
    this.shangAd2Title = shangAd2Title;
    this.shangRv = shangRv;
    this.shangScrollview = shangScrollview;
    this.specialTitle = specialTitle;
    this.specialTitleRl = specialTitleRl;
    this.zhiboAdv = zhiboAdv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainShangchengViewBakBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: inflates with no container, so the root gets no parent layout params and
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainShangchengViewBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root; the parent, when present, only
    // provides layout params, and attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(Resources2.Layout.main_shangcheng_view_bak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainShangchengViewBakBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // Ten sequential lookups; id always holds the last one tried, so if shang_ad2_img and
      // shang_rv were both absent the message would name shang_ad2_img.
      id = Resources2.Id.shang_ad1;
      ViewPager shangAd1 = ViewBindings.findChildViewById(rootView, id);
      if (shangAd1 == null) {
        break missingId;
      }

      id = Resources2.Id.shang_ad2;
      RelativeLayout shangAd2 = ViewBindings.findChildViewById(rootView, id);
      if (shangAd2 == null) {
        break missingId;
      }

      id = Resources2.Id.shang_ad2_img;
      ImageView shangAd2Img = ViewBindings.findChildViewById(rootView, id);
      if (shangAd2Img == null) {
        break missingId;
      }

      id = Resources2.Id.shang_ad2_time;
      TextView shangAd2Time = ViewBindings.findChildViewById(rootView, id);
      if (shangAd2Time == null) {
        break missingId;
      }

      id = Resources2.Id.shang_ad2_title;
      TextView shangAd2Title = ViewBindings.findChildViewById(rootView, id);
      if (shangAd2Title == null) {
        break missingId;
      }

      id = Resources2.Id.shang_rv;
      RecyclerView shangRv = ViewBindings.findChildViewById(rootView, id);
      if (shangRv == null) {
        break missingId;
      }

      id = Resources2.Id.shang_scrollview;
      NestedScrollView shangScrollview = ViewBindings.findChildViewById(rootView, id);
      if (shangScrollview == null) {
        break missingId;
      }

      id = Resources2.Id.special_title;
      TextView specialTitle = ViewBindings.findChildViewById(rootView, id);
      if (specialTitle == null) {
        break missingId;
      }

      id = Resources2.Id.special_title_rl;
      RelativeLayout specialTitleRl = ViewBindings.findChildViewById(rootView, id);
      if (specialTitleRl == null) {
        break missingId;
      }

      // The same zhibo_adv id appears in MainLiveViewBinding; each lookup is scoped to the root
      // passed in, so the two layouts never see each other's child.
      id = Resources2.Id.zhibo_adv;
      ImageView zhiboAdv = ViewBindings.findChildViewById(rootView, id);
      if (zhiboAdv == null) {
        break missingId;
      }

      // Built only once every lookup has succeeded; narrowing the root to LinearLayout throws a
      // ClassCastException if the layout root is of another type.
      return new MainShangchengViewBakBinding((LinearLayout) rootView, shangAd1, shangAd2,
          shangAd2Img, shangAd2Time, shangAd2Title, shangRv, shangScrollview, specialTitle,
          specialTitleRl, zhiboAdv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
