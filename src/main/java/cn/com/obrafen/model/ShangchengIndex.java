/*
 * Holds a list of ShangchengIndexItem entries, each carrying display settings and its own list of
 * VipGoodList.VipGood goods. Both lists start empty, so a new object reads as having no items and
 * no goods. The setters store the given list itself and may set null.
 */
package cn.com.obrafen.model;

import cn.com.drararel.model.Entry;

import java.util.ArrayList;
import java.util.List;

public class ShangchengIndex extends Entry {
    private List<ShangchengIndexItem> datas = new ArrayList<ShangchengIndexItem>();

    public List<ShangchengIndexItem> getDatas() {
        return datas;
    }

    public void setDatas(List<ShangchengIndexItem> datas) {
        this.datas = datas;
    }

    public static class ShangchengIndexItem extends Entry {
        private String id;
        private String name;
        /**
         * cmsShowStyle and readLevel are ints with no range check; an item that never had them set
         * reads 0.
         */
        private int cmsShowStyle;
        private String cmsTagId;
        private int readLevel;
        /**
         * Held as one String, not a list; any splitting into parts is left to the reader.
         */
        private String protocolList;
        private List<VipGoodList.VipGood> goods = new ArrayList<VipGoodList.VipGood>();

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getCmsShowStyle() {
            return cmsShowStyle;
        }

        public String getCmsTagId() {
            return cmsTagId;
        }

        public int getReadLevel() {
            return readLevel;
        }

        public String getProtocolList() {
            return protocolList;
        }

        public List<VipGoodList.VipGood> getGoods() {
            return goods;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCmsShowStyle(int cmsShowStyle) {
            this.cmsShowStyle = cmsShowStyle;
        }

        public void setCmsTagId(String cmsTagId) {
            this.cmsTagId = cmsTagId;
        }

        public void setReadLevel(int readLevel) {
            this.readLevel = readLevel;
        }

        public void setProtocolList(String protocolList) {
            this.protocolList = protocolList;
        }

        public void setGoods(List<VipGoodList.VipGood> goods) {
            this.goods = goods;
        }
    }
}
