// Stand-in for RongCloud's call kit (io.rong.callkit): holds the app's group member provider, which a group
// call asks for the members to ring. No calls are placed from here.
package io.rong.callkit;

import java.util.ArrayList;

public class RongCallKit {

    public interface OnGroupMembersResult {
        void onGotMemberList(ArrayList<String> members);
    }

    public interface GroupMembersProvider {
        ArrayList<String> getMemberList(String groupId, OnGroupMembersResult result);
    }

    private static GroupMembersProvider groupMembersProvider;

    public static void setGroupMemberProvider(GroupMembersProvider provider) {
        groupMembersProvider = provider;
    }
}
