/*
 * Models the notice reply in three layers. NoticeEntry.data holds a NoticeEntryReal with an int
 * code and a DataBean, whose popup list holds PopupBean notices. Reaching a notice means
 * getData().getData().getPopup(), and each step can return null, since no field is initialised.
 * Every PopupBean field is a String, so any number in them must be parsed by the reader.
 */
package cn.com.obrafen.model;

import cn.com.drararel.model.Entry;

import java.util.List;

/**
 * The notices of the app; a pop-up notice comes first in data.popup.
 */
public class NoticeEntry extends Entry {
    /**
     * This field and NoticeEntryReal's inner field are both named data but have different types.
     * Each getData call goes one layer down.
     */
    private NoticeEntryReal data;

    public NoticeEntryReal getData() {
        return data;
    }

    public void setData(NoticeEntryReal data) {
        this.data = data;
    }

    public static class NoticeEntryReal extends Entry {
        /**
         * Defaults to 0 when absent. These classes only store it and never check it before data is
         * read.
         */
        private int code;
        private DataBean data;

        public int getCode() {
            return code;
        }

        public DataBean getData() {
            return data;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean extends Entry {
            /**
             * A list, so there may be several notices or none. It is null when never set.
             */
            private List<PopupBean> popup;

            public List<PopupBean> getPopup() {
                return popup;
            }

            public void setPopup(List<PopupBean> popup) {
                this.popup = popup;
            }

            public static class PopupBean extends Entry {
                private String id;
                private String img;
                private String clickurl;
                /**
                 * Kept as a String. Converting it, and handling a null or non-numeric value, is
                 * left to the code that reads it.
                 */
                private String restinterval;

                public String getId() {
                    return id;
                }

                public String getImg() {
                    return img;
                }

                public String getClickurl() {
                    return clickurl;
                }

                public String getRestinterval() {
                    return restinterval;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public void setClickurl(String clickurl) {
                    this.clickurl = clickurl;
                }

                public void setRestinterval(String restinterval) {
                    this.restinterval = restinterval;
                }
            }
        }
    }
}
