/*
 * Edits the VIP details of the stored user. Each tappable field opens its own dialog. A choice
 * either goes to the server through save, one field number per request, or goes only into the
 * stored user. save sends requestWithIndex and, on success, reloads the stored user, changes only
 * the matching field, stores it and updates the view. The address uses requestVipUpdateInfo with
 * its own success rule. The job and income pickers read their options from choices, loaded once
 * from assets in onCreate. The only registered view without its own branch is the save button,
 * which saves the real name and closes on success.
 */
package cn.com.ralrinix;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;

import app.model.ApiResult;
import app.model.UserInfo;
import callback.DataCallback;
import cn.com.drararel.SlateBaseActivity;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.api.UserApi;
import cn.com.ralrinix.vip.AddressDialog;
import cn.com.ralrinix.vip.BirthDateDialog;
import cn.com.ralrinix.vip.IncomeData;
import cn.com.ralrinix.vip.IncomeDialog;
import cn.com.ralrinix.vip.JobSelectDialog;
import cn.com.ralrinix.vip.PhoneEditDialog;
import cn.com.ralrinix.vip.SexSelectDialog;

/**
 * The VIP member's details: the real name (field 2 of the profile update), the birthday (field 3,
 * picked in BirthDateDialog), the phone (PhoneEditDialog), the job (fields 7 and 8, JobSelectDialog),
 * the income (field 9, IncomeDialog) and the city (AddressDialog) are saved on the server; the sex
 * (SexSelectDialog) only on the stored user. Job and income choices: assets/income_data.json.
 */
