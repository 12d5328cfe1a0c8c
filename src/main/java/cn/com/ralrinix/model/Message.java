/*
 * Holds the user's messages as a list of items, plus the id kept in lastId. Each item has a type,
 * content, a card id, and comment and fans counts.
 */
package cn.com.ralrinix.model;

import cn.com.drararel.model.Entry;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's messages; lastId is the newest one's id.
 */
public class Message extends Entry {
    /**
     * A String that stays null until set, so a Message that was never filled has no id to pass on.
     */
    private String lastId;
    /**
     * Starts empty and is returned live. setMessageList stores the caller's list itself, without a
     * copy.
     */
    private List<MessageItem> messageList = new ArrayList<MessageItem>();

    public String getLastId() {
        return lastId;
    }

    public List<MessageItem> getMessageList() {
        return messageList;
    }

    public void setLastId(String lastId) {
        this.lastId = lastId;
    }

    public void setMessageList(List<MessageItem> messageList) {
        this.messageList = messageList;
    }

    public static class MessageItem extends Entry {
        /**
         * type, commentNum and fansNum all read 0 until set.
         */
        private int type;
        private String content;
        /**
         * cardid is a String, matching the type of Card.CardItem's id rather than MultiComment's
         * int cardId.
         */
        private String cardid;
        private int commentNum;
        private int fansNum;

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getCardid() {
            return cardid;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public int getFansNum() {
            return fansNum;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
        }

        public void setCommentNum(int commentNum) {
            this.commentNum = commentNum;
        }

        public void setFansNum(int fansNum) {
            this.fansNum = fansNum;
        }
    }
}
