/*
 * Shows a two-level picker over an IncomeCategory: the left wheel lists top-level options and the
 * right wheel lists the children of the current left option. onCreate binds the views and, if
 * there are options, restoreSelection locates initialValue, after which setupWheels builds the
 * adapters and attaches listeners. Changing listeners keep selectedParent and selectedChild up to
 * date while a wheel turns, and scroll-finished listeners rebuild the right wheel and enlarge the
 * centred item's text. Confirm passes both selections to the listener, clicks inside the content
 * area are ignored, and every other click dismisses.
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

/**
 * 改变职业
 *
 */
public class JobSelectDialog extends Dialog implements View.OnClickListener {

	/**
	 * setTextSize(float) reads these values as scaled pixels: the matching item gets 24 and every
	 * other item gets 14.
	 */
	private static final int TEXT_SIZE_SELECTED = 24;
	private static final int TEXT_SIZE_NORMAL = 14;

	private Context context;

	private JobSelectListener listener;

	private WheelView leftWheel;

	private JobWheelAdapter leftAdapter;

	private WheelView rightWheel;

	private IncomeData.IncomeCategory dataSource;

	private JobWheelAdapter rightAdapter;

	private View backgroundView;

	private View contentView;

	private TextView cancelButton, confirmButton;

	private IncomeData.IncomeOption selectedParent;

	/**
	 * Stays null when initialValue matches a parent, matches nothing, or names a parent with no
	 * children.
	 */
	private IncomeData.IncomeOption selectedChild;

	/**
	 * An option id, compared against parent ids and child ids alike.
	 */
	private String initialValue;

	public interface JobSelectListener {
		public void onJobSelected(IncomeData.IncomeOption parent, IncomeData.IncomeOption child);
	}

	public JobSelectDialog(Context context,IncomeData.IncomeCategory dataSource, String initialValue) {
		super(context, ResourceIds.StyleResources.ShareDialog);
		this.context = context;
		this.dataSource = dataSource;
		this.initialValue = initialValue;
	}

	/**
	 * Precondition: dataSource has at least one option, which onCreate checks before calling this.
	 * For example, if initialValue equals the id of the third child of the second parent, the
	 * result is leftSelected=1 and rightSelected=2. When nothing matches, both selections stay
	 * null and the indices stay 0.
	 */
	private void restoreSelection() {
		int leftSelected = 0;
		int rightSelected = 0;
		if (TextUtils.isEmpty(initialValue)) {
			selectedParent = dataSource.options.get(0);
			if (selectedParent.children.size() > 0)
				selectedChild = selectedParent.children.get(0);
		}
		else {
			outerLoop:
			for (int i = 0, leftLen = dataSource.options.size(); i < leftLen; i++) {
				IncomeData.IncomeOption left = dataSource.options.get(i);
				// A parent's own id is tested before its children, and the first match in list
				// order wins.
				if (TextUtils.equals(left.id, initialValue)) {
					selectedParent = left;
					leftSelected = i;
					break outerLoop;
				}
				for (int j = 0, rightLen = left.children.size(); j < rightLen; j++) {
					IncomeData.IncomeOption right = left.children.get(j);
					if (TextUtils.equals(right.id, initialValue)) {
						selectedParent = left;
						selectedChild = right;
						leftSelected = i;
						rightSelected = j;
						break outerLoop;
					}
				}
			}
		}
		setupWheels(leftSelected, rightSelected);
	}

