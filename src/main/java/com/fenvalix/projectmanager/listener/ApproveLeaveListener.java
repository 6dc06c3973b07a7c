/*
 * Approve-leave callback that receives an item id and a type id as strings.
 */
package com.fenvalix.projectmanager.listener;

public interface ApproveLeaveListener {
    void onApproveLeaveClick(String id, String typeId);
}
