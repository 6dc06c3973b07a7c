/*
 * Callback that delivers a selected supplier type's id as a string.
 */
package com.fenvalix.projectmanager.listener;

public interface SupplierTypeListener {
    void onSupplierTypeClick(String typeId);
}
