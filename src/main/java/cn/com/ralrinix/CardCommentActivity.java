/*
 * Builds a CommentItem from the typed text, the user's uid, the card id and the time in seconds,
 * then sends it through UserApi.addComment under a progress dialog. A reply that is an ApiResult
 * with code 0 closes the screen with RESULT_OK. Any other reply leaves the text in place and shows
 * a failure toast, so the user can try again.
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
import cn.com.ralrinix.model.MultiComment;

/**
 * Writes a comment on a note card (extra "cardId", from NavigationUtil.openCardComment); the screen
 * closes with RESULT_OK once the server holds it.
 */
public class CardCommentActivity extends SlateBaseActivity implements View.OnClickListener {

    private EditText contentEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutResources.activity_write_comment);
        contentEdit = findViewById(ResourceIds.IdResources.write_comment_content);
        findViewById(ResourceIds.IdResources.write_comment_cancel).setOnClickListener(this);
        findViewById(ResourceIds.IdResources.write_comment_complete).setOnClickListener(this);
    }

    private void sendComment() {
        String content = contentEdit.getText().toString().trim();
        // Trimming first means text of only spaces is refused as empty.
        if (TextUtils.isEmpty(content)) {
            showToastResId(ResourceIds.StringResources.comment_not_allow_null_toast);
            return;
        }
        MultiComment.CommentItem comment = new MultiComment.CommentItem();
        comment.setUid(UserUtils.getUid(this));
        // The cardId extra must hold a decimal integer; Integer.parseInt throws on null or other
        // text.
        comment.setCardId(Integer.parseInt(getIntent().getStringExtra("cardId")));
        // Milliseconds divided by 1000 give whole seconds as a string, so 12345678 becomes
        // "12345".
        comment.setTime(System.currentTimeMillis() / 1000 + "");
        comment.setContent(content);
        showProgressDialog(true);
        UserApi.getInstance(this).addComment(comment, new DataCallback() {
            @Override
            public void setData(Entry result) {
                // The dialog closes before the result is checked, so it never stays up after a
                // failure.
                showProgressDialog(false);
                if (result instanceof ApiResult && ((ApiResult) result).getNo() == 0) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showToastResId(ResourceIds.StringResources.write_failed);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Cancel closes without a result, so the caller does not reload.
        if (v.getId() == ResourceIds.IdResources.write_comment_cancel) {
            finish();
        } else if (v.getId() == ResourceIds.IdResources.write_comment_complete) {
            sendComment();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityTag() {
        return CardCommentActivity.class.getName();
    }
}
