/*
 * fetch decides where each answer comes from: the subclass's database, the text cache or the
 * network. Every body then goes through processResponse, which calls the hook methods in a fixed
 * order. A cached body and a network answer run the same hooks, so subclasses parse both the same
 * way. cacheEnabled and fromNet override the policy passed in. load is routed through fetch, so
 * every caller gets the same cache handling.
 */
package cn.com.obrafen.api;

import android.content.Context;
import android.text.TextUtils;

import cn.com.drararel.api.SlateApiRequest;
import cn.com.drararel.unit.ValueParser;
import cn.com.obrafen.ApiItem;
import cn.com.obrafen.util.CacheFiles;
import listener.ResultListener;
import loader.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base of the app's requests. It sends through ApiConstants.load and hands every answer to all
 * the hooks its subclasses override: the text hooks get the body, the JSON hooks its object. A
 * body that is not JSON goes to the text hooks only. Answers are cached in CacheFiles under
 * getCacheKey; a request with useDbCache reads its own database first.
 */
public abstract class ApiRequest extends SlateApiRequest {

    /** Set by subclasses for their own use. */
    protected boolean flag;
    /**
     * mContext and baseContext keep the first context ever passed to fetch. The inherited context
     * field is replaced on every fetch.
     */
    protected Context mContext;
    protected Context baseContext;
    /** Cache-first fetches read loadFromDb before the cache. */
    protected boolean useDbCache;
    private boolean cacheEnabled = true;
    private boolean fromNet = true;

