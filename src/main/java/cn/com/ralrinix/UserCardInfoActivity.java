/*
 * Shows a user card for a UserInfo passed in the launching intent under the "USER" key. onCreate
 * reads that user first, then builds a UserCardInfoView from it and uses its root view as the
 * screen content. Activity results with RESULT_OK are passed on to the card view.
 */
package cn.com.ralrinix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.drararel.SlateBaseActivity;
import cn.com.ralrinix.widget.UserCardInfoView;
import app.model.UserInfo;

/**
 * 显示用户名片
 * 
 */

public class UserCardInfoActivity extends SlateBaseActivity {
	private UserCardInfoView cardView;
	private UserInfo user;

	private void loadUser(){
		// The extras check keeps user null when the intent carries no extras.
		if(null != getIntent().getExtras()){
			user = (UserInfo) getIntent().getSerializableExtra("USER");
		}
	}
	
	private void initView() {
		// With no user, no card view is built and no content view is set, so cardView stays null.
		if(null == user)
			return;
		cardView = new UserCardInfoView(this, user);
		setContentView(cardView.rootView());
	}
	
	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public String getActivityTag() {
		return UserCardInfoActivity.class.getName();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) 
			cardView.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initView, which reads the user field that this sets.
		loadUser();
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
