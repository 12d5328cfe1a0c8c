/*
 * Requests the magazine issue list for the app's tag, parses the reply as tag info and writes only
 * some replies to a text cache, never to the database cache.
 */
package cn.com.obrafen.api;

import android.text.TextUtils;

import cn.com.obrafen.model.AppValue;
import cn.com.obrafen.util.AppConfig;
import cn.com.obrafen.util.CacheFiles;

import org.json.JSONObject;

public class IssueListRequest extends TypedApiRequest {

    /**
     * 杂志列表
     */
    public IssueListRequest(String isMonth) {
        super("", AppValue.appInfo.getTagName(), "2", isMonth,
                RequestType.ISSUE_LIST);
        useDbCache = false;
    }

    @Override
    protected void parseJson(JSONObject object) {
        parseTagInfo(object);
    }

    @Override
    protected void saveCache(String data) {
        // Only replies fetched with an empty offset are written, so pages requested at an offset
        // never replace the cached text.
        if (TextUtils.isEmpty(offset)) {
            CacheFiles.writeTextCache(getCacheKey(), data);
        }
    }

    @Override
    protected String getCacheKey() {
        return AppConfig.getIssueListCacheName(tagName);
    }

}
