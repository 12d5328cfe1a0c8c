/*
 * Holds a list of products that each carry only a name; the list starts empty, so getList returns
 * an empty list on a new object, though setList can replace it with null.
 */
package cn.com.obrafen.model;

import cn.com.drararel.model.Entry;

import java.util.ArrayList;
import java.util.List;

public class ProductList extends Entry {
    private List<Product> list = new ArrayList<Product>();

    public List<Product> getList() {
        return list;
    }

    public void setList(List<Product> list) {
        this.list = list;
    }

    public static class Product extends Entry {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
