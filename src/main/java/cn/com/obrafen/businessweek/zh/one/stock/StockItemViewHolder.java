/*
 * Holds the five views of one stock list row, so StockListAdapter can reuse a recycled row without
 * repeating the id lookups. bindViews fills the fields from an inflated row and must run before
 * any field is read.
 */
package cn.com.obrafen.businessweek.zh.one.stock;

import android.view.View;
import android.widget.TextView;

import cn.com.obrafen.businessweek.zh.one.Resources2;

public class StockItemViewHolder {
    public TextView titleView;
    public TextView codeView;
    public TextView currentPriceView;
    public TextView percentageView;
    public View colorView;



    public StockItemViewHolder(){
    }

    public void bindViews(View v){
        colorView = v.findViewById(Resources2.Id.stock_index_color_view);
        titleView = (TextView) v.findViewById(Resources2.Id.stock_title_tv);
        codeView = (TextView) v.findViewById(Resources2.Id.stock_code_tv);
        currentPriceView = (TextView) v.findViewById(Resources2.Id.stock_current_tv);
        percentageView = (TextView) v.findViewById(Resources2.Id.stock_percentage_tv);
    }

    public void reset(){
    }
}
