/*
 * Builds and shows a code-entry dialog in its constructor for the logged-in user's phone, which it
 * reads once and shows as the title. The zone label opens the zone picker on the owning activity,
 * and a picked zone reaches the label only through setPhone. The send-code and save buttons both
 * send the label's current text with '+' turned into '00', so the text shown at the moment of the
 * tap is what gets sent. A successful check closes the dialog and hands control to the activity's
 * requestLogout.
 */
package cn.com.ralrinix.widget;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.model.ApiResult;
import callback.DataCallback;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.LogoutAccountActivity;
import cn.com.ralrinix.R;
import cn.com.ralrinix.SelectZoneActivity;
import cn.com.ralrinix.api.UserApi;

/**
 * Before an account with a phone is deleted: an SMS code sent to that phone (zone picked with
 * SelectZoneActivity, request 11112) must be entered; then the screen deletes the account.
 */
public class LogoutVerifyDialog implements View.OnClickListener {
    private final LogoutAccountActivity activity;
    private final Dialog dialog;
    private final TextView zoneView;
    private final EditText codeEdit;
    private final String phone;

    public LogoutVerifyDialog(LogoutAccountActivity activity) {
        this.activity = activity;
        // Read once at construction; getPhone is called on the result directly, so a logged-in
        // user must exist.
        phone = UserUtils.getLoginUser(activity).getPhone();
        dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_val_phone);
        zoneView = (TextView) dialog.findViewById(R.id.select_zone_tv);
        codeEdit = (EditText) dialog.findViewById(R.id.verify_code_et);
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText(phone);
        zoneView.setOnClickListener(this);
        dialog.findViewById(R.id.get_verify_code_tv).setOnClickListener(this);
        dialog.findViewById(R.id.save_btn).setOnClickListener(this);
        dialog.findViewById(R.id.close_safe).setOnClickListener(this);
        // The dialog is shown at once, so building the object is all a caller does to open it.
        dialog.show();
    }

    /** The zone picked for the phone, e.g. "+852". */
    public void setPhone(String zone) {
        zoneView.setText(zone);
    }

    private String zone() {
        // For example, "+852" becomes "00852"; a label with no '+' is sent as it is.
        return zoneView.getText().toString().replace("+", "00");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.select_zone_tv) {
            // Request code 11112 identifies this picker's result to the activity.
            activity.startActivityForResult(new Intent(activity, SelectZoneActivity.class), 11112);
        } else if (id == R.id.get_verify_code_tv) {
            UserApi.getInstance(activity).requestSendCode(zone(), phone, new DataCallback() {
                @Override
                public void setData(Entry entry) {
                    // A result number of 0 means success; only failures show a toast, with the
                    // server's description, and a reply that is not an ApiResult is ignored.
                    if (entry instanceof ApiResult && ((ApiResult) entry).getNo() != 0) {
                        Toast.makeText(activity, ((ApiResult) entry).getDesc(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else if (id == R.id.save_btn) {
            String code = codeEdit.getText().toString().trim();
            // Blank or whitespace-only input is refused locally, before any request is sent.
            if (TextUtils.isEmpty(code)) {
                Toast.makeText(activity, R.string.input_verify_code, Toast.LENGTH_SHORT).show();
                return;
            }
            UserApi.getInstance(activity).checkVerifyCodeForLogin(zone(), phone, code, new DataCallback() {
                @Override
                public void setData(Entry entry) {
                    // Only a 0 result closes the dialog and starts the account deletion; any other
                    // reply keeps it open for another try.
                    if (entry instanceof ApiResult && ((ApiResult) entry).getNo() == 0) {
                        dialog.dismiss();
                        activity.requestLogout();
                    } else {
                        // A reply that is not an ApiResult shows an empty toast.
                        Toast.makeText(activity, entry instanceof ApiResult ? ((ApiResult) entry).getDesc() : "",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else if (id == R.id.close_safe) {
            dialog.dismiss();
        }
    }
}
