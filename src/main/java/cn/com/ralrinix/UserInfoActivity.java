/*
 * Shows the stored logged-in user and lets them change it. Every display reads
 * UserUtils.getLoginUser and is refreshed in onResume, so changes made in other screens appear on
 * return. An avatar change goes from camera or gallery to onActivityResult, into the cache file
 * avatarFile, then through uploadAvatar to modifyUserInfo. That last step sends the new avatar
 * path to the server and then stores it on the device. Log-out, whether tapped or after the
 * account-deletion screen returns RESULT_OK, clears the stored user and notifies AppState
 * listeners before finishing.
 */
package cn.com.ralrinix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.model.ApiResult;
import app.model.UserInfo;
import callback.DataCallback;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.SlateBaseActivity;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.api.ApiUrls;
import cn.com.ralrinix.api.UserApi;
import cn.com.ralrinix.model.UploadAvatarResult;
import cn.com.ralrinix.util.AccountValidator;
import cn.com.ralrinix.util.ImageFetchPopup;
import cn.com.ralrinix.widget.EditUserInfoDialog;

/**
 * The logged-in user's profile: avatar (camera or gallery, uploaded), nickname (EditUserInfoDialog),
 * e-mail and password changes, log-out, and deleting the account (LogoutAccountActivity).
 */
