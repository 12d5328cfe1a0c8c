/*
 * Edits the phone number: the dialog shows a text field with save and cancel buttons. Save passes
 * the field's text to PayLogic.changePhone, and on success the callback reports that text to the
 * listener. Any click on either button dismisses the dialog straight after, without waiting on the
 * result.
 */
package cn.com.ralrinix.vip;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import callback.ResultCallback;
import cn.com.obrafen.pay.newlogic.PayLogic;
import cn.com.ralrinix.ResourceIds;

/**
 * 改变手机号码
 */
public class PhoneEditDialog extends Dialog implements
		View.OnClickListener {
	private TextView saveButton, cancelButton;

	private TextView phoneView;

	private Context context;

	/**
	 * Called without a null check on success, so setListener must be called before the user can
	 * save.
	 */
	private PhoneChangeListener listener;

	public interface PhoneChangeListener {
		public void onPhoneChanged(String phone);
	}

	public PhoneEditDialog(Context context) {
		super(context, ResourceIds.StyleResources.ShareDialog);
		this.context = context;
	}

	public void setListener(PhoneChangeListener listener) {
		this.listener = listener;
	}



	@Override
	public void onClick(View v) {
		if (v == saveButton) {
			PayLogic.changePhone(phoneView.getText().toString(), new ResultCallback() {

				@Override
				public void onResult(boolean success, String message, boolean cancel) {
					if (success) {
						// The field is read again at callback time rather than reusing the value
						// that was sent.
						listener.onPhoneChanged(phoneView.getText().toString());
					}
				}

			});

		}
		// Runs for both buttons; for save it follows the changePhone call directly.
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.LayoutResources.dialog_myinfo_changephone);
		saveButton = (TextView) findViewById(ResourceIds.IdResources.btn_myinfo_save);
		cancelButton = (TextView) findViewById(ResourceIds.IdResources.btn_myinfo_cancel);
		phoneView = (TextView) findViewById(ResourceIds.IdResources.edit_phone);

		saveButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}
}
