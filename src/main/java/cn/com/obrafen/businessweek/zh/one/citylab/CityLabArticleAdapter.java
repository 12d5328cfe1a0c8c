/*
 * Binds article items to rows of the city-lab article list and reuses each row's view holder. A
 * row shows the first thumbnail and an optional inline picture icon followed by the title. It also
 * shows the reading time in minutes and, for items with audio, a headset button that opens the
 * listening player with the item and autoplay on.
 */
package cn.com.obrafen.businessweek.zh.one.citylab;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.obrafen.businessweek.zh.one.R;
import cn.com.obrafen.businessweek.zh.one.green.SubArticleHolder;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.views.listening.ListeningPlayerActvity;
import cn.com.obrafen.common.CenteredImageSpan;
import cn.com.drararel.unit.ValueParser;
import cn.com.drararel.unit.SystemUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市实验室--文章列表的adapter
 */
public class CityLabArticleAdapter extends BaseAdapter {
	private List<ArticleItem> items = new ArrayList<>();
	private LayoutInflater inflater;
	private Context context;

	public CityLabArticleAdapter(Context _context) {
		this.context = _context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the given list itself, so the caller and this adapter share it until the next call.
	 */
	public void setItems(List<ArticleItem> articles) {
		this.items = articles;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return ValueParser.hasItems(items) ? items.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return items.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	/**
	 * The icon is appended, so this must run after the title is cleared and before the title text
	 * is added. Only articles whose property level is above zero get it. The size is the
	 * drawable's minimum size times iconScale: a 40 by 40 minimum at 0.75 gives 30 by 30. The span
	 * covers the first two characters, and the two trailing spaces leave a gap before the title.
	 */
	private void prependPictureIcon(TextView titleView, float iconScale, ArticleItem article) {
		if (titleView != null && article.getProperty().getLevel() > 0) {
			Drawable drawable = context.getResources().getDrawable(cn.com.obrafen.views.R.Drawable.citylab_title_prefix);
			drawable.setBounds(0, 0,
					(int) (drawable.getMinimumWidth() * iconScale),
					(int) (drawable.getMinimumHeight() * iconScale));
			CenteredImageSpan ds = new CenteredImageSpan(drawable);
			SpannableString spannableString = new SpannableString("圖片  ");
			spannableString.setSpan(ds, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			titleView.append(spannableString);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View itemView;
		final ArticleItem article = items.get(position);
		SubArticleHolder holder;
		if (convertView == null) {
			holder = new SubArticleHolder();
			itemView = inflater.inflate(R.layout.citylab_sub_article_item_big, null);
			holder.findViews(itemView);
			itemView.setTag(holder);
		} else {
			holder = (SubArticleHolder) convertView.getTag();
			itemView = convertView;
		}
		// The title is cleared first because the icon and title are appended; otherwise a recycled
		// row would keep the previous row's text in front.
		holder.title.setText("");
		List<ArticleItem.Picture> pictures = article.getThumbList();
		// Without a thumbnail the image is cleared, so a recycled row does not keep the previous
		// row's image.
		if (ValueParser.hasItems(pictures)) {
			String imageUrl = pictures.get(0).getUrl();
			ImageLoader.getInstance().displayImage(imageUrl, holder.image, SystemUtils.getImageOptions());
		} else {
			ImageLoader.getInstance().cancelDisplayTask(holder.image);
			holder.image.setImageDrawable(null);
		}
		prependPictureIcon(holder.title, 12f / 16f, article);
		holder.title.append(article.getTitle());
		holder.readInfo.setText("閱讀完需" + String.valueOf(article.getReadtime()) + "分鐘");

		// The headset view may be absent from the layout. It is hidden first so that a recycled
		// row which showed it for an audio item does not keep it.
		if (holder.headsetImage != null) {
			holder.headsetImage.setVisibility(View.GONE);
			if (article.isHasAudio()) {
				holder.headsetImage.setVisibility(View.VISIBLE);
				// The listener captures this row's article, and each bind replaces the listener
				// left by the row's previous item.
				holder.headsetImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent();
						intent.setClass(context, ListeningPlayerActvity.class);
						intent.putExtra("currentItem", article);
						intent.putExtra("autoPlay", true);
						context.startActivity(intent);
					}
				});
			} else {
				holder.headsetImage.setVisibility(View.GONE);
			}
		}
		return itemView;
	}
}
