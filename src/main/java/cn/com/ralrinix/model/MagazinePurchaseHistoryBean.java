/*
 * Holds a purchase history reply as public fields: an error number and description plus a list of
 * records whose start and end times are kept as Strings.
 */
package cn.com.ralrinix.model;

import cn.com.drararel.model.Entry;

import java.util.List;

public class MagazinePurchaseHistoryBean extends Entry {

    public String error_desc;
    public int error_no;
    public List<DataBean> data;

    public static class DataBean extends Entry {

        public String desc1;
        public String desc2;
        public String desc3;
        public String endTime;
        public String goodId;
        public String goodName;
        public String startTime;

    }
}
