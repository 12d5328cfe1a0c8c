/*
 * Holds a private copy of the given map's entries, so later changes to the caller's map do not
 * reach it; a null map leaves it empty.
 */
package cn.com.obrafen.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameters by name, as JsonUtil reads them from JSON and writes them back.
 */
public class RequestParams {

	private final Map<String, Object> params = new HashMap<String, Object>();

	public RequestParams(Map<String, Object> params) {
		if (params != null) {
			this.params.putAll(params);
		}
	}
}
