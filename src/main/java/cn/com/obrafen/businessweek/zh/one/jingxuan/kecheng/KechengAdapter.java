/*
 * Binds a list of ArticleItem objects to list rows showing a thumbnail, a title and a
 * dot-formatted date. getView reuses recycled rows through a ViewHolder kept in the view tag,
 * loads an image through the shared finalBitmap loader, and decides for each row whether the title
 * gets a leading image badge.
 */
package cn.com.obrafen.businessweek.zh.one.jingxuan.kecheng;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.obrafen.businessweek.zh.one.R;
import cn.com.obrafen.model.ArticleItem;
import cn.com.drararel.SlateApplication;
import cn.com.drararel.unit.TimeFormatUtils;
import cn.com.drararel.unit.UserUtils;

import java.util.List;

public class KechengAdapter extends BaseAdapter {

	private Context context;
	private List<ArticleItem> items;

	public KechengAdapter(Context context, List<ArticleItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleItem item = items.get(position);
		ViewHolder holder;
		// Only a fresh inflate looks up the three views; recycled rows get them back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_shang_kecheng, null);
			holder.image = (ImageView) convertView
					.findViewById(R.id.shang_kecheng_img);
			holder.title = (TextView) convertView
					.findViewById(R.id.shang_kecheng_title);
			holder.date = (TextView) convertView
					.findViewById(R.id.shang_kecheng_date);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		convertView.setTag(holder);
		// The placeholder goes in first so a recycled row never keeps the previous article's
		// picture when this item has no image.
		holder.image.setImageResource(R.drawable.new_img_holder_fang);
		if (item.getThumbList() != null && item.getThumbList().size() > 0) {
			// The first thumbnail wins over the first picture; its URL is stored in the tag and
			// then passed to the loader.
			holder.image.setTag(item.getThumbList().get(0).getUrl());
			holder.image.setId(item.getArticleId());
			SlateApplication.finalBitmap.display(holder.image, (String) holder.image.getTag());
		} else if (item.getPicList() != null && item.getPicList().size() > 0) {
			holder.image.setTag(item.getPicList().get(0).getUrl());
			holder.image.setId(item.getArticleId());
			SlateApplication.finalBitmap.display(holder.image, (String) holder.image.getTag());
		}
		// plain title unless the item offers a preview the user cannot yet fully access
		if (item.getProperty().getLevel() != 0
				&& (item.getProperty().getLevel() == 0 || TextUtils
						.isEmpty(item.getPreviewUrl()))
				|| UserUtils.hasLevel(context, 7)) {
			// The outer test already requires level != 0, so the inner level == 0 check never
			// holds; this branch runs for a nonzero level with an empty preview URL, or when
			// hasLevel(context, 7) is true, and otherwise a level 0 item gets the badge.
			holder.title.setText(item.getTitle());
		} else {
			Drawable img = context.getResources().getDrawable(
					R.drawable.shiting_1);
			img.setBounds(0, -4, 80, 40);
			ImageSpan span = new ImageSpan(img);
			SpannableString spannableString = new SpannableString("  ssssssssss  ");
			// The span covers characters 0 to 11, so the trailing two spaces stay as a gap before
			// the appended title.
			spannableString.setSpan(span, 0, 12,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.title.setText(spannableString);
			holder.title.append(item.getTitle());
		}
		holder.date.setText(TimeFormatUtils.formatDotDate(item
				.getInputtime()));
		return convertView;
	}

	class ViewHolder {
		public ImageView image;
		public TextView title;
		public TextView date;
	}

}
