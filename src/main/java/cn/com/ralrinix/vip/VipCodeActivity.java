/*
 * Redeems an exchange code typed by the logged-in user. The button first checks the code with
 * requestVipWithContext. Depending on the reply's showaddressinput and needaddress flags, it then
 * redeems at once, asks in a confirm dialog, or opens PostUserOrderInfoActivity for an address
 * under request 3080. Redemption goes through requestVipEight, with either empty address fields or
 * the ones returned by the form, and success opens VipCodeSuccessActivity under request 3005. When
 * that screen returns 4005, this one sets result 4004 and closes.
 */
package cn.com.ralrinix.vip;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.SlateBaseActivity;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.LoginActivity;
import cn.com.ralrinix.ResourceIds;
import cn.com.ralrinix.api.UserApi;
import cn.com.ralrinix.model.CheckExchangeCodeEntry;
import cn.com.ralrinix.util.AccountValidator;
import callback.DataCallback;
import app.model.UserInfo;

public class VipCodeActivity extends SlateBaseActivity implements OnClickListener {
	/**
	 * Read in onCreate and again in each onResume, so a login done in LoginActivity is picked up
	 * on return; null while no user is logged in.
	 */
	private UserInfo user;
	private UserApi api;
	private EditText codeEdit;
	private Context context;
	/**
	 * Set on every click and read again in onActivityResult, so the address form's result is
	 * redeemed with the last code typed.
	 */
	private String code;
	private TextView nickname;
	private ImageView avatar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.LayoutResources.activity_vip_code_exchange);
		context = this;
		AnalyticsEvents.logCodingExchangeShow(this);
		SlateApplication.getActivityStack().addActivity(this);
		findViewById(ResourceIds.IdResources.vip_code_back).setOnClickListener(this);
		findViewById(ResourceIds.IdResources.vip_code_btn).setOnClickListener(this);
		codeEdit = (EditText) findViewById(ResourceIds.IdResources.vip_code_edit);
		avatar = (ImageView) findViewById(ResourceIds.IdResources.vip_code_avartar);
		nickname = (TextView) findViewById(ResourceIds.IdResources.vip_code_nickname);
		user = UserUtils.getUserInfo(this);
		// Opens login without closing this screen; onResume reloads the user when it comes back.
		if (user == null) {
			startActivity(new Intent(this, LoginActivity.class));
		}
		api = UserApi.getInstance(this);
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public String getActivityTag() {
		return VipCodeActivity.class.getName();
	}

	@Override
	protected void onResume() {
		super.onResume();
		user = UserUtils.getUserInfo(this);
		if (user != null) {
			AccountValidator.loadAvatar(this, user.getAvatar(), avatar);
			nickname.setText(user.getNickName());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 3005 with 4005 means the success screen was completed or left by a key press; this
		// screen then passes 4004 to its own caller and closes.
		if (requestCode == 3005 && resultCode == 4005) {
			setResult(4004);
			finish();
		} else if (3080 == requestCode && resultCode == Activity.RESULT_OK) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				UserInfo info = (UserInfo) bundle.getSerializable("error");
				if (info != null) {
					String name = info.getName();
					String phone = info.getPhone();
					// City and detail are joined with no separator, so city X and detail Y give
					// XY; the city is also passed on alone as the last field.
					String address = info.getCity() + info.getDetailAddress();
					String postcode = info.getPostcode();
					exchangeWithAddress(code, name, phone, address, postcode, info.getCity(), true);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Read before the id check so the field is fresh for every later step started by this
		// click.
		code = codeEdit.getText().toString();
		if (v.getId() == ResourceIds.IdResources.vip_code_back) {
			finish();
		} else if (v.getId() == ResourceIds.IdResources.vip_code_btn) {
			AnalyticsEvents.logCodingExchangeInputClick(this);
			// An empty code is rejected before the login check, so the server is called only when
			// there is both a code and a user.
			if (TextUtils.isEmpty(code)) {
				showToastResId(ResourceIds.StringResources.vip_code_null);
			} else if (user == null) {
				startActivity(new Intent(this, LoginActivity.class));
			} else {
				showProgressDialog(true);
				// user is reused from onResume; if no user is logged in, login is opened above
				// instead of this call.
				api.requestVipWithContext(user.getUid(), user.getToken(), code, new DataCallback() {
					@Override
					public void setData(Entry entry) {
						showProgressDialog(false);
						if (entry != null && entry instanceof CheckExchangeCodeEntry) {
							CheckExchangeCodeEntry cEntry = (CheckExchangeCodeEntry) entry;
							if (cEntry.getError_no() == 0) {
								// 是否显示地址填写界面
								if (TextUtils.equals("0", cEntry.getData().getShowaddressinput())) {
									exchangeCode(code, true);
								} else {
									// 是否直接领取
									if (TextUtils.equals("0", cEntry.getData().getNeedaddress())) {
										// needaddress "0" makes the address optional: the dialog
										// lets the user redeem without one or go to the form.
										showConfirmDialog(context, code, cEntry.getData().getGoodsname(), true);
									} else {// 去填写界面(强制)
										// The address is required here, and the form's result
										// comes back through onActivityResult with request 3080.
										startActivityForResult(new Intent(context, PostUserOrderInfoActivity.class), 3080);
									}
								}
							} else {
								showToast(cEntry.getError_desc());
							}
						} else {
							showToastResId(ResourceIds.StringResources.vip_code_failed);
						}
					}
				});
			}
		}
	}

	/**
	 * Only the positive button leads to the address form; the negative button, added when
	 * isShowNoteAddress is true, redeems without an address.
	 */
	private void showConfirmDialog(Context context, final String code, String goodsname, boolean isShowNoteAddress) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// The template's literal text "VIP套餐" is replaced by the package name sent by the server.
		String content = context.getString(ResourceIds.StringResources.vip_code_dialog).replace("VIP套餐", goodsname);
		// 拼接套餐信息
		builder.setMessage(content);
		// 是否显示取消按钮
		if (isShowNoteAddress) {
			builder.setNegativeButton(context.getString(ResourceIds.StringResources.cancel), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					exchangeCode(code, true);
				}
			});
		}
		builder.setPositiveButton(ResourceIds.StringResources.sure, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				startActivityForResult(new Intent(VipCodeActivity.this.context, PostUserOrderInfoActivity.class), 3080);
			}
		});
		builder.show();
	}

	/**
	 * 执行兑换
	 * 
	 * @param code
	 * @param isVip
	 */
	private void exchangeCode(final String code, final boolean isVip) {
		showProgressDialog(true);
		// The five empty strings stand for name, phone, address, postcode and city, the same slots
		// exchangeWithAddress fills with the form values.
		api.requestVipEight(user.getUid(), user.getToken(), code, "", "", "", "", "", new DataCallback() {
			public void setData(Entry entry) {
				showProgressDialog(false);
				// A null entry or one of another type just closes the progress dialog with no
				// message.
				if (entry != null && entry instanceof CheckExchangeCodeEntry) {
					CheckExchangeCodeEntry cEntry = (CheckExchangeCodeEntry) entry;
					if (cEntry.getError_no() == 0) {
						// Only isVip is sent, so the success screen finds no name, phone or
						// address and leaves its address block hidden.
						Intent intent = new Intent(VipCodeActivity.this, VipCodeSuccessActivity.class);
						Bundle bundle = new Bundle();
						bundle.putBoolean("isVip", isVip);
						intent.putExtras(bundle);
						startActivityForResult(intent, 3005);
					} else {
						showToast(cEntry.getError_desc());
					}
				}
			}
		});
	}

	/**
	 * 带地址信息兑换
	 * 
	 * @param code
	 * @param name
	 * @param phone
	 * @param address
	 * @param postCode
	 * @param city
	 */
	private void exchangeWithAddress(final String code, final String name, final String phone, final String address, String postCode,
			final String city, final boolean isVip) {
		showProgressDialog(true);
		// Same request as exchangeCode, now with the address details; the success screen shows
		// name, phone and address when all three are non-empty.
		api.requestVipEight(user.getUid(), user.getToken(), code, name, phone, address, postCode, city, new DataCallback() {

			@Override
			public void setData(Entry entry) {
				showProgressDialog(false);
				if (entry != null && entry instanceof CheckExchangeCodeEntry) {
					CheckExchangeCodeEntry cEntry = (CheckExchangeCodeEntry) entry;
					if (cEntry.getError_no() == 0) {
						Intent intent = new Intent(VipCodeActivity.this, VipCodeSuccessActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("name", name);
						bundle.putString("phone", phone);
						bundle.putString("address", address);
						bundle.putBoolean("isVip", isVip);
						intent.putExtras(bundle);
						startActivityForResult(intent, 3005);
					} else {
						showToast(cEntry.getError_desc());
					}
				}

			}
		});
	}

}
