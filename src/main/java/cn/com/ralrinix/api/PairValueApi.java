/*
 * A request taking two values and a number whose load reports failure straight to the listener,
 * while getResult returns an untouched ApiResult.
 */
package cn.com.ralrinix.api;

import android.content.Context;

import app.model.ApiResult;
import cn.com.drararel.api.ApiConstants;
import listener.ResultListener;

/**
 * 一对值加一个数: UserApi builds it, but no screen calls that method and the app names no address for
 * it, so its load fails at once, without a request.
 */
public class PairValueApi extends ApiConstants {
	private ApiResult result = new ApiResult();

	protected PairValueApi(String first, String second, int value) {
	}

	@Override
	public void load(Context ctx, FetchPolicy policy, ResultListener listener) {
		// Both flags are false and no request is made.
		listener.onResult(false, false);
	}

	public ApiResult getResult() {
		return result;
	}
}
