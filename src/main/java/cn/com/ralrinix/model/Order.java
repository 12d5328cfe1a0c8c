/*
 * Holds a list of order items, each carrying only a goods id as an int.
 */
package cn.com.ralrinix.model;

import cn.com.drararel.model.Entry;

import java.util.ArrayList;
import java.util.List;

public class Order extends Entry {
    /**
     * Starts empty. setList stores the given list itself, with no copy.
     */
    private List<OrderItem> list = new ArrayList<OrderItem>();

    public List<OrderItem> getList() {
        return list;
    }

    public void setList(List<OrderItem> list) {
        this.list = list;
    }

    public static class OrderItem extends Entry {
        private int goodsid;

        public int getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(int goodsid) {
            this.goodsid = goodsid;
        }
    }
}
