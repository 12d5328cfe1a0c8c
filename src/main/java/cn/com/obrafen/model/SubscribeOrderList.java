/*
 * Holds one uid and app id with a list of SubscribeColumn entries, each giving a column name, its
 * parent and an isDelete flag. The list starts empty and keeps the order in which entries are
 * added.
 */
package cn.com.obrafen.model;

import cn.com.drararel.model.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's subscribed columns.
 */
public class SubscribeOrderList extends Entry {
    private int appId;
    private String uid;
    private List<SubscribeColumn> columnList = new ArrayList<SubscribeColumn>();

    public int getAppId() {
        return appId;
    }

    public String getUid() {
        return uid;
    }

    public List<SubscribeColumn> getColumnList() {
        return columnList;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setColumnList(List<SubscribeColumn> columnList) {
        this.columnList = columnList;
    }

    public static class SubscribeColumn extends Entry {
        private String name;
        private String parent;
        /**
         * An int flag with no check on its value; the no-argument constructor leaves it 0.
         */
        private int isDelete;

        public String getName() {
            return name;
        }

        public String getParent() {
            return parent;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParent(String parent) {
            this.parent = parent;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public SubscribeColumn() {
        }

        /**
         * Sets all three fields at once; the no-argument constructor above leaves name and parent
         * null and isDelete 0.
         */
        public SubscribeColumn(String name, String parent, int isDelete) {
            this.name = name;
            this.parent = parent;
            this.isDelete = isDelete;
        }
    }
}
