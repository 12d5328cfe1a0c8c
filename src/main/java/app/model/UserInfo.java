/*
 * Holds one user's profile, contact, account, membership and third-party log-in data in plain
 * instance fields, each read and written through its own getter and setter, on top of Entry. No
 * method validates, converts or copies its argument: a setter overwrites its field and a getter
 * returns it as stored, so fields can be filled in any order and read back at any time. String
 * fields start as the empty string, primitives as zero or false, and error as a new ApiResult, so
 * an untouched field never reads as null; only a setter given null makes one null.
 */
package app.model;

import cn.com.drararel.model.Entry;

public class UserInfo extends Entry {

	/**
	 * Fixed stream id used if instances pass through Java serialization; keeping it at 1L lets
	 * streams written by builds with other fields still be read, while changing it makes those
	 * streams fail to load.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * uid and sessionKey start empty, so a freshly built object answers getUid and getSessionKey
	 * with "" rather than null.
	 */
	private String uid = "";
	private String sessionKey = "";

	/**
	 * No initializer, so gender reads 0 until setGender runs; the class attaches no meaning to any
	 * value and accepts any int.
	 */
	private int gender;  //用户性别
	private String nickName = "";  //用户昵称
	private String avatar = ""; //用户头像
	private String city = "";
	private String phone = "";
	private String email = "";
	private String password = "";
	/**
	 * level also has no initializer and reads 0 until setLevel runs; like gender, it takes any
	 * int.
	 */
	private int level;
	/**
	 * Starts as a fresh ApiResult whose number is 0 and desc null, so getError returns an object
	 * for a new UserInfo; setError can replace it with another object or with null.
	 */
	private ApiResult error = new ApiResult();
	private String appid = "";
	private String version = "";
	private String desc = "";

	private String bio = "";   //用户简介

	private int age;           //年龄
	private String hobby = ""; //爱好
	private String realName = "";// 真实姓名

	private String company = "";

	private String birthday = "";

	private String hometown = "";
	
	private String school = ""; //所属学校
	/**
	 * admin and verified are set to false explicitly, which is also Java's default for a boolean
	 * field, so the initializer changes nothing.
	 */
	private boolean admin = false;//是否管理员
	private String job = ""; //工作
	private String income = ""; //收入
	private String alias = ""; //备注
	private boolean verified = false;//已认证
	private String district = "";
	private String token = "";
	private String province = "";
	private String country = "";

	private String idCard = "";
	private String remark = "";
	private String extra = "";
	private String bindAccount = "";// 绑定第三方账号

	/**
	 * vip, emailVerified and phoneVerified are independent flags: their setters touch only their
	 * own field and leave verified, vipStatus and vipType unchanged.
	 */
	private boolean vip = false;//是否是VIP会员
	private boolean emailVerified = false;//邮箱是否认证
	private boolean phoneVerified = false;//手机号是否认证


	/**
	 * Both times start at 0 and are stored as given by their setters; the class applies no unit or
	 * ordering check between them.
	 */
	private long lastLoginTime = 0;
	private long createTime = 0;

	private boolean followed = false;//被关注？
	private boolean blocked = false;//被黑名单
	/**
	 * score and rank start at 0; setScore does not recompute rank, and setRank does not look at
	 * score.
	 */
	private int score;//用户积分
	private int rank;//用户名次
	private String wallpaper = "";//用户背景
	/**
	 * The field is spelled Note with a capital letter, unlike the rest; setNote and getNote are
	 * the methods that reach it.
	 */
	private String Note = "";
	private String location = "";//用户所在位置

	/**
	 * 最后一条信息
	 */
    private String lastMessage = "";

