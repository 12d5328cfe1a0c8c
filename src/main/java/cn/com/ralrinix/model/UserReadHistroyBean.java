/*
 * Read-history response whose fields are public and read directly: a status code, a message and a
 * list of article records.
 */
package cn.com.ralrinix.model;

import cn.com.drararel.model.Entry;

import java.util.List;

/**
 * 用户阅读历史
 */
public class UserReadHistroyBean extends Entry{

    public int code;
    public String msg;
    public List<DataBean> data;
    /**
     * Unlike the outer class, this does not extend Entry.
     */
    public static class DataBean {
        public int articleid;
        public String catid;
        public String catname;
        public String typename;
        public String title;
        public String video;
        public int style;
    }
}
