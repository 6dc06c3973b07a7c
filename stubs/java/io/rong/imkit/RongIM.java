// Stand-in for RongCloud's IM kit entry point (io.rong.imkit.RongIM). With no IM server here it keeps the
// conversations, their messages and the user and group info in memory, asks the app's info providers for
// what it lacks, and opens a conversation through the rong://<package>/conversation/<type> intent that the
// kit's screens use (shown by ConversationFragment).
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.model.GroupUserInfo;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface GroupUserInfoProvider {
        GroupUserInfo getGroupUserInfo(String groupId, String userId);
    }

    /** One message of a conversation: who sent it and what it says. */
    public static class Message {
        public final String senderUserId;
        public final MessageContent content;

        Message(String senderUserId, MessageContent content) {
            this.senderUserId = senderUserId;
            this.content = content;
        }
    }

    private static final RongIM INSTANCE = new RongIM();
    private static UserInfoProvider userInfoProvider;
    private static GroupInfoProvider groupInfoProvider;
    private static GroupUserInfoProvider groupUserInfoProvider;

    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new HashMap<>();
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    /** Open conversation screens, shown again when a user's info arrives (the senders' names). */
    private final List<Runnable> userInfoWatchers = new ArrayList<>();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    /**
     * The caching flag is ignored in this stub: getUserInfo caches any non-null answer from the
     * provider even when the flag is false, whereas RongCloud's kit asks the provider again each
     * time if caching is off. The group info setter below ignores its flag in the same way.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        groupInfoProvider = provider;
    }

    public static void setGroupUserInfoProvider(GroupUserInfoProvider provider, boolean isCacheGroupUserInfo) {
        groupUserInfoProvider = provider;
    }

    public RongIMClient getRongIMClient() {
        return RongIMClient.getInstance();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    /**
     * Both icon switches do nothing in this stub. In RongCloud's kit, they turn on the new-message
     * and unread-message prompts of the conversation screen.
     */
    public void enableNewComingMessageIcon(boolean enable) {
    }

    public void enableUnreadMessageIcon(boolean enable) {
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        users.put(userInfo.getUserId(), userInfo);
        Conversation conversation = conversations.get(key(Conversation.ConversationType.PRIVATE, userInfo.getUserId()));
        if (conversation != null) {
            conversation.setConversationTitle(userInfo.getName());
            conversation.setPortraitUrl(userInfo.getPortraitUri() == null ? null : userInfo.getPortraitUri().toString());
        }
        for (Runnable watcher : new ArrayList<>(userInfoWatchers)) {
            watcher.run();
        }
    }

    public void watchUserInfo(Runnable watcher, boolean watch) {
        if (watch) {
            userInfoWatchers.add(watcher);
        } else {
            userInfoWatchers.remove(watcher);
        }
    }

    public void refreshGroupInfoCache(Group group) {
        groups.put(group.getId(), group);
        Conversation conversation = conversations.get(key(Conversation.ConversationType.GROUP, group.getId()));
        if (conversation != null) {
            conversation.setConversationTitle(group.getName());
            conversation.setPortraitUrl(group.getPortraitUri() == null ? null : group.getPortraitUri().toString());
        }
    }

    /** The cached user, else what the app's provider answers (it may answer later through refreshUserInfoCache). */
    public UserInfo getUserInfo(String userId) {
        UserInfo userInfo = users.get(userId);
        if (userInfo == null && userInfoProvider != null) {
            userInfo = userInfoProvider.getUserInfo(userId);
            if (userInfo != null) {
                users.put(userId, userInfo);
            }
        }
        return userInfo;
    }

    private Group getGroupInfo(String groupId) {
        Group group = groups.get(groupId);
        if (group == null && groupInfoProvider != null) {
            group = groupInfoProvider.getGroupInfo(groupId);
            if (group != null) {
                groups.put(groupId, group);
            }
        }
        return group;
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback) {
        callback.onSuccess(new ArrayList<>(conversations.values()));
    }

    /** The conversations of the given types, newest first. */
    public List<Conversation> getConversationList(List<Conversation.ConversationType> types) {
        List<Conversation> list = new ArrayList<>();
        for (Conversation conversation : conversations.values()) {
            if (types.contains(conversation.getConversationType())) {
                list.add(0, conversation);
            }
        }
        return list;
    }

    public boolean removeConversation(Conversation.ConversationType type, String targetId) {
        // Unlike RongCloud's removeConversation, which takes the conversation off the list but
        // keeps its messages, this stub also drops the stored messages.
        messages.remove(key(type, targetId));
        return conversations.remove(key(type, targetId)) != null;
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        // The status is kept only in memory here, and the callback is answered at once on the
        // calling thread. RongCloud's kit instead sends the status to its server and answers when
        // the server replies.
        obtainConversation(type, targetId, null).setNotificationStatus(status);
        if (callback != null) {
            callback.onSuccess(status);
        }
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title);
    }

    public void startGroupChat(Context context, String targetGroupId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetGroupId, title);
    }

    private void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Conversation conversation = obtainConversation(type, targetId, title);
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", conversation.getConversationTitle())
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The conversation with this target, made on first use with the title the group or user info gives. */
    public Conversation obtainConversation(Conversation.ConversationType type, String targetId, String title) {
        String key = key(type, targetId);
        Conversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new Conversation(type, targetId, title);
            conversations.put(key, conversation);
            if (type == Conversation.ConversationType.GROUP) {
                Group group = getGroupInfo(targetId);
                if (group != null) {
                    refreshGroupInfoCache(group);
                }
            } else if (type == Conversation.ConversationType.PRIVATE) {
                UserInfo userInfo = getUserInfo(targetId);
                if (userInfo != null) {
                    refreshUserInfoCache(userInfo);
                }
            }
        }
        return conversation;
    }

    public List<Message> getMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<Message>() : list;
    }

    /** Sends a message as the signed-in user: it is added to the conversation and becomes its latest. */
    public void sendMessage(Conversation.ConversationType type, String targetId, MessageContent content) {
        Conversation conversation = obtainConversation(type, targetId, null);
        String key = key(type, targetId);
        List<Message> list = messages.get(key);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(key, list);
        }
        list.add(new Message(RongIMClient.getInstance().getCurrentUserId(), content));
        conversation.setLatestMessage(content);
        // the conversation moves to the end, which the list shows first
        conversations.remove(key);
        conversations.put(key, conversation);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + ":" + targetId;
    }
}
