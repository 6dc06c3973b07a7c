// Stand-in for the EZVIZ camera SDK (com.ezvizuikit.open): the SDK's set-up. No camera service can be reached
// from here, so the key and token are only kept.
package com.ezvizuikit.open;

import android.app.Application;

public class EZUIKit {

    static String appKey;
    static String accessToken;

    public static void initWithAppKey(Application application, String appKey) {
        EZUIKit.appKey = appKey;
    }

    public static void setAccessToken(String accessToken) {
        EZUIKit.accessToken = accessToken;
    }

    public static void setDebug(boolean debug) {
    }
}
