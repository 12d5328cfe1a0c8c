/*
 * Models a followed-category list as nested beans: the outer object wraps one FollowListEntryReal,
 * which carries a count, an ErrorBean with a code and description, and a list of ListBean items.
 * Each item has an id, image, name and an int followed value. The classes only get and set values,
 * with no checks. No field has an initializer, so objects start as null and numbers start at zero
 * until a setter runs.
 */
package cn.com.obrafen.model;

import cn.com.drararel.model.Entry;

import java.util.List;

public class FollowListEntry extends Entry {

    /**
     * Stays null until setRealEntry is called, so code that chains getRealEntry().getList() must
     * check for null first.
     */
    private FollowListEntryReal realEntry;

    public FollowListEntryReal getRealEntry() {
        return realEntry;
    }

    public void setRealEntry(FollowListEntryReal realEntry) {
        this.realEntry = realEntry;
    }

    public static class FollowListEntryReal extends Entry{

        /**
         * Count is kept apart from the list and is never computed from it, so it can differ from
         * list.size(). It also stays 0 when only the list is set.
         */
        private int count;
        private ErrorBean error;
        /**
         * Defaults to null, not an empty list, so a loop over getList() fails until setList has
         * been called with a list.
         */
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public ErrorBean getError() {
            return error;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setError(ErrorBean error) {
            this.error = error;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ErrorBean extends Entry{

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

        public static class ListBean extends Entry{

            private String catid;
            private String catimg;
            private String catname;
            /**
             * Kept as an int, not a boolean, so any value can be stored; callers must compare it
             * against a value they choose themselves.
             */
            private int followed;

            public String getCatid() {
                return catid;
            }

            public String getCatimg() {
                return catimg;
            }

            public String getCatname() {
                return catname;
            }

            public int getFollowed() {
                return followed;
            }

            public void setCatid(String catid) {
                this.catid = catid;
            }

            public void setCatimg(String catimg) {
                this.catimg = catimg;
            }

            public void setCatname(String catname) {
                this.catname = catname;
            }

            public void setFollowed(int followed) {
                this.followed = followed;
            }
        }
    }

}
