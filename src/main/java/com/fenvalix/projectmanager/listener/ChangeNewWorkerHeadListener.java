/*
 * Single no-argument callback for a next action, with no data passed.
 */
package com.fenvalix.projectmanager.listener;

public interface ChangeNewWorkerHeadListener {
    void onNextClick();
}
