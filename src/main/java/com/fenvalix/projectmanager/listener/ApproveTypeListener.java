/*
 * Approve-type callback that receives an item id and a type id as strings.
 */
package com.fenvalix.projectmanager.listener;

public interface ApproveTypeListener {
    void onApproveTypeClick(String id, String typeId);
}
