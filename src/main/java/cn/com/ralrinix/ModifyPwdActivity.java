/*
 * Lets the signed-in user change their password, and can also request a password reset for an
 * account. onCreate passes -1 to the overridden setContentView, which loads the layout and runs
 * initViews to bind the fields and route every click to onClick. The confirm button reads both
 * fields and validates the new password through AccountValidator and a length check before
 * modifyPassword sends the uid, token, secret, old password and new password through UserApi. Both
 * request methods show a progress dialog first and hide it in their callback, then react to the
 * returned error number.
 */
package cn.com.ralrinix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import callback.DataCallback;
import cn.com.drararel.SlateBaseActivity;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.api.UserApi;
import cn.com.ralrinix.util.AccountValidator;
import app.model.ApiResult;
import app.model.UserInfo;

public class ModifyPwdActivity extends SlateBaseActivity implements OnClickListener {

	private Context context;
	private EditText oldPwdEdit, newPwdEdit;
	private ImageView clearButton, forgetImage, closeImage;
	private Button sureButton;

	private Animation shakeAnimation;

	private UserApi userApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// Passing -1 goes through the override below, which inflates this screen's layout and
		// calls initViews; any real layout id would be set as-is without binding the fields or
		// listeners.
		setContentView(-1);
	}

	private void initViews() {
		// The shake animation is passed with newPwdEdit to validatePasswordInput when the confirm
		// button is pressed.
		shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
		userApi = UserApi.getInstance(context);
		oldPwdEdit = (EditText) findViewById(R.id.modify_pwd_old_edit);
		newPwdEdit = (EditText) findViewById(R.id.modify_pwd_new_edit);
		clearButton = (ImageView) findViewById(R.id.modify_pwd_img_clear);
		forgetImage = (ImageView) findViewById(R.id.modify_pwd_img_forget);
		closeImage = (ImageView) findViewById(R.id.modify_pwd_close);
		sureButton = (Button) findViewById(R.id.modify_sure);

		clearButton.setOnClickListener(this);
		forgetImage.setOnClickListener(this);
		closeImage.setOnClickListener(this);
		sureButton.setOnClickListener(this);
	}

	/**
	 * A value of 1 clears the old-password field and 2 clears the new-password field; any other
	 * value does nothing.
	 */
	protected void clearText(int button) {
		if (button == 1) {
			if (oldPwdEdit != null)
				oldPwdEdit.setText("");
		} else if (button == 2) {
			if (newPwdEdit != null)
				newPwdEdit.setText("");
		}
	}

	protected void closeActivity() {
		finish();
	}

	/**
	 * Returns before any request when AccountValidator rejects the account; otherwise the progress
	 * dialog shown here is hidden first thing in the callback, on every path.
	 */
	protected void findPassword(final String account) {
		if (!AccountValidator.validateAccount(context, account))
			return;
		showProgressDialog(true);
		userApi.requestByFourStrings(account, null, null, "", new DataCallback() {
			@Override
			public void setData(Entry entry) {
				showProgressDialog(false);
				String message = "";
				if (entry instanceof UserInfo) {
					ApiResult result = ((UserInfo) entry).getError();
					// An error number of 0 means success: a dialog with the formatted message is
					// shown, and the return skips the toast below.
					if (result.getNo() == 0) {
						message = String.format(getString(R.string.msg_find_pwd_success, account));
						AccountValidator.showResultDialog(context, getString(R.string.reset_password), message);
						return;
					}
					message = result.getDesc();
				}
				// Falls back to the generic failure text when the entry is not a UserInfo or the
				// server description is empty.
				showToast(TextUtils.isEmpty(message) ? getString(R.string.msg_find_pwd_failed) : message);
			}
		});
	}

	protected void modifyPassword(String oldPwd, String newPwd) {
		// Needs a signed-in user; with none, or when the new password fails validation, nothing is
		// sent and no progress dialog appears.
		UserInfo user = UserUtils.getCurrentUser(context);
		if (!AccountValidator.validateNewPassword(context, newPwd) || user == null)
			return;
		showProgressDialog(true);
		userApi.requestFiveStrings(user.getUid(), user.getToken(), user.getSecret(), oldPwd, newPwd, new DataCallback() {
			@Override
			public void setData(Entry entry) {
				showProgressDialog(false);
				String message = "";
				if (entry instanceof UserInfo) {
					ApiResult result = ((UserInfo) entry).getError();
					if (result.getNo() == 0) {
						showToastResId(R.string.msg_modify_success);
						// On success the toast is shown and the screen closes.
						finish();
						return;
					}
					message = result.getDesc();
				}
				showToast(TextUtils.isEmpty(message) ? getString(R.string.msg_modify_pwd_failed) : message);
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.modify_pwd_img_clear) {
			clearText(1);
		} else if (id == R.id.modify_pwd_img_forget) {
			clearText(2);
		} else if (id == R.id.modify_pwd_close) {
			closeActivity();
		} else if (id == R.id.modify_sure) {
			if (oldPwdEdit != null && newPwdEdit != null) {
				String oldPwd = oldPwdEdit.getText().toString();
				String newPwd = newPwdEdit.getText().toString();
				if (AccountValidator.validatePasswordInput(newPwd, newPwdEdit, shakeAnimation)) {
					// Accepts 4 to 16 characters: a length of 3 or 17 shows the length error,
					// while 4 or 16 goes on to modifyPassword.
					if (newPwd.length() <= 3 || newPwd.length() >= 17) {
						showToastResId(R.string.password_length_error);
						return;
					}
					modifyPassword(oldPwd, newPwd);
				}
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void setContentView(int layoutResID) {
		// -1 loads this screen's own layout and sets up its views
		if (layoutResID == -1) {
			super.setContentView(R.layout.modify_pwd_activity);
			initViews();
		} else {
			super.setContentView(layoutResID);
		}
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public String getActivityTag() {
		return ModifyPwdActivity.class.getName();
	}
}
