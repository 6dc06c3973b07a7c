/*
 * Callback that delivers a clicked material's id as a string, not its position.
 */
package com.fenvalix.projectmanager.listener;

public interface DataManagerItemClickListener {
    void onMaterialItemClicked(String materialId);
}
