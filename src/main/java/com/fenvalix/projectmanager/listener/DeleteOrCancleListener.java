/*
 * Two no-argument callbacks that keep a delete-item choice apart from a cancel choice.
 */
package com.fenvalix.projectmanager.listener;

public interface DeleteOrCancleListener {
    void onDeleteItemClick();
    void onCancleClick();
}
