/*
 * Shows stock search results as rows with name, code and type text, keeping the entries in
 * ArrayAdapter's own storage and replacing them wholesale on each new search.
 */
package cn.com.obrafen.businessweek.zh.one.stock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.com.obrafen.businessweek.zh.one.Resources2;
import cn.com.obrafen.model.StockListEntry;

import viewholder.ViewHolderHelper;

import java.util.List;

public class StockSearchAdapter extends ArrayAdapter<StockListEntry.StockEntry> {

    private Context context;

    public StockSearchAdapter(Context context) {
        // Passes 0 as the layout id because getView builds the row itself.
        super(context, 0);
        this.context = context;
    }

    /**
     * Clears all entries, then adds each new one in order and refreshes; newEntries must not be
     * null, or the for-each loop throws.
     */
    public void replaceEntries(List<StockListEntry.StockEntry> newEntries) {
        this.clear();
        for (StockListEntry.StockEntry entry : newEntries) {
            this.add(entry);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Row views come from ViewHolderHelper, keyed by the search result row layout, and the row
        // it returns is the one handed back to the list.
        ViewHolderHelper holderHelper = ViewHolderHelper.get(context, convertView,
                Resources2.Layout.stock_search_result_item);
        TextView nameView = (TextView) holderHelper.getView(Resources2.Id.stock_title_tv);
        TextView codeView = (TextView) holderHelper.getView(Resources2.Id.stock_code_tv);
        TextView typeView = (TextView) holderHelper.getView(Resources2.Id.stock_title_tv1);
        StockListEntry.StockEntry stock = getItem(i);
        nameView.setText(stock.name);
        codeView.setText(stock.proCode);
        typeView.setText(stock.hqTypeCode);
        return holderHelper.getConvertView();
    }
}
