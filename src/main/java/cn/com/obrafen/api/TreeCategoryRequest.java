/*
 * Requests the category tree of the given type without the database cache and parses the reply as
 * tag info.
 */
package cn.com.obrafen.api;

import org.json.JSONObject;

public class TreeCategoryRequest extends TypedApiRequest {

    /**
     * @param type 分类类型
     */
    public TreeCategoryRequest(String type) {
        super("", type, "", "", RequestType.TREE_CAT);
        useDbCache = false;
    }

    @Override
    protected void parseJson(JSONObject object) {
        parseTagInfo(object);
    }
}
