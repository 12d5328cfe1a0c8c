/*
 * Static fields, each set to a non-null value when the class loads, that any code may read or
 * replace. They last only as long as the process, because nothing here saves them.
 */
package cn.com.obrafen.model;

/**
 * What the app holds in memory: its own tag, the subscribed columns (saved and being edited), the
 * book columns and the advert tags.
 */
public class AppValue {
    public static TagInfoList.AppProperty appInfo = new TagInfoList.AppProperty();
    public static TagInfoList ensubscriptColumnList = new TagInfoList();
    public static TagInfoList tempColumnList = new TagInfoList();
    public static TagInfoList bookColumnList = new TagInfoList();
    public static String advTagList = "";
}
