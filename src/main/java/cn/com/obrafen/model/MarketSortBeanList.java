/*
 * Holds a list of MarketSortBean entries, each a sort number, a category id and name, a type and a
 * url. All are plain bean fields with no logic.
 */
package cn.com.obrafen.model;

import cn.com.drararel.model.Entry;

import java.util.ArrayList;
import java.util.List;

public class MarketSortBeanList extends Entry {
    /**
     * Unlike the other models, it starts as an empty ArrayList, so getList on a new object is not
     * null. setList can still replace it with null, and the getter hands out this live list, not a
     * copy made here.
     */
    private List<MarketSortBean> list = new ArrayList<MarketSortBean>();

    public List<MarketSortBean> getList() {
        return list;
    }

    public void setList(List<MarketSortBean> list) {
        this.list = list;
    }

    public static class MarketSortBean extends Entry {
        /**
         * Only stored. Nothing here orders the list by it, so the list keeps whatever order it was
         * filled in.
         */
        private int sort;
        /**
         * Both category fields are strings, so an id is not parsed or checked as a number here.
         */
        private String cat_id;
        private String cat_name;
        private int type;
        private String url;

        public int getSort() {
            return sort;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
