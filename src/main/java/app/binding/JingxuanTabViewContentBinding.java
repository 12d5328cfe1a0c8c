/*
 * Binds the jingxuan_tab_view_content layout, whose LinearLayout root holds an ad pager, a single
 * ad block with image, time and title, a recycler list, a nested scroll view and a video entry
 * image. The inflate overloads build the layout and pass its root to bind; bind can also be given
 * a root inflated elsewhere. bind resolves all eight children in a fixed order and throws on the
 * first absent one, so a successful result never holds a null field.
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

import cn.com.obrafen.businessweek.zh.one.R;

public final class JingxuanTabViewContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind fills each public field from a child id; each is set once in the constructor and never
   * reassigned.
   */
  @NonNull
  public final ViewPager adViewPager;

  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final TextView adTime;

  @NonNull
  public final TextView adTitle;

  @NonNull
  public final RecyclerView listRecycler;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView videoEnterImage;

  private JingxuanTabViewContentBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager adViewPager, @NonNull RelativeLayout adLayout, @NonNull ImageView adImage,
      @NonNull TextView adTime, @NonNull TextView adTitle, @NonNull RecyclerView listRecycler,
      @NonNull NestedScrollView scrollView, @NonNull ImageView videoEnterImage) {
    this.rootView = rootView;
    this.adViewPager = adViewPager;
    this.adLayout = adLayout;
    this.adImage = adImage;
    this.adTime = adTime;
    this.adTitle = adTitle;
    this.listRecycler = listRecycler;
    this.scrollView = scrollView;
    this.videoEnterImage = videoEnterImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JingxuanTabViewContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JingxuanTabViewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent provide layout params without adding the
    // view. The explicit addView then attaches it only on request, and parent has to be non-null
    // in that case.
    View root = inflater.inflate(R.layout.jingxuan_tab_view_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JingxuanTabViewContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order matters for the error: if shang_ad1 and shang_rv were both absent, id still holds
    // shang_ad1 at the break, so only that name appears in the message.
    missingId: {
      id = R.id.shang_ad1;
      ViewPager adViewPager = ViewBindings.findChildViewById(rootView, id);
      if (adViewPager == null) {
        break missingId;
      }

      id = R.id.shang_ad2;
      RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.shang_ad2_img;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.shang_ad2_time;
      TextView adTime = ViewBindings.findChildViewById(rootView, id);
      if (adTime == null) {
        break missingId;
      }

      id = R.id.shang_ad2_title;
      TextView adTitle = ViewBindings.findChildViewById(rootView, id);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.shang_rv;
      RecyclerView listRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listRecycler == null) {
        break missingId;
      }

      id = R.id.shang_scrollview;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.video_enter_im;
      ImageView videoEnterImage = ViewBindings.findChildViewById(rootView, id);
      if (videoEnterImage == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here rather than the missing-view error.
      return new JingxuanTabViewContentBinding((LinearLayout) rootView, adViewPager, adLayout,
          adImage, adTime, adTitle, listRecycler, scrollView, videoEnterImage);
    }
    // Turns the numeric id left by the failed step into its full resource name, so the exception
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
