/*
 * Builds one row per market index entry into a LinearLayout, with no recycling: renderEntries
 * clears the container and calls createItemView for each entry. The row layout and the fields that
 * feed each label depend on whether the entry's enFinanceMic marks it as an overseas index. The
 * left half of a row launches a stock detail screen through an implicit intent action. The right
 * half opens the entry's linked article, if it has one. Some rows have a headset button, which
 * appears only for articles with audio.
 */
package cn.com.obrafen.businessweek.zh.one.market.basicinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import cn.com.obrafen.CommonApplication;
import cn.com.obrafen.model.ArticleItem;
import cn.com.obrafen.model.MarketBasicInfosEntry.MarketBasicInfoEntry;
import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.obrafen.views.R;
import cn.com.obrafen.views.xmlparse.LevelIcons;
import cn.com.obrafen.common.CenteredImageSpan;
import cn.com.drararel.unit.AppUtils;

import cache.CacheStore;

import java.util.ArrayList;
import java.util.List;
import cn.com.obrafen.views.listening.ListeningPlayerActvity;

public class MarketBasicInfoRenderer {

	private List<MarketBasicInfoEntry> entries = new ArrayList<MarketBasicInfoEntry>();
	private Context context;
	public CacheStore favoriteStore; // 收藏的数据库
	/**
	 * Device id, or "0" when none is available.
	 */
	String uid;

	public MarketBasicInfoRenderer(Context context) {
		this.context = context;
		favoriteStore = CacheStore.getInstance(context);
		uid = AppUtils.getDeviceIdOrZero(context);
		if (TextUtils.isEmpty(uid)) {
			uid = "0";
		}
	}

	public Context getContext() {
		return context;
	}
	

	public List<MarketBasicInfoEntry> getEntries() {
		return entries;
	}
	
	

	/**
	 * A new holder and a new view are created on every call; the holder is stored as the view's
	 * tag.
	 */
	public View createItemView(LinearLayout parent,
			final MarketBasicInfoEntry entry) {
		MarketBasicInfoHolder holder = new MarketBasicInfoHolder();
		LayoutInflater inflater = LayoutInflater.from(context);
		boolean oversea = false;
		int resId = R.Layout.market_basic_info_item_view;
		// The codes "O", "N" and "A" pick the overseas layout and overseas label sources; any
		// other value, including null, gives the default layout.
		if("O".equals(entry.stockEntry.enFinanceMic) || "N".equals(entry.stockEntry.enFinanceMic) || "A".equals(entry.stockEntry.enFinanceMic)){
			oversea = true;
			resId = R.Layout.market_basic_info_oversea_item;
		}
		
		View view = inflater.inflate(
				resId, parent, false);
		holder.bindViews(view);
		view.setTag(holder);
		
		// A change of exactly zero takes the same colour and icon as a rise; only negative values
		// take the other branch.
		if(entry.stockEntry.change >= 0){
			holder.lineView.setBackgroundColor(Color.parseColor("#FFFFC3C2"));
			holder.changeIcon.setImageResource(R.Drawable.stock_up_down);
			holder.changeText.setBackgroundColor(Color.parseColor("#FFFFC3C2"));
		}else{
			holder.lineView.setBackgroundColor(Color.parseColor("#FFD6F9F0"));
			holder.changeIcon.setImageResource(R.Drawable.stock_up_arrow);
			holder.changeText.setBackgroundColor(Color.parseColor("#FFD6F9F0"));
		}
		
		// In overseas rows the labels are shifted: the Chinese index name goes in the name slot,
		// name goes in the value slot and the English name goes in the time slot. Domestic rows
		// show name, current price and time.
		if(oversea){
			holder.indexName.setText(entry.stockEntry.indexCNName);
		}else{
			holder.indexName.setText(entry.stockEntry.name);
		}
		
		if(oversea){
			holder.indexValue.setText(entry.stockEntry.name);
		}else{
			holder.indexValue.setText(entry.stockEntry.currentPrice);
		}
		// Both values are joined with one space, so "A" and "B" show as "A B"; a null part shows
		// as "null".
		holder.changeText.setText(entry.stockEntry.changeInfo + " " + entry.stockEntry.changePercentage );
		if(oversea){
			holder.timeText.setText(entry.stockEntry.indexENName);
		}else{
			holder.timeText.setText(entry.stockEntry.time);
		}
		
		final ArticleItem article = entry.articleItem;
		// With no linked article, the article labels keep whatever the layout inflated with.
		if (article != null) {
			holder.infoText.setText("");
			if (article.getProperty() != null && article.getProperty().getLevel() > 0
					) {

				try {
					Drawable drawable = context.getResources().getDrawable(
							LevelIcons.getLevelIcon(article.getProperty().getLevel()));
					// The icon is scaled to 0.8 of its natural size, so 40x20 becomes 32x16.
					drawable.setBounds(0, 0,
							(int) (drawable.getMinimumWidth() * 0.8f),
							(int) (drawable.getMinimumHeight() * 0.8f));
					CenteredImageSpan drawableSpan = new CenteredImageSpan(drawable);
					SpannableString ss = new SpannableString(" 專享  ");
					ss.setSpan(drawableSpan, 0, 4,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					holder.infoText.append(ss);
					holder.infoText.append(article.getTitle());

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				holder.infoText.setText(article.getTitle());
			}

			String keywordTag = article.getKeywordTag();
			if (TextUtils.isEmpty(keywordTag)
					&& !TextUtils.isEmpty(article.getKeywords())) {
				keywordTag = article.getKeywords();
			}
			holder.categoryName.setText("");
			if (!TextUtils.isEmpty(keywordTag)) {
				holder.categoryName.setText(keywordTag);
			}

			holder.timeInfo.setText(article.getReadtimeStr());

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

		}
		// Opens the stock screen through the implicit action, carrying the whole stock entry as a
		// serializable extra.
		holder.leftLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				Intent intent = new Intent();
				intent.setAction("cn.com.obrafen.businessweek.stock.launch.action");
				Bundle bundl = new Bundle();
				bundl.putSerializable("stockEntry", entry.stockEntry);
				intent.putExtras(bundl);
				getContext().startActivity(intent);
				AnalyticsEvents.logMarketsHomeTrendsDetailClick(getContext());
			}
		});
		
		holder.rightLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Reads entry.articleItem at click time, so a row without an article ignores the
				// tap.
				if(entry.articleItem == null){
					return;
				}
				// The article id travels as a string extra next to the article object, with the
				// source tag "GREEN".
				Intent intent = new Intent(getContext(), CommonApplication.articleActivityClass);
				intent.putExtra(
						"key_push_article_id",
						""
								+ entry.articleItem.getArticleId());
				intent.putExtra(
						"key_push_article_source",
						"GREEN");
				intent.putExtra(
						"key_push_article",
						entry.articleItem);
				getContext().startActivity(intent);
				AnalyticsEvents.logMarketsTrendsArticleClick(getContext());
			}
		});
		return view;
	}

	/**
	 * Keeps the given list by reference, and removes every existing child before adding one row
	 * per entry; an empty list leaves the container empty.
	 */
	public void renderEntries(LinearLayout parent,
			List<MarketBasicInfoEntry> entries) {

		this.entries = entries;

		int count = entries.size();
		parent.removeAllViews();
		for (int i = 0; i < count; i++) {
			final MarketBasicInfoEntry entry = this.entries.get(i);
			parent.addView(createItemView(parent, entry));

		}
	}
}
