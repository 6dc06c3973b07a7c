/*
 * Single no-argument callback that confirms a selection.
 */
package com.fenvalix.projectmanager.listener;

public interface ProSelectionListener {
    void sure();
}
