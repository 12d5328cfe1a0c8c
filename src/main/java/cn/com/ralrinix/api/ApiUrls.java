/*
 * Builds the addresses of the account, points, goods and note-card requests and of the web pages.
 * Each is the shared base URL plus "user/" or "page/" and a path. Values placed in a query or a
 * path go through enc first, and a few getters are aliases that return another getter's address.
 */
package cn.com.ralrinix.api;

/**
 * 用户接口地址: the account addresses, on the server base URL setting of
 * cn.com.obrafen.api.ApiUrls (account requests under "user/", web pages under "page/").
 */
public class ApiUrls {

	static String user(String path) {
		// The base URL is read on every call, so a changed setting takes effect on the next
		// address built.
		return cn.com.obrafen.api.ApiUrls.getBaseUrl() + "user/" + path;
	}

	private static String page(String path) {
		// Web pages sit under page/, apart from the requests under user/; e.g. page("privacy")
		// gives the base URL plus page/privacy.
		return cn.com.obrafen.api.ApiUrls.getBaseUrl() + "page/" + path;
	}

	private static String enc(String value) {
		// Null becomes an empty value instead of the text "null". Uri.encode escapes everything
		// but unreserved characters, so "a b" turns into "a%20b".
		return android.net.Uri.encode(value == null ? "" : value);
	}

	// ---- web pages

	public static String getUserAgreementUrl() {
		return page("agreement");
	}

	public static String getAgreementUrl() {
		// Same address as getUserAgreementUrl.
		return getUserAgreementUrl();
	}

	public static String getPrivacyPolicyUrl() {
		return page("privacy");
	}

	public static String getPrivacyUrl() {
		// Same address as getPrivacyPolicyUrl.
		return getPrivacyPolicyUrl();
	}

	public static String getVipNoticeUrl() {
		return page("vipnotice");
	}

	public static String getMagazineOrderUrl() {
		return page("magazineorder");
	}

	public static String getBuyUrl() {
		return page("buy");
	}

	public static String getOrderedUrl() {
		return page("ordered");
	}

	public static String getLicaiUrl() {
		return page("licai");
	}

	public static String getVouchersUrl() {
		return page("vouchers");
	}

	public static String getVirtualMoneyInfoUrl() {
		return page("virtualmoney");
	}

	/** The page that deletes the account: its button calls the screen's logoutAccount. */
	public static String getLogoutAccountUrl() {
		return page("cancelaccount");
	}

	// ---- log-in and profile

	public static String getLoginUrl() {
		return user("login");
	}

	public static String getRegisterUrl() {
		return user("register");
	}

	public static String getUserLoginUrl() {
		return user("userLogin");
	}

	public static String getThirdPartyLoginUrl() {
		return user("thirdPartyLogin");
	}

	public static String getUserTokenUrl() {
		return user("userToken");
	}

	public static String getTokenUrl() {
		return user("token");
	}

	public static String getUserInfoUrl() {
		return user("userInfo");
	}

	public static String getUpdateUserInfoUrl() {
		return user("updateUserInfo");
	}

	public static String getUpdateUserInfoExtUrl() {
		return user("updateUserInfoExt");
	}

	public static String getUploadAvatarUrl() {
		return user("uploadAvatar");
	}

	public static String getChangePasswordUrl() {
		return user("changePassword");
	}

	public static String getSetPasswordUrl() {
		return user("setPassword");
	}

	public static String getReadHistoryUrl() {
		return user("readHistory");
	}

	public static String getAdvTagUrl() {
		return user("advTag");
	}

	public static String getRecoverOrdersUrl() {
		return user("recoverOrders");
	}

	// ---- points, goods, wallet and purchases

	public static String getPointListUrl() {
		return user("pointList");
	}

	public static String getUserPointsUrl() {
		return user("userPoints");
	}

	public static String getActionRuleUrl() {
		return user("actionRule");
	}

	public static String getGoodsListUrl() {
		return user("goodsList");
	}

	public static String getGoodsBuyUrl() {
		return user("goodsBuy");
	}

	public static String getUserOrdersUrl() {
		return user("userOrders");
	}

	public static String getVirtualAccountPointUrl() {
		return user("virtualAccountPoint");
	}

	public static String getVerifyCodeForVirtualUrl() {
		return user("verifyCodeForVirtual");
	}

	public static String getUserChargeHistoryUrl() {
		return user("userChargeHistory");
	}

	public static String getBuyHistoryUrl() {
		return user("buyHistory");
	}

	public static String getPurchaseHistoryUrl() {
		return user("purchaseHistory");
	}

	public static String getGoodsUrl(String type) {
		// The type is encoded into the query, e.g. type "a b" gives user/goods?type=a%20b on the
		// base URL.
		return user("goods?type=" + enc(type));
	}

	public static String getCardNoticeUrl() {
		return user("cardNotice");
	}

	public static String getFunListUrl() {
		return user("funList");
	}

	public static String getAddressListUrl() {
		return user("addressList");
	}

	public static String getMagazineGoodUrl() {
		return user("magazineGood");
	}

	public static String getCheckExchangeCodeUrl() {
		return user("checkExchangeCode");
	}

	public static String getExchangeWithAddressUrl() {
		return user("exchangeWithAddress");
	}

	/** Receipt verification of a store purchase; type 3 is a subscription. */
	public static String getVerifyPurchaseUrl(int type) {
		// The int needs no encoding; type 3 gives user/verifyPurchase?type=3.
		return user("verifyPurchase?type=" + type);
	}

	public static String getUrl(int type) {
		// Same address as getVerifyPurchaseUrl for the same type.
		return getVerifyPurchaseUrl(type);
	}

	// ---- note cards

	/** The caller appends the card id. */
	public static String getCardUrl() {
		return user("card/");
	}

	public static String getCardUrl(String publication, String serial, String password) {
		// All three values are encoded, so an & or = inside a password cannot split the query.
		return user("cardActivate?publication=" + enc(publication) + "&serial=" + enc(serial)
				+ "&password=" + enc(password));
	}

	/** The caller appends "/uid/ID...". */
	public static String getCardActionUrl() {
		return user("cardAction");
	}

	/** The caller appends "/uid/ID/customer_uid/UID...". */
	public static String getCardDetailUrl() {
		return user("cardDetail");
	}

	/** The caller may append "/customer_uid/UID". */
	public static String getCustomerUrl(String key) {
		// The key stays a single path segment: a "/" in it is escaped too, so it cannot add
		// segments.
		return user("customer/" + enc(key));
	}

	public static String getAddNoteUrl() {
		return user("addNote");
	}

	public static String getCommentPostUrl() {
		return user("commentPost");
	}

	public static String getUserCardQueryUrl() {
		return user("userCardQuery");
	}
}
