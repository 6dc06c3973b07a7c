// Stand-in for RongCloud IM kit's GroupUserInfo (io.rong.imkit.model): a member's nickname inside a group.
// The app's provider answers none, so the kit shows members under their own names.
package io.rong.imkit.model;

public class GroupUserInfo {
}
