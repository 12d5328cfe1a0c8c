/*
 * Shows a two-wheel picker for a province and then one of its cities, using a list fetched from
 * the network. onCreate binds the views and click handling, then calls loadAddressData. Its
 * callback passes the JSON list to parseProvinces, which fills provinceNames and citiesByProvince
 * and creates both wheel adapters; until then the adapters are null. Turning the province wheel
 * refills cityList and swaps in a new city adapter starting at the first city, while turning the
 * city wheel updates selectedCity. The sure button passes selectedProvince and selectedCity to the
 * listener.
 */
package cn.com.ralrinix.vip;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import callback.ResultCallback;
import cn.com.obrafen.model.CityListBean;
import cn.com.obrafen.pay.newlogic.PayLogic;
import cn.com.drararel.unit.AppLog;
import cn.com.drararel.unit.UserUtils;
import cn.com.ralrinix.ResourceIds;
import cn.com.ralrinix.vip.adapters.AbstractWheelAdapter;
import cn.com.ralrinix.vip.views.OnWheelChangedListener;
import cn.com.ralrinix.vip.views.OnWheelScrollListener;
import cn.com.ralrinix.vip.views.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressDialog extends Dialog implements View.OnClickListener {
	private View dialogView;
	private View dialogChildView;
	private Context context;
	private WheelView provinceWheel;
	private WheelView cityWheel;
	private AddressWheelAdapter provinceAdapter;
	private AddressWheelAdapter cityAdapter;

	/**
	 * Maps each province name to the array of its city names; filled by parseProvinces and read by
	 * fillCities and the province wheel listener.
	 */
	private Map<String, String[]> citiesByProvince = new HashMap<String, String[]>();

	/**
	 * The adapters hold these lists by reference; fillCities clears and refills cityList in place
	 * rather than replacing it.
	 */
	private ArrayList<String> provinceList = new ArrayList<String>();
	private ArrayList<String> cityList = new ArrayList<String>();

	/**
	 * Starting selection, used to place both wheels when parseProvinces runs; setSelectedAddress,
	 * provincePosition, cityPosition and fillCities may replace these values.
	 */
	private String selectedProvince = "四川";
	private String selectedCity = "自贡";

	/**
	 * Text sizes passed to each adapter and used by highlightItem, which gives the large size to
	 * the item matching the selection and the small size to all others.
	 */
	private int largeTextSize = 20;
	private int smallTextSize = 14;
	private TextView sureButton;
	private TextView cancelButton;
	private OnAddressSelectedListener listener;

	private JSONObject addressData;
	/**
	 * Filled in JSON list order, so index i here is also index i in provinceList after
	 * fillProvinces.
	 */
	private String[] provinceNames;// 全部省

	private List<CityListBean> cityListBeans = new ArrayList<CityListBean>();
	private final List<List<String>> cityNames = new ArrayList<List<String>>();
	private final List<List<List<String>>> districtNames = new ArrayList<List<List<String>>>();

	/**
	 * Expects each element to be an object with a "name" and a "child" array of city objects, each
	 * of which has its own "child" array. A null element throws at optString outside the try
	 * blocks, so the exception leaves this method and the caller's catch stops all wheel setup. A
	 * province with no "child" array throws at cityData.length(); the outer catch swallows it, and
	 * that province keeps its name in provinceNames but gets no map entry.
	 */
	private void parseProvinces(JSONArray data) {
		this.provinceNames = new String[data.length()];
		for (int index = 0; index < data.length(); index++) {
			JSONObject object = data.optJSONObject(index);// 每一个省
			// 省份名称
			String provinceName = object.optString("name");
			this.provinceNames[index] = provinceName;

			try {
				JSONArray cityData = object.optJSONArray("child");
				String[] cities = new String[cityData.length()];
				// If a city lacks its "child" array, districtData.length() throws and the outer
				// catch ends the loop for that province, so later cities are never read and their
				// slots stay null.
				for (int cityIndex = 0; cityIndex < cityData.length(); cityIndex++) {
					JSONObject cityObject = cityData.optJSONObject(cityIndex);
					if (cityObject != null) {
						cities[cityIndex] = cityObject.optString("name");
					}
					JSONArray districtData;
					try {
						districtData = cityObject
								.optJSONArray("child");
					} catch (java.lang.Exception e) {
						// A null city object makes optJSONArray throw, so that city is skipped
						// without reaching the put below.
						continue;
					}
					String district[] = new String[districtData.length()];
					for (int districtIndex = 0; districtIndex < districtData
							.length(); districtIndex++) {
						JSONObject districtObject = districtData
								.optJSONObject(districtIndex);
						district[districtIndex] = districtObject
								.optString("name");
					}

					// The same cities array is stored again for each city that gets this far, so
					// the map entry also sees names that later cities write into the array.
					this.citiesByProvince.put(provinceName, cities);

				}
			} catch (java.lang.Exception e) {
			}

		}
		// fillProvinces must run before provincePosition, which searches provinceList. If the
		// selected province has no map entry, fillCities receives null and falls back to its
		// default list.
		this.fillProvinces();
		this.fillCities(this.citiesByProvince.get(this.selectedProvince));

		// When the name is not in provinceList, provincePosition resets selectedProvince and
		// returns 22, so both the adapter and the wheel start at that index.
		int provinceInitial = this.provincePosition(this.selectedProvince);

		this.provinceAdapter = new AddressWheelAdapter(this.context,
				this.provinceList, provinceInitial, this.largeTextSize,
				this.smallTextSize);
		this.provinceWheel.setVisibleItems(5);
		this.provinceWheel.setViewAdapter(this.provinceAdapter);
		this.provinceWheel
				.setCurrentItem(this.provincePosition(this.selectedProvince));

		// Searches the cityList that fillCities has just filled. A miss resets selectedCity and
		// returns 0.
		int provincePstion = this.cityPosition(this.selectedCity);
		this.cityAdapter = new AddressWheelAdapter(this.context, this.cityList,
				provincePstion, this.largeTextSize, this.smallTextSize);
		this.cityWheel.setVisibleItems(5);
		this.cityWheel.setViewAdapter(this.cityAdapter);
		this.cityWheel.setCurrentItem(this.cityPosition(this.selectedCity));

		this.addressData = null;

	}

	/**
	 * Sends the update time saved by the previous successful call. On success, any non-empty new
	 * "updatetime" is saved before the "list" array is parsed. A failed result leaves the wheels
	 * without adapters. So does a response with no "data" object, because data.optString throws on
	 * null and the catch only prints the trace.
	 */
	private void loadAddressData() {
		PayLogic.getAddressList(UserUtils.getAddressUpdateTime(this.context),
				new ResultCallback() {

					@Override
					public void onResult(boolean result, String json,
							boolean inited) {
						if (result) {
							new ArrayList<>();
							JSONObject data = null;
							try {
								data = new JSONObject(json)
										.optJSONObject("data");
								String updatetime = data.optString("updatetime");
								// An empty or missing updatetime keeps the stored time, so the
								// next request sends the same value again.
								if (!TextUtils.isEmpty(updatetime)) {
									UserUtils.setAddressUpdateTime(
											AddressDialog.this.context,
											updatetime);
								}
								JSONArray list = data.optJSONArray("list");
								// 解析Json数据 json data 转换为address
								AddressDialog.this.parseProvinces(list);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}
				});
	}

	/**
	 * Returns the index of the first entry equal to currentCity. For example, with cityList
	 * ["A","B","C"] and "B" it returns 1. With no match it replaces selectedCity and returns 0. A
	 * null argument throws, because equals is called on it.
	 */
	public int cityPosition(String currentCity) {

		int posittion = 0;
		for (int i = 0, len = this.cityList.size(); i < len; i++) {
			AppLog.debug(this.cityList.get(i));
			if (currentCity.equals(this.cityList.get(i))) {
				return posittion;
			}
			posittion++;
		}
		this.selectedCity = "成都";
		return 0;
	}

	/**
	 * Returns the index of the first entry equal to currentProvince. With no match, or an empty
	 * list, it resets selectedProvince and returns 22.
	 */
	public int provincePosition(String currentProvince) {

		int position = 0;
		for (int i = 0, len = this.provinceList.size(); i < len; i++) {
			if (currentProvince.equals(this.provinceList.get(i))) {
				return position;// 获取位置
			}
			position++;
		}
		this.selectedProvince = "四川";
		return 22;
	}

	/**
	 * A null array falls back to the entry stored under the default province key, and to an empty
	 * list if that entry is also missing. The list is refilled in place, so the adapter that
	 * already holds cityList sees the new contents.
	 */
	public void fillCities(String[] cities) {
		if (cities != null) {
			this.cityList.clear();
			for (String city : cities) {
				this.cityList.add(city);
			}

		} else {
			String defaultCities[] = this.citiesByProvince.get("四川");
			this.cityList.clear();
			int count = defaultCities == null ? 0 : defaultCities.length;
			for (int i = 0; i < count; i++) {
				String city = defaultCities[i];
				this.cityList.add(city);
			}
		}

		// Keeps selectedCity pointing at a city in the current list. For example, a province
		// change to cities ["X","Y"] with selectedCity "Z" makes it "X". An empty list leaves
		// selectedCity unchanged.
		if (this.cityList != null && this.cityList.size() > 0) {
			if (!this.cityList.contains(this.selectedCity)) {
				this.selectedCity = this.cityList.get(0);
			}
		}
	}

	public interface OnAddressSelectedListener {
		void onAddressSelected(String province, String city);
	}

	/**
	 * 一般地址选择器
	 * 
	 * @param context
	 */
	public AddressDialog(Context context) {
		super(context, ResourceIds.StyleResources.ShareDialog);
		this.context = context;
	}

	/**
	 * The sure button reports the selection and then closes the dialog. A tap on the inner panel
	 * returns early, so it does not close the dialog. A tap on the outer view or on cancel closes
	 * the dialog without reporting.
	 */
	@Override
	public void onClick(View v) {
		if (v == this.sureButton) {
			if (this.listener != null) {
				this.listener.onAddressSelected(this.selectedProvince, this.selectedCity);
			}
		} else if (v != this.cancelButton) {
			if (v == this.dialogChildView) {
				return;
			}
			this.dismiss();
		}
		this.dismiss();
	}

	/**
	 * All views must be found before loadAddressData, because parseProvinces later sets adapters
	 * on the two wheels.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(ResourceIds.LayoutResources.dialog_myinfo_changeaddress);
		this.provinceWheel = (WheelView) this
				.findViewById(ResourceIds.IdResources.wv_address_province);
		this.cityWheel = (WheelView) this
				.findViewById(ResourceIds.IdResources.wv_address_city);
		this.dialogView = this
				.findViewById(ResourceIds.IdResources.ly_myinfo_changeaddress);
		this.dialogChildView = this
				.findViewById(ResourceIds.IdResources.ly_myinfo_changeaddress_child);
		this.sureButton = (TextView) this
				.findViewById(ResourceIds.IdResources.btn_myinfo_sure);
		this.cancelButton = (TextView) this
				.findViewById(ResourceIds.IdResources.btn_myinfo_cancel);
		this.dialogView.setOnClickListener(this);
		this.dialogChildView.setOnClickListener(this);
		this.sureButton.setOnClickListener(this);
		this.cancelButton.setOnClickListener(this);
		this.loadAddressData();

		// The new province is read from the adapter text at the wheel's current item, not from
		// newValue. The city list is rebuilt for it, and a fresh city adapter starts at index 0,
		// which is where fillCities usually moves selectedCity.
		this.provinceWheel.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String province = (String) AddressDialog.this.provinceAdapter
						.getItemText(wheel.getCurrentItem());
				AddressDialog.this.selectedProvince = province;
				AddressDialog.this.highlightItem(province,
						AddressDialog.this.provinceAdapter);

				String cities[] = AddressDialog.this.citiesByProvince
						.get(province);
				AddressDialog.this.fillCities(cities);
				AddressDialog.this.cityAdapter = AddressDialog.this.new AddressWheelAdapter(
						AddressDialog.this.context,
						AddressDialog.this.cityList, 0,
						AddressDialog.this.largeTextSize,
						AddressDialog.this.smallTextSize);
				AddressDialog.this.cityWheel.setVisibleItems(5);
				AddressDialog.this.cityWheel
						.setViewAdapter(AddressDialog.this.cityAdapter);
				AddressDialog.this.cityWheel.setCurrentItem(0);

			}
		});

		// Reapplies the text-size highlight once the wheel comes to rest on an item.
		this.provinceWheel.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingFinished(WheelView wheel) {
				String province = (String) AddressDialog.this.provinceAdapter
						.getItemText(wheel.getCurrentItem());

				AddressDialog.this.highlightItem(province,
						AddressDialog.this.provinceAdapter);
			}

			@Override
			public void onScrollingStarted(WheelView wheel) {

			}
		});

		// Records the city shown at the wheel's current position, so the sure button reports what
		// the wheel shows.
		this.cityWheel.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String city = (String) AddressDialog.this.cityAdapter
						.getItemText(wheel.getCurrentItem());
				AddressDialog.this.selectedCity = city;
				AddressDialog.this.highlightItem(city,
						AddressDialog.this.cityAdapter);
			}
		});

		this.cityWheel.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingFinished(WheelView wheel) {
				String city = (String) AddressDialog.this.cityAdapter
						.getItemText(wheel.getCurrentItem());

				AddressDialog.this.highlightItem(city,
						AddressDialog.this.cityAdapter);
			}

			@Override
			public void onScrollingStarted(WheelView wheel) {

			}
		});
	}

	/**
	 * Appends without clearing first, so a second call would add every province twice.
	 */
	public void fillProvinces() {
		if (this.provinceNames != null) {
			for (String province : this.provinceNames) {
				this.provinceList.add(province);
			}
		}
	}

	/**
	 * Null or empty arguments are ignored. The values only affect the starting wheel positions if
	 * this is called before parseProvinces runs.
	 */
	public void setSelectedAddress(String province, String city) {

		if (province != null && province.length() > 0) {
			this.selectedProvince = province;
		}
		if (city != null && city.length() > 0) {
			this.selectedCity = city;
		}

	}

	public void setListener(OnAddressSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * Matches each item view's text against input. The cast requires every item view from the
	 * adapter to be a TextView.
	 */
	public void highlightItem(String input, AddressWheelAdapter adapter) {
		ArrayList<View> list = adapter.getItemViews();
		int count = list.size();
		for (int i = 0; i < count; i++) {
			TextView text = (TextView) list.get(i);
			String output = text.getText().toString();
			if (input.equals(output)) {
				text.setTextSize(this.largeTextSize);
			} else {
				text.setTextSize(this.smallTextSize);
			}
		}

	}

	/**
	 * Serves wheel items from a string list held by reference, so changes made in place by
	 * fillCities show up without a new adapter.
	 */
	private class AddressWheelAdapter extends AbstractWheelAdapter {

		ArrayList<String> items;

		protected AddressWheelAdapter(Context context, ArrayList<String> items,
				int currentItem, int largesize, int smallsize) {
			super(context, ResourceIds.LayoutResources.item_birth_year, 0,
					currentItem, largesize, smallsize);
			this.items = items;
			this.setItemTextResource(ResourceIds.IdResources.tempValue);
		}

		@Override
		public int getItemsCount() {
			return this.items.size();
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);

			return view;
		}

		@Override
		protected CharSequence getItemText(int index) {
			// Concatenating with "" turns a null slot, such as a city left unset by
			// parseProvinces, into the text "null".
			return this.items.get(index) + "";
		}

	}
}
