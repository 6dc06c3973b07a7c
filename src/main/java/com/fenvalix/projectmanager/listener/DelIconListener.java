/*
 * Delete callback that identifies its target by a string id, not a position.
 */
package com.fenvalix.projectmanager.listener;

public interface DelIconListener {
    void delClicked(String id);
}
