/*
 * Lets the user type a note and post it as a card. onCreate wires the cancel and complete buttons
 * to onClick, and complete runs publish. publish checks the text, builds a CardItem for the
 * current user and sends it through UserApi.addCardItem. The reply callback hides the progress
 * dialog, then either finishes with RESULT_OK or keeps the screen open with a failure toast.
 */
package cn.com.ralrinix;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.model.ApiResult;
import callback.DataCallback;
import cn.com.drararel.SlateBaseActivity;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.api.UserApi;
import cn.com.ralrinix.model.Card;

/**
 * Writes a new note card (NavigationUtil.openPublish); the screen closes with RESULT_OK once the
 * server holds it, so the card lists reload.
 */
public class WriteCardActivity extends SlateBaseActivity implements View.OnClickListener {

    private EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutResources.activity_write_card);
        contentEdit = findViewById(ResourceIds.IdResources.write_card_content);
        findViewById(ResourceIds.IdResources.write_card_cancel).setOnClickListener(this);
        findViewById(ResourceIds.IdResources.write_card_complete).setOnClickListener(this);
    }

    private void publish() {
        // Trimming first means text of only spaces counts as empty, so it is refused with a toast
        // and nothing is sent.
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToastResId(ResourceIds.StringResources.card_not_allow_null_toast);
            return;
        }
        Card.CardItem item = new Card.CardItem();
        item.setUid(UserUtils.getUid(this));
        // Time goes as whole seconds in a string, e.g. 1234567 ms becomes "1234".
        item.setTime(System.currentTimeMillis() / 1000 + "");
        item.setContents(content);
        showProgressDialog(true);
        UserApi.getInstance(this).addCardItem(item, new DataCallback() {
            @Override
            public void setData(Entry result) {
                // The dialog is shown before the request and hidden on every reply, success or
                // not, so it never outlives the call.
                showProgressDialog(false);
                // Only an ApiResult whose no is 0 counts as success. Any other reply type or code
                // leaves the screen open with the typed text, so the user can try again.
                if (result instanceof ApiResult && ((ApiResult) result).getNo() == 0) {
                    showToastResId(ResourceIds.StringResources.card_add_success);
                    // setResult must come before finish so the caller receives RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToastResId(ResourceIds.StringResources.card_add_failed_toast);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.IdResources.write_card_cancel) {
            // Cancel sets no result, so the caller gets Activity's default RESULT_CANCELED and
            // nothing reloads.
            finish();
        } else if (v.getId() == ResourceIds.IdResources.write_card_complete) {
            publish();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityTag() {
        return WriteCardActivity.class.getName();
    }
}
