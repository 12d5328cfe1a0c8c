/*
 * Reads the column passed in the extra and shows its cname as the title and its description below
 * it. The book button adds that column to the end of AppValue.bookColumnList, unless a column with
 * the same tag name is already booked, and then finishes the screen in either case. The back icon
 * only finishes.
 */
package cn.com.obrafen.views.column.book;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.obrafen.BaseActivity;
import cn.com.obrafen.model.AppValue;
import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.views.R;

/**
 * One column not yet booked (extra "book_deatail"): its name and description, and a button that
 * books it.
 */
public class BookColumnActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.Layout.activity_column_detail_for_book);
		// The rest of onCreate reads this extra without checking it, so the screen must be started
		// with it.
		final TagInfoList.TagInfo tagInfo = (TagInfoList.TagInfo) getIntent().getSerializableExtra("book_deatail");
		((TextView) findViewById(R.Id.title_tv)).setText(tagInfo.getColumnProperty().getCname());
		((TextView) findViewById(R.Id.column_head)).setText(tagInfo.getDesc());
		findViewById(R.Id.back_iv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.Id.detail_book).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Booked columns are matched by tag name; a match finishes the screen without
				// adding anything, so the booked list gets no duplicates.
				for (TagInfoList.TagInfo info : AppValue.bookColumnList.getList()) {
					if (info.getTagName().equals(tagInfo.getTagName())) {
						finish();
						return;
					}
				}
				// The extra is a copy: the column list's own entry is booked, so the grids can tell it apart.
				TagInfoList.TagInfo booked = tagInfo;
				// The loop does not stop, so the last entry with that name wins; when the column
				// tree has no such name, the extra itself is added.
				for (TagInfoList.TagInfo info : AppValue.ensubscriptColumnList.getList()) {
					if (info.getTagName().equals(tagInfo.getTagName())) {
						booked = info;
					}
				}
				// Added to the end of the live booked list; the column grid is where its place can
				// be changed.
				AppValue.bookColumnList.getList().add(booked);
				finish();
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
		return "BookColumnActivity";
	}
}
