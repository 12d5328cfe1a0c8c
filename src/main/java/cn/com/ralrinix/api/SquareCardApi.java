/*
 * Loads a page of the square's cards through CardRequestApi. Only the address belongs to this
 * class.
 */
package cn.com.ralrinix.api;

import android.content.Context;

/**
 * 广场: everybody's note cards, newest first, a page after the card id offsetId.
 */
public class SquareCardApi extends CardRequestApi {

	public SquareCardApi(Context context, String offsetId, boolean notify) {
		super(offsetId, notify, context);
	}

	@Override
	protected String getUrl() {
		// urlSuffix is set in CardRequestApi, not here.
		return UserApiUrls.getSquareUrl() + urlSuffix;
	}
}
