/*
 * Shows a year, month and day picker on three wheels. Years run from the current year down to
 * 1951. Months stop at the current month when the current year is chosen, and days stop at the
 * month's length, or at today's day in the current month. setDate, or resetToToday if setDate was
 * never called, sets currentYear, currentMonth, currentDay, monthCount and dayCount, and onCreate
 * builds the three adapters from them. Changing the year refills the months and resets the month
 * wheel to its first item, and changing the month recomputes dayCount and resets the day wheel.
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
import java.util.Calendar;

public class BirthDateDialog extends Dialog implements View.OnClickListener {
	private View dialogView;
	private View dialogChildView;
	private OnDateSelectedListener m_listener;
	private Context context;
	private WheelView yearWheel;
	private WheelView monthWheel;
	private WheelView dayWheel;
	private ArrayList<String> yearList = new ArrayList<String>();
	private ArrayList<String> monthList = new ArrayList<String>();
	private ArrayList<String> dayList = new ArrayList<String>();
	/**
	 * Initialized from the device calendar when the dialog object is constructed, and replaced by
	 * setDate and the year wheel listener.
	 */
	private int currentYear = this.getCurrentYear();
	/**
	 * currentMonth and currentDay give the starting wheel positions; onCreate uses currentDay - 1
	 * as the day index.
	 */
	private int currentMonth = 1;
	private int currentDay = 1;
	private int largeTextSize = 24;
	private int smallTextSize = 14;
	/**
	 * These strings are what the sure button passes to the listener; setDate and the wheel
	 * listeners set them.
	 */
	private String selectedYear;
	private String selectedMonth;
	private String selectedDay;
	/**
	 * Set by setDate, so onCreate only falls back to today when the caller has not supplied a
	 * date.
	 */
	private boolean initialized = false;
	private TextView sureButton;
	private TextView cancelButton;
	private BirthWheelAdapter yearAdapter;
	private BirthWheelAdapter monthAdapter;
	private BirthWheelAdapter dayAdapter;

	/**
	 * 当前月的天数
	 */
	private int dayCount;

	/**
	 * 可选的月份数
	 */
	private int monthCount;

	/**
	 * 一般日期选择器
	 * 
	 * @param context
	 */
	public BirthDateDialog(Context context) {
		super(context, ResourceIds.StyleResources.ShareDialog);
		this.context = context;
	}

	/**
	 * 填充年份至yearList，从当前年份递减至1951年
	 * 
	 */
	public void populateYears() {
		// Appends without clearing. For a current year Y, index 0 holds Y and index k holds Y - k.
		for (int year = this.getCurrentYear(); year > 1950; year--) {
			this.yearList.add(year + "");
		}
	}

	public void setListener(OnDateSelectedListener listener) {
		this.m_listener = listener;
	}

	/**
	 * Must be called before the dialog is first shown, because onCreate reads these fields once.
	 * For example, February of a past leap year gives monthCount 12 and dayCount 29, through
	 * updateDaysInMonth.
	 */
	public void setDate(int year, int month, int day) {
		this.selectedYear = year + "";
		this.selectedMonth = month + "";
		this.selectedDay = day + "";
		this.initialized = true;
		this.currentYear = year;
		this.currentMonth = month;
		this.currentDay = day;
		// 如果当前年份是今年，那么月份截至到当前月份
		if (year == this.getCurrentYear()) {
			this.monthCount = this.getCurrentMonth();
		} else {
			this.monthCount = 12;// 显示所有月
		}
		// 更新天数 month可能是当前月也可能不是当前月
		this.updateDaysInMonth(year, month);
	}

	/**
	 * Besides finding the position, this sets dayCount for currentYear and the given month, which
	 * the month listener relies on before fillDays. For a month m from 1 to monthCount it returns
	 * m - 1; for example, month 5 with monthCount 12 gives 4, and month 12 gives 11.
	 */
	public int monthPosition(int currentMonth) {

		this.updateDaysInMonth(this.currentYear, currentMonth);
		int position = 0;
		for (int month = 1; month < this.monthCount; month++) {
			if (currentMonth == month) {
				return position;// 获取位置
			}
			position++;
		}
		return position;
	}

	/**
	 * 突出显示 center item的字体大小
	 * 
	 * @param yearString
	 * @param yearAdapter
	 */
	public void highlightItem(String yearString, BirthWheelAdapter yearAdapter) {
		ArrayList<View> l = yearAdapter.getItemViews();
		int count = l.size();

		for (int i = 0; i < count; i++) {
			TextView textView = (TextView) l.get(i);

			String output = textView.getText().toString();
			if (yearString.equals(output)) {
				textView.setTextSize(this.largeTextSize);
			} else {
				textView.setTextSize(this.smallTextSize);
			}
		}
	}

	/**
	 * Also sets monthCount: 12 for a past year, or the current month for the current year. The
	 * year listener calls it only for this side effect. The position counts back from the current
	 * year, so with current year Y, year Y - 3 gives 3.
	 */
	public int yearPosition(int year) {

		if (year != this.getCurrentYear()) {
			this.monthCount = 12;// 显示所有月
		} else {
			this.monthCount = this.getCurrentMonth();
		}

		int position = 0;
		int i = this.getCurrentYear();
		while (i > 1930) {
			if (i == year) {
				return position;
			}
			position++;
			i--;
		}

		return position;
	}

	public interface OnDateSelectedListener {
		void onDateSelected(String year, String month, String day);
	}

	@Override
	public void onClick(View v) {
		if (v == this.sureButton) {
			if (this.m_listener != null) {
				this.m_listener.onDateSelected(this.selectedYear, this.selectedMonth,
						this.selectedDay);
			}
		} else {
			if (v == this.dialogChildView) {
				return;
			}
			this.dismiss();
		}
		this.dismiss();
	}

	/**
	 * Order matters here. yearPosition sets monthCount before fillMonths, and monthPosition sets
	 * dayCount before fillDays, so each list is sized for the values chosen above it.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(ResourceIds.LayoutResources.dialog_myinfo_changebirth);
		this.yearWheel = (WheelView) this
				.findViewById(ResourceIds.IdResources.wv_birth_year);
		this.monthWheel = (WheelView) this
				.findViewById(ResourceIds.IdResources.wv_birth_month);
		this.dayWheel = (WheelView) this
				.findViewById(ResourceIds.IdResources.wv_birth_day);
		this.dialogView = this
				.findViewById(ResourceIds.IdResources.vip_myinfo_changebirth);
		this.dialogChildView = this
				.findViewById(ResourceIds.IdResources.ly_myinfo_changebirth_child);
		this.sureButton = (TextView) this
				.findViewById(ResourceIds.IdResources.btn_myinfo_sure);
		this.cancelButton = (TextView) this
				.findViewById(ResourceIds.IdResources.btn_myinfo_cancel);
		this.dialogView.setOnClickListener(this);
		this.dialogChildView.setOnClickListener(this);
		this.sureButton.setOnClickListener(this);
		this.cancelButton.setOnClickListener(this);
		// Without a date from setDate, today fixes the month and day limits while the wheels start
		// at month 1, day 1.
		if (!this.initialized) {
			this.resetToToday();
		}
		this.populateYears();
		int yearInitial = this.yearPosition(this.currentYear);// 获取当前位置
		this.yearAdapter = new BirthWheelAdapter(this.context, this.yearList,
				yearInitial, this.largeTextSize, this.smallTextSize);
		this.yearWheel.setVisibleItems(5);
		this.yearWheel.setViewAdapter(this.yearAdapter);
		this.yearWheel.setCurrentItem(yearInitial);

		this.fillMonths(this.monthCount);// 填充月份

		int monthInitial = this.monthPosition(this.currentMonth);

		this.monthAdapter = new BirthWheelAdapter(this.context, this.monthList,
				monthInitial, this.largeTextSize, this.smallTextSize);
		this.monthWheel.setVisibleItems(5);
		this.monthWheel.setViewAdapter(this.monthAdapter);
		this.monthWheel.setCurrentItem(monthInitial);

		this.fillDays(this.dayCount);// 填充天数

		// dayList starts at "1", so day d sits at index d - 1.
		int dayInitial = this.currentDay - 1;

		this.dayAdapter = new BirthWheelAdapter(this.context, this.dayList,
				dayInitial, this.largeTextSize, this.smallTextSize);
		this.dayWheel.setVisibleItems(5);
		this.dayWheel.setViewAdapter(this.dayAdapter);
		this.dayWheel.setCurrentItem(dayInitial);

		this.yearWheel.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView view, int oldValue, int newValue) {
				String year = (String) BirthDateDialog.this.yearAdapter
						.getItemText(view.getCurrentItem());
				BirthDateDialog.this.selectedYear = year;
				BirthDateDialog.this
						.highlightItem(year, BirthDateDialog.this.yearAdapter);
				// yearPosition is called only to update monthCount for the new year; its return
				// value is not needed because the month wheel restarts at index 0.
				BirthDateDialog.this.currentYear = Integer.parseInt(year);
				BirthDateDialog.this
						.yearPosition(BirthDateDialog.this.currentYear);
				// 填充月份
				BirthDateDialog.this
						.fillMonths(BirthDateDialog.this.monthCount);

				BirthDateDialog.this.monthAdapter = BirthDateDialog.this.new BirthWheelAdapter(
						BirthDateDialog.this.context,
						BirthDateDialog.this.monthList, 0,
						BirthDateDialog.this.largeTextSize,
						BirthDateDialog.this.smallTextSize);
				BirthDateDialog.this.monthWheel.setVisibleItems(5);
				BirthDateDialog.this.monthWheel
						.setViewAdapter(BirthDateDialog.this.monthAdapter);
				BirthDateDialog.this.monthWheel.setCurrentItem(0);

			}
		});

		this.yearWheel.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingFinished(WheelView wheel) {
				String str = (String) BirthDateDialog.this.yearAdapter
						.getItemText(wheel.getCurrentItem());

				BirthDateDialog.this
						.highlightItem(str, BirthDateDialog.this.yearAdapter);
			}

			@Override
			public void onScrollingStarted(WheelView wheel) {

			}
		});

		this.monthWheel.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String month = (String) BirthDateDialog.this.monthAdapter
						.getItemText(wheel.getCurrentItem());
				BirthDateDialog.this.selectedMonth = month;
				BirthDateDialog.this
						.highlightItem(month, BirthDateDialog.this.monthAdapter);
				// Called only so dayCount is recomputed for currentYear, as set by the year
				// listener, and this month. Its return value is ignored.
				BirthDateDialog.this.monthPosition(Integer
						.parseInt(month));

				BirthDateDialog.this.fillDays(BirthDateDialog.this.dayCount);// 填充天数
				BirthDateDialog.this.dayAdapter = BirthDateDialog.this.new BirthWheelAdapter(
						BirthDateDialog.this.context,
						BirthDateDialog.this.dayList, 0,
						BirthDateDialog.this.largeTextSize,
						BirthDateDialog.this.smallTextSize);
				BirthDateDialog.this.dayWheel.setVisibleItems(5);
				BirthDateDialog.this.dayWheel
						.setViewAdapter(BirthDateDialog.this.dayAdapter);
				BirthDateDialog.this.dayWheel.setCurrentItem(0);

			}
		});

		this.monthWheel.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingFinished(WheelView wheel) {
				String str = (String) BirthDateDialog.this.monthAdapter
						.getItemText(wheel.getCurrentItem());

				BirthDateDialog.this.highlightItem(str,
						BirthDateDialog.this.monthAdapter);
			}

			@Override
			public void onScrollingStarted(WheelView wheel) {

			}
		});

		this.dayWheel.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String str = (String) BirthDateDialog.this.dayAdapter
						.getItemText(wheel.getCurrentItem());

				BirthDateDialog.this
						.highlightItem(str, BirthDateDialog.this.dayAdapter);
				BirthDateDialog.this.selectedDay = str;
			}
		});

		this.dayWheel.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingFinished(WheelView wheel) {
				String str = (String) BirthDateDialog.this.dayAdapter
						.getItemText(wheel.getCurrentItem());

				BirthDateDialog.this
						.highlightItem(str, BirthDateDialog.this.dayAdapter);
			}

			@Override
			public void onScrollingStarted(WheelView wheel) {

			}
		});
	}

	/**
	 * 更换月份后更新天数
	 * 
	 * @param year
	 * @param month
	 */
	public void updateDaysInMonth(int year, int month) {
		boolean isLeapYear = false;
		if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
			isLeapYear = true;
		}
		for (int i = 1; i <= 12; i++)
			switch (month) {
				case 1:
				case 3:
				case 5:
				case 7:
				case 8:
				case 10:
				case 12:
					this.dayCount = 31;
					break;
				case 2:
					if (isLeapYear) {
						this.dayCount = 29;
					} else {
						this.dayCount = 28;
					}
					break;
				case 4:
				case 6:
				case 9:
				case 11:
					this.dayCount = 30;
					break;
			}

		// 如果当前是今年 且月份是当前月份
		if (year == this.getCurrentYear()
				&& month == this.getCurrentMonth()) {
			// Stops the current month at today's day, so no future day can be picked.
			this.dayCount = this.getCurrentDay();
		}
	}

	// 获取当前的Day
	public int getCurrentDay() {
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.DAY_OF_MONTH);
	}

	// 获取当前的月份
	public int getCurrentMonth() {
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so 1 is added to give 1 for January.
		return calendar.get(Calendar.MONTH) + 1;
	}

	// 获取当前的年份
	public int getCurrentYear() {
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.YEAR);
	}

	/**
	 * Goes through setDate, which marks the dialog as initialized and limits monthCount and
	 * dayCount to today's month and day.
	 */
	public void resetToToday() {
		this.setDate(this.getCurrentYear(), this.getCurrentMonth(),
				this.getCurrentDay());
		// setDate has already sized the month and day lists for today. These lines make the
		// month and day wheels start at index 0, with the selected values matching them.
		this.currentDay = 1;
		this.currentMonth = 1;
		this.selectedDay = "1";
		this.selectedMonth = "1";
	}

	/**
	 * Clears and refills in place, so an adapter already holding dayList sees the new days. For
	 * example, 3 gives "1", "2", "3", and 0 leaves the list empty.
	 */
	public void fillDays(int dayInMonth) {
		this.dayList.clear();
		// 填充天数
		for (int day = 1; day <= dayInMonth; day++) {
			this.dayList.add(day + "");
		}
	}

	/**
	 * Clears and refills monthList in place with "1" to monthCount.
	 */
	public void fillMonths(int monthCount) {
		this.monthList.clear();
		// 填充月份
		for (int month = 1; month <= monthCount; month++) {
			this.monthList.add(month + "");
		}
	}

	/**
	 * Serves wheel items from a string list held by reference, so lists refilled in place show up
	 * through the adapter.
	 */
	private class BirthWheelAdapter extends AbstractWheelAdapter {

		ArrayList<String> items;

		protected BirthWheelAdapter(Context context, ArrayList<String> items,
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
			return this.items.get(index) + "";
		}

	}
}
