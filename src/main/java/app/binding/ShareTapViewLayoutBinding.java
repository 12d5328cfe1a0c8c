/*
 * Binds the share_tap_view_layout layout to typed fields for its LinearLayout root and six
 * required children, among them a ShareTabBtn and a FrameLayout found under tab_content_view.
 * inflate builds the hierarchy and passes it to bind. bind resolves the six IDs in order and
 * throws at the first absent one; otherwise it calls the private constructor, so no field of a
 * built instance is null.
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

import cn.com.obrafen.businessweek.zh.one.R;
import cn.com.ralrinix.widget.ShareTabBtn;

public final class ShareTapViewLayoutBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot, typed as LinearLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bookBack;

  @NonNull
  public final TextView bookstoreTitle;

  @NonNull
  public final RelativeLayout bookstoreTitleLayout;

  @NonNull
  public final ImageView buyInfoImage;

  @NonNull
  public final ShareTabBtn shareTabButton;

  @NonNull
  public final FrameLayout tabContentView;

  /**
   * Private: the only caller is bind, and only after all six lookups have succeeded.
   */
  private ShareTapViewLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView bookBack,
      @NonNull TextView bookstoreTitle, @NonNull RelativeLayout bookstoreTitleLayout,
      @NonNull ImageView buyInfoImage, @NonNull ShareTabBtn shareTabButton,
      @NonNull FrameLayout tabContentView) {
    this.rootView = rootView;
    this.bookBack = bookBack;
    this.bookstoreTitle = bookstoreTitle;
    this.bookstoreTitleLayout = bookstoreTitleLayout;
    this.buyInfoImage = buyInfoImage;
    this.shareTabButton = shareTabButton;
    this.tabContentView = tabContentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareTapViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareTapViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done below so the returned root is the
    // inflated view, because LayoutInflater would return the parent if it attached.
    View root = inflater.inflate(R.layout.share_tap_view_layout, parent, false);
    // Precondition: a true attachToParent needs a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareTapViewLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // If bookstore_title_rl is absent, the break leaves id at R.id.bookstore_title_rl and the
    // message ends with that entry name. buy_info_im, sharetabbtn and tab_content_view are then
    // not looked up.
    missingId: {
      id = R.id.book_back;
      ImageView bookBack = ViewBindings.findChildViewById(rootView, id);
      if (bookBack == null) {
        break missingId;
      }

      id = R.id.bookstore_title;
      TextView bookstoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (bookstoreTitle == null) {
        break missingId;
      }

      id = R.id.bookstore_title_rl;
      RelativeLayout bookstoreTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookstoreTitleLayout == null) {
        break missingId;
      }

      id = R.id.buy_info_im;
      ImageView buyInfoImage = ViewBindings.findChildViewById(rootView, id);
      if (buyInfoImage == null) {
        break missingId;
      }

      id = R.id.sharetabbtn;
      // If the view under sharetabbtn is of a class other than ShareTabBtn, this assignment throws
      // ClassCastException instead of the missing-view error.
      ShareTabBtn shareTabButton = ViewBindings.findChildViewById(rootView, id);
      if (shareTabButton == null) {
        break missingId;
      }

      id = R.id.tab_content_view;
      FrameLayout tabContentView = ViewBindings.findChildViewById(rootView, id);
      if (tabContentView == null) {
        break missingId;
      }

      // The LinearLayout cast happens last, so a wrong root class surfaces only once every child
      // was found.
      return new ShareTapViewLayoutBinding((LinearLayout) rootView, bookBack, bookstoreTitle,
          bookstoreTitleLayout, buyInfoImage, shareTabButton, tabContentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
