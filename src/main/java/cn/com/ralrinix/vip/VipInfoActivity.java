/*
 * Read-only screen, filled once in onCreate from the logged-in user that UserUtils holds; nothing
 * is fetched or saved here. Gender code 2 shows vip_man, 1 shows vip_woman, and any other value
 * shows vip_unknow.
 */
package cn.com.ralrinix.vip;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.model.UserInfo;
import cn.com.drararel.SlateBaseActivity;
import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.R;

/**
 * The member details the user has given (name, phone, birthday, city, job, sex); opened where a VIP
 * service needs them, with extra "code" naming that service.
 */
public class VipInfoActivity extends SlateBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vipinfo);
        // The back listener is set before the login check, so the screen can still be closed when
        // no user is stored.
        findViewById(R.id.vip_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        UserInfo user = UserUtils.getLoginUser(this);
        // With no logged-in user, every field keeps the text from the layout.
        if (user == null) {
            return;
        }
        ((TextView) findViewById(R.id.vip_info_name)).setText(user.getRealName());
        ((TextView) findViewById(R.id.vip_info_phone)).setText(user.getPhone());
        ((TextView) findViewById(R.id.vip_info_birth)).setText(user.getBirthday());
        ((TextView) findViewById(R.id.vip_info_city)).setText(user.getCity());
        ((TextView) findViewById(R.id.vip_info_job)).setText(user.getJob());
        ((TextView) findViewById(R.id.vip_info_sex)).setText(user.getGender() == 2 ? R.string.vip_man
                : user.getGender() == 1 ? R.string.vip_woman : R.string.vip_unknow);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityTag() {
        return VipInfoActivity.class.getName();
    }
}
