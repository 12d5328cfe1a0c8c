/*
 * Shows a recommended-user list for a page type and a user taken from the intent extras, falling
 * back to the signed-in user. RecommendUserView builds the content, and both its back button and
 * the hardware back key end in exitPage, which decides the result returned to the caller before
 * finishing.
 */
package cn.com.ralrinix;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.drararel.SlateBaseActivity;
import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.widget.RecommendUserView;
import app.model.UserInfo;

public class RecommendUserActivity extends SlateBaseActivity implements OnClickListener {

	private RecommendUserView recommendView;
	private int pageType;
	private UserInfo user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readIntentData();
		initViews();
	}

	private void readIntentData() {
		if (getIntent().getExtras() != null) {
			Bundle bundle = getIntent().getExtras();
			// Bundle.getInt returns 0 when "page_type" is absent.
			pageType = bundle.getInt("page_type");

			// Only a UserInfo value is used; any other type leaves user null, so the signed-in
			// user is taken instead.
			if (bundle.getSerializable("user_key") instanceof UserInfo)
				user = (UserInfo) bundle.getSerializable("user_key");
		}
		if (user == null)
			user = UserUtils.getCurrentUser(this);
	}

	private void initViews() {
		// With no user from either source, no content view is set and recommendView stays null,
		// which exitPage checks.
		if (user == null)
			return;
		recommendView = new RecommendUserView(this, pageType, user);
		setContentView(recommendView.getView());
		recommendView.getBackButton().setOnClickListener(this);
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
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.button_back) {
			exitPage();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 reacts only to the first key-down of a held key. Returning true
		// stops the default back handling, so the result is set before finish.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			exitPage();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void exitPage() {
		// RESULT_OK is set only when the list changed and the shown user's uid equals
		// the signed-in uid, so the caller refreshes only in that case.
		if (recommendView != null && recommendView.getListAdapter().isFollowChanged() && user != null
				&& user.getUid().equals(UserUtils.getUid(RecommendUserActivity.this)))
			setResult(Activity.RESULT_OK);
		finish();
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public String getActivityTag() {
		return RecommendUserActivity.class.getName();
	}

}
