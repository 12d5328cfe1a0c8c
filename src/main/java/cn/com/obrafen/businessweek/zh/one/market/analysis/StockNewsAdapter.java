/*
 * Feeds a ListView of market news articles: setArticles swaps the backing list and triggers a
 * redraw, and getView builds or recycles rows through StockItemViewHolder. Each row shows a title,
 * an optional level icon, a keyword summary, a preview image and a favourite mark. Each row also
 * has share and favourite buttons and, for articles with audio, a headset button. Favourite state
 * lives in the shared CacheStore, keyed by article id plus the device-derived uid. That store is
 * read on every bind and after every toggle, so the mark icon follows whatever the store holds.
 */
package cn.com.obrafen.businessweek.zh.one.market.analysis;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.obrafen.util.LinkRouter;
import cn.com.obrafen.util.ShareHelper;
import cn.com.obrafen.views.fav.FavItemHandler;
import cn.com.obrafen.views.xmlparse.LevelIcons;
import cn.com.obrafen.common.CenteredImageSpan;
import cn.com.drararel.unit.AppUtils;
import cn.com.drararel.unit.SystemUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import cache.CacheStore;

import java.util.ArrayList;
import java.util.List;
import cn.com.obrafen.views.listening.ListeningPlayerActvity;

public class StockNewsAdapter extends BaseAdapter {
	private Context context;
	private List<ArticleItem> articles = new ArrayList<ArticleItem>();
	public CacheStore favoriteStore; // 收藏的数据库
	/**
	 * Device id used as the owner key for favourite lookups; it never stays empty after the
	 * constructor.
	 */
	String uid;

	public StockNewsAdapter(Context context) {

		this.context = context;
		favoriteStore = CacheStore.getInstance(context);
		uid = AppUtils.getDeviceIdOrZero(context);
		// An empty device id falls back to "0", so favourites saved without a device id still
		// share one stable key.
		if (TextUtils.isEmpty(uid)) {
			uid = "0";
		}
	}

	/**
	 * The icon and the analytics event are chosen from the store state read after
	 * ShareHelper.toggleFav returns, not from the state before the click. A null article is still
	 * passed to toggleFav, but the icon is left as it was.
	 */
	public void toggleFavorite(ArticleItem articleItem, ImageView imageView) {
		ShareHelper.toggleFav(context, articleItem, uid, new FavItemHandler(context));

		if (articleItem != null) {
			if (favoriteStore.containsFav(articleItem.getArticleId(), uid)) {
				AnalyticsEvents.logMarketsArticleUnfavoriteClick(context,
						channelId);
				imageView
						.setImageResource(Resources2.Drawable.stock_marked_icon);
			} else {
				AnalyticsEvents.logMarketsArticleFavoriteClick(context,
						channelId);
				imageView.setImageResource(Resources2.Drawable.stock_mark_icon);
			}
		}

	}

	public List<ArticleItem> getArticles() {
		return articles;
	}

	public String getChannelId() {
		return channelId;
	}

	/**
	 * Keeps the caller's list by reference and redraws at once; later changes to that list show up
	 * only after another notifyDataSetChanged.
	 */
	public void setArticles(List<ArticleItem> articles) {
		this.articles = articles;
		notifyDataSetChanged();
	}

	/**
	 * Only sent with analytics events; stays null until setChannelId is called.
	 */
	String channelId;

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	/**
	 * Logs a share click and hands the article to LinkRouter.share; the share button of each row
	 * calls this.
	 */
	public void openArticle(ArticleItem articleItem) {
		AnalyticsEvents.logMarketsArticleShareClick(context, channelId);
		LinkRouter.share(context, articleItem);
	}

	@Override
	public int getCount() {
		return articles.size();
	}

	@Override
	public Object getItem(int position) {
		return articles.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id, so ids are not stable when the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ArticleItem article = articles.get(position);

		StockItemViewHolder holder = null;
		// Rows are recycled: a new row is inflated and tagged with its holder only when
		// convertView is null, otherwise the holder stored in the tag is reused.
		View view = convertView;
		if (convertView == null) {
			holder = new StockItemViewHolder();
			view = LayoutInflater.from(context).inflate(
					Resources2.Layout.stock_news_item, parent, false);
			holder.bindViews(view);
			view.setTag(holder);
		} else {
			holder = (StockItemViewHolder) view.getTag();

		}
		// Cleared first because the level branch appends; without this, a recycled row would keep
		// and extend the previous title.
		holder.title.setText("");
		if (article.getProperty() != null && article.getProperty().getLevel() > 0
				) {
			try {
				Drawable drawable = context.getResources().getDrawable(
						LevelIcons.getLevelIcon(article.getProperty().getLevel()));
				// The icon is drawn at three quarters of its natural size, for example 40x20
				// becomes 30x15.
				drawable.setBounds(0, 0,
						(int) (drawable.getMinimumWidth() * 0.75f),
						(int) (drawable.getMinimumHeight() * 0.75f));
				CenteredImageSpan drawableSpan = new CenteredImageSpan(drawable);
				SpannableString ss = new SpannableString(" 專享  ");
				// The span covers the first four of the five characters in " 專享  ", so the icon
				// replaces them and the final space is left as a gap before the title.
				ss.setSpan(drawableSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.title.append(ss);
				holder.title.append(article.getTitle());
				
			} catch (Exception e) {				
				e.printStackTrace();
			}		
			
		} else {
			
			holder.title.setText(article.getTitle());
		}

		// The keyword tag wins; the plain keywords are used only when the tag is empty.
		String keywordTag = article.getKeywordTag();
		if (TextUtils.isEmpty(keywordTag)
				&& !TextUtils.isEmpty(article.getKeywords())) {
			keywordTag = article.getKeywords();
		}
		holder.summary.setText("");
		if (!TextUtils.isEmpty(keywordTag)) {
			holder.summary.setText(keywordTag);
		}

		// Listeners are set again on every bind so that a recycled row acts on its current
		// article, not on the one it showed before.
		holder.shareImage.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				openArticle(article);
			}
		});

		holder.markImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleFavorite(article, (ImageView) v);
			}
		});

		// 检查是否已经收藏过
		if (favoriteStore.containsFav(article.getArticleId(),
				uid)) {
			// 如果已经收藏

			holder.markImage.setImageResource(Resources2.Drawable.stock_marked_icon);
		} else {
			holder.markImage.setImageResource(Resources2.Drawable.stock_mark_icon);
		}
		// The placeholder is reset before the asynchronous load so that a recycled row does not
		// show the previous article's image while the new one arrives.
		holder.image.setImageResource(Resources2.Drawable.new_img_holder_fang);
		holder.image.setBackgroundColor(Color.parseColor("#f9f9f9"));
		// 0 is the value of View.VISIBLE.
		holder.image.setVisibility(0);
		ImageLoader.getInstance().displayImage(article.getPreviewUrl(), holder.image,
				SystemUtils.getImageOptions());

		// Hidden by default on every bind; it is shown and wired to open the audio player with
		// autoplay only when the article has audio.
		if (holder.headsetImage != null) {
			holder.headsetImage.setVisibility(View.GONE);

			if (article.isHasAudio()) {
				holder.headsetImage.setVisibility(View.VISIBLE);
				holder.headsetImage.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getContext(),
								ListeningPlayerActvity.class);
						intent.putExtra("currentItem", article);
						intent.putExtra("autoPlay", true);
						getContext().startActivity(intent);
					}
				});
			} else {
				holder.headsetImage.setVisibility(View.GONE);
			}
		}

		return view;
	}

	private Context getContext() {
		return context;
	}
}
