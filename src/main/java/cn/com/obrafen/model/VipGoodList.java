/*
 * Models a list of purchasable goods and their nested display data. VipGoodList wraps a list of
 * VipGood; each VipGood holds pay options (VipPayType), feature groups (VipGroup) and optional
 * sub-goods, and each group holds features (Fun) with icons (VipIcon). VipGood and VipGroup can be
 * built from a JSON string with Gson, which fills private fields by their exact names, so JSON
 * keys must match field names rather than getter names. Every list getter returns the stored list
 * itself, so changes made through it show up in the owning object.
 */
package cn.com.obrafen.model;

import cn.com.drararel.model.Entry;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class VipGoodList extends Entry {

    private static final long serialVersionUID = 1L;
    /**
     * When read with Gson this binds to a JSON key named "good", not "list", because Gson uses the
     * field name. It starts empty, so a fresh object reads as an empty list, but setList or a JSON
     * null can leave it null.
     */
    private List<VipGood> good = new ArrayList<VipGoodList.VipGood>();

    /**
     * Returns the stored list, not a copy, so adding or removing items here changes this object.
     */
    public List<VipGood> getList() {
        return good;
    }

    /**
     * Replaces the reference outright with no copy and no null check, so a later getList can
     * return null.
     */
    public void setList(List<VipGood> good) {
        this.good = good;
    }

    /**
     * One purchasable item. Most strings start as "" and most ints as 0, so a value that is never
     * set reads as empty or zero rather than null. The image and pay-image strings, the digit*
     * strings, group and sublist have no initializer and stay null until set.
     */
    public static class VipGood extends Entry {
        private static final long serialVersionUID = 1L;
        private String goodId = "", goodName = "", goodType = "", title = "", note = "";
        private int issign = 0;
        private String btnText = "", showPrice = "", showPayPrice = "", desc = "", num = "", unit = "",
                expireTime = "";
        private int needAddress = 0, showAddressInput = 0, showNoticeInput = 0, neednotice = 0;
        private long start_date = 0, end_data = 0;
        /**
         * These three display strings are public and have no accessors, so callers and Gson write
         * them directly; they start null.
         */
        public String digitGoodName, digitShowPrice, showDiscountsPrice;
        /**
         * Starts empty. Its accessors are named getPayTypeLists and setPayTypeLists, while the
         * field and its JSON key are payTypeList.
         */
        private List<VipPayType> payTypeList = new ArrayList<VipGoodList.VipPayType>();
        /**
         * Public selection flag with no accessors; it starts false and callers set it directly.
         */
        public boolean isSelect = false;
        private String goodImageRect, goodImageRectGery, goodImageRound, goodImageRoundGery, goodImageArrow, goodLine;
        private String payImage, payImageIcon, payImageIconGery;
        /**
         * Both ints default to 0. The accessors for price are spelled getPirce and setPirce, and
         * callers must use those names.
         */
        private int price, payPrice;
        private String durationUnit = "";
        private int durationTotal = 0, durationAdd = 0, durationLeft = 0;
        private int isExchange = 0;
        /**
         * Public and null unless set or deserialized, unlike payTypeList, so check it for null
         * before iterating.
         */
        public List<VipGroup> group;
        private int isDirectRenewal = 0;

        /**
         * Nested goods of the same type, which forms a tree of VipGood. It stays null when
         * objectFromData reads JSON with no "sublist" key.
         */
        public List<VipGood> sublist;
        
        /**
         * Parses str with a new Gson instance on each call. A null or empty string gives null, and
         * malformed JSON throws JsonSyntaxException. Keys missing from the JSON leave the values
         * set by the field initializers, because Gson runs the no-argument constructor.
         */
        public static VipGood objectFromData(String str) {

            return new Gson().fromJson(str, VipGood.class);
        }

        public String getBtnText() {
            return btnText;
        }

        public String getDesc() {
            return desc;
        }

        public int getDurationAdd() {
            return durationAdd;
        }

        public int getDurationLeft() {
            return durationLeft;
        }

        public int getDurationTotal() {
            return durationTotal;
        }

        public String getDurationUnit() {
            return durationUnit;
        }

        public long getEnd_data() {
            return end_data;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getGoodId() {
            return goodId;
        }

        public String getGoodImageArrow() {
            return goodImageArrow;
        }

        public String getGoodImageRect() {
            return goodImageRect;
        }

        public String getGoodImageRectGery() {
            return goodImageRectGery;
        }

        public String getGoodImageRound() {
            return goodImageRound;
        }

        public String getGoodImageRoundGery() {
            return goodImageRoundGery;
        }

        public String getGoodLine() {
            return goodLine;
        }

        public String getGoodName() {
            return goodName;
        }

        public String getGoodType() {
            return goodType;
        }

        /**
         * Returns group as stored, which may be null.
         */
        public List<VipGroup> getGroup() {
            return group;
        }

        public int getIsDirectRenewal() {
            return isDirectRenewal;
        }

        public int getIsExchange() {
            return isExchange;
        }

        public int getIssign() {
            return issign;
        }

        public int getNeedAddress() {
            return needAddress;
        }

        public int getNeednotice() {
            return neednotice;
        }

        public String getNote() {
            return note;
        }

        public String getNum() {
            return num;
        }

        public String getPayImage() {
            return payImage;
        }

        public String getPayImageIcon() {
            return payImageIcon;
        }

        public String getPayImageIconGery() {
            return payImageIconGery;
        }

        public int getPayPrice() {
            return payPrice;
        }

        /**
         * Returns the list held in payTypeList itself; after setPayTypeLists(null) this returns
         * null.
         */
        public List<VipPayType> getPayTypeLists() {
            return payTypeList;
        }

        public int getPirce() {
            return price;
        }

        public String getShowPayPrice() {
            return showPayPrice;
        }

        public String getShowPrice() {
            return showPrice;
        }

        /**
         * The accessor name uses underscores while the field is showAddressInput, so Gson binds
         * the JSON key "showAddressInput", not "show_address_input".
         */
        public int getShow_address_input() {
            return showAddressInput;
        }

        /**
         * The same naming split applies here: the JSON key is showNoticeInput, but the getter is
         * getShow_notice_input.
         */
        public int getShow_notice_input() {
            return showNoticeInput;
        }

        public long getStart_date() {
            return start_date;
        }

        public String getTitle() {
            return title;
        }

        public String getUnit() {
            return unit;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDurationAdd(int durationAdd) {
            this.durationAdd = durationAdd;
        }

        public void setDurationLeft(int durationLeft) {
            this.durationLeft = durationLeft;
        }

        public void setDurationTotal(int durationTotal) {
            this.durationTotal = durationTotal;
        }

        public void setDurationUnit(String durationUnit) {
            this.durationUnit = durationUnit;
        }

        public void setEnd_data(long end_data) {
            this.end_data = end_data;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }

        public void setGoodId(String goodId) {
            this.goodId = goodId;
        }

        public void setGoodImageArrow(String goodImageArrow) {
            this.goodImageArrow = goodImageArrow;
        }

        public void setGoodImageRect(String goodImageRect) {
            this.goodImageRect = goodImageRect;
        }

        public void setGoodImageRectGery(String goodImageRectGery) {
            this.goodImageRectGery = goodImageRectGery;
        }

        public void setGoodImageRound(String goodImageRound) {
            this.goodImageRound = goodImageRound;
        }

        public void setGoodImageRoundGery(String goodImageRoundGery) {
            this.goodImageRoundGery = goodImageRoundGery;
        }

        public void setGoodLine(String goodLine) {
            this.goodLine = goodLine;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public void setGoodType(String goodType) {
            this.goodType = goodType;
        }

        /**
         * Stores the caller's list reference directly, so later changes to that list show up here.
         */
        public void setGroup(List<VipGroup> group) {
            this.group = group;
        }

        public void setIsDirectRenewal(int isDirectRenewal) {
            this.isDirectRenewal = isDirectRenewal;
        }

        public void setIsExchange(int isExchange) {
            this.isExchange = isExchange;
        }

        public void setIssign(int issign) {
            this.issign = issign;
        }

        public void setNeedAddress(int needAddress) {
            this.needAddress = needAddress;
        }

        public void setNeednotice(int neednotice) {
            this.neednotice = neednotice;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setPayImage(String payImage) {
            this.payImage = payImage;
        }

        public void setPayImageIcon(String payImageIcon) {
            this.payImageIcon = payImageIcon;
        }

        public void setPayImageIconGery(String payImageIconGery) {
            this.payImageIconGery = payImageIconGery;
        }

        public void setPayPrice(int payPrice) {
            this.payPrice = payPrice;
        }

        /**
         * Replaces the list reference; passing null makes getPayTypeLists return null.
         */
        public void setPayTypeLists(List<VipPayType> payTypeList) {
            this.payTypeList = payTypeList;
        }

        public void setPirce(int price) {
            this.price = price;
        }

        public void setShowPayPrice(String showPayPrice) {
            this.showPayPrice = showPayPrice;
        }

        public void setShowPrice(String showPrice) {
            this.showPrice = showPrice;
        }

        public void setShow_address_input(int showAddressInput) {
            this.showAddressInput = showAddressInput;
        }

        public void setShow_notice_input(int showNoticeInput) {
            this.showNoticeInput = showNoticeInput;
        }

        public void setStart_date(long start_date) {
            this.start_date = start_date;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

    }

    /**
     * One payment option for a good. Its strings start as "", sign_price starts as 0 and
     * isSelected starts false. isSelected is a runtime flag that setSelected changes, though Gson
     * would also fill it from an "isSelected" key.
     */
    public static class VipPayType extends Entry {

        private static final long serialVersionUID = 1L;
        /**
         * The JSON key is "pay_desc", but the accessors are getWeiXinPayDesc and setWeiXinPayDesc,
         * so the method names don't match the key.
         */
        private String pay_desc = "";
        /**
         * This is likewise read from "sign_price" but exposed as getSignPrice and setSignPrice.
         */
        private int sign_price = 0;
        /**
         * isRecommend is a String, not a boolean, so callers must compare its text instead of
         * testing it as a flag.
         */
        private String payTypeId = "", payTypeName = "", isRecommend = "", recommendIconUrl = "";
        private boolean isSelected;

        public String getIsRecommend() {
            return isRecommend;
        }

        public String getPayTypeId() {
            return payTypeId;
        }

        public String getPayTypeName() {
            return payTypeName;
        }

        public String getRecommendIconUrl() {
            return recommendIconUrl;
        }

        public int getSignPrice() {
            return sign_price;
        }

        public String getWeiXinPayDesc() {
            return pay_desc;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setIsRecommend(String isRecommend) {
            this.isRecommend = isRecommend;
        }

        public void setPayTypeId(String payTypeId) {
            this.payTypeId = payTypeId;
        }

        public void setPayTypeName(String payTypeName) {
            this.payTypeName = payTypeName;
        }

        public void setRecommendIconUrl(String recommendIconUrl) {
            this.recommendIconUrl = recommendIconUrl;
        }

        public void setSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public void setSignPrice(int sign_price) {
            this.sign_price = sign_price;
        }

        public void setWeiXinPayDesc(String pay_desc) {
            this.pay_desc = pay_desc;
        }
    }

    /**
     * A named group of features within a good. Its string fields have no initializer and stay null
     * until set, while the fun list starts empty.
     */
    public static class VipGroup extends Entry {

        private String groupName, groupNameIcon, groupNameIconGrey, groupNamePic, isShow;
        /**
         * Read from the JSON key "fun" and exposed as getFunList and setFunList.
         */
        private List<Fun> fun = new ArrayList<VipGoodList.Fun>();

        /**
         * Parses the same way as VipGood.objectFromData: null or empty input gives null, and
         * malformed input throws JsonSyntaxException. Missing keys leave the strings null and the
         * fun list empty.
         */
        public static VipGroup objectFromData(String str) {

            return new Gson().fromJson(str, VipGroup.class);
        }

        public List<Fun> getFunList() {
            return fun;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getGroupNameIcon() {
            return groupNameIcon;
        }

        public String getGroupNameIconGrey() {
            return groupNameIconGrey;
        }

        public String getGroupNamePic() {
            return groupNamePic;
        }

        /**
         * isShow here is a String, unlike the boolean isShow in Fun.
         */
        public String getIsShow() {
            return isShow;
        }

        public void setFunList(List<Fun> fun) {
            this.fun = fun;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setGroupNameIcon(String groupNameIcon) {
            this.groupNameIcon = groupNameIcon;
        }

        public void setGroupNameIconGrey(String groupNameIconGrey) {
            this.groupNameIconGrey = groupNameIconGrey;
        }

        public void setGroupNamePic(String groupNamePic) {
            this.groupNamePic = groupNamePic;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }
    }

    /**
     * One feature entry with labels, flags and icon fields. All its strings start as "", the
     * booleans as false and the ints as 0, while vipIcon starts null.
     */
    public static class Fun extends Entry {
        private static final long serialVersionUID = 1L;
        /**
         * is_show is a String kept apart from the boolean isShow below. Gson fills each from its
         * own key, "is_show" or "isShow", and nothing here keeps the two in step.
         */
        private String funId = "", funName = "", desc = "", num = "", showName = "", type = "", is_show = "",
                group = "";
        /**
         * setShow writes isShow and isShow() reads it. The setter's name drops the "is" that the
         * field and getter keep.
         */
        private boolean isShow, activated, selected;
        private int arrowPos, style;

        /**
         * goodBigIcon_act and goodBigIcon_nor each have two getters, under camel-case and
         * underscore names, but only one setter each, setGoodBigIconAct and setGoodBigIconNor.
         */
        private String goodBigIcon = "", goodSmallIcon = "", goodBg = "", goodBigIcon_act = "",
                goodBigIcon_nor = "";
        private VipIcon vipIcon;

        public int getArrowPos() {
            return arrowPos;
        }

        public String getDesc() {
            return desc;
        }

        public String getFunId() {
            return funId;
        }

        public String getFunName() {
            return funName;
        }

        public String getGoodBg() {
            return goodBg;
        }

        public String getGoodBigIcon() {
            return goodBigIcon;
        }

        /**
         * Returns the same field as getGoodBigIcon_act below; both names read goodBigIcon_act.
         */
        public String getGoodBigIconAct() {
            return goodBigIcon_act;
        }

        /**
         * Returns the same field as getGoodBigIcon_nor below.
         */
        public String getGoodBigIconNor() {
            return goodBigIcon_nor;
        }

        public String getGoodBigIcon_act() {
            return goodBigIcon_act;
        }

        public String getGoodBigIcon_nor() {
            return goodBigIcon_nor;
        }

        public String getGoodSmallIcon() {
            return goodSmallIcon;
        }

        public String getGroup() {
            return group;
        }

        public String getIs_show() {
            return is_show;
        }

        public String getNum() {
            return num;
        }

        public String getShowName() {
            return showName;
        }

        public int getStyle() {
            return style;
        }

        public String getType() {
            return type;
        }

        /**
         * May return null, since vipIcon has no initializer and is set only by setVipIcon or by
         * deserialization.
         */
        public VipIcon getVipIcon() {
            return vipIcon;
        }

        public boolean isActivated() {
            return activated;
        }

        public boolean isSelected() {
            return selected;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setActivated(boolean activated) {
            this.activated = activated;
        }

        public void setArrowPos(int arrowPos) {
            this.arrowPos = arrowPos;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setFunId(String funId) {
            this.funId = funId;
        }

        public void setFunName(String funName) {
            this.funName = funName;
        }

        public void setGoodBg(String goodBg) {
            this.goodBg = goodBg;
        }

        public void setGoodBigIcon(String goodBigIcon) {
            this.goodBigIcon = goodBigIcon;
        }

        public void setGoodBigIconAct(String goodBigIcon_act) {
            this.goodBigIcon_act = goodBigIcon_act;
        }

        public void setGoodBigIconNor(String goodBigIcon_nor) {
            this.goodBigIcon_nor = goodBigIcon_nor;
        }

        public void setGoodSmallIcon(String goodSmallIcon) {
            this.goodSmallIcon = goodSmallIcon;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setShow(boolean isShow) {
            this.isShow = isShow;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVipIcon(VipIcon vipIcon) {
            this.vipIcon = vipIcon;
        }
    }

    /**
     * Icon strings for a feature in different states: normal, selected and style1_normal. Each
     * starts as "", so a getter returns null only after a setter stores null.
     */
    public static class VipIcon extends Entry {

        private static final long serialVersionUID = 1L;
        private String normal = "";
        private String selected = "";
        private String style1_normal = "";

        public String getNormal() {
            return normal;
        }

        public String getSelected() {
            return selected;
        }

        public String getStyle1_normal() {
            return style1_normal;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public void setStyle1_normal(String style1_normal) {
            this.style1_normal = style1_normal;
        }
    }
}
