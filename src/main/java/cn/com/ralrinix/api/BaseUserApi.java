package cn.com.ralrinix.api;

import cn.com.drararel.api.ApiConstants;

/**
 * 用户中心GET接口基类: the address carries the whole request, so a subclass gives only getUrl
 * and parseResponse.
 */
public abstract class BaseUserApi extends ApiConstants {
}
