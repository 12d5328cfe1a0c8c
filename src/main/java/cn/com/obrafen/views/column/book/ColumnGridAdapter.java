/*
 * Backs a grid of column tags with a list it shares with its caller, building each cell from a
 * freshly inflated item layout. The caller owns the list. moveItem reorders it in place, and the
 * selection setters change which cell is selected; each of these then calls notifyDataSetChanged
 * so the grid redraws. The mode decides whether reordering is allowed at all. The selected cell
 * keeps its layout setup but skips the title, cover, colour and check binding.
 */
package cn.com.obrafen.views.column.book;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.obrafen.model.TagInfoList.TagInfo;
import cn.com.obrafen.util.AppConfig;
import cn.com.obrafen.util.ColorConfig;
import cn.com.obrafen.views.R;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.model.Entry;

import java.util.ArrayList;
import java.util.List;

public class ColumnGridAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied, so changes the activity makes to its list show here after
	 * notifyDataSetChanged, and moveItem's reordering changes the caller's list too.
	 */
	private List<TagInfo> items;

	private Context context;

	private LayoutInflater layoutInflater;

	/**
	 * Compared against MODE_BOOKING; only that mode makes moveItem refuse every move.
	 */
	private int mode;

	public static int MODE_BOOKED = 1;

	public static int MODE_BOOKING = 2;

	/**
	 * -1 means no cell is selected; getView skips content binding only for the cell at this index.
	 */
	private int selectedPosition = -1;

	public ColumnGridAdapter(Context context, List<TagInfo> items, int mode) {
		this.context = context;
		this.items = items;
		this.mode = mode;
		layoutInflater = LayoutInflater.from(context);
	}

	static class ViewHolder {
		public TextView titleView;

		public TextView weeklyTitleView;

		public FrameLayout backgroundView;

		public ImageView coverView;

		public ImageView checkView;
	}

	@Override
	public Entry getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public List<TagInfo> getItems() {
		return items;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	public void clearSelection() {
		selectedPosition = -1;
		notifyDataSetChanged();
	}

	/**
	 * Holds the views of the cell built by the latest getView call and is replaced on every call.
	 */
	private ViewHolder currentHolder = null;

	/**
	 * 修改每个Item的位置
	 */
	public boolean moveItem(int oldPosition, int newPosition) {
		List<TagInfo> fixItems = new ArrayList<TagInfo>();
		for (TagInfo info : items) {
			if (info.getIsFix() == 1) {
				fixItems.add(info);
			}
		}
		// Refuses in booking mode, or when the target index is below the number of fixed items;
		// e.g. with 2 fixed items, newPosition 0 or 1 returns false.
		if ((mode == MODE_BOOKING) || (newPosition < fixItems.size())) {
			return false;
		}
		if (oldPosition < newPosition) {
			// Moving forward, e.g. 1 to 3: the item is inserted at index 4, then removing index 1
			// shifts it back to index 3.
			items.add(newPosition + 1, (TagInfo) getItem(oldPosition));
			items.remove(oldPosition);
		} else if (oldPosition > newPosition) {
			// Moving backward, e.g. 3 to 1: the item is inserted at index 1, which pushes the
			// original to index 4, so index 4 is removed.
			items.add(newPosition, (TagInfo) getItem(oldPosition));
			items.remove(oldPosition + 1);
		}
		// Also reached when both positions are equal, which moves nothing but still selects that
		// cell and returns true.
		selectedPosition = newPosition;
		notifyDataSetChanged();
		return true;

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Inflates a new view on every call and ignores convertView, so no cell view is reused.
		convertView = layoutInflater.inflate(R.Layout.item_book, null);
		TagInfo bookItem = items.get(position);
		currentHolder = new ViewHolder();
		currentHolder.backgroundView = (FrameLayout) convertView.findViewById(R.Id.book_item_back_color);
		currentHolder.titleView = (TextView) convertView.findViewById(R.Id.book_item_title);
		currentHolder.weeklyTitleView = (TextView) convertView.findViewById(R.Id.book_item_title_weekly);
		currentHolder.coverView = (ImageView) convertView.findViewById(R.Id.book_item_cover);
		currentHolder.checkView = (ImageView) convertView.findViewById(R.Id.book_item_check);
		// The tag is the item itself, not the holder.
		convertView.setTag(bookItem);
		// App type 20 shows the weekly title as a 50-high bottom caption over a 180 by 180 cover;
		// other types show the plain title instead.
		if (AppConfig.getAppType() == 20) {
			currentHolder.weeklyTitleView.setVisibility(View.VISIBLE);
			FrameLayout.LayoutParams iconPamas = new FrameLayout.LayoutParams(180, 180);
			FrameLayout.LayoutParams textPamas = new FrameLayout.LayoutParams(180, 50, Gravity.BOTTOM);
			currentHolder.coverView.setLayoutParams(iconPamas);
			currentHolder.weeklyTitleView.setLayoutParams(textPamas);
			currentHolder.coverView.setBackgroundResource(R.Drawable.iweekly_book_item_bac);

		} else {
			currentHolder.titleView.setVisibility(View.VISIBLE);
		}
		if (position != selectedPosition) {
			String title = bookItem.getColumnProperty().getCname();
			currentHolder.weeklyTitleView.setText(bookItem.getColumnProperty().getCname());
			// The first big picture URL becomes the cover; without one, the background takes the
			// tag's colour only if ColorConfig.navColors has an entry for it.
			if (bookItem.getColumnProperty().getBigPicture() != null

			&& bookItem.getColumnProperty().getBigPicture().size() > 0) {
				SlateApplication.imageLoader.display(currentHolder.coverView, (String) bookItem.getColumnProperty()
						.getBigPicture().get(0));
			} else {
				if (ColorConfig.navColors.containsKey(bookItem.getTagName())) {
					int color = ColorConfig.navColors.get(bookItem.getTagName());
					currentHolder.backgroundView.setBackgroundColor(color);
				}
			}
			currentHolder.titleView.setText(bookItem.getColumnProperty().getCname());

			// The check mark appears only for checked, non-fixed items; a checked fixed item
			// leaves the view's visibility as inflated.
			if (bookItem.isCheck()) {
				if (bookItem.getIsFix() != 1) {
					currentHolder.checkView.setVisibility(View.VISIBLE);
				}
			} else {
				currentHolder.checkView.setVisibility(View.GONE);
			}

			// Tapping the check passes the row position to the context, which is cast to
			// BookActivity.
			currentHolder.checkView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					((BookActivity) getContext()).onCheckClick(position);
				}
			});
		}

		// Each title view's id becomes its row position.
		currentHolder.titleView.setId(position);
		return convertView;
	}

	private Context getContext() {
		return context;
	}

}
