/*
 * Callback that delivers a selected work type's id as a string.
 */
package com.fenvalix.projectmanager.listener;

public interface SelectWorkTypeListener {
    void onSelectWorkTypeClick(String typeId);
}
