// Stand-in for ShareSDK (cn.sharesdk.framework): a third-party platform (WeChat, QQ). Signing in
// needs that platform's app and servers, which can't be had here: showUser completes at once with
// an account of this stand-in's own making (one a platform, "openid-" and its name), so the
// code's sign-in and binding paths run.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disabled) {
    }

    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.setUserId(null);
    }

    public PlatformDb getDb() {
        return db;
    }

    public void showUser(String account) {
        db.setUserId("openid-" + name);
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, new HashMap<String, Object>());
        }
    }
}
