/*
 * Singleton front end for the user-related server calls: each public method builds one request
 * object and hands it, with the Entry that request fills, to requestHttpOnly or requestHttpFirst.
 * Those helpers start api.load or api.loadFirst with the shared application Context and a
 * FetchPolicy. When the listener fires, they pass deliverResult the Entry on success or null on
 * failure. deliverResult posts callback.setData through a Handler, so callbacks run on the thread
 * whose Looper the Handler is bound to. Many later methods only forward their arguments, in order,
 * to an earlier method.
 */
package cn.com.ralrinix.api;

import android.content.Context;
import android.os.Handler;

import cn.com.drararel.api.ApiConstants;
import cn.com.drararel.api.ApiConstants.FetchPolicy;
import cn.com.drararel.model.Entry;
import cn.com.ralrinix.model.Card;
import cn.com.ralrinix.model.MultiComment;
import cn.com.ralrinix.model.UserCardInfoList;
import listener.ResultListener;
import callback.DataCallback;
import app.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 用户相关接口方法类
 *
 */
public class UserApi {

	/**
	 * Created with the no-argument constructor when the singleton is built, so it binds to that
	 * thread's Looper. The first getInstance call must come from a thread that has a Looper, or
	 * Android throws.
	 */
	private Handler handler = new Handler();

	private static UserApi instance;
	/**
	 * Replaced with the application Context on every getInstance call. load always receives it,
	 * and several requests below are built with it.
	 */
	private static Context appContext;

	/**
	 * Values run from 1 through 9, each being CODE_ONE times the number in its name; for example,
	 * CODE_FOUR = 1 * 4 = 4.
	 */
	public static final int CODE_ONE = 1;
	public static final int CODE_TWO = CODE_ONE * 2;
	public static final int CODE_THREE = CODE_ONE * 3;
	public static final int CODE_FOUR = CODE_ONE * 4;
	public static final int CODE_FIVE = CODE_ONE * 5;
	public static final int CODE_SIX = CODE_ONE * 6;
	public static final int CODE_SEVEN = CODE_ONE * 7;
	public static final int CODE_EIGHT = CODE_ONE * 8;
	public static final int CODE_NINE = CODE_ONE * 9;

	/**
	 * Synchronized so that concurrent first calls create only one instance. context must be
	 * non-null, because getApplicationContext is called on it before the null check.
	 */
	public static synchronized UserApi getInstance(Context context) {
		appContext = context.getApplicationContext();
		if (instance == null) {
			instance = new UserApi();
		}

		return instance;
	}

