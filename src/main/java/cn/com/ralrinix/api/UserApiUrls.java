/*
 * Builds account addresses by handing a path, sometimes with a query, to ApiUrls.user. The
 * magazine-order method instead returns ApiUrls' own address.
 */
package cn.com.ralrinix.api;

/**
 * 用户中心接口地址: the further account addresses, beside ApiUrls and on the same base.
 */
public class UserApiUrls {

	public static String getActiveUrl(String uid, String token) {
		// uid and token are joined into the query exactly as passed. getVipQrCodeUrl builds the
		// same shape.
		return ApiUrls.user("active?uid=" + uid + "&token=" + token);
	}

	public static String getSendVerifyCodeUrl() {
		return ApiUrls.user("sendVerifyCode");
	}

	public static String getLoginVerifyCodeUrl() {
		return ApiUrls.user("loginVerifyCode");
	}

	public static String getCheckVerifyCodeUrl() {
		return ApiUrls.user("checkVerifyCode");
	}

	/** The caller appends "&uids=a,b". */
	public static String getUserListUrl() {
		// The trailing ? belongs to the path, so the caller's "&uids=a,b" follows it directly,
		// giving userList?&uids=a,b.
		return ApiUrls.user("userList?");
	}

	public static String getUserCardStatusUrl() {
		return ApiUrls.user("userCardStatus");
	}

	public static String getDeleteUserUrl() {
		return ApiUrls.user("deleteUser");
	}

	/** The caller appends "&time=". */
	public static String getDuibaOutUrl() {
		return ApiUrls.user("duibaOut?");
	}

	public static String getVipQrCodeUrl(String uid, String token) {
		return ApiUrls.user("vipQrCode?uid=" + uid + "&token=" + token);
	}

	public static String getMagazineOrderUrl() {
		// Unlike the others, this address does not go through ApiUrls.user.
		return ApiUrls.getMagazineOrderUrl();
	}

	public static String getModifyUserInfoUrl() {
		return ApiUrls.user("modifyUserInfo");
	}

	public static String getCancelAccountUrl() {
		return ApiUrls.user("cancelAccount");
	}

	public static String getMessagesUrl(String uid, String time) {
		// For uid 7 and time 0 this passes "messages?uid=7&time=0" to ApiUrls.user.
		return ApiUrls.user("messages?uid=" + uid + "&time=" + time);
	}

	/** The caller appends "/offset/N". */
	public static String getSquareUrl() {
		return ApiUrls.user("square");
	}

	public static String getFriendsUrl(String uid, int type, String offset) {
		// type is an int and goes in as its decimal text: uid 7, type 1 and offset 0 give
		// friends?uid=7&type=1&offset=0.
		return ApiUrls.user("friends?uid=" + uid + "&type=" + type + "&offset=" + offset);
	}

	public static String getUserCardUrl(String uid, String viewer) {
		return ApiUrls.user("userCard?uid=" + uid + "&viewer=" + viewer);
	}

	public static String getCollectUrl() {
		return ApiUrls.user("collect");
	}

	public static String getCoinBalanceUrl() {
		return ApiUrls.user("coinBalance");
	}

	public static String getVipGoodsUrl() {
		return ApiUrls.user("vipGoods");
	}

	public static String getVipInfoUrl() {
		return ApiUrls.user("vipInfo");
	}

	public static String getVipBindUrl() {
		return ApiUrls.user("vipBind");
	}
}
