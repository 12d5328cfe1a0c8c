/*
 * Pairs an EditText with a copy button that is visible only while the field has text. A tap copies
 * the whole text to the clipboard, selects it, and puts the button into a grey, unclickable done
 * state. The next edit restores the button's normal text, color and clickability and moves the
 * cursor to the start. The constructor wires everything up at once and throws if the field or the
 * button is null.
 */
package cn.com.ralrinix.util;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.ralrinix.ResourceIds;

/**
 * 如果在Edittext里面输入了文字，那么Edittext后面会有一个复制的按钮出现
 * 如果输入了文字，就显示，否则就Gone。
 * 如果是空的，我们也要隐藏它
 */
public class EditTextCopyHelper {
    private Context context;
    private EditText editText;
    private TextView copyButton;
    // 是否已经复制了文字
    private boolean copied = false;

    public EditTextCopyHelper(Context context, EditText editText, TextView copyButton) {
        this.context = context;
        this.editText = editText;
        this.copyButton = copyButton;

        setup();
    }

    private void setup() {
        // Checked before any listener is attached, so a bad argument fails in the constructor
        // without touching either view.
        if (editText == null || copyButton == null) {
            throw new IllegalArgumentException("edittext or textview is null!");
        }

        // The watcher only reacts to later edits, so visibility is also set once below for the
        // initial text.
        editText.addTextChangedListener(new CopyTextWatcher());
        // 默认得到焦点
        editText.requestFocus();

        // 加载时也需要控制
        updateButtonVisibility(editText.getText().toString());
        // 复制
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCopyState(true);
            }
        });
    }

    /**
     * 改变button状态
     */
    private void updateButtonVisibility(CharSequence text) {
        // Null or empty text gives GONE, so the hidden button takes no layout space.
        int visibility = TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE;
        copyButton.setVisibility(visibility);
    }

    /**
     * 设置copy的状态
     *
     * @param isCopy 为true，代表复制文字，设置点击按钮的状态等；为false，获取焦点光标到头等
     */
    @SuppressWarnings({"deprecation", "ConstantConditions"})
    public void setCopyState(boolean isCopy) {
        // setText on this ClipboardManager is deprecated, which is why deprecation warnings are
        // suppressed.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(
                Context.CLIPBOARD_SERVICE);
        if (isCopy) {
            // 复制,文字为空不复制
            String msg = editText.getText().toString();
            // With an empty field nothing is copied and the current state is kept.
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            clipboard.setText(msg);
            editText.selectAll();
            copyButton.setText(ResourceIds.StringResources.copy_text_success);
            copyButton.setTextColor(context.getResources()
                    .getColor(android.R.color.darker_gray));
            copied = true;
            // Turning off clicks stops repeat copies until an edit resets the state.
            copyButton.setClickable(false);
        } else {
            copyButton.setText(ResourceIds.StringResources.copy_text);
            copyButton.setTextColor(context.getResources()
                    .getColor(ResourceIds.ColorResources.follow_all));
            // Resetting moves the cursor to position 0.
            editText.setSelection(0);
            copied = false;
            copyButton.setClickable(true);
        }
    }

    class CopyTextWatcher implements TextWatcher {

        /**
         * Runs with the text as it was before the edit; afterTextChanged then sets visibility from
         * the new text.
         */
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int
                after) {
            // 如果输入框中没有字符，需要隐藏按钮
            updateButtonVisibility(s);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the first edit after a copy resets the state, because setCopyState(false)
            // clears copied.
            if (copied) {
                // 如果复制过，需要恢复设置，则重新设置状态为非复制态
                setCopyState(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Visibility after each edit comes from the field's current text.
            updateButtonVisibility(editText.getText().toString());
        }
    }
}