public class UserNewInfoActivity extends SlateBaseActivity implements View.OnClickListener {
    /**
     * These are the field numbers passed as requestWithIndex's index. save's success branch
     * switches on them to decide what to update locally.
     */
    private static final int FIELD_REAL_NAME = 2;
    private static final int FIELD_BIRTHDAY = 3;
    private static final int FIELD_INDUSTRY = 7;
    private static final int FIELD_POSITION = 8;
    private static final int FIELD_INCOME = 9;
    /** UserInfo's gender is the index in SexSelectDialog's order. */
    private static final int[] SEXES = {R.string.vip_unknow, R.string.vip_woman, R.string.vip_man};
    private EditText nameEdit;
    private TextView birthView;
    private TextView phoneView;
    private TextView sexView;
    private TextView jobView;
    private TextView incomeView;
    private TextView addressView;
    /**
     * Starts as an empty IncomeData and is replaced only if the asset loads. An IOException keeps
     * the empty one for the pickers.
     */
    private IncomeData choices = new IncomeData();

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
        sexView = (TextView) findViewById(R.id.vip_info_sex);
        // The stored gender is used as an index into SEXES. For example, 2 shows vip_man.
        sexView.setText(SEXES[user.getGender()]);
        sexView.setOnClickListener(this);
        jobView = (TextView) findViewById(R.id.vip_info_job);
        jobView.setText(user.getJob());
        jobView.setOnClickListener(this);
        incomeView = (TextView) findViewById(R.id.vip_info_income);
        incomeView.setText(user.getIncome());
        incomeView.setOnClickListener(this);
        addressView = (TextView) findViewById(R.id.vip_address_detail);
        // The trim removes the joining space when a part is empty. For example, an empty province
        // with city "X" gives " X", shown as "X".
        addressView.setText((user.getProvince() + " " + user.getCity()).trim());
        findViewById(R.id.vip_address_linear).setOnClickListener(this);
        try {
            // The asset is read as UTF-8 JSON and mapped by Gson onto IncomeData's job and income
            // lists.
            choices = new Gson().fromJson(new InputStreamReader(getAssets().open("income_data.json"), "UTF-8"),
                    IncomeData.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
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
                    // The phone is stored only on the device user and shown. No server call is
                    // made in this listener.
                    UserInfo user = UserUtils.getLoginUser(UserNewInfoActivity.this);
                    user.setPhone(phone);
                    UserUtils.saveLoginUser(UserNewInfoActivity.this, user);
                    phoneView.setText(phone);
                }
            });
            dialog.show();
        } else if (v.getId() == R.id.vip_birth) {
            BirthDateDialog dialog = new BirthDateDialog(this);
            // A birthday such as "1990-05-12" splits into three parts and presets the dialog.
            // Anything else, including empty text, presets today's date.
            String[] birthday = birthView.getText().toString().split("-");
            if (birthday.length == 3) {
                dialog.setDate(Integer.parseInt(birthday[0]), Integer.parseInt(birthday[1]), Integer.parseInt(birthday[2]));
            } else {
                dialog.setDate(dialog.getCurrentYear(), dialog.getCurrentMonth(), dialog.getCurrentDay());
            }
            dialog.setListener(new BirthDateDialog.OnDateSelectedListener() {
                @Override
                public void onDateSelected(String year, String month, String day) {
                    // The date is joined with "-" so the next open can split it back into year,
                    // month and day. The screen stays open afterwards.
                    save(FIELD_BIRTHDAY, year + "-" + month + "-" + day, false);
                }
            });
            dialog.show();
        } else if (v.getId() == R.id.vip_info_sex) {
            SexSelectDialog dialog = new SexSelectDialog(this);
            // The dialog preselects the sex whose text matches what is shown.
            dialog.setSelectedSex(sexView.getText().toString());
            dialog.setListener(new SexSelectDialog.SexSelectListener() {
                @Override
                public void onSexSelected(String sex) {
                    UserInfo user = UserUtils.getLoginUser(UserNewInfoActivity.this);
                    // The chosen text is matched against each SEXES string. Its index becomes the
                    // gender, and with no match the gender stays unchanged.
                    for (int i = 0; i < SEXES.length; i++) {
                        if (getString(SEXES[i]).equals(sex)) {
                            user.setGender(i);
                        }
                    }
                    UserUtils.saveLoginUser(UserNewInfoActivity.this, user);
                    sexView.setText(sex);
                }
            });
            dialog.show();
        } else if (v.getId() == R.id.vip_info_job) {
            JobSelectDialog dialog = new JobSelectDialog(this, choices.job, jobView.getText().toString());
            dialog.setListener(new JobSelectDialog.JobSelectListener() {
                @Override
                public void onJobSelected(IncomeData.IncomeOption parent, IncomeData.IncomeOption child) {
                    // Two separate requests go out. Only the position's reply changes the job
                    // text, while the industry's reply stores the user unchanged.
                    save(FIELD_INDUSTRY, parent.value, false);
                    save(FIELD_POSITION, child.value, false);
                }
            });
            dialog.show();
        } else if (v.getId() == R.id.vip_info_income) {
            // The shown income text is passed so the dialog can preselect the matching option.
            IncomeDialog dialog = new IncomeDialog(this, choices.income, incomeView.getText().toString());
            dialog.setListener(new IncomeDialog.OnIncomeSelectedListener() {
                @Override
                public void onIncomeSelected(IncomeData.IncomeOption data) {
                    save(FIELD_INCOME, data.value, false);
                }
            });
            dialog.show();
        } else if (v.getId() == R.id.vip_address_linear) {
            AddressDialog dialog = new AddressDialog(this);
            // This user is read when the address row is tapped and sent with the request. The
            // stored user is read again once the reply arrives.
            final UserInfo user = UserUtils.getLoginUser(this);
            dialog.setSelectedAddress(user.getProvince(), user.getCity());
            dialog.setListener(new AddressDialog.OnAddressSelectedListener() {
                @Override
                public void onAddressSelected(final String province, final String city) {
                    showProgressDialog(true);
                    // The city goes alone and also as "province city" in the combined argument.
                    UserApi.getInstance(UserNewInfoActivity.this).requestVipUpdateInfo(user, city,
                            province + " " + city, new DataCallback() {
                        @Override
                        public void setData(Entry entry) {
                            showProgressDialog(false);
                            // Success here means an ApiResult with number 0, unlike save, which
                            // expects a UserInfo carrying its error.
                            boolean saved = entry instanceof ApiResult && ((ApiResult) entry).getNo() == 0;
                            if (saved) {
                                // Re-reading the stored user keeps any changes saved since the
                                // tap, which reusing the earlier object would overwrite.
                                UserInfo user = UserUtils.getLoginUser(UserNewInfoActivity.this);
                                user.setProvince(province);
                                user.setCity(city);
                                UserUtils.saveLoginUser(UserNewInfoActivity.this, user);
                                addressView.setText(province + " " + city);
                            }
                            showToastResId(saved ? R.string.save_success : R.string.msg_has_error);
                        }
                    });
                }
            });
            dialog.show();
        } else {
            // The save button sends the trimmed real name and asks for the screen to close once it
            // is saved.
            save(FIELD_REAL_NAME, nameEdit.getText().toString().trim(), true);
        }
    }

    private void save(final int field, final String value, final boolean close) {
        final UserInfo user = UserUtils.getLoginUser(this);
        // An empty value or a missing user sends nothing and shows no message, so a blank name
        // leaves the screen open.
        if (TextUtils.isEmpty(value) || user == null) {
            return;
        }
        showProgressDialog(true);
        UserApi.getInstance(this).requestWithIndex(user, field, value, new DataCallback() {
            @Override
            public void setData(Entry entry) {
                showProgressDialog(false);
                // A reply that is not a UserInfo gives a null error, which counts as failure.
                // Success needs an error object with number 0.
                ApiResult error = entry instanceof UserInfo ? ((UserInfo) entry).getError() : null;
                if (error != null && error.getNo() == 0) {
                    // the user as stored now: the job's two replies come in either order
                    UserInfo user = UserUtils.getLoginUser(UserNewInfoActivity.this);
                    // FIELD_INDUSTRY has no branch, so its reply only stores the user as it is.
                    if (field == FIELD_BIRTHDAY) {
                        user.setBirthday(value);
                        birthView.setText(value);
                    } else if (field == FIELD_POSITION) {
                        user.setJob(value);
                        jobView.setText(value);
                    } else if (field == FIELD_INCOME) {
                        user.setIncome(value);
                        incomeView.setText(value);
                    } else if (field == FIELD_REAL_NAME) {
                        // The real name is set only on the stored user. The edit box already shows
                        // it, and the screen closes next.
                        user.setRealName(value);
                    }
                    UserUtils.saveLoginUser(UserNewInfoActivity.this, user);
                    showToastResId(R.string.save_success);
                    // Only the real-name save closes the screen. The dialog-driven saves leave it
                    // open.
                    if (close) {
                        finish();
                    }
                } else {
                    // The server's description is shown when there is one, and the generic error
                    // message otherwise.
                    showToast(error == null || TextUtils.isEmpty(error.getDesc()) ? getString(R.string.msg_has_error)
                            : error.getDesc());
                }
            }
        });
    }
}
