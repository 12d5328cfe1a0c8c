/*
 * Data holder for a point balance response. The outer object wraps a nested record in its data
 * field. That record carries string-valued point figures, identifiers, a description link and an
 * optional error with a numeric code and a description. Every type extends Entry and exposes its
 * fields only through plain getters and setters, so the nested record and error stay null until
 * something sets them.
 */
package cn.com.ralrinix.model;

import cn.com.drararel.model.Entry;

public class UserPointOutEntry extends Entry {
    /**
     * Null until setData runs, so callers of getData must handle a missing record.
     */
    private UserPointOutEntry2 data;

    public UserPointOutEntry2 getData() {
        return data;
    }

    public void setData(UserPointOutEntry2 data) {
        this.data = data;
    }

    public static class UserPointOutEntry2 extends Entry {
        private String appid;
        /**
         * The point values here and below are Strings, so any arithmetic on them needs parsing
         * first.
         */
        private String availablePoint;
        private String descUri;
        private ErrorBean error;
        private String oldPoint;
        private String totalPoint;
        private String uid;

        public String getAppid() {
            return appid;
        }

        public String getAvailablePoint() {
            return availablePoint;
        }

        public String getDescUri() {
            return descUri;
        }

        public ErrorBean getError() {
            return error;
        }

        public String getOldPoint() {
            return oldPoint;
        }

        public String getTotalPoint() {
            return totalPoint;
        }

        public String getUid() {
            return uid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setAvailablePoint(String availablePoint) {
            this.availablePoint = availablePoint;
        }

        public void setDescUri(String descUri) {
            this.descUri = descUri;
        }

        public void setError(ErrorBean error) {
            this.error = error;
        }

        public void setOldPoint(String oldPoint) {
            this.oldPoint = oldPoint;
        }

        public void setTotalPoint(String totalPoint) {
            this.totalPoint = totalPoint;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }


        public static class ErrorBean extends Entry {
            private String desc;
            /**
             * An int field reads 0 when never set, which looks the same as an explicit code of 0.
             */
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
    }
}
