/*
 * Holds the image and text views of one stock news row: the main image, the mark, share and
 * headset icons, the title and the summary. bindViews looks them up by id inside the given row and
 * must run before any field is read; reset does nothing.
 */
package cn.com.obrafen.businessweek.zh.one.stock;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.obrafen.businessweek.zh.one.Resources2;

public class StockNewsViewHolder {
    public ImageView imageView;
    public ImageView markView;
    public ImageView shareView;
    public ImageView headsetView;

    public TextView titleView;
    public TextView summaryView;

    public StockNewsViewHolder() {
    }

    public void bindViews(View v) {
        imageView = (ImageView) v.findViewById(Resources2.Id.stock_im);
        markView = (ImageView) v.findViewById(Resources2.Id.stock_mark_im);
        shareView = (ImageView) v.findViewById(Resources2.Id.stock_share_im);
        headsetView = (ImageView) v.findViewById(Resources2.Id.style5_headset_img);
        titleView = (TextView) v.findViewById(Resources2.Id.stock_title_tv);
        summaryView = (TextView) v.findViewById(Resources2.Id.stock_summary_tv);
    }

    public void reset() {
    }
}
