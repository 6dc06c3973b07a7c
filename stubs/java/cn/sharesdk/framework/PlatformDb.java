// Stand-in for ShareSDK (cn.sharesdk.framework): the account a platform signed in with.
package cn.sharesdk.framework;

public class PlatformDb {

    private String userId;

    public String getUserId() {
        return userId;
    }

    void setUserId(String userId) {
        this.userId = userId;
    }
}