	/**
	 * Account and VIP state from the server: vipEndTime and endTime are epoch seconds; the open
	 * ids and server ids belong to the third-party log-in.
	 */
	private String userName = "";
	private String secret = "";
	/**
	 * userType, vipType, vipStatus, vipEndTime and endTime read 0, and thirdPartyLogin and
	 * loginState false, until set; no setter keeps them consistent with each other or with the vip
	 * flag.
	 */
	private int userType;
	private int vipType;
	private int vipStatus;
	private long vipEndTime;
	private long endTime;
	private boolean thirdPartyLogin;
	private boolean loginState;
	private String message = "";
	private String name = "";
	private String postcode = "";
	private String detailAddress = "";
	private String accessToken = "";
	private String wxOpenId = "";
	private String wbOpenId = "";
	private String qqOpenId = "";
	private String unionId = "";
	private String serverId = "";
	private String wxServerId = "";
	private String wbServerId = "";
	private String qqServerId = "";


	public String getBirthday() {
		return birthday;
	}

	public boolean isPhoneVerified() {
		return phoneVerified;
	}

	public boolean isVip() {
		return vip;
	}

	public boolean isBlocked() {
		return blocked;
	}

	public boolean isFollowed() {
		return followed;
	}

	public boolean isEmailVerified() {
		return emailVerified;
	}

	public boolean isVerified() {
		return verified;
	}

	public int getGender(){
		return gender;
	}
	public boolean isAdmin() {
		return admin;
	}

	/**
	 * Stores the argument unchanged; passing null replaces the empty default, after which
	 * getLastMessage returns null.
	 */
	public void setLastMessage(String lastmessage){
		this.lastMessage = lastmessage;
	}
	public void setBindAccount(String acount){
		this.bindAccount = acount;
	}
	public void setPhoneVerified(boolean phoneverfide){
		this.phoneVerified = phoneverfide;
	}
	public void setVip(boolean viped){
		this.vip = viped;
	}
	public void setBlocked(boolean blocked){
		this.blocked = blocked;
	}
	public void setFollowed(boolean followed){
		this.followed = followed;
	}
	public void setEmailVerified(boolean emailverified){
		this.emailVerified = emailverified;		
	}
	public void setSchool(String school){
		this.school = school;
	}

