/*
 * Binds a navigation_pop tree whose root is a NavigationWindow, exposing that root and three
 * LinearLayouts found by id. inflate builds the tree, attaches it only on request, then calls
 * bind. bind checks the three ids in turn and fails with the resource name of the first one
 * missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.R;
import cn.com.obrafen.businessweek.zh.one.epub.NavigationWindow;

public final class NavigationPopBinding implements ViewBinding {
  @NonNull
  private final NavigationWindow rootView;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final LinearLayout settingLayout;

  @NonNull
  public final LinearLayout tocLayout;

  /**
   * The same object as rootView. It is a public field alongside getRoot, not a separate child
   * view.
   */
  @NonNull
  public final NavigationWindow navigationWindow;

  private NavigationPopBinding(@NonNull NavigationWindow rootView,
      @NonNull LinearLayout progressLayout, @NonNull LinearLayout settingLayout,
      @NonNull LinearLayout tocLayout, @NonNull NavigationWindow navigationWindow) {
    this.rootView = rootView;
    this.progressLayout = progressLayout;
    this.settingLayout = settingLayout;
    this.tocLayout = tocLayout;
    this.navigationWindow = navigationWindow;
  }

  @Override
  @NonNull
  public NavigationWindow getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so that inflate returns the NavigationWindow root and not the parent.
    // A true attachToParent requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.navigation_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationPopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Only the three epub_* layouts are searched. If epub_setting_ll is missing, id is left on
    // that entry, and epub_toc_ll is never looked up.
    missingId: {
      id = R.id.epub_progress_ll;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.epub_setting_ll;
      LinearLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.epub_toc_ll;
      LinearLayout tocLayout = ViewBindings.findChildViewById(rootView, id);
      if (tocLayout == null) {
        break missingId;
      }

      // The root is not found by id, so this step cannot break out of the block. If the root is
      // not a NavigationWindow, the cast throws ClassCastException instead.
      NavigationWindow navigationWindow = (NavigationWindow) rootView;

      return new NavigationPopBinding((NavigationWindow) rootView, progressLayout, settingLayout,
          tocLayout, navigationWindow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
