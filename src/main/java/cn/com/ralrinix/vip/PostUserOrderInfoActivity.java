/*
 * Collects a delivery address from five text fields and returns it to the caller. Back closes
 * without setting a result. Confirm checks the fields and, if they pass, packs the trimmed values
 * into a UserInfo that becomes the result before the screen finishes. Name and address must be
 * non-empty and the phone must pass AccountValidator. City and postcode are taken as typed, even
 * when empty.
 */
package cn.com.ralrinix.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.model.UserInfo;
import cn.com.drararel.SlateBaseActivity;
import cn.com.ralrinix.R;
import cn.com.ralrinix.util.AccountValidator;

/**
 * The delivery address of an exchanged good: name, phone, city, address and postcode, handed back as a
 * UserInfo under extra "error" with RESULT_OK.
 */
public class PostUserOrderInfoActivity extends SlateBaseActivity implements View.OnClickListener {
    private EditText nameEdit, phoneEdit, cityEdit, addressEdit, postEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_order_info);
        nameEdit = (EditText) findViewById(R.id.order_name_edit);
        phoneEdit = (EditText) findViewById(R.id.order_phone_edit);
        cityEdit = (EditText) findViewById(R.id.order_city_edit);
        addressEdit = (EditText) findViewById(R.id.order_address_edit);
        postEdit = (EditText) findViewById(R.id.order_post);
        findViewById(R.id.order_back).setOnClickListener(this);
        findViewById(R.id.btn_myinfo_sure).setOnClickListener(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityTag() {
        return PostUserOrderInfoActivity.class.getName();
    }

    @Override
    public void onClick(View v) {
        // Only back and confirm have this listener, so every click other than back is treated as
        // confirm.
        if (v.getId() == R.id.order_back) {
            finish();
            return;
        }
        // Values are trimmed, so a field holding only spaces counts as empty.
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        // Checks run in order, empty name or address first and phone format second; only the first
        // failing check shows its toast.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(address)) {
            showToastResId(R.string.order_error_null);
            return;
        }
        if (!AccountValidator.isValidPhone(this, phone)) {
            showToastResId(R.string.order_error_phone_format);
            return;
        }
        UserInfo info = new UserInfo();
        info.setName(name);
        info.setPhone(phone);
        // City and postcode are not checked and may be empty strings.
        info.setCity(cityEdit.getText().toString().trim());
        info.setDetailAddress(address);
        info.setPostcode(postEdit.getText().toString().trim());
        // The caller reads the UserInfo from the extra keyed "error". setResult must come before
        // finish for the result to reach the caller.
        setResult(RESULT_OK, new Intent().putExtra("error", info));
        finish();
    }
}
