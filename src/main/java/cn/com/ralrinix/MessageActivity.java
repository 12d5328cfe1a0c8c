/*
 * Shows a message view either straight away, from a Message passed in the intent, or after
 * fetching the logged-in user's messages since the stored last-message time. Both paths end in
 * showMessages. That method builds the MessageView, makes it the content and wires its back button
 * to finish.
 */
package cn.com.ralrinix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import callback.DataCallback;
import cn.com.drararel.SlateBaseActivity;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.api.UserApi;
import cn.com.ralrinix.model.Message;
import cn.com.ralrinix.util.PreferenceUtil;
import cn.com.ralrinix.widget.MessageView;

/**
 * 消息: shows the messages handed in under MessageView.KEY_MESSAGE, or else loads the user's
 * messages newer than the last one seen.
 */
public class MessageActivity extends SlateBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Message message = (Message) getIntent().getSerializableExtra(MessageView.KEY_MESSAGE);
		if (message != null) {
			showMessages(message);
			// The early return skips the network request when messages were handed in.
			return;
		}
		UserApi.getInstance(this).requestByIndex(UserUtils.getUid(this),
				PreferenceUtil.getLastMessageTime(this), new DataCallback() {
					@Override
					public void setData(Entry entry) {
						// Any reply that is not a Message shows an empty Message, so the screen
						// still gets content and a back button.
						showMessages(entry instanceof Message ? (Message) entry : new Message());
					}
				});
	}

	private void showMessages(Message message) {
		MessageView messageView = new MessageView(this, message);
		// This is the only place the content view is set, so the fetch path shows nothing until
		// its reply arrives.
		setContentView(messageView.getView());
		messageView.getBackButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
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
