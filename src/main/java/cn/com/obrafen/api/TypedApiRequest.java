/*
 * Requests tags of one RequestType and parses the "tag" array into a TagInfoList, which getEntry
 * returns. getUrl maps the type to a kind word and passes catId or the tag name, adding the page
 * as an offset parameter. Each parse rebuilds two views of the answer: the flat list, and a parent
 * index holding parents in first-seen order, each mapped to its children in answer order.
 * Subclasses only choose the constructor arguments.
 */
package cn.com.obrafen.api;

import android.text.TextUtils;

import cn.com.obrafen.model.TagInfoList;
import cn.com.drararel.model.Entry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tags of one kind ({"tag":[...]} answers) into a TagInfoList: the app's own tag, a column's
 * children, a tag tree, one tag by name, or the issue list.
 */
public class TypedApiRequest extends ApiRequest {

    /**
     * Any value that getUrl does not match explicitly, ISSUE_LIST included, gets the kind "issue".
     */
    public enum RequestType {
        APP_INFO, CHILD_CAT, TREE_CAT, TREE_CAT_NEW, TAG_INFO, ISSUE_LIST
    }

    protected String catId;
    protected String tagName;
    protected String type;
    /** The page asked for; empty for the first. */
    protected String offset;
    protected RequestType requestType;
    /**
     * One list per request; each parse replaces its contents, never the object.
     */
    protected TagInfoList tagInfoList = new TagInfoList();

    /** filename names the tag (or the tree's root); extra is the page. */
    public TypedApiRequest(String catId, String filename, String type, String extra, RequestType requestType) {
        this.catId = catId;
        this.tagName = filename;
        this.type = type;
        this.offset = extra;
        this.requestType = requestType;
    }

    public Entry getEntry() {
        return tagInfoList;
    }

    @Override
    protected String getUrl() {
        String kind;
        switch (requestType) {
            case APP_INFO: kind = "app"; break;
            case CHILD_CAT: kind = "child"; break;
            case TREE_CAT: kind = "tree"; break;
            case TREE_CAT_NEW: kind = "treenew"; break;
            case TAG_INFO: kind = "tag"; break;
            default: kind = "issue";
        }
        // Only TREE_CAT sends the tag name in the id position; every other type sends catId there,
        // and the tag name is always the last argument.
        String url = ApiUrls.getTagInfoUrl(kind, requestType == RequestType.TREE_CAT ? tagName : catId, tagName);
        // Example: offset "2" appends "&offset=2" after whatever query ApiUrls built; an empty
        // offset leaves the url as it is.
        return TextUtils.isEmpty(offset) ? url : url + "&offset=" + offset;
    }

    @Override
    protected void parseJson(JSONObject json) {
        parseTagInfo(json);
    }

    /** Replaces the list with the answer's tags, each parent's children grouped under it. */
    protected void parseTagInfo(JSONObject json) {
        JSONArray array = json.optJSONArray("tag");
        List<TagInfoList.TagInfo> list = new ArrayList<TagInfoList.TagInfo>();
        // The parent list and child map are cleared first, so tags from an earlier answer do not
        // linger; the flat list is only swapped in at the end.
        tagInfoList.getParentList().clear();
        tagInfoList.getChildMap().clear();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            // Elements that are not objects or are empty are skipped and appear in neither the
            // list nor the child map.
            if (isEmptyObject(o)) {
                continue;
            }
            TagInfoList.TagInfo info = new TagInfoList.TagInfo();
            info.setTagName(o.optString("tagname"));
            info.setDesc(o.optString("desc"));
            info.setParent(o.optString("parent"));
            // Missing numbers read as 0 and missing strings as empty.
            info.setTagLevel(o.optInt("taglevel"));
            info.setHaveChildren(o.optInt("havechildren"));
            info.setHasSubscribe(o.optInt("hassubscribe"));
            info.setIsFix(o.optInt("isfix"));
            info.setColoumnupdatetime(o.optString("coloumnupdatetime"));
            JSONObject app = o.optJSONObject("appProperty");
            if (app != null) {
                TagInfoList.AppProperty p = new TagInfoList.AppProperty();
                p.setTagName(app.optString("tagname"));
                p.setUpdatetime(app.optString("updatetime"));
                p.setHaveSubscribe(app.optInt("havesubscribe"));
                p.setBottomBarPkg(app.optString("bottombarpkg"));
                info.setAppProperty(p);
            }
            JSONObject col = o.optJSONObject("columnProperty");
            if (col != null) {
                TagInfoList.ColumnProperty p = new TagInfoList.ColumnProperty();
                p.setName(col.optString("name"));
                p.setCname(col.optString("cname"));
                p.setEname(col.optString("ename"));
                // bigpicture is a single string here, added only when non-empty, so this parse
                // never puts an empty entry in the list.
                if (!TextUtils.isEmpty(col.optString("bigpicture"))) {
                    p.getBigPicture().add(col.optString("bigpicture"));
                }
                p.setNoColumn(col.optInt("nocolumn"));
                info.setColumnProperty(p);
            }
            JSONObject issue = o.optJSONObject("issueProperty");
            if (issue != null) {
                TagInfoList.IssueProperty p = new TagInfoList.IssueProperty();
                p.setTitle(issue.optString("title"));
                // starttime and endtime are read as longs and default to 0 when missing.
                p.setStartTime(issue.optLong("starttime"));
                p.setEndTime(issue.optLong("endtime"));
                List<String> pictures = new ArrayList<String>();
                JSONArray pics = issue.optJSONArray("picture");
                // A missing picture array gives an empty picture list rather than null.
                for (int j = 0; pics != null && j < pics.length(); j++) {
                    pictures.add(pics.optString(j));
                }
                p.setPictureList(pictures);
                info.setIssueProperty(p);
            }
            list.add(info);
            String parent = info.getParent();
            // Tags without a parent appear only in the flat list.
            if (!TextUtils.isEmpty(parent)) {
                // The first time a parent is seen, it is recorded in order and given a child list;
                // for example tags A(parent P), B(parent Q), C(parent P) give parents [P, Q], with
                // P mapped to [A, C] and Q to [B].
                if (!tagInfoList.getChildMap().containsKey(parent)) {
                    tagInfoList.getParentList().add(parent);
                    tagInfoList.getChildMap().put(parent, new ArrayList<TagInfoList.TagInfo>());
                }
                tagInfoList.getChildMap().get(parent).add(info);
            }
        }
        // Set after the loop, so the list changes only once the whole array is parsed; a missing
        // "tag" array yields an empty list.
        tagInfoList.setList(list);
    }
}
