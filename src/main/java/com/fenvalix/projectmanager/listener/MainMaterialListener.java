/*
 * Callback that delivers a main material's id as a string.
 */
package com.fenvalix.projectmanager.listener;

public interface MainMaterialListener {
    void onMainMaterialClick(String materialId);
}