	private void setupWheels(int leftSelected, int rightSelected) {
		leftAdapter = new JobWheelAdapter(context, dataSource.options,leftSelected);
		leftWheel.setViewAdapter(leftAdapter);
		leftWheel.setCurrentItem(leftSelected);
		// With no match, selectedParent is null and the right wheel gets no adapter until a
		// left-wheel scroll finishes; the null check on rightAdapter below covers that window.
		if (selectedParent != null) {
			rightAdapter = new JobWheelAdapter(context, selectedParent.children,rightSelected);
			rightWheel.setViewAdapter(rightAdapter);
			rightWheel.setCurrentItem(rightSelected);
		}
		leftWheel.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// Only the parent is updated while the left wheel turns; the right wheel is
				// rebuilt in onScrollingFinished, so until then selectedChild may still belong to the
				// previous parent.
				selectedParent = leftAdapter.getItem(wheel.getCurrentItem());
			}
		});
		leftWheel.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingFinished(WheelView wheel) {
				IncomeData.IncomeOption parent = leftAdapter.getItem(wheel.getCurrentItem());
				highlightItem(parent.name, leftAdapter);
				// The right wheel is rebuilt from the new parent's children and reset to index 0.
				rightAdapter = new JobWheelAdapter(context, parent.children,0);
				rightWheel.setViewAdapter(rightAdapter);
				rightWheel.setCurrentItem(0);
				if (parent.children.size() > 0)
					selectedChild = parent.children.get(0);
			}

			@Override
			public void onScrollingStarted(WheelView wheel) {
			}
		});

		rightWheel.addChangingListener(new OnWheelChangedListener() {

			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				selectedChild = rightAdapter.getItem(wheel.getCurrentItem());
			}
		});
		rightWheel.addScrollingListener(new OnWheelScrollListener() {

			@Override
			public void onScrollingFinished(WheelView wheel) {
				// rightAdapter is still null when restoreSelection found no match and the left
				// wheel has not been scrolled yet.
				if (rightAdapter == null)
					return;
				IncomeData.IncomeOption child = rightAdapter.getItem(wheel.getCurrentItem());
				highlightItem(child.name, rightAdapter);
			}

			@Override
			public void onScrollingStarted(WheelView wheel) {
			}
		});

	}

	public void setListener(JobSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * Matching is by displayed text, so every item view whose name equals str is enlarged; each
	 * view is cast to TextView.
	 */
	public void highlightItem(String str, JobWheelAdapter adapter) {
		ArrayList<View> list = adapter.getItemViews();
		int len = list.size();
		for (int i = 0; i < len; i++) {
			TextView tv = (TextView) list.get(i);
			if (str.equals(tv.getText().toString()))
				tv.setTextSize(TEXT_SIZE_SELECTED);
			else
				tv.setTextSize(TEXT_SIZE_NORMAL);
		}
	}

	@Override
	public void onClick(View v) {
		// The listener can receive null for either argument, for example when no match was found
		// or the options list was empty.
		if (v == confirmButton) {
			if (listener != null)
				listener.onJobSelected(selectedParent, selectedChild);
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
		setContentView(ResourceIds.LayoutResources.dialog_myinfo_changejob);
		leftWheel = (WheelView) findViewById(ResourceIds.IdResources.wv_job);
		leftWheel.setVisibleItems(3);
		rightWheel = (WheelView) findViewById(ResourceIds.IdResources.child_wv_job);
		rightWheel.setVisibleItems(3);
		backgroundView = findViewById(ResourceIds.IdResources.vip_myinfo_changejob);
		contentView = findViewById(ResourceIds.IdResources.vip_myinfo_changejob_child);
		confirmButton = (TextView) findViewById(ResourceIds.IdResources.btn_myinfo_sure);
		cancelButton = (TextView) findViewById(ResourceIds.IdResources.btn_myinfo_cancel);

		backgroundView.setOnClickListener(this);
		contentView.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		// With a null or empty dataSource no adapters are created, and confirm reports null for
		// both selections.
		if (dataSource != null && dataSource.options.size() != 0)
			restoreSelection();
	}

	/**
	 * Renders option names in the item_birth_year layout, writing them into its tempValue view.
	 * The initial index and both text sizes are passed to the base adapter.
	 */
	private class JobWheelAdapter extends AbstractWheelAdapter {
		List<IncomeData.IncomeOption> items;

		protected JobWheelAdapter(Context context, List<IncomeData.IncomeOption> items,int currentItem) {
			super(context, ResourceIds.LayoutResources.item_birth_year,0,currentItem,TEXT_SIZE_SELECTED,TEXT_SIZE_NORMAL);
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
			return items.get(index).name;
		}

		/**
		 * Returns the option object itself, which the wheel listeners use as the selection.
		 */
		public IncomeData.IncomeOption getItem(int index) {
			return items.get(index);
		}

	}
}
