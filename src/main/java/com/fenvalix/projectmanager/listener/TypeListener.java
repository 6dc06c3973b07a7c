/*
 * Callback that delivers a selected type's id as a string.
 */
package com.fenvalix.projectmanager.listener;

public interface TypeListener {
    void onTypeClick(String typeId);
}
