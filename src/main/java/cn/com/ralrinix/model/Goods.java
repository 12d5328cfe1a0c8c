/*
 * Holds a list of goods items. Each item has an id, an app id, a name, a category name, a
 * description and an int price, all set and read through plain accessors.
 */
package cn.com.ralrinix.model;

import cn.com.drararel.model.Entry;

import java.util.ArrayList;
import java.util.List;

public class Goods extends Entry {
    /**
     * Starts empty. setList replaces the reference, so passing null makes getList return null.
     */
    private List<GoodsItem> list = new ArrayList<GoodsItem>();

    public List<GoodsItem> getList() {
        return list;
    }

    public void setList(List<GoodsItem> list) {
        this.list = list;
    }

    public static class GoodsItem extends Entry {
        private String id;
        private int appId;
        private String name;
        private String categeryname;
        private String desc;
        /**
         * An int, so a price is held as a whole number with no fraction, and it reads 0 until set.
         */
        private int price;

        public String getId() {
            return id;
        }

        public int getAppId() {
            return appId;
        }

        public String getName() {
            return name;
        }

        public String getCategeryname() {
            return categeryname;
        }

        public String getDesc() {
            return desc;
        }

        public int getPrice() {
            return price;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCategeryname(String categeryname) {
            this.categeryname = categeryname;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setPrice(int price) {
            this.price = price;
        }
    }
}
