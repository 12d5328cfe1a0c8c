/*
 * ListView adapter over a list of stock entries, rendering each row through a StockItemViewHolder.
 * Each row shows the name and proCode as text, the current price rounded to two decimals, and the
 * change percentage with a sign and a percent suffix. The price cell, the percentage cell and the
 * colour bar get one background colour for a positive change and another for a zero or negative
 * one.
 */
package cn.com.obrafen.businessweek.zh.one.stock;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.model.StockListEntry;

import java.util.ArrayList;
import java.util.List;

public class StockListAdapter extends BaseAdapter {

    private List<StockListEntry.StockEntry> items = new ArrayList<StockListEntry.StockEntry>();
    private Context context;

    public StockListAdapter(Context ctx) {
        context = ctx;
    }

    public List<StockListEntry.StockEntry> getItems() {
        return items;
    }

    /**
     * Keeps the given list itself rather than a copy, then redraws. Later changes to that list
     * appear only after another notifyDataSetChanged.
     */
    public void setItems(List<StockListEntry.StockEntry> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The row id is just the position, so ids do not stay with an entry when setItems swaps the
     * list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StockListEntry.StockEntry item = items.get(position);
        StockItemViewHolder viewHolder = null;
        // A new row is inflated only when there is no recycled view. The holder is stored in the
        // view's tag so the recycled branch can fetch it.
        if (convertView == null) {
            viewHolder = new StockItemViewHolder();

            convertView = LayoutInflater.from(context).inflate(Resources2.Layout.stock_list_item, null);
            viewHolder.bindViews(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StockItemViewHolder) convertView.getTag();
        }

        viewHolder.titleView.setText(item.name);
        viewHolder.codeView.setText(item.proCode);

        // Both currentPrice and changePercentage are strings that must parse as doubles, or
        // parseDouble throws NumberFormatException. Example: "12.3" is shown as "12.30", formatted
        // in the default locale.
        viewHolder.currentPriceView.setText(String.format("%.2f", Double.parseDouble(item.currentPrice)));

        // Zero counts as a rise for the sign ("0" becomes "+0%") but as a fall for the colour
        // below, which needs a value strictly above 0. Example: "-1.5" shows as "-1.5%"; the
        // original string is kept, so no rounding is applied.
        if(Double.parseDouble(item.changePercentage)>=0) {
            viewHolder.percentageView.setText("+" + item.changePercentage + "%");
        }else {
            viewHolder.percentageView.setText(item.changePercentage + "%");
        }
        if(Double.parseDouble(item.changePercentage)>0) {
            viewHolder.currentPriceView.setBackgroundColor((Color.parseColor("#FFFFC3C2")));
            viewHolder.percentageView.setBackgroundColor((Color.parseColor("#FFFFC3C2")));
            viewHolder.colorView.setBackgroundColor((Color.parseColor("#FFFFC3C2")));
        }else{
            viewHolder.currentPriceView.setBackgroundColor((Color.parseColor("#FFD6F9F0")));
            viewHolder.percentageView.setBackgroundColor((Color.parseColor("#FFD6F9F0")));
            viewHolder.colorView.setBackgroundColor((Color.parseColor("#FFD6F9F0")));
        }

        return convertView;
    }
}
