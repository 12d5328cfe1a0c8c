/*
 * Wraps a pay password reply: data holds appid, uid and an error object with a number and
 * description. Only the outer class extends Entry; the nested classes are plain objects.
 */
package cn.com.ralrinix.model;

import cn.com.drararel.model.Entry;

public class SetPayPwEntry extends Entry {

    /**
     * data and its error are null until set, so callers check each level before reading no or
     * desc.
     */
    private SetPayPwEntryReal data;

    public SetPayPwEntryReal getData() {
        return data;
    }

    public void setData(SetPayPwEntryReal data) {
        this.data = data;
    }

    public static class SetPayPwEntryReal {

        private ErrorBean error;
        /**
         * appid and uid read as 0 when never set.
         */
        private int appid;
        private int uid;

        public ErrorBean getError() {
            return error;
        }

        public int getAppid() {
            return appid;
        }

        public int getUid() {
            return uid;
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

    }

}
