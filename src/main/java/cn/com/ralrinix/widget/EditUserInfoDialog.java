/*
 * Shows a full-screen dialog for editing either the nickname or the signature, prefilled from the
 * stored user values. The constructor builds and shows the dialog at once. One click listener
 * serves the confirm, cancel and background views. On confirm with non-empty text in a
 * UserInfoActivity, it loads the stored UserInfo, sets the chosen field and hands it to the
 * activity's modifyUserInfo; every click then closes the dialog.
 */
package cn.com.ralrinix.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.ResourceIds;
import cn.com.ralrinix.UserInfoActivity;
import app.model.UserInfo;

public class EditUserInfoDialog implements View.OnClickListener {
	private Dialog dialog;
	private Window window;
	private EditText inputEdit;
	private TextView titleView;
	private Context context;
	/**
	 * 1 edits the nickname and 2 the signature; any other value keeps the layout's own title and
	 * text, and confirm saves nothing.
	 */
	private int editType;

	public EditUserInfoDialog(Context context, int type) {
		this.context = context;
		this.editType = type;
		initDialog();
	}

	private void initDialog() {
		dialog = new Dialog(context, ResourceIds.StyleResources.CustomDialog);
		// The dialog is shown before its content and layout are set; setLayout with MATCH_PARENT
		// on both axes makes it fill the screen.
		dialog.show();
		dialog.setCancelable(true);
		// The back key cancels but outside touches do not; the sign_bg view gets the click
		// listener instead, so a tap there closes the dialog through onClick.
		dialog.setCanceledOnTouchOutside(false);
		window = dialog.getWindow();
		window.setContentView(ResourceIds.LayoutResources.dialog_motify_sign);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		inputEdit = (EditText)window.findViewById(ResourceIds.IdResources.motify_sign_edit);
		titleView = (TextView)window.findViewById(ResourceIds.IdResources.motify_sign_title);
		window.findViewById(ResourceIds.IdResources.sign_bg).setOnClickListener(this);
		if (editType == 1) {
			titleView.setText(ResourceIds.StringResources.motify_nickname);
			inputEdit.setHint(ResourceIds.StringResources.userinfo_nickname);
			inputEdit.setText(UserUtils.getNickName(context));
		} else if (editType == 2) {
			titleView.setText(ResourceIds.StringResources.motify_sign);
			inputEdit.setHint(ResourceIds.StringResources.user_sign);
			inputEdit.setText(UserUtils.getSign(context));
		}
		window.findViewById(ResourceIds.IdResources.motify_sign_sure).setOnClickListener(this);
		window.findViewById(ResourceIds.IdResources.motify_sign_cancle).setOnClickListener(this);
	}
	/**
	 * 保存用户信息
	 */
	private void saveUserInfo(UserInfo userInfo) {
		((UserInfoActivity)context).modifyUserInfo(userInfo, "", "",false);
	}
	
	/**
	 * Makes the field focusable, focuses it and asks the input method service for the soft
	 * keyboard; does nothing if the field was not found.
	 */
	private void showKeyboard() {
		if (inputEdit != null) {
			inputEdit.setFocusable(true);
			inputEdit.setFocusableInTouchMode(true);
			inputEdit.requestFocus();
			InputMethodManager inputManager = (InputMethodManager) inputEdit.getContext().getSystemService(
	                Context.INPUT_METHOD_SERVICE);
	        inputManager.showSoftInput(inputEdit, 0);
		}
	}

	@Override
	public void onClick(View arg0) {
		String text = inputEdit.getEditableText().toString();
		// Saving needs both the confirm id and non-empty text, and the context must be
		// UserInfoActivity because saveUserInfo casts to it.
		if (arg0.getId() == ResourceIds.IdResources.motify_sign_sure
				&& !TextUtils.isEmpty(text) && context instanceof UserInfoActivity) {
				UserInfo userInfo = UserUtils.getUserInfo(context);
				if (editType == 1) {
					// The limit counts bytes in the default charset, not characters: under UTF-8,
					// 8 CJK characters are 24 bytes and pass, 9 are 27 and are rejected, and 24
					// ASCII letters pass.
					if (text.getBytes().length > 24)
						Toast.makeText(context, ResourceIds.StringResources.nick_name_length_error,
								Toast.LENGTH_SHORT).show();
					else {
						userInfo.setNickName(text);
						saveUserInfo(userInfo);
					}
				} else if (editType == 2) {
					userInfo.setDesc(text);
					saveUserInfo(userInfo);
				}
		}
		// Runs on every path, including after the length-error toast, so the dialog always closes
		// after a click.
		dialog.cancel();
	}
}
