/*
 * Joins a server path and an optional query into one UrlApi address.
 */
package cn.com.obrafen.api;

/**
 * A request to the server path first with the query second.
 */
class ParamsRequest extends UrlApi {

    ParamsRequest(String first, String second) {
        // A null or empty query gives the bare path; for example ("a", "b=1") becomes "a?b=1".
        super(first + (second == null || second.isEmpty() ? "" : "?" + second));
    }
}
