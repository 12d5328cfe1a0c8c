/*
 * Adds nothing to ApiItem but a new type name, and the constructor passes both values straight
 * through.
 */
package cn.com.obrafen;

/**
 * The name request classes build form parts under; the same part as ApiItem.
 */
public class RequestPart extends ApiItem {

	private static final long serialVersionUID = 1L;

	public RequestPart(String name, String value) {
		super(name, value);
	}
}
