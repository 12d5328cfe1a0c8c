/*
 * Keeps tag data in three views that share TagInfo objects: a flat list, the parent names in
 * order, and each parent's children keyed by parent name. getEnSubscriptMap builds a new instance
 * from the parents that have children, and getSubscriptTagMergeName and checkStatusIsSame read the
 * subscription flags across the views. copy makes an independent instance through a serialization
 * round trip, and TagInfo.getMergeParentTagInfo looks a tag's parent up in the lists held by
 * AppValue. Nothing keeps the three views in step, and each setter replaces only its own view.
 */
package cn.com.obrafen.model;

import android.content.Context;
import android.text.TextUtils;

import cn.com.drararel.model.Entry;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tags (columns): the whole list, the names of the parents in order, and each parent's children.
 */
public class TagInfoList extends Entry {
    private List<TagInfo> list = new ArrayList<TagInfo>();
    private List<String> parentList = new ArrayList<String>();
    /**
     * A LinkedHashMap by default, so iteration follows the order in which parents were inserted;
     * setChildMap may put any Map in its place, and that map's order then applies.
     */
    private Map<String, List<TagInfo>> childMap = new LinkedHashMap<String, List<TagInfo>>();

    public List<TagInfo> getList() {
        return list;
    }

    public List<String> getParentList() {
        return parentList;
    }

    public Map<String, List<TagInfo>> getChildMap() {
        return childMap;
    }

    public void setList(List<TagInfo> list) {
        this.list = list;
    }

    public void setParentList(List<String> parentList) {
        this.parentList = parentList;
    }

    public void setChildMap(Map<String, List<TagInfo>> childMap) {
        this.childMap = childMap;
    }

    /**
     * The parents that have children, with their children, sharing the tags of this list.
     */
    public TagInfoList getEnSubscriptMap(String parentName) {
        TagInfoList list = new TagInfoList();
        // Walks parentList to keep its order, and leaves out any parent with no entry in childMap.
        // The child lists are the same objects as in this instance, not copies, so editing a
        // TagInfo through the result changes it here too. A parent named twice in parentList is
        // added twice to the new parentList, and its children twice to the new list.
        for (String parent : parentList) {
            if (childMap.containsKey(parent)) {
                list.getParentList().add(parent);
                list.getChildMap().put(parent, childMap.get(parent));
                list.getList().addAll(childMap.get(parent));
            }
        }
        return list;
    }

    /**
     * The names of the subscribed child columns joined by commas, "" when there is none.
     */
    public String getSubscriptTagMergeName() {
        StringBuilder names = new StringBuilder();
        // Reads only the children in childMap, not the flat list, and counts only hasSubscribe
        // equal to 1. Example: children A (1), B (0), C (1) give "A,C"; a tag listed under two
        // parents appears twice.
        for (List<TagInfo> children : childMap.values()) {
            for (TagInfo info : children) {
                if (info.getHasSubscribe() == 1) {
                    // The comma goes before every name except the first, so no separator leads or
                    // trails.
                    if (names.length() > 0) {
                        names.append(',');
                    }
                    names.append(info.getTagName());
                }
            }
        }
        return names.toString();
    }

    /**
     * True when every tag of both lists has the same subscription state.
     */
    public boolean checkStatusIsSame(TagInfoList other) {
        if (other == null) {
            return false;
        }
        // Compares maps, so the order of tags and how often each appears do not matter, only each
        // key's final state. Example: if this instance has News/Sport at 1 and the other has it at
        // 0, the result is false; a tag present on only one side also gives false.
        return subscribeStates().equals(other.subscribeStates());
    }

    private Map<String, Integer> subscribeStates() {
        Map<String, Integer> states = new HashMap<String, Integer>();
        for (TagInfo info : list) {
            // Keys join parent and tagName with a slash, and a null parent or name becomes the
            // text "null" through string concatenation. A later entry for the same key overwrites
            // an earlier one, so the childMap pass below wins over the flat list.
            states.put(info.getParent() + "/" + info.getTagName(), info.getHasSubscribe());
        }
        for (List<TagInfo> children : childMap.values()) {
            for (TagInfo info : children) {
                states.put(info.getParent() + "/" + info.getTagName(), info.getHasSubscribe());
            }
        }
        return states;
    }

