/*
 * Turns stock entries into rows inside a linear layout. fillLayout clears the container, asks
 * buildStockView for one inflated row per entry, and makes each row open the single-stock screen.
 * buildStockView fills a StockItemHolder with the name, code, price and change, and colours the
 * row by the sign of the change.
 */
package cn.com.obrafen.views.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.obrafen.model.StockListEntry.StockEntry;
import cn.com.obrafen.util.AnalyticsEvents;
import cn.com.obrafen.views.R;

import java.util.ArrayList;
import java.util.List;

public class StockListBuilder {
    private Context context;
    private List<StockEntry> stocks = new ArrayList<StockEntry>();

    public StockListBuilder(Context context) {
        this.context = context;
    }

    public View buildStockView(StockEntry srcEntry, ViewGroup parentView) {
        StockItemHolder holder = new StockItemHolder();

        // Inflated with no parent, so the row is not attached here; fillLayout adds it to the
        // container.
        View convertView = LayoutInflater.from(context).inflate(
                R.Layout.recommend_stock_list_item, null);

        holder.bindViews(convertView);
        convertView.setTag(holder);
        holder.titleView.setText(srcEntry.name);
        holder.codeView.setText(srcEntry.proCode);

        // The price text is parsed and rounded to two places, so "12.3456" shows as 12.35; a value
        // that does not parse throws NumberFormatException out of this method.
        String currentStr = String.format("%.2f", Double.parseDouble(srcEntry.currentPrice));
        holder.currentView.setText(currentStr);

        //涨幅
        if (Double.parseDouble(srcEntry.changePercentage) >= 0) {
            // Zero and positive changes get a plus sign: "1.5" gives +1.5% and "0" gives +0%,
            // while "-0.8" keeps its own minus.
            holder.percentageView.setText("+" + srcEntry.changePercentage + "%");
        } else {
            holder.percentageView.setText(srcEntry.changePercentage + "%");
        }
        // The colour uses a strict test, so a zero change shows a plus sign but takes the colour
        // used for a fall.
        if (Double.parseDouble(srcEntry.changePercentage) > 0) {
            holder.currentView.setBackgroundColor(Color.parseColor("#FFFFC3C2"));
            holder.percentageView.setBackgroundColor(Color.parseColor("#FFFFC3C2"));
            holder.colorView.setBackgroundColor(Color.parseColor("#FFFFC3C2"));
        } else {
            holder.currentView.setBackgroundColor(Color.parseColor("#FFD6F9F0"));
            holder.percentageView.setBackgroundColor(Color.parseColor("#FFD6F9F0"));
            holder.colorView.setBackgroundColor(Color.parseColor("#FFD6F9F0"));
        }
        return convertView;
    }

    public void fillLayout(LinearLayout wrapView, List<StockEntry> list) {
        int count = list.size();
        wrapView.removeAllViews();
        for (int i = 0; i < count; i++) {
            final StockEntry srcEntry = list.get(i);
            View child = buildStockView(srcEntry, wrapView);
            // srcEntry is final so each listener keeps its own entry; a click sends it as the
            // serializable extra stockEntry through an implicit action intent and then logs the
            // analytics event.
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("cn.com.obrafen.businessweek.singlestock.launch.action");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("stockEntry", srcEntry);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    AnalyticsEvents.logMarketsTrendsDetailClick(context);
                }
            });
            wrapView.addView(child);
        }
    }
}
