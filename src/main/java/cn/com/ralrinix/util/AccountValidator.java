/*
 * Checks account text (a phone number or an e-mail address), new passwords and empty fields,
 * showing a toast or shaking the field when a check fails. It also shows OK dialogs, loads avatars
 * over a placeholder, and formats times given in epoch seconds. Several methods are other names
 * for the same check and simply forward to it. Every method is static, and the only state kept is
 * the two compiled patterns.
 */
package cn.com.ralrinix.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import app.model.UserInfo;
import cn.com.drararel.SlateApplication;
import cn.com.ralrinix.R;

/**
 * Checks of what the user types on the account screens, and the small dialogs and avatars they show.
 */
public class AccountValidator {

    /**
     * Compiled once. Text is trimmed before matching, so " 13800000000 " passes, while a 12-digit
     * number or one starting with 2 fails.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(Context context, String text) {
        return text != null && PHONE.matcher(text.trim()).matches();
    }

    public static boolean isValidPhone(Context context, String text) {
        return isPhoneNumber(context, text);
    }

    /** An account is a phone number or an e-mail address; otherwise a toast says so. */
    public static boolean checkAccount(Context context, String account) {
        // isEmpty also covers null, so null shows the empty-account toast rather than the format
        // one.
        if (TextUtils.isEmpty(account)) {
            toast(context, R.string.msg_login_email_null);
            return false;
        }
        if (isPhoneNumber(context, account) || EMAIL.matcher(account.trim()).matches()) {
            return true;
        }
        toast(context, R.string.msg_login_email_error);
        return false;
    }

    public static boolean validateAccount(Context context, String account) {
        return checkAccount(context, account);
    }

    /** A new password of 4 to 16 characters. */
    public static boolean validateNewPassword(Context context, String password) {
        // length counts UTF-16 chars: lengths 4 and 16 pass, while 3 and 17 fail.
        if (password == null || password.length() < 4 || password.length() > 16) {
            toast(context, R.string.password_length_error);
            return false;
        }
        return true;
    }

    /** An empty field shakes and takes the focus. */
    public static boolean checkNotEmpty(String text, EditText input, Animation shake) {
        if (!TextUtils.isEmpty(text)) {
            return true;
        }
        // A null input just returns false with no feedback. shake is optional.
        if (input != null) {
            if (shake != null) {
                input.startAnimation(shake);
            }
            input.requestFocus();
        }
        return false;
    }

    public static boolean checkInput(String text, EditText input, Animation shake) {
        return checkNotEmpty(text, input, shake);
    }

    public static boolean validatePasswordInput(String text, EditText input, Animation shake) {
        return checkNotEmpty(text, input, shake);
    }

    public static void showDialog(Context context, String title, String message) {
        // The OK button has no listener, so pressing it only closes the dialog.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showResultDialog(Context context, String title, String message) {
        showDialog(context, title, message);
    }

    public static void loadAvatar(Context context, String url, ImageView view) {
        if (view == null) {
            return;
        }
        // The placeholder is set first, so an empty url or a missing loader still leaves the
        // default picture rather than an earlier image.
        view.setImageResource(R.drawable.nav_avatar);
        if (!TextUtils.isEmpty(url) && SlateApplication.imageLoader != null) {
            SlateApplication.imageLoader.displayImage(view, url);
        }
    }

    public static void setAvatar(Context context, UserInfo user, ImageView view) {
        // A null user gives an empty url, which keeps the placeholder.
        loadAvatar(context, user == null ? "" : user.getAvatar(), view);
    }

    /** A time in epoch seconds as a date and time. */
    public static String formatTime(String seconds) {
        try {
            // Multiplying seconds by 1000 gives the milliseconds Date needs. "0" is 1970-01-01
            // 00:00 UTC, shown in the device's default zone. A value above Long.MAX_VALUE/1000
            // wraps without an exception.
            long time = Long.parseLong(seconds) * 1000;
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
        } catch (Exception e) {
            // A null or non-numeric string makes parseLong throw, so "abc" comes back as is and
            // null comes back as an empty string.
            return seconds == null ? "" : seconds;
        }
    }

    private static void toast(Context context, int resId) {
        // With no context, the message is dropped silently.
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }
}
