/*
 * Fetches articles by location from a whole url, always from the network because fromApi removes
 * the cache key.
 */
package cn.com.obrafen.api;

/**
 * The articles about places, nearest to the given point first.
 */
class NearbyRequest extends TagArticleRequest2 {

    NearbyRequest(double longitude, double latitude) {
        directUrl = true;
        fromApi = true;
        url = ApiUrls.getNearbyUrl(longitude, latitude);
    }
}
