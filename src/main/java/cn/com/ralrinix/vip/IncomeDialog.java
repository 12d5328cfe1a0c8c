/*
 * Shows a single-wheel picker over the options of an IncomeData.IncomeCategory. The constructor
 * receives the category and the value chosen earlier; onCreate binds the views and, when a
 * category is given, initSelection finds the matching option and builds the wheel. Turning the
 * wheel updates selectedOption, the sure button passes it to the listener, and any click closes
 * the dialog.
 */
package cn.com.ralrinix.vip;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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

public class IncomeDialog extends Dialog implements View.OnClickListener {

	private WheelView incomeWheel;
	private IncomeData.IncomeCategory category;
	/**
	 * The option reported by the sure button. It stays null when no option's value matches
	 * selectedValue or the category is null.
	 */
	private IncomeData.IncomeOption selectedOption;

	private OnIncomeSelectedListener listener;
	private Context context;
	private IncomeWheelAdapter incomeAdapter;
	private View dialogView;
	private TextView sureButton;
	private TextView cancelButton;

	private static final int LARGE_TEXT_SIZE = 24;

	private static final int SMALL_TEXT_SIZE = 14;

	/**
	 * Compared with each option's value, not its name, to choose the starting item.
	 */
	private String selectedValue;

	public interface OnIncomeSelectedListener {
		void onIncomeSelected(IncomeData.IncomeOption data);
	}

	public IncomeDialog(Context context, IncomeData.IncomeCategory category,
			String selectedValue) {
		super(context, ResourceIds.StyleResources.ShareDialog);
		this.context = context;
		this.category = category;
		this.selectedValue = selectedValue;
	}

	/**
	 * An empty selectedValue selects the first option, and an empty options list then throws from
	 * get(0). Otherwise the first option whose value equals selectedValue is chosen. For example,
	 * values ["a","b","c"] with "b" give index 1. With no match, the wheel starts at index 0 and
	 * selectedOption stays null until the wheel is turned.
	 */
	private void initSelection() {
		int selected = 0;
		if (TextUtils.isEmpty(this.selectedValue)) {
			// 默认选择当前数组中第一个
			IncomeData.IncomeOption option = this.category.options.get(0);
			this.selectedOption = option;
			this.setupWheel(selected);
			return;
		}
		for (int i = 0; i < this.category.options.size(); i++) {
			IncomeData.IncomeOption option = this.category.options.get(i);
			if (TextUtils.equals(option.value, this.selectedValue)) {
				selected = i;
				this.selectedOption = option;
				break;
			}
			// 如果已经有选中值了，直接终止循环
			if (null != this.selectedOption) {
				break;
			}
		}
		this.setupWheel(selected);
	}

	/**
	 * Registers the wheel listeners here as well, so each call adds another pair. initSelection
	 * calls it once.
	 */
	private void setupWheel(int selected) {
		this.incomeAdapter = new IncomeWheelAdapter(this.context,
				this.category.options, selected);
		this.incomeWheel.setViewAdapter(this.incomeAdapter);
		this.incomeWheel.setCurrentItem(selected);
		this.incomeWheel.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Maps the wheel's current position back to its option object, so the listener
				// gets the full option rather than its text.
				IncomeData.IncomeOption option = IncomeDialog.this.incomeAdapter
						.getOption(wheel.getCurrentItem());
				IncomeDialog.this.selectedOption = option;
			}
		});
		this.incomeWheel.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingFinished(WheelView wheel) {
				IncomeData.IncomeOption option = IncomeDialog.this.incomeAdapter
						.getOption(wheel.getCurrentItem());
				// Compares by option name because that is the text each item view shows.
				IncomeDialog.this.highlightItem(option.name,
						IncomeDialog.this.incomeAdapter);
			}

			@Override
			public void onScrollingStarted(WheelView wheel) {
			}
		});
	}

	public void setListener(OnIncomeSelectedListener listener) {
		this.listener = listener;
	}

	public void highlightItem(String inputText,
			IncomeWheelAdapter adapter) {
		ArrayList<View> list = adapter.getItemViews();
		int count = list.size();
		for (int i = 0; i < count; i++) {
			TextView curTextView = (TextView) list.get(i);
			String curText = curTextView.getText().toString();
			if (inputText.equals(curText)) {
				curTextView.setTextSize(IncomeDialog.LARGE_TEXT_SIZE);
			} else {
				curTextView.setTextSize(IncomeDialog.SMALL_TEXT_SIZE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == this.sureButton) {
			if (null != this.listener) {
				this.listener.onIncomeSelected(this.selectedOption);
			}
		}
		this.dismiss();
	}

	/**
	 * Shows each option's name as item text; getOption returns the option at a wheel index from
	 * the same list.
	 */
	private class IncomeWheelAdapter extends AbstractWheelAdapter {

		List<IncomeData.IncomeOption> items;

		protected IncomeWheelAdapter(Context context,
				List<IncomeData.IncomeOption> items, int currentItem) {
			super(context, ResourceIds.LayoutResources.item_birth_year, 0,
					currentItem, IncomeDialog.LARGE_TEXT_SIZE,
					IncomeDialog.SMALL_TEXT_SIZE);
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
			return this.items.get(index).name;
		}

		public IncomeData.IncomeOption getOption(int option) {
			return this.items.get(option);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置接收的xml
		this.setContentView(ResourceIds.LayoutResources.changeincome);
		this.incomeWheel = (WheelView) this
				.findViewById(ResourceIds.IdResources.wv_income);
		// Three rows are shown, not the five used by the other pickers.
		this.incomeWheel.setVisibleItems(3);
		this.dialogView = this
				.findViewById(ResourceIds.IdResources.vip_myinfo_changeincome);
		this.sureButton = (TextView) this
				.findViewById(ResourceIds.IdResources.btn_myinfo_sure);
		this.cancelButton = (TextView) this
				.findViewById(ResourceIds.IdResources.btn_myinfo_cancel);
		this.dialogView.setOnClickListener(this);
		this.sureButton.setOnClickListener(this);
		this.cancelButton.setOnClickListener(this);

		// Without a category no adapter is set on the wheel, and the sure button reports a null
		// option.
		if (this.category == null) {
			return;
		}
		// 初始化选中项
		this.initSelection();
	}
}
