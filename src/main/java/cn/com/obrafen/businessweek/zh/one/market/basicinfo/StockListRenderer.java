/*
 * Fills a LinearLayout with one row per stock: each row shows name, code, price to two decimals
 * and a signed change percentage, coloured by direction. Tapping a row starts a single-stock
 * screen through an implicit intent action, with the entry as a serializable extra. fillStockList
 * rebuilds the container from scratch on each call.
 */
package cn.com.obrafen.businessweek.zh.one.market.basicinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.businessweek.zh.one.stock.StockItemViewHolder;
import cn.com.obrafen.model.StockListEntry.StockEntry;
import cn.com.obrafen.util.AnalyticsEvents;

import java.util.ArrayList;
import java.util.List;

public class StockListRenderer {
	
	private List<StockEntry> stockEntries = new ArrayList<StockEntry>();
	
	
	

	private Context context;
	public StockListRenderer(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	
	/**
	 * The row is inflated without a parent, so the layout params of its XML root are dropped and
	 * the container applies its defaults on addView.
	 */
	public View createStockView(final StockEntry entry,ViewGroup parent){
		StockItemViewHolder stockItemViewHolder = new StockItemViewHolder();
		
		View view = LayoutInflater.from(context).inflate(Resources2.Layout.stock_list_item, null);
		stockItemViewHolder.bindViews(view);
		view.setTag(stockItemViewHolder);
		
		stockItemViewHolder.titleView.setText(entry.name);
		stockItemViewHolder.codeView.setText(entry.proCode);
		// The price string must parse as a double, or parsing throws; "12.3" shows as "12.30",
		// with the decimal separator of the default locale.
		stockItemViewHolder.currentPriceView.setText(String.format("%.2f", Double.parseDouble(entry.currentPrice)));
		// Values of zero or more get a plus sign: "1.5" shows "+1.5%", "0" shows "+0%", "-2" shows
		// "-2%".
		if(Double.parseDouble(entry.changePercentage) >= 0){
			stockItemViewHolder.percentageView.setText("+" + entry.changePercentage + "%");
		}else{
			stockItemViewHolder.percentageView.setText(entry.changePercentage + "%");
		}
		// Here the test is strictly greater than zero, so a zero change gets a plus sign but the
		// colour used for falls.
		if(Double.parseDouble(entry.changePercentage) > 0){
			stockItemViewHolder.currentPriceView.setBackgroundColor(Color.parseColor("#FFFFC3C2"));
			stockItemViewHolder.percentageView.setBackgroundColor(Color.parseColor("#FFFFC3C2"));
			stockItemViewHolder.colorView.setBackgroundColor(Color.parseColor("#FFFFC3C2"));
		}else{
			stockItemViewHolder.currentPriceView.setBackgroundColor(Color.parseColor("#FFD6F9F0"));
			stockItemViewHolder.percentageView.setBackgroundColor(Color.parseColor("#FFD6F9F0"));
			stockItemViewHolder.colorView.setBackgroundColor(Color.parseColor("#FFD6F9F0"));
		}
		
		return view;
	}
	
	
	/**
	 * Each row gets a listener that captures its own entry, so a tap always opens the stock that
	 * row shows.
	 */
	public void fillStockList(LinearLayout parent, List<StockEntry> stock){
		int count = stock.size();
		parent.removeAllViews();
		for(int i = 0; i < count; i++){
			final StockEntry entry = stock.get(i);
			View view = createStockView(entry, parent);
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View view) {
					
					Intent intent = new Intent();
					intent.setAction("cn.com.obrafen.businessweek.singlestock.launch.action");
					Bundle bundl = new Bundle();
					bundl.putSerializable("stockEntry", entry);
					intent.putExtras(bundl);
					getContext().startActivity(intent);
					AnalyticsEvents.logMarketsTrendsDetailClick(getContext());
				}
			});
			parent.addView(view);
		}
	}
}
