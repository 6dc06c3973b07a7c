// Stand-in for the JPush client (cn.jpush.android.api). There is no push server here: setting an alias
// succeeds at once (code 0); notices reach the app as the cn.jpush.android.intent.* broadcasts that its
// receiver (MyJPushReceiver) reads, sent by whoever pushes them.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }
}
