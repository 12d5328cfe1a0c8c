/*
 * Builds the set-pay-password address by appending a fixed path to the shared base url.
 */
package cn.com.obrafen.api;

/**
 * Builds the addresses of the virtual-account (wallet) requests, on the base of ApiUrls.
 */
public class UrlMaker {

    public static String getSetPayPasswordUrl() {
        return ApiUrls.getBaseUrl() + "user/setPayPassword";
    }
}
