/*
 * Base for a request that describes itself through overridable getters and reads its own JSON
 * answer. load chooses between the cache file and the network by FetchPolicy and builds an
 * HttpRequestController.HttpRequestTask from the getters. On an answer it runs processResponse,
 * which feeds the body to handleText, parseResponse and handleResponse in that order. An answer
 * the subclass accepted is written to a file named by the MD5 of getCacheKey, and loadCache reads
 * the same file back.
 */
package cn.com.drararel.api;

import android.content.Context;
import android.text.TextUtils;

import callback.ResultCallback;
import cn.com.drararel.unit.AppLog;
import cn.com.drararel.unit.Md5Utils;
import cn.com.drararel.unit.ValueParser;
import cn.com.obrafen.ApiItem;
import listener.ResultListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of every request: the subclass says what to send (url, headers, a form, JSON or multipart
 * body, files) and reads the answer (parseResponse); load sends it through
 * HttpRequestController.HttpRequestTask and keeps the answer as the request's cache.
 */
public abstract class ApiConstants {

	public enum FetchPolicy {
		/** the network only */
		USE_HTTP_ONLY,
		/** the network, and the cached answer when it fails */
		USE_HTTP_FIRST,
		/** the cached answer when there is one, else the network */
		USE_CACHE_FIRST,
		/** the cached answer only */
		USE_CACHE_ONLY
	}

	/**
	 * The one charset for writing and reading the cache file, so a cached answer decodes to the
	 * same text.
	 */
	private static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * Set by load. Until then getCacheFile has no cache directory and returns null, so no cache is
	 * read or written.
	 */
	protected Context context;

	protected String getUrl() {
		return getPath();
	}

	protected String getPath() {
		return null;
	}

	protected Map<String, String> getHeaders() {
		return null;
	}

	/** A url-encoded form body ("a=1&b=2"). */
	protected String getParams() {
		return null;
	}

	/** A JSON body; getBody and getPostBody are the same. */
	protected String getRequestBody() {
		return null;
	}

	protected String getBody() {
		return null;
	}

	protected String getPostBody() {
		return null;
	}

	/** Multipart form parts; getMessages is the same. */
	protected ArrayList<ApiItem> getItems() {
		return null;
	}

	protected ArrayList<ApiItem> getMessages() {
		return null;
	}

	/** Paths of files to upload in the multipart body. */
	protected List<String> getFiles() {
		return null;
	}

	/** The key the answer is cached under; null keeps no cache. A GET is cached by its url. */
	protected String getCacheKey() {
		// isPost calls all the body getters, so the key depends on them too. For example, a
		// request whose getPath gives "/news" and that sends no body is cached under "/news".
		return isPost() ? null : getUrl();
	}

	protected void parseResponse(JSONObject json) throws Exception {
	}

	protected void handleResponse(JSONObject json) throws Exception {
	}

	protected void handleText(String text) {
	}

	protected void onFailure(String url) {
	}

	protected void handleError(String error) {
	}

	/** Called by the transport when the request failed. */
	public void onError(int code) {
		// The first argument of AppLog.log is the tag, so the code becomes part of the tag and the
		// url is the message.
		AppLog.log("http error " + code, getUrl());
	}

