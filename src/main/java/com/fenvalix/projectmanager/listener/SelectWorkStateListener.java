/*
 * Callback that delivers a selected work state's id as a string.
 */
package com.fenvalix.projectmanager.listener;

public interface SelectWorkStateListener {
    void onSelectWorkStateClick(String stateId);
}
