/*
 * Signs the user in with an account and password, or with a QQ or Weibo authorization, through
 * UserApi, and sends every reply to onLoginResult. The account path runs login and then
 * initMemory. It puts the typed phone or e-mail and the password onto the returned user. The
 * third-party paths build a UserInfo from the SDK response and pass it through loginThirdParty,
 * which marks it as a third-party login. onLoginResult stores a successful user, sets the
 * application-wide login flags and hands off to NavigationUtil.afterLogin. Throughout, zoneView's
 * visibility alone decides whether overseas mode is on.
 */
package cn.com.ralrinix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sina.weibo.sdk.auth.SsoHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

import app.model.ApiResult;
import app.model.UserInfo;
import callback.DataCallback;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.SlateBaseActivity;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.api.UserApi;
import cn.com.ralrinix.util.AccountValidator;
import cn.com.ralrinix.util.NavigationUtil;
import cn.com.ralrinix.widget.OpenLoginPopup;

/**
 * Log-in with an account (phone number or e-mail, or in overseas mode a phone under the zone picked) and password,
 * or through QQ, WeChat or Weibo.
 * Log-in types as the server names them: 0 account, 1 QQ, 2 WeChat, 3 Weibo.
 */
public class LoginActivity extends SlateBaseActivity implements View.OnClickListener {
    private EditText accountInput;
    private EditText passwordInput;
    private ImageView pwdShowView;
    private TextView zoneView;
    private TextView abroadView;
    /**
     * Starts false, so the first tap on the eye icon switches the password to plain text and the
     * next tap hides it again.
     */
    private boolean pwdVisible = false;
    /**
     * Loaded once in onCreate and handed to checkNotEmpty, which shakes the password field when it
     * is empty.
     */
    private Animation shakeAnimation;
    private UserApi userApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        userApi = UserApi.getInstance(this);
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        accountInput = (EditText) findViewById(R.id.login_account);
        passwordInput = (EditText) findViewById(R.id.login_password);
        pwdShowView = (ImageView) findViewById(R.id.login_img_pass_show);
        pwdShowView.setOnClickListener(this);
        findViewById(R.id.login_img_close).setOnClickListener(this);
        findViewById(R.id.login_img_clear).setOnClickListener(this);
        findViewById(R.id.login_btn_login).setOnClickListener(this);
        findViewById(R.id.login_registers).setOnClickListener(this);
        findViewById(R.id.login_open).setOnClickListener(this);
        abroadView = (TextView) findViewById(R.id.login_abroad);
        zoneView = (TextView) findViewById(R.id.select_zone);
        abroadView.setOnClickListener(this);
        zoneView.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The zone text changes only when the request code matches the one sent from select_zone
        // and the result code is 22222. A cancelled or other result leaves the zone as it was.
        if (requestCode == 11111 && resultCode == 22222) {
            // The shown zone is read back in login, where its "+" becomes "00".
            zoneView.setText(data.getStringExtra("num"));
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityTag() {
        return LoginActivity.class.getName();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.login_img_close) {
            finish();
        } else if (id == R.id.login_img_clear) {
            accountInput.setText("");
        } else if (id == R.id.login_img_pass_show) {
            if (pwdVisible) {
                // The class flag is set together with the password variation. Without
                // TYPE_CLASS_TEXT the variation has no class to modify.
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                pwdShowView.setImageResource(R.drawable.password_unshow);
            } else {
                passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                pwdShowView.setImageResource(R.drawable.password_show);
            }
            // The flag is flipped only after the new input type and icon are applied, so it always
            // describes the current display.
            pwdVisible = !pwdVisible;
        } else if (id == R.id.login_registers) {
            startActivity(new Intent(this, RegisterActivity.class));
            // The login screen closes when registration opens, so Back from registration does not
            // land here.
            finish();
        } else if (id == R.id.login_open) {
            new OpenLoginPopup(this);
        } else if (id == R.id.login_abroad) {
            // as on the register screen, the label tells the mode: overseas mode shows the zone picked
            boolean abroad = TextUtils.equals(abroadView.getText(), getString(R.string.abroad_login));
            // The label doubles as the mode. If the label reads abroad_login, abroad is true, so
            // it becomes normal_login and the zone picker appears. The next tap turns both back.
            abroadView.setText(abroad ? R.string.normal_login : R.string.abroad_login);
            zoneView.setVisibility(abroad ? View.VISIBLE : View.GONE);
        } else if (id == R.id.select_zone) {
            // The request code 11111 must match the check in onActivityResult, or the picked zone
            // is never shown.
            startActivityForResult(new Intent(this, SelectZoneActivity.class), 11111);
        } else if (id == R.id.login_btn_login) {
            // The account is trimmed but the password is not, so leading or trailing spaces stay
            // part of the password.
            String account = accountInput.getText().toString().trim();
            String pwd = passwordInput.getText().toString();
            // In overseas mode the account is not checked as a phone or e-mail. The &&
            // short-circuits, so a failed account check skips the password check and its shake.
            if ((zoneView.getVisibility() == View.VISIBLE || AccountValidator.checkAccount(this, account))
                    && AccountValidator.checkNotEmpty(pwd, passwordInput, shakeAnimation)) {
                login(account, pwd);
            }
        }
    }

