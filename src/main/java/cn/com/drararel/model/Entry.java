/*
 * Empty serializable model type that pins its serialization version to 1.
 */
package cn.com.drararel.model;

import java.io.Serializable;

public class Entry implements Serializable {

	private static final long serialVersionUID = 1L;

}
