/*
 * Fetches snapshot quotes from the snapshot URL with a minute timestamp in the query and turns
 * data.snapshot into StockEntry objects. Parsing runs in two passes. First, each product's value
 * array is zipped with the shared "fields" array into a JSONObject keyed by field name. Then each
 * object is read by name, its code suffix sets the market, the change text is formatted for that
 * market, and market_date and data_timestamp are reformatted into a display time and a full date.
 * The constructor and getParams are marked as needing API level 26.
 */
package cn.com.obrafen.api;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import cn.com.obrafen.model.StockListEntry;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.TimeFormatUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * snapshot接口
 */
class StockSnapshotRequest extends ApiRequest {

    private String url;
    private String body;
    public StockListEntry result = new StockListEntry();

    @RequiresApi(api = Build.VERSION_CODES.O)
    public StockSnapshotRequest(Context context) {

        super();
        String urlMethod = ApiUrls.getStockSnapshotUrl();

        // The timestamp is taken once at construction, so this object's URL stays the same for its
        // whole lifetime.
        this.url = urlMethod + "?timestamp=" + TimeFormatUtils.currentMinute();
    }

    @Override
    protected void parseResponse(JSONObject settings) throws JSONException, ParseException {
        if (settings == null) {
            return;
        }
        JSONObject data = settings.optJSONObject("data");
        if (data == null) {
            return;
        }
        // The list is cleared only after data exists. Earlier results survive a null response or
        // missing data.
        result.stockList.clear();
        JSONObject snapshot = data.optJSONObject("snapshot");
        if (isEmptyObject(snapshot)) {
            return;
        }

        JSONArray jsonArray = new JSONArray();
        // fields names the columns, and each product array is matched to it by index. For example,
        // fields ["prod_name","last_px"] with ["ABC","1.0"] gives
        // {"prod_name":"ABC","last_px":"1.0"}.
        JSONArray fields = snapshot.optJSONArray("fields");
        Iterator<String> it = snapshot.keys();
        while (it.hasNext()) {
            String key = it.next();
            if (key.equals("fields")) {
                continue;
            }
            JSONArray codeArray = snapshot.optJSONArray(key);
            // Keys whose value is not an array are skipped.
            if (codeArray != null) {
                JSONObject entity = new JSONObject();
                for (int i = 0; i < codeArray.length(); i++) {
                    try {
                        // putOpt does nothing when the value is null. An exception on one column
                        // is printed, and that column is left out.
                        entity.putOpt(fields.opt(i).toString(), codeArray.opt(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                jsonArray.put(entity);
            }
        }

        // market_date and data_timestamp are joined with a space, e.g. "20240102 093015123". "HH"
        // is the 24-hour field, so hours from 00 to 23 are read as they are.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd HHmmssSSS");
        // allDateFormat gives the stored date, e.g. "2024-01-02 09:30:15".
        SimpleDateFormat allDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // "hh" is the 12-hour field with an AM/PM marker in the default locale, so 09:30 becomes
        // "09:30 AM".
        SimpleDateFormat dataFormat = new SimpleDateFormat("hh:mm a");
        List<StockListEntry.StockEntry> stockEntryList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject stock = jsonArray.optJSONObject(i);
            StockListEntry.StockEntry stockEntry = new StockListEntry.StockEntry();
            // get throws JSONException when a field is absent, and parseResponse passes it on to
            // its caller.
            stockEntry.time = stock.get("market_date").toString() + " " + stock.get("data_timestamp").toString();
            stockEntry.name = stock.get("prod_name").toString();
            stockEntry.index = stock.get("last_px").toString();
            stockEntry.changePercentage = stock.get("px_change_rate").toString();
            stockEntry.changeInfo = stock.get("px_change").toString();
            stockEntry.allCode = stock.get("prod_code").toString();
            stockEntry.currentPrice = stock.get("last_px").toString();
            stockEntry.enFinanceMic = stock.get("en_finance_mic").toString();//交易所简码
            stockEntry.trans = stock.get("trans").toString();
            stockEntry.bourseName = stock.get("bourse_name").toString();
            stockEntry.bourseCode = stock.get("bourse_code").toString();
            // change is parsed from the raw rate before "%" is appended. A non-numeric rate throws
            // NumberFormatException.
            stockEntry.change = Double.parseDouble(stockEntry.changePercentage);
            stockEntry.changePercentage = stockEntry.changePercentage + "%";
            // Every entry counts as Hong Kong until the suffix check below says otherwise.
            stockEntry.isHKStock = true;
            stockEntry.proCode = stock.get("prod_code").toString();

            // codes with suffix A, O or N are US listings and keep the symbol part
            String[] codes = stockEntry.proCode.split("\\.");
            if (null != codes && codes.length > 1) {
                if (codes[1].equals("A") || codes[1].equals("O") || codes[1].equals("N")) {
                    stockEntry.proCode = codes[0];
                    stockEntry.isHKStock = false;
                } else {
                    stockEntry.proCode = codes[0];
                }
            }

            // A zero change counts as positive. With px_change "1.5" and rate "2.0", Hong Kong
            // text is "+1.5 [+2.0%]" and US text is "+1.5 +2.0%". With "-1.5" and "-2.0", they are
            // "-1.5 [-2.0%]" and "-1.5 -2.0%".
            if(stockEntry.isHKStock){
                if (stockEntry.change >= 0) {
                    stockEntry.changeInfo = "+" + stockEntry.changeInfo + " [+" + stockEntry.changePercentage + "]";
                } else {
                    stockEntry.changeInfo = stockEntry.changeInfo + " [" + stockEntry.changePercentage + "]";
                }
            }else{
                if (stockEntry.change >= 0) {
                    stockEntry.changeInfo = "+" + stockEntry.changeInfo + " +" + stockEntry.changePercentage ;
                } else {
                    stockEntry.changeInfo = stockEntry.changeInfo + " " + stockEntry.changePercentage ;
                }
            }

            // A time that does not match the parse pattern throws ParseException out of
            // parseResponse.
            Date date = simpleDateFormat.parse(stockEntry.time);
            stockEntry.time = dataFormat.format(date);

            stockEntry.date = allDateFormat.format(date);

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

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    protected String getParams() {
        // Takes a fresh minute timestamp on each call and leaves en_prod_code and fields empty.
        return "timestamp=" + TimeFormatUtils.currentMinute() + "&en_prod_code=&fields=";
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
