/*
 * Confirms a redeemed exchange code. onCreate reads name, phone, address and isVip from the extras
 * and shows the address block when all three strings are present. It then refreshes the payment
 * state and requests fresh user info, saving that info and showing the new end time. If isVip is
 * set and the refreshed VIP status is not 1, it opens VipPayResultActivity with request code 30.
 * Leaving through the complete button or any key returns 4005, which VipCodeActivity answers by
 * closing as well.
 */
package cn.com.ralrinix.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.obrafen.pay.newlogic.PayLogic;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.SlateBaseActivity;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.ResourceIds;
import cn.com.ralrinix.api.UserApi;
import callback.ResultCallback;
import callback.DataCallback;
import app.model.UserInfo;
import util.DensityUtil;

public class VipCodeSuccessActivity extends SlateBaseActivity implements OnClickListener {
	private TextView content;
	private TextView endTime;
	private TextView barTitle;
	private TextView textTitle;
	private UserInfo user;
	/**
	 * Request code for VipPayResultActivity, which is started when the refreshed account is not
	 * yet VIP.
	 */
	public static final int PAY_REQUEST_CODE = 30;

	private TextView address, name, phone;
	private LinearLayout addressLayout;

	private void initViews() {
		barTitle = (TextView) findViewById(ResourceIds.IdResources.vip_up_bar_title);
		content = (TextView) findViewById(ResourceIds.IdResources.vip_up_content);
		textTitle = (TextView) findViewById(ResourceIds.IdResources.vip_up_text_title);
		addressLayout = (LinearLayout) findViewById(ResourceIds.IdResources.vip_address_linear);
		name = (TextView) findViewById(ResourceIds.IdResources.vip_paycallback_name);
		phone = (TextView) findViewById(ResourceIds.IdResources.vip_paycallback_phone);
		address = (TextView) findViewById(ResourceIds.IdResources.vip_paycallback_address);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.LayoutResources.activity_vipup_success);
		SlateApplication.getActivityStack().addActivity(this);
		endTime = (TextView) findViewById(ResourceIds.IdResources.vip_up_endtime);

		// The extras bundle is read without a null check; both VipCodeActivity paths put at least
		// isVip into it.
		Bundle bundle = getIntent().getExtras();
		String name = bundle.getString("name");
		String phone = bundle.getString("phone");
		String address = bundle.getString("address");
		boolean isVip = bundle.getBoolean("isVip");

		initViews();
		// Empty or missing strings, as sent by a redemption without an address, leave the block at
		// its layout visibility.
		if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(address)) {
			addressLayout.setVisibility(View.VISIBLE);
			this.name.setText(name);
			this.phone.setText(phone);
			this.address.setText(address);
		}
		barTitle.setText(getString(ResourceIds.StringResources.vip_code_title));
		content.setText(getString(ResourceIds.StringResources.vip_code_content));

		if (!TextUtils.isEmpty(UserUtils.getUserName(this))) {
			// Puts the stored user name into the format string; with no name stored, the layout's
			// own text stays.
			textTitle.setText(String.format(getString(ResourceIds.StringResources.vip_up_text_content), UserUtils.getUserName(this)));
		}
		user = UserUtils.getUserInfo(this);

		// 刷新支付状态
		final PayLogic payLogic = PayLogic.getInstance(this);
		// The progress dialog tracks only the pay-state refresh; the user-info request below runs
		// alongside it without a dialog.
		showProgressDialog(true);
		payLogic.refreshPayState( new ResultCallback() {

				@Override
				public void onResult(boolean success, String data,
						boolean fromCache) {
					showProgressDialog(false);
				}
			});
		UserApi.getInstance(this).requestByPairFirst(user.getUid(), user.getToken(), new DataCallback() {

			@Override
			public void setData(Entry entry) {
				UserInfo userInfo = (UserInfo) entry;
				// A reply counts only with error 0 and a non-empty uid; it then replaces the saved
				// user, marks the login state as changed and refreshes the cached state.
				if (userInfo.getError().getNo() == 0 && !TextUtils.isEmpty(userInfo.getUid())) {
					user = userInfo;
					SlateApplication.loginStatusChanged = true;
					UserUtils.saveUserInfo(VipCodeSuccessActivity.this, user);
					endTime.setText(DensityUtil.formatDate(user.getEndTime()));
					UserUtils.refreshUserState(VipCodeSuccessActivity.this);
					UserUtils.refreshUserCache(VipCodeSuccessActivity.this);
					// isVip comes from the extras, and VipCodeActivity sets it true on both
					// redemption paths.
					if (user.getVipStatus() != 1 && isVip) {
						VipPayResultActivity.startForResult(VipCodeSuccessActivity.this, PAY_REQUEST_CODE);
					}
				}
			}
		});
		findViewById(ResourceIds.IdResources.vip_up_code_complete).setOnClickListener(this);
		Button btn = (Button) findViewById(ResourceIds.IdResources.vip_code_btn);
		btn.setOnClickListener(this);

		// The button to the VIP page is made visible only for a VIP redemption; otherwise it keeps
		// its layout visibility.
		if (isVip) {
			btn.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public String getActivityTag() {
		return VipCodeSuccessActivity.class.getName();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceIds.IdResources.vip_up_code_complete) {
			setResult(4005);
			finish();
		} else if (v.getId() == ResourceIds.IdResources.vip_code_btn) {
			startActivity(new Intent(this, MyVipActivity.class));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		setResult(4005);
		finish();
		return super.onKeyDown(keyCode, event);
	}

}
