/*
 * Hands a path or whole url unchanged to UrlApi.
 */
package cn.com.obrafen.api;

/**
 * A request to a path of the server, or to a whole url.
 */
class UrlRequest extends UrlApi {

    UrlRequest(String url) {
        super(url);
    }
}
