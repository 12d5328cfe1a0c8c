/*
 * Shows the user's current package and a list of packages it can be upgraded to, fetched from the
 * server, and hands the chosen one to VipProductPayActivity. onCreate binds the views, then
 * loadGoods requests the list. The load callback fills currentGood and goodList and posts message
 * -1 to the handler. The handler then selects the first entry, shows the current package and posts
 * message 0. Each row tap posts its position, and the handler fills the target name, duration,
 * total and price from that entry, while selectedGood tracks the row the confirm button pays for.
 */
package cn.com.ralrinix.vip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.obrafen.BaseActivity;
import cn.com.obrafen.model.VipGoodList.VipGood;
import cn.com.obrafen.pay.newlogic.PayLogic;
import cn.com.drararel.unit.ValueParser;
import cn.com.ralrinix.ResourceIds;
import callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 套餐升级
 */
public class TaocanUpActivity extends BaseActivity implements OnClickListener {
	
	private ListView listView;
	/**
	 * Shared by the adapter, the row click listener and the handler; parseGoodList fills it in the
	 * load callback, so it stays empty until that request succeeds.
	 */
	private List<VipGood> goodList = new ArrayList<VipGood>();
	private GoodAdapter adapter;
	private TextView myGoodName;
	private TextView myDurationLeft;
	private TextView toGoodName;
	private TextView toDuration;
	private TextView toTotalDuration;
	private TextView toPrice;
	private PayLogic payLogic;

	/**
	 * The package the user holds now, parsed from the "good" object of the response; if it is
	 * null, the load callback closes the screen before the handler is posted.
	 */
	private VipGood currentGood;
	
	/**
	 * Set to the first entry when the list arrives and to the tapped entry on each row click; it
	 * is put into the pay intent as "product" and is null until the list loads.
	 */
	private VipGood selectedGood;

