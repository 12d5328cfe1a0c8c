/*
 * An immutable name and value pair for one form part; being Serializable, it can travel in an
 * Intent or Bundle.
 */
package cn.com.obrafen;

import java.io.Serializable;

/**
 * One named form part of a request.
 */
public class ApiItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private String name;
	private String value;

	public ApiItem(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
