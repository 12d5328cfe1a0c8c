package cn.com.ralrinix.api;

import app.model.ApiResult;
import cn.com.drararel.api.ApiConstants;

/**
 * 批量卡片: UserApi builds it, but no screen calls that method and the app names no address for
 * it, so it carries no URL and its load fails without a request.
 */
public class CardItemsRequest extends ApiConstants {
	private ApiResult result = new ApiResult();

	protected CardItemsRequest(java.util.ArrayList<cn.com.ralrinix.model.Card.CardItem> list, int size, boolean needEdition) {
	}

	public ApiResult getResult() {
		return result;
	}
}
