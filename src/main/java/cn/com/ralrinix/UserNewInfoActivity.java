package cn.com.ralrinix;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.model.ApiResult;
import app.model.UserInfo;
import callback.DataCallback;
import cn.com.drararel.SlateBaseActivity;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.api.UserApi;
import cn.com.ralrinix.vip.BirthDateDialog;
import cn.com.ralrinix.vip.PhoneEditDialog;

/**
 * The VIP member's details: the real name (field 2 of the profile update), the birthday (field 3,
 * picked in BirthDateDialog) and the phone (PhoneEditDialog) are saved on the server.
 */
public class UserNewInfoActivity extends SlateBaseActivity implements View.OnClickListener {
    private static final int FIELD_REAL_NAME = 2;
    private static final int FIELD_BIRTHDAY = 3;
    private EditText nameEdit;
    private TextView birthView;
    private TextView phoneView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_newinfo);
        UserInfo user = UserUtils.getLoginUser(this);
        if (user == null) {
            finish();
            return;
        }
        nameEdit = (EditText) findViewById(R.id.vip_name);
        nameEdit.setText(user.getRealName());
        phoneView = (TextView) findViewById(R.id.vip_phone);
        phoneView.setText(user.getPhone());
        phoneView.setOnClickListener(this);
        birthView = (TextView) findViewById(R.id.vip_birth);
        birthView.setText(user.getBirthday());
        birthView.setOnClickListener(this);
        findViewById(R.id.vip_newinfo_back).setOnClickListener(this);
        findViewById(R.id.vip_newinfo_save).setOnClickListener(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityTag() {
        return UserNewInfoActivity.class.getName();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vip_newinfo_back) {
            finish();
        } else if (v.getId() == R.id.vip_phone) {
            PhoneEditDialog dialog = new PhoneEditDialog(this);
            dialog.setListener(new PhoneEditDialog.PhoneChangeListener() {
                @Override
                public void onPhoneChanged(String phone) {
                    UserInfo user = UserUtils.getLoginUser(UserNewInfoActivity.this);
                    user.setPhone(phone);
                    UserUtils.saveLoginUser(UserNewInfoActivity.this, user);
                    phoneView.setText(phone);
                }
            });
            dialog.show();
        } else if (v.getId() == R.id.vip_birth) {
            BirthDateDialog dialog = new BirthDateDialog(this);
            dialog.setListener(new BirthDateDialog.OnDateSelectedListener() {
                @Override
                public void onDateSelected(String year, String month, String day) {
                    save(FIELD_BIRTHDAY, year + "-" + month + "-" + day, false);
                }
            });
            dialog.show();
        } else {
            save(FIELD_REAL_NAME, nameEdit.getText().toString().trim(), true);
        }
    }

    private void save(final int field, final String value, final boolean close) {
        final UserInfo user = UserUtils.getLoginUser(this);
        if (TextUtils.isEmpty(value) || user == null) {
            return;
        }
        showProgressDialog(true);
        UserApi.getInstance(this).requestWithIndex(user, field, value, new DataCallback() {
            @Override
            public void setData(Entry entry) {
                showProgressDialog(false);
                ApiResult error = entry instanceof UserInfo ? ((UserInfo) entry).getError() : null;
                if (error != null && error.getNo() == 0) {
                    if (field == FIELD_BIRTHDAY) {
                        user.setBirthday(value);
                        birthView.setText(value);
                    } else {
                        user.setRealName(value);
                    }
                    UserUtils.saveLoginUser(UserNewInfoActivity.this, user);
                    showToastResId(R.string.save_success);
                    if (close) {
                        finish();
                    }
                } else {
                    showToast(error == null || TextUtils.isEmpty(error.getDesc()) ? getString(R.string.msg_has_error)
                            : error.getDesc());
                }
            }
        });
    }
}
