package cn.com.obrafen.model;

import cn.com.drararel.model.Entry;

/**
 * The answer to a follow or unfollow.
 */
public class FollowEntry extends Entry {
    private FollowEntryReal entryReal;

    public FollowEntryReal getEntryReal() {
        return entryReal;
    }

    public void setEntryReal(FollowEntryReal entryReal) {
        this.entryReal = entryReal;
    }

    public static class FollowEntryReal extends Entry {
        private ErrorBean error;
        private long updatetime;

        public ErrorBean getError() {
            return error;
        }

        public long getUpdatetime() {
            return updatetime;
        }

        public void setError(ErrorBean error) {
            this.error = error;
        }

        public void setUpdatetime(long updatetime) {
            this.updatetime = updatetime;
        }

        public static class ErrorBean extends Entry {
            private int code;
            private String desc;

            public int getCode() {
                return code;
            }

            public String getDesc() {
                return desc;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}
