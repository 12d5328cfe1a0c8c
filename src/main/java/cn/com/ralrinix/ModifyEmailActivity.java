/*
 * Lets the signed-in user change their email address by entering the new email and their password.
 * onClick validates both fields, and submitModifyEmail then sends the stored profile with the new
 * email and password to the server. A reply with error number 0 saves the email locally and leaves
 * the screen; any other reply shows an error dialog.
 */
package cn.com.ralrinix;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.drararel.SlateBaseActivity;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.api.UserApi;
import cn.com.ralrinix.util.AccountValidator;
import cn.com.ralrinix.util.NavigationUtil;
import callback.DataCallback;
import app.model.ApiResult;
import app.model.UserInfo;

/**
 * 修改邮箱
 */
public class ModifyEmailActivity extends SlateBaseActivity implements View.OnClickListener {

    private EditText emailEdit, passwordEdit;

    private Animation shakeAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * Sets the content view itself, so onCreate only needs to call this.
     */
    private void initViews() {
        setContentView(R.layout.activity_modify_email);

        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);

        emailEdit = (EditText) findViewById(R.id.modify_email_address_edit);
        passwordEdit = (EditText) findViewById(R.id.modify_email_password_edit);

        ImageView emailClear = (ImageView) findViewById(R.id.modify_email_address_clear);
        ImageView passwordClear = (ImageView) findViewById(R.id.modify_email_pwd_clear);
        TextView completeButton = (TextView) findViewById(R.id.modify_email_button_complete);

        findViewById(R.id.modify_email_button_back).setOnClickListener(this);
        completeButton.setOnClickListener(this);
        emailClear.setOnClickListener(this);
        passwordClear.setOnClickListener(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityTag() {
        return ModifyEmailActivity.class.getName();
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
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.modify_email_button_back) {
            finish();
        } else if (id == R.id.modify_email_button_complete) {
            String email = emailEdit.getText().toString();
            String password = passwordEdit.getText().toString();
            // Because of the short-circuit, the password is only checked once the email passes, so
            // only the first bad field is flagged with the shake.
            if (AccountValidator.checkInput(email, emailEdit, shakeAnimation) && AccountValidator.checkInput(password, passwordEdit, shakeAnimation)) {
                submitModifyEmail(email, password);
            }
        } else if (id == R.id.modify_email_address_clear) {
            emailEdit.setText("");
        } else if (id == R.id.modify_email_pwd_clear) {
            passwordEdit.setText("");
        }
    }

    private void submitModifyEmail(final String email, String password) {
        // Works on a copy of the stored login; with no login stored, tapping complete does
        // nothing.
        UserInfo info = UserUtils.getUserLoginInfo(this);
        if (info == null)
            return;
        info.setEmail(email);
        info.setPassword(password);

        showProgressDialog(true);

        // Sends the stored uid, token, nickname and description with the new email and password,
        // plus an empty string and false in the other slots.
        UserApi.getInstance(this).modifyUserInfo(info.getUid(), info.getToken(), info.getEmail(), info.getNickName(), "", info.getPassword(),
                info.getDesc(), false, new DataCallback() {
                    @Override
                    public void setData(Entry entry) {
                        showProgressDialog(false);
                        String msg = "";
                        // A non-UserInfo reply, including null, leaves msg empty and falls through
                        // to the error dialog.
                        if (entry instanceof UserInfo) {
                            ApiResult apiResult = ((UserInfo) entry).getError();
                            // Only error number 0 counts as success: it shows a toast, saves the
                            // email locally and returns before the error dialog.
                            if (apiResult.getNo() == 0) {
                                showToastResId(R.string.msg_modify_success);
                                UserUtils.saveEmail(ModifyEmailActivity.this, email);
                                NavigationUtil.returnAfterModify(ModifyEmailActivity.this, true, true);
                                return;
                            }
                            msg = apiResult.getDesc();
                        }
                        // Shows the server's description when it has one, and otherwise the
                        // default email-change failure text.
                        AccountValidator.showDialog(ModifyEmailActivity.this, "",
                                TextUtils.isEmpty(msg) ? getString(R.string.msg_modify_email_failed) : msg);
                    }
                });
    }
}