	/**
	 * 通过handler把结果回调给callback
	 */
	private void deliverResult(final Entry result,
			final DataCallback callback, boolean fromCache) {
		// The Runnable runs later on the Handler's Looper thread, so callback.setData never runs
		// inside deliverResult itself. A null result reaches setData unchanged, so callbacks must
		// handle null.
		synchronized (handler) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					callback.setData(result);
				}
			});
		}
	}

	/**
	 * Starts api.load, and once the listener reports, delivers entry on success or null on
	 * failure. entry is not fetched again, so callers pass the object the request will fill, taken
	 * before loading starts.
	 */
	private void requestHttpOnly(ApiConstants api, final Entry entry,
			FetchPolicy policy, final DataCallback callback) {
		api.load(appContext, policy, new ResultListener() {

			@Override
			public void onResult(boolean success, boolean fromCache) {
				deliverResult(success ? entry : null, callback, fromCache);
			}
		});

	}

	/**
	 * Same as requestHttpOnly, but starts api.loadFirst. The policy argument is passed through
	 * unchanged.
	 */
	private void requestHttpFirst(ApiConstants api, final Entry entry,
			FetchPolicy policy, final DataCallback callback) {
		api.loadFirst(appContext, policy, new ResultListener() {

			@Override
			public void onResult(boolean success, boolean fromCache) {
				deliverResult(success ? entry : null, callback, fromCache);
			}
		});
	}

	/**
	 * 默认请求
	 * 
	 * @param callback
	 *            callback for api
	 */
	public void fetchDefault(DataCallback callback) {
		// GoodsListRequest's getGoods Entry is the object delivered on success; it is loaded
		// through loadFirst with USE_HTTP_FIRST.
		GoodsListRequest request = new GoodsListRequest();
		requestHttpFirst(request, request.getGoods(),
				ApiConstants.FetchPolicy.USE_HTTP_FIRST, callback);
	}

	/**
	 * 用户登录
	 * 
	 * @param userName
	 *            用户名
	 * @param passwd
	 *            密碼
	 * @param callback
	 *            callback for api
	 */
	public void requestLogin(String userName, String passwd,
			FetchPolicy policy, DataCallback callback) {
		// Loads UserLoginApi through api.load with USE_HTTP_ONLY. The callback receives its
		// getResult Entry, or null on failure.
		BaseApi request = new UserLoginApi(userName, passwd);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	public void requestLogin(String userName, String passwd,
			DataCallback callback) {
		// Overload that forwards to the four-argument requestLogin, passing USE_HTTP_FIRST.
		requestLogin(userName, passwd, FetchPolicy.USE_HTTP_FIRST, callback);
	}


	/**
	 * 获取用户详情
	 * 
	 * @param userId
	 *            用户id
	 * @param token
	 *            token
	 * @param callback
	 *            callback for api
	 */
	public void requestUserInfo(String userId, String token,
			DataCallback callback) {
		// UserInfoApi is built from userId and token. Its getResult Entry goes to the callback on
		// success.
		UserInfoApi request = new UserInfoApi(userId, token);
		requestHttpOnly(request, request.getResult(),
				FetchPolicy.USE_HTTP_ONLY, callback);
	}

	/**
	 * 获取签到信息
	 * 
	 * @param userId
	 *            用户ID
	 * @param flow
	 *            历史流水ID
	 * @param callback
	 *            callback for api
	 */
	public void requestPointList(String userId, String token, int appId,
			DataCallback callback) {
		// Passes USE_HTTP_FIRST to api.load. The Entry delivered is getPointList, not a getResult
		// object.
		PointListApi request = new PointListApi(userId, token, appId);
		requestHttpOnly(request, request.getPointList(),
				ApiConstants.FetchPolicy.USE_HTTP_FIRST, callback);
	}

	public void requestFourStrings(String first, String second, String third,
			String fourth, DataCallback callback) {
		// SetPasswordApi receives the four strings in the order given. requestByFourStrings also
		// reaches this method.
		BaseApi request = new SetPasswordApi(first, second, third, fourth);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	public void requestPairWithValue(String first, String second, int value,
			DataCallback callback) {
		// PairValueApi is loaded through api.load with USE_HTTP_FIRST.
		PairValueApi request = new PairValueApi(first, second, value);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_FIRST, callback);
	}

	/**
	 * 用户签到
	 * 
	 * @param token
	 *            用户token
	 * @param callback
	 *            callback for api
	 */
	public void requestUserSign(String token, boolean flag,
			DataCallback callback) {
		CardApi request = new CardApi(appContext, token, flag);
		// Caching is switched off before requestHttpFirst, because that call starts the load.
		request.setCache(false);
		requestHttpFirst(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_FIRST, callback);
	}

	/**
	 * 投票
	 * 
	 * @param voteId
	 *            投票问题id
	 * @param callback
	 *            callback for api
	 */
	public void addVote(String voteId, int index, String token, int count,
			Context context, DataCallback callback) {
		// Builds the request with the Context passed in, not appContext. load still receives
		// appContext.
		ContextFetchApi request = new ContextFetchApi(voteId, index, token, count, context);
		requestHttpFirst(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_FIRST, callback);
	}

	/**
	 * 获取成长表验证码
	 * 
	 * @param userId
	 *            用户id
	 * @param token
	 *            用户token
	 * @param callback
	 *            callback for api
	 */
	public void requestCardValidCode(String userId, String token,
									 DataCallback callback) {
		// UserTokenRequest is loaded HTTP-only. Its getResult Entry, or null, reaches the
		// callback.
		UserTokenRequest request = new UserTokenRequest(userId, token);
		requestHttpOnly(request, request.getResult(),
				FetchPolicy.USE_HTTP_ONLY, callback);
	}


	/**
	 * 获取历史购买列表
	 * 
	 * @param token
	 *            用户token
	 * @param userId
	 *            用户id
	 * @param flow
	 *            流水id
	 * @param callback
	 *            callback for api
	 */
	public void requestUserBuyHistory(String token, String userId, int flow,
			DataCallback callback) {
		// flow is handed to UserBuyHistoryRequest as given. The Entry delivered is getHistory.
		UserBuyHistoryRequest request = new UserBuyHistoryRequest(token,
				userId, flow);
		requestHttpOnly(request, request.getHistory(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	/**
	 * 邮箱验证邮件重发
	 * 
	 * @param token
	 *            用户token
	 * @param userId
	 *            用户id
	 * @param callback
	 *            callback for api
	 */
	public void requestResetMail(String token, String userId, boolean flag,
			final DataCallback callback) {
		CardDetailApi request = new CardDetailApi(appContext, token, userId, flag);
		// As in requestUserSign, the cache is disabled before the first-load call starts the
		// request.
		request.setCache(false);
		requestHttpFirst(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_FIRST, callback);
	}

	/**
	 * 获取用户表头
	 * 
	 * @param catId
	 *            表id
	 * @param userId
	 *            用户ID
	 * @param callback
	 *            callback for api
	 */
	public void requestForm(String catId, String userId,
			final DataCallback callback) {
		// PairRequestApi is built from catId and userId and loaded with loadFirst and
		// USE_HTTP_FIRST.
		PairRequestApi request = new PairRequestApi(catId, userId);
		requestHttpFirst(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_FIRST, callback);
	}

	/**
	 * 获取签到信息
	 * 
	 * @param token
	 *            用户token
	 * @param userId
	 *            用户ID
	 * @param flow
	 *            历史流水ID
	 * @param callback
	 *            callback for api
	 */
	public void requestExpenseList(String token, String userId, int flow,
			DataCallback callback) {
		// UserPointsApi gets token, userId and flow in that order. getUserPoint forwards to this
		// method.
		UserPointsApi request = new UserPointsApi(token, userId, flow);
		requestHttpOnly(request, request.getEntry(),
				ApiConstants.FetchPolicy.USE_HTTP_FIRST, callback);
	}

	/**
	 * 使用指定表格
	 * 
	 * @param userId
	 *            用户id
	 * @param column
	 *            表头id
	 * @param create
	 *            是否创建
	 * @param callback
	 *            callback for api
	 */
	public void requestUseForm(String userId, String column, boolean create,
			DataCallback callback) {
		CardActionApi request = new CardActionApi(appContext, userId, column, create);
		// The cache is turned off before loadFirst. requestPairFlagHttpFirst forwards its userId,
		// offsetId and notify here as userId, column and create.
		request.setCache(false);
		requestHttpFirst(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_FIRST, callback);
	}


	/**
	 * 成长表数据
	 * 
	 * @param userId
	 *            用户id
	 * @param callback
	 *            callback for api
	 */
	public void requestCardData(String userId, String type, int flow,
			DataCallback callback) {
		// Delivers getVirtualAccount from VirtualAccountPointApi. requestPairIndexOnly forwards to
		// this method.
		VirtualAccountPointApi request = new VirtualAccountPointApi(userId, type, flow);
		requestHttpOnly(request, request.getVirtualAccount(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}


	/**
	 * 充值记录
	 * 
	 * @param userId
	 *            用户id
	 * @param uuid
	 *            操作人uuid
	 * @param flow
	 *            流水id
	 * @param callback
	 *            callback for api
	 */
	public void requestRechargeList(String userId, String uuid, int flow,
			DataCallback callback) {
		// UserChargeHistoryApi is loaded HTTP-only, and getEntry is what the callback receives.
		// requestChargeRecords forwards to this method.
		UserChargeHistoryApi request = new UserChargeHistoryApi(userId, uuid, flow);
		requestHttpOnly(request, request.getEntry(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}


	/**
	 * 登陆刷新当前用户信息
	 */
	public void requestSessionInfo(Set<String> ids, DataCallback callback) {
		UserListApi request = new UserListApi(appContext);
		// The id set must be attached before loading, because the call below sends the request.
		// The Entry delivered is getUsers.
		request.setUids(ids);
		request.setCache(false);
		requestHttpFirst(request, request.getUsers(),
				ApiConstants.FetchPolicy.USE_HTTP_FIRST, callback);
	}

	/**
	 * 获取验证码
	 * 
	 * @param type
	 *            类型
	 * @param cellphone
	 *            手机号
	 * @param country
	 *            国际区号（+86或+1）
	 * @param callback
	 *            callback for api
	 */
	public void requestVerifyCode(String type, String cellphone, int country,
			DataCallback callback) {
		// country is the int area code. requestTripleOnly forwards its zone, cellphone and type to
		// this method in order.
		SendVerifyCodeApi request = new SendVerifyCodeApi(type, cellphone, country);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	/**
	 * 成长基金验证手机号验证码
	 * 
	 * @param token
	 *            用户token
	 * @param userId
	 *            用户id
	 * @param code
	 *            验证码
	 * @param country
	 *            国际区号
	 * @param cellphone
	 *            电话号码
	 * @param callback
	 *            callback for api
	 */
	public void requestCheckCellphone(String token, String userId,
			int country, String cellphone, String code, DataCallback callback) {
		// Delivers getVerifyCode. requestFiveValues forwards its five arguments to this method in
		// order.
		VerifyCodeForVirtualAccountApi request = new VerifyCodeForVirtualAccountApi(
				token, userId, country, cellphone, code);
		requestHttpOnly(request, request.getVerifyCode(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}


		
	/**
	 * 登录验证码
	 * 
	 * @param type
	 *            验证码类型
	 * @param cellphone
	 *            电话号码
	 * @param callback
	 *            callback for api
	 */
	public void requestSendCode(String type, String cellphone,
			final DataCallback callback) {
		// LoginVerifyCodeApi is built from type and cellphone and loaded HTTP-only.
		LoginVerifyCodeApi request = new LoginVerifyCodeApi(type, cellphone);
		requestHttpOnly(request, request.getResult(),
				FetchPolicy.USE_HTTP_ONLY, callback);
	}


	/**
	 * 登录验证码验证
	 * 
	 * @param cellphone
	 *            电话号码
	 * @param code
	 *            验证码
	 * @param country
	 *            国际
	 * @param callback
	 *            callback for api
	 */
	public void checkVerifyCodeForLogin(String cellphone, String code,
			String country, DataCallback callback) {
		// country is a String here, unlike the int area code taken by requestVerifyCode.
		CheckVerifyCodeApi request = new CheckVerifyCodeApi(cellphone, code,
				country);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	/**
	 * vip兌換驗證是否綁定
	 * 
	 * @param cardId
	 *            卡號
	 * @param cardPassword
	 *            卡密碼
	 * @param bindInfo
	 *            陪其他方綁定的信息
	 * @param callback
	 *            callback for api
	 */
	public void requestVipThirdPartyBind(String cardId, String cardPassword,
			String bindInfo, DataCallback callback) {
		// The vip package class is named in full. The card id, password and bind info go to it in
		// order.
		cn.com.ralrinix.vip.ThirdPartyBindRequest request = new cn.com.ralrinix.vip.ThirdPartyBindRequest(
				cardId, cardPassword, bindInfo);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	/**
	 * vip信息
	 * 
	 * @param callback
	 *            callback for api
	 */
	public void requestVipInfo(DataCallback callback) {
		// Starts loadFirst, but with USE_HTTP_ONLY as the policy. The Entry delivered is its
		// getResult.
		cn.com.ralrinix.vip.VipInfoRequest request = new cn.com.ralrinix.vip.VipInfoRequest();
		requestHttpFirst(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	/**
	 * 初始化
	 * 
	 * @param callback
	 *            callback for api
	 */
	public void initMemory(final Context context, String action, String key,
			String value, DataCallback callback) {
		// LoginApi is built with the caller's Context rather than appContext.
		BaseApi request = new LoginApi(context, action, key, value);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	/**
	 * 查询編輯器
	 * 
	 * @param editor
	 *            编辑器是ID
	 * @param callback
	 *            callback for api
	 */
	public void queryEditor(Context context, String action, String editor,
			DataCallback callback) {
		// UserTokenApi is built with the caller's Context. requestByPairFirst forwards to this
		// method with appContext.
		BaseApi request = new UserTokenApi(context, action, editor);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	/**
	 * 插入手记
	 * 
	 * @param item
	 *            要插入的实体
	 * @param callback
	 *            callback for api
	 */
	public void addCardItem(final Card.CardItem item, DataCallback callback) {
		// AddNoteRequest puts the card item into its JSON data part. Its response handling also
		// sets AppState to state 1 when the error code is 0.
		AddNoteRequest request = new AddNoteRequest(item);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	/**
	 * 注册
	 * 
	 * @param phoneZone
	 *            国际区号
	 * @param username
	 *            用户名
	 * @param password
	 *            密碼
	 * @param callback
	 *            callback for api
	 */
	public void registerFull(String phoneZone, String username, String password,
			String nickname, String code, String phone, String miEmail,
			boolean service, DataCallback callback) {
		// RegisterApi receives the eight values, including the service flag, in the order shown.
		BaseApi request = new RegisterApi(phoneZone, username, password,
				nickname, code, phone, miEmail, service);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	public void requestSingle(String accountId, DataCallback callback) {
		// Uses the String constructor of AddNoteRequest, so accountId is sent as the raw "data"
		// part with no JSON built around it.
		AddNoteRequest request = new AddNoteRequest(accountId);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	public void requestWithIndex(UserInfo userInfo, int index,
			String account, DataCallback callback) {
		// This package's UpdateUserInfoRequest, distinct from the vip one used below, is built
		// with appContext.
		BaseApi request = new UpdateUserInfoRequest(appContext, userInfo, index,
				account);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	/** The user's city and address (vip.UpdateUserInfoRequest); the callback gets its ApiResult. */
	public void requestVipUpdateInfo(UserInfo userInfo, String city, String address, DataCallback callback) {
		// Uid, token, real name, phone and email are read from userInfo. Only city and address
		// come from the caller.
		cn.com.ralrinix.vip.UpdateUserInfoRequest request = new cn.com.ralrinix.vip.UpdateUserInfoRequest(
				userInfo.getUid(), userInfo.getToken(), userInfo.getRealName(), userInfo.getPhone(), city,
				address, userInfo.getEmail());
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	public void addComment(final MultiComment.CommentItem commentItem, DataCallback callback) {
		// CommentPostApi takes the whole comment item and is loaded HTTP-only.
		CommentPostApi request = new CommentPostApi(commentItem);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	public void requestFiveStrings(String ICID, String ICToken, String account,
			String oldpass, String newpass, DataCallback callback) {
		// ChangePasswordRequest gets the two IC values, then account, old password and new
		// password, in that order.
		BaseApi request = new ChangePasswordRequest(ICID, ICToken, account,
				oldpass, newpass);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	public void requestPairDefault(String userId, String uuid,
			DataCallback callback) {
		// TypedPairApi is built with type 0. requestPairOne builds the same class with CODE_ONE,
		// which is 1.
		TypedPairApi request = new TypedPairApi(userId, uuid, 0);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	public void registerExtended(String phoneZone, String cellphone,
			String nickname, int sex, String password, String code,
			String header, String city, String personalSign, String identity,
			String miEmail, DataCallback callback) {
		// Uses the eleven-argument RegisterApi constructor, distinct from the eight-argument one
		// in registerFull. sex is its only int.
		BaseApi request = new RegisterApi(phoneZone, cellphone, nickname,
				sex, password, code, header, city, personalSign, identity,
				miEmail);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	public void requestWithTwoInts(Context context, String userId,
			String header, int type, int operator, DataCallback callback) {
		// AvatarUploadRequest takes the caller's Context plus the type and operator ints.
		AvatarUploadRequest request = new AvatarUploadRequest(context, userId,
				header, type, operator);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	public void requestWithCacheKey(String openId, UserInfo userInfo,
			String accessToken, String refreshToken, int type,
			DataCallback callback) {
		// The third-party login request is built with appContext, the open id, userInfo, both
		// tokens and type.
		BaseApi request = new ThirdPartyLoginRequest(appContext, openId,
				userInfo, accessToken, refreshToken, type);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	public void requestCardList(String uid,
			List<UserCardInfoList.UserCardInfo> cardInfoList, boolean isVip,
			DataCallback callback) {
		// Loads UserCardQueryApi. requestCardListHttpOnly sends the same arguments to
		// UserCardStatusApi instead.
		UserCardQueryApi request = new UserCardQueryApi(uid, cardInfoList, isVip);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	public void requestSixStrings(String ICid, String ICToken, String goodsId,
			String goodsType, String uid, String address, DataCallback callback) {
		// Uses the six-argument GoodsBuyApi. requestTripleDefault uses the three-argument form,
		// which has no goods type, uid or address.
		GoodsBuyApi request = new GoodsBuyApi(ICid, ICToken, goodsId, goodsType,
				uid, address);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	public void requestTripleDefault(String ICid, String ICToken,
			String goodsId, DataCallback callback) {
		GoodsBuyApi request = new GoodsBuyApi(ICid, ICToken, goodsId);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	public void requestRegister(String username, String password, String icId,
			String icToken, String icInfo, String olduserInfo,
			DataCallback callback) {
		// Calls RegisterRequest's protected constructor, which this class can reach because both
		// share this package. That constructor encrypts the JSON it builds from the six strings.
		BaseApi request = new RegisterRequest(username, password, icId, icToken,
				icInfo, olduserInfo);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	public void requestTripleAlt(String userId, String uuid, String price,
			DataCallback callback) {
		// ActionRuleApi is built from userId, uuid and price, with price kept as a String.
		ActionRuleApi request = new ActionRuleApi(userId, uuid, price);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	public void requestSixValues(String location, String sign,
			String personIdNo, int isBuy, String personName, String editor,
			DataCallback callback) {
		// The argument order differs from the parameter order: isBuy is passed third, before
		// personIdNo.
		MultiFieldApi request = new MultiFieldApi(location, sign, isBuy,
				personIdNo, personName, editor);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	public void requestFiveWithIndex(String token, String userId, int flow,
			String userName, String idNumber, DataCallback callback) {
		// Delivers getPayPwEntry rather than a getResult object.
		SetPayPasswordRequest request = new SetPayPasswordRequest(token,
				userId, flow, userName, idNumber);
		requestHttpOnly(request, request.getPayPwEntry(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	public void requestPairOne(String userId, String pwd, DataCallback callback) {
		// CODE_ONE makes the TypedPairApi type 1.
		TypedPairApi request = new TypedPairApi(userId, pwd, CODE_ONE);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	public void requestSingleString(String picPath, DataCallback callback) {
		// Delivers getUploadResult for the picture at picPath.
		UploadAvatarRequest request = new UploadAvatarRequest(picPath);
		requestHttpOnly(request, request.getUploadResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	public void requestPairItem(String cardId, String userId,
			DataCallback callback) {
		// DeleteUserApi is built from cardId and userId and loaded HTTP-only.
		DeleteUserApi request = new DeleteUserApi(cardId, userId);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	public void requestCardListHttpOnly(String uid,
			List<UserCardInfoList.UserCardInfo> cardInfoList, boolean isVip,
			DataCallback callback) {
		// Takes the same arguments as requestCardList but loads them through UserCardStatusApi.
		UserCardStatusApi request = new UserCardStatusApi(uid, cardInfoList, isVip);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	public void requestVipWithContext(String exchangeCode, String uuid,
			String cardId, DataCallback callback) {
		// The vip exchange-code check takes appContext as its last argument.
		cn.com.ralrinix.vip.CheckExchangeCodeRequest request = new cn.com.ralrinix.vip.CheckExchangeCodeRequest(
				exchangeCode, uuid, cardId, appContext);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	public void requestVipEight(String uuid, String cardId, String exchangeCode,
			String addressId, String receiverName, String receiverPhane,
			String goodName, String address, DataCallback callback) {
		// Eight strings plus appContext go to the vip ExchangeWithAddressRequest in the order
		// given.
		cn.com.ralrinix.vip.ExchangeWithAddressRequest request = new cn.com.ralrinix.vip.ExchangeWithAddressRequest(
				uuid, cardId, exchangeCode, addressId, receiverName,
				receiverPhane, goodName, address, appContext);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	public void requestWithList(Context context, String code, String cellphone,
			String pwd, List<String> list, DataCallback callback) {
		// SendCodeRequest takes the caller's Context, then code, cellphone, pwd and the string
		// list.
		SendCodeRequest request = new SendCodeRequest(context, code, cellphone,
				pwd, list);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	public void requestPairFirstAlt(String userId, String ttId,
			DataCallback callback) {
		// FollowRequest is loaded with loadFirst and USE_HTTP_FIRST.
		FollowRequest request = new FollowRequest(userId, ttId);
		requestHttpFirst(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_FIRST, callback);
	}

	public void requestPairOnlyAlt(String userId, String ttId,
			DataCallback callback) {
		// Starts loadFirst with USE_HTTP_ONLY. The Entry delivered is getActive.
		ActiveApi request = new ActiveApi(userId, ttId);
		requestHttpFirst(request, request.getActive(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	public void requestWithContextPairP(Context context, String userId,
			String name, DataCallback callback) {
		// Builds the same UserTokenApi class as queryEditor, here with userId and name as its two
		// strings.
		BaseApi request = new UserTokenApi(context, userId, name);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	public void requestCardItems(ArrayList<Card.CardItem> list, int size,
			boolean needEdition, DataCallback callback) {
		// CardItemsRequest is built from the list, size and needEdition flag, then loaded
		// HTTP-first.
		CardItemsRequest request = new CardItemsRequest(list, size,
				needEdition);
		requestHttpFirst(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_FIRST, callback);
	}

	public void requestSingleFirst(String fileName, DataCallback callback) {
		// The variable is typed as CachedRequest, so getResult is called through that type. The
		// instance is a CacheFileRequest for fileName.
		CachedRequest request = new CacheFileRequest(fileName);
		requestHttpFirst(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_FIRST, callback);
	}

	public void requestWithDefaults(String ttId, String userId,
			DataCallback callback) {
		// CardRequest is built from appContext, ttId and two empty strings, and is also typed as
		// CachedRequest.
		CachedRequest request = new CardRequest(appContext, ttId, "", "");
		requestHttpFirst(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_FIRST, callback);
	}

	public void requestPairThird(String userId, String uuid,
			DataCallback callback) {
		// Delivers getOrder from UserOrdersApi.
		UserOrdersApi request = new UserOrdersApi(userId, uuid);
		requestHttpOnly(request, request.getOrder(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	public void requestPairFourth(String userId, String uuid,
			DataCallback callback) {
		// Delivers getDuibaOut. getDuibaEntry forwards to this method.
		DuibaOutUrlApi request = new DuibaOutUrlApi(userId, uuid);
		requestHttpOnly(request, request.getDuibaOut(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	/**
	 * 发送注册验证码
	 */
	public void requestTripleOnly(String zone, String cellphone, int type,
			DataCallback callback) {
		// Forwards zone, cellphone and type, in order, to requestVerifyCode as its type, cellphone
		// and country.
		requestVerifyCode(zone, cellphone, type, callback);
	}

	/**
	 * 找回密码: 向帐号发送验证码, 带验证码时设置新密码
	 */
	public void requestByFourStrings(String username, String code,
			String newpassword, String phonezone, DataCallback callback) {
		// Forwards the four strings in order to requestFourStrings, and from there to
		// SetPasswordApi.
		requestFourStrings(username, code, newpassword, phonezone, callback);
	}

	/**
	 * token登录, 刷新当前用户信息
	 */
	public void requestByPairFirst(String userId, String token,
			DataCallback callback) {
		// Uses appContext and forwards userId and token, in order, as queryEditor's action and
		// editor.
		queryEditor(appContext, userId, token, callback);
	}

	/**
	 * 用户积分
	 */
	public void getUserPoint(String userId, String token, int appId,
			DataCallback callback) {
		// Forwards its three arguments in order to requestExpenseList.
		requestExpenseList(userId, token, appId, callback);
	}

	/**
	 * 积分规则
	 */
	public void getPointList(String userId, String token, int appId,
			DataCallback callback) {
		// Forwards directly to requestPointList. requestByPairIndex below does the same.
		requestPointList(userId, token, appId, callback);
	}

	public void requestByPairIndex(String userId, String token, int appId,
			DataCallback callback) {
		// Forwards to requestPointList in the same way as getPointList.
		requestPointList(userId, token, appId, callback);
	}

	/**
	 * 积分商城地址
	 */
	public void getDuibaEntry(String userId, String token,
			DataCallback callback) {
		// Forwards userId and token to requestPairFourth.
		requestPairFourth(userId, token, callback);
	}

	/**
	 * 虚拟帐户余额
	 */
	public void requestPairIndexOnly(String userId, String token, int appId,
			DataCallback callback) {
		// Forwards its three arguments in order to requestCardData.
		requestCardData(userId, token, appId, callback);
	}

	/**
	 * 设置支付密码的验证码
	 */
	public void requestFiveValues(String userId, String token, int appId,
			String phoneZone, String phone, DataCallback callback) {
		// Forwards its five arguments in order to requestCheckCellphone.
		requestCheckCellphone(userId, token, appId, phoneZone, phone, callback);
	}

	/**
	 * 购买记录
	 */
	public void requestPairIndexHttpOnly(String userId, String token, int appId,
			DataCallback callback) {
		// Forwards its three arguments in order to requestUserBuyHistory.
		requestUserBuyHistory(userId, token, appId, callback);
	}

	/**
	 * 充值记录
	 */
	public void requestChargeRecords(String userId, String token, int appId,
			DataCallback callback) {
		// Forwards its three arguments in order to requestRechargeList.
		requestRechargeList(userId, token, appId, callback);
	}

	/**
	 * 用户主页的卡片
	 */
	public void requestPairFlagHttpFirst(String userId, String offsetId,
			boolean notify, DataCallback callback) {
		// Forwards to requestUseForm, where notify fills the create flag.
		requestUseForm(userId, offsetId, notify, callback);
	}

	/**
	 * 推荐用户, 关注, 粉丝列表
	 */
	public void fetchWithContext(String userId, int pageType, String offsetId,
			int dbId, Context context, DataCallback callback) {
		// Forwards all six arguments in order to addVote, so the given Context is the one that
		// builds the request.
		addVote(userId, pageType, offsetId, dbId, context, callback);
	}

	/**
	 * 用户名片
	 */
	public void requestPairHttpFirst(String userId, String viewerId,
			DataCallback callback) {
		// Forwards userId and viewerId to requestForm as its catId and userId.
		requestForm(userId, viewerId, callback);
	}

	/**
	 * 广场的卡片
	 */
	public void fetchWithFlag(String offsetId, boolean notify,
			DataCallback callback) {
		SquareCardApi request = new SquareCardApi(appContext, offsetId, notify);
		// The cache is turned off before loadFirst starts, as in the other card loaders.
		request.setCache(false);
		requestHttpFirst(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_FIRST, callback);
	}

	/**
	 * 新消息
	 */
	public void requestByIndex(String userId, String lastTime,
			DataCallback callback) {
		// MessageApi is built from userId and lastTime, and the Entry delivered is getMessage.
		MessageApi request = new MessageApi(userId, lastTime);
		requestHttpOnly(request, request.getMessage(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	/**
	 * 修改用户信息(邮箱, 昵称, 头像, 简介), 需验证密码
	 */
	public void modifyUserInfo(String userId, String token, String email,
			String nickname, String avatar, String password, String desc,
			boolean notify, DataCallback callback) {
		// ModifyUserInfoApi gets userId, token, email, nickname, avatar, password and desc in that
		// order.
		BaseApi request = new ModifyUserInfoApi(userId, token, email, nickname,
				avatar, password, desc);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

	/**
	 * 注销帐户
	 */
	public void cancelAccount(String userId, String token,
			DataCallback callback) {
		// CancelAccountApi is built from userId and token. The callback gets its getResult Entry,
		// or null on failure.
		BaseApi request = new CancelAccountApi(userId, token);
		requestHttpOnly(request, request.getResult(),
				ApiConstants.FetchPolicy.USE_HTTP_ONLY, callback);
	}

}
