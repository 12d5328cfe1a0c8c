package cn.com.ralrinix.api;

import app.model.ApiResult;
import cn.com.drararel.api.ApiConstants;

/**
 * 验证码与列表: UserApi builds it, but no screen calls that method and the app names no address for
 * it, so it carries no URL and its load fails without a request.
 */
public class SendCodeRequest extends ApiConstants {
	private ApiResult result = new ApiResult();

	protected SendCodeRequest(android.content.Context context, String code, String cellphone, String pwd, java.util.List<String> list) {
	}

	public ApiResult getResult() {
		return result;
	}
}
