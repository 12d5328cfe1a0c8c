/*
 * Forwards every click on the view it is attached to as a call of d() on the activity's g member.
 */
package app.web;

import android.view.View;

import com.sina.weibo.sdk.web.WebActivity;

public final class WebActivityNavListener implements View.OnClickListener {
  public final WebActivity activity;

  public WebActivityNavListener(WebActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.g.d();
  }
}
