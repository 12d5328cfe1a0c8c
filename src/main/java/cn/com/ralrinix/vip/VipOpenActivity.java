/*
 * Shows the logged-in user's nickname, avatar and VIP end date, and builds one radio button per
 * good fetched from the server. Confirm passes the checked good to VipProductPayActivity. Login is
 * requested at start, and again on confirm if it is still missing, under LOGIN_REQUEST; a
 * successful login refreshes the user block. A RESULT_OK from the pay screen is passed on to this
 * screen's caller and closes it. selectedGoodId only decides which button starts checked.
 */
package cn.com.ralrinix.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.model.UserInfo;
import callback.ResultCallback;
import cn.com.drararel.SlateBaseActivity;
import cn.com.drararel.unit.TimeFormatUtils;
import cn.com.drararel.unit.UserUtils;
import cn.com.obrafen.model.VipGoodList;
import cn.com.obrafen.pay.newlogic.PayLogic;
import cn.com.ralrinix.R;
import cn.com.ralrinix.util.AccountValidator;
import cn.com.ralrinix.util.NavigationUtil;
import util.DensityUtil;

/**
 * Open (buy) a VIP membership: the user's VIP state and the goods on sale; the chosen good is paid in
 * VipProductPayActivity. Extras: "product" / "selectedGoodId" pick the good shown first.
 */
public class VipOpenActivity extends SlateBaseActivity implements View.OnClickListener {
    /**
     * These request codes tell the login result and the pay result apart in onActivityResult.
     */
    private static final int LOGIN_REQUEST = 100;
    private static final int PAY_REQUEST = 307;

    private final List<VipGoodList.VipGood> goods = new ArrayList<VipGoodList.VipGood>();
    private RadioGroup goodsGroup;
    private TextView statusView;
    /**
     * Taken from the "product" extra's id when given, otherwise from "selectedGoodId". When it is
     * null, the first good stays checked.
     */
    private String selectedGoodId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vipopen_new);
        goodsGroup = (RadioGroup) findViewById(R.id.vip_open_radiogroup);
        statusView = (TextView) findViewById(R.id.vip_open_status);
        findViewById(R.id.vip_open_back).setOnClickListener(this);
        findViewById(R.id.vip_open_btn).setOnClickListener(this);
        VipGoodList.VipGood product = (VipGoodList.VipGood) getIntent().getSerializableExtra("product");
        selectedGoodId = product != null ? product.getGoodId() : getIntent().getStringExtra("selectedGoodId");
        // Goods load whether or not the user is logged in, so the list can fill while the login
        // screen is open.
        if (NavigationUtil.isLogin(this)) {
            showUser();
        } else {
            NavigationUtil.gotoLogin(this, LOGIN_REQUEST);
        }
        loadGoods();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityTag() {
        return VipOpenActivity.class.getName();
    }

    /**
     * Needs a stored login user and is only called after isLogin returned true. The status line is
     * written in the refresh callback from what UserUtils holds by then, whether or not the
     * refresh itself succeeded.
     */
    private void showUser() {
        UserInfo user = UserUtils.getLoginUser(this);
        ((TextView) findViewById(R.id.vip_open_nickname)).setText(user.getNickName());
        AccountValidator.loadAvatar(this, user.getAvatar(), (ImageView) findViewById(R.id.vip_open_avatar));
        PayLogic.getInstance(this).refreshPayState(new ResultCallback() {
            @Override
            public void onResult(boolean success, String result, boolean fromNet) {
                // A VIP level above 0 shows the end date. The stored end time is multiplied by
                // 1000 before formatting as yyyy-MM-dd, so it is treated as seconds.
                if (UserUtils.getVipLevel(VipOpenActivity.this) > 0) {
                    statusView.setText(getString(R.string.vip_open_valid_until,
                            TimeFormatUtils.formatDate(UserUtils.getVipEndTime(VipOpenActivity.this) * 1000, "yyyy-MM-dd")));
                } else {
                    statusView.setText(R.string.vip_open_not_vip);
                }
            }
        });
    }

    /**
     * Rebuilds the buttons from scratch on each successful response. A failed call keeps the old
     * buttons, while a body that parses to null clears them.
     */
    private void loadGoods() {
        PayLogic.fetchGoodList(new ResultCallback() {
            @Override
            public void onResult(boolean success, String result, boolean fromNet) {
                if (!success) {
                    return;
                }
                VipGoodList list = new Gson().fromJson(result, VipGoodList.class);
                // goods and the group's buttons are cleared together, so the i-th good always
                // matches the i-th button.
                goods.clear();
                goodsGroup.removeAllViews();
                if (list == null) {
                    return;
                }
                goods.addAll(list.getList());
                for (int i = 0; i < goods.size(); i++) {
                    VipGoodList.VipGood good = goods.get(i);
                    RadioButton button = new RadioButton(VipOpenActivity.this);
                    // RadioGroup.check and getCheckedRadioButtonId work by view id, so each button
                    // needs its own generated id.
                    button.setId(View.generateViewId());
                    // The good is stored in the button's tag, so onClick can read it from the
                    // checked view without an index lookup.
                    button.setTag(good);
                    button.setText(good.getGoodName() + "  " + good.getShowPrice());
                    // A minimum height of 48dp is converted to pixels for this screen's density.
                    button.setMinHeight(DensityUtil.dpToPx(VipOpenActivity.this, 48));
                    goodsGroup.addView(button);
                    // The first button is checked, then a later button whose id equals
                    // selectedGoodId takes the check. For example, with ids A, B, C and
                    // selectedGoodId B, A is checked and then B. With no match, the first good
                    // stays checked.
                    if (i == 0 || good.getGoodId().equals(selectedGoodId)) {
                        goodsGroup.check(button.getId());
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vip_open_back) {
            finish();
        } else if (v.getId() == R.id.vip_open_btn) {
            // When nothing is checked, for example before any goods load, the id is View.NO_ID,
            // findViewById returns null, and the click does nothing.
            View checked = goodsGroup.findViewById(goodsGroup.getCheckedRadioButtonId());
            if (checked == null) {
                return;
            }
            // Login is checked again because the user may have left the login screen without
            // logging in.
            if (!NavigationUtil.isLogin(this)) {
                NavigationUtil.gotoLogin(this, LOGIN_REQUEST);
                return;
            }
            Intent intent = new Intent(this, VipProductPayActivity.class);
            // The good comes from the checked button's tag, set in loadGoods.
            intent.putExtra("product", (VipGoodList.VipGood) checked.getTag());
            startActivityForResult(intent, PAY_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return from login refreshes the user block only if a login is now stored. Returning
        // without logging in changes nothing.
        if (requestCode == LOGIN_REQUEST && NavigationUtil.isLogin(this)) {
            showUser();
        } else if (requestCode == PAY_REQUEST && resultCode == RESULT_OK) {
            // A confirmed payment is passed upward, so the caller of this screen also gets
            // RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }
    }
}
