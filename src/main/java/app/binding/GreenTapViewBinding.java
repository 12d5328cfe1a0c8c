/*
 * Binds the green_tap_view_layout tree, a LinearLayout root with five required descendants: a
 * TextView, its RelativeLayout holder, two ImageViews and a FrameLayout. Each is resolved once and
 * kept as a final field. Callers get an instance from inflate, which inflates the layout and then
 * delegates to bind, or they call bind directly on a tree they already own.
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

public final class GreenTapViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookstoreTitle;

  @NonNull
  public final RelativeLayout bookstoreTitleRl;

  @NonNull
  public final ImageView buyInfoIm;

  @NonNull
  public final ImageView greenBack;

  /**
   * Typed FrameLayout, so the layout must declare that class or a subclass at tab_content_view;
   * otherwise the assignment in bind fails with ClassCastException instead of yielding null.
   */
  @NonNull
  public final FrameLayout tabContentView;

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return this.rootView;
  }

  private GreenTapViewBinding(@NonNull LinearLayout rootView, @NonNull TextView bookstoreTitle,
      @NonNull RelativeLayout bookstoreTitleRl, @NonNull ImageView buyInfoIm,
      @NonNull ImageView greenBack, @NonNull FrameLayout tabContentView) {
    super();
    this.rootView = rootView;
    this.bookstoreTitle = bookstoreTitle;
    this.bookstoreTitleRl = bookstoreTitleRl;
    this.buyInfoIm = buyInfoIm;
    this.greenBack = greenBack;
    this.tabContentView = tabContentView;
  }

  @NonNull
  public static GreenTapViewBinding bind(@NonNull View view) {
    // The five lookups stop at the first null. Because id is set before each lookup, the exception
    // names the first missing child in this order, never a later one that may also be absent.
    int id = Resources2.Id.bookstore_title;
    TextView bookstoreTitle = ViewBindings.findChildViewById(view, id);
    if (bookstoreTitle != null) {
      id = Resources2.Id.bookstore_title_rl;
      RelativeLayout bookstoreTitleRl = ViewBindings.findChildViewById(view, id);
      if (bookstoreTitleRl != null) {
        id = Resources2.Id.buy_info_im;
        ImageView buyInfoIm = ViewBindings.findChildViewById(view, id);
        if (buyInfoIm != null) {
          id = Resources2.Id.green_back;
          ImageView greenBack = ViewBindings.findChildViewById(view, id);
          if (greenBack != null) {
            id = Resources2.Id.tab_content_view;
            FrameLayout tabContentView = ViewBindings.findChildViewById(view, id);
            if (tabContentView != null) {
              // Every child reference is passed at once, so a binding never exists with some
              // fields unset.
              GreenTapViewBinding binding = new GreenTapViewBinding((LinearLayout) view, bookstoreTitle, bookstoreTitleRl, buyInfoIm, greenBack, tabContentView);
              return binding;
            }
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: " + missingId);
  }

  @NonNull
  public static GreenTapViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GreenTapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true. With a
    // non-null parent and false, the view still picks up that parent's layout params but stays
    // detached.
    View view = inflater.inflate(Resources2.Layout.green_tap_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }

    return bind(view);
  }
}
