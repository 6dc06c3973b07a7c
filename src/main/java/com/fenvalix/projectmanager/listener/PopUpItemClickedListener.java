/*
 * Item-selection callback with project and team details, plus a separate callback for a unit
 * string.
 */
package com.fenvalix.projectmanager.listener;

public interface PopUpItemClickedListener {
    void onItemClicked(int position, String projectId, String projectName, String teamId, String teamName);
    void onUnitComing(String unit);
}
