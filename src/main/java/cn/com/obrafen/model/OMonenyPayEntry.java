/*
 * Holds an error number, an error description and one MonenyPayData with account details: ids, a
 * password, income, withdrawal and spending totals, and a private_key string. error_no starts at
 * -1 and error_desc at "", so an object that was never filled in carries a non-zero error code.
 * data starts as a new MonenyPayData rather than null, so getData() is non-null unless
 * setData(null) is called.
 */
package cn.com.obrafen.model;

import cn.com.drararel.model.Entry;

public class OMonenyPayEntry extends Entry {
	/** 错误码 */
	private int error_no = -1;

	/** 错误描述 */
	private String error_desc = "";

	/** 个人信息 */
	private MonenyPayData data = new MonenyPayData();

	public MonenyPayData getData() {
		return data;
	}

	public String getError_desc() {
		return error_desc;
	}

	public int getError_no() {
		return error_no;
	}

	public void setData(MonenyPayData data) {
		this.data = data;
	}

	public void setError_desc(String error_desc) {
		this.error_desc = error_desc;
	}

	public void setError_no(int error_no) {
		this.error_no = error_no;
	}

	/**
	 * Stores amounts such as intotal and freetotal as strings; the field comments give intotal and
	 * freetotal in fen, so "1050" means 10.50 yuan. Callers must parse them, and Integer.parseInt
	 * on the "" default throws NumberFormatException.
	 */
	public static class MonenyPayData extends Entry {
		private static final long serialVersionUID = 1L;

		/**
		 * Every field in this class defaults to "", so getters return an empty string, never null,
		 * until a setter stores null.
		 */
		private String id = "";

		/** 用户唯一标志*/
		private String appid = "";

		/** uid */
		private String uid = "";

		/** 用户输入的密码 */
		private String password = "";

		/** 总共收入 单位分 */
		private String intotal = "";

		/** 免费收入 单位分 */
		private String freetotal = "";

		/** 已提现 */
		private String withdrawed = "";

		/** 提现中 */
		private String withdrawing = "";

		/** 可提现 */
		private String withdrawfree = "";

		/** 已消费 */
		private String consumetotal = "";

		private String private_key = "";

		public String getAppid() {
			return appid;
		}

		public String getConsumetotal() {
			return consumetotal;
		}

		public String getFreetotal() {
			return freetotal;
		}

		public String getId() {
			return id;
		}

		public String getIntotal() {
			return intotal;
		}

		public String getPassword() {
			return password;
		}

		public String getPrivate_key() {
			return private_key;
		}

		public String getUid() {
			return uid;
		}

		public String getWithdrawed() {
			return withdrawed;
		}

		public String getWithdrawfree() {
			return withdrawfree;
		}

		public String getWithdrawing() {
			return withdrawing;
		}

		public void setAppid(String appid) {
			this.appid = appid;
		}

		public void setConsumetotal(String consumetotal) {
			this.consumetotal = consumetotal;
		}

		public void setFreetotal(String freetotal) {
			this.freetotal = freetotal;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setIntotal(String intotal) {
			this.intotal = intotal;
		}

		public void setPassword(String password) {
			this.password = password;
		}

		public void setPrivate_key(String private_key) {
			this.private_key = private_key;
		}

		public void setUid(String uid) {
			this.uid = uid;
		}

		public void setWithdrawed(String withdrawed) {
			this.withdrawed = withdrawed;
		}

		public void setWithdrawfree(String withdrawfree) {
			this.withdrawfree = withdrawfree;
		}

		public void setWithdrawing(String withdrawing) {
			this.withdrawing = withdrawing;
		}

	}


}
