/*
 * Binds articles to list rows. Each row shows a thumbnail, a title that may start with a scaled
 * prefix icon, and a read time. Audio articles also get a headset icon that opens the listening
 * player with autoplay. Recycled rows keep a SubArticleHolder in their tag, and getView resets
 * each view it sets so nothing carries over from the row's previous article.
 */
package cn.com.obrafen.businessweek.zh.one.green;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.obrafen.businessweek.zh.one.R;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.views.listening.ListeningPlayerActvity;
import cn.com.obrafen.common.CenteredImageSpan;
import cn.com.drararel.unit.SystemUtils;
import cn.com.drararel.unit.ValueParser;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 绿色导读列表页
 */
public class GreenColumnAdapter extends BaseAdapter {

	private List<ArticleItem> articles = new ArrayList<ArticleItem>();
	private LayoutInflater inflater;
	private Context context;

	public GreenColumnAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public void setArticles(List<ArticleItem> articles) {
		// Keeps the caller's list itself rather than a copy, then triggers a redraw.
		this.articles = articles;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return ValueParser.hasItems(articles) ? articles.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ArticleItem article = articles.get(position);
		SubArticleHolder holder;
		if (convertView == null) {
			holder = new SubArticleHolder();
			convertView = inflater.inflate(R.layout.green_column_article_item, null);
			holder.findViews(convertView);
			convertView.setTag(holder);
		} else {
			holder = (SubArticleHolder) convertView.getTag();
		}
		// The title is built by appending, so it is emptied first; otherwise a recycled row would
		// keep its previous title.
		holder.title.setText("");
		List<ArticleItem.Picture> pics = article.getThumbList();
		// Without thumbnails the image is cleared, so a recycled row does not show an earlier
		// picture.
		if (ValueParser.hasItems(pics)) {
			String url = pics.get(0).getUrl();
			ImageLoader.getInstance().displayImage(url,
					holder.image, SystemUtils.getImageOptions());
			holder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			ImageLoader.getInstance().cancelDisplayTask(holder.image);
			holder.image.setImageDrawable(null);
		}
		addPrefix(holder.title, 0.75f, article);
		holder.title.append(article.getTitle());
		holder.readInfo.setText(String.valueOf(article.getReadtime()));
		// The headset view may be absent from the layout. It is hidden first so a recycled row
		// stays hidden, and it gets a fresh listener only for audio articles.
		if(holder.headsetImage != null){
			holder.headsetImage.setVisibility(View.GONE);
			if(article.isHasAudio()){
				holder.headsetImage.setVisibility(View.VISIBLE);
				holder.headsetImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(context,ListeningPlayerActvity.class);
						// The listener uses the article bound in this call and asks the player to
						// start playing at once.
						intent.putExtra("currentItem",article);
						intent.putExtra("autoPlay", true);
						context.startActivity(intent);
					}
				});
			}else{
				holder.headsetImage.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	/**
	 * 套红
	 */
	private void addPrefix(TextView view, float imageScale, ArticleItem article) {
		if (view == null)
			return;
		// Only a positive property level gets the prefix icon; other articles show the bare title.
		int level = article.getProperty().getLevel();
		if (level > 0) {
			Drawable drawable = context.getResources().getDrawable(
					cn.com.obrafen.views.R.Drawable.green_title_prefix);
			// The icon is scaled from its minimum size and truncated, so 40 x 32 at 0.75 gives 30
			// x 24.
			int width = (int) (drawable.getMinimumWidth() * imageScale);
			int height = (int) (drawable.getMinimumHeight() * imageScale);
			drawable.setBounds(0, 0, width, height);
			CenteredImageSpan span = new CenteredImageSpan(drawable);
			SpannableString spannableString = new SpannableString("\u5716\u7247  ");
			// The span replaces the first two characters and, being exclusive at both ends, does
			// not extend over the title appended next. The two spaces separate the icon from the
			// title.
			spannableString.setSpan(span, 0, 2,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			view.append(spannableString);
		}
	}
}
