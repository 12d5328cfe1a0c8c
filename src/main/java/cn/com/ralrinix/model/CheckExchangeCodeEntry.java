/*
 * Holds the result of an exchange code check: an error number and description at the top level and
 * a nested DataBean with the goods details. Each field is a plain value behind a getter and setter
 * with no checks or conversion.
 */
package cn.com.ralrinix.model;

import cn.com.drararel.model.Entry;

public class CheckExchangeCodeEntry extends Entry {

    private DataBean data;

    /**
     * error_no reads as 0 and error_desc as null until set, so a missing number can't be told
     * apart from an explicit 0.
     */
    private String error_desc;
    private int error_no;

    public DataBean getData() {
        return data;
    }

    public String getError_desc() {
        return error_desc;
    }

    public int getError_no() {
        return error_no;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError_desc(String error_desc) {
        this.error_desc = error_desc;
    }

    public void setError_no(int error_no) {
        this.error_no = error_no;
    }

    /**
     * Every field here is a String, including the endtime and flags such as isvip and needaddress,
     * so callers compare text rather than booleans or numbers.
     */
    public static class DataBean extends Entry {

        private String endtime;
        private String goodsname;
        private String isvip;
        private String needaddress;
        private String pid;
        private String showaddressinput;

        public String getEndtime() {
            return endtime;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public String getIsvip() {
            return isvip;
        }

        public String getNeedaddress() {
            return needaddress;
        }

        public String getPid() {
            return pid;
        }

        public String getShowaddressinput() {
            return showaddressinput;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }

        public void setIsvip(String isvip) {
            this.isvip = isvip;
        }

        public void setNeedaddress(String needaddress) {
            this.needaddress = needaddress;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public void setShowaddressinput(String showaddressinput) {
            this.showaddressinput = showaddressinput;
        }
    }
}
