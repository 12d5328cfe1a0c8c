/*
 * Carries a description and an integer that starts at zero; getNo and setNo read and write the
 * number field.
 */
package app.model;

import cn.com.drararel.model.Entry;

/**
 * The Class ApiResult.
 */
public class ApiResult extends Entry {

	private static final long serialVersionUID = 1L;
	
	private String desc;
	private int number = 0;
	
	public String getDesc() {
		return desc;
	}

	public int getNo() {
		return number;
	}
	
	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setNo(int number) {
		this.number = number;
	}
}
