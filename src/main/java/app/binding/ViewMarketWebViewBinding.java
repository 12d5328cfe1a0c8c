/*
 * Binds the view_market_web_view layout, whose root must be a LinearLayout, to the IndexWebView
 * found under pager_item_webview. inflate creates the view and passes it to bind. bind either
 * returns a binding holding both views or throws naming the absent ID.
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
import cn.com.obrafen.views.index.IndexWebView;

public final class ViewMarketWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndexWebView webView;

  private ViewMarketWebViewBinding(@NonNull LinearLayout rootView, @NonNull IndexWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarketWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMarketWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching separately keeps the returned root the
    // inflated view, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view_market_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMarketWebViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.pager_item_webview;
      // Null if no descendant carries pager_item_webview. A view of another class under that ID
      // throws ClassCastException on this assignment instead.
      IndexWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ViewMarketWebViewBinding((LinearLayout) rootView, webView);
    }
    // With the web view absent, id still holds R.id.pager_item_webview, and the message ends with
    // its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
