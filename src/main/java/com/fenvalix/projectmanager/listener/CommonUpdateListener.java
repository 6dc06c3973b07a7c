/*
 * No-argument callback that signals that an update should be handled.
 */
package com.fenvalix.projectmanager.listener;

public interface CommonUpdateListener {
    void commonUpdate();
}
