/*
 * Holds the child views of one stock news row, so the adapter can refill a recycled row without
 * searching its view tree again; bindViews must run on the newly inflated row before any field is
 * read.
 */
package cn.com.obrafen.businessweek.zh.one.market.analysis;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.obrafen.businessweek.zh.one.Resources2;

public class StockItemViewHolder {
	public TextView title;

	public TextView summary;

	public ImageView image;
	public ImageView headsetImage;

	public void release(){
		
	}
	public ImageView shareImage;

	public ImageView markImage;

	public void bindViews(View view) {
		image = (ImageView) view.findViewById(Resources2.Id.stock_im);
		markImage = (ImageView) view.findViewById(Resources2.Id.stock_mark_im);
		shareImage = (ImageView) view
				.findViewById(Resources2.Id.stock_share_im);
		title = (TextView) view.findViewById(Resources2.Id.stock_title_tv);
		summary = (TextView) view.findViewById(Resources2.Id.stock_summary_tv);
		// findViewById returns null when the layout lacks this id, so this field can be null and
		// callers check it first.
		headsetImage = (ImageView) view
				.findViewById(Resources2.Id.style5_headset_img);
	}
}
