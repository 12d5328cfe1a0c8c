/*
 * Describes a magazine product as public fields with no accessors: an id, a name and a GoodBean
 * with prices, address flags, sub-items and payment types. Only the outer class extends Entry; the
 * nested beans are plain classes.
 */
package cn.com.ralrinix.model;

import cn.com.drararel.model.Entry;

import java.util.List;

public class MagazineProductBean extends Entry {

    public GoodBean good;
    public String id;
    public String name;

    public static class GoodBean {

        public String showPrice;
        /**
         * price and payPrice are ints here but Strings in SublistBean, so code handling both must
         * convert between them.
         */
        public int price;
        public String goodId;
        public String goodName;
        public int payPrice;
        public String isExchange;
        public String showPayPrice;
        public String needAddress;
        public String showAddressInput;
        /**
         * Both lists are null until assigned.
         */
        public List<SublistBean> sublist;
        public List<PayTypeListBean> payTypeList;

        public static class SublistBean {

            public String digitShowPrice;
            public String goodId;
            public String goodName;
            public String price;
            public String isExchange;
            public String showPayPrice;
            public String digitGoodName;
            public String payPrice;
            public String needAddress;
            public String showAddressInput;
            public String showDiscountsPrice;
            public String showPrice;

        }

        public static class PayTypeListBean {

            public String payTypeId;
            public String payTypeName;
            public String isRecommend;
            public String recommendIconUrl;

        }
    }
}
