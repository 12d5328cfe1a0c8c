/*
 * Wraps the comment item type. The outer class holds no data of its own, only the nested
 * CommentItem with its uid, card id, time and content.
 */
package cn.com.ralrinix.model;

import cn.com.drararel.model.Entry;

public class MultiComment extends Entry {
    public static class CommentItem extends Entry {
        private String uid;
        /**
         * An int here, whereas Card.CardItem keeps its id as a String.
         */
        private int cardId;
        private String time;
        private String content;

        public String getUid() {
            return uid;
        }

        public int getCardId() {
            return cardId;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setCardId(int cardId) {
            this.cardId = cardId;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
