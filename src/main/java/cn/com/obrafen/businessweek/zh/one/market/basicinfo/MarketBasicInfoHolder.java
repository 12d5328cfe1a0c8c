/*
 * Caches the child views of one market index row for MarketBasicInfoRenderer. The renderer calls
 * bindViews once on each inflated row and then reads the fields directly. The same holder serves
 * both the domestic and the overseas row layouts, so each id must exist in both layouts, or the
 * field must tolerate null.
 */
package cn.com.obrafen.businessweek.zh.one.market.basicinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.obrafen.views.R;

public class MarketBasicInfoHolder {
	/**
	 * 指数线条
	 */
	View lineView;
	/**
	 * 指数名称
	
	 */
	TextView indexName;
	/**
	 * 指数
	
	 */
	TextView indexValue;
	/**
	 * 涨跌
	
	 */
	TextView changeText;
	/**
	 * 涨跌图标
	
	 */
	ImageView changeIcon;
	/**
	 * 时间
	
	 */
	TextView timeText;
	/**
	 * 分类名称
	
	 */
	TextView categoryName;
	/**
	 * 信息 
	
	 */
	TextView infoText;
	/**
	 * 跟新时间
	
	 */
	TextView timeInfo;
	/**
	 * 耳机图标
	
	 */
	ImageView headsetImage;


	public void release(){
		
	}
	/**
	 * Every field here is assigned only by this method; calling it on a view without these ids
	 * leaves the matching fields null.
	 */
	public void bindViews(View view) {
		lineView = view.findViewById(R.Id.stockLine);
		indexName = (TextView) view.findViewById(R.Id.stockIndexName);
		indexValue = (TextView) view.findViewById(R.Id.stockIndex);
		changeText = (TextView) view.findViewById(R.Id.stockChange);
		changeIcon = (ImageView) view.findViewById(R.Id.stockChangeIm);
		timeText = (TextView) view.findViewById(R.Id.stockTime);
		categoryName = (TextView) view.findViewById(R.Id.market_cate_name_tv);
		infoText = (TextView) view.findViewById(R.Id.market_info_tv);
		timeInfo = (TextView) view.findViewById(R.Id.market_time_tv);
		headsetImage = (ImageView) view
				.findViewById(R.Id.style5_headset_img);
		leftLayout = view.findViewById(R.Id.market_info_left_ll);
		rightLayout = view.findViewById(R.Id.market_info_right_ll);
	}

	/**
	 * The two halves of the row: the renderer makes the left half open the stock detail and the
	 * right half open the linked article.
	 */
	View leftLayout;
	View rightLayout;
	
	
}
