/*
 * Single-method callback; success and flag are separate, so a request can be answered yet fail.
 */
package callback;

/**
 * The transport's answer: success, the response body, and whether the request got an answer.
 */
public interface ResultCallback {
	void onResult(boolean success, String result, boolean flag);
}
