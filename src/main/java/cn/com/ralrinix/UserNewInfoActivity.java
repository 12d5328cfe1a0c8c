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

/**
 * The VIP member's details: the real name is edited here and saved on the server (field 2 of the
 * profile update); the phone is shown.
 */
public class UserNewInfoActivity extends SlateBaseActivity implements View.OnClickListener {
    private static final int FIELD_REAL_NAME = 2;
    private EditText nameEdit;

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
        ((TextView) findViewById(R.id.vip_phone)).setText(user.getPhone());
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
            return;
        }
        final String name = nameEdit.getText().toString().trim();
        final UserInfo user = UserUtils.getLoginUser(this);
        if (TextUtils.isEmpty(name) || user == null) {
            return;
        }
        showProgressDialog(true);
        UserApi.getInstance(this).requestWithIndex(user, FIELD_REAL_NAME, name, new DataCallback() {
            @Override
            public void setData(Entry entry) {
                showProgressDialog(false);
                ApiResult error = entry instanceof UserInfo ? ((UserInfo) entry).getError() : null;
                if (error != null && error.getNo() == 0) {
                    user.setRealName(name);
                    UserUtils.saveLoginUser(UserNewInfoActivity.this, user);
                    showToastResId(R.string.save_success);
                    finish();
                } else {
                    showToast(error == null || TextUtils.isEmpty(error.getDesc()) ? getString(R.string.msg_has_error)
                            : error.getDesc());
                }
            }
        });
    }
}
