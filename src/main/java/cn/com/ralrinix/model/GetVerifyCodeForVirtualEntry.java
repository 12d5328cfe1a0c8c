/*
 * Wraps a reply in three levels: data holds appid, uid and an error object, and the error holds a
 * number and description. Each level is null until set, so callers must check getData and getError
 * before reading deeper.
 */
package cn.com.ralrinix.model;

import cn.com.drararel.model.Entry;

public class GetVerifyCodeForVirtualEntry extends Entry {

    private GetVerifyCodeForVirtualEntryReal data;

    public GetVerifyCodeForVirtualEntryReal getData() {
        return data;
    }

    public void setData(GetVerifyCodeForVirtualEntryReal data) {
        this.data = data;
    }

    public static class GetVerifyCodeForVirtualEntryReal extends Entry {

        private ErrorBean error;
        /**
         * appid and uid are ints that read as 0 when never set.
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

        /**
         * Like the outer classes, this extends Entry; no defaults to 0 and desc to null.
         */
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

    }
}