    /**
     * A copy that shares nothing with this one.
     */
    public TagInfoList copy() {
        try {
            // Serializes the whole object graph and reads it back, so every TagInfo and nested
            // property comes out as a new object. Every object reached must be serializable;
            // otherwise writeObject throws an IOException, which is rethrown as
            // IllegalStateException, as is a ClassNotFoundException from reading.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(this);
            out.close();
            return (TagInfoList) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static class TagInfo extends Entry {
        private String tagName;
        private String desc;
        private String source;
        private String parent;
        private int tagLevel;
        private int haveChildren;
        /**
         * getSubscriptTagMergeName treats only the value 1 as subscribed, while checkStatusIsSame
         * compares the raw number.
         */
        private int hasSubscribe;
        private int isFix;
        private int adapter_id;
        private String coloumnupdatetime;
        private boolean check;
        private boolean personalizedRecommend;
        /**
         * The three property objects start as fresh empty instances, so their getters return
         * non-null until a setter passes null.
         */
        private AppProperty appProperty = new AppProperty();
        private ColumnProperty columnProperty = new ColumnProperty();
        private IssueProperty issueProperty = new IssueProperty();

        public String getTagName() {
            return tagName;
        }

        public String getDesc() {
            return desc;
        }

        public String getSource() {
            return source;
        }

        public String getParent() {
            return parent;
        }

        public int getTagLevel() {
            return tagLevel;
        }

        public int getHaveChildren() {
            return haveChildren;
        }

        public int getHasSubscribe() {
            return hasSubscribe;
        }

        public int getIsFix() {
            return isFix;
        }

        public int getAdapter_id() {
            return adapter_id;
        }

        public String getColoumnupdatetime() {
            return coloumnupdatetime;
        }

        public boolean isCheck() {
            return check;
        }

        public boolean isPersonalizedRecommend() {
            return personalizedRecommend;
        }

        public AppProperty getAppProperty() {
            return appProperty;
        }

        public ColumnProperty getColumnProperty() {
            return columnProperty;
        }

        public IssueProperty getIssueProperty() {
            return issueProperty;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setParent(String parent) {
            this.parent = parent;
        }

        public void setTagLevel(int tagLevel) {
            this.tagLevel = tagLevel;
        }

        public void setHaveChildren(int haveChildren) {
            this.haveChildren = haveChildren;
        }

        public void setHasSubscribe(int hasSubscribe) {
            this.hasSubscribe = hasSubscribe;
        }

        public void setIsFix(int isFix) {
            this.isFix = isFix;
        }

        public void setAdapter_id(int adapter_id) {
            this.adapter_id = adapter_id;
        }

        public void setColoumnupdatetime(String coloumnupdatetime) {
            this.coloumnupdatetime = coloumnupdatetime;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public void setPersonalizedRecommend(boolean personalizedRecommend) {
            this.personalizedRecommend = personalizedRecommend;
        }

        public void setAppProperty(AppProperty appProperty) {
            this.appProperty = appProperty;
        }

        public void setColumnProperty(ColumnProperty columnProperty) {
            this.columnProperty = columnProperty;
        }

        public void setIssueProperty(IssueProperty issueProperty) {
            this.issueProperty = issueProperty;
        }

        /**
         * The tag whose articles hold this one: its parent column when the lists of AppValue know it,
         * otherwise the tag itself.
         */
        public TagInfo getMergeParentTagInfo(Context context) {
            // TextUtils.isEmpty is true for null or "", so a tag with no parent, or one that is
            // its own parent, returns itself without a lookup.
            if (TextUtils.isEmpty(parent) || TextUtils.equals(parent, tagName)) {
                return this;
            }
            // ensubscriptColumnList is searched before bookColumnList, and the first name match
            // wins. Example: tag Sport with parent News returns the News TagInfo from
            // ensubscriptColumnList if it is there, even when bookColumnList also has one; the
            // object returned is the one held in that list, not a copy.
            for (TagInfoList list : new TagInfoList[]{AppValue.ensubscriptColumnList, AppValue.bookColumnList}) {
                for (TagInfo info : list.getList()) {
                    if (TextUtils.equals(info.getTagName(), parent)) {
                        return info;
                    }
                }
            }
            // No list holds the parent name, so the tag stands for itself.
            return this;
        }
    }

    public static class AppProperty extends Entry {
        private String tagName;
        private String updatetime;
        private int haveSubscribe;
        private String bottomBarPkg;

        public String getTagName() {
            return tagName;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public int getHaveSubscribe() {
            return haveSubscribe;
        }

        public String getBottomBarPkg() {
            return bottomBarPkg;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public void setHaveSubscribe(int haveSubscribe) {
            this.haveSubscribe = haveSubscribe;
        }

        public void setBottomBarPkg(String bottomBarPkg) {
            this.bottomBarPkg = bottomBarPkg;
        }
    }

    public static class ColumnProperty extends Entry {
        private String name;
        private String cname;
        private String ename;
        /**
         * Starts as an empty list; the setter stores the given list itself and can set null.
         */
        private List<String> bigPicture = new ArrayList<String>();
        private int noColumn;

        public String getName() {
            return name;
        }

        public String getCname() {
            return cname;
        }

        public String getEname() {
            return ename;
        }

        public List<String> getBigPicture() {
            return bigPicture;
        }

        public int getNoColumn() {
            return noColumn;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public void setBigPicture(List<String> bigPicture) {
            this.bigPicture = bigPicture;
        }

        public void setNoColumn(int noColumn) {
            this.noColumn = noColumn;
        }
    }

    public static class IssueProperty extends Entry {
        private String title;
        /**
         * startTime and endTime are longs with no check that start comes before end; an unset one
         * reads 0, and pictureList starts empty.
         */
        private long startTime;
        private long endTime;
        private List<String> pictureList = new ArrayList<String>();

        public String getTitle() {
            return title;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public List<String> getPictureList() {
            return pictureList;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setPictureList(List<String> pictureList) {
            this.pictureList = pictureList;
        }
    }
}
