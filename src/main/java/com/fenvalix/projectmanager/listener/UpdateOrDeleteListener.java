/*
 * Two no-argument callbacks that keep a delete choice apart from an update choice.
 */
package com.fenvalix.projectmanager.listener;

public interface UpdateOrDeleteListener {
    void onDeleteClick();

    void onUpdateClick();
}
