/*
 * Mirrors page-load progress onto the given activity's e member: each progress report is passed to
 * its setProgress, and its visibility is set to View.INVISIBLE (4) at 100 and View.VISIBLE (0) at
 * any other value.
 */
package app.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.sina.weibo.sdk.web.WebActivity;

public final class WebActivityChromeClient extends WebChromeClient {
  public final WebActivity activity;

  public WebActivityChromeClient(WebActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onProgressChanged(WebView view, int progress) {
    super.onProgressChanged(view, progress);
    this.activity.e.setProgress(progress);
    if (progress == 100) {
      this.activity.e.setVisibility(4);
    } else {
      this.activity.e.setVisibility(0);
    }

  }

  @Override
  public final void onReceivedTitle(WebView view, String title) {
    super.onReceivedTitle(view, title);
  }
}
