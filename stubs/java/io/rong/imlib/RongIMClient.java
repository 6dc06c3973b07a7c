// Stand-in for RongCloud's IM client (io.rong.imlib): there is no IM server here, so the connection is local
// and conversations live in memory (see io.rong.imkit.RongIM).
package io.rong.imlib;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public class RongIMClient {

    public enum ErrorCode {
        UNKNOWN(-1), RC_CONN_USER_OR_PASSWD_ERROR(31004), RC_NET_UNAVAILABLE(30002);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ConnectionStatus {
        CONNECTED, DISCONNECTED
    }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    private String currentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Any non-empty token is accepted; it names the user who is signed in. */
    public static RongIMClient connect(String token, ConnectCallback callback) {
        // RongCloud's client instead checks the token with its server and reports, asynchronously,
        // the user id that the token was issued for.
        if (token == null || token.length() == 0) {
            INSTANCE.currentUserId = null;
            if (callback != null) {
                callback.onTokenIncorrect();
            }
        } else {
            INSTANCE.currentUserId = token;
            if (callback != null) {
                callback.onSuccess(token);
            }
        }
        return INSTANCE;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public ConnectionStatus getCurrentConnectionStatus() {
        return currentUserId != null ? ConnectionStatus.CONNECTED : ConnectionStatus.DISCONNECTED;
    }

    public void disconnect() {
        currentUserId = null;
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed = RongIM.getInstance().removeConversation(type, targetId);
        if (callback != null) {
            callback.onSuccess(removed);
        }
    }
}
