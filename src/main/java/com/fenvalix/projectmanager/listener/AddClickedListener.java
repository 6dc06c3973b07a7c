/*
 * Single callback fired when an add icon is clicked, with no arguments.
 */
package com.fenvalix.projectmanager.listener;

public interface AddClickedListener {
    void addIconClicked();
}
