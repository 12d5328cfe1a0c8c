/*
 * Requests one page of up to 20 stocks from a sortable market list and turns the reply's "sort"
 * object into StockEntry rows. Each key of that object other than "fields" is taken as a product
 * code, and its value is a bracketed, comma-separated row. Rows of four or five parts become
 * entries that carry the Hong Kong flag copied from the constructor's entry.
 */
package cn.com.obrafen.api;

import android.content.Context;

import cn.com.obrafen.model.StockListEntry;
import cn.com.drararel.model.Entry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

class StockSortApi extends ApiRequest {
    private StockListEntry stockList;
    private boolean isHKStock;
    private String url;
    private String body;

    public StockSortApi(Context context, StockListEntry.StockEntry entry, String sort_field_name, String sort_type, String start_pos) {
        stockList = new StockListEntry();
        isHKStock = false;
        url = ApiUrls.getStockSortUrl();
        // sort_type, start_pos and the field name are sent as strings, data_count is fixed at 20,
        // and the market code comes from entry.enFinanceMic.
        body = "{ \"method\": \"sort\", \"param\": {  \"sort_type\":\"" + sort_type + "\",  \"start_pos\":\"" + start_pos + "\",  \"data_count\":20,  \"sort_field_name\":\"" + sort_field_name + "\",\"en_hq_type_code\":\"" + entry.enFinanceMic + "\",  \"fields\":\"last_px,prod_name,px_change_rate,trade_status\" }}";
        isHKStock = entry.isHKStock;
    }

    @Override
    protected void parseResponse(JSONObject json) {
        if (json == null) return;
        JSONObject data = json.optJSONObject("data");
        if (data == null) return;
        // The list is cleared only once "data" is present, so a null reply, or one without "data",
        // keeps the previous rows.
        stockList.stockList.clear();
        JSONObject sort = data.optJSONObject("sort");
        if (!isEmptyObject(sort)) {
            List<StockListEntry.StockEntry> tempStockList = new ArrayList<>();
            Iterator<String> iterator = sort.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (key.equals("fields"))
                    continue;
                StockListEntry.StockEntry stockEntry = new StockListEntry.StockEntry();
                String value = sort.optString(key);
                // Every bracket in the value is removed, not just the outer pair, before
                // splitting. A name containing a comma adds an extra part, and the length checks
                // then drop the row.
                if (value.startsWith("["))
                    value = value.replace("[", "");
                if (value.endsWith("]"))
                    value = value.replace("]", "");
                String[] values = value.split(",");
                // For example, [12.3,"Nm",1,0.5] splits into four parts: price 12.3, name Nm with
                // quotes stripped, and change 0.5 from the last part. A five-part row instead
                // takes its change from the fifth part. Rows of any other length are dropped.
                if (values != null && values.length == 5) {
                    stockEntry.proCode = key;
                    stockEntry.allCode = key;
                    stockEntry.currentPrice = values[0];
                    stockEntry.name = values[1].replaceAll("\"", "");
                    stockEntry.changePercentage = values[4];
                    stockEntry.isHKStock = isHKStock;
                    tempStockList.add(stockEntry);
                }
                if (values != null && values.length == 4) {
                    stockEntry.proCode = key;
                    stockEntry.allCode = key;
                    stockEntry.currentPrice = values[0];
                    stockEntry.name = values[1].replaceAll("\"", "");
                    stockEntry.changePercentage = values[3];
                    stockEntry.isHKStock = isHKStock;
                    tempStockList.add(stockEntry);
                }
            }
            // Rows appear in the order the JSONObject's key iterator yields them.
            stockList.stockList.addAll(tempStockList);
        }
    }

    @Override
    protected void parseText(String text) {

    }

    public Entry getEntry() {
        return stockList;
    }

    @Override
    protected String getExtraBody() {
        return null;
    }

    @Override
    protected String getBody() {
        return body;
    }

    @Override
    protected String getUrl() {
        return url;
    }
}
