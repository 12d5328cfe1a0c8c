/*
 * Binds the main_live_view layout: a title, a linear container and an image, held beside the
 * LinearLayout root. inflate produces the tree and bind resolves the three children in order. The
 * first one not found stops the process with a NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.obrafen.businessweek.zh.one.Resources2;

public final class MainLiveViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView liveTitle;

  @NonNull
  public final LinearLayout liveWebView;

  @NonNull
  public final ImageView zhiboAdv;

  private MainLiveViewBinding(@NonNull LinearLayout rootView, @NonNull TextView liveTitle,
      @NonNull LinearLayout liveWebView, @NonNull ImageView zhiboAdv) {
    this.rootView = rootView;
    this.liveTitle = liveTitle;
    this.liveWebView = liveWebView;
    this.zhiboAdv = zhiboAdv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLiveViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLiveViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; the manual addView below means a null parent with
    // attachToParent true throws a NullPointerException.
    View root = inflater.inflate(Resources2.Layout.main_live_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLiveViewBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id left in "id" for the error message.
    int id;
    missingId: {
      // findChildViewById searches below the root, not the root itself; the first miss among
      // title, container and image is the one reported.
      id = Resources2.Id.live_title;
      TextView liveTitle = ViewBindings.findChildViewById(rootView, id);
      if (liveTitle == null) {
        break missingId;
      }

      id = Resources2.Id.live_webView;
      LinearLayout liveWebView = ViewBindings.findChildViewById(rootView, id);
      if (liveWebView == null) {
        break missingId;
      }

      id = Resources2.Id.zhibo_adv;
      ImageView zhiboAdv = ViewBindings.findChildViewById(rootView, id);
      if (zhiboAdv == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a wrong root type shows up as a ClassCastException
      // only after every child was found.
      return new MainLiveViewBinding((LinearLayout) rootView, liveTitle, liveWebView, zhiboAdv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
