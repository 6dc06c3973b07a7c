/*
 * Callback for an add action and a delete action at a list position.
 */
package com.fenvalix.projectmanager.listener;

public interface AddBuildersClickedListener {
    void addIconClicked();
    void deleteIconClicked(int position);
}
