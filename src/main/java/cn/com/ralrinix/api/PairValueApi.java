package cn.com.ralrinix.api;

import app.model.ApiResult;
import cn.com.drararel.api.ApiConstants;

/**
 * 一对值加一个数: UserApi builds it, but no screen calls that method and the app names no address for
 * it, so it carries no URL and its load fails without a request.
 */
public class PairValueApi extends ApiConstants {
	private ApiResult result = new ApiResult();

	protected PairValueApi(String first, String second, int value) {
	}

	public ApiResult getResult() {
		return result;
	}
}
