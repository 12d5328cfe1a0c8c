/*
 * Displays a coin-usage notice built by CoinNoticeView, whose view becomes the whole content and
 * whose back button closes the screen.
 */
package cn.com.ralrinix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import cn.com.drararel.SlateBaseActivity;
import cn.com.ralrinix.widget.CoinNoticeView;

public class MyCoinUseNoticeActivity extends SlateBaseActivity {

	private CoinNoticeView noticeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	private void initViews() {
		// The widget must exist before setContentView, because both the content view and the back
		// button come from it.
		noticeView = new CoinNoticeView(this);
		setContentView(noticeView.getView());
		noticeView.getBackButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public String getActivityTag() {
		return MessageActivity.class.getName();
	}

}
