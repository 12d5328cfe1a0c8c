/*
 * Shows the user's coin balance in a list header, above the goods on offer and past orders, and
 * lets a level-1 user trade coins for goods. onCreate stops early when no user is signed in;
 * otherwise it starts two requests. The action-rules reply sets coinCount and the header. The
 * goods reply fills the adapter and then loads the orders. showExchangeDialog checks the
 * subscription and the user level before asking for confirmation. exchangeGoods sends the item id
 * and, on success, reloads the orders and lowers coinCount by the price.
 */
package cn.com.ralrinix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import callback.DataCallback;
import cn.com.drararel.SlateBaseActivity;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.AppLog;
import cn.com.drararel.unit.AppUtils;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.ValueParser;
import cn.com.ralrinix.adapter.CoinListAdapter;
import cn.com.ralrinix.api.UserApi;
import cn.com.ralrinix.model.ActionRuleList;
import cn.com.ralrinix.model.Goods;
import cn.com.ralrinix.model.Order;
import cn.com.ralrinix.vip.VipInfoActivity;
import app.model.ApiResult;
import app.model.UserInfo;

public class NewCoinActivity extends SlateBaseActivity implements OnClickListener {

	private ImageView backButton, listHeaderButton;
	private TextView coinNumberView;
	private ListView coinListView;
	private CoinListAdapter coinAdapter;
	/**
	 * Sent as the "code" extra when showExchangeDialog opens VipInfoActivity for users who are not
	 * level 1.
	 */
	public final static int vipCode = 20;

