/*
 * Shows subscribed columns in one drag grid and unsubscribed ones in another, each driven by a
 * ColumnGridAdapter over a list this activity owns. Every resume rebuilds both lists. Logged-in
 * users wait for a channel fetch first, while logged-out users rebuild straight from the AppValue
 * column lists. In edit mode, tapping an unsubscribed column moves it to the subscribed grid;
 * otherwise the tap opens that column's detail screen.
 */
package cn.com.obrafen.views.column.book;

import callback.DataCallback;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.obrafen.BaseActivity;
import cn.com.obrafen.api.ApiManager;
import cn.com.obrafen.model.AppValue;
import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.util.AppCleaner;
import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.obrafen.views.R;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.api.ApiConstants;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.UserUtils;
import cn.com.drararel.unit.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 订阅栏目
 */
public class NewBookActivity extends BaseActivity implements View.OnClickListener {
	private DragGridView bookingGridView;

	private DragGridView bookedGridView;

	protected ColumnGridAdapter bookingAdapter;

	protected ColumnGridAdapter bookedAdapter;

	/**
	 * These list objects are handed to the adapters, so they are cleared and refilled in place;
	 * reassigning them would leave the adapters showing the old lists.
	 */
	protected List<TagInfoList.TagInfo> bookingList = new ArrayList<TagInfoList.TagInfo>();

	protected List<TagInfoList.TagInfo> bookedList = new ArrayList<TagInfoList.TagInfo>();

	protected TextView orderOrDeleteText;

	private ScrollView scrollView;

	/**
	 * When true, tapping a booking cell books it; when false, the tap opens the column's detail
	 * screen.
	 */
	public boolean editMode = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.Layout.activity_book);
		AnalyticsEvents.logOpenSubscribeColumn(this);
		setupViews();
	}

	@Override
	protected void onResume() {
		refreshData();
		super.onResume();
	}

	private void setupViews() {
		findViewById(R.Id.book_back).setOnClickListener(this);
		orderOrDeleteText = (TextView) findViewById(R.Id.orderordelete);
		orderOrDeleteText.setOnClickListener(this);
		scrollView = (ScrollView) findViewById(R.Id.book_scrollview);
		bookedGridView = (DragGridView) findViewById(R.Id.booked_gridview);
		bookingGridView = (DragGridView) findViewById(R.Id.booking_gridview);

		bookedAdapter = new ColumnGridAdapter(this, bookedList, ColumnGridAdapter.MODE_BOOKED);
		bookedGridView.setAdapter(bookedAdapter);

		bookingAdapter = new ColumnGridAdapter(this, bookingList, ColumnGridAdapter.MODE_BOOKING);
		bookingGridView.setAdapter(bookingAdapter);
		bookingGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long identify) {
				if (editMode) {
					// The item is taken before removal, marked checked like other booked columns
					// and appended to the booked list; both adapters are then notified because
					// both lists changed.
					TagInfoList.TagInfo tagInfo = bookingList.get(position);
					tagInfo.setCheck(true);
					bookedList.add(tagInfo);
					bookingList.remove(position);
					bookedAdapter.notifyDataSetChanged();
					bookingAdapter.notifyDataSetChanged();
				} else {
					Intent intent = new Intent(NewBookActivity.this, BookColumnActivity.class);
					// The whole TagInfo goes to BookColumnActivity as a Serializable extra under
					// the key book_deatail.
					intent.putExtra("book_deatail", (Serializable) bookingList.get(position));
					startActivity(intent);
				}

			}
		});

	}

	private void loadColumnLists() {
		// Both lists are cleared first so each resume rebuilds them instead of appending
		// duplicates.
		bookingList.clear();
		bookedList.clear();
		for (int i = 0; i < AppValue.ensubscriptColumnList.getList().size(); i++) {
			bookingList.add((TagInfoList.TagInfo) AppValue.ensubscriptColumnList.getList().get(i));
		}
		for (int i = 0; i < AppValue.bookColumnList.getList().size(); i++) {
			TagInfoList.TagInfo booked = (TagInfoList.TagInfo) AppValue.bookColumnList.getList().get(i);
			// A booked column is checked, which lets it be dragged and unbooked.
			booked.setCheck(true);
			bookedList.add(booked);
		}

		// Any column found in both source lists stays only in the booked list; matching uses
		// TagInfo's equals.
		bookingList.removeAll(bookedList);
		bookedAdapter.notifyDataSetChanged();
		bookingAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public String getActivityTag() {
		return null;
	}

	@Override
	public Activity getActivity() {
		return null;
	}

	@Override
	public void onErrorClicked() {
	}

	public void refreshData() {
		// Logged-in users get a progress dialog and a network-first fetch, and the lists are
		// rebuilt only in its callback, after the cache is cleared.
		if (SlateApplication.isLogin) {
			showProgressDialog(true);
			ApiManager.getInstance(this).fetchChannelList(AppUtils.getDeviceIdOrZero(this),
					UserUtils.getUserId(NewBookActivity.this), ApiConstants.FetchPolicy.USE_HTTP_FIRST,
					new DataCallback() {
						@Override
						public void setData(Entry obj) {
							showProgressDialog(false);
							AppCleaner.clearCache(NewBookActivity.this);
							loadColumnLists();
						}
					});
		} else {
			loadColumnLists();
		}

	}
}
