/*
 * Binds the package video course item, which holds a FullVideoView player and its FrameLayout root
 * view, a cover root view, a try-play tip root view, title, description and label texts, and a
 * RelativeLayout serial layout with image, title, sub, buyed, price-info and tag views. inflate
 * builds the view from its layout and passes it to bind. bind resolves all seventeen children in a
 * fixed order and constructs the binding only when every one is found. The first missing id stops
 * the search and is reported in a NullPointerException, so a built binding never holds a null
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import cn.com.obrafen.widget.FullVideoView;

public final class PackageVideoCourseBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout coverRootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView lableTv;

  @NonNull
  public final FullVideoView player;

  @NonNull
  public final FrameLayout playerRootView;

  @NonNull
  public final TextView serialBuyedTv;

  @NonNull
  public final ImageView serialImage;

  @NonNull
  public final RelativeLayout serialLayout;

  /**
   * Typed as TextView, so the view under video_serial_price_info_im must be a TextView, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView serialPriceInfoImage;

  @NonNull
  public final TextView serialPriceInfoText;

  @NonNull
  public final LinearLayout serialSubTitleLayout;

  @NonNull
  public final TextView serialSubText;

  @NonNull
  public final LinearLayout serialTagLayout;

  @NonNull
  public final TextView serialTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final LinearLayout tryPlayTipRootView;

  /**
   * Private, so instances come only from bind; several parameters share a type, so passing
   * arguments in the wrong order would still compile and silently bind views to the wrong fields.
   */
  private PackageVideoCourseBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout coverRootView, @NonNull TextView desc, @NonNull TextView lableTv,
      @NonNull FullVideoView player, @NonNull FrameLayout playerRootView,
      @NonNull TextView serialBuyedTv, @NonNull ImageView serialImage,
      @NonNull RelativeLayout serialLayout, @NonNull TextView serialPriceInfoImage,
      @NonNull TextView serialPriceInfoText, @NonNull LinearLayout serialSubTitleLayout,
      @NonNull TextView serialSubText, @NonNull LinearLayout serialTagLayout,
      @NonNull TextView serialTitle, @NonNull TextView title, @NonNull LinearLayout titleLayout,
      @NonNull LinearLayout tryPlayTipRootView) {
    this.root = root;
    this.coverRootView = coverRootView;
    this.desc = desc;
    this.lableTv = lableTv;
    this.player = player;
    this.playerRootView = playerRootView;
    this.serialBuyedTv = serialBuyedTv;
    this.serialImage = serialImage;
    this.serialLayout = serialLayout;
    this.serialPriceInfoImage = serialPriceInfoImage;
    this.serialPriceInfoText = serialPriceInfoText;
    this.serialSubTitleLayout = serialSubTitleLayout;
    this.serialSubText = serialSubText;
    this.serialTagLayout = serialTagLayout;
    this.serialTitle = serialTitle;
    this.title = title;
    this.titleLayout = titleLayout;
    this.tryPlayTipRootView = tryPlayTipRootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PackageVideoCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PackageVideoCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false gives the root layout params for that parent; the
    // add happens next and requires a non-null parent.
    View root = inflater.inflate(Resources2.Layout.item_package_video_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageVideoCourseBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it holds the id of the child that was not
    // found.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: if both video_desc and
      // video_title are absent, only video_desc appears in the message.
      id = Resources2.Id.video_cover_root_view;
      LinearLayout coverRootView = ViewBindings.findChildViewById(rootView, id);
      if (coverRootView == null) {
        break missingId;
      }

      id = Resources2.Id.video_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = Resources2.Id.video_lable_tv;
      TextView lableTv = ViewBindings.findChildViewById(rootView, id);
      if (lableTv == null) {
        break missingId;
      }

      // findChildViewById calls findViewById on each direct child of the root, which searches that
      // child's whole subtree, so the player is found at any depth below the root.
      id = Resources2.Id.videoPlayer;
      FullVideoView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = Resources2.Id.videoPlayerRootView;
      FrameLayout playerRootView = ViewBindings.findChildViewById(rootView, id);
      if (playerRootView == null) {
        break missingId;
      }

      id = Resources2.Id.video_serial_buyed_tv;
      TextView serialBuyedTv = ViewBindings.findChildViewById(rootView, id);
      if (serialBuyedTv == null) {
        break missingId;
      }

      id = Resources2.Id.video_serial_im;
      ImageView serialImage = ViewBindings.findChildViewById(rootView, id);
      if (serialImage == null) {
        break missingId;
      }

      id = Resources2.Id.video_serial_ll;
      RelativeLayout serialLayout = ViewBindings.findChildViewById(rootView, id);
      if (serialLayout == null) {
        break missingId;
      }

      id = Resources2.Id.video_serial_price_info_im;
      TextView serialPriceInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (serialPriceInfoImage == null) {
        break missingId;
      }

      id = Resources2.Id.video_serial_price_info_tv;
      TextView serialPriceInfoText = ViewBindings.findChildViewById(rootView, id);
      if (serialPriceInfoText == null) {
        break missingId;
      }

      id = Resources2.Id.video_serial_sub_title_ll;
      LinearLayout serialSubTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (serialSubTitleLayout == null) {
        break missingId;
      }

      id = Resources2.Id.video_serial_sub_tv;
      TextView serialSubText = ViewBindings.findChildViewById(rootView, id);
      if (serialSubText == null) {
        break missingId;
      }

      id = Resources2.Id.video_serial_tag_ll;
      LinearLayout serialTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (serialTagLayout == null) {
        break missingId;
      }

      id = Resources2.Id.video_serial_title;
      TextView serialTitle = ViewBindings.findChildViewById(rootView, id);
      if (serialTitle == null) {
        break missingId;
      }

      id = Resources2.Id.video_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = Resources2.Id.video_title_ll;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = Resources2.Id.video_try_play_tip_root_view;
      LinearLayout tryPlayTipRootView = ViewBindings.findChildViewById(rootView, id);
      if (tryPlayTipRootView == null) {
        break missingId;
      }

      // Arguments are positional and follow the constructor's parameter order exactly; the root
      // must be a LinearLayout or this cast throws ClassCastException.
      return new PackageVideoCourseBinding((LinearLayout) rootView, coverRootView, desc, lableTv,
          player, playerRootView, serialBuyedTv, serialImage, serialLayout, serialPriceInfoImage,
          serialPriceInfoText, serialSubTitleLayout, serialSubText, serialTagLayout, serialTitle,
          title, titleLayout, tryPlayTipRootView);
    }
    // Converts the failed id to its resource name so the exception message identifies the missing
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
