/*
 * Holds one page of users plus the offsetId string that comes with the page. Each user has a
 * database id, uid, nickname, avatar, card count and a followed flag.
 */
package cn.com.ralrinix.model;

import cn.com.drararel.model.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * Users with their note-card counts, one page of them.
 */
public class UserCardInfoList extends Entry {
    /**
     * Starts empty. getList returns the live list, and setList keeps the caller's list without
     * copying it.
     */
    private List<UserCardInfo> list = new ArrayList<UserCardInfo>();
    /**
     * A String, like the offsetId that SquareCardApi takes, and null until set.
     */
    private String offsetId;

    public List<UserCardInfo> getList() {
        return list;
    }

    public String getOffsetId() {
        return offsetId;
    }

    public void setList(List<UserCardInfo> list) {
        this.list = list;
    }

    public void setOffsetId(String offsetId) {
        this.offsetId = offsetId;
    }

    public static class UserCardInfo extends Entry {
        /**
         * db_id is an int kept apart from the String uid. Its accessors keep the underscore, as
         * getDb_id and setDb_id.
         */
        private int db_id;
        private String uid;
        private String nickName;
        private String avatar;
        private int cardNum;
        /**
         * An int that reads 0 until set.
         */
        private int isFollowed;

        public int getDb_id() {
            return db_id;
        }

        public String getUid() {
            return uid;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getCardNum() {
            return cardNum;
        }

        public int getIsFollowed() {
            return isFollowed;
        }

        public void setDb_id(int db_id) {
            this.db_id = db_id;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCardNum(int cardNum) {
            this.cardNum = cardNum;
        }

        public void setIsFollowed(int isFollowed) {
            this.isFollowed = isFollowed;
        }
    }
}
