/*
 * Holds three strings for one item: an id, a name and an icon, with plain getters and setters. All
 * three start null because none has an initializer.
 */
package cn.com.obrafen.model;

import cn.com.drararel.model.Entry;

public class IPEntry extends Entry {

	private static final long serialVersionUID = 1L;

	/** id */
	private String cid;

	/** 名称 */
	private String cname;

	/** 图标 */
	private String cip;

	public String getCid() {
		return cid;
	}

	public String getCip() {
		return cip;
	}

	public String getCname() {
		return cname;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setCip(String cip) {
		this.cip = cip;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

}