	/**
	 * Must run after setContentView, since every lookup reads the inflated layout; onCreate calls
	 * it before loadGoods so the adapter and text views exist when the callback posts to the
	 * handler.
	 */
	protected void initViews() {
		payLogic = PayLogic.getInstance(this);
		findViewById(ResourceIds.IdResources.vip2vip_back).setOnClickListener(this);
		findViewById(ResourceIds.IdResources.taocan_notice1).setOnClickListener(this);
		findViewById(ResourceIds.IdResources.taocan_sure).setOnClickListener(this);
		listView = (ListView) findViewById(ResourceIds.IdResources.vipup_list);
		adapter = new GoodAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Updates the radio buttons, records the package to pay for, and passes the
				// position as the message code so the handler shows that entry's details.
				adapter.setSelectedPosition(position);
				selectedGood = goodList.get(position);
				handler.sendEmptyMessage(position);
			}
		});
		myGoodName = (TextView) findViewById(ResourceIds.IdResources.taocan_my_1);
		myDurationLeft = (TextView) findViewById(ResourceIds.IdResources.taocan_my_2);
		toGoodName = (TextView) findViewById(ResourceIds.IdResources.taocan_to_1);
		toDuration = (TextView) findViewById(ResourceIds.IdResources.taocan_to_2);
		toTotalDuration = (TextView) findViewById(ResourceIds.IdResources.taocan_total_1);
		toPrice = (TextView) findViewById(ResourceIds.IdResources.taocan_total_2);

		// Tapping the added-duration text opens an explanatory image, just as the notice view
		// does.
		toDuration.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.LayoutResources.activity_tancan_up);
		initViews();
		loadGoods();
	}

	@Override
	public void onErrorClicked() {
	}

	@Override
	public Activity getActivity() {
		return null;
	}

	@Override
	public String getActivityTag() {
		return null;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceIds.IdResources.vip2vip_back) {
			finish();
		}else if(v.getId() == ResourceIds.IdResources.taocan_sure){
			Intent intent = new Intent(this, VipProductPayActivity.class);
			Bundle bundle = new Bundle();
			// Passes the package chosen in the list under the key "product"; before the list has
			// loaded, the extra holds null.
			bundle.putSerializable("product", selectedGood);
			intent.putExtras(bundle);
			this.startActivity(intent);
		}else if(v.getId() == ResourceIds.IdResources.taocan_to_2){
			showImageDialog(ResourceIds.DrawableResources.vip_notice1);
		}else if(v.getId() == ResourceIds.IdResources.taocan_notice1){
			showImageDialog(ResourceIds.DrawableResources.vip_notice2);
		}
	}

	/**
	 * Message codes: -1 means the list has just loaded, and any other value is an index into
	 * goodList whose details go into the target panel.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Selects row 0, fills the current-package panel, then posts code 0 so the else branch
			// shows the first entry in the target panel.
			if (msg.what == -1) {
				adapter.notifyDataSetChanged();
				if(goodList.size() > 0){
					selectedGood = goodList.get(0);
					adapter.setSelectedPosition(0);
				}
				myGoodName.setText(currentGood.getGoodName());
				myDurationLeft.setText(currentGood.getDurationLeft()+currentGood.getDurationUnit());
				handler.sendEmptyMessage(0);
			} else {
				toGoodName.setText(goodList.get(msg.what).getGoodName());
				toDuration.setText(goodList.get(msg.what).getDurationAdd()+goodList.get(msg.what).getDurationUnit());
				toTotalDuration.setText(goodList.get(msg.what).getDurationTotal()+goodList.get(msg.what).getDurationUnit());
				// The price is held in cents: 1999 / 100.0 gives 19.99 and shows as ¥19.99, while
				// 1000 gives 10.0 and shows as ¥10.0, since the double is printed as is.
				toPrice.setText("¥"+goodList.get(msg.what).getPirce()/100.0);
			}

		};
	};

	/**
	 * Lists goodList entries with a name, a bracketed display price and a radio button; only the
	 * row at selectedPosition is checked, which gives single choice without a RadioGroup.
	 */
	public class GoodAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private int selectedPosition;

		/**
		 * Redraws all rows so the old selection's radio is cleared and the new one is checked.
		 */
		public void setSelectedPosition(int position) {
			this.selectedPosition = position;
			notifyDataSetChanged();
		}

		public GoodAdapter(Context con) {
			inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return goodList.size();
		}

		@Override
		public VipGood getItem(int position) {
			return goodList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; the click listener works from the position instead.
			return 0;
		}

		@SuppressLint("ResourceAsColor")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			final VipGood data = goodList.get(position);
			// Recycled rows reuse the holder stored in their tag, so the view lookups run only
			// once per row view.
			if (convertView == null) {
				convertView = inflater.inflate(ResourceIds.LayoutResources.item_vip2vip, null);
				holder = new ViewHolder();
				holder.title = (TextView) convertView.findViewById(ResourceIds.IdResources.vip_2vip_title);
				holder.price = (TextView) convertView.findViewById(ResourceIds.IdResources.vip_2vip_price);
				holder.radio = (RadioButton) convertView.findViewById(ResourceIds.IdResources.vip_2vip_radio);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.title.setText(data.getGoodName());
			holder.price.setText("(" + data.getShowPrice() + ")");
			// Both states are set because a recycled view keeps the checked state of the row it
			// showed before.
			if (position == selectedPosition)
				holder.radio.setChecked(true);
			else
				holder.radio.setChecked(false);

			return convertView;
		}

		private class ViewHolder {
			public TextView title, price;
			public RadioButton radio;
		}
	}

	/**
	 * A progress dialog covers the request, and the callback hides it first on both success and
	 * failure.
	 */
	private void loadGoods() {
		showProgressDialog(true);
		PayLogic.fetchGoodList(new ResultCallback() {
			
			@Override
			public void onResult(boolean success, String json, boolean isCache) {
				showProgressDialog(false);
				if (success) {
					try {
						JSONObject obj = new JSONObject(json);
						currentGood = payLogic.parseGood(obj.optJSONObject("good"));
						payLogic.parseGoodList(obj.optJSONArray("exchangeGood"),goodList);
						// Needs both a current package and at least one upgrade target; otherwise
						// it shows an error toast and closes the screen.
						if(currentGood == null || !ValueParser.hasItems(goodList)){
							showToast("獲取陞級套餐失敗。");
							finish();
							return;
						}
						// Hands the view updates to the handler, which runs them on the thread
						// that created it.
						handler.sendEmptyMessage(-1);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else{
					// On failure the body is still parsed as JSON and its "desc" text is shown; a
					// body that is not JSON only prints a stack trace.
					try {
						JSONObject object = new JSONObject(json);
						showToast(object.optString("desc"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * Shows the given drawable in a full-size, cancelable dialog; tapping the image, touching
	 * outside or pressing back dismisses it.
	 */
	private void showImageDialog(int id){
		final Dialog dialog = new Dialog(TaocanUpActivity.this, ResourceIds.StyleResources.CustomDialog);
		dialog.show();
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		// The window content is set after show, so the single image view replaces the dialog's own
		// layout.
		Window window = dialog.getWindow();
		ImageView image = new ImageView(TaocanUpActivity.this);
		image.setPadding(50, 0, 50, 0);// 设置图片的内边距
		image.setImageResource(id);
		window.setContentView(image, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		dialog.getWindow().setLayout(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		image.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
}
