/*
 * Two no-argument callbacks that let an implementer handle add and update choices separately.
 */
package com.fenvalix.projectmanager.listener;

public interface AddOrUpdateListener {
    void onAddClick();
    void onUpdateClick();
}