	/** Stores the answer under getCacheKey. */
	protected void cacheResponse(String data) {
		File file = getCacheFile();
		if (file == null || data == null) {
			return;
		}
		try {
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			out.write(data.getBytes(UTF8));
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads an answer; true when it was JSON and the subclass took it.
	 */
	protected boolean processResponse(String body) {
		if (TextUtils.isEmpty(body)) {
			return false;
		}
		// handleText sees every non-empty body, JSON or not, before any parsing.
		handleText(body);
		try {
			JSONObject json = new JSONObject(body);
			// An exception thrown by parseResponse or handleResponse counts the same as bad JSON:
			// the answer is treated as a failure and is not cached.
			parseResponse(json);
			handleResponse(json);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** The first JSON body the subclass gives. */
	protected String getJsonBody() {
		String body = getRequestBody();
		if (TextUtils.isEmpty(body)) {
			// The first non-empty of getRequestBody, getBody and getPostBody wins. If
			// getRequestBody returns "" and getBody returns "{}", the body is "{}".
			body = getBody();
		}
		if (TextUtils.isEmpty(body)) {
			body = getPostBody();
		}
		return body;
	}

	/** A request with a body, form parts or files is a POST. */
	protected boolean isPost() {
		// Each getter runs again here, in getCacheKey and in load. A getter whose answer changed
		// between calls would make the method, the body and the cache key disagree.
		return !TextUtils.isEmpty(getParams()) || !TextUtils.isEmpty(getJsonBody())
				|| ValueParser.hasItems(getFormItems()) || ValueParser.hasItems(getFiles());
	}

	protected ArrayList<ApiItem> getFormItems() {
		ArrayList<ApiItem> items = getItems();
		// getMessages is used only when getItems gives null or an empty list, and its result may
		// itself be null.
		return ValueParser.hasItems(items) ? items : getMessages();
	}

	/**
	 * Fetches as the policy says and tells the listener on the thread that got the answer.
	 */
	public void load(Context ctx, final FetchPolicy policy, final ResultListener listener) {
		context = ctx;
		if (policy == FetchPolicy.USE_CACHE_FIRST || policy == FetchPolicy.USE_CACHE_ONLY) {
			// loadCache already runs the cached text through processResponse, so the subclass
			// holds the parsed data before the listener hears of it.
			if (loadCache()) {
				notifyListener(listener, true, true);
				return;
			}
			if (policy == FetchPolicy.USE_CACHE_ONLY) {
				notifyListener(listener, false, true);
				return;
			}
		}
		final String url = getUrl();
		HttpRequestController.HttpRequestTask task = new HttpRequestController.HttpRequestTask(ctx, url, this);
		task.setHeaders(getHeaders());
		task.setPost(isPost());
		task.setFormBody(getParams());
		task.setJsonBody(getJsonBody());
		task.setFormFields(getFormItems());
		List<String> files = getFiles();
		if (files != null) {
			task.setFilePaths(files);
		}
		task.setResultCallback(new ResultCallback() {
			@Override
			public void onResult(boolean success, String result, boolean flag) {
				// Only a successful transfer whose body the subclass accepted is cached and
				// reported. Every other outcome goes through onFailure and handleError, where
				// result may be an error text rather than JSON.
				if (success && processResponse(result)) {
					cacheResponse(result);
					notifyListener(listener, true, false);
					return;
				}
				onFailure(url);
				handleError(result);
				// Only USE_HTTP_FIRST falls back to the cache here; USE_CACHE_FIRST already found
				// no usable cache before the request was sent.
				if (policy == FetchPolicy.USE_HTTP_FIRST && loadCache()) {
					notifyListener(listener, true, true);
				} else {
					notifyListener(listener, false, false);
				}
			}
		});
		HttpRequestController.getInstance().execute(task);
	}

	/**
	 * As load, with the cached answer as the fall-back when the network fails.
	 */
	public void loadFirst(Context ctx, FetchPolicy policy, ResultListener listener) {
		// USE_HTTP_ONLY becomes USE_HTTP_FIRST; every other policy is passed on unchanged.
		load(ctx, policy == FetchPolicy.USE_HTTP_ONLY ? FetchPolicy.USE_HTTP_FIRST : policy, listener);
	}

	private void notifyListener(ResultListener listener, boolean success, boolean fromCache) {
		if (listener != null) {
			listener.onResult(success, fromCache);
		}
	}

	private File getCacheFile() {
		String key = getCacheKey();
		if (TextUtils.isEmpty(key) || context == null) {
			return null;
		}
		// Hashing the key gives a 32-character hex file name whatever characters the url holds.
		return new File(new File(context.getCacheDir(), "api"), Md5Utils.md5(key));
	}

	private boolean loadCache() {
		File file = getCacheFile();
		if (file == null || !file.exists()) {
			return false;
		}
		try {
			InputStream in = new FileInputStream(file);
			byte[] data = new byte[(int) file.length()];
			int read = 0;
			// read may return fewer bytes than asked, so it is repeated until the buffer is full
			// or the stream ends. Only the bytes actually read are decoded.
			while (read < data.length) {
				int n = in.read(data, read, data.length - read);
				if (n < 0) {
					break;
				}
				read += n;
			}
			in.close();
			return processResponse(new String(data, 0, read, UTF8));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	protected boolean isNull(Object o) {
		// JSONObject.NULL is the object org.json uses for a JSON null, so both it and a Java null
		// count as null.
		return o == null || o == JSONObject.NULL;
	}

	protected boolean isEmpty(JSONArray array) {
		return array == null || array.length() == 0;
	}

	protected boolean isEmptyArray(JSONArray array) {
		return isEmpty(array);
	}

	/** True for a null or empty object. */
	protected boolean isInvalidOrder(JSONObject json) {
		return json == null || json.length() == 0;
	}

	/** Puts the value (null as ""), for JSON bodies. */
	protected void put(JSONObject json, String key, Object value) {
		try {
			// A null value is stored as "" so the key is always present. A JSONException, such as
			// one for a NaN number, is printed and the key is left out.
			json.put(key, value == null ? "" : value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	protected void putField(JSONObject json, String key, Object value) {
		put(json, key, value);
	}

	protected void putParam(JSONObject json, String key, Object value) {
		put(json, key, value);
	}
}