    /** A phone number logs in under the zone shown in overseas mode, else under +86 ("+" sent as "00"); an e-mail under no zone. */
    protected void login(final String account, final String pwd) {
        // The mode is read again from zoneView's visibility rather than passed in, so it matches
        // what onClick checked.
        final boolean abroad = zoneView.getVisibility() == View.VISIBLE;
        // Overseas accounts are always treated as phones. Otherwise isPhoneNumber decides between
        // the phone and e-mail setters below.
        final boolean phone = abroad || AccountValidator.isPhoneNumber(this, account);
        showProgressDialog(true);
        // Zone examples: a shown "+852" is sent as "00852", a domestic phone gets "0086", and an
        // e-mail gets "".
        userApi.initMemory(this, abroad ? zoneView.getText().toString().replace("+", "00") : phone ? "0086" : "",
                account, pwd, new DataCallback() {
            @Override
            public void setData(Entry entry) {
                // The typed account and password are attached to the returned user before it is
                // saved. onLoginResult later passes user.getPassword() to afterLogin.
                if (entry instanceof UserInfo) {
                    UserInfo user = (UserInfo) entry;
                    if (phone) {
                        user.setPhone(account);
                    } else {
                        user.setEmail(account);
                    }
                    user.setPassword(pwd);
                }
                // The type is 0 because this is the account path.
                onLoginResult(entry, 0);
            }
        });
    }

    public void loginByQq() {
        // The response is cast to JSONObject. optString yields "" for any missing key, so absent
        // fields become empty rather than null.
        Tencent.createInstance(this).login(this, "all", new Tencent.IUiListener() {
            @Override
            public void onComplete(Object response) {
                JSONObject json = (JSONObject) response;
                UserInfo user = new UserInfo();
                user.setQqOpenId(json.optString("openid"));
                user.setAccessToken(json.optString("access_token"));
                user.setNickName(json.optString("nickname"));
                // The type is 1, which onLoginResult stores as the application's login type.
                loginThirdParty(user, json.optString("figureurl"), 1);
            }

            @Override
            public void onError(Object error) {
                showToastResId(R.string.qq_login_failed);
            }

            @Override
            public void onCancel() {
                // A cancel gets the general failure message, while onError gets the QQ-specific
                // one.
                showToastResId(R.string.msg_login_fail);
            }
        });
    }

    public void loginByWeixin() {
        if (!WXAPIFactory.createWXAPI(this).isWXAppInstalled()) {
            showToastResId(R.string.weixin_not_installed);
        }
    }

    public void loginByWeibo() {
        new SsoHandler(this).authorize(new SsoHandler.WbAuthListener() {
            @Override
            public void onSuccess(JSONObject token) {
                UserInfo user = new UserInfo();
                user.setWbOpenId(token.optString("uid"));
                // The Weibo uid fills both the Weibo open id and the union id.
                user.setUnionId(token.optString("uid"));
                user.setAccessToken(token.optString("access_token"));
                user.setNickName(token.optString("nickname"));
                // The type is 3, the Weibo value.
                loginThirdParty(user, token.optString("avatar"), 3);
            }

            @Override
            public void cancel() {
                showToastResId(R.string.msg_login_fail);
            }

            @Override
            public void onFailure(String message) {
                showToastResId(R.string.sina_login_failed);
            }
        });
    }

    private void loginThirdParty(UserInfo user, String avatar, final int loginType) {
        showProgressDialog(true);
        // The SDK identity and token travel on the user, and the avatar URL goes as its own
        // argument.
        userApi.requestWithCacheKey("", user, avatar, "", loginType, new DataCallback() {
            @Override
            public void setData(Entry entry) {
                // The user is marked as a third-party login before onLoginResult saves it, so the
                // stored user keeps the mark.
                if (entry instanceof UserInfo) {
                    ((UserInfo) entry).setThirdPartyLogin(true);
                }
                onLoginResult(entry, loginType);
            }
        });
    }

    private void onLoginResult(Entry entry, int loginType) {
        // The progress dialog is dismissed first, on every outcome.
        showProgressDialog(false);
        String msg = "";
        if (entry instanceof UserInfo) {
            UserInfo user = (UserInfo) entry;
            ApiResult error = user.getError();
            // A missing error object counts as success, the same as error number 0.
            if (error == null || error.getNo() == 0) {
                user.setLoginState(true);
                UserUtils.saveLoginUser(this, user);
                SlateApplication.loginStatusChanged = true;
                // These are static flags on the application. UserInfoActivity.logout reads
                // loginType later.
                SlateApplication.loginType = loginType;
                showToastResId(R.string.msg_login_success);
                NavigationUtil.afterLogin(this, loginType, user, user.getPassword(), 0);
                return;
            }
            // The server's description is used as the message. If it is empty, the generic login
            // error is shown below.
            msg = error.getDesc();
        }
        // A reply that is not a UserInfo, including null, also gets the generic error.
        showToast(TextUtils.isEmpty(msg) ? getString(R.string.msg_login_error) : msg);
    }
}
