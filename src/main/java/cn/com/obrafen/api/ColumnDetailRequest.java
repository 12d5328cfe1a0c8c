/*
 * Requests one tag's info by topId as TAG_INFO, passing type on to TypedApiRequest.
 */
package cn.com.obrafen.api;

/**
 * One column's tag information.
 */
class ColumnDetailRequest extends TypedApiRequest {

    ColumnDetailRequest(String topId, String deviceId, String type) {
        super("", topId, type, "", RequestType.TAG_INFO);
    }
}
