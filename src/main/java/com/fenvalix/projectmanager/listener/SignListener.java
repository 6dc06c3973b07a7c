/*
 * Single no-argument item-click callback for a sign action.
 */
package com.fenvalix.projectmanager.listener;

public interface SignListener {
    void onItemClick();
}
