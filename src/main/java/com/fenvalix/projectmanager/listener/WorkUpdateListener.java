/*
 * Single no-argument callback telling the implementer to update its data.
 */
package com.fenvalix.projectmanager.listener;

public interface WorkUpdateListener {
    void updateData();
}
