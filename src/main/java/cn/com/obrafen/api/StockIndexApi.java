/*
 * Parses a plain-text quote feed into a list of index entries. parseQuotes clears the shared
 * stockList and splits the text into var code="..." statements. It then routes each statement, by
 * the code it contains, to a parser for that field layout, and each parser appends one StockEntry.
 * parseResponse reads nothing; results arrive through parseQuotes.
 */
package cn.com.obrafen.api;

import android.content.Context;
import android.text.TextUtils;

import cn.com.obrafen.model.StockListEntry;
import cn.com.drararel.model.Entry;
import cn.com.drararel.unit.SystemUtils;

import org.json.JSONObject;

/**
 * 获取股市指数
 *
 */
class StockIndexApi extends ApiRequest {
    /**
     * The public field and getEntry expose the same object, whose inner list is refilled on every
     * parseQuotes call.
     */
    public StockListEntry stockList;

    public StockIndexApi(Context context) {
        stockList = new StockListEntry();
        this.mContext = context;
    }

    @Override
    protected void parseResponse(JSONObject json) {
    }

    @Override
    protected void parseQuotes(String result) {
        // Clearing comes first, so empty text, or text without ";", leaves an empty list rather
        // than stale quotes.
        stockList.stockList.clear();
        if (TextUtils.isEmpty(result))
            return;
        if (!result.contains(";"))
            return;
        String[] quotes = result.split(";");
        if (quotes != null && quotes.length > 0) {
            for (String quote : quotes) {
                // A statement must hold exactly one "=". For example, var
                // hq_str_gb_ixic="N,100.5,1.2,t,1.19" yields code hq_str_gb_ixic, and its value
                // becomes N,100.5,1.2,t,1.19 once the quotes and one trailing comma are removed.
                String[] q = quote.split("=");
                if (q == null || q.length != 2)
                    continue;
                String code = q[0].replace("var ", "");
                String quto = q[1].replace("\"", "");
                if (quto.endsWith(","))
                    quto = quto.substring(0, quto.length() - 1);
                // Codes are matched with contains, so whitespace or newlines left over from the
                // split do not matter. Both codes here share one field layout.
                if (code.contains("hq_str_sh000001") || code.contains("hq_str_sz399001"))
                    parseShIndex(quto);
                if (code.contains("hq_str_s_sh000056"))
                    parseSpIndex(quto);
                // 纳斯达克
                if (code.contains("hq_str_gb_ixic")) {
                    String proCode = "IXIC.USI";
                    parseUsIndex(quto, proCode);
                }
                // 道琼斯
                if (code.contains("hq_str_gb_$dji")) {
                    String proCode = "DJI.USI";
                    parseUsIndex(quto, proCode);
                }// 恒生指数
                if (code.contains("rt_hkHSI")) {
                    String proCode = "HSI.HKI";
                    parseHkIndex(quto, proCode);
                }
            }
        }
    }

    /**
     * Drops a leading "HSI," and then reads the same layout as parseShIndex. The change and
     * percentage are derived from fields 1 and 3, and the time comes from the second-to-last
     * field.
     */
    private void parseHkIndex(String quto, String proCode) {
        StockListEntry.StockEntry entry = new StockListEntry.StockEntry();
        entry.proCode = proCode;
        String tempQuto = quto;
        if (quto.startsWith("HSI,")) {
            tempQuto = quto.replaceFirst("HSI,", "");
        }
        String[] values = tempQuto.split(",");
        if (values == null || values.length <= 0)
            return;
        int len = values.length;
        entry.name = values[0];
        entry.index = SystemUtils
                .formatDecimal(Double.parseDouble(values[1]));
        entry.change = Double.parseDouble(values[3])
                - Double.parseDouble(values[1]);
        entry.changeInfo = SystemUtils.formatDecimal(Double.parseDouble(values[3])
                - Double.parseDouble(values[1]))
                + "["
                + SystemUtils.formatDecimal(100
                * (Double.parseDouble(values[3]) - Double
                .parseDouble(values[1])) / Double.parseDouble(values[1]))
                + "%]";
        entry.time = values[len - 2];
        stockList.stockList.add(entry);
    }