    public void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
    }

    /** False: the answer comes from the cache only. */
    public void setFromNet(boolean fromNet) {
        this.fromNet = fromNet;
    }

    public Context getContext() {
        return context != null ? context : mContext != null ? mContext : baseContext;
    }

    /**
     * Fetches as the policy says and tells the callback on the thread that got the answer (the
     * caller's for a cache hit).
     */
    public void fetch(Context ctx, FetchPolicy policy, final Callback callback) {
        if (mContext == null) {
            mContext = ctx;
        }
        if (baseContext == null) {
            baseContext = ctx;
        }
        context = ctx;
        final Result result = newResult();
        // fromNet=false takes priority over everything else. With fromNet=false and
        // cacheEnabled=false, the policy becomes USE_CACHE_ONLY; readCache then skips the text
        // cache, so only a useDbCache hit can succeed. cacheEnabled=false on its own forces
        // USE_HTTP_ONLY.
        final FetchPolicy p = !fromNet ? FetchPolicy.USE_CACHE_ONLY : !cacheEnabled ? FetchPolicy.USE_HTTP_ONLY : policy;
        if (p == FetchPolicy.USE_CACHE_FIRST || p == FetchPolicy.USE_CACHE_ONLY) {
            // A hit is reported synchronously, on the caller's thread, before any network work
            // starts.
            if (readCache()) {
                result.success = true;
                result.fromCache = true;
                callback.onFetched(result.success, result.fromCache);
                return;
            }
            if (p == FetchPolicy.USE_CACHE_ONLY) {
                // A cache-only miss reports failure with fromCache true, since no network request
                // was tried.
                callback.onFetched(false, true);
                return;
            }
        }
        // Calls super.load, not this.load, so the override below does not send the call back into
        // fetch. The inherited request always runs network-only, because the cache policy has
        // already been applied here.
        super.load(ctx, FetchPolicy.USE_HTTP_ONLY, new ResultListener() {
            @Override
            public void onResult(boolean success, boolean fromCache) {
                result.success = success;
                // Only USE_HTTP_FIRST falls back to the cache after a failed request. A
                // USE_CACHE_FIRST request that missed the cache and then failed is not read from
                // the cache again. The listener's own fromCache is ignored; on a network success,
                // result.fromCache keeps whatever newResult gave it.
                if (!success && p == FetchPolicy.USE_HTTP_FIRST) {
                    result.success = result.fromCache = readCache();
                }
                callback.onFetched(result.success, result.fromCache);
            }
        });
    }

    public void fetchAsync(Context ctx, FetchPolicy policy, Callback callback) {
        fetch(ctx, policy, callback);
    }

    /** Requests started as ApiConstants (the account api) go through fetch too. */
    @Override
    public void load(Context ctx, FetchPolicy policy, final ResultListener listener) {
        fetch(ctx, policy, new Callback() {
            @Override
            public void onFetched(boolean ok, boolean isFromCache) {
                if (listener != null) {
                    listener.onResult(ok, isFromCache);
                }
            }
        });
    }

    /** The database (useDbCache), else the cached answer. */
    private boolean readCache() {
        // The database is tried before the text cache and does not depend on cacheEnabled. Its
        // data counts only when loadFromDb reports success.
        if (useDbCache && loadFromDb().success) {
            return true;
        }
        String key = getCacheKey();
        if (!cacheEnabled || TextUtils.isEmpty(key) || !CacheFiles.hasTextCache(key)) {
            return false;
        }
        // A cached body that processResponse rejects, such as malformed JSON, counts as a miss.
        return processResponse(CacheFiles.readTextCache(key));
    }

    @Override
    protected boolean processResponse(String body) {
        // An empty or null body fails before any hook runs.
        if (TextUtils.isEmpty(body)) {
            return false;
        }
        // The five text hooks run for every non-empty body, JSON or not, always in this order.
        parseText(body);
        onResponseString(body);
        onResult(body);
        parseString(body);
        parseQuotes(body);
        // Only a body whose first non-blank character is '{' is treated as JSON. "[1,2]" or "ok"
        // goes to handleText and counts as a success without the JSON hooks.
        if (!body.trim().startsWith("{")) {
            handleText(body);
            return true;
        }
        // The inherited check must accept the body first. When it refuses, no JSON hook runs and
        // the fetch reports failure.
        if (!super.processResponse(body)) {
            return false;
        }
        // An exception from parseJson skips handleData and turns the whole answer into a failure.
        try {
            JSONObject json = new JSONObject(body);
            parseJson(json);
            handleData(json);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void cacheResponse(String data) {
        // With caching off, neither the text cache nor a subclass's saveData is written.
        if (cacheEnabled) {
            saveCache(data);
            saveData(data);
        }
    }

    @Override
    protected void handleError(String error) {
        onError(error);
    }

    @Override
    protected String getCacheKey() {
        // The key falls back from getCacheFileName to getDefaultFileName to the inherited key; the
        // first non-empty one wins.
        String name = getCacheFileName();
        if (TextUtils.isEmpty(name)) {
            name = getDefaultFileName();
        }
        return TextUtils.isEmpty(name) ? super.getCacheKey() : name;
    }

    @Override
    protected String getJsonBody() {
        // The JSON body uses the same fallback: the inherited body, then getRequestJson, then
        // getExtraBody, which may still be null.
        String body = super.getJsonBody();
        if (TextUtils.isEmpty(body)) {
            body = getRequestJson();
        }
        return TextUtils.isEmpty(body) ? getExtraBody() : body;
    }

    @Override
    protected ArrayList<ApiItem> getFormItems() {
        ArrayList<ApiItem> items = super.getFormItems();
        // getPostParams is used only when ValueParser.hasItems judges the inherited items empty.
        return ValueParser.hasItems(items) ? items : getPostParams();
    }

    @Override
    protected Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        if (!TextUtils.isEmpty(getReferer())) {
            headers.put("Referer", getReferer());
        }
        return headers;
    }

    // ---- hooks: text answers

    protected void parseText(String text) {
    }

    protected void onResponseString(String text) {
    }

    protected void onResult(String text) {
    }

    protected void parseString(String text) {
    }

    protected void parseQuotes(String text) {
    }

    // ---- hooks: JSON answers

    protected void parseJson(JSONObject json) throws Exception {
    }

    protected void handleData(JSONObject json) {
    }

    protected void onError(String error) {
    }

    // ---- hooks: what is sent

    /** A JSON body, after getRequestBody, getBody and getPostBody. */
    protected String getRequestJson() {
        return null;
    }

    protected String getExtraBody() {
        return null;
    }

    // getExtraParams, getContentType and getRequestTag: subclasses answer them, the transport
    // needs none (each url is whole, OkHttp types the body).

    protected String getExtraParams() {
        return null;
    }

    /** Multipart parts, after getItems and getMessages. */
    protected ArrayList<ApiItem> getPostParams() {
        return null;
    }

    protected String getReferer() {
        return null;
    }

    protected String getContentType() {
        return null;
    }

    protected String getRequestTag() {
        return null;
    }

    // ---- hooks: the cache

    /** Writes the answer to CacheFiles under getCacheKey. */
    protected void saveCache(String data) {
        // An empty key skips the write, which matches readCache, since readCache never looks up an
        // empty key.
        if (!TextUtils.isEmpty(getCacheKey())) {
            CacheFiles.writeTextCache(getCacheKey(), data);
        }
    }

    protected void saveData(String data) {
    }

    protected String getCacheFileName() {
        return null;
    }

    protected String getDefaultFileName() {
        return null;
    }

    // ---- helpers

    protected void putJson(JSONObject json, String key, Object value) {
        // putJson, addParam and putValue all pass their arguments to the inherited put unchanged.
        put(json, key, value);
    }

    protected void addParam(JSONObject json, String key, Object value) {
        put(json, key, value);
    }

    protected void putValue(JSONObject json, String key, Object value) {
        put(json, key, value);
    }

    protected boolean isEmptyObject(JSONObject json) {
        return json == null || json.length() == 0;
    }

    protected boolean isObjectEmpty(JSONObject json) {
        return isEmptyObject(json);
    }

    protected boolean isArrayEmpty(JSONArray array) {
        return isEmpty(array);
    }
}
