/*
 * Builds on NewBookActivity, using its bookedList and bookingList, their adapters, editMode and
 * orderOrDeleteText. Unbooking a column moves it from the booked list to the front of the list
 * still to book. Back copies the booked list into AppValue.bookColumnList and answers RESULT_OK
 * when a column was unbooked or the order differs from the stored list.
 */
package cn.com.obrafen.views.column.book;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import cn.com.obrafen.model.AppValue;
import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.views.R;

import java.util.ArrayList;

/**
 * The column grid (started for result 204): the booked columns, reordered by dragging, and the
 * columns still to book. Back keeps the booked list in AppValue.bookColumnList and answers
 * RESULT_OK when it changed.
 */
public class BookActivity extends NewBookActivity {
	/** The drag hint has been shown. */
	public boolean dialog = false;

	/**
	 * Set by an unbook; onBackPressed also sets it when the booked list no longer equals the
	 * stored one.
	 */
	private boolean changed = false;

	/** The check of a booked column: unbooks it. */
	public void onCheckClick(int position) {
		// A position outside the booked list is ignored.
		if (position < 0 || position >= bookedList.size()) {
			return;
		}
		TagInfoList.TagInfo tagInfo = bookedList.remove(position);
		tagInfo.setCheck(false);
		// Index 0, so the column just unbooked shows first among those still to book.
		bookingList.add(0, tagInfo);
		changed = true;
		bookedAdapter.notifyDataSetChanged();
		bookingAdapter.notifyDataSetChanged();
	}

	public void showDialog() {
		dialog = true;
		new AlertDialog.Builder(this).setMessage("勾選的欄目長按後可拖動排序")
				.setPositiveButton("確定", null).show();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.Id.orderordelete) {
			// The same button both enters and leaves edit mode, and its label switches between two
			// texts to match.
			editMode = !editMode;
			orderOrDeleteText.setText(editMode ? "完成" : "編輯");
		} else if (v.getId() == R.Id.book_back) {
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		// A copy, so later changes to bookedList do not reach the stored list.
		ArrayList<TagInfoList.TagInfo> booked = new ArrayList<TagInfoList.TagInfo>(bookedList);
		// List.equals compares the elements in order, so the same columns in a new order count as
		// a change.
		changed |= !booked.equals(AppValue.bookColumnList.getList());
		AppValue.bookColumnList.setList(booked);
		// setResult comes before super.onBackPressed so that the result is set before the screen
		// finishes.
		if (changed) {
			setResult(RESULT_OK);
		}
		super.onBackPressed();
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public String getActivityTag() {
		return "BookActivity";
	}
}
