/*
 * Requests a user's card detail, using the same userId for both the uid and customer_uid path
 * segments.
 */
package cn.com.obrafen.api;

import android.content.Context;

/**
 * The note cards and comments of a user.
 */
class CommentDetailRequest extends BaseUrlApi {
    /**
     * Built once in the constructor; getUrl returns it unchanged.
     */
    private String url;

    CommentDetailRequest(Context context, String userId, String token) {
        this.context = context;
        url = cn.com.ralrinix.api.ApiUrls.getCardDetailUrl() + "/uid/" + userId + "/customer_uid/" + userId;
    }

    @Override
    protected String getUrl() {
        return url;
    }
}
