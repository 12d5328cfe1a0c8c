/*
 * Posts a "wizard" query for one product code and the exchange code from the given entry to the
 * sort URL, and turns the data array into StockEntry objects. Each element supplies the code, name
 * and hq_type_code. The market is decided from the code's suffix, not from the entry that was
 * passed in. parseResponse fills the reused result that getResult returns.
 */
package cn.com.obrafen.api;

import android.content.Context;

import cn.com.obrafen.model.StockListEntry;
import cn.com.drararel.model.Entry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * wizard接口
 */
class StockWizardRequest extends ApiRequest {

    private String url;
    private String body;
    private StockListEntry result = new StockListEntry();
    private boolean hkFlag = false;

    public StockWizardRequest(Context context, StockListEntry.StockEntry entry, String proCode) {

        super();
        String urlMethod = ApiUrls.getStockSortUrl();

        this.url = urlMethod;
        // proCode and entry.enFinanceMic are placed into the JSON text by plain concatenation.
        this.body = "{ " +
                "\"method\": \"wizard\"," +
                " \"param\": {  " +
                "\"prod_code\":\"" + proCode + "\"," +
                "  \"en_finance_mic\":\"" + entry.enFinanceMic + "\" }}";

        this.hkFlag = entry.isHKStock;

    }

    @Override
    protected void parseResponse(JSONObject settings) {
        if (settings == null) {
            return;
        }
        // Here data is an array, unlike the object used by the other requests. A null response or
        // missing array returns before the clear, so the previous list is kept.
        JSONArray data = settings.optJSONArray("data");
        if (data == null) {
            return;
        }
        result.stockList.clear();
        // An array judged empty returns with stockList already cleared.
        if (isEmptyArray(data)) {
            return;
        }
        List<StockListEntry.StockEntry> stockEntryList = new ArrayList<>();
        int its = data.length();
        for (int i = 0; i < its; i++) {
            StockListEntry.StockEntry stockEntry = new StockListEntry.StockEntry();
            try {
                // getJSONObject throws for an element that is not an object. The catch below skips
                // that element and the loop goes on.
                JSONObject obj = data.getJSONObject(i);
                String code = obj.optString("prod_code");
                String name = obj.optString("prod_name");
                String typeid = obj.optString("hq_type_code");
                // Both codes start as the full value. The suffix split below may shorten proCode.
                stockEntry.proCode = code;
                stockEntry.allCode = code;
                stockEntry.name = name;
                stockEntry.hqTypeCode = typeid;
                // Every entry counts as Hong Kong unless its suffix marks a US listing.
                stockEntry.isHKStock = true;
                // codes with suffix A, O or N are US listings and keep the symbol part
                String[] codes = code.split("\\.");
                // "X.A" gives proCode "X" and US. "00700.HKM" gives proCode "00700" and keeps HK.
                if (null != codes && codes.length > 1) {
                    if (codes[1].equals("A") || codes[1].equals("O") || codes[1].equals("N")) {
                        stockEntry.proCode = codes[0];
                        stockEntry.isHKStock = false;
                    } else {
                        stockEntry.proCode = codes[0];
                    }
                }
                stockEntryList.add(stockEntry);
            } catch (JSONException e) {
            }
        }
        // Entries are gathered locally and then added to the result in one step.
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
