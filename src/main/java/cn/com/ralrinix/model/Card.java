/*
 * Holds one page of note cards together with a map of the users who wrote them. The map is keyed
 * by uid, and the data is filled through the setters and read through the getters. The list and
 * the map are independent: a card's uid is looked up in userInfoMap to find its author.
 * NavigationUtil.openCardDetail reads a card's id from this list by position.
 */
package cn.com.ralrinix.model;

import app.model.UserInfo;

import cn.com.drararel.model.Entry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Note cards of a list, with the users who wrote them (by uid).
 */
public class Card extends Entry {
    private String uid;
    /**
     * Both collections start empty, so the getters return null only after a setter has stored
     * null.
     */
    private List<CardItem> cardItemList = new ArrayList<CardItem>();
    /**
     * Keyed by uid. A uid missing from the map gives null from get.
     */
    private Map<String, UserInfo> userInfoMap = new HashMap<String, UserInfo>();

    public String getUid() {
        return uid;
    }

    public List<CardItem> getCardItemList() {
        // Returns the live list, not a copy, so changes a caller makes show up in this Card.
        return cardItemList;
    }

    public Map<String, UserInfo> getUserInfoMap() {
        return userInfoMap;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Stores the given reference as is; nothing is copied.
     */
    public void setCardItemList(List<CardItem> cardItemList) {
        this.cardItemList = cardItemList;
    }

    public void setUserInfoMap(Map<String, UserInfo> userInfoMap) {
        this.userInfoMap = userInfoMap;
    }

    /**
     * One note card. Its id is a String, while MultiComment.CommentItem holds a card id as an int,
     * so matching the two needs a conversion.
     */
    public static class CardItem extends Entry {
        private String id;
        private String uid;
        /**
         * Int fields read 0 and string fields read null until set, so a card that was never filled
         * has isFav 0, isDel 0 and no title.
         */
        private int appId;
        private int type;
        private String fuid;
        private String title;
        private String contents;
        private int articleId;
        private String webUrl;
        private int commentNum;
        private int favNum;
        private String timeLineId;
        private int isDel;
        private int isFav;
        private String time;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public int getAppId() {
            return appId;
        }

        public int getType() {
            return type;
        }

        public String getFuid() {
            return fuid;
        }

        public String getTitle() {
            return title;
        }

        public String getContents() {
            return contents;
        }

        public int getArticleId() {
            return articleId;
        }

        public String getWebUrl() {
            return webUrl;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public int getFavNum() {
            return favNum;
        }

        public String getTimeLineId() {
            return timeLineId;
        }

        public int getIsDel() {
            return isDel;
        }

        public int getIsFav() {
            return isFav;
        }

        public String getTime() {
            return time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setAppId(int appId) {
            this.appId = appId;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setFuid(String fuid) {
            this.fuid = fuid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public void setWebUrl(String webUrl) {
            this.webUrl = webUrl;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public void setFavNum(int favNum) {
            this.favNum = favNum;
        }

        public void setTimeLineId(String timeLineId) {
            this.timeLineId = timeLineId;
        }

        public void setIsDel(int isDel) {
            this.isDel = isDel;
        }

        public void setIsFav(int isFav) {
            this.isFav = isFav;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
