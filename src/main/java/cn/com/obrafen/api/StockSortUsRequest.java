/*
 * Posts a "sort" query for five US products (types A.ES, O.ES and N.ES), ordered by
 * business_balance, and turns data.sort into StockEntry objects. Each key other than "fields" is a
 * product code. Its value is read as array text, split on commas and read by position. The
 * constructor sets hkFlag to false, and each entry copies it. parseResponse fills the reused
 * result returned by getResult.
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
class StockSortUsRequest extends ApiRequest {

    private String url;
    private String body;
    private StockListEntry result = new StockListEntry();
    private boolean hkFlag = false;

    public StockSortUsRequest(Context context) {

        super();
        String urlMethod = ApiUrls.getStockSortUrl();
        this.hkFlag = false;

        this.url = urlMethod;
        // The body requests five records starting at position 0, with price, name, change rate and
        // trade status for each.
        this.body = "{ " +
                "\"method\": \"sort\"," +
                " \"param\": {  " +
                "\"sort_type\":\"1\"," +
                "  \"start_pos\":\"0\"," +
                "  \"data_count\":5," +
                "  \"sort_field_name\":\"business_balance\"," +
                "\"en_hq_type_code\":\"A.ES,O.ES,N.ES\"," +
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
        // The clear happens only once data exists. A null response or missing data leaves the
        // previous list in place.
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
            // The array arrives as JSON text. For example, [10.5,"ABC",0,0,1.2] splits into 10.5,
            // "ABC", 0, 0 and 1.2. Only the name is stripped of quotes, so price and rate may keep
            // theirs.
            String code = sort.optString(key);
            if (code.startsWith("["))
                code = code.replace("[", "");
            if (code.endsWith("]"))
                code = code.replace("]", "");
            String[] params = code.split(",");

            // Five parts take the rate from index 4, and four parts take it from index 3. Any
            // other length is dropped. The two checks cannot both match, so each key adds at most
            // one entry.
            if (params != null && params.length == 5) {
                // The full key is kept in proCode as well as allCode. No suffix is removed here.
                stockEntry.proCode = key;
                stockEntry.allCode = key;
                stockEntry.currentPrice = params[0];
                stockEntry.name = params[1];
                stockEntry.name = stockEntry.name.replaceAll("\"", "");
                stockEntry.changePercentage = params[4];
                stockEntry.isHKStock = hkFlag;
                stockEntryList.add(stockEntry);
            }

            // The four-value form maps the same way, with the rate in the last slot.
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
