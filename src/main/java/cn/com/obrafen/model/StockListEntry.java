/*
 * Holds stock quote rows in stockList, which is public and starts empty, so callers add to it or
 * replace it directly. Each StockEntry is a plain record of public fields, with no accessors: its
 * strings start null, change starts at 0.0 and isHKStock starts false.
 */
package cn.com.obrafen.model;

import cn.com.drararel.model.Entry;

import java.util.ArrayList;
import java.util.List;

public class StockListEntry extends Entry {

    private static final long serialVersionUID = 1L;
    public List<StockEntry> stockList = new ArrayList<StockEntry>();
    
    public static class StockEntry extends Entry {
        
        public String name;
        public String currentPrice;
        public String changePercentage;
        public double  change;
        public String changeInfo;
        public String trans;
        public String index;
        public boolean isHKStock;
        public String hqTypeCode;
        public String enFinanceMic;
        public String allCode;
        public String proCode;
        public String time;
        public String date;
        public String bourseCode;
        public String bourseName;
        public String indexCNName;
        public String indexENName;
    }
    
}
