/*
 * Stand-in for the WeChat SDK (com.tencent.mm.opensdk), which no open registry serves. A plain stand-in:
 * WeChat is not installed on this device, so the app is told so and sends no sign-in request.
 */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

/**
 * Always false in this stub; the WeChat SDK checks the device.
 */
public class WXAPIFactory {

    public interface IWXAPI {
        boolean isWXAppInstalled();
    }

    public static IWXAPI createWXAPI(Context context) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return false;
            }
        };
    }
}
