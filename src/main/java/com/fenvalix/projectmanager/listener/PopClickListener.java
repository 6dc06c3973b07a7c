/*
 * Selection callback carrying position, project and team ids and names, and a settingFlag.
 */
package com.fenvalix.projectmanager.listener;

public interface PopClickListener {
    void onItemClicked(int projectPosition, String projectId, String teamId, String projectName, String teamName, int settingFlag);
}
