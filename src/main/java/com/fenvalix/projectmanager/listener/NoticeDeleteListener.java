/*
 * Delete callback that identifies the item by its integer list position.
 */
package com.fenvalix.projectmanager.listener;

public interface NoticeDeleteListener {
    void deleteClicked(int position);
}
