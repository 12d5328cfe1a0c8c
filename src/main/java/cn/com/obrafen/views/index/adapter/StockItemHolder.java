/*
 * Holds the five views of one stock row so they are looked up only once. bindViews must run on an
 * inflated row before any field is used, and reset does nothing.
 */
package cn.com.obrafen.views.index.adapter;

import android.view.View;
import android.widget.TextView;

import cn.com.obrafen.views.R;

public class StockItemHolder {
	/**
	 * (色块),title(名称),(最新),(涨幅) 
	 */
	public TextView titleView;
	public TextView codeView;
	public TextView currentView;
	public TextView percentageView;
	public View colorView;

	public void bindViews(View convertView) {
		colorView = convertView
				.findViewById(R.Id.stock_index_color_view);
		titleView = (TextView) convertView
				.findViewById(R.Id.stock_title_tv);
		codeView = (TextView) convertView
				.findViewById(R.Id.stock_code_tv);
		currentView = (TextView) convertView
				.findViewById(R.Id.stock_current_tv);
		percentageView = (TextView) convertView
				.findViewById(R.Id.stock_percentage_tv);
	}

	public void reset() {
	}
}
