/*
 * Picks a sex from a single wheel of three localized labels: unknown, woman and man. The selection
 * is kept as the label text, not as an index. onCreate builds the labels, copies them into items
 * and positions the wheel on selectedSex. The wheel listeners update selectedSex as it moves, and
 * confirm reports that value to the listener.
 */
package cn.com.ralrinix.vip;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.ralrinix.ResourceIds;
import cn.com.ralrinix.vip.adapters.AbstractWheelAdapter;
import cn.com.ralrinix.vip.views.OnWheelChangedListener;
import cn.com.ralrinix.vip.views.OnWheelScrollListener;
import cn.com.ralrinix.vip.views.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 改变性别
 *
 */
public class SexSelectDialog extends Dialog implements View.OnClickListener {

	/**
	 * Filled by loadOptions, which onCreate calls; it provides both the adapter's data and the
	 * indexOf lookups.
	 */
	private List<String> items=new ArrayList<String>();

	private SexWheelAdapter adapter;

	private Context context;

	private SexSelectListener listener;

	private WheelView wheel;

	private View backgroundView;

	private View contentView;

	private TextView cancelButton, confirmButton;

	private String selectedSex;

	/**
	 * Null until onCreate builds it from string resources, so loadOptions must not run before
	 * onCreate.
	 */
	private String[] options;

	private int selectedTextSize=24;
	private int normalTextSize=14;

	public interface SexSelectListener {
		public void onSexSelected(String sex);
	}

	public SexSelectDialog(Context context) {
		super(context, ResourceIds.StyleResources.ShareDialog);
		this.context = context;
	}

	/**
	 * Appends without clearing, so each extra call adds the three labels again.
	 */
	public void loadOptions(){
		for (int i=0;i<options.length;i++){
			items.add(options[i]);
		}
	}

	/**
	 * Must be called before the dialog is created and must exactly equal one of the labels; any
	 * other value, including null, makes indexOf return -1.
	 */
	public void setSelectedSex(String str) {
		selectedSex = str;
	}

	public void setListener(SexSelectListener listener) {
		this.listener = listener;
	}

	private boolean dirty = false;

	/**
	 * Compares by displayed text and enlarges each item view equal to str, shrinking the rest;
	 * each view is cast to TextView.
	 */
	public void highlightItem(String str, SexWheelAdapter adapter) {
		ArrayList<View> list = adapter.getItemViews();
		int len = list.size();
		for (int i = 0; i < len; i++) {
			TextView tv = (TextView) list.get(i);
			if (str.equals(tv.getText().toString()))
				tv.setTextSize(selectedTextSize);
			else
				tv.setTextSize(normalTextSize);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == confirmButton) {
			if (listener != null) {
				// selectedSex stays null unless setSelectedSex was called or the wheel has been
				// moved, even though the wheel then starts on the first item.
				listener.onSexSelected(selectedSex);
			}
		} else if (v == cancelButton) {
			// pass
		} else if (v == contentView) {
			// prevent close from content area
			return;
		}
		// Reached for confirm, cancel and background clicks.
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.LayoutResources.dialog_myinfo_changesex);
		wheel = (WheelView) findViewById(ResourceIds.IdResources.wv_sex);
		backgroundView = findViewById(ResourceIds.IdResources.vip_myinfo_changesex);
		contentView = findViewById(ResourceIds.IdResources.vip_myinfo_changesex_child);
		confirmButton = (TextView) findViewById(ResourceIds.IdResources.btn_myinfo_sure);
		cancelButton = (TextView) findViewById(ResourceIds.IdResources.btn_myinfo_cancel);

		backgroundView.setOnClickListener(this);
		contentView.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

		options=new String[]{
				context.getResources().getString(ResourceIds.StringResources.vip_unknow),
				context.getResources().getString(ResourceIds.StringResources.vip_woman),
				context.getResources().getString(ResourceIds.StringResources.vip_man)
		};
		loadOptions();
		// items.indexOf(selectedSex) is the starting index; for example, a selectedSex equal to
		// the woman label gives 1.
		adapter=new SexWheelAdapter(context, items,items.indexOf(selectedSex),selectedTextSize,normalTextSize);
		// Two rows of the wheel are visible.
		wheel.setVisibleItems(2);
		wheel.setViewAdapter(adapter);
		wheel.setCurrentItem(items.indexOf(selectedSex));

		wheel.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// The cast holds because getItemText returns the String stored in items.
				selectedSex = (String) adapter.getItemText(wheel.getCurrentItem());
			}
		});
		wheel.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingFinished(WheelView wheel) {
				// Set again once the wheel settles so the highlighted item and the reported value
				// agree.
				selectedSex = (String) adapter.getItemText(wheel.getCurrentItem());
				highlightItem(selectedSex, adapter);
			}

			@Override
			public void onScrollingStarted(WheelView wheel) {
			}
		});

	}

	/**
	 * Renders the label strings in the item_birth_year layout, writing them into its tempValue
	 * view with the dialog's two text sizes.
	 */
	private class SexWheelAdapter extends AbstractWheelAdapter {

		List<String> items;

		protected SexWheelAdapter(Context context, List<String> items,int currentItem,int selectedTextSize,int normalTextSize) {
			super(context, ResourceIds.LayoutResources.item_birth_year, 0,currentItem,selectedTextSize,normalTextSize);
			this.items = items;

			setItemTextResource(ResourceIds.IdResources.tempValue);
		}

		@Override
		public int getItemsCount() {
			return items.size();
		}

		@Override
		public View getItemView(int index, View convertView,ViewGroup parent) {
			return super.getItemView(index, convertView,parent);
		}

		@Override
		protected CharSequence getItemText(int index) {
			return items.get(index);
		}

	}
}