	public void setScore(int score){
		this.score = score;
	}
	public void setCountry(String country){
		this.country = country;
	}
	public void setProvince(String province){
		this.province = province;
	}
	public void setWallpaper(String wallpaper){
		this.wallpaper = wallpaper;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setLocation(String location){
		this.location = location;
	}
	public void setNote(String note){
		this.Note = note;
	}

	public void setVerified(boolean verified) {
		this.verified = verified;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public void setHometown(String hometown) {
		this.hometown = hometown;
	}

	public void setCompany(String company) {
		this.company = company;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}

	/**
	 * Any int is kept, including negative ones; callers decide what each value means.
	 */
	public void setGender(int gender){

		this.gender = gender;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getIncome() {
		return income;
	}

	public void setIncome(String income) {
		this.income = income;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}
	/**
	 * No range check: a negative or zero age is stored as given.
	 */
	public void setAge(int age) {
		this.age = age;
	}

	public void setBio(String bio) {
		this.bio = bio;
	}
	public void setLastLoginTime(long lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}
	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}

	public void setRank(int rank){
		this.rank =rank;
	}

	public void setAdmin(boolean admin) {
		this.admin = admin;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public String getLastMessage(){
		return lastMessage;
	}

	public String getBindAccount(){
		return bindAccount;
	}
	public String getSchool(){
		return school;
	}

	public int getScore(){
		return score;
	}

	public String getCountry(){
		return country;
	}

	public String getProvince(){
		return province;
	}

	public String getWallpaper(){
		return wallpaper;
	}
	public String getEmail() {
		return email;
	}


	public String getLocation(){
		return location;
	}

	public String getNote(){
		return Note;
	}

	public String getDistrict() {
		return district;
	}
	public String getHometown() {
		return hometown ;
	}

	public String getCompany() {
		return company;
	}
	public String getRemark() {
		return remark;
	}
	public String getExtra() {
		return extra;
	}
	public String getRealName() {
		return realName;
	}

	public String getJob() {
		return job;
	}

	public String getAlias() {
		return alias;
	}
	public int getAge() {
		return age;
	}
	public String getBio() {
		return bio;
	}

	public long getLastLoginTime() {
		return lastLoginTime;
	}

	public String getIdCard() {
		return idCard;
	}
	public String getSessionKey() {
		return sessionKey;
	}

	public int getRank(){
		return rank;
	}
	public String getHobby() {
		return this.hobby;
	}

	public long getCreateTime() {
		return this.createTime;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}
	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}
	public void setCity(String city) {
		this.city = city;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * Keeps a reference to the caller's ApiResult rather than a copy, so later setDesc or setNo
	 * calls on that object show through getError.
	 */
	public void setError(ApiResult error) {
		this.error = error;
	}
	public void setLevel(int level) {
		this.level = level;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * token is stored separately from accessToken and sessionKey; setting one leaves the others as
	 * they were.
	 */
	public void setToken(String token){this.token = token; }

	public void setUid(String uid) {
		this.uid = uid;
	}
	public void setVersion(String version) {
		this.version = version;
	}

	public String getAppid() {
		return appid;
	}
	public String getAvatar() {
		return avatar;
	}
	public String getCity() {
		return city;
	}

	public String getDesc() {
		return desc;
	}
	/**
	 * Returns the held ApiResult itself, so changing it through its setters changes this user's
	 * error state in place.
	 */
	public ApiResult getError() {
		return error;
	}
	public int getLevel() {
		return level;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPassword() {
		return password;
	}

	public String getPhone() {
		return phone;
	}

	public String getToken(){return token;}

	public String getUid() {
		return uid;
	}
	public String getVersion() {
		return version;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getSecret() {
		return secret;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}

	public int getVipType() {
		return vipType;
	}

	public void setVipType(int vipType) {
		this.vipType = vipType;
	}

	public int getVipStatus() {
		return vipStatus;
	}

	public void setVipStatus(int vipStatus) {
		this.vipStatus = vipStatus;
	}

	public long getVipEndTime() {
		return vipEndTime;
	}

	/**
	 * The value is stored without comparing it to endTime or to the current time, and vip is not
	 * updated from it.
	 */
	public void setVipEndTime(long vipEndTime) {
		this.vipEndTime = vipEndTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public boolean isThirdPartyLogin() {
		return thirdPartyLogin;
	}

	public void setThirdPartyLogin(boolean thirdPartyLogin) {
		this.thirdPartyLogin = thirdPartyLogin;
	}

	public boolean isLoginState() {
		return loginState;
	}

	/**
	 * Only sets the flag; token, accessToken and sessionKey keep their values when loginState is
	 * set to false.
	 */
	public void setLoginState(boolean loginState) {
		this.loginState = loginState;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getDetailAddress() {
		return detailAddress;
	}

	public void setDetailAddress(String detailAddress) {
		this.detailAddress = detailAddress;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getWxOpenId() {
		return wxOpenId;
	}

	/**
	 * Each open id is stored on its own; setting one never clears the others or unionId.
	 */
	public void setWxOpenId(String wxOpenId) {
		this.wxOpenId = wxOpenId;
	}

	public String getWbOpenId() {
		return wbOpenId;
	}

	public void setWbOpenId(String wbOpenId) {
		this.wbOpenId = wbOpenId;
	}

	public String getQqOpenId() {
		return qqOpenId;
	}

	public void setQqOpenId(String qqOpenId) {
		this.qqOpenId = qqOpenId;
	}

	public String getUnionId() {
		return unionId;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	public String getServerId() {
		return serverId;
	}

	/**
	 * serverId and the three prefixed server ids are separate fields, so setServerId does not fill
	 * wxServerId, wbServerId or qqServerId.
	 */
	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getWxServerId() {
		return wxServerId;
	}

	public void setWxServerId(String wxServerId) {
		this.wxServerId = wxServerId;
	}

	public String getWbServerId() {
		return wbServerId;
	}

	public void setWbServerId(String wbServerId) {
		this.wbServerId = wbServerId;
	}

	public String getQqServerId() {
		return qqServerId;
	}

	public void setQqServerId(String qqServerId) {
		this.qqServerId = qqServerId;
	}
}
