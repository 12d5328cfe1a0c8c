/*
 * Posts a "sort" query for five Hong Kong products (types HKG.ES and HKM.ES), ordered by
 * business_balance, and turns data.sort into StockEntry objects. Each key other than "fields" is a
 * product code, and its value is read as array text split on commas by position. The constructor
 * sets hkFlag to true, and it is copied into each entry. parseResponse fills the reused result
 * that getResult returns.
 */
package cn.com.obrafen.api;

import android.content.Context;

import cn.com.obrafen.model.StockListEntry;
import cn.com.drararel.model.Entry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 排行接口
 */
class StockSortHkRequest extends ApiRequest {

    private String url;
    private String body;
    private StockListEntry result = new StockListEntry();
    private boolean hkFlag = false;

    public StockSortHkRequest(Context context) {

        super();
        String urlMethod = ApiUrls.getStockSortUrl();
        this.hkFlag = true;

        this.url = urlMethod;
        // The body asks for five records starting at position 0, each with price, name, change
        // rate and trade status.
        this.body = "{ " +
                "\"method\": \"sort\"," +
                " \"param\": {  " +
                "\"sort_type\":\"1\"," +
                "  \"start_pos\":\"0\"," +
                "  \"data_count\":5," +
                "  \"sort_field_name\":\"business_balance\"," +
                "\"en_hq_type_code\":\"HKG.ES,HKM.ES\"," +
                "  \"fields\":\"last_px,prod_name,px_change_rate,trade_status\" }}";

    }

    @Override
    protected void parseResponse(JSONObject settings) {
        if (settings == null) {
            return;
        }
        JSONObject data = settings.optJSONObject("data");
        if (data == null) {
            return;
        }
        // The list is cleared only once data exists. A null response or missing data keeps the
        // earlier list.
        result.stockList.clear();
        JSONObject sort = data.optJSONObject("sort");
        if (isEmptyObject(sort)) {
            return;
        }
        List<StockListEntry.StockEntry> stockEntryList = new ArrayList<>();
        Iterator<String> it = sort.keys();
        while (it.hasNext()) {
            String key = it.next();
            if (key.equals("fields")) {
                continue;
            }
            StockListEntry.StockEntry stockEntry = new StockListEntry.StockEntry();
            // optString renders the array as JSON text. For example, [10.5,"ABC",0,0,1.2] gives
            // the parts 10.5, "ABC", 0, 0 and 1.2. Only the name has its quotes removed below, so
            // price and rate keep any quotes they arrive with.
            String code = sort.optString(key);
            if (code.startsWith("["))
                code = code.replace("[", "");
            if (code.endsWith("]"))
                code = code.replace("]", "");
            String[] params = code.split(",");

            // With five parts, the rate is taken from index 4. With four parts, it comes from
            // index 3. Other lengths are dropped, and because the two lengths exclude each other,
            // a key adds at most one entry.
            if (params != null && params.length == 5) {
                // The key is stored unchanged in both proCode and allCode, so no suffix is split
                // off here.
                stockEntry.proCode = key;
                stockEntry.allCode = key;
                stockEntry.currentPrice = params[0];
                stockEntry.name = params[1];
                stockEntry.name = stockEntry.name.replaceAll("\"", "");
                stockEntry.changePercentage = params[4];
                stockEntry.isHKStock = hkFlag;
                stockEntryList.add(stockEntry);
            }

            // Same mapping as above when the array holds four values.
            if (params != null && params.length == 4) {
                stockEntry.proCode = key;
                stockEntry.allCode = key;
                stockEntry.currentPrice = params[0];
                stockEntry.name = params[1];
                stockEntry.name = stockEntry.name.replaceAll("\"", "");
                stockEntry.changePercentage = params[3];
                stockEntry.isHKStock = hkFlag;
                stockEntryList.add(stockEntry);
            }
        }
        result.stockList.addAll(stockEntryList);
    }

    @Override
    protected void handleText(String response) {

    }


    @Override
    protected String getContentType() {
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

    public Entry getResult() {
        return result;
    }
}
