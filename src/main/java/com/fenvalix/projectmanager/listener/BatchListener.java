/*
 * Callback that delivers the id of a clicked batch as a string.
 */
package com.fenvalix.projectmanager.listener;

public interface BatchListener {
    void onBatchClick(String batchId);
}
