package cn.com.ralrinix.api;

import app.model.ApiResult;
import cn.com.drararel.api.ApiConstants;

/**
 * 多字段资料: UserApi builds it, but no screen calls that method and the app names no address for
 * it, so it carries no URL and its load fails without a request.
 */
public class MultiFieldApi extends ApiConstants {
	private ApiResult result = new ApiResult();

	protected MultiFieldApi(String location, String sign, int isBuy, String personIdNo, String personName, String editor) {
	}

	public ApiResult getResult() {
		return result;
	}
}