public class UserInfoActivity extends SlateBaseActivity implements View.OnClickListener {
    /**
     * This code tells the account-deletion result apart from ImageFetchPopup's camera and gallery
     * codes in onActivityResult.
     */
    private static final int REQUEST_LOGOUT_ACCOUNT = 1;
    private ImageView avatarView;
    private TextView nickView;
    private TextView emailView;
    /**
     * One fixed path in the cache directory serves both the camera target and the gallery copy.
     * Each new picture overwrites it.
     */
    private String avatarFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a stored user the screen closes before any view is bound.
        if (UserUtils.getLoginUser(this) == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_userinfo);
        avatarView = (ImageView) findViewById(R.id.userinfo_avatar);
        nickView = (TextView) findViewById(R.id.uinfo_nick);
        emailView = (TextView) findViewById(R.id.uinfo_email);
        avatarView.setOnClickListener(this);
        nickView.setOnClickListener(this);
        emailView.setOnClickListener(this);
        findViewById(R.id.uinfo_close).setOnClickListener(this);
        findViewById(R.id.uinfo_motify_pwd_linear).setOnClickListener(this);
        findViewById(R.id.login_out_linear).setOnClickListener(this);
        findViewById(R.id.logout_account_ll).setOnClickListener(this);
        // The path is set only after the early return, so a finished screen never builds it.
        avatarFile = new File(getCacheDir(), "avatar.jpg").getPath();
    }

    @Override
    public void onResume() {
        super.onResume();
        // showUser runs on every resume, so a nickname, e-mail or avatar changed elsewhere is
        // shown when the user comes back.
        showUser();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityTag() {
        return UserInfoActivity.class.getName();
    }

    private void showUser() {
        UserInfo user = UserUtils.getLoginUser(this);
        // The user may have been cleared while another screen was open. In that case the old
        // values simply stay on screen.
        if (user == null) {
            return;
        }
        nickView.setText(user.getNickName());
        emailView.setText(user.getEmail());
        ((TextView) findViewById(R.id.uinfo_phone)).setText(user.getPhone());
        AccountValidator.loadAvatar(this, user.getAvatar(), avatarView);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.uinfo_close) {
            finish();
        } else if (id == R.id.userinfo_avatar) {
            new ImageFetchPopup(this, avatarFile).showPopup();
        } else if (id == R.id.uinfo_nick) {
            new EditUserInfoDialog(this, 1);
        } else if (id == R.id.uinfo_email) {
            startActivity(new Intent(this, ModifyEmailActivity.class));
        } else if (id == R.id.uinfo_motify_pwd_linear) {
            startActivity(new Intent(this, ModifyPwdActivity.class));
        } else if (id == R.id.login_out_linear) {
            logout();
        } else if (id == R.id.logout_account_ll) {
            // The title and deletion URL go as extras. A RESULT_OK reply under
            // REQUEST_LOGOUT_ACCOUNT triggers logout in onActivityResult.
            startActivityForResult(new Intent(this, LogoutAccountActivity.class).putExtra("web_title", "註銷帳戶")
                    .putExtra("from_splash_url", ApiUrls.getLogoutAccountUrl()), REQUEST_LOGOUT_ACCOUNT);
        }
    }

    /** Forgets the stored user and tells the screens that show it. */
    protected void logout() {
        // Storage is cleared before the observers and the listener are told, so anything they read
        // back already sees no user.
        UserUtils.clearUserLoginInfo(this);
        SlateApplication.loginStatusChanged = true;
        AppState.stateObservable.notifyChanged(0);
        if (AppState.loginListener != null) {
            AppState.loginListener.onLogout(SlateApplication.loginType);
        }
        // RESULT_OK tells a caller that started this screen for a result that the user logged out.
        setResult(RESULT_OK);
        finish();
    }

    /** Saves the user's nickname, description and avatar on the server, then keeps them on the device. */
    public void modifyUserInfo(final UserInfo user, String avatar, String password, boolean notify) {
        // An empty avatar argument keeps the current avatar. An empty password argument keeps the
        // stored password. Every field is always sent together.
        final String newAvatar = TextUtils.isEmpty(avatar) ? user.getAvatar() : avatar;
        showProgressDialog(true);
        // E-mail, nickname and description come from the user object as passed, so the caller must
        // set any change on it first.
        UserApi.getInstance(this).modifyUserInfo(user.getUid(), user.getToken(), user.getEmail(), user.getNickName(),
                newAvatar, TextUtils.isEmpty(password) ? user.getPassword() : password, user.getDesc(), notify, new DataCallback() {
                    @Override
                    public void setData(Entry entry) {
                        showProgressDialog(false);
                        String msg = "";
                        if (entry instanceof UserInfo) {
                            ApiResult error = ((UserInfo) entry).getError();
                            if (error == null || error.getNo() == 0) {
                                // Only the avatar is assigned here. The user is then stored as a
                                // whole, including whatever the caller changed on it.
                                user.setAvatar(newAvatar);
                                UserUtils.saveLoginUser(UserInfoActivity.this, user);
                                // The observers get the same notice as on log-out, so other
                                // screens can redraw the user.
                                AppState.stateObservable.notifyChanged(0);
                                showToastResId(R.string.msg_modify_success);
                                // showUser reloads from storage, so the screen shows what was just
                                // saved.
                                showUser();
                                return;
                            }
                            msg = error.getDesc();
                        }
                        showToast(TextUtils.isEmpty(msg) ? getString(R.string.msg_has_error) : msg);
                    }
                });
    }

    /** Uploads the picture, then makes it the user's avatar. */
    protected void uploadAvatar(String path) {
        showProgressDialog(true);
        UserApi.getInstance(this).requestSingleString(path, new DataCallback() {
            @Override
            public void setData(Entry entry) {
                showProgressDialog(false);
                // Only an UploadAvatarResult whose status is the string "1" counts as an uploaded
                // picture.
                if (entry instanceof UploadAvatarResult && "1".equals(((UploadAvatarResult) entry).getStatus())) {
                    showToastResId(R.string.msg_avatar_upload_success);
                    // The stored user is reloaded here. The empty password keeps the stored one,
                    // and the notify flag is false for this avatar-only change.
                    modifyUserInfo(UserUtils.getLoginUser(UserInfoActivity.this),
                            ((UploadAvatarResult) entry).getAvatarPath(), "", false);
                } else {
                    showToastResId(R.string.msg_has_error);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or deletion screen changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_LOGOUT_ACCOUNT) {
            logout();       // the account was deleted
        } else if (requestCode == ImageFetchPopup.REQUEST_CAMERA) {
            // The camera request was given avatarFile through ImageFetchPopup, so the upload reads
            // that same path.
            uploadAvatar(avatarFile);
        } else if (requestCode == ImageFetchPopup.REQUEST_GALLERY && data != null && data.getData() != null) {
            // The gallery returns a content URI. It is first copied into avatarFile because the
            // upload takes a file path. A failed copy skips the upload without a message.
            if (copy(data.getData(), avatarFile)) {
                uploadAvatar(avatarFile);
            }
        }
    }

    /** The camera asked for by ImageFetchPopup's 拍照 opens once allowed. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant for request code 10087 opens the camera, with the same target file. A
        // denial or an empty result array does nothing.
        if (requestCode == 10087 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new ImageFetchPopup(this, avatarFile).openCamera();
        }
    }

    /**
     * The copy reads in 8 KB chunks until read returns 0 or -1. It returns false on any exception,
     * which stops the upload in onActivityResult.
     */
    private boolean copy(Uri uri, String path) {
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(path);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
