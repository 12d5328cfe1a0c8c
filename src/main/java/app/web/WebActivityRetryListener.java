package app.web;

import android.view.View;

import com.sina.weibo.sdk.web.WebActivity;

/**
 * Click handler that reruns the page load after a failure view was shown.
 */
public final class WebActivityRetryListener implements View.OnClickListener {
  public final WebActivity activity;

  public WebActivityRetryListener(WebActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    // Hide the activity's view a, show the web view d again and reload it
    WebActivity webActivity = this.activity;
    // 8 is View.GONE and 0 is View.VISIBLE; the web view is shown before reload so progress is
    // visible.
    webActivity.a.setVisibility(8);
    webActivity.d.setVisibility(0);
    this.activity.d.reload();
  }
}
