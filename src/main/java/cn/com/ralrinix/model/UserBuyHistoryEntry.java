/*
 * Holds a purchase record reply: data carries appid, uid, an error object and a list of bought
 * items, each with a good id, name, coin price and record time. Only the outer class extends
 * Entry; the nested classes are plain objects with getters and setters that store values as given.
 */
package cn.com.ralrinix.model;

import cn.com.drararel.model.Entry;

import java.util.List;

public class UserBuyHistoryEntry extends Entry {

        /**
         * Null until setData runs, so getData must be checked before reading the error or the
         * record list.
         */
        private UserBuyHistoryEntryReal data;

    public UserBuyHistoryEntryReal getData() {
        return data;
    }

    public void setData(UserBuyHistoryEntryReal data) {
        this.data = data;
    }

    public static class UserBuyHistoryEntryReal {

        private ErrorBean error;
        private int appid;
        private int uid;
        /**
         * The list reference is stored and returned as is, so edits made through either side share
         * one list.
         */
        private List<BuyBookRecordBean> buyBookRecord;

        public ErrorBean getError() {
            return error;
        }

        public int getAppid() {
            return appid;
        }

        public int getUid() {
            return uid;
        }

        public List<BuyBookRecordBean> getBuyBookRecord() {
            return buyBookRecord;
        }

        public void setError(ErrorBean error) {
            this.error = error;
        }

        public void setAppid(int appid) {
            this.appid = appid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setBuyBookRecord(List<BuyBookRecordBean> buyBookRecord) {
            this.buyBookRecord = buyBookRecord;
        }

        public static class ErrorBean {

            private String desc;
            private int no;

            public String getDesc() {
                return desc;
            }

            public int getNo() {
                return no;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setNo(int no) {
                this.no = no;
            }
        }

        public static class BuyBookRecordBean {

            /**
             * Under JavaBeans naming, getECoinPrice and setECoinPrice describe a property called
             * ECoinPrice, while the field itself is eCoinPrice.
             */
            private int eCoinPrice;
            private String goodId;
            private String goodName;
            /**
             * recordTime is an int here, whereas the charge history entry keeps its recordTime as
             * a long.
             */
            private int recordTime;

            public int getECoinPrice() {
                return eCoinPrice;
            }

            public String getGoodId() {
                return goodId;
            }

            public String getGoodName() {
                return goodName;
            }

            public int getRecordTime() {
                return recordTime;
            }

            public void setECoinPrice(int eCoinPrice) {
                this.eCoinPrice = eCoinPrice;
            }

            public void setGoodId(String goodId) {
                this.goodId = goodId;
            }

            public void setGoodName(String goodName) {
                this.goodName = goodName;
            }

            public void setRecordTime(int recordTime) {
                this.recordTime = recordTime;
            }
        }


    }
}
