/*
 * Models the reply to a follow or unfollow. FollowEntry wraps a FollowEntryReal holding an error,
 * borrowed from FollowListEntry, and an update time.
 */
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
        private FollowListEntry.FollowListEntryReal.ErrorBean error;
        /**
         * A long, unlike the int times in FollowArticlesEntry. It stays 0 when never set.
         */
        private long updatetime;

        public FollowListEntry.FollowListEntryReal.ErrorBean getError() {
            return error;
        }

        public long getUpdatetime() {
            return updatetime;
        }

        public void setError(FollowListEntry.FollowListEntryReal.ErrorBean error) {
            this.error = error;
        }

        public void setUpdatetime(long updatetime) {
            this.updatetime = updatetime;
        }
    }
}
