package cn.com.ralrinix.vip;

import cn.com.ralrinix.api.BaseApi;
import cn.com.ralrinix.api.UserApiUrls;

/**
 * vip信息: the VIP state the server holds (the reply's viptype).
 */
public class VipInfoRequest extends BaseApi {

    @Override
    protected String getUrl() {
        return UserApiUrls.getVipInfoUrl();
    }
}
