/*
 * Drives the sign-up screen: it wires the form views, switches between a default mode and a zone
 * mode, checks input on tap, asks the server for a verification code and submits the registration
 * through UserApi. In the default mode a TextWatcher shows the verification-code row only while
 * the account looks like a phone number. In the zone mode the row is always shown, and the prefix
 * comes back from SelectZoneActivity through onActivityResult. onCreate must set userApi before
 * any click can reach requestVerifyCode or doRegister. A successful registration saves the user,
 * notifies a global listener through sendLoginStatus and hands off to NavigationUtil.
 */
package cn.com.ralrinix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.obrafen.CommonApplication;
import cn.com.obrafen.api.ApiUrls;
import cn.com.obrafen.pay.newlogic.PayLogic;
import cn.com.obrafen.util.LinkRouter;
import cn.com.obrafen.util.SpanUtils;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.SlateBaseActivity;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.api.UserApi;
import cn.com.ralrinix.util.AccountValidator;
import cn.com.ralrinix.util.NavigationUtil;
import callback.ResultCallback;
import callback.DataCallback;
import app.model.ApiResult;
import app.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends SlateBaseActivity implements View.OnClickListener {
    private Animation shakeAnimation;
    private EditText accountInput;
    private EditText nicknameInput;
    private EditText passwordInput;
    private EditText verifyInput;
    private TextView verifyGetView;
    private ImageView pwdClearView;
    /**
     * Whether the password is shown as clear text; it starts hidden and only the
     * register_pwd_clear button flips it.
     */
    private boolean pwdVisible = false;
    private CheckBox checkBox;
    /**
     * Its visibility is the mode flag read throughout onClick: VISIBLE means the zone mode, where
     * the account is a phone number behind the shown prefix, and GONE means the default mode.
     */
    private TextView zoneView;
    private TextView abroadView;
    private View baseLineView;
    private UserApi userApi;
    private TextView announcementView;
    /**
     * Row holding the verification-code input; accountWatcher and the mode switch in onClick show
     * and hide it.
     */
    private LinearLayout ifShowLayout;
    /**
     * Kept in a field so the mode switch can remove it in the zone mode and add it back later.
     */
    private TextWatcher accountWatcher;

    /**
     * Fills the view with the agreement sentence built by SpanUtils from three clickable parts:
     * one opens the user agreement, one opens the privacy policy and one toggles the checkbox.
     */
    private void setAgreementText(TextView textView) {
        SpannableStringBuilder builder = SpanUtils.buildAgreement(new AgreementSpan(), new PrivacyPolicySpan(), new CheckBoxToggleSpan());
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(builder);
        // A fully transparent highlight (alpha 00) hides the background that would otherwise flash
        // while a span is pressed.
        textView.setHighlightColor(Color.parseColor("#00ffffff"));
    }

    private class AgreementSpan extends ClickableSpan {
        /**
         * The empty override skips the ClickableSpan default of link colour and underline, so the
         * span keeps the paint the text already has.
         */
        @Override
        public void updateDrawState(TextPaint ds) {}

        @Override
        public void onClick(View widget) {
            LinkRouter.open(RegisterActivity.this, ApiUrls.getUserAgreementUrl(), false, "");
        }
    }

    private class PrivacyPolicySpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
        }

        @Override
        public void onClick(View widget) {
            LinkRouter.open(RegisterActivity.this, ApiUrls.getPrivacyPolicyUrl(), false, "");
        }
    }

    private class CheckBoxToggleSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
        }

        @Override
        public void onClick(View widget) {
            // Lets a tap on the agreement text check or uncheck the same box that onClick requires
            // before registering.
            checkBox.setChecked(!checkBox.isChecked());
        }
    }

    /**
     * Builds {"loginStatus":true,"user":{"userId":…,"userToken":…}} from the new user and passes
     * it as a string to the application-wide listener.
     */
    private void sendLoginStatus(UserInfo userInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("loginStatus", true);
            JSONObject json = new JSONObject();
            json.put("userId", userInfo.getUid());
            json.put("userToken", userInfo.getToken());
            jsonObject.put("user", json);
        } catch (JSONException e) {
        }
        // If a put throws, the exception is swallowed and whatever was built so far is still sent;
        // nothing is sent while no listener is registered.
        if (CommonApplication.asynCommandListener != null) {
            CommonApplication.asynCommandListener.onCallBack(jsonObject.toString());
        }
    }

    private void initViews() {
        // Loaded once and handed, together with the offending field, to
        // AccountValidator.checkNotEmpty.
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        findViewById(R.id.register_close).setOnClickListener(this);
        findViewById(R.id.register_login).setOnClickListener(this);
        announcementView = (TextView) findViewById(R.id.register_announcation1);
        abroadView = (TextView) findViewById(R.id.register_abroad);
        zoneView = (TextView) findViewById(R.id.select_zone);
        baseLineView = findViewById(R.id.base_line);
        abroadView.setOnClickListener(this);
        zoneView.setOnClickListener(this);
        setAgreementText(announcementView);
        announcementView.setOnClickListener(this);
        accountInput = (EditText) findViewById(R.id.register_account);
        checkBox = (CheckBox) findViewById(R.id.login_checkbox);
        ifShowLayout = (LinearLayout) findViewById(R.id.register_ifshow);
        // In the default mode the verify row follows the account text: a string AccountValidator
        // treats as a phone number shows it, and anything else hides it.
        accountWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (AccountValidator.isPhoneNumber(RegisterActivity.this,s.toString())) {
                    ifShowLayout.setVisibility(View.VISIBLE);
                } else {
                    ifShowLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        accountInput.addTextChangedListener(accountWatcher);
        nicknameInput = (EditText) findViewById(R.id.register_nickname);
        passwordInput = (EditText) findViewById(R.id.register_password);
        pwdClearView = (ImageView) findViewById(R.id.register_pwd_clear);
        verifyInput = (EditText) findViewById(R.id.register_verify);
        verifyGetView = (TextView) findViewById(R.id.register_verify_get);
        verifyGetView.setOnClickListener(this);
        findViewById(R.id.register_account_clear).setOnClickListener(this);
        findViewById(R.id.register_nickname_clear).setOnClickListener(this);
        pwdClearView.setOnClickListener(this);
        findViewById(R.id.register).setOnClickListener(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityTag() {
        return RegisterActivity.class.getName();
    }

    //注册成功后操作
    protected void onRegisterSuccess(UserInfo userInfo) {
        showToastResId(R.string.msg_register_success);
        SlateApplication.loginStatusChanged = true;
        sendLoginStatus(userInfo);
        // The progress dialog is hidden only when the pay status refresh reports back, whatever
        // its outcome; navigation below starts without waiting for it.
        PayLogic.getInstance(this).refreshPayStatus(new ResultCallback() {
            @Override
            public void onResult(boolean success, String msg, boolean isNew) {
                showProgressDialog(false);
            }
        });
        // Passes the plain password stored in UserInfo by doRegister on to the post-login
        // navigation.
        NavigationUtil.afterLogin(this, 1, null, userInfo.getPassword(), 1);
    }

    /**
     * Blocks a second code request until the countdown finishes; only onFinish sets it back to
     * true.
     */
    private boolean canGetVerify = true;

    //请求验证码
    protected void requestVerifyCode(final String zone, final String account) {
        if (canGetVerify) {
            canGetVerify = false;
            // Runs 60 000 ms with a tick every 1000 ms, and each tick shows the whole seconds left
            // (59 999 ms → 59). At the end the original label returns.
            new CountDownTimer(60 * 1000,
                    1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    verifyGetView.setText(millisUntilFinished / 1000 + "s重新獲取");
                }

                @Override
                public void onFinish() {
                    verifyGetView.setText(R.string.get_verify_code);
                    canGetVerify = true;
                }
            }.start();
            // The timer starts before the request and does not depend on it, so a failed request
            // still locks the button for the full minute. A leading plus becomes 00, e.g. "+852" →
            // "00852". Only a non-zero result number is reported, by showing the server's
            // description.
            userApi.requestTripleOnly(zone.replace("+", "00"), account, 1, new DataCallback() {
                @Override
                public void setData(Entry entry) {
                    if (entry instanceof ApiResult) {
                        ApiResult result = (ApiResult) entry;
                        if (result.getNo() != 0) {
                            showToast(result.getDesc());
                        }
                    }
                }
            });
        }
    }

    //注册
    protected void doRegister(final String zone, final String account, final String nickName, final String pwd,
                              final String token, final String verify) {
        // The callback hides the dialog first, on both the success and the failure paths.
        showProgressDialog(true);
        // Same prefix rewrite as requestVerifyCode; the empty zone of the email path stays empty.
        userApi.requestRegister(zone.replace("+", "00"), account, pwd, verify, token, nickName,
                new DataCallback() {
                    @Override
                    public void setData(Entry entry) {
                        showProgressDialog(false);
                        String msg = "";
                        if (entry instanceof UserInfo) {
                            UserInfo data = (UserInfo) entry;
                            ApiResult error = data.getError();
                            if (error.getNo() == 0) {
                                // A non-empty code means onClick took the phone path, so the
                                // account is stored as a phone; the email path passes verify as
                                // null.
                                if (verify != null && verify.length() > 0) {
                                    data.setPhone(account);
                                } else {
                                    data.setEmail(account);
                                }
                                // Password and login state are set before saving, so UserUtils
                                // stores them with the user and onRegisterSuccess can read the
                                // password back.
                                data.setPassword(pwd);
                                data.setLoginState(true);
                                UserUtils.saveLoginUser(RegisterActivity.this, data);
                                onRegisterSuccess(data);
                                String message = data.getMessage();
                                if (!TextUtils.isEmpty(message))
                                    showToast(message);
                                // Returning here skips the failure toast below.
                                return;
                            } else {
                                msg = error.getDesc();
                            }
                        }
                        // Reached when the entry is not a UserInfo or the error number is
                        // non-zero; an empty server description falls back to the generic failure
                        // text.
                        showToast(TextUtils.isEmpty(msg) ? RegisterActivity.this.getString(R.string.msg_register_failed)
                                : msg);
                    }

                });
    }


    //选择国家区号
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes match SelectZoneActivity: it is started with request code 11111 and returns
        // 22222 with the chosen prefix under "num", e.g. "+852".
        if (requestCode == 11111 && resultCode == 22222) {
            zoneView.setText(data.getStringExtra("num"));
        }
    }

    @Override
    public void onClick(View v) {
        // Every click reads all the fields, even for buttons that do not use them.
        String account = accountInput.getText().toString();
        String nickName = nicknameInput.getText().toString();
        String pwd = passwordInput.getText().toString();
        String verify = "";
        if (verifyInput != null)
            verify = verifyInput.getText().toString();
        if (v.getId() == R.id.register_close) {
            finish();
        } else if (v.getId() == R.id.register) {
            // Registration is refused until the agreement box is ticked.
            if (!checkBox.isChecked()) {
                showCenterToast("請閱讀並勾選協定");
                return;
            }
            // In the zone mode the account format check is skipped; in the default mode
            // checkAccount must pass.
            if (zoneView.getVisibility() == View.VISIBLE || AccountValidator.checkAccount(this,account)) {
                if (AccountValidator.checkNotEmpty(nickName, nicknameInput, shakeAnimation)) {
                    if (AccountValidator.checkNotEmpty(pwd, passwordInput, shakeAnimation)) {
                        // The password must have 4 to 16 characters: "abc" (3) fails with
                        // password_length_error, and 16 characters pass.
                        if (pwd.length() > 3 && pwd.length() < 17) {
                            // Phone path: the zone mode or a phone-like account needs a
                            // verification code and sends the account as the token; the default
                            // mode uses "+86" as the zone.
                            if (zoneView.getVisibility() == View.VISIBLE || AccountValidator.isPhoneNumber(this, account)) {
                                if (AccountValidator.checkNotEmpty(verify, verifyInput, shakeAnimation)) {
                                    if (zoneView.getVisibility() == View.VISIBLE) {
                                        doRegister(zoneView.getText().toString(), account, nickName, pwd, account,
                                                verify);
                                    } else {
                                        doRegister("+86", account, nickName, pwd, account,
                                                verify);
                                    }
                                }
                            } else {
                                // Any other account takes the email path with an empty zone, a
                                // null token and a null code, which doRegister later uses to store
                                // it as an email.
                                doRegister("", account, nickName, pwd, null, null);
                            }
                        } else {
                            showToastResId(R.string.password_length_error);
                        }
                    }
                }
            }
        } else if (v.getId() == R.id.register_verify_get) {
            // A code may be requested in the zone mode with any prefix other than "+86", or
            // whenever the account looks like a phone number. So in the zone mode with "+86"
            // chosen, the number must still pass isPhoneNumber.
            if ((!TextUtils.equals("+86", zoneView.getText()) && zoneView.getVisibility() == View.VISIBLE)
                    || AccountValidator.isPhoneNumber(this, account)) {
                if (zoneView.getVisibility() == View.VISIBLE) {
                    requestVerifyCode(zoneView.getText().toString(), account);
                } else {
                    requestVerifyCode("+86", account);
                }
            } else {
                showToastResId(R.string.get_account_error);
            }
        } else if (v.getId() == R.id.register_account_clear) {
            accountInput.setText("");
        } else if (v.getId() == R.id.register_nickname_clear) {
            nicknameInput.setText("");
        } else if (v.getId() == R.id.register_pwd_clear) {
            // pwdVisible records the current state, so each tap swaps the input type and the eye
            // icon and then flips the flag.
            if (pwdVisible) {
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                pwdClearView.setImageResource(R.drawable.password_unshow);
            } else {
                passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                pwdClearView.setImageResource(R.drawable.password_show);
            }
            pwdVisible = !pwdVisible;
        } else if (v.getId() == R.id.register_login) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else if (v.getId() == R.id.register_abroad) {
            // The button's own label tells the mode: while it reads register_abroad the screen is
            // in the default mode, and this tap enters the zone mode.
            if (TextUtils.equals(abroadView.getText(), getResources().getString(R.string.register_abroad))) {
                abroadView.setText(R.string.normal_register);
                zoneView.setVisibility(View.VISIBLE);
                baseLineView.setVisibility(View.VISIBLE);
                accountInput.setHint(R.string.phone);
                // In the zone mode the watcher is removed and the verify row is forced visible,
                // since every zone-mode account needs a code.
                accountInput.removeTextChangedListener(accountWatcher);
                ifShowLayout.setVisibility(View.VISIBLE);
            } else {
                abroadView.setText(R.string.register_abroad);
                zoneView.setVisibility(View.GONE);
                baseLineView.setVisibility(View.GONE);
                accountInput.setHint(R.string.mail_address);
                // The watcher fires only on later edits, so the row's visibility is worked out
                // here for the text already typed.
                accountInput.addTextChangedListener(accountWatcher);
                if (AccountValidator.isPhoneNumber(this, accountInput.getText().toString())) {
                    ifShowLayout.setVisibility(View.VISIBLE);
                } else {
                    ifShowLayout.setVisibility(View.GONE);
                }
            }
        } else if (v.getId() == R.id.select_zone) {
            // onActivityResult matches request code 11111.
            startActivityForResult(new Intent(this, SelectZoneActivity.class), 11111);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // userApi must exist before initViews registers the click listeners that reach it.
        userApi = UserApi.getInstance(this);
        initViews();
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
