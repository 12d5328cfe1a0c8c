/*
 * A profile request whose load reports failure straight to the listener, and whose getResult
 * returns an ApiResult that nothing fills.
 */
package cn.com.ralrinix.api;

import android.content.Context;

import app.model.ApiResult;
import cn.com.drararel.api.ApiConstants;
import listener.ResultListener;

/**
 * 多字段资料: UserApi builds it, but no screen calls that method and the app names no address for
 * it, so its load fails at once, without a request.
 */
public class MultiFieldApi extends ApiConstants {
	private ApiResult result = new ApiResult();

	protected MultiFieldApi(String location, String sign, int isBuy, String personIdNo, String personName, String editor) {
	}

	@Override
	public void load(Context ctx, FetchPolicy policy, ResultListener listener) {
		// Both flags are false and no request is made, so callers only ever reach their failure
		// path.
		listener.onResult(false, false);
	}

	public ApiResult getResult() {
		return result;
	}
}
