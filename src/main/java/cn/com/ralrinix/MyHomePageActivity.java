/*
 * Hosts a HomepageSquareView as the whole screen and hands activity results on to it.
 */
package cn.com.ralrinix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.drararel.SlateBaseActivity;
import cn.com.ralrinix.widget.HomepageSquareView;

public class MyHomePageActivity extends SlateBaseActivity {

	private HomepageSquareView homePageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
	}

	private void initViews() {
		homePageView = new HomepageSquareView(this);
		setContentView(homePageView.getView());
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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results reach the view; cancelled or other results are dropped here.
		// homePageView is set in onCreate, which runs before any result is delivered.
		if(resultCode == RESULT_OK) {
			homePageView.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public String getActivityTag() {
		return MyHomePageActivity.class.getName();
	}
}
