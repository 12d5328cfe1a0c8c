/*
 * Holds a charge history reply: data carries appid, uid, an error object and a list of coin
 * purchases, each with a coin price, a money price and a record time. Unlike the buy history
 * entry, every nested class here extends Entry.
 */
package cn.com.ralrinix.model;

import cn.com.drararel.model.Entry;

import java.util.List;

public class UserChargeHistoryEntry extends Entry {

        /**
         * Null until setData runs; check it before reading getError or getBuyCoinRecord.
         */
        private UserChargeHistoryEntryReal data;

    public UserChargeHistoryEntryReal getData() {
        return data;
    }

    public void setData(UserChargeHistoryEntryReal data) {
        this.data = data;
    }

    public static class UserChargeHistoryEntryReal extends Entry{

        private ErrorBean error;
        private int appid;
        private int uid;
        /**
         * Stored and returned without copying, and null until set.
         */
        private List<BuyCoinRecordBean> buyCoinRecord;

        public ErrorBean getError() {
            return error;
        }

        public int getAppid() {
            return appid;
        }

        public int getUid() {
            return uid;
        }

        public List<BuyCoinRecordBean> getBuyCoinRecord() {
            return buyCoinRecord;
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

        public void setBuyCoinRecord(List<BuyCoinRecordBean> buyCoinRecord) {
            this.buyCoinRecord = buyCoinRecord;
        }

        public static class ErrorBean extends Entry {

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

        public static class BuyCoinRecordBean extends Entry{

            /**
             * As in the buy history entry, the accessors use ECoin, so JavaBeans naming yields the
             * property ECoinPrice for the field eCoinPrice.
             */
            private int eCoinPrice;
            /**
             * recordTime is a long here, while eCoinPrice and rmbPrice are ints; all three read as
             * 0 when never set.
             */
            private long recordTime;
            /**
             * rmbPrice is stored separately from eCoinPrice; nothing here converts one into the
             * other.
             */
            private int rmbPrice;

            public int getECoinPrice() {
                return eCoinPrice;
            }

            public long getRecordTime() {
                return recordTime;
            }

            public int getRmbPrice() {
                return rmbPrice;
            }

            public void setECoinPrice(int eCoinPrice) {
                this.eCoinPrice = eCoinPrice;
            }

            public void setRecordTime(long recordTime) {
                this.recordTime = recordTime;
            }

            public void setRmbPrice(int rmbPrice) {
                this.rmbPrice = rmbPrice;
            }
        }
    }
}