	private UserApi userApi;
	private UserInfo currentUser;
	/**
	 * Starts as an empty Order so loadOrders can always pass getList to the adapter; a reply of
	 * the wrong type keeps the previous orders.
	 */
	private Order order = new Order();
	private Goods goods;
	private ActionRuleList actionRules;
	/**
	 * Mirrors the header number: it is set from the action rules, reduced after each successful
	 * exchange, and compared with an item's price to decide whether it can be exchanged.
	 */
	private int coinCount = 0;
	private String emptyText = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_coin_new_view);

		userApi = UserApi.getInstance(this);
		currentUser = UserUtils.getCurrentUser(this);
		// With no user, the layout is shown unbound and no request starts, since every request
		// below reads the uid and token from currentUser.
		if (currentUser == null)
			return;
		initViews();
		bindClickListeners();

		AppUtils.showProgressDialog(this, true);
		// Both requests run at the same time; orders are fetched only after the goods arrive, from
		// the goods callback.
		loadActionRules();
		loadGoods();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.my_coin_button_back);
		coinListView = (ListView) findViewById(R.id.my_coin_listview);
		View coinHeadView = LayoutInflater.from(this).inflate(R.layout.my_coin_head, null);
		coinNumberView = (TextView) coinHeadView.findViewById(R.id.my_coin_number);
		// The header is added before setAdapter, as older ListView versions require, and it sits
		// above all adapter rows.
		coinListView.addHeaderView(coinHeadView);
		coinAdapter = new CoinListAdapter(this);
		coinListView.setAdapter(coinAdapter);
	}

	private void bindClickListeners() {
		backButton.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When the screen started with request code 3033 returns result 4033, this screen closes
		// as well.
		if (requestCode == 3033 && resultCode == 4033) {
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.my_coin_button_back) {
			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * 说明：兑换商品
	 **/
	public void showExchangeDialog(final Goods.GoodsItem item) {
		UserInfo user = UserUtils.getCurrentUser(this);
		if (user == null)
			return;
			// A positive due-day count blocks the exchange with a toast; the level check runs only
			// when the count is zero or less.
			if (UserUtils.getDueDays(this) > 0) {
				showToastResId(R.string.msg_subscription_not_due);
			} else {
				if (currentUser.getLevel() == 1) {
					int price = item.getPrice();
					// For example, a price of 50 with 50 coins allows the exchange. With 49 coins
					// the dialog only shows the not-enough message, and its single button just
					// dismisses it.
					final boolean isExchange = price <= coinCount;// 是否可以兑换
					int title = isExchange ? R.string.sure : R.string.msg_has_error;
					String message = getString(R.string.msg_your_coin_is_not_enough);
					if (isExchange)
						message = ValueParser.getFormattedString(this, R.string.msg_if_exchange, price
								+ "", item.getName());

					AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(title).setMessage(message)
							.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									if (isExchange) {
										exchangeGoods(item);
									}
									dialog.dismiss();
								}
							});
					final AlertDialog dialog = builder.create();

					// A cancel button is added only when the exchange is possible.
					if (isExchange) {
						dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.cancel),
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										if (dialog != null) {
											dialog.dismiss();
										}
									}
								});
					}
					// show can throw when the window is no longer valid, for example while the
					// activity is finishing; the error is printed and the screen carries on.
					try {
						dialog.show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					Intent intent = new Intent(NewCoinActivity.this, VipInfoActivity.class);
					intent.putExtra("code", vipCode);
					startActivity(intent);
				}
			}
	}

	/**
	 * 兑换金币
	 * */
	private void exchangeGoods(final Goods.GoodsItem item) {
		UserInfo user = UserUtils.getCurrentUser(NewCoinActivity.this);
		if (user == null)
			return;
		showProgressDialog(true);
		UserApi.getInstance(NewCoinActivity.this).requestTripleDefault(user.getUid(), user.getToken(), item.getId(),
				new DataCallback() {
					@Override
					public void setData(Entry entry) {
						AppLog.log("订单返回" + entry);
						if (entry != null && entry instanceof ApiResult) {
							ApiResult result = (ApiResult) entry;
							showProgressDialog(false);
							// Here an error number of 1 marks success. The balance is lowered
							// locally, so 120 coins minus a price of 50 shows 70, without fetching
							// the rules again.
							if (result.getNo() == 1) {
								loadOrders();
								showToast(result.getDesc());
								coinCount = coinCount - item.getPrice();
								coinNumberView.setText(coinCount + "");
							} else {
								AppUtils.showToast(NewCoinActivity.this, result.getDesc());
							}
						} else {
							showProgressDialog(false);
							AppUtils.showToast(NewCoinActivity.this, R.string.exchange_failed);
						}
					}
				});
	}

	/**
	 * 获取行为规则
	 **/
	private void loadActionRules() {
		AppUtils.showProgressDialog(this, true);
		userApi.requestPairFirstAlt(currentUser.getUid(), currentUser.getToken(), new DataCallback() {
			@Override
			public void setData(Entry entry) {
				if (entry != null && entry instanceof ActionRuleList) {
					actionRules = (ActionRuleList) entry;
				} else {
					// A missing or wrong-type reply becomes an empty ActionRuleList, so the header
					// and coinCount take its default cent value.
					actionRules = new ActionRuleList();
				}
				coinNumberView.setText(actionRules.getCent() + "");
				coinCount = actionRules.getCent();
			}
		});
	}

	/**
	 * 获取金币订单
	 **/
	private void loadOrders() {
		AppUtils.showProgressDialog(this, false);
		userApi.requestPairThird(currentUser.getUid(), currentUser.getToken(), new DataCallback() {
			@Override
			public void setData(Entry entry) {
				if (entry != null && entry instanceof Order) {
					order = (Order) entry;
				}
				coinAdapter.setOrderList(order.getList());
			}
		});
	}

	/**
	 * 获取商品
	 **/
	private void loadGoods() {
		AppUtils.showProgressDialog(this, true);
		userApi.fetchDefault(new DataCallback() {
			@Override
			public void setData(Entry entry) {
				// The dialog is hidden once the goods arrive, even if the action-rules reply is
				// still pending.
				AppUtils.showProgressDialog(NewCoinActivity.this, false);
				if (entry instanceof Goods) {
					goods = (Goods) entry;
				} else {
					goods = new Goods();
				}
				coinAdapter.setGoodsList(goods.getList());
				loadOrders();
			}
		});
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public String getActivityTag() {
		return NewCoinActivity.class.getName();
	}
}
