/*
 * Shows the user's booked orders in a list and lets them reload the list on demand. On creation
 * the activity binds its views, then starts an automatic reload behind a progress dialog; the
 * recover button starts the same reload, reported through toasts instead. The reload callback
 * rebuilds the shared items list from the response's "order" array and then posts message 0. The
 * handler answers that message by showing either the list (refreshing the adapter) or the empty
 * view.
 */
package cn.com.obrafen.businessweek.zh.one;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;

import callback.ResultCallback;
import cn.com.obrafen.BaseActivity;
import cn.com.obrafen.model.ShangchengIndex.ShangchengIndexItem;
import cn.com.obrafen.pay.newlogic.PayLogic;
import cn.com.drararel.unit.ValueParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBookedActivity extends BaseActivity implements
		OnClickListener {
	private ListView recyclerView;
	private LinearLayout noDataView;
	private BookedAdapter adapter;
	private List<ShangchengIndexItem> items = new ArrayList<ShangchengIndexItem>();
	/**
	 * Created with no looper, so it posts to the looper of the thread constructing the activity;
	 * the callback only reaches the views through message 0.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (ValueParser.hasItems(items)) {
					noDataView.setVisibility(View.GONE);
					recyclerView.setVisibility(View.VISIBLE);
					adapter.notifyDataSetChanged();
				} else {
					noDataView.setVisibility(View.VISIBLE);
					recyclerView.setVisibility(View.GONE);
				}
				break;

			default:
				break;
			}
		};
	};

	private PayLogic payLogic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_booked);
		// Must be set before the first reload, because the callback parses each order with
		// payLogic.parseItem.
		payLogic = PayLogic.getInstance(this);
		// Runs before recoverBooked so that the adapter and views exist when message 0 arrives.
		initViews();
		recoverBooked(true);
	}

	@Override
	protected void initViews() {
		super.initViews();
		findViewById(R.id.my_book_back).setOnClickListener(this);
		findViewById(R.id.my_book_recover).setOnClickListener(this);
		recyclerView = (ListView) findViewById(R.id.my_book_listiew);
		noDataView = (LinearLayout) findViewById(R.id.my_book_nomore);
		adapter = new BookedAdapter(this, items);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_book_back:
			finish();
			break;
		case R.id.my_book_recover:
			recoverBooked(false);
			break;

		default:
			break;
		}
	}

	/**
	 * Loads the booked orders; when started automatically a progress dialog
	 * is shown, otherwise the outcome is reported with toasts.
	 */
	private void recoverBooked(final boolean fromAuto) {
		if (fromAuto) {
			showProgressDialog(true);
		} else {
			showToastResId(cn.com.obrafen.R.string.recover_ing);
		}
		PayLogic.recoverOrders(this, new ResultCallback() {

			@Override
			public void onResult(boolean success, String result, boolean network) {
				if (fromAuto) {
					showProgressDialog(false);
				}
				if (success) {
					try {
						JSONArray array = new JSONObject(result)
								.optJSONArray("order");
						// A missing or empty array leaves the earlier items in place; clearing
						// only happens when replacements exist.
						if (array != null && array.length() > 0) {
							items.clear();
							for (int i = 0; i < array.length(); i++) {
								JSONObject obj = array.optJSONObject(i);
								items.add(payLogic.parseItem(obj));
							}
							if (!fromAuto) {
								showToastResId(cn.com.obrafen.R.string.recover_success);
							}
						} else {
							if (!fromAuto) {
								showToastResId(cn.com.obrafen.R.string.no_recover);
							}
						}
					} catch (JSONException e) {
						// Parsing stops at the first bad entry, so items may hold only some of the
						// orders.
						if (!fromAuto) {
							showToastResId(cn.com.obrafen.R.string.recover_faild);
						}
					}
				} else {
					if (!fromAuto) {
						showToastResId(cn.com.obrafen.R.string.recover_faild);
					}
				}
				// Sent after every outcome, success or failure, so the list and empty view always
				// match the current items.
				handler.sendEmptyMessage(0);
			}
		});
	}

	@Override
	public void onErrorClicked() {
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public String getActivityTag() {
		return MyBookedActivity.class.getName();
	}

}
