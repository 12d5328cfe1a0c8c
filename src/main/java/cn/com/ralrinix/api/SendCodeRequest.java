/*
 * A request type whose load reports failure straight away through the listener, with no network
 * call. Its constructor keeps none of its arguments.
 */
package cn.com.ralrinix.api;

import android.content.Context;

import app.model.ApiResult;
import cn.com.drararel.api.ApiConstants;
import listener.ResultListener;

/**
 * 验证码与列表: UserApi builds it, but no screen calls that method and the app names no address for
 * it, so its load fails at once, without a request.
 */
public class SendCodeRequest extends ApiConstants {
	/**
	 * Nothing here writes to this field, so getResult always returns this empty ApiResult.
	 */
	private ApiResult result = new ApiResult();

	protected SendCodeRequest(android.content.Context context, String code, String cellphone, String pwd, java.util.List<String> list) {
	}

	@Override
	public void load(Context ctx, FetchPolicy policy, ResultListener listener) {
		listener.onResult(false, false);
	}

	public ApiResult getResult() {
		return result;
	}
}
