/*
 * Shows a screen whose whole content comes from a SquareView built in onCreate. The activity
 * reports itself and its class name as its tag, and hands successful activity results to that
 * view.
 */
package cn.com.ralrinix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.drararel.SlateBaseActivity;
import cn.com.ralrinix.widget.SquareView;

/**
 * 显示广场
 * 
 */
public class SquareActivity extends SlateBaseActivity{
	
	private SquareView squareView;
	
	private void initView() {
		squareView = new SquareView(this);
		setContentView(squareView.getView());
	}
	
	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public String getActivityTag() {
		return SquareActivity.class.getName();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results with RESULT_OK reach the view; cancelled or failed results are dropped
		// here.
		if (resultCode == RESULT_OK) 
			squareView.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate so the base activity is set up before the view is created and
		// installed as the content.
		initView();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
