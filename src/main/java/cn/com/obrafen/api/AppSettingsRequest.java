/*
 * Builds a fixed APP_INFO request whose third argument is "1" and whose other strings are empty.
 */
package cn.com.obrafen.api;

import android.content.Context;

/**
 * The app's own tag, with its update time.
 */
class AppSettingsRequest extends TypedApiRequest {

    AppSettingsRequest(Context context) {
        super("", "", "1", "", RequestType.APP_INFO);
    }
}