    /**
     * Takes the value, change and percentage directly from fields 1 to 3 without computing them.
     * It sets neither a product code nor a time.
     */
    private void parseSpIndex(String quto) {
        StockListEntry.StockEntry entry = new StockListEntry.StockEntry();
        String[] values = quto.split(",");
        if (values == null || values.length <= 0)
            return;
        entry.name = values[0];
        entry.index = SystemUtils.formatDecimal(Double.parseDouble(values[1]));
        entry.change = Double.parseDouble(values[2]);
        entry.changeInfo = SystemUtils.formatDecimal(Double.parseDouble(values[2]))
                + "["
                + SystemUtils.formatDecimal(Double.parseDouble(values[3]))
                + "%]";
        stockList.stockList.add(entry);
    }

    /**
     * Field 2 is used as the change and is shown unformatted inside the brackets, while field 4 is
     * formatted in front of them. For example, N,100.5,1.2,t,1.19 gives the formatted 1.19
     * followed by [1.2%], and time t.
     */
    private void parseUsIndex(String quto, String proCode) {
        StockListEntry.StockEntry entry = new StockListEntry.StockEntry();
        entry.proCode = proCode;
        String[] values = quto.split(",");
        if (values == null || values.length <= 0)
            return;
        entry.name = values[0];
        entry.index = SystemUtils.formatDecimal(Double.parseDouble(values[1]));
        entry.change = Double.parseDouble(values[2]);
        entry.changeInfo = SystemUtils.formatDecimal(Double.parseDouble(values[4]))
                + "[" + entry.change + "%]";
        entry.time = values[3];
        stockList.stockList.add(entry);
    }

    /**
     * Same layout as parseSpIndex, plus a product code and the time from field 7, so a value needs
     * at least eight fields.
     */
    private void parseOtherIndex(String quto, String proCode) {
        StockListEntry.StockEntry entry = new StockListEntry.StockEntry();
        entry.proCode = proCode;
        String[] values = quto.split(",");
        if (values == null || values.length <= 0)
            return;
        entry.name = values[0];
        entry.index = SystemUtils.formatDecimal(Double.parseDouble(values[1]));
        entry.change = Double.parseDouble(values[2]);
        entry.changeInfo = SystemUtils.formatDecimal(Double.parseDouble(values[2]))
                + "["
                + SystemUtils.formatDecimal(Double.parseDouble(values[3]))
                + "%]";
        entry.time = values[7];
        stockList.stockList.add(entry);
    }

    /**
     * Every field read here is parsed with Double.parseDouble, so a non-numeric or missing field
     * throws out of parseQuotes. Entries appended earlier in the same call stay in the list. No
     * product code is set.
     */
    private void parseShIndex(String quto) {
        StockListEntry.StockEntry entry = new StockListEntry.StockEntry();
        String[] values = quto.split(",");
        if (values == null || values.length <= 0)
            return;
        int len = values.length;
        entry.name = values[0];
        entry.index = SystemUtils.formatDecimal(Double.parseDouble(values[1]));
        // With values[1] = 100 and values[3] = 98, the change is -2 and the percentage is 100 * -2
        // / 100 = -2. Both are formatted and shown as change[percent%]. A values[1] of 0 makes the
        // percentage divide by zero.
        entry.change = Double.parseDouble(values[3])
                - Double.parseDouble(values[1]);
        entry.changeInfo = SystemUtils.formatDecimal(Double.parseDouble(values[3])
                - Double.parseDouble(values[1]))
                + "["
                + SystemUtils.formatDecimal(100
                * (Double.parseDouble(values[3]) - Double
                .parseDouble(values[1])) / Double.parseDouble(values[1]))
                + "%]";
        entry.time = values[len - 2];
        stockList.stockList.add(entry);
    }

    @Override
    protected void parseText(String text) {

    }

    @Override
    protected String getUrl() {
        // The URL is fetched from ApiUrls on every call instead of being stored.
        return ApiUrls.getStockIndexUrl();
    }

    public Entry getEntry() {
        return stockList;
    }

    @Override
    protected String getExtraBody() {
        return null;
    }
}
