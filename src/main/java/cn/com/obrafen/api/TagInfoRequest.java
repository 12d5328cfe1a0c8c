/*
 * Requests one tag's info by name as a TAG_INFO TypedApiRequest.
 */
package cn.com.obrafen.api;

/**
 * One tag's information, by name.
 */
class TagInfoRequest extends TypedApiRequest {

    TagInfoRequest(String tag) {
        super("", tag, "", "", RequestType.TAG_INFO);
    }
}
