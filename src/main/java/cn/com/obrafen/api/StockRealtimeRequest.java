/*
 * Sends a fixed "real" quote query for seven product codes to the realtime URL and turns
 * data.snapshot into StockEntry objects in a reused StockListEntry. Each snapshot key except
 * "fields" is a product code. Its value is read as array text, stripped of brackets and quotes,
 * split on commas and read by position. The code suffix decides whether the entry is marked as a
 * Hong Kong stock.
 */
package cn.com.obrafen.api;

import android.content.Context;

import cn.com.obrafen.model.StockListEntry;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.TimeFormatUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 变动接口
 */
class StockRealtimeRequest extends ApiRequest {

    private String url;
    private String body;
    public StockListEntry result = new StockListEntry();

    public StockRealtimeRequest(Context context) {

        super();
        String urlMethod = ApiUrls.getStockRealtimeUrl();

        this.url = urlMethod;
        // The JSON body is built by string concatenation, with the product codes comma-separated
        // inside en_prod_code.
        this.body = "{ " +
                "\"method\": \"real\"," +
                "\n \"param\": {  " +
                "\"en_prod_code\": \"HSI.HKI,02828.HKM,HZ5015.HKI,PG.N,BA.N,TSLA.O,DXF.A\"," +
                "  \"fields\": \"prod_code,prod_name,last_px,px_change,px_change_rate\" " +
                "}" +
                "}";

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
        // The list is cleared only after data exists. A null response or missing data keeps the
        // previous stockList.
        result.stockList.clear();
        JSONObject snapshot = data.optJSONObject("snapshot");
        // When the snapshot is judged empty, the method returns with stockList already cleared.
        if (isEmptyObject(snapshot)) {
            return;
        }
        List<StockListEntry.StockEntry> stockEntryList = new ArrayList<>();
        Iterator<String> it = snapshot.keys();
        while (it.hasNext()) {
            String key = it.next();
            if (key.equals("fields")) {
                continue;
            }
            StockListEntry.StockEntry stockEntry = new StockListEntry.StockEntry();
            // optString renders an array value as its JSON text. For example,
            // [1,"a","b","N","12.3","0.5","1.2"] becomes 1,a,b,N,12.3,0.5,1.2 after the brackets
            // and quotes go. replace removes every bracket, not only the outer ones.
            String code = snapshot.optString(key);
            if (code.startsWith("["))
                code = code.replace("[", "");
            if (code.endsWith("]"))
                code = code.replace("]", "");
            code = code.replaceAll("\"", "");
            String[] params = code.split(",");

            // Keys whose value does not split into exactly seven parts are skipped. A comma inside
            // a name makes extra parts, so that entry is skipped too.
            if (params == null || params.length != 7) {
                continue;
            }
            // For "TSLA.O", allCode is "TSLA.O" and proCode is "TSLA", and suffix A, O or N marks
            // it as not Hong Kong. "HSI.HKI" stays Hong Kong. A key without a dot leaves both
            // codes unset.
            if (key.contains(".")) {
                stockEntry.allCode = key;
                String[] codes = key.split("\\.");
                if(null != codes && codes.length>=0){
                    if (codes[1].equals("A") || codes[1].equals("O") || codes[1].equals("N")) {
                        stockEntry.proCode = codes[0];
                        stockEntry.isHKStock = false;
                    } else {
                        stockEntry.proCode = codes[0];
                        stockEntry.isHKStock = true;
                    }
                }
            }
            // A non-numeric first value throws NumberFormatException out of parseResponse.
            stockEntry.time = TimeFormatUtils.formatDuration(Long.parseLong(params[0]));
            stockEntry.name = params[3];
            stockEntry.index = params[4];
            // With params[5]="0.5" and params[6]="1.2", changeInfo is "0.5[1.2%]",
            // changePercentage is "1.2%" and change is 1.2.
            stockEntry.changeInfo = params[5] + "[" + params[6] + "%]";
            stockEntry.changePercentage = params[6] + "%";
            stockEntry.change = Double.parseDouble(params[6]);
            stockEntryList.add(stockEntry);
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
