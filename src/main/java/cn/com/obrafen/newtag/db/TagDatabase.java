/*
 * Resolves a tag name to the TagInfo the app already holds. It searches the subscribed, book and
 * temporary column lists in that order, and in each one it checks the list's own entries before
 * its child lists. The search only reads AppValue's static lists, so the result follows whatever
 * those lists hold at call time. A name with no match yields a fresh TagInfo instead of null.
 */
package cn.com.obrafen.newtag.db;

import android.content.Context;
import android.text.TextUtils;

import cn.com.obrafen.model.AppValue;
import cn.com.obrafen.model.TagInfoList;
import cn.com.obrafen.model.TagInfoList.TagInfo;

import java.util.List;

/**
 * The app's known tags: looks a tag up by name (and parent, when given) in the column lists that
 * AppValue holds.
 */
public class TagDatabase {
    private static TagDatabase instance;

    public static synchronized TagDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new TagDatabase();
        }
        return instance;
    }

    /**
     * Never null: an unknown tag comes back as a TagInfo with only its name (and parent) set.
     */
    public TagInfo queryTagInfo(String tagName, String parent, boolean flag) {
        // The first list with a match wins, so a tag present in both the subscribed and the book
        // list is taken from the subscribed one.
        for (TagInfoList list : new TagInfoList[]{AppValue.ensubscriptColumnList,
                AppValue.bookColumnList, AppValue.tempColumnList}) {
            TagInfo found = find(list.getList(), tagName, parent);
            // Child lists are searched only while nothing has matched yet, and they are visited in
            // the order of the child map's values.
            for (List<TagInfo> children : list.getChildMap().values()) {
                if (found == null) {
                    found = find(children, tagName, parent);
                }
            }
            if (found != null) {
                return found;
            }
        }
        TagInfo info = new TagInfo();
        info.setTagName(tagName);
        info.setParent(parent);
        return info;
    }

    public TagInfo getTagInfo(String tagName, String parent, boolean flag) {
        return queryTagInfo(tagName, parent, flag);
    }

    private static TagInfo find(List<TagInfo> list, String tagName, String parent) {
        for (TagInfo info : list) {
            // A null or empty parent matches any parent. Otherwise both name and parent must be
            // equal, and TextUtils.equals treats two nulls as equal.
            if (TextUtils.equals(info.getTagName(), tagName)
                    && (TextUtils.isEmpty(parent) || TextUtils.equals(info.getParent(), parent))) {
                return info;
            }
        }
        return null;
    }
}
